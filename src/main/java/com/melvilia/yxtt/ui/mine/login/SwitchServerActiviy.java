/*
 * Lets the user choose one of two API hosts and writes the choice into the shared HttpUrl host
 * fields. initView fills two parallel lists, one of API hosts and one of H5 pages, whose entries
 * match by position. The adapter shows only the API hosts and stores the tapped position in index.
 * The confirm button copies the entries at index into HttpUrl.HOST and HttpUrl.H5_HOST and then
 * finishes, after which onDestroy shows the current HOST in a toast.
 */
package com.melvilia.yxtt.ui.mine.login;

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
import com.melvilia.yxtt.common.http.HttpUrl;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.adapter.SwitchServerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SwitchServerActiviy extends BaseCompatActivity {


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.sever_rv)
    RecyclerView severRv;
    @BindView(R.id.sever_bt)
    TextView severBt;
    private SwitchServerAdapter switchServerAdapter;
    private List<String> mSever = new ArrayList<>();
    private List<String> mH5Sever = new ArrayList<>();
    /**
     * Starts at 0, so confirming without tapping a row picks the first entry of each list.
     */
    private int index = 0;

    @Override
    public int getLayoutId() {
        return R.layout.server_activity;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // Each entry here pairs with the H5 entry at the same position below, so adding to one
        // list without the other breaks that pairing.
        mSever.add("https://t-api.host.example");
        mSever.add("https://api.host.example");


        mH5Sever.add("https://t-api.host.example/discover/index.html");
        mH5Sever.add("https://api.host.example/discover/index.html");


        switchServerAdapter = new SwitchServerAdapter();
        severRv.setLayoutManager(new WrapContentLinearLayoutManager(this));
        severRv.setAdapter(switchServerAdapter);
        switchServerAdapter.addData(mSever);

        switchServerAdapter.setOnItemClickListener(new SwitchServerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only records the position; the hosts do not change until the confirm button is
                // pressed.
                index = position;
            }
        });

    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, SwitchServerActiviy.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public String title() {
        return "";
    }


    @OnClick({ R.id.sever_bt})
    public void onViewClicked() {
        // These are static fields, so any later reader of HttpUrl.HOST or H5_HOST sees the new
        // pair.
        HttpUrl.HOST = mSever.get(index);
        HttpUrl.H5_HOST = mH5Sever.get(index);

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including leaving by back, so the toast shows HOST whether or not
        // it changed.
        ToastUtils.showLong("服务器地址为" + HttpUrl.HOST);
    }
}
