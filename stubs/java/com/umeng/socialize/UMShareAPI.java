// Stand-in for Umeng's share/sign-in entry point (plain: starts the platform app and relays its result).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * A platform is usable only when its app is installed; sign-in and share start that app for a result, and
 * onActivityResult reports it to the listener (RESULT_OK: complete with the result's extras, RESULT_CANCELED: cancel).
 */
public class UMShareAPI {
    private static final int REQUEST_BASE = 0x5A50;
    private static UMShareAPI instance;
    private final Map<Integer, Object[]> pending = new HashMap<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        PackageManager pm = activity.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageOf(platform));
        if (intent == null) intent = new Intent(Intent.ACTION_MAIN).setPackage(packageOf(platform));
        launch(activity, platform, intent, listener, UMAuthListener.ACTION_GET_PROFILE, null);
    }

    /** Drops the sign-in kept for the platform; nothing is kept here, so it completes at once. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
    }

    void launch(Activity activity, SHARE_MEDIA platform, Intent intent, UMAuthListener auth, int action, UMShareListener share) {
        if (auth != null) auth.onStart(platform);
        if (share != null) share.onStart(platform);
        Throwable error = null;
        if (!isInstall(activity, platform)) {
            error = new IllegalStateException(packageOf(platform) + " is not installed");
        } else {
            int requestCode = REQUEST_BASE + platform.ordinal();
            pending.put(requestCode, new Object[]{platform, auth, action, share});
            try {
                activity.startActivityForResult(intent, requestCode);
                return;
            } catch (ActivityNotFoundException e) {
                pending.remove(requestCode);
                error = e;
            }
        }
        if (auth != null) auth.onError(platform, action, error);
        if (share != null) share.onError(platform, error);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] request = pending.remove(requestCode);
        if (request == null) return;
        SHARE_MEDIA platform = (SHARE_MEDIA) request[0];
        UMAuthListener auth = (UMAuthListener) request[1];
        int action = (Integer) request[2];
        UMShareListener share = (UMShareListener) request[3];
        if (resultCode == Activity.RESULT_OK) {
            if (auth != null) {
                Map<String, String> map = new HashMap<>();
                Bundle extras = data == null ? null : data.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object v = extras.get(key);
                        map.put(key, v == null ? null : String.valueOf(v));
                    }
                }
                // The map holds only the launched app's result extras, as strings. Umeng's profile
                // result instead carries fields such as uid, name and iconurl.
                auth.onComplete(platform, action, map);
            }
            if (share != null) share.onResult(platform);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (auth != null) auth.onCancel(platform, action);
            if (share != null) share.onCancel(platform);
        } else {
            Throwable t = new IllegalStateException("result code " + resultCode);
            if (auth != null) auth.onError(platform, action, t);
            if (share != null) share.onError(platform, t);
        }
    }
}
