/*
 * Shows a paged feed of videos from followed authors in a RecyclerView and plays them through one
 * shared VideoView that is moved from row to row. initData asks FollowApi for page Page: page 1
 * replaces the list and may start item 0 through RvPost, and later pages are appended. The scroll
 * listener picks the row that has just entered view. It detaches and releases the shared player,
 * gives it that row's URL, starts it, and adds it into the row's videoRoundfl, recording the row
 * in mCurrentPlayPosition. Tab selection and lifecycle callbacks pause or resume the player, gated
 * by isVisibleToUser, and EventBus events update share, comment and like counts in place.
 */
package com.melvilia.yxtt.ui.video;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.VideoView;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.RVMoveToPosition;
import com.melvilia.yxtt.common.utils.utils.ScreenUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.video.SeamlessController;
import com.melvilia.yxtt.common.utils.video.SeamlessPlayHelper;
import com.melvilia.yxtt.common.utils.video.SeamlessRecyclerViewAdapter;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.API.FollowApi;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
import com.melvilia.yxtt.ui.video.comment.CommentPopup;
import com.melvilia.yxtt.ui.video.share.VideoShareDialog;
import com.lxj.xpopup.XPopup;
import com.minminaya.widget.GeneralRoundFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.follow_network)
    RelativeLayout followNetwork;
    /**
     * Adapter position of the row that holds the shared player, or -1 when none does. The scroll
     * listener compares it with visible positions to avoid restarting the same row, and
     * onTabSelect uses -1 to decide whether to autoplay.
     */
    private int mCurrentPlayPosition = -1;
    /**
     * Taken from SeamlessPlayHelper rather than created per row, so a single player view is
     * re-parented between rows.
     */
    private VideoView mVideoView;
    private SeamlessController mSeamlessController;
    private View notDataView;
    /**
     * Next page to request. A refresh resets it to 1, and it grows only after a successful,
     * non-empty response, so a failed or empty load requests the same page again.
     */
    private int Page = 1;

    private SeamlessRecyclerViewAdapter viewAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Screen width in pixels, which the scroll listener uses as a vertical pixel threshold against
     * rows' on-screen rectangles.
     */
    private int screenWidth;
    /**
     * Set by onTabSelect and cleared by onTabUnSelect. It gates scroll-driven switching, autoplay
     * after a refresh, resuming in onResume and the REFRESH_FEED event.
     */
    private boolean isVisibleToUser;


    @Override
    public int getLayoutId() {
        // Registration happens here and is undone in onDestroy. The isRegistered check matters
        // because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.follow_fragment;
    }

    @Override
    public void initView() {

        // The shared player is configured once with this fragment's controller, looping, no audio
        // focus and parallel play. Every later switch only changes its URL and parent.
        mVideoView = SeamlessPlayHelper.getInstance().getVideoView();
        mSeamlessController = new SeamlessController(getContext());
        mVideoView.setVideoController(mSeamlessController);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        mVideoView.setLooping(true);
        mVideoView.setEnableAudioFocus(false);
        mVideoView.setEnableParallelPlay(true);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        viewAdapter = new SeamlessRecyclerViewAdapter(R.layout.follow_item_view2, getActivity());
        recyclerView.setAdapter(viewAdapter);
        // Inflated against the RecyclerView's parent without attaching it, so its layout params
        // resolve. It is set as the adapter's empty view only when page 1 comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.follow_tips, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout followFragmaent_tips = notDataView.findViewById(R.id.follow_fragmaent_tips);
        // Tapping the tip moves the parent fragment's pager to page 1. The cast requires this
        // fragment to be hosted by HomeTabFragment.
        followFragmaent_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeTabFragment) getParentFragment()).viewPager.setCurrentItem(1);
            }
        });

    }

    @Override
    public void initListener() {

        viewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click is handled only when ButtonUtils.isClickAllowed() returns true;
                // otherwise the tap is dropped.
                if (ButtonUtils.isClickAllowed()) {
                    switch (view.getId()) {

                        case R.id.follow_share:
                            Log.d("方法", "222222222222222");
                            //分享
                            XPopup.Builder builder = new XPopup.Builder(FollowFragment.this.getContext()).autoOpenSoftInput(true);
                            // The adapter position indexes getData() directly, so the dialog
                            // receives that item's id and author id.
                            VideoShareDialog dialog = new VideoShareDialog(FollowFragment.this.getContext(), viewAdapter.getData().get(position).getId(), viewAdapter.getData().get(position).getAuthor_id(), 0);
                            builder.asCustom(dialog).show();
                            break;
                        case R.id.follow_comment:
                            //评论
                            new XPopup.Builder(FollowFragment.this.getContext())
                                    .moveUpToKeyboard(false)
                                    .hasShadowBg(false)
                                    .asCustom(new CommentPopup(getContext(), viewAdapter.getData().get(position).getId(),
                                            0, viewAdapter.getData().get(position).getComment_count())).show();
                            break;
                        // Avatar and nickname share one branch. The stored login id string is
                        // compared with the author id turned into text. For example, login_id "42"
                        // and author 42 give "42".equals("42"), so the toast is shown instead of
                        // opening the profile.
                        case R.id.avatar_iv:
                        case R.id.nickname_tv:
                            //头像
                            String loginId = ((PreferenceUtils.getInstance(getActivity()).getString("login_id")));
                            int authorId = (viewAdapter.getItem(position).getAuthor_id());
                            if (!loginId.equals(authorId + "")) {
                                TaHomenActivity.launch(getActivity(), (viewAdapter.getItem(position).getAuthor_id()));
                            } else {
                                ToastUtils.showLong("您时刻关注着自己");
                            }
                            break;
                    }

                }


            }
        });
        // Entering full screen reads the item at mCurrentPlayPosition, so it depends on a row
        // already holding the player rather than the value -1.
        mSeamlessController.setOnVideoClickListener(new SeamlessController.OnVideoClickListener() {
            @Override
            public void OnStartFullScreen() {
                mSeamlessController.setHorizontal(viewAdapter.getData().get(mCurrentPlayPosition).getIs_horizontal());
            }

            @Override
            public void OnStopFullScreenScreen() {

            }
        });
        // Load-more requests the current Page. Refresh first resets Page to 1, so the response
        // takes the replace path in initData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Page = 1;
                initData();
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                FrameLayout frameLayout = view.findViewById(R.id.videoRoundfl);
                VideoView videoPlayer = view.findViewById(R.id.video_player);
                if (videoPlayer != null && !videoPlayer.isFullScreen()) {
                    if (frameLayout != null) {
                        frameLayout.removeView(videoPlayer);
                    }
                    videoPlayer.release();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Filled on every onScrolled call; kept as fields only so both branches can read them.
            int lastVisibleItem;
            int firstVisibleItem;
            int visibleCount;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // For dy > 0 the last visible row is tested; otherwise, which includes dy == 0
                // calls after layout, the first visible row is tested.
                if (dy > 0) {
                    View itemView = layoutManager.findViewByPosition(lastVisibleItem);
                    if (itemView != null) {
                        if (isVisibleToUser) {
                            // This row already has the player, so returning keeps it from
                            // restarting on every scroll frame.
                            if (mCurrentPlayPosition == lastVisibleItem) {
                                return;
                            }
                            GeneralRoundFrameLayout videoRoundfl = itemView.findViewById(R.id.videoRoundfl);
                            if (videoRoundfl != null) {
                                // For example, with screenWidth 1080, a container whose top is at
                                // 700 px triggers the switch, while one whose top is at 1300 px
                                // does not yet.
                                Rect rect = new Rect();
                                videoRoundfl.getGlobalVisibleRect(rect);
                                // The rect is in screen coordinates. The switch happens once the
                                // container's top edge is above screenWidth.
                                if (rect.top < screenWidth) {
                                    // The player is detached from its old row before being added
                                    // to the new one, because a View can have only one parent and
                                    // addView would throw otherwise. release stops the old stream
                                    // before the new URL is set.
                                    removePlayerFormParent();
                                    mVideoView.release();

                                    RecommendResult.DataBeanX.DataBean oneVideo = viewAdapter.getData().get(lastVisibleItem);
                                    ImageView thumb = itemView.findViewById(R.id.follow_thumb);

                                    // The row's cover drawable is copied into the controller's
                                    // thumb, so the player shows the same image the row had.
                                    if (thumb != null && thumb.getDrawable() != null) {
                                        mSeamlessController.getThumb().setImageDrawable(thumb.getDrawable());
                                    }

                                    // The URL is set, the controller is reset and attached again,
                                    // and then playback starts. All of this happens before the
                                    // view is placed in the row.
                                    mVideoView.setUrl(oneVideo.getPlay_url());
                                    mSeamlessController.resetController();
                                    mVideoView.setVideoController(mSeamlessController);
                                    mVideoView.start();
                                    // A play is reported to the server each time a row takes over
                                    // the player.
                                    VideoPlay(oneVideo.getId());
                                    videoRoundfl.addView(mVideoView);
                                    // Recorded last, so the early-return check skips this row on
                                    // the scroll events that follow.
                                    mCurrentPlayPosition = lastVisibleItem;
                                }


                            }

                        }
                    }
                } else {
                    // For example, with screenWidth 1080, a container whose bottom is at 1200 px
                    // triggers the switch, while a bottom at 900 px does not.
                    View itemView = layoutManager.findViewByPosition(firstVisibleItem);
                    if (itemView != null) {
                        if (isVisibleToUser) {
                            if (mCurrentPlayPosition == firstVisibleItem) {
                                return;
                            }
                            GeneralRoundFrameLayout videoRoundfl = itemView.findViewById(R.id.videoRoundfl);
                            if (videoRoundfl != null) {
                                Rect rect = new Rect();
                                videoRoundfl.getGlobalVisibleRect(rect);
                                // Mirror of the downward case. It triggers when the container's
                                // bottom edge lies past screenWidth.
                                if (rect.bottom > screenWidth) {
                                    // Same detach, release and re-parent order as the downward
                                    // branch, for the same reason.
                                    removePlayerFormParent();
                                    mVideoView.release();

                                    RecommendResult.DataBeanX.DataBean oneVideo = viewAdapter.getData().get(firstVisibleItem);
                                    ImageView thumb = itemView.findViewById(R.id.follow_thumb);

                                    if (thumb != null && thumb.getDrawable() != null) {
                                        mSeamlessController.getThumb().setImageDrawable(thumb.getDrawable());
                                    }

                                    mVideoView.setUrl(oneVideo.getPlay_url());
                                    mSeamlessController.resetController();
                                    mVideoView.setVideoController(mSeamlessController);
                                    mVideoView.start();
                                    VideoPlay(oneVideo.getId());
                                    videoRoundfl.addView(mVideoView);
                                    mCurrentPlayPosition = firstVisibleItem;
                                }


                            }

                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Requests page Page. Both failure and success stop the refresh header and the load-more
        // footer, whichever of them started the request.
        new FollowApi().getFollowList(Page, new OkHttpCallback() {
            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort("网络错误");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // When isResponseOK is false, neither the list nor Page changes; only the spinners
                // were stopped above.
                if (JSONUtils.isResponseOK(response)) {
                    RecommendResult data = JSONUtils.fromJsonObject(response, RecommendResult.class);
                    RecommendResult.DataBeanX dataBean = data.getData();
                    // A missing or empty list clears the adapter and shows the empty view only on
                    // page 1. On any page the footer is switched to no-more-data, and Page is not
                    // advanced.
                    if (dataBean == null || dataBean.getData() == null || dataBean.getData().size() == 0) {

                        if (Page == 1) {
                            viewAdapter.setNewData(null);
                            viewAdapter.setEmptyView(notDataView);
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // On page 1, FOLLOW_FEED_LOADED is posted, the list scrolls to the top and the
                    // data is replaced. Autoplay runs here only if some row had played before and
                    // the tab is visible. The first autoplay is left to onTabSelect.
                    if (Page == 1) {
                        //发送一个有关注数量的EventBus数据
                        EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_FEED_LOADED));
                        //移至顶部
                        RVMoveToPosition.createRVMoveToPosition(recyclerView, 0);

                        viewAdapter.replaceData(dataBean.getData());
                        if (mCurrentPlayPosition != -1 && isVisibleToUser) {
                            RvPost();
                        }

                    } else {
                        viewAdapter.addData(dataBean.getData());
                    }
                    // Advanced only after data is accepted. For example, a refresh sets 1, success
                    // makes it 2, and the next load-more asks for page 2.
                    Page++;
                }
            }
        });
    }

    /**
     * Plays item 0 and moves the shared player into the first attached child. Both callers reach
     * it only with non-empty adapter data: onTabSelect checks size > 0, and initData calls it
     * right after a non-empty replaceData.
     */
    private void RvPost() {
        // Posted so it runs after the new data is laid out and getChildAt(0) returns an attached
        // child. That first child is treated as the row for item 0. Releasing stops a video still
        // playing (after a refresh) so that start plays the new URL.
        recyclerView.post(() -> {
            //自动播放第一个视频
            RecommendResult.DataBeanX.DataBean videoBean = viewAdapter.getData().get(0);
            mVideoView.release();
            mVideoView.setUrl(videoBean.getPlay_url());
            mVideoView.start();
            VideoPlay(videoBean.getId());
            mSeamlessController.resetController();

            // Set before the re-parenting, so scroll events that follow treat row 0 as the one
            // already playing.
            mCurrentPlayPosition = 0;
            View view = recyclerView.getChildAt(0);
            GeneralRoundFrameLayout frameLayout = view.findViewById(R.id.videoRoundfl);
            if (frameLayout != null) {
                // The player is detached from its previous row, then whatever the target container
                // still holds is removed before the player is added.
                removePlayerFormParent();
                frameLayout.removeAllViews();
                frameLayout.addView(mVideoView);
            }
        });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failed count request has no visible effect.
     */
    private void VideoPlay(int id) {
        new API().IncPlayCount(id, new OkHttpCallback() {

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }

    /**
     * Detaches the shared player only when its parent is a FrameLayout. Any other parent leaves it
     * attached.
     */
    private void removePlayerFormParent() {
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }
    }


    /**
     * Runs on the main thread because the handlers touch views. The ifs are independent, and the
     * payloads differ by type: a share event carries the id as a String, which is parsed (a
     * non-numeric value throws NumberFormatException); a comment event carries an Integer; an
     * unlike event carries the bean in data2, and a like event carries it in data1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent.type == EventConstants.SHARE_COUNT_CHANGED) {
            VideoComment(Integer.parseInt((String) baseEvent.data1), (String) baseEvent.data2, 1);

        }
        if (baseEvent.type == EventConstants.COMMENT_COUNT_CHANGED) {
            VideoComment((Integer) baseEvent.data1, (String) baseEvent.data2, 2);

        }

        if (baseEvent.type == EventConstants.VIDEO_UNLIKED) {
            //喜欢
            RecommendResult.DataBeanX.DataBean data = (RecommendResult.DataBeanX.DataBean) baseEvent.data2;
            VideoLive(data, data.getIs_like());
        }
        if (baseEvent.type == EventConstants.VIDEO_LIKED) {
            //喜欢
            RecommendResult.DataBeanX.DataBean data = (RecommendResult.DataBeanX.DataBean) baseEvent.data1;
            VideoLive(data, data.getIs_like());
        }
        // A refresh request arriving while the tab is not selected is dropped, not deferred.
        if (baseEvent.type == EventConstants.REFRESH_FEED) {
            if (isVisibleToUser) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Updates every row whose id matches. The model is written before the view, so a rebind shows
     * the same count; a row that is not laid out has no view to update.
     */
    private void VideoComment(int id, String count, int type) {
        List<RecommendResult.DataBeanX.DataBean> itemList = viewAdapter.getData();
        for (int it = 0; it < itemList.size(); it++) {
            if (itemList.get(it).getId() == id) {
                // Type 1 updates the forwarded (share) count and anything else updates the comment
                // count. For example, a share event with data1 "15" and data2 "3" calls
                // VideoComment(15, "3", 1), which sets forwarded count "3" on every row with id
                // 15.
                if (type == 1) {
                    TextView textView = ((TextView) viewAdapter.getViewByPosition(recyclerView, it, R.id.share_count_tv));
                    itemList.get(it).setForwarded_count(count);
                    if (textView != null) {
                        textView.setText(count);
                    }

                } else {
                    TextView textView = ((TextView) viewAdapter.getViewByPosition(recyclerView, it, R.id.comment_count_tv));
                    itemList.get(it).setComment_count(count);
                    if (textView != null) {
                        textView.setText(count);
                    }
                }

            }
        }
    }

    /**
     * Copies the like count and like state from bean into every row with the same id, then updates
     * that row's icon and count if the row is laid out. Both callers pass bean.getIs_like() as
     * is_like, so the icon matches the stored state.
     */
    private void VideoLive(RecommendResult.DataBeanX.DataBean bean, int is_like) {


        List<RecommendResult.DataBeanX.DataBean> itemList = viewAdapter.getData();
        for (int it = 0; it < itemList.size(); it++) {
            RecommendResult.DataBeanX.DataBean item = itemList.get(it);
            if (item.getId() == bean.getId()) {
                itemList.get(it).setLike_count(bean.getLike_count());
                itemList.get(it).setIs_like(bean.getIs_like());
                ImageView iv_like = ((ImageView) viewAdapter.getViewByPosition(recyclerView, it, R.id.follow_like_im));
                TextView tv_like_count = ((TextView) viewAdapter.getViewByPosition(recyclerView, it, R.id.like_count_tv));
                // A row that is not laid out has no views; it shows the item when it is bound.
                if (iv_like == null || tv_like_count == null) {
                    continue;
                }
                // 1 selects the liked icon; any other value selects the not-liked icon.
                if (is_like == 1) {
                    iv_like.setBackgroundResource(R.mipmap.like);

                } else {
                    iv_like.setBackgroundResource(R.mipmap.no_like);
                }
                // item was just given bean's count, so both hold the same value here.
                tv_like_count.setText(item.getLike_count());

            }

        }


    }

    @Override
    public void onTabUnSelect(int position) {
        // Paused, not released, so onTabSelect or onResume can continue the same video.
        if (mVideoView != null) {
            mVideoView.pause();
            mSeamlessController.setController();
        }
        isVisibleToUser = false;
    }

    @Override
    public void onTabSelect(int position) {

        isVisibleToUser = true;
        // Autoplay runs on selection when data is already loaded but no row has played yet;
        // otherwise the player resumes. Either way, the host MainTabActivity's pager gets
        // setSlide(false), which requires this fragment to live in MainTabActivity.
        if (mCurrentPlayPosition == -1 && viewAdapter.getData() != null && viewAdapter.getData().size() > 0) {
            RvPost();
        } else if (mVideoView != null) {
            mVideoView.resume();
            mSeamlessController.resetController();
        }
        ((MainTabActivity) getActivity()).viewPager.setSlide(false);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while this tab is selected, whereas onPause always pauses.
        if (isVisibleToUser && mVideoView != null) {
            mVideoView.resume();
            mSeamlessController.resetController();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
            mSeamlessController.setController();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in getLayoutId.
        EventBus.getDefault().unregister(this);

    }


}
