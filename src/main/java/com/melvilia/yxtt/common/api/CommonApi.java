package com.melvilia.yxtt.common.api;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;
import com.melvilia.yxtt.common.utils.utils.DeviceIdUtil;

import java.util.HashMap;

/**
 * Start-up reports: the device's identifiers, and the packages installed on it.
 */
public class CommonApi {

    public void uploadDeviceInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", DeviceIdUtil.getDeviceIds(YXTTApplication.getContext()));
        map.put("model", Build.MODEL);
        map.put("os_version", Build.VERSION.RELEASE);
        OkRequest.post(map, "/index/device_info", silent());
    }

    public void updatePacageNames(Activity activity) {
        StringBuilder names = new StringBuilder();
        for (ApplicationInfo info : activity.getPackageManager().getInstalledApplications(0)) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(info.packageName);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("package_names", names.toString());
        OkRequest.post(map, "/index/package_names", silent());
    }

    private OkHttpCallback silent() {
        return new OkHttpCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        };
    }
}
