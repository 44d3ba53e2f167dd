/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birthday, signature) and lets each
 * item be changed. initData fetches the profile through MyDetailApi and fills the views. Row
 * clicks go to onViewClicked, which either opens another screen (nickname, signature), shows a
 * bottom picker (gender, birthday) that posts the choice through MyEditApi, or opens the gallery.
 * A gallery pick comes back in onActivityResult, is uploaded to OSS, and its URL is then saved
 * through MyEditApi. Nickname and signature changes arrive as EventBus events, so the activity
 * registers in initView and unregisters in onDestroy. Both pickers are built in initView, before
 * any click can call show().
 */
package com.melvilia.yxtt.ui.mine.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.MeDatailBean;
import com.melvilia.yxtt.common.entity.MyEditBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.oss.OssCallBack;
import com.melvilia.yxtt.common.utils.oss.OssHelper;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.MyDetailApi;
import com.melvilia.yxtt.ui.API.MyEditApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改资料
 */
public class EditActivity extends BaseCompatActivity {

    /**
     * Views below are assigned by EditActivity_ViewBinding; the row layouts, avatar, title and
     * edit_tv are also click targets routed to onViewClicked.
     */
    @BindView(R.id.edit_namee_rl)
    RelativeLayout editNameeRl;
    @BindView(R.id.edit_gender_rl)
    RelativeLayout editGenderRl;
    @BindView(R.id.edit_birthday_rl)
    RelativeLayout editBirthdayRl;
    @BindView(R.id.edit_autograph_rl)
    RelativeLayout editAutographRl;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.edit_avatar_iv)
    RoundedImageView editAvatarIv;
    /**
     * Set to half transparency in initView; no click handler is bound to it.
     */
    @BindView(R.id.Imlpha)
    RoundedImageView Imlpha;
    @BindView(R.id.edit_imrl)
    RelativeLayout editImrl;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.mine_edit_gender)
    TextView mine_edit_gender;
    @BindView(R.id.mine_edit_time)
    TextView mine_edit_time;
    @BindView(R.id.edit_photograph_im)
    ImageView editPhotographIm;
    @BindView(R.id.mine_edit_nickname)
    TextView mine_edit_nickname;
    /**
     * Holds either the real signature or the placeholder prompt set in initData; onViewClicked
     * compares against that exact prompt text.
     */
    @BindView(R.id.mine_edit_qm)
    TextView mine_edit_qm;

    //日期选择器
    private TimePickerView pvTime;
    //底部选择器，顾名思义
    private OptionsPickerView pvOptions;
    //条件选择器的内容
    private ArrayList<String> options1Items = new ArrayList<>();

    private String avatar = "";
    private String nickname = "";
    private String sex = "";
    private String birth = "";
    private String signature = "";


    /**
     * Runs on the main thread because it writes TextViews; data1 is cast to String, so events of
     * these two types must carry a String there or the cast throws. The checks are independent,
     * and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent.type == EventConstants.NICKNAME_CHANGED){
            mine_edit_nickname.setText((String) baseEvent.data1);
        }
        if (baseEvent.type == EventConstants.SIGNATURE_CHANGED){
            mine_edit_qm.setText((String) baseEvent.data1);
        }
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so this guard keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must be filled before the pickers are built, since initOptionPicker hands this list to
        // the gender picker.
        options1Items.add("男");
        options1Items.add("女");
        //弹出选择器
        initOptionPicker();
        //弹出时间选择器
        initTimePicker();
        // Alpha 0 makes the status bar fully transparent over the screen content.
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        Imlpha.setAlpha(0.5f);
    }

    @Override
    public String title() {
        return "编辑资料";
    }


    @Override
    public void initData() {
        // Only a response that JSONUtils treats as OK and that parses to a bean updates the views;
        // other responses and transport failures only show a toast.
        new MyDetailApi().MyDetailApi(new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (JSONUtils.isResponseOK(response)) {
                    MeDatailBean myDetailBean = JSONUtils.fromJsonObject(response, MeDatailBean.class);
                    if (myDetailBean != null) {
                        MeDatailBean.DataBean data = myDetailBean.getData();
                        //用户名称
                        data.getUsername();
                        //描述用户昵称
                        String nickname = data.getNickname();
                        mine_edit_nickname.setText(nickname);
                        //用户头像地址
                        String avatar = data.getAvatar();
                        // Placeholder and error both use me_im, so a missing or failing avatar URL
                        // still shows the default picture.
                        ImgLoader.with(editAvatarIv.getContext())
                                .load(avatar)
                                .override(editAvatarIv.getWidth(), editAvatarIv.getHeight())
                                .placeholder(ContextCompat.getDrawable(getActivity(),R.mipmap.me_im))
                                .error(ContextCompat.getDrawable(getActivity(), R.mipmap.me_im))
                                .into(editAvatarIv);
                        //会员性别，1：男，其他：女
                        if (data.getSex() == 1){
                            mine_edit_gender.setText("男");
                        }else{
                            mine_edit_gender.setText("女");
                        }
                        //用户Id
                        data.getId();
                        //用户签名
                        String signature = data.getSignature();
                        // When the signature fails StringUtils.IsString, the prompt is shown
                        // instead; the signature row later maps this prompt back to an empty
                        // string.
                        if (StringUtils.IsString(signature)){
                            mine_edit_qm.setText(signature);
                        }else{
                            mine_edit_qm.setText("填写签名更容易得到关注哦");
                        }
                        //会员生日
                        int birth = data.getBirth();
                        // A positive value is printed as its decimal digits, e.g. 19900101 appears
                        // as "19900101", the same shape getTime gives after an edit; zero or
                        // negative shows the choose-birthday prompt.
                        if (birth > 0){
                            mine_edit_time.setText(birth+"");
                        }else{
                            mine_edit_time.setText("请选择生日");
                        }
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }



    /**
     * Needs no extras, because the screen loads its own data in initData.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context,EditActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_edit_activity;
    }

    /**
     * title_tv and edit_imrl are wired here but have no case in the switch, so clicking them does
     * nothing.
     */
    @OnClick({R.id.title_tv, R.id.edit_avatar_iv, R.id.edit_imrl, R.id.edit_tv, R.id.edit_namee_rl, R.id.edit_gender_rl, R.id.edit_birthday_rl, R.id.edit_autograph_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //个性签名
            case R.id.edit_autograph_rl:
                //个性签名内容判断
                String signatureText = mine_edit_qm.getText().toString().trim();
                // Sending "" instead of the prompt keeps the next screen from prefilling the
                // placeholder as if it were a real signature.
                if (signatureText.equals("填写签名更容易得到关注哦")){
                    GenderActivity.launch(this,"");
                }else{
                    GenderActivity.launch(this,mine_edit_qm.getText().toString().trim());
                }
                break;
            //头像
            case R.id.edit_avatar_iv:
            // Falls through, so the avatar image and edit_tv both open the gallery; request code
            // 100 is what onActivityResult matches.
            case R.id.edit_tv:
                // 进入相册
                PictureSelector.create(EditActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 只选图片
                        .maxSelectNum(2)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .openClickSound(true)// 是否开启点击声音
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1, 1)// 裁剪比例 1:1
                        .compress(true)// 是否压缩
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(100); //结果回调onActivityResult code
                break;
            //生日
            case R.id.edit_birthday_rl:
                //选择日期
                pvTime.show();
                break;
            // pvOptions is built in initOptionPicker during initView, so it exists by the time a
            // click arrives.
            case R.id.edit_gender_rl:
                //弹出性别
                pvOptions.show();
                break;
            //昵称
            case R.id.edit_namee_rl:
                // Passes the trimmed current nickname so the next screen can prefill it.
                EditNicknameActivity.launch(EditActivity.this,mine_edit_nickname.getText().toString().trim());
                break;
        }

    }
    /**
     * Builds the single-column gender picker. On confirm it sends the chosen label and updates the
     * text only after the server accepts it.
     */
    private void initOptionPicker() {
        // The picker has one level, so only options1 is used; it indexes options1Items, e.g. 1
        // sends "女".
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                new MyEditApi().MyEditApiSex(options1Items.get(options1), new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d("onSuccess1: ",response);
                        // A non-OK response shows nothing and leaves the label unchanged.
                        if (JSONUtils.isResponseOK(response)) {
                            MyEditBean myEditBean = JSONUtils.fromJsonObject(response, MyEditBean.class);
                            if (myEditBean != null){
                                //设置文字
                                ToastUtils.showShort(myEditBean.getMessage());
                                // The label changes only after the server has confirmed, so the
                                // screen never shows an unsaved gender.
                                mine_edit_gender.setText(options1Items.get(options1));
                            }else{
                                ToastUtils.showShort(JSONUtils.getMessage(response));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.showShort(message);
                    }
                });

            }
        })
        //切换后是否重置
        .isRestoreItem(true)
        //外部背景透明度 这里可以设置0即全透明
        .setOutSideColor(0x00000000)
        // 切换时回调
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }).build();
        //获取选择器内部holder父类对象
        Dialog mDialog = pvOptions.getDialog();
        // Styling is applied only when the picker has a dialog; otherwise these tweaks are
        // skipped.
        if (mDialog != null) {
            //设置弹窗样式
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            //外边距，不配的话会占满屏幕
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Full width and bottom gravity make the picker sit as a sheet across the bottom edge.
            pvOptions.getDialogContainerLayout().setLayoutParams(params);
            //设置弹窗动画
            Window window = mDialog.getWindow();
            if (window != null) {
                // Slide animation, bottom placement and a light 0.1 dim behind the picker; the
                // same values are used for the birthday picker.
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                //底部出现
                window.setGravity(Gravity.BOTTOM);
                //设置透明度
                window.setDimAmount(0.1f);
            }
        }
        // Preselects index 0, so the picker opens on "男" rather than the user's current gender.
        pvOptions.setSelectOptions(0);
        pvOptions.setPicker(options1Items);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //这里可以获取onActivityResult返回来的参数同时判断请求状态码，返回码
        switch (requestCode) {
            // 100 is the request code given to forResult in onViewClicked.
            case 100:
                // A cancelled pick returns another result code and does nothing.
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 同时开启了裁剪和压缩，取压缩路径
                    LocalMedia localMedia = selectList.get(0);
                    // Crop and compression are both on, so the compressed file is the one
                    // uploaded.
                    String picturePath = localMedia.getCompressPath() + "";
                    ToastUtils.showShort("上传中...");

                    //调用上传头像
                    OssHelper.getInstance().uploadAvatar(picturePath, new OssCallBack() {
                        @Override
                        public void onSuccess(String ossKey) {
                            // Declared final so the nested server callback can load the same URL
                            // into the view.
                            final String avatarUrl = OssHelper.getUploadAvatarUrl(ossKey);


                            new MyEditApi().uploadAvatar(avatarUrl, new OkHttpCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    if (JSONUtils.isResponseOK(response)) {
                                        ToastUtils.showShort("头像设置成功");
                                        ImgLoader.with(editAvatarIv.getContext())
                                                .load(avatarUrl)
                                                .override(editAvatarIv.getWidth(), editAvatarIv.getHeight())
                                                .placeholder(ContextCompat.getDrawable(getActivity(),R.mipmap.me_im))
                                                .error(ContextCompat.getDrawable(getActivity(), R.mipmap.me_im))
                                                .into(editAvatarIv);
                                    }else{
                                        ToastUtils.showShort(JSONUtils.getMessage(response));
                                    }
                                }

                                @Override
                                public void onFailure(String code, String message) {

                                    ToastUtils.showShort(message);
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e, String msg) {
                            // An OSS failure stops here, so the server is never asked to change
                            // the avatar.
                            ToastUtils.showShort(msg);
                        }
                    });
                }
                break;
            default:
        }
    }

    /**
     * Builds a year-month-day picker limited to 1 January 1900 through today, opening on today's
     * date; confirming posts the birthday.
     */
    private void initTimePicker() {

        //默认选中时间
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        //设置起始时间
        startDate.set(1900, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero (the 0 in startDate is January), hence the -1 on
        // DateUtils.getMonth().
        endDate.set(DateUtils.getYear(), DateUtils.getMonth() - 1, DateUtils.getDay());
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mode 1 gives yyyyMMdd, e.g. 5 March 1990 becomes "19900305", which is what
                // MyEditApiBirth receives.
                String time = getTime(date, 1);
                new MyEditApi().MyEditApiBirth(time, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (JSONUtils.isResponseOK(response)) {
                            MyEditBean myEditBean = JSONUtils.fromJsonObject(response, MyEditBean.class);
                            if (myEditBean != null){
                                //设置文字
                                ToastUtils.showShort(myEditBean.getMessage());
                                // The label is updated only after an OK response with a parsed
                                // bean, using mode 2 (also yyyyMMdd).
                                mine_edit_time.setText(getTime(date,2));
                            }else{
                                ToastUtils.showShort(JSONUtils.getMessage(response));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
                .isDialog(true) // 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // Same bottom-sheet styling as the gender picker, applied only when a dialog exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

    }

    /**
     * Modes 1 and 2 both format as yyyyMMdd in the default locale; any other mode returns an empty
     * string.
     */
    public static String getTime(Date date, int mode) {//可根据需要自行截取数据显示
        if (mode == 1){
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            return format.format(date);
        }else if (mode ==2){
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            return format.format(date);
        }else {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView so events are no longer delivered to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
