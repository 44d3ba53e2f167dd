/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, using an adapter that
 * keeps its own rows (replaceData, addData, setEmptyView). initView builds the list and an
 * empty-state view, initListener sends both gestures into getData, and initData loads the first
 * page. SystemPage is the state they share: it holds the next page to fetch, refresh resets it to
 * 1, and only getData advances it, after a non-empty page arrives.
 */
package com.melvilia.yxtt.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.MsgSysBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.LoadingDialogUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.API.SysApi;
import com.melvilia.yxtt.ui.adapter.SystemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SystemActivity extends BaseCompatActivity {
    @BindView(R.id.system_rv)
    RecyclerView systemRv;
    @BindView(R.id.system_refreshLayout)
    SmartRefreshLayout system_refreshLayout;
    /**
     * Next page to fetch. After page 1 returns rows it becomes 2, so the next load more asks for
     * page 2. An empty or failed response leaves it unchanged.
     */
    private int SystemPage = 1;
    private List<MsgSysBean.DataBean> MySysData = new ArrayList<>();
    private SystemAdapter systemAdapter;
    private View notDataView;

    @Override
    public int getLayoutId() {
        return R.layout.system_activity;
    }

    @Override
    public String title() {
        return "系统消息";
    }

    @Override
    public void initView() {
        LoadingDialogUtils.show(getActivity());
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        systemAdapter = new SystemAdapter(R.layout.system_item_view, getActivity());
        WrapContentLinearLayoutManager systemManager = new WrapContentLinearLayoutManager(this);
        systemRv.setLayoutManager(systemManager);
        systemRv.setAdapter(systemAdapter);
        // Inflated against the list's parent to get layout parameters but not attached. The
        // adapter shows it only when the first page comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) systemRv.getParent(), false);
        TextView tips_tv = notDataView.findViewById(R.id.tips_tv);
        tips_tv.setText("暂无数据");
    }

    @Override
    public void initListener() {
        system_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the counter is reset here. The rows already shown stay until page 1 arrives
                // and replaceData swaps them out.
                SystemPage = 1;
                getData();
            }
        });
        system_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No increment here, since SystemPage already points at the next page.
                getData();
            }
        });

    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        new SysApi().SysApi(SystemPage, new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Both indicators are stopped first because either gesture may have started this
                // request. The empty branch below then switches load more to its no-more-data
                // state.
                system_refreshLayout.finishRefresh();
                system_refreshLayout.finishLoadMore();
                LoadingDialogUtils.dismiss();
                if (JSONUtils.isResponseOK(data)) {
                    MsgSysBean msgSysBean = JSONUtils.fromJsonObject(data, MsgSysBean.class);
                    List<MsgSysBean.DataBean> dataBeans = msgSysBean.getData();
                    if (dataBeans == null || dataBeans.size() == 0) {
                        // Empty first page: clear the rows and show the empty view. On a later
                        // page the existing rows stay.
                        if (SystemPage == 1) {
                            systemAdapter.setNewData(null);
                            systemAdapter.setEmptyView(notDataView);
                        }
                        system_refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }

                    // Page 1 replaces whatever was shown, so a refresh does not duplicate rows;
                    // later pages are appended.
                    if (SystemPage == 1) {
                        systemAdapter.replaceData(dataBeans);
                    } else {
                        systemAdapter.addData(dataBeans);
                    }
                    SystemPage++;
                } else {
                    // Error body: toast the message and keep the counter, so the next gesture asks
                    // for the same page again.
                    ToastUtils.showShort(JSONUtils.getMessage(data));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                LoadingDialogUtils.dismiss();
                system_refreshLayout.finishRefresh();
                system_refreshLayout.finishLoadMore();
            }
        });

    }

    public static void launch(Context act) {
        act.startActivity(new Intent(act, SystemActivity.class));

    }

}
