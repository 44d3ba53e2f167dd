/*
 * Shows a two-column grid of liked videos, fetched page by page through MyLikeListApi and kept in
 * step with other screens through EventBus. MyPage holds the next page to request: page 1 replaces
 * the grid, later pages append, and an empty page ends load-more. EventBus events change the
 * adapter's list in place: they rewrite follow flags, drop unliked videos, put newly liked ones
 * first, and take a longer list loaded elsewhere. initListener uses likeAdapter, so initView must
 * run before it. Tapping a cell opens the player and hands it the list in a sticky event.
 */
package com.melvilia.yxtt.ui.LikeAndProduct;

import android.content.Intent;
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
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.TaLikeListApi;
import com.melvilia.yxtt.ui.adapter.LikeAdapter;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeFragment extends BaseFragment {
    /**
     * Filled by LikeFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.like_recycler_view)
    RecyclerView like_recycler_view;
    @BindView(R.id.like_fragment_srl)
    SmartRefreshLayout likeFragmentSrl;


    private LikeAdapter likeAdapter;
    /**
     * Next page to request. It starts at 1 and rises by one after each non-empty page. It can also
     * jump ahead when a LIKED_VIDEOS_LOADED event carries a higher page.
     */
    private int MyPage = 1;
    private TextView tipsTv;
    /**
     * Empty-state view, inflated once in initView. The adapter shows it when page 1 is empty or
     * the server answers with a status other than 200. tipsTv is its text line.
     */
    private View notDataView;

    @Override
    public int getLayoutId() {
        // The isRegistered check stops a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.like_fragment;
    }

    /**
     * Runs on the main thread, as the adapter and view changes below require. Each event type is
     * tested in turn inside this one handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // A list loaded elsewhere is taken only if it is longer than the shown list and its page
        // is ahead of MyPage. For example, 30 items at page 3 against 20 shown with MyPage 2
        // replaces the grid and sets MyPage to 3.
        if (event.type == EventConstants.LIKED_VIDEOS_LOADED){
            List<RecommendResult.DataBeanX.DataBean> myLikeLists = (List<RecommendResult.DataBeanX.DataBean>) event.data1;
            int page = (int) event.data2;
            List<RecommendResult.DataBeanX.DataBean> data = likeAdapter.getData();
            if (myLikeLists.size() > data.size()){
                if (page > MyPage){
                    this.MyPage = page;
                    likeAdapter.replaceData(myLikeLists);
                }
            }
        }
        //关注
        if (event.type == EventConstants.FOLLOW_CHANGED) {
            // data1 is an author id and data2 the follow state. Every cell by that author gets
            // is_follow 1 when data2 is 1 and 0 otherwise, and only those cells are redrawn.
            int aId = (int) event.data1;
            int isFollow = (int) event.data2;
            List<RecommendResult.DataBeanX.DataBean> data = likeAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                RecommendResult.DataBeanX.DataBean dataBean = data.get(i);
                if (aId == dataBean.getAuthor_id()) {
                    if (isFollow == 1) {
                        dataBean.setIs_follow(1);
                    } else {
                        dataBean.setIs_follow(0);
                    }
                    likeAdapter.notifyItemChanged(i);
                }
            }
        }
        //删除视频
        if (event.type == EventConstants.VIDEO_UNLIKED) {
            // Removes the entry whose id equals data1, then redraws the whole grid. If the grid is
            // left empty, getData runs with MyPage unchanged, so it asks for the page after the
            // last one loaded.
            int dataId = (int) event.data1;
            List<RecommendResult.DataBeanX.DataBean> data = likeAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == dataId) {
                    data.remove(i);
                }
            }
            likeAdapter.notifyDataSetChanged();
            if (data.size() == 0) {
                getData();
            }
        }
        if (event.type == EventConstants.VIDEO_LIKED) {
            RecommendResult.DataBeanX.DataBean dataBean = (RecommendResult.DataBeanX.DataBean) event.data1;
            List<RecommendResult.DataBeanX.DataBean> data = likeAdapter.getData();
            // contains compares with DataBean's equals, so a video already in the list is not
            // inserted a second time at the top.
            if (!data.contains(dataBean)) {
                data.add(0,dataBean);
                likeAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void initView() {
        likeAdapter = new LikeAdapter(R.layout.like_item_view,getActivity());
        // Inflated against the RecyclerView's parent so its layout params fit, but not attached.
        // It appears only once getData passes it to setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) like_recycler_view.getParent(), false);
        tipsTv = notDataView.findViewById(R.id.tips_tv);
        tipsTv.setText("你还没有喜欢的视频");

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        like_recycler_view.addItemDecoration(new GridItemDecoration(4f, 4f, 4f));
        like_recycler_view.setLayoutManager(manager);
        like_recycler_view.setAdapter(likeAdapter);
        DefaultItemAnimator animator = (DefaultItemAnimator) like_recycler_view.getItemAnimator();
        // With change animations off, notifyItemChanged from follow updates redraws a cell without
        // a cross-fade.
        animator.setSupportsChangeAnimations(false);
        // Lets a pull-up still request the next page when the loaded items do not fill the screen.
        likeFragmentSrl.setEnableLoadMoreWhenContentNotFull(true);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        likeFragmentSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores the tap when ButtonUtils.isClickAllowed returns false.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                // The event is sticky, so VideoPlayActivity, started just before, still receives
                // it once it registers. It carries the adapter's list, the constant 4, the next
                // page number and the tapped position.
                EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST,likeAdapter.getData(),4,MyPage,position));
            }
        });
    }

    private void getData() {
        new TaLikeListApi().MyLikeListApi(MyPage, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Both spinners are stopped first, whatever the body holds.
                likeFragmentSrl.finishRefresh();
                likeFragmentSrl.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(response);
                    int statusCode = object.getInt("status_code");
                    // Only status_code 200 is parsed into RecommendResult. Any other code clears
                    // the grid and shows the empty view with a second tip text, on any page.
                    if (statusCode == 200) {
                        RecommendResult recommendResult = JSONUtils.fromJsonObject(response, RecommendResult.class);
                        List<RecommendResult.DataBeanX.DataBean> dataBeans = recommendResult.getData().getData();
                        // A missing or empty page ends paging. On page 1 the grid is cleared and
                        // the empty view shown; on later pages the items already shown stay.
                        // MyPage is not advanced.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            if (MyPage == 1) {
                                likeAdapter.setNewData(null);
                                likeAdapter.setEmptyView(notDataView);
                                tipsTv.setText("你还没有喜欢的视频");
                            }
                            likeFragmentSrl.finishLoadMoreWithNoMoreData();
                        } else {
                            // Page 1 replaces the list so that a reload does not duplicate items.
                            // After page 1 loads, MyPage becomes 2 for the next pull.
                            if (MyPage == 1){
                                likeAdapter.replaceData(dataBeans);
                            }else {
                                likeAdapter.addData(dataBeans);
                            }
                            MyPage++;
                        }
                    } else {
                        likeAdapter.setNewData(null);
                        likeAdapter.setEmptyView(notDataView);
                        tipsTv.setText("Ta没有公开喜欢列表");
                    }
                } catch (JSONException e) {
                    // A JSONException is only logged, and the list keeps its state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // MyPage and the list stay unchanged, so the next pull retries the same page.
                likeFragmentSrl.finishRefresh();
                likeFragmentSrl.finishLoadMore();
                ToastUtils.showShort("网络错误");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
