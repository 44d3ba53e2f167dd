/*
 * Shows, in a two-column grid, the videos another user has liked, fetched page by page through
 * TaLikeListApi. initView builds the grid and the empty view, initData asks for the first page,
 * and each load-more gesture calls getData again. The shared Page and other_id fields decide which
 * page and which user are requested. A PROFILE_USER_CHANGED event from EventBus swaps the user and
 * starts again from page 1. Tapping an item opens VideoPlayActivity and hands it the loaded list
 * through a sticky event; getLayoutId registers with EventBus and onDestroy unregisters.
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
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.GridItemDecoration;
import com.melvilia.yxtt.ui.API.TaLikeListApi;
import com.melvilia.yxtt.ui.adapter.TaLikeAdapter;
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

public class TaLikeFragment extends BaseFragment {

    @BindView(R.id.ta_like_recycler_view)
    RecyclerView taLikeRecyclerView;
    @BindView(R.id.ta_like_fragment_srl)
    SmartRefreshLayout taLikeFragmentSrl;

    private TaLikeAdapter likeAdapter;

    /**
     * Empty-state view, inflated once in initView and set on the adapter when a first page comes
     * back empty or the request is refused; tips_tv is its label, and its text tells those two
     * cases apart.
     */
    private View notDataView;
    private TextView tips_tv;

    /**
     * User whose likes are listed; getData turns it into 0 when it equals the stored login id, and
     * that 0 stays in the field for later pages and for the event sent on a tap.
     */
    private int other_id;
    /**
     * Next page to request. It only grows after a page with items arrives: once pages 1 and 2 have
     * loaded it is 3, so the next load-more asks for page 3, while an empty reply leaves it
     * unchanged.
     */
    private int Page = 1;

    /**
     * Used when the system re-creates the fragment (after rotation or process death); initView then
     * takes other_id back from the arguments that the other constructor stored.
     */
    public TaLikeFragment() {
    }

    public TaLikeFragment(int other_id) {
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
            case EventConstants.PROFILE_USER_CHANGED://切换id
                // Taking the new id, resetting Page to 1 and clearing the no-more flag left by the
                // previous user together make the next reply replace the old list through
                // replaceData and let load-more fire again.
                other_id = (Integer) event.data1;
                Page = 1;
                //没有更多
                taLikeFragmentSrl.setNoMoreData(false);
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // EventBus throws if the same subscriber registers twice, so the check lets this run more
        // than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.ta_like_fragment;
    }

    @Override
    public void initView() {
        // Arguments exist whenever the int constructor was used, including when the system
        // re-creates the fragment later.
        if (getArguments() != null) {
            other_id = getArguments().getInt("other_id");
        }
        likeAdapter = new TaLikeAdapter(R.layout.ta_like_item_view, getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        taLikeRecyclerView.addItemDecoration(new GridItemDecoration(4.0F, 4.0F, 4.0F));
        taLikeRecyclerView.setLayoutManager(gridLayoutManager);
        // The cast below assumes the RecyclerView still has its default DefaultItemAnimator;
        // change animations are switched off on it.
        taLikeRecyclerView.setAdapter(likeAdapter);
        ((DefaultItemAnimator) taLikeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Lets load-more fire even when the items don't fill the screen, so a short list can still
        // ask for the next page.
        taLikeFragmentSrl.setEnableLoadMoreWhenContentNotFull(true);
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click goes on only when ButtonUtils.isClickAllowed returns true.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                // The player starts first and gets its data from a sticky event, which EventBus
                // keeps and delivers when the new activity registers. The event carries the loaded
                // items, 3 (where the works screen sends 1), the current Page, the tapped position
                // and other_id.
                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST,
                        likeAdapter.getData(), 3, Page, position, other_id));
            }
        });
        // Inflated against the grid's parent only for its layout params, without attaching; the
        // adapter shows it later through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) taLikeRecyclerView.getParent(), false);
        tips_tv = notDataView.findViewById(R.id.tips_tv);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        taLikeFragmentSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {

        // 查看自己的喜欢列表时以 0 请求
        String loginId = PreferenceUtils.getInstance(getActivity())
                .getString("login_id");
        // The id is compared as a string. When the listed user is the logged-in one the request
        // uses 0, and because the field keeps 0 afterwards, this check only matches once.
        if (String.valueOf(other_id).equals(loginId)) {
            other_id = 0;
        }

        new TaLikeListApi().TaLikeListApi(other_id, Page, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Both finish calls come before parsing, so the spinners stop even if parsing
                // throws.
                taLikeFragmentSrl.finishRefresh();
                taLikeFragmentSrl.finishLoadMore();

                try {
                    // Only status_code 200 leads to the list. Any other code clears the list and
                    // shows the "not public" tip, on any page, including items already loaded.
                    int status_code = new JSONObject(result).getInt("status_code");
                    if (status_code == 200) {
                        RecommendResult recommendResult = JSONUtils.fromJsonObject(result, RecommendResult.class);
                        List<RecommendResult.DataBeanX.DataBean> dataBeans = recommendResult.getData().getData();
                        if (dataBeans != null && dataBeans.size() != 0) {
                            // Page 1 replaces whatever the adapter held, for example an earlier
                            // user's list; later pages are appended.
                            if (Page == 1) {
                                likeAdapter.replaceData(dataBeans);
                            } else {
                                likeAdapter.addData(dataBeans);
                            }
                            Page++;
                        } else {
                            // An empty first page shows the empty view with the "no liked videos"
                            // tip; an empty later page keeps the items already shown and only ends
                            // load-more.
                            if (Page == 1) {
                                likeAdapter.setNewData(null);
                                likeAdapter.setEmptyView(notDataView);
                                tips_tv.setText("Ta没有喜欢的视频");
                            }
                            //没有更多
                            taLikeFragmentSrl.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        likeAdapter.setNewData(null);
                        likeAdapter.setEmptyView(notDataView);
                        tips_tv.setText("Ta没有公开喜欢列表");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Failure only stops the spinners; Page is unchanged, so the next load-more asks
                // for the same page again.
                taLikeFragmentSrl.finishRefresh();
                taLikeFragmentSrl.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId.
        EventBus.getDefault().unregister(this);
    }
}
