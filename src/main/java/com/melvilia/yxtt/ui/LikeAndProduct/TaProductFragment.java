/*
 * Lists another user's uploaded works in a two-column grid, loading them page by page through
 * TaWorkListApi as the user pulls to load more. initView builds the grid and a fixed empty view,
 * initData asks for page 1, and getData advances the shared Page field after each non-empty reply.
 * A PROFILE_USER_CHANGED event from EventBus switches other_id, starts again at page 1 and scrolls
 * back to the top. Tapping an item starts VideoPlayActivity and sends it the loaded list as a
 * sticky event.
 */
package com.melvilia.yxtt.ui.LikeAndProduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.GridItemDecoration;
import com.melvilia.yxtt.ui.API.TaWorkListApi;
import com.melvilia.yxtt.ui.adapter.ProductAdapter;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaProductFragment extends BaseFragment {

    @BindView(R.id.ta_product_recycler_view)
    RecyclerView taProductRecyclerView;
    @BindView(R.id.ta_product_fragment_srl)
    SmartRefreshLayout taProductFragmentSrl;
    private ProductAdapter productAdapter;
    /**
     * Empty-state view with a fixed tip, set on the adapter only when the first page is empty.
     */
    private View notDataView;

    /**
     * Page is the next page to request, starting at 1 and moving on only after a page with items;
     * other_id is the user whose works are listed, sent as is with no login-id check.
     */
    private int Page = 1, other_id;

    /**
     * Used when the system re-creates the fragment (after rotation or process death); initView then
     * takes other_id back from the arguments that the other constructor stored.
     */
    public TaProductFragment() {
    }

    public TaProductFragment(int other_id) {
        this.other_id = other_id;
        Bundle args = new Bundle();
        args.putInt("other_id", other_id);
        setArguments(args);
    }

    /**
     * eventbus 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        switch (event.type) {
            case EventConstants.PROFILE_USER_CHANGED:
                // Resetting Page and the no-more flag makes the next reply replace the old user's
                // items and re-enables load-more.
                Page = 1;
                other_id = (Integer) event.data1;
                //没有更多
                taProductFragmentSrl.setNoMoreData(false);
                getData();
                // The scroll is issued right after getData sends the request, not from its reply.
                taProductRecyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // EventBus throws if the same subscriber registers twice, so the check lets this run more
        // than once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.ta_product_fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            other_id = getArguments().getInt("other_id");
        }
        productAdapter = new ProductAdapter(R.layout.product_item_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        taProductRecyclerView.addItemDecoration(new GridItemDecoration(4.0F, 4.0F, 4.0F));
        taProductRecyclerView.setLayoutManager(gridLayoutManager);
        // Unlike the likes grid, change animations stay at their default here.
        taProductRecyclerView.setItemAnimator(new DefaultItemAnimator());
        taProductRecyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click goes on only when ButtonUtils.isClickAllowed returns true.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                // EventBus keeps the sticky event and delivers it when VideoPlayActivity
                // registers. Here 1 stands where the likes screen sends 3, followed by the current
                // Page, the tapped position and other_id.
                EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST,
                        productAdapter.getData(), 1, Page, position, other_id));
            }
        });
        // Inflated against the grid's parent only for its layout params; its tip is set once here
        // because this screen has only one empty case.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) taProductRecyclerView.getParent(), false);
        TextView tips_tv = notDataView.findViewById(R.id.tips_tv);
        tips_tv.setText("Ta还没有上传过作品~");
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        taProductFragmentSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        new TaWorkListApi().TaWorkListApi(other_id, Page, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                taProductFragmentSrl.finishRefresh();
                taProductFragmentSrl.finishLoadMore();
                // isResponseOK decides success here instead of status_code being read directly; a
                // refused reply leaves the list as it is.
                if (JSONUtils.isResponseOK(result)) {
                    RecommendResult recommendResult = JSONUtils.fromJsonObject(result, RecommendResult.class);
                    List<RecommendResult.DataBeanX.DataBean> dataBeans = recommendResult.getData().getData();

                    if (dataBeans != null && dataBeans.size() != 0) {
                        // Page 1 replaces whatever the adapter held, such as an earlier user's
                        // works; later pages are appended.
                        if (Page == 1) {
                            productAdapter.replaceData(dataBeans);
                        } else {
                            productAdapter.addData(dataBeans);
                        }
                        Page++;
                    } else {
                        // An empty first page shows the empty view; an empty later page keeps the
                        // shown items and only ends load-more.
                        if (Page == 1) {
                            productAdapter.setNewData(null);
                            productAdapter.setEmptyView(notDataView);
                        }
                        //没有更多
                        taProductFragmentSrl.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    taProductFragmentSrl.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Failure only stops the spinners; Page is unchanged, so the next load-more
                // retries the same page.
                taProductFragmentSrl.finishRefresh();
                taProductFragmentSrl.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
