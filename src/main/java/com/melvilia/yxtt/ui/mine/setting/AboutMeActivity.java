/*
 * About screen that shows the installed version name and offers two actions through onViewClicked.
 * The copy action puts a fixed feedback address on the clipboard and reports the result in a
 * toast. The update action starts an update check only when storage write permission is already
 * granted. Without that permission, a dialog offers to open this app's system settings page.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.utils.update.CheckUpdateHelper;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.CommonUtils;
import com.melvilia.yxtt.common.utils.utils.PermissionUtil;

public class AboutMeActivity extends BaseCompatActivity {

    @BindView(R.id.about_me_version)
    TextView aboutMeVersion;
    @BindView(R.id.about_me_official)
    RelativeLayout aboutMeOfficial;
    @BindView(R.id.about_me_copy_Email)
    TextView aboutMeCopyEmail;
    @BindView(R.id.about_me_update_tv)
    TextView about_me_update_tv;
    @BindView(R.id.about_me_Email)
    RelativeLayout aboutMeEmail;
    @BindView(R.id.about_me_update)
    RelativeLayout about_me_update;

    @Override
    public void initView() {
        // getVersionName returns null if the lookup fails. In that case the text
        // reads "V" followed by "null".
        aboutMeVersion.setText("游戏头条V" + getVersionName(getActivity()));
        // Runs the package lookup a second time, so both texts follow the same null rule.
        about_me_update_tv.setText("当前版本V" + getVersionName(getActivity()));
        BarUtils.setStatusBarAlpha(getActivity(), 0);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutMeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.about_me_activity;
    }


    @OnClick({R.id.about_me_official, R.id.about_me_Email, R.id.about_me_copy_Email, R.id.about_me_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_me_copy_Email:
                // copy returns false on any exception, which selects the "please copy again"
                // toast.
                if (copy("feedback@contact.example")) {
                    Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "出了一点小问题，请重新复制", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.about_me_update:
                // The update check needs WRITE_EXTERNAL_STORAGE. Without it, the check is never
                // started; only the dialog's positive button is wired, and it leads to this app's
                // details page in system settings.
                if (PermissionUtil.checkPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CheckUpdateHelper.checkUpdateWithDialog(this, true);
                }else {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("你不给储存权限，我们干不了事！")
                            .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CommonUtils.launchAppDetailsSettings(AboutMeActivity.this,getPackageName());
                                }
                            }).show();
                }
                break;
        }
    }


    /**
     * Any failure, including a missing clipboard service, is caught and turned into false rather
     * than crashing the click handler.
     */
    private boolean copy(String content) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip's description, not its content; only the content string is meant
            // to be pasted.
            ClipData clipData = ClipData.newPlainText("Label", content);
            clipboard.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }

    }


    private String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            // Flags 0 request only the basic package fields, which is enough for versionName.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }

    @Override
    public String title() {
        return "关于我们";
    }
}
