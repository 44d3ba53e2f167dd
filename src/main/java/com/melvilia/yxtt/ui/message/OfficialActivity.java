/*
 * Shows a paged list of official messages with pull-to-refresh and load-more. initView wires an
 * adapter to a list field, initListener hooks both gestures, and initData fetches the first page.
 * Every path ends in getData. The page counter is the state they share: the gestures set it before
 * each request, and the response handler reads it to decide which refresh indicator to stop and
 * whether to show the empty tip.
 */
package com.melvilia.yxtt.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.MSgOfficialBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.LoadingDialogUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.API.OfficialApi;
import com.melvilia.yxtt.ui.adapter.OfficialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OfficialActivity extends BaseCompatActivity {
    private OfficialAdapter officialAdapter;
    /**
     * Number of the page last requested, starting at 1. Refresh resets it and load more raises it
     * before calling getData, so getData sends whatever value the gesture left here.
     */
    private int OfficialPage=1;
    @BindView(R.id.official_rv)
    RecyclerView officialRv;
    @BindView(R.id.official_refreshLayout)
    SmartRefreshLayout official_refreshLayout;
    /**
     * Backing list handed to the adapter when it is built; refresh clears it before page 1 is
     * requested.
     */
    private List<MSgOfficialBean.DataBean> MyOfficialData = new ArrayList<>();
    @BindView(R.id.official_list_tips)
    TextView official_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields from this activity's layout.
        ButterKnife.bind(this);

    }



    @Override
    public int getLayoutId() {
        return R.layout.official_activity;
    }

    @Override
    public String title() {
        return "官方消息";
    }

    @Override
    public void initView() {
        // The dialog opened here is dismissed at the start of both getData callbacks, on success
        // and on failure alike.
        LoadingDialogUtils.show(getActivity());
        // Makes the status bar fully transparent (alpha 0).
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        officialAdapter=new OfficialAdapter(this,MyOfficialData);
        WrapContentLinearLayoutManager officialmManager = new WrapContentLinearLayoutManager(this);
        officialRv.setLayoutManager(officialmManager);
        officialRv.setAdapter(officialAdapter);

    }

    @Override
    public void initListener() {
        official_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Start again from page 1 and drop the rows already shown. A response is always
                // appended with addData, so without this clear a refresh would stack the new page
                // after the old rows.
                OfficialPage = 1;
                MyOfficialData.clear();
                getData();
            }
        });
        official_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance before the request: with pages 1 and 2 shown, the next request asks for
                // page 3.
                OfficialPage++;
                getData();
                official_refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }
    /**
     * Requests the page held in OfficialPage and appends its rows. The branches choose which
     * indicator to stop by checking whether the page is above 1, because page 1 comes from the
     * first load or a refresh and later pages come from load more.
     */
    private void getData() {
        new OfficialApi().OfficialApi(OfficialPage, new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.dismiss();
                if (JSONUtils.isResponseOK(data)) {
                    MSgOfficialBean msgOfficialBean = JSONUtils.fromJsonObject(data, MSgOfficialBean.class);
                    if (msgOfficialBean != null) {
                        List<MSgOfficialBean.DataBean> dataBeans = msgOfficialBean.getData();
                        // Non-empty page: hide the empty tip, which an earlier empty first page
                        // may have left visible, then append the rows.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            official_tips.setVisibility(View.GONE);
                            officialAdapter.addData(dataBeans);
                            if (OfficialPage > 1) {
                                official_refreshLayout.finishLoadMore();
                            } else {
                                official_refreshLayout.finishRefresh();
                            }
                        }else {
                            // Empty page. Past page 1 this means the list has ended. On page 1
                            // there are no messages at all, so the refresh stops, load more is
                            // disabled and the tip is shown.
                            if (OfficialPage > 1) {
                                official_refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                official_refreshLayout.finishRefresh();
                                official_refreshLayout.finishLoadMoreWithNoMoreData();
                                official_tips.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // The body parsed to null, so both indicators are stopped and nothing is
                        // added.
                        official_refreshLayout.finishRefresh();
                        official_refreshLayout.finishLoadMore();
                    }
                } else {
                    // The server reported an error: stop both indicators and toast the server's
                    // message, leaving the page counter unchanged.
                    official_refreshLayout.finishRefresh();
                    official_refreshLayout.finishLoadMore();
                    ToastUtils.showShort(JSONUtils.getMessage(data));
                }
            }
            @Override
            public void onFailure(String code, String message) {
                LoadingDialogUtils.dismiss();
                // Both indicators are finished because the failed request may have come from
                // either gesture. A failed load more asks for the same page next time.
                official_refreshLayout.finishLoadMore();
                official_refreshLayout.finishRefresh();
                // The guard keeps the counter at 1 or above when page 1 itself fails; a failed
                // page 3 drops it back to 2.
                if (OfficialPage > 1) {
                    OfficialPage--;
                }
                ToastUtils.showShort(message);
            }
        });

    }
    /**
     * Opens this screen from the given Context.
     */
    public static void launch(Context act) {
        act.startActivity(new Intent(act, OfficialActivity.class));

    }
}
