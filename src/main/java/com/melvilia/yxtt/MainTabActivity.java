package com.melvilia.yxtt;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.melvilia.yxtt.common.api.CommonApi;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.AuthMeBean;
import com.melvilia.yxtt.common.http.HttpHeaderUtil;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.umeng.UMShareHelper;
import com.melvilia.yxtt.common.utils.update.CheckUpdateHelper;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.CommonUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.widget.CommonPagerAdapter;
import com.melvilia.yxtt.common.widget.SlideViewPager;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.home.TaHomeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts two pages in a SlideViewPager: MainTabFragment at index 0 and TaHomeFragment at index 1.
 * The index order here must match the order of fragmentList.
 */
public class MainTabActivity extends BaseCompatActivity {



    @BindView(R.id.view_pager)
    public SlideViewPager viewPager;


    private List<BaseFragment> fragmentList;
    /**
     * The order of these entries matters. onRequestPermissionsResult reads the result arrays by
     * fixed index.
     */
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE
    };
    private CommonPagerAdapter commonPagerAdapter;

    private MainTabFragment mainTabFragment;
    private TaHomeFragment taHomeFragment;

    /**
     * Event type 10002 switches to page 0 and 10003 to page 1. The visibility hint on
     * mainTabFragment is set by hand to match the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {


        if (event.type == EventConstants.BACK_TO_FEED) {

            viewPager.setCurrentItem(0);
            mainTabFragment.setUserVisibleHint(true);

        }

        if (event.type == EventConstants.OPEN_AUTHOR_PROFILE) {
            viewPager.setCurrentItem(1);
            mainTabFragment.setUserVisibleHint(false);

        }
    }

    @Override
    public int getLayoutId() {

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return R.layout.main_tab_activity;
    }

    @Override
    public void initView() {

        // Alpha 0 makes the status bar fully transparent.
        BarUtils.setStatusBarAlpha(this, 0);

        fragmentList = new ArrayList<>();
        mainTabFragment = new MainTabFragment();
        taHomeFragment = new TaHomeFragment();
        fragmentList.add(mainTabFragment);
        fragmentList.add(taHomeFragment);
        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(commonPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only mainTabFragment gets its visibility hint set here. Every fragment still
                // gets onTabSelect or onTabUnSelect in the loop below.
                if (position == 0) {
                    mainTabFragment.setUserVisibleHint(true);
                } else if (position == 1) {
                    mainTabFragment.setUserVisibleHint(false);
                    // The author is handed over only once the profile page has built its inner
                    // pager.
                    if (taHomeFragment.viewPager != null) {
                        taHomeFragment.viewPager.canScrollHorizontally = true;
                        // If any link in this field chain is null, the exception is caught and the
                        // profile keeps its previous author.
                        try {
                            int authorId = mainTabFragment.homeTabFragment.recommendFragment.getAuthorId();
                            taHomeFragment.setAuthorId(authorId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Each fragment gets exactly one call per page change: select for the chosen
                // index, unselect for all others.
                for (int i = 0; i < fragmentList.size(); i++) {

                    BaseFragment fragment = fragmentList.get(i);
                    if (position == i) {
                        fragment.onTabSelect(i);

                    } else {
                        fragment.onTabUnSelect(i);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // mPlayerFactory is private, so the ExoPlayer factory is set by reflection. If the field
        // is renamed, the exception is caught and the default factory stays in place.
        VideoViewConfig config = VideoViewManager.getConfig();
        try {
            Field field = config.getClass().getDeclaredField("mPlayerFactory");
            field.setAccessible(true);
            field.set(config, ExoMediaPlayerFactory.create());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        getMeData();
        requestPermissions();
    }

    /**
     * Preferences change only on an OK response that parses to a non-null bean. A failure leaves
     * the stored profile as it was.
     */
    private void getMeData() {
        new API().getAuthMe(new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (JSONUtils.isResponseOK(result)) {

                    AuthMeBean meBean = JSONUtils.fromJsonObject(result, AuthMeBean.class);
                    if (meBean != null) {

                        SaveMeData(meBean.getData());
                    }

                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * If any permission is missing, all three are requested with code 0. The update check and
     * uploads then run from onRequestPermissionsResult. Otherwise they run here, so they happen
     * once on either path.
     */
    private void requestPermissions() {
        try {
            // 检查该权限是否已经获取
            boolean needRequest = false;

            for (int i = 0; i < permissions.length; i++) {

                int mPermissionCheck = ActivityCompat.checkSelfPermission(MainTabActivity.this, permissions[i]);

                if (mPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    needRequest = true;
                    break;
                }
            }

            if (needRequest) {
                // 如果没有授予该权限，就去提示用户请求
                ActivityCompat.requestPermissions(this, permissions, 0);
            } else {

                CheckUpdateHelper.checkUpdateWithDialog(this, false);
                CommonApi commonApi = new CommonApi();
                commonApi.uploadDeviceInfo();
                //获取包名并上传
                commonApi.updatePacageNames(this);

            }


        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        try {

            // These indexes rely on the order of the permissions field. Storage is checked first,
            // so its dialog wins when both are denied.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[1])
                    && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                // The button opens this app's system settings page so the user can grant the
                // permission there.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("你不给权限，我们干不了事！").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.launchAppDetailsSettings(getActivity(), getApplication().getPackageName());
                    }
                }).show();
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permissions[2])
                    && grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("我们需要读取手机状态权限，如果不开启，可能会影响您的奖励").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.launchAppDetailsSettings(getActivity(), getApplication().getPackageName());
                    }
                }).show();
            }
            // This runs whatever the user chose. An empty result from an interrupted request
            // throws on the index lookup above, and the catch then skips these calls.
            CheckUpdateHelper.checkUpdateWithDialog(this, false);
            CommonApi commonApi = new CommonApi();
            commonApi.uploadDeviceInfo();
            //获取包名并上传
            commonApi.updatePacageNames(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without FLAG_ACTIVITY_NEW_TASK, the caller must pass an Activity context.
     */
    public static void launch(Context context) {

        context.startActivity(new Intent(context, MainTabActivity.class));
    }


    /**
     * It starts at 0, so the first back press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // A second back press within 2000 ms exits. For example, presses at t and t+1500
            // finish the activity, while a press at t+2500 only shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // HttpHeaderUtil state is cleared before the activity finishes.
                HttpHeaderUtil.clear();
                finish();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so UMShareHelper can complete share and login callbacks started
        // from this activity.
        UMShareHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }



    /**
     * Every field is stored as a string under a "YXTT_" key. The data must be non-null, and so
     * must getSetting(). Values built with + "" turn null into the text "null", while plain String
     * fields such as account are stored as they are.
     */
    private void SaveMeData(AuthMeBean.DataBean data) {
        int id = data.getId();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_id", id + "");
        String account = data.getAccount();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_account", account);
        String username = data.getUsername();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_username", username);
        String nickname = data.getNickname();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_nickname", nickname);
        String avatar = data.getAvatar();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_avatar", avatar);
        int sex = data.getSex();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_sex", sex + "");
        String mobile = data.getMobile();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_mobile", mobile);
        int birth = data.getBirth();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_birth", birth + "");
        String signature = data.getSignature();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_signature", signature);
        String background = data.getBackground();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_background", background);
        String last_login_ip = data.getLast_login_ip();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_ip", last_login_ip);
        int last_login_time = data.getLast_login_time();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_time", last_login_time + "");
        int last_login_device_id = data.getLast_login_device_id();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_device_id", last_login_device_id + "");
        String register_ip = data.getRegister_ip();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_register_ip", register_ip);
        int register_device_id = data.getRegister_device_id();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_register_device_id", register_device_id + "");
        String jpush_reg_id = data.getJpush_reg_id();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_jpush_reg_id", jpush_reg_id + "");

        String receive_notice = data.getSetting().getReceive_notice();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_receive_notice", receive_notice + "");
        String comment_notice = data.getSetting().getComment_notice();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_comment_notice", comment_notice + "");
        String like_notice = data.getSetting().getLike_notice();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_like_notice", like_notice + "");
        String follow_notice = data.getSetting().getFollow_notice();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_follow_notice", follow_notice + "");
        String download_video = data.getSetting().getDownload_video();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_download_video", download_video + "");
        String see_like_list = data.getSetting().getSee_like_list();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_see_like_list", see_like_list + "");
        String dynamic_dover = data.getSetting().getDynamic_dover();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_dynamic_dover", dynamic_dover + "");
        String no_wifi_autoplay = data.getSetting().getNo_wifi_autoplay();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_no_wifi_autoplay", no_wifi_autoplay + "");


        String created = data.getCreated();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_created", created + "");
        String updated = data.getUpdated();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_updated", updated + "");
        int status = data.getStatus();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_status", status + "");
        int type = data.getType();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_type", type + "");
    }


}
