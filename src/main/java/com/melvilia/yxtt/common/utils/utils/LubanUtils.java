package com.melvilia.yxtt.common.utils.utils;

import android.app.Activity;

import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Image compression before upload; files up to 100 KB are passed on as they are.
 */
public class LubanUtils {

    public static void luban(Activity activity, String path, OnCompressListener listener) {
        Luban.with(activity).load(path).ignoreBy(100).setCompressListener(listener).launch();
    }

    /**
     * Each file is reported to the listener on its own.
     */
    public static void luban(Activity activity, List<String> paths, OnCompressListener listener) {
        Luban.with(activity).load(paths).ignoreBy(100).setCompressListener(listener).launch();
    }
}
