/*
 * Lists a game's newest videos in a paged two-column staggered grid and starts the video player on
 * a tap. initView reads the game id and wires the grid, adapter and empty view. initData and each
 * load-more pull then call getData, which requests the page held in page. That counter is shared
 * with the tap handler and grows by one only after a non-empty reply, so it names the page still
 * to load. Because getData reads find_game_id and notDataView, initView has to run before it.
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
import com.melvilia.yxtt.ui.API.NewestApi;
import com.melvilia.yxtt.ui.adapter.FindDetailsNewesAdapter;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 最新视频列表
 */
public class NewestFragment extends BaseFragment {

    @BindView(R.id.find_details_srl)
    SmartRefreshLayout findDetailsSrl;
    @BindView(R.id.find_details_newes_recycler_view)
    RecyclerView findDetailsNewesRecyclerView;

    FindDetailsNewesAdapter newesAdapter;
    private View notDataView;
    private int find_game_id;
    /**
     * Page still to load, starting at 1; a reply for page 1 replaces the list and later replies
     * are appended.
     */
    private int page = 1;

    @Override
    public void initView() {
        // A missing key yields 0 from getInt, while a missing arguments bundle throws.
        find_game_id = getArguments().getInt("Find_game_id");
        newesAdapter = new FindDetailsNewesAdapter(R.layout.find_details_newes_item_view,getActivity());
        findDetailsNewesRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        findDetailsNewesRecyclerView.setPadding(4, 4, 4, 4);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(4);
        findDetailsNewesRecyclerView.addItemDecoration(spacesItemDecoration);
        findDetailsNewesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        findDetailsNewesRecyclerView.setAdapter(newesAdapter);
        newesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (!ButtonUtils.isClickAllowed()){
                return;
            }
                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
            // Posting sticky keeps the event for the player to receive once it registers. It holds
            // the adapter's items, the constant 6, page, the tapped position and the game id, and
            // page is by now the next page, e.g. 3 after two loaded pages.
            EventBus.getDefault().postSticky(
                    new BaseEvent(EventConstants.PLAY_VIDEO_LIST,newesAdapter.getData(),
                            6,page,position,find_game_id));
        }
    });

        // Built a single time without attaching, and handed to the adapter as its empty view
        // whenever page 1 is empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) findDetailsNewesRecyclerView.getParent(), false);
        ((TextView)notDataView.findViewById(R.id.tips_tv)).setText("暂无数据");
}

    @Override
    public void initListener() {
        findDetailsSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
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
        new NewestApi().NewestApi(find_game_id, page, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Stopping both indicators first means they end whatever the body says.
                findDetailsSrl.finishRefresh();
                findDetailsSrl.finishLoadMore();
                if (JSONUtils.isResponseOK(result)) {
                    RecommendResult recommendResult = JSONUtils.fromJsonObject
                            (result, RecommendResult.class);
                    List<RecommendResult.DataBeanX.DataBean> list = recommendResult.getData().getData();
                    // No items means nothing is left to load. page stays as it is, and only on
                    // page 1 is the list emptied and notDataView shown.
                    if (list == null || list.size() == 0){
                        if (page == 1) {
                            newesAdapter.setNewData(null);
                            newesAdapter.setEmptyView(notDataView);
                        }
                        findDetailsSrl.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // With page at 1, a reply of 8 items becomes the whole list and page turns 2;
                    // a later reply of 8 is added behind them and page turns 3.
                    if (page == 1){
                        newesAdapter.replaceData(list);
                    } else {
                        newesAdapter.addData(list);
                    }
                    page ++;
                }else {
                    // On a non-OK body the server's message is toasted and page is left alone, so
                    // the same page is asked for again.
                    ToastUtils.showShort(JSONUtils.getMessage(result));
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Failure ends only load-more; page is unchanged and the next pull retries it.
                findDetailsSrl.finishLoadMore();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_details_newes_fragment;
    }

}
