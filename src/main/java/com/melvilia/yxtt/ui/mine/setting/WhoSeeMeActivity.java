/*
 * Lets the user choose who can see their like list from two options shown in a RecyclerView, then
 * submits the choice through the API. initView reads the current server setting from the launch
 * extra, marks it in the adapter and converts it to a list position. Item clicks overwrite that
 * position. Tapping the right-hand title maps the position back to a server value, sends it, and
 * closes the screen on a 200 status.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.API.API;

import java.util.ArrayList;
import java.util.List;

public class WhoSeeMeActivity extends BaseCompatActivity {

    @BindView(R.id.wholike_rv)
    RecyclerView wholikeRv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Filled in the constructor so it exists before initView adds the two option labels.
     */
    private List<String> mLike;
    private SwitchLikeAdapter switchLikeAdapter;

    /**
     * After initView this holds the selected list position: 0 for the first option, 1 for the
     * second.
     */
    private int see_like_list;

    public WhoSeeMeActivity() {
        mLike =new ArrayList<>();
    }

    @Override
    public void initView() {

        rightTitle.setText("确定");

        // Defaults to 0 when the launch did not pass the extra.
        see_like_list = getIntent().getIntExtra("see_like_list", 0);

        mLike.add("所有人");
        mLike.add("仅自己");

        BarUtils.setStatusBarAlpha(getActivity(), 0);
        switchLikeAdapter = new SwitchLikeAdapter();
        wholikeRv.setLayoutManager(new WrapContentLinearLayoutManager(this));
        wholikeRv.setAdapter(switchLikeAdapter);
        switchLikeAdapter.addData(mLike);
        switchLikeAdapter.setOnItemClickListener(new SwitchLikeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                see_like_list = position;
            }
        });

        // The adapter receives the raw extra value, before the conversion below.
        switchLikeAdapter.setType(see_like_list);
        // The extra is the server value (1 = everyone, 2 = only me); the field holds the list position.
        see_like_list = Math.max(0, see_like_list - 1);

    }

    public static void launch(Context context, int see_like_list) {
        Intent intent = new Intent(context, WhoSeeMeActivity.class);
        intent.putExtra("see_like_list", see_like_list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler only after super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.whoseeme_activity;
    }

    @Override
    public String title() {
        return "谁可以看我的喜欢列表";
    }

    @OnClick(R.id.right_title)
    public void onViewClicked() {
        int value;
        // Example: launched with 2, initView turns the field into 1, so value is 2 here. With no
        // extra the field is 0 and value is 1. Any other position yields 3.
        if (see_like_list == 0) {
            value = 1;
        } else if (see_like_list == 1) {
            value = 2;
        } else {
            value = 3;
        }
        // The chosen value goes in the sixth argument, and every other argument is an empty
        // string.
        new API().MeSetting("", "", "", "", "", value + "", "", "", new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                FansBean mFansBean = JSONUtils.fromJsonObject(json, FansBean.class);
                // A null parse result shows no toast and leaves the screen open.
                if (mFansBean != null) {
                    if (mFansBean.getStatus_code() == 200) {
                        ToastUtils.showShort(mFansBean.getMessage());
                        // Only a 200 status closes the screen; any other status shows the message
                        // and keeps the screen open.
                        finish();
                    } else {
                        ToastUtils.showShort(mFansBean.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the message is shown and the screen stays open.
                ToastUtils.showShort(msg);

            }
        });
    }
}
