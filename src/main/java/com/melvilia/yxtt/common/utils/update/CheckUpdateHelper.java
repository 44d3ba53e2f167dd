/*
 * Asks the server whether a newer version exists and turns the reply into an UpdateInfo.
 * checkAppUpdate posts the installed version name and an app type to /version/check and answers
 * through the callback from both onSuccess and onFailure. isUpdate is 1 with the parsed fields
 * when the response is OK, and -1 with a message when the server rejects it or the request fails.
 * checkUpdateWithDialog builds on it, opening CheckUpdateDialog for isUpdate 1 and otherwise
 * showing the message only when asked to.
 */
package com.melvilia.yxtt.common.utils.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;
import com.melvilia.yxtt.common.utils.utils.DialogSafeUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 检查更新信息
 */
public class CheckUpdateHelper {

    /**
     * 检查更新
     */
    public static void checkAppUpdate(final UpdateCallback updateCallback) {
        Map<String, String> maps = new HashMap<>();
        // The installed app's own versionName (the manifest's); the server compares it with its
        // newest version.
        Context context = YXTTApplication.getContext();
        // If the package lookup fails the error is only printed and the request goes out without
        // version_id.
        try {
            maps.put("version_id", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        maps.put("app_type", "1");
        OkRequest.post(maps, "/version/check", new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                UpdateInfo updateInfo = new UpdateInfo();
                // Any response JSONUtils accepts as OK counts as an available update; optString
                // and optInt turn absent keys into empty strings or 0, so a missing file_md5 makes
                // the dialog skip its MD5 check.
                if (JSONUtils.isResponseOK(response)) {
                    JSONObject object = JSONUtils.formatJSONObjectWithData(response);
                    updateInfo.setVersion_id(object.optString("version_id"));
                    updateInfo.setVersion_name(object.optString("version_name"));
                    updateInfo.setRemind(object.optString("remind"));
                    updateInfo.setPackage_name(object.optString("package_name"));
                    updateInfo.setPackage_size(object.optString("package_size"));
                    updateInfo.setFile_md5(object.optString("file_md5"));
                    updateInfo.setContent(object.optString("content"));
                    updateInfo.setUpdate_url(object.optString("update_url"));
                    updateInfo.setForce_upgrade(object.optInt("force_upgrade"));
                    updateInfo.setIsUpdate(1);
                } else {
                    // -1 marks a failed check; the server's message is kept for an optional toast.
                    updateInfo.setIsUpdate(-1);
                    String message = JSONUtils.getMessage(response);
                    updateInfo.setMessage(message);
                }

                // 回调检查结果
                if(updateCallback != null) {
                    updateCallback.onUpdateCallback(updateInfo);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                UpdateInfo updateInfo = new UpdateInfo();
                // Network or HTTP failures produce the same -1 shape, so callers handle both kinds
                // of failure alike.
                updateInfo.setIsUpdate(-1);
                updateInfo.setMessage(msg);
                if(updateCallback != null) {
                    updateCallback.onUpdateCallback(updateInfo);
                }
            }
        });
    }

    public static void checkUpdateWithDialog(final Activity activity, final boolean isShowToast) {
        checkAppUpdate(new UpdateCallback() {
            @Override
            public void onUpdateCallback(UpdateInfo updateInfo) {
                // Only isUpdate 1 opens the dialog; setUpdateInfo runs before showing because the
                // dialog reads it in onCreate.
                if(updateInfo.getIsUpdate() == 1) {
                    CheckUpdateDialog checkUpdateDialog = new CheckUpdateDialog(activity);
                    checkUpdateDialog.setUpdateInfo(updateInfo);
                    DialogSafeUtils.showDialogSafely(activity,checkUpdateDialog);
                }else if(isShowToast){
                    ToastUtils.showShort(updateInfo.getMessage());
                }
            }
        });
    }





}
