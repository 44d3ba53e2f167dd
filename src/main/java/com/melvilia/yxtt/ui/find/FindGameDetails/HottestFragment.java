/*
 * Shows a game's hottest videos in a two-column paged grid and opens the player when one is
 * tapped. initView reads the game id and builds the grid, adapter and empty view. initData loads
 * the first page, and the load-more listener from initListener loads each later one, both through
 * getData. The page field is shared by requests and the tap handler and is raised only after a
 * non-empty page arrives, so it holds the next page to ask for. getData uses game_id and
 * notDataView, so initView must run first.
 */
package com.melvilia.yxtt.ui.find.FindGameDetails;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.melvilia.yxtt.common.utils.utils.SpacesItemDecoration;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.HottestApi;
import com.melvilia.yxtt.ui.adapter.FindDetailsHottestAdapter;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 最热视频列表
 */
public class HottestFragment extends BaseFragment {

    @BindView(R.id.find_details_hottest_recycler_view)
    public RecyclerView findDetailsHottestRecyclerView;
    @BindView(R.id.find_details_hottest_srl)
    SmartRefreshLayout findDetailsHottestSrl;

    FindDetailsHottestAdapter hottestAdapter;
    private List<RecommendResult.DataBeanX.DataBean> Hottestdata = new ArrayList<>();
    private View notDataView;
    /**
     * Next page to request, starting at 1; page 1 replaces the grid and later pages append.
     */
    private int page = 1;
    private int game_id = 0;

    @Override
    public void initView() {
        // getInt gives 0 when the key is absent, while a fragment without an arguments bundle
        // fails here.
        game_id = getArguments().getInt("Find_game_id");
        hottestAdapter = new FindDetailsHottestAdapter(R.layout.find_details_hottest_item_view,getActivity());
        findDetailsHottestRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        findDetailsHottestRecyclerView.setPadding(4, 4, 4, 4);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(4);
        findDetailsHottestRecyclerView.addItemDecoration(spacesItemDecoration);
        findDetailsHottestRecyclerView.setItemAnimator(new DefaultItemAnimator());
        findDetailsHottestRecyclerView.setAdapter(hottestAdapter);
        hottestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ButtonUtils.isClickAllowed()){
                    return;
                }
                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                // A sticky post lets the player pick up the list after it starts and registers.
                // The event carries the loaded items, the constant 5, page, the tapped position
                // and the game id, where page is already the next one to fetch (2 after the first
                // load).
                EventBus.getDefault().postSticky(
                        new BaseEvent(EventConstants.PLAY_VIDEO_LIST,hottestAdapter.getData(),
                                5,page,position,game_id));
            }
        });

        // Inflated once against the list's parent without attaching, then reused as the empty view
        // each time page 1 comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) findDetailsHottestRecyclerView.getParent(), false);
        ((TextView)notDataView.findViewById(R.id.tips_tv)).setText("暂无数据");
    }

    @Override
    public void initListener() {
        findDetailsHottestSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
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

    private void getData(){
        new HottestApi().HottestApi(game_id, page, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Both indicators are ended before the body is checked, so they stop even on an
                // error reply.
                findDetailsHottestSrl.finishRefresh();
                findDetailsHottestSrl.finishLoadMore();
                if (JSONUtils.isResponseOK(result)) {
                    RecommendResult recommendResult = JSONUtils.fromJsonObject
                            (result, RecommendResult.class);
                    List<RecommendResult.DataBeanX.DataBean> list = recommendResult.getData().getData();
                    // An empty page ends paging without raising page: on page 1 the grid is
                    // cleared and shows notDataView, and on later pages the loaded items stay.
                    if (list == null || list.size() == 0){
                        if (page == 1) {
                            hottestAdapter.setNewData(null);
                            hottestAdapter.setEmptyView(notDataView);
                        }
                        findDetailsHottestSrl.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Example: a first reply of 10 items replaces the grid and sets page to 2; the
                    // next reply is appended and sets it to 3.
                    if (page == 1){
                        hottestAdapter.replaceData(list);
                    } else {
                        hottestAdapter.addData(list);
                    }
                    page ++;
                }else {
                    // A non-OK body shows the server message and keeps page, so the next pull-up
                    // asks for the same page.
                    ToastUtils.showShort(JSONUtils.getMessage(result));
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Only load-more is ended here; page stays, so pulling up again retries the same
                // page.
                findDetailsHottestSrl.finishLoadMore();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_details_hottest_fragment;
    }

}
