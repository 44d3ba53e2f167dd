/*
 * UI helpers shared across screens: choosing a login screen after a permission check, copying text
 * to the clipboard with a toast, scrolling a RecyclerView so an item sits at the top, and parsing
 * a JSON array with fastjson. The methods share no state, and each takes the context or views it
 * acts on.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.ui.mine.login.LoginActivity;
import com.melvilia.yxtt.ui.mine.login.PhoneLoginActivity;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class GeneralMethod {
    @SuppressLint("MissingPermission")
    public static void JudgementLanding(Context context) {
        // Without every permission in PermissionUtil.ALL_PERMISSIONS, the user is sent to this
        // app's settings page and no login screen opens.
        if (!XXPermissions.isHasPermission(context, PermissionUtil.ALL_PERMISSIONS)) {
            CommonUtils.launchAppDetailsSettings(context, YXTTApplication.getContext().getPackageName());
            ToastUtils.showLong("请授权");
            return;
        }
        // The phone number is read through the application context, and it runs only after the
        // permission check has passed.
        TelephonyManager telephonyManager = ((TelephonyManager) YXTTApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE));
        // When StringUtils.IsString accepts the line-1 number, the phone-number login opens, and
        // otherwise the general login screen opens.
        if (StringUtils.IsString(telephonyManager.getLine1Number())) {
            //快速登录
            PhoneLoginActivity.launch(context);
        } else {
            //其他方式登录
            LoginActivity.launch(context);
        }
    }

    public static boolean copy(Context context, String string) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is plain text under the fixed label "Label", and the toast reports a copied
            // link whatever the text is.
            ClipData mClipData = ClipData.newPlainText("Label", string);
            cmb.setPrimaryClip(mClipData);
            ToastUtils.showLong("已复制链接到剪贴板");
            return true;
        } catch (Exception e) {
            ToastUtils.showLong("请重新复制");
            // Any exception thrown while reaching or setting the clipboard shows a retry toast and
            // returns false.
            return false;
        }
    }

    /**
     * RecyclerView 置顶
     *
     * @param mIndex
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int mIndex) {
        //第一个可见
        int firstItem = manager.findFirstVisibleItemPosition();
        //最后一个可见
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (mIndex <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(mIndex);
        } else if (mIndex <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(mIndex - firstItem).getTop();
            // getChildAt counts from the first visible child, so the index is offset by firstItem,
            // and scrolling by that child's top moves it to the top edge: with first visible 5 and
            // target 8, child 3 with top 420 px scrolls 420 px.
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(mIndex);
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        // Parses a JSON array into a list of clazz instances with fastjson.
        return JSONArray.parseArray(json, clazz);
    }
}
