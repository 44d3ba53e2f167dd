/*
 * Reports whether an app with a given package name is installed, with one public method for each
 * fixed package name.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Whether the apps used for login and sharing are installed.
 */
public class IfInstallApp {

    public static boolean Install_WEIIXIN(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean Install_QQ(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean Install_SINA(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /**
     * Walks the full installed-package list from PackageManager and compares names exactly; flag 0
     * asks for no extra package details.
     */
    private static boolean isInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
