/*
 * Pages through the signed-in user's blacklist and lets each row be unblocked or blocked again.
 * getData loads the page held in `page`. Pull-to-refresh resets that field to 1, and load-more
 * reuses it, so one field drives both gestures. A non-empty reply either replaces the rows (page
 * 1) or appends them, and then advances `page`. An empty reply marks the end of the list, and on
 * page 1 it also shows notDataView. Row buttons call setBlacklist, which updates only the row it
 * acted on, in place.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.BlacklistBean;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.adapter.BlackListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 黑名单: the users the signed-in user has blocked, 10 a page. "解除拉黑" unblocks a row
 * (/home_page/blacklist type 2) and leaves it in the list showing "拉黑", which blocks it again
 * (type 1), until the list is refreshed.
 */
public class BlacklistActivity extends BaseCompatActivity {

    private SmartRefreshLayout blacklistSrl;
    private BlackListAdapter blackListAdapter;
    private View notDataView;
    /**
     * The next page to request. It starts at 1 and grows by one after each page that returns rows.
     */
    private int page = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BlacklistActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.blacklist_activity;
    }

    @Override
    public String title() {
        return "黑名单";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        blacklistSrl = findViewById(R.id.blacklist_srl);
        RecyclerView recyclerView = findViewById(R.id.blacklist_recycler_view);
        blackListAdapter = new BlackListAdapter(R.layout.black_list_item_view, getActivity());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(blackListAdapter);
        // The view is inflated against the RecyclerView's parent for its layout params but is not
        // attached. It is shown only when page 1 comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tips_tv)).setText("暂无黑名单");
        blackListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                switch (view.getId()) {
                    // black_jclh sends type 2 (unblock), and black_lahei sends type 1 (block
                    // again).
                    case R.id.black_jclh:
                        setBlacklist(position, 2);
                        break;
                    case R.id.black_lahei:
                        setBlacklist(position, 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initListener() {
        blacklistSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes the reply replace the rows rather than
                // append to them.
                page = 1;
                getData();
            }
        });
        blacklistSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        new API().MePrivacySettingBlacklist(page, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Both finish calls are made on every reply, because the same callback serves a
                // refresh and a load-more.
                blacklistSrl.finishRefresh();
                blacklistSrl.finishLoadMore();
                if (!JSONUtils.isResponseOK(result)) {
                    ToastUtils.showShort(JSONUtils.getMessage(result));
                    return;
                }
                BlacklistBean bean = JSONUtils.fromJsonObject(result, BlacklistBean.class);
                // A missing bean, outer data or inner list is treated the same as an empty page.
                List<BlacklistBean.DataBeanX.DataBean> list = bean == null || bean.getData() == null ? null : bean.getData().getData();
                if (list == null || list.size() == 0) {
                    // An empty first page clears the rows and shows the empty view. An empty later
                    // page keeps the rows already loaded.
                    if (page == 1) {
                        blackListAdapter.setNewData(null);
                        blackListAdapter.setEmptyView(notDataView);
                    }
                    blacklistSrl.finishLoadMoreWithNoMoreData();
                } else {
                    if (page == 1) {
                        // This re-enables load-more after an earlier empty page had ended it with
                        // finishLoadMoreWithNoMoreData.
                        blacklistSrl.setNoMoreData(false);
                        blackListAdapter.replaceData(list);
                    } else {
                        blackListAdapter.addData(list);
                    }
                    // For example, after pages 1 and 2 have loaded, `page` is 3. If page 3 comes
                    // back empty, `page` stays 3.
                    page += 1;
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                blacklistSrl.finishRefresh();
                blacklistSrl.finishLoadMore();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * type 1 blocks the row's user again, type 2 unblocks; the row's button follows the answer.
     */
    private void setBlacklist(final int position, final int type) {
        // The row object is captured before the request. A refresh may replace the list while the
        // request is pending, so its position is looked up again in the reply.
        final BlacklistBean.DataBeanX.DataBean item = blackListAdapter.getData().get(position);
        new API().HomePageBlacklist(item.getId(), type, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                FansBean fansBean = JSONUtils.fromJsonObject(result, FansBean.class);
                if (fansBean != null && fansBean.getStatus_code() == 200) {
                    ToastUtils.showShort(fansBean.getMessage());
                    // Type 1 records the row as blocked (1), and type 2 records it as not blocked
                    // (0).
                    item.setIs_blacklist(type == 1 ? 1 : 0);
                    int index = blackListAdapter.getData().indexOf(item);
                    // indexOf returns -1 when the list no longer holds this object, for example
                    // after a refresh. In that case no row is redrawn.
                    if (index >= 0) {
                        blackListAdapter.notifyItemChanged(index);
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(result));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
