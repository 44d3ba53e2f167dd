package com.melvilia.yxtt.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.MsgCenterBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.ui.API.CenterApi;

public class MessageCenterActivity extends BaseCompatActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.zan_iv)
    ImageView zanIv;
    @BindView(R.id.zan_number)
    TextView zanNumber;
    @BindView(R.id.zan_ll)
    LinearLayout zanLl;
    @BindView(R.id.fans_iv)
    ImageView fansIv;
    @BindView(R.id.fans_number)
    TextView fansNumber;
    @BindView(R.id.comment_iv)
    ImageView commentIv;
    @BindView(R.id.comment_number)
    TextView commentNumber;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.system_bt)
    RelativeLayout systemBt;
    @BindView(R.id.official_bt)
    RelativeLayout officialBt;
    @BindView(R.id.system_time_number)
    TextView systemTimeNumber;
    @BindView(R.id.system_iv)
    ImageView systemIv;
    @BindView(R.id.system_time)
    TextView systemTime;
    @BindView(R.id.system_comment)
    TextView systemComment;
    @BindView(R.id.official_time_number)
    TextView officialTimeNumber;
    @BindView(R.id.official_iv)
    ImageView officialIv;
    @BindView(R.id.official_time)
    TextView officialTime;
    @BindView(R.id.official_comment)
    TextView officialComment;

    public static void launch(Context context) {
        Intent mainIntent = new Intent(context, MessageCenterActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_center_activity;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        new CenterApi().CenterApi(new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                MsgCenterBean msgCenterBean = JSONUtils.fromJsonObject(result, MsgCenterBean.class);
                if (null != msgCenterBean) {
                    MsgCenterBean.DataBean dataBean = msgCenterBean.getData();
                    int like_nums = dataBean.getLike_nums();
                    int comment_nums = dataBean.getComment_nums();
                    int fans_nums = dataBean.getFans_nums();
                    int system_nums = dataBean.getSystem_nums();
                    int official_nums = dataBean.getOfficial_nums();
                    MsgCenterBean.DataBean.SystemMessageBean systemMessageBeans = dataBean.getSystem_message();
                    MsgCenterBean.DataBean.OfficialMessageBean officialMessageBeans = dataBean.getOfficial_message();
                    if (like_nums > 0) {
                        zanNumber.setVisibility(View.VISIBLE);
                        zanNumber.setText(like_nums + "");
                    } else {
                        zanNumber.setVisibility(View.GONE);
                    }
                    if (fans_nums > 0) {
                        fansNumber.setVisibility(View.VISIBLE);
                        fansNumber.setText(fans_nums + "");
                    } else {
                        fansNumber.setVisibility(View.GONE);
                    }
                    if (comment_nums > 0) {
                        commentNumber.setVisibility(View.VISIBLE);
                        commentNumber.setText(comment_nums + "");
                    } else {
                        commentNumber.setVisibility(View.GONE);
                    }
                    if (system_nums > 0) {
                        systemTimeNumber.setVisibility(View.VISIBLE);
                        systemTimeNumber.setText(system_nums + "");
                    } else {
                        systemTimeNumber.setVisibility(View.GONE);
                    }
                    if (official_nums > 0) {
                        officialTimeNumber.setVisibility(View.VISIBLE);
                        officialTimeNumber.setText(official_nums + "");
                    } else {
                        officialTimeNumber.setVisibility(View.GONE);
                    }
                    // A user who never received a system or official message gets no such object:
                    // its row stays empty.
                    int systemMessageBeansCreated = null == systemMessageBeans ? 0 : systemMessageBeans.getCreated();
                    String systemMessageBeansContent = null == systemMessageBeans ? null : systemMessageBeans.getContent();
                    if (null != systemMessageBeansContent && systemMessageBeansContent.length() > 0) {
                        systemTime.setVisibility(View.VISIBLE);
                    } else {
                        systemTime.setVisibility(View.GONE);
                    }
                    systemTime.setText(DateUtils.getStandardDate(systemMessageBeansCreated));
                    systemComment.setText(systemMessageBeansContent);

                    int officialMessageBeansCreated = null == officialMessageBeans ? 0 : officialMessageBeans.getCreated();
                    String officialMessageBeansContent = null == officialMessageBeans ? null : officialMessageBeans.getContent();
                    if (null != officialMessageBeansContent && officialMessageBeansContent.length() > 0) {
                        officialTime.setVisibility(View.VISIBLE);
                    } else {
                        officialTime.setVisibility(View.GONE);
                    }
                    officialTime.setText(DateUtils.getStandardDate(officialMessageBeansCreated));
                    officialComment.setText(officialMessageBeansContent);
                }
            }

            @Override
            public void onFailure(String erroCode, String erro) {
            }
        });
    }

    @Override
    public String title() {
        return "消息中心";
    }

    @OnClick({R.id.zan_iv, R.id.fans_iv, R.id.comment_iv, R.id.system_bt, R.id.official_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zan_iv:
                FabulousActivity.launch(this);
                break;
            case R.id.fans_iv:
                FansActivity.launch(this);
                break;
            case R.id.comment_iv:
                WholeCommentActivity.launch(this);
                break;
            case R.id.system_bt:
                SystemActivity.launch(this);
                break;
            case R.id.official_bt:
                OfficialActivity.launch(this);
                break;
        }
    }
}
