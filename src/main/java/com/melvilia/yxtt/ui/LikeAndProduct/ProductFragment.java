/*
 * Shows a two-column grid of videos, fetched page by page through MyWorkListApi, with an empty
 * view whose image opens the video picker. MyPage holds the next page: page 1 replaces the list,
 * later pages append, and an empty page ends load-more. initData resets MyPage to 1 and reloads,
 * and setUserVisibleHint calls it each time the fragment becomes visible. An optional
 * OnUpVideoListener is told whether the list has items. EventBus events update follow flags,
 * reload after a publish and remove deleted videos.
 */
package com.melvilia.yxtt.ui.LikeAndProduct;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.TaWorkListApi;
import com.melvilia.yxtt.ui.adapter.ProductAdapter;
import com.melvilia.yxtt.ui.video.SelectorVideoActivity;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFragment extends BaseFragment {
    /**
     * Filled by ProductFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.product_recycler_view)
    RecyclerView productRecyclerView;
    @BindView(R.id.product_fragment_srl)
    SmartRefreshLayout productFragmentSrl;


    private ProductAdapter productAdapter;
    /**
     * Next page to request. initData and VIDEO_PUBLISHED reset it to 1, and each non-empty page
     * adds one.
     */
    private int MyPage = 1;
    private int TaPage = 1;
    private int other_id;
    private int type;
    private View notDataView;
    private boolean isVisible;
    private List<RecommendResult.DataBeanX.DataBean> WorkListData = new ArrayList<>();
    /**
     * Optional callback. A null value means no one is told whether the list has items.
     */
    private OnUpVideoListener onUpVideoListener;

    @Override
    public int getLayoutId() {
        // The isRegistered check stops a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.product_fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Every cell by the author in data1 gets is_follow 1 when data2 is 1 and 0 otherwise. Only
        // those cells are redrawn.
        if (event.type == EventConstants.FOLLOW_CHANGED) {
            List<RecommendResult.DataBeanX.DataBean> data = productAdapter.getData();
            int aId = (int) event.data1;
            int isFollow = (int) event.data2;
            for (int i = 0; i < data.size(); i++) {
                RecommendResult.DataBeanX.DataBean dataBean = data.get(i);
                if (aId == dataBean.getAuthor_id()) {
                    if (isFollow == 1) {
                        dataBean.setIs_follow(1);
                    } else {
                        dataBean.setIs_follow(0);
                    }
                    productAdapter.notifyItemChanged(i);
                }
            }
        }
        if (event.type == EventConstants.VIDEO_PUBLISHED) {
            // Resetting to page 1 makes getData replace the grid with a fresh first page instead
            // of appending.
            MyPage = 1;
            getData();
        }
        if (event.type == EventConstants.VIDEO_DELETED) {
            // Removes the entry whose id equals data1. If none remain, getData runs without
            // resetting MyPage, so it asks for the page after the last one loaded.
            int recordId = (int) event.data1;
            List<RecommendResult.DataBeanX.DataBean> data = productAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == recordId) {
                    data.remove(i);
                }
            }
            productAdapter.notifyDataSetChanged();
            if (data.size() == 0) {
                getData();
            }
        }
    }


    @Override
    public void initView() {
        productAdapter = new ProductAdapter(R.layout.product_item_view);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it does not
        // re-measure itself on each change.
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.addItemDecoration(new GridItemDecoration(4f, 4f, 4f));
        productRecyclerView.setLayoutManager(manager);
        productRecyclerView.setAdapter(productAdapter);
        // Cast to SimpleItemAnimator, the type that declares setSupportsChangeAnimations. With
        // change animations off, follow updates redraw cells without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) productRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // Inflated once without being attached. getData shows it when page 1 is empty, and its
        // up_video image opens SelectorVideoActivity.
        notDataView = getLayoutInflater().inflate(R.layout.product_viedeo, (ViewGroup) productRecyclerView.getParent(), false);
        ImageView upVideo = notDataView.findViewById(R.id.up_video);
        upVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SelectorVideoActivity.class));
            }
        });
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores the tap when ButtonUtils.isClickAllowed returns false.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                // Sticky, so the player started just before still receives it after registering.
                // It carries the adapter's list, the constant 2, the next page and the tapped
                // position.
                EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST,productAdapter.getData(),2,MyPage,position));
            }
        });
    }

    @Override
    public void initData() {
        // Resetting first makes a repeat call replace the list rather than append a second copy.
        MyPage = 1;
        getData();
    }

    @Override
    public void initListener() {
        productFragmentSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page in MyPage, which is already one past the last loaded page.
                getData();
            }
        });
    }


    private void getData() {
        new TaWorkListApi().MyWorkListApi(MyPage, new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Both spinners are stopped before the body is checked.
                productFragmentSrl.finishRefresh();
                productFragmentSrl.finishLoadMore();
                // Only a body that JSONUtils.isResponseOK accepts is parsed. Otherwise the
                // load-more spinner is stopped again and the list is left as it was.
                if (JSONUtils.isResponseOK(data)) {
                    RecommendResult recommendResult = JSONUtils.fromJsonObject(data, RecommendResult.class);
                    List<RecommendResult.DataBeanX.DataBean> dataBeans = recommendResult.getData().getData();
                    // A missing or empty page ends paging. On page 1 the grid is cleared, the
                    // empty view shown and the listener told 0; later pages keep what is shown.
                    // MyPage is not advanced.
                    if (dataBeans == null || dataBeans.size() == 0) {
                        if (MyPage == 1) {
                            productAdapter.setNewData(null);
                            productAdapter.setEmptyView(notDataView);
                            if (onUpVideoListener != null) {
                                onUpVideoListener.onUpViewIm(0);
                            }
                        }
                        productFragmentSrl.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any non-empty page tells the listener 1. For example, after page 1
                        // loads, MyPage becomes 2 for the next pull.
                        if (MyPage == 1) {
                            productAdapter.replaceData(dataBeans);
                        } else {
                            productAdapter.addData(dataBeans);
                        }
                        if (onUpVideoListener != null) {
                            onUpVideoListener.onUpViewIm(1);
                        }
                        MyPage++;
                    }
                } else {
                    productFragmentSrl.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // MyPage is unchanged, so the next pull retries the same page.
                productFragmentSrl.finishRefresh();
                productFragmentSrl.finishLoadMore();
                ToastUtils.showShort("网络错误");
            }
        });
    }


    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setOnUpVideoListener(OnUpVideoListener onUpVideoListener) {
        this.onUpVideoListener = onUpVideoListener;
    }


    /**
     * getData calls onUpViewIm with 0 when page 1 is empty and with 1 after any page with items.
     */
    public interface OnUpVideoListener {
        void onUpViewIm(int isShow);
    }


   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
       super.setUserVisibleHint(isVisibleToUser);
       // Each time the hint turns true, initData reloads page 1, so coming back to this fragment
       // refreshes the first page.
       if (getUserVisibleHint()) {
           initData();
       }
   }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
