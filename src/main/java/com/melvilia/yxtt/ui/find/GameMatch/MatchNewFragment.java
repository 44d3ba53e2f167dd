/*
 * Shows the newest match list as a paged, single-column feed. initView creates the adapter and the
 * no-data view, initListener hooks up load-more and item taps, and initData loads the first page.
 * The page counter is shared by getData and the tap handler; it always names the next page to
 * fetch. A tap opens VideoPlayActivity and posts a sticky event with the loaded items, the counter
 * and the tapped position. initView must run before initListener, which uses its adapter.
 */
package com.melvilia.yxtt.ui.find.GameMatch;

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
import com.melvilia.yxtt.common.entity.MatchBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.SpacesItemDecoration;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.FindApi;
import com.melvilia.yxtt.ui.adapter.MatchAdpater;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatchNewFragment extends BaseFragment {

    @BindView(R.id.match_new_rv)
    RecyclerView matchNewRv;
    @BindView(R.id.match_new_srl)
    SmartRefreshLayout matchNewSrl;

    /**
     * Accumulates loaded items: the first page replaces them and each later page is appended.
     */
    private MatchAdpater matchAdpater;
    /**
     * Page to fetch next; begins at 1 and grows by one after each non-empty successful response.
     */
    private int page = 1;
    private View notDataView;

    @Override
    public void initView() {

        matchAdpater = new MatchAdpater(R.layout.find_match_item, getActivity());
        // A single-span staggered grid, so items stack in one vertical column.
        matchNewRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Padding is given in raw pixels.
        matchNewRv.setPadding(4, 4, 4, 4);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(4);
        matchNewRv.addItemDecoration(itemDecoration);
        matchNewRv.setItemAnimator(new DefaultItemAnimator());
        matchNewRv.setAdapter(matchAdpater);

        // Inflated with the parent only for layout params and left unattached; setEmptyView
        // attaches it when the first page is empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) matchNewRv.getParent(), false);
        ((TextView)notDataView.findViewById(R.id.tips_tv)).setText("暂无数据");
    }

    @Override
    public void initListener() {

        matchNewSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        matchAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(ButtonUtils.isClickAllowed()) {

                    // Posting sticky lets the activity, which is created after this call returns,
                    // still receive the event once it registers with EventBus.
                    startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                    // hand the list and paging state over to the player as a sticky event
                    EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST,
                            matchAdpater.getData(), 12, page, position));
                }

            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Fetches the page held by page and merges it into the adapter. For instance, after two
     * non-empty pages page is 3: a non-empty reply is appended and page becomes 4, while an empty
     * reply marks no more data and leaves page at 3.
     */
    private void getData(){

        new FindApi().MatchNew(page, new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {

                // Indicators stop before the response is inspected, so they end on server errors
                // too.
                matchNewSrl.finishRefresh();
                matchNewSrl.finishLoadMore();
                if(JSONUtils.isResponseOK(json)){
                    MatchBean matchBean = JSONUtils.fromJsonObject(json, MatchBean.class);
                    List<RecommendResult.DataBeanX.DataBean> data = matchBean.getData();
                    if(data == null || data.size() == 0){

                        // Clearing the list and showing the empty view happens only for page 1;
                        // emptiness on later pages just ends loading.
                        if(page == 1){

                            matchAdpater.setNewData(null);
                            matchAdpater.setEmptyView(notDataView);
                        }

                        matchNewSrl.finishLoadMoreWithNoMoreData();
                        return;
                    }

                    if(page == 1){

                        matchAdpater.replaceData(data);
                    }else{

                        matchAdpater.addData(data);
                    }

                    page++;
                }else {
                    // The counter stays the same, so the next load-more repeats this page.
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }
            @Override
            public void onFailure(String error_code, String msg) {

                // Only the load-more indicator is stopped here; page is unchanged, so a retry
                // fetches the same page.
                matchNewSrl.finishLoadMore();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_match_new_fragment;
    }
}
