/*
 * Runs a full-screen vertical feed of recommended videos. Pages fetched from RecommendApi fill
 * mVideoList, which backs a Tiktok2Adapter inside a VerticalViewPager, and only one VideoView
 * plays at a time. Page changes drive playback through startPlay, pause or resume preloading, and
 * request the next page near the end of the list. Like, follow, comment and share taps on the
 * playing page's TikTokController go to the server, and the results come back as EventBus events
 * that onMessageEvent copies onto every matching list entry and every attached page. Tab
 * selection, the fragment lifecycle and pull-to-refresh pause, resume or restart the playing video
 * and show or hide the parent's navigation.
 */
package com.melvilia.yxtt.ui.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.FabulousBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.BottomTabEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.ViewUtils;
import com.melvilia.yxtt.common.utils.video.PreloadManager;
import com.melvilia.yxtt.common.utils.video.TikTokController;
import com.melvilia.yxtt.common.utils.video.Tiktok2Adapter;
import com.melvilia.yxtt.common.utils.video.VerticalViewPager;
import com.melvilia.yxtt.ui.API.RecommendApi;
import com.melvilia.yxtt.ui.find.FindDetailsActivity;
import com.melvilia.yxtt.ui.video.comment.CommentPopup;
import com.melvilia.yxtt.ui.video.share.VideoShareDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//推荐页面
public class RecommendFragment extends BaseFragment {

    @BindView(R.id.recommend_refresh_layout)
    SmartRefreshLayout recom_sml;
    @BindView(R.id.recommend_tag)
    View recommend_tag;
    @BindView(R.id.verticalviewpager)
    VerticalViewPager mViewPager; // 垂直viewpaper 用于视频播放显示
    /**
     * Next page number to request: it starts at 1, is reset to 1 by refresh and retry, and goes up
     * only after a successful non-empty answer.
     */
    private int page = 1;
    /**
     * Backs the pager, because the same list object is handed to the Tiktok2Adapter constructor.
     * Positions in it match pager positions and ViewHolder indexes.
     */
    private List<RecommendResult.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    @BindView(R.id.seekBar)
    SeekBar RecommSeekBar; //播放进度条
    /**
     * True while a like or unlike request is pending. ImLikeVideo drops new taps while it is set.
     */
    private boolean isRequestingLike = false;
    private VideoView mCurrentVideoView; // 用于记录当前播放的VideoView
    private boolean mIsReverseScroll, isVisibleToUser = true; // 是否为逆向滑动;
    private int mCurrentPosition; // 当前播放的位置;
    private Tiktok2Adapter mTiktok2Adapter; // 视频适配器，
    private int mPlayingPosition; // 当前正在播放的位置
    private PreloadManager mPreloadManager; // 预加载管理器
    @BindView(R.id.refresh_bt)
    Button refresh_bt;
    @BindView(R.id.network_refresh)
    RelativeLayout networkRefresh;
    @BindView(R.id.recommend_network)
    RelativeLayout recommend_network;
    @BindView(R.id.cover)
    ImageView cover;
    /**
     * Controller of the page that startPlay last started. Seeking, the play icon and BtListener
     * callbacks all go through it.
     */
    private TikTokController controller;
    /**
     * Whether the parent's indicator and bottom tab bar are shown. onTabSelect reads it to restore
     * that state.
     */
    private Boolean TabNavigation = true;

    /**
     * Runs on the main thread, so every branch may touch views. Each branch tests event.type on
     * its own, and the casts follow the posting code: VIDEO_LIKED carries the bean in data1, while
     * VIDEO_UNLIKED carries the id in data1 and the bean in data2, as ImLikeVideo posts them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event.type == EventConstants.FOLLOW_CHANGED) {                   //关注状态回调
            StateFollow((Integer) event.data1, (Integer) event.data2);
        }
        if (event.type == EventConstants.SHARE_COUNT_CHANGED) {                     //评论和分享   更新数量
            // Share events carry the video id as a String and comment events carry it as an int.
            // The last argument 1 selects the forwarded count in VideoComment; 2 selects the
            // comment count.
            VideoComment(Integer.parseInt((String) event.data1), (String) event.data2, 1);
        }
        if (event.type == EventConstants.COMMENT_COUNT_CHANGED) {                     //评论和分享   更新数量
            VideoComment((int) event.data1, (String) event.data2, 2);
        }
        if (event.type == EventConstants.VIDEO_UNLIKED) {                     //点赞数量   更新数量
            VideoLive((RecommendResult.DataBeanX.DataBean) event.data2);
        }
        if (event.type == EventConstants.VIDEO_LIKED) {                     //点赞数量   更新数量
            VideoLive((RecommendResult.DataBeanX.DataBean) event.data1);
        }
        if (event.type == EventConstants.FEED_PLAY_PROGRESS) {                     //更新播放进度条
            RecommSeekBar.setProgress((int) event.data1);
        }
        // Only the visible tab refreshes, so a REFRESH_FEED received while another tab is shown
        // does nothing.
        if (event.type == EventConstants.REFRESH_FEED && isVisibleToUser) {
            recom_sml.autoRefresh();
        }
        // A dislike with 0 in data1 moves to the next video, except on the last page. For example,
        // with 10 videos at position 9, size 10 equals 9 + 1, so the pager stays.
        if (event.type == EventConstants.VIDEO_DISLIKED && (int) event.data1 == 0 && mVideoList.size() != mCurrentPosition + 1) {//到最后一步就不要继续播放
            mViewPager.setCurrentItem(mCurrentPosition + 1);
        }
    }

    @Override
    public int getLayoutId() {
        // Registration happens here, and the isRegistered check stops a second call from
        // registering twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.recommend_fragment;
    }

    @Override
    public void initView() {
        // Keeps four pages on each side of the current one attached. startPlay and the
        // count-refresh loops can therefore find up to nine child pages.
        mViewPager.setOffscreenPageLimit(4);
        mPreloadManager = PreloadManager.getInstance(getContext());
    }

    @Override
    public void initListener() {
        RecommSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int ProGress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ProGress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging reaches the controller only while a video plays. On a paused video,
                // both the drag and its release are ignored.
                if (mCurrentVideoView != null && mCurrentVideoView.isPlaying()) {
                    controller.RunnableSeeBar();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mCurrentVideoView != null && mCurrentVideoView.isPlaying()) {
                    // The new position scales the duration by the bar's fraction. For example,
                    // 60000 ms with progress 250 of max 1000 seeks to 15000 ms. The product is taken
                    // in long before dividing, so long videos do not overflow int.
                    long newPosition = mCurrentVideoView.getDuration() * seekBar.getProgress() / seekBar.getMax();
                    mCurrentVideoView.seekTo((int) newPosition);
                    controller.setSeeBar();
                }
            }
        });
        recom_sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down shows the parent's indicator and the bottom tab bar again and
                // records that they are shown. It then reloads from page 1, which replaces the
                // whole list in initData.
                HomeTabFragment parentFragment = (HomeTabFragment) getParentFragment();
                parentFragment.magicIndicator.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new BottomTabEvent(View.VISIBLE));
                TabNavigation = true;
                page = 1;
                initData();
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Direction is judged against the playing page, not the previous scroll offset: a
                // position above mPlayingPosition means forward, below means reverse, and an equal
                // position keeps the last value.
                if (position > mPlayingPosition) {
                    mIsReverseScroll = false;
                } else if (position < mPlayingPosition) {
                    mIsReverseScroll = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                // Pull-to-refresh works only on the first video, so a downward drag on any later
                // page moves the pager instead.
                if (position == 0) {
                    recom_sml.setEnableRefresh(true);
                } else {
                    recom_sml.setEnableRefresh(false);
                }
                //滑动到倒数第4张或最后一张的时候加载下一页
                if (mCurrentPosition == mVideoList.size() - 4 || mCurrentPosition == mVideoList.size() - 1) {
                    // For example, with 10 videos, selecting index 6 or index 9 requests the next
                    // page. With only 4 videos, index 0 already triggers it.
                    initData();
                }
                // A page that is already playing is not restarted.
                if (position == mPlayingPosition) return;
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                //如果当前页面停留的位置和正在播放的位置一致则不进行预加载。
                if (mCurrentPosition == mPlayingPosition) {
                    return;
                }
                // Preloading around the new position resumes once scrolling stops and pauses while
                // the pager is dragged or settling. The direction comes from onPageScrolled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurrentPosition, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurrentPosition, mIsReverseScroll);
                }
            }
        });
        refresh_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button reloads from the first page, just as pull-to-refresh does.
                page = 1;
                initData();
            }
        });
    }


    @Override
    public void initData() {
        // Asks for the page numbered by page. Because page advances only after usable data, a
        // failed or empty request asks for the same number next time.
        new RecommendApi().getRecommendList(page, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Any answer hides the retry panel and ends both spinners, even when the body then
                // turns out not OK. In that case nothing else changes.
                recommend_network.setVisibility(View.VISIBLE);
                networkRefresh.setVisibility(View.GONE);
                recom_sml.finishRefresh();
                recom_sml.finishLoadMore();
                if (JSONUtils.isResponseOK(response)) {
                    RecommendResult mRecommendResult = JSONUtils.fromJsonObject(response, RecommendResult.class);
                    RecommendResult.DataBeanX resultData = mRecommendResult.getData();
                    // An empty first page brings the retry panel back. An empty later page keeps
                    // the current list and tells the refresh layout that no more data exists.
                    if (resultData == null || resultData.getData() == null || resultData.getData().size() == 0) {
                        ToastUtils.showLong("没有更多数据了");
                        if (page == 1) {
                            networkRefresh.setVisibility(View.VISIBLE);
                        }
                        recom_sml.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    List<RecommendResult.DataBeanX.DataBean> dataList = resultData.getData();
                    // Page 1 replaces everything: the playing video is released, the list is
                    // cleared and a fresh adapter is built, which puts the pager back at its first
                    // page, so that page is played. Later pages only append to mVideoList and
                    // notify the existing adapter.
                    if (page == 1) {
                        if (mCurrentVideoView != null) {
                            mCurrentVideoView.release();
                        }
                        mTiktok2Adapter = null;
                        mVideoList.clear();
                    }
                    mVideoList.addAll(dataList);
                    if (page == 1) {
                        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
                        // Setting a new adapter rebuilds the child pages, which is why startPlay
                        // is posted rather than run at once.
                        mViewPager.setAdapter(mTiktok2Adapter);
                        mTiktok2Adapter.notifyDataSetChanged();
                        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除边界回弹效果
                        mCurrentPosition = 0;
                        // mPlayingPosition keeps its old value here. startPlay overwrites it once
                        // it finds the page at index 0.
                        startPlay(mCurrentPosition);
                    }
                    // Runs for every page, so appended videos become reachable after those already
                    // shown.
                    mTiktok2Adapter.notifyDataSetChanged();
                    page++;
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure on any page releases the playing video and swaps the feed for the
                // retry panel.
                if (mCurrentVideoView != null) {
                    mCurrentVideoView.release();
                }
                recom_sml.finishRefresh();
                recom_sml.finishLoadMore();
                ToastUtils.showShort("网络错误");
                recommend_network.setVisibility(View.GONE);
                networkRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    //开始播放视频
    private void startPlay(final int position) {
        // Deferred with post, so it runs after the current work, such as setAdapter in initData,
        // and searches the child pages attached at that time. If no child's ViewHolder index
        // equals position, nothing is released or played.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                int childCount = mViewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View itemView = mViewPager.getChildAt(i);
                    Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
                    int index = viewHolder.indeox;

                    if (index != position) {
                        continue;
                    }
                    // The previous player is released only after the target page is found, so at
                    // most one VideoView holds a stream.
                    if (mCurrentVideoView != null) {
                        mCurrentVideoView.release();
                    }

                    VideoView videoView = itemView.findViewById(R.id.video_view);
                    RecommendResult.DataBeanX.DataBean mTiktokBean = mVideoList.get(position);
                    //从预加载管理器中获取即将要播放的视频url
                    String playUrl = mPreloadManager.getPlayUrl(mTiktokBean.getPlay_url());

                    // The URL comes from the preload manager rather than straight from the bean,
                    // so a preloaded copy can be used.
                    videoView.setUrl(playUrl);
                    RecommSeekBar.setVisibility(View.VISIBLE);
                    // The found page's controller becomes the shared controller, and BtListener
                    // points its callbacks at this fragment.
                    controller = viewHolder.mTikTokController;
                    BtListener(controller);
                    mCurrentVideoView = videoView;
                    mPlayingPosition = position;
                    // While another tab is shown, the URL is set and the view recorded, but
                    // playback waits for the tab to become visible again.
                    if (isVisibleToUser) {
                        mCurrentVideoView.start();
                    }
                    break;
                }
            }
        });
    }

    /**
     * Callbacks act on the ids the controller passes or on the video at mCurrentPosition. The show
     * and hide callbacks keep TabNavigation in step with what is on screen.
     */
    private void BtListener(TikTokController controller) {
        controller.setOnTikTokClickListener(new TikTokController.OnTikTokClickListener() {
            @Override
            public void onShowNavigationBar() {             //显示底部导航栏
                HomeTabFragment parentFragment = (HomeTabFragment) getParentFragment();
                parentFragment.magicIndicator.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new BottomTabEvent(View.VISIBLE));
                RecommSeekBar.setVisibility(View.VISIBLE);
                recommend_tag.setVisibility(View.VISIBLE);
                TabNavigation = true;
            }

            @Override
            public void onHideNavigationBar() {             //消失底部导航栏
                TabNavigation = false;
                HomeTabFragment parentFragment = (HomeTabFragment) getParentFragment();
                parentFragment.magicIndicator.setVisibility(View.GONE);
                EventBus.getDefault().post(new BottomTabEvent(View.GONE));
                RecommSeekBar.setVisibility(View.GONE);
                recommend_tag.setVisibility(View.GONE);
            }

            @Override
            public void onTaHame() {                   //点击头像进入个人主页
                // Opening a profile requires login; otherwise the login flow opens instead.
                if (!UserInfo.getInstance().isLogin()) {
                    GeneralMethod.JudgementLanding(getContext());
                    return;
                }
                // The event carries no id. getAuthorId exposes the author of the current video.
                EventBus.getDefault().post(new BaseEvent(EventConstants.OPEN_AUTHOR_PROFILE));
            }

            @Override
            public void onGameIcon(int id) {        //点击游戏图标
                FindDetailsActivity.launch(getActivity(), id);
            }

            @Override
            public void onAddVideoLike(int id, int type) {      //点赞视频和取消
                ImLikeVideo(id, type);
            }

            @Override
            public void onAddImGz(int id, int type) {           //关注主播
                if (!UserInfo.getInstance().isLogin()) {
                    GeneralMethod.JudgementLanding(getContext());
                    return;
                }
                ImAddGz(id, type);
            }

            @Override
            public void onVideoComment() {               //评论视频
                // Like sharing, comments pass only when ButtonUtils.isClickAllowed returns true.
                if (!ButtonUtils.isClickAllowed()) return;
                // The popup is built with the current video's id and its comment count.
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .hasShadowBg(false)
                        .asCustom(new CommentPopup(getContext(), mVideoList.get(mCurrentPosition).getId(), 0, mVideoList.get(mCurrentPosition).getComment_count()))
                        .show();
            }

            @Override
            public void onVideoShare(int id, int type) {         //分享视频
                if (!ButtonUtils.isClickAllowed()) return;
                new XPopup.Builder(getActivity())
                        .hasShadowBg(false)
                        .asCustom(new VideoShareDialog(getActivity(), id, type, 0))
                        .show();
            }

            @Override
            public void onTvVideoLike(int id, int type) {        //左上角点赞
                ImLikeVideo(id, type);
            }
        });
    }


    //关注和取消关注
    private void ImAddGz(int id, int type) {
        // Follow taps pass the same click check as likes.
        if (!ButtonUtils.isClickAllowed()) return;
        // The video and page followed from, kept for the answer: the user may have swiped on.
        RecommendResult.DataBeanX.DataBean video = mVideoList.get(mCurrentPosition);
        TikTokController followed = controller;
        // type is passed to the server unchanged.
        new RecommendApi().follow(String.valueOf(id), type, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (JSONUtils.isResponseOK(response)) {
                    ToastUtils.showShort("关注成功");
                    EventApiUtlis.follow_success();
                    // This event also reaches this fragment's own onMessageEvent, where
                    // StateFollow marks every video by that author as followed. The next lines
                    // update the captured video and animate the captured page's icon.
                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, id, 1));
                    video.setIs_follow(1);
                    ViewUtils.followAnimation(followed.getGzIm());
                } else {
                    // A body that is not OK shows the server's message. A transport failure shows
                    // the callback's message.
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    //点赞 和取消赞
    private void ImLikeVideo(int id, int type) {
        if (!UserInfo.getInstance().isLogin()) {
            GeneralMethod.JudgementLanding(getActivity());
            return;
        }
        // Continues only when isClickAllowed returns true; the same check guards following,
        // comments and sharing.
        if (!ButtonUtils.isClickAllowed()) return;
        // Liking an already-liked video sends nothing; unliking is always sent. The answer is
        // written to this video even if the user has swiped on by then.
        RecommendResult.DataBeanX.DataBean video = mVideoList.get(mCurrentPosition);
        if (type == 1 && video.getIs_like() == 1) {
            return;
        }
        // One like request runs at a time: taps made while one is pending are dropped. The flag is
        // cleared on success and on failure.
        if (!isRequestingLike) {
            isRequestingLike = true;
            new RecommendApi().like(id, type, new OkHttpCallback() {
                @Override
                public void onSuccess(String response) {

                    // Success requires status_code 200 in the parsed body. The new count is taken
                    // from the server rather than adjusted locally.
                    FabulousBean mLikeVideoBean = JSONUtils.fromJsonObject(response, FabulousBean.class);
                    if (mLikeVideoBean != null && mLikeVideoBean.getStatus_code() == 200) {
                        if (type == 1) {
                            video.setIs_like(1);
                            video.setLike_count(mLikeVideoBean.getData().getVideo_like_count());
                            // The event returns to onMessageEvent, where VideoLive copies the new
                            // state to every entry with this id and redraws all attached pages.
                            EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_LIKED, video));
                        } else {
                            video.setIs_like(0);
                            video.setLike_count(mLikeVideoBean.getData().getVideo_like_count());
                            EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_UNLIKED, video.getId(), video));
                        }
                    } else {
                        // Otherwise the body's message field is shown as a toast. A body without
                        // that field is only logged.
                        try {
                            JSONObject mObj = new JSONObject(response);
                            ToastUtils.showLong(mObj.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    isRequestingLike = false;
                }

                @Override
                public void onFailure(String code, String message) {
                    isRequestingLike = false;
                }
            });
        }
    }

    //点赞
    private void VideoLive(RecommendResult.DataBeanX.DataBean bean) {
        // Copies the count and liked flag onto every list entry whose id matches, not just the
        // first one.
        for (int i = 0; i < mVideoList.size(); i++) {
            RecommendResult.DataBeanX.DataBean dataBean = mVideoList.get(i);
            if (dataBean.getId() == bean.getId()) {
                dataBean.setLike_count(bean.getLike_count());
                dataBean.setIs_like(bean.getIs_like());
            }
        }
        // Redraws every attached page from its controller's own data: liked pages get the like
        // icon, others get no_like, and the count text is set from that same data.
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            TextView likeNum = viewHolder.mTikTokController.getLikeTv();
            RecommendResult.DataBeanX.DataBean data = viewHolder.mTikTokController.getData();
            if (data.getIs_like() == 1) {
                ViewUtils.setTextViewDrawableTop(likeNum, R.mipmap.like);
            } else {
                ViewUtils.setTextViewDrawableTop(likeNum, R.mipmap.no_like);
            }
            likeNum.setText(data.getLike_count());
        }
    }


    //评论和转发
    private void VideoComment(int id, String count, int type) {
        // Type 1 writes the forwarded count and any other type writes the comment count. Both
        // counts are kept as strings.
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getId() == id) {
                RecommendResult.DataBeanX.DataBean dataBean = mVideoList.get(i);
                if (type == 1) {
                    dataBean.setForwarded_count(count);
                } else {
                    dataBean.setComment_count(count);
                }
            }
        }
        // Both counts are rewritten on every attached page from each controller's data, whichever
        // of the two changed.
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            TextView commentNum = viewHolder.mTikTokController.getCommentTv();
            TextView shareNum = viewHolder.mTikTokController.getShareTv();
            RecommendResult.DataBeanX.DataBean data = viewHolder.mTikTokController.getData();
            commentNum.setText(data.getComment_count());
            shareNum.setText(data.getForwarded_count());
        }
    }

    //状态关注的回调
    private void StateFollow(int id, int state) {
        // Matches by author id, so one follow updates all of that author's videos. Entries already
        // in the requested state are left as they are.
        for (int i = 0; i < mVideoList.size(); i++) {  //同步列表中该作者的关注状态
            RecommendResult.DataBeanX.DataBean dataBean = mVideoList.get(i);
            if (id == dataBean.getAuthor_id()) {
                if (state != dataBean.getIs_follow()) {
                    if (state == 1) {
                        dataBean.setIs_follow(1);
                    } else {
                        dataBean.setIs_follow(0);
                    }
                }
            }
        }
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            ImageView gzim = viewHolder.mTikTokController.getGzIm();
            RecommendResult.DataBeanX.DataBean data = viewHolder.mTikTokController.getData();
            // Followed pages run the follow animation. Other pages first get scale, alpha and
            // image reset, and visibility is decided after that.
            if (data.getIs_follow() == 1) {                          //已订阅
                ViewUtils.followAnimation(gzim);
            } else {
                gzim.setVisibility(View.VISIBLE);
                gzim.setScaleX(1f);
                gzim.setScaleY(1f);
                gzim.setAlpha(1f);
                gzim.setImageResource(R.mipmap.recommend_add_icon);
                String login_id = PreferenceUtils.getInstance(getActivity()).getString("login_id");
                // The add icon is hidden on the logged-in user's own videos.
                if (login_id.equals(data.getAuthor_id() + "")) {
                    gzim.setVisibility(View.GONE);
                } else {
                    gzim.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    public int getAuthorId() {
        // Returns the author of the video at mCurrentPosition. The -1 branch is taken only when
        // that list slot holds null.
        RecommendResult.DataBeanX.DataBean dataBean = mVideoList.get(mCurrentPosition);
        if (dataBean != null) {
            return dataBean.getAuthor_id();
        }
        return -1;
    }

    @Override
    public void onTabUnSelect(int position) {                //fragment不可见了
        // Clearing isVisibleToUser stops startPlay, REFRESH_FEED and onResume from starting
        // playback while another tab is shown. The play icon marks the video as paused.
        isVisibleToUser = false;
        if (mCurrentVideoView != null) {
            mCurrentVideoView.pause();
            controller.getIvPlay().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabSelect(int position) {                //fragment可见了
        isVisibleToUser = true;
        // Restores the navigation state last set on this tab: hidden if the controller hid it,
        // shown otherwise.
        if (TabNavigation) {              //显示底部导航栏
            HomeTabFragment parentFragment = (HomeTabFragment) getParentFragment();
            parentFragment.magicIndicator.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new BottomTabEvent(View.VISIBLE));
        } else {                           //隐藏底部导航栏
            HomeTabFragment parentFragment = (HomeTabFragment) getParentFragment();
            parentFragment.magicIndicator.setVisibility(View.GONE);
            EventBus.getDefault().post(new BottomTabEvent(View.GONE));
        }
        // On the first video, the page is started afresh through startPlay, which also covers a
        // tab that has not played anything yet. On any other page, the paused video resumes and
        // its play icon is hidden.
        if (mCurrentPosition == 0 && mVideoList.size() > 0) {
            startPlay(mCurrentPosition);
        } else {
            if (mCurrentVideoView != null) {
                mCurrentVideoView.resume();
                controller.getIvPlay().setVisibility(View.GONE);
            }
        }
        // Lets the activity's pager be swiped again while this tab is shown.
        MainTabActivity activity = (MainTabActivity) getActivity();
        activity.viewPager.setSlide(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when this tab is the one shown, so coming back to the activity does not
        // play a video behind another tab.
        if (isVisibleToUser) {                                  //界面显示则视频继续
            if (mCurrentVideoView != null) {
                mCurrentVideoView.resume();
                controller.getIvPlay().setVisibility(View.GONE);
                isVisibleToUser = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isVisibleToUser keeps its value, so onResume plays the video again when this tab is
        // still the one shown.
        if (mCurrentVideoView != null) {
            mCurrentVideoView.pause();
            controller.getIvPlay().setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending preloads and stops receiving events once the fragment is destroyed.
        mPreloadManager.removeAllPreloadTask();
        EventBus.getDefault().unregister(this);
    }


}
