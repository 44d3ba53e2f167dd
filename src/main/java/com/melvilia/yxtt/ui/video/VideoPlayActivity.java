/*
 * Shows a vertical, full-screen list of videos that plays only the page on screen and loads more
 * pages from the server as the user nears the end. A sticky PLAY_VIDEO_LIST event, received once
 * the activity registers with EventBus, supplies the first videos, the list type, the next page to
 * request, the start position and an id whose meaning depends on the type. The type then picks
 * which request initData sends and whether pull-to-refresh is allowed. startPlay finds the
 * attached page for a position, moves the single player onto it and wires that page's controller
 * buttons to the like, follow, comment and share handlers. Like, follow, comment and share changes
 * travel as EventBus events, and each handler writes them into mVideoList and then redraws every
 * attached page, so a video or author looks the same on each page.
 */
package com.melvilia.yxtt.ui.video;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.ExpressBean;
import com.melvilia.yxtt.common.entity.FabulousBean;
import com.melvilia.yxtt.common.entity.MatchBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.ViewUtils;
import com.melvilia.yxtt.common.utils.video.PreloadManager;
import com.melvilia.yxtt.common.utils.video.VerticalViewPager;
import com.melvilia.yxtt.common.utils.video.VideoPlayAdapter;
import com.melvilia.yxtt.common.utils.video.VideoPlayTockContorller;
import com.melvilia.yxtt.ui.API.FindApi;
import com.melvilia.yxtt.ui.API.HottestApi;
import com.melvilia.yxtt.ui.API.NewestApi;
import com.melvilia.yxtt.ui.API.RecommendApi;
import com.melvilia.yxtt.ui.API.TaLikeListApi;
import com.melvilia.yxtt.ui.API.TaWorkListApi;
import com.melvilia.yxtt.ui.find.FindDetailsActivity;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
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

/**
 * Holds the video list, the one active player and the paging state; mVideoList is shared by the
 * adapter, the event handlers and every click handler, and all of them index it by pager position.
 */
public class VideoPlayActivity extends BaseCompatActivity {

    /**
     * Next page to request: the sticky event sets its first value, AddVideoData adds one after
     * each page that brings videos, and a refresh resets it to 1.
     */
    private int page =1;
    /**
     * Passed to the comment popup; set only for type 0 and only when the event's fifth value is
     * above 0, otherwise it stays 0.
     */
    private int from_comment_id = 0;
    /**
     * Id sent with the type 1, 3, 5 and 6 requests; the sticky event sets it only for those types,
     * so it stays 0 for the rest.
     */
    private int other_id = 0;
    @BindView(R.id.VideoViewpager)
    VerticalViewPager VideoViewpager;
    /**
     * The same list object is given to VideoPlayAdapter, so any change here must be followed by
     * notifyDataSetChanged before the pager shows it.
     */
    private List<RecommendResult.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    /**
     * The one VideoView that plays; startPlay releases the old one before taking a new one, and
     * the lifecycle methods pause, resume and release it. It is null until startPlay's runnable
     * first finds its page.
     */
    private VideoView mCurrentVideoView;
    /**
     * Controller of the page that is playing; the seek bar handlers use it and ImAddGz captures
     * it.
     */
    private VideoPlayTockContorller controller;
    /**
     * List type from the sticky event: it chooses the request in initData, and for 0, 7, 8, 9, 10
     * and 15 it turns pull-to-refresh off. A type with no case in initData never loads more pages.
     */
    private int type =0;

    //预加载相关代码
    private PreloadManager preloadManager;
    /**
     * Page the pager shows; it can run ahead of mPlayingPosition while a swipe settles or before
     * startPlay's posted runnable has run.
     */
    private int mCurrentPosition;
    /**
     * True when the last scroll went to a lower position than the playing one; it is passed to
     * PreloadManager as the scroll direction.
     */
    private boolean mIsReverseScroll;

    private VideoPlayAdapter mAdapter;
    /**
     * Position whose page holds mCurrentVideoView; onPageSelected skips startPlay when the new
     * position equals it.
     */
    private int mPlayingPosition;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @Override
    public int getLayoutId() {
        // EventBus throws if the same object registers twice, hence the check. Registering
        // delivers any sticky PLAY_VIDEO_LIST event already posted, which fills type, mVideoList,
        // page and mCurrentPosition; initView reads these.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.video_play_activity;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(this,0);
        // Keeps four pages on each side of the current one built. Only built pages are children of
        // the pager, so only they can be found by startPlay and redrawn by VideoLive, VideoComment
        // and StateFollow.
        VideoViewpager.setOffscreenPageLimit(4);
        if(type==0||type==7||type==8||type==9||type==10||type==15){
            //这些类型不支持下拉刷新
            VideoPlaySrl.setEnableRefresh(false);
        }else {
            // Other types allow pull-to-refresh only when opened on the first video. For example,
            // type 1 at position 0 can refresh, but at position 3 it cannot; onPageSelected
            // re-applies this rule as the user swipes.
            if(mCurrentPosition > 0){
                VideoPlaySrl.setEnableRefresh(false);
            }else {
                VideoPlaySrl.setEnableRefresh(true);
            }
        }

        // The adapter shares mVideoList, which may already hold the sticky event's videos, so the
        // first pages draw without a request.
        mAdapter = new VideoPlayAdapter(mVideoList);
        VideoViewpager.setAdapter(mAdapter);

        VideoViewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);//隐藏阴影效果

        // Play does not start here; initListener posts startPlay for this position once the pages
        // are laid out.
        VideoViewpager.setCurrentItem(mCurrentPosition);//当前播放视频的位置
    }

    @Override
    public void initData() {
        // Each case requests the current page, stops both the refresh and load-more spinners, and
        // on an OK reply appends the videos through AddVideoData. Types with no case (0, 7 to 10,
        // 15 and any other) send nothing.
        switch (type){
            case 1://TA作品列表
                new TaWorkListApi().TaWorkListApi(other_id, page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        // A reply that is not OK adds nothing and leaves page unchanged, so the
                        // next call requests the same page again.
                        if (JSONUtils.isResponseOK(response)){
                            RecommendResult result = JSONUtils.fromJsonObject(response,RecommendResult.class);
                            List<RecommendResult.DataBeanX.DataBean> data = result.getData().getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 2:  //我的作品列表
                new TaWorkListApi().MyWorkListApi(page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)){
                            RecommendResult result = JSONUtils.fromJsonObject(response,RecommendResult.class);
                            List<RecommendResult.DataBeanX.DataBean> data = result.getData().getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 3:  //TA点赞列表
                new TaLikeListApi().TaLikeListApi(other_id, page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)){
                            RecommendResult result = JSONUtils.fromJsonObject(response,RecommendResult.class);
                            List<RecommendResult.DataBeanX.DataBean> data = result.getData().getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 4:  //我的点赞列表
                new TaLikeListApi().MyLikeListApi(page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)){
                            RecommendResult result = JSONUtils.fromJsonObject(response,RecommendResult.class);
                            List<RecommendResult.DataBeanX.DataBean> data = result.getData().getData();
                            AddVideoData(data);
                        }
                        // The liked list is built from all of mVideoList, not only this reply, and
                        // is posted even when the reply was not OK. page is read after
                        // AddVideoData, so after a first page with videos it is already 2.
                        List<RecommendResult.DataBeanX.DataBean> Likelist = new ArrayList<>();
                        for (int i = 0; i < mVideoList.size(); i++) {
                            if(mVideoList.get(i).getIs_like()==1){
                                Likelist.add(mVideoList.get(i));
                            }
                        }
                        EventBus.getDefault().post(new BaseEvent(EventConstants.LIKED_VIDEOS_LOADED,Likelist,page));
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 5://最热
                new HottestApi().HottestApi(other_id, page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)){
                            RecommendResult result = JSONUtils.fromJsonObject(response,RecommendResult.class);
                            List<RecommendResult.DataBeanX.DataBean> data = result.getData().getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 6://最新
                new NewestApi().NewestApi(other_id, page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)){
                            RecommendResult result = JSONUtils.fromJsonObject(response,RecommendResult.class);
                            List<RecommendResult.DataBeanX.DataBean> data = result.getData().getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 11://热门比赛
                new FindApi().MatchHot(page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)){
                            // Match and express replies hold the video list directly under data,
                            // unlike RecommendResult's nested data.
                            MatchBean result = JSONUtils.fromJsonObject(response,MatchBean.class);
                            List<RecommendResult.DataBeanX.DataBean> data = result.getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 12://最新比赛
                new FindApi().MatchNew(page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)){
                            MatchBean result = JSONUtils.fromJsonObject(response,MatchBean.class);
                            List<RecommendResult.DataBeanX.DataBean> data = result.getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 13://今日热点
                new FindApi().TodayHot(page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)) {
                            ExpressBean expressBean = JSONUtils.fromJsonObject(response, ExpressBean.class);
                            List<RecommendResult.DataBeanX.DataBean> data = expressBean.getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;

            case 14://游天快讯
                new FindApi().YtExpress(page, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        finishSrl();
                        if (JSONUtils.isResponseOK(response)) {
                            ExpressBean expressBean = JSONUtils.fromJsonObject(response, ExpressBean.class);
                            List<RecommendResult.DataBeanX.DataBean> data = expressBean.getData();
                            AddVideoData(data);
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finishSrl();
                    }
                });
                break;
        }
    }

    /**
     * Sticky subscriber delivered on the main thread. Each branch tests the event type with its
     * own if, and each event carries its values in differently numbered data slots.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event){
        //添加视频列表
        if(event.type ==EventConstants.PLAY_VIDEO_LIST){
            // Appends rather than replaces, so videos already in the list stay; data3 and data4
            // then give the next page to request and the start position.
            List<RecommendResult.DataBeanX.DataBean> data = (List<RecommendResult.DataBeanX.DataBean>) event.getData1();
            mVideoList.addAll(data);
            type = (int) event.getData2();
            // data5 sets from_comment_id for type 0 (kept only when above 0) and other_id for
            // types 1, 3, 5 and 6; other types ignore it.
            if(type==0 || type==1 || type ==3 || type ==5 || type==6){
                if(type==0){
                    int from_id = (int) event.getData5();
                    if(from_id >0){
                        from_comment_id = (int) event.getData5();
                    }
                }else {
                    other_id =(int) event.getData5();
                }
            }
            page = (int) event.getData3();
            mCurrentPosition = (int) event.getData4();
        }
        //添加关注状态
        if(event.type ==EventConstants.FOLLOW_CHANGED){

            // ImAddGz posts this event from this activity too, so a follow made here comes back
            // through this branch and redraws every page.
            int authorId = (int) event.data1;
            int is_follow = (int) event.data2;
            StateFollow(authorId,is_follow);
        }
        //视频转发数
        if(event.type ==EventConstants.SHARE_COUNT_CHANGED){
            // Here the video id arrives as a String and is parsed, while the comment branch below
            // receives it as an int. The last argument picks the field: 1 for forwards, 2 for
            // comments.
            VideoComment(Integer.parseInt((String) event.data1), (String) event.data2,1);
        }
        //视频评论数
        if(event.type ==EventConstants.COMMENT_COUNT_CHANGED){
            VideoComment((int) event.data1, (String) event.data2,2);
        }
        //点赞取消
        if(event.type ==EventConstants.VIDEO_UNLIKED){
            // Unlike events carry the bean in data2 (data1 is the id) and like events carry it in
            // data1, matching what ImLikeVideo posts.
            VideoLive((RecommendResult.DataBeanX.DataBean) event.data2);
        }
        //视频点赞
        if(event.type ==EventConstants.VIDEO_LIKED){
            VideoLive((RecommendResult.DataBeanX.DataBean) event.data1);
        }

        if(event.type ==EventConstants.PLAYER_PROGRESS){
            // The value is set straight into the bar, so it is in the bar's own range;
            // onStopTrackingTouch converts that range back into a time.
            seekBar.setProgress((int) event.data1);
        }
        if(event.type ==EventConstants.VIDEO_DELETED){
            //删除视频
            int videoId = (int) event.data1;
            // Removes the item with that id and restarts play at the unchanged mCurrentPosition.
            // If the deleted video was on screen, the video that moved into its index starts.
            for (int i = 0; i < mVideoList.size(); i++) {
                if(mVideoList.get(i).getId() ==videoId){
                    mVideoList.remove(i);
                    mAdapter.notifyDataSetChanged();
                    startPlay(mCurrentPosition);
                }
            }
        }
        //自动播放
        if(event.type ==EventConstants.VIDEO_DISLIKED){
            int fromType = (int) event.data1;
            if(fromType !=0){
                Log.d("PlayPlayPlayPlay",mVideoList.size()+"                        "+mCurrentPosition+"1");
                // Moves to the next page unless the current one is the last; for example, with 5
                // videos at position 4 nothing happens. A fromType of 0 never advances.
                if(!(mVideoList.size() ==(mCurrentPosition+1))){
                    //自动播放
                    VideoViewpager.setCurrentItem(mCurrentPosition + 1);
                }

            }
        }


    }

    @Override
    public void initListener() {
        // There are two back buttons, and onBackLayout shows one or the other.
        BackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RightBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 滑动进度条
         */
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int ProGress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               ProGress =progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Both seek handlers act only while a video is playing; mCurrentVideoView and
                // controller are set by startPlay.
                if(mCurrentVideoView.isPlaying()){
                    controller.RunnableSeeBar();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mCurrentVideoView.isPlaying()){
                    // The seek target scales the bar fraction to the duration: a 60000 ms video
                    // with progress 250 of max 1000 seeks to 15000 ms.
                    long newPosition =  mCurrentVideoView.getDuration() * seekBar.getProgress() / seekBar.getMax();
                    mCurrentVideoView.seekTo((int) newPosition);

                    controller.setSeeBar();
                }
            }
        });

        VideoPlaySrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Because page is 1, AddVideoData clears the list before adding and starts play at
                // position 0.
                page=1;
                initData();
            }
        });

        VideoViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Direction is judged against the playing position; while the scrolled position
                // equals it, the previous direction is kept.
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
                // Applies the same refresh rule as initView to each newly selected page.
                if(type==0|| type==7|| type==8|| type==9|| type==10|| type==15){
                    //这些类型不支持下拉刷新
                    VideoPlaySrl.setEnableRefresh(false);
                }else {
                    if(mCurrentPosition ==0){
                        //刷新
                        VideoPlaySrl.setEnableRefresh(true);
                    }else {
                        VideoPlaySrl.setEnableRefresh(false);
                    }
                    // Loads the next page when four from the end or on the last video; for
                    // example, with 10 videos at index 6 or 9. A list of three videos reaches only
                    // the last-item test.
                    if(mCurrentPosition ==(mVideoList.size()-4) || mCurrentPosition ==(mVideoList.size()-1)){
                        //加载下一页
                        initData();
                    }
                }

                // Selecting the page that is already playing, as when a swipe returns, keeps the
                // player going.
                if (position == mPlayingPosition) return;
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Nothing changes while the page on screen is the one playing. Otherwise preload
                // resumes when the pager settles and pauses while it moves.
                if (mCurrentPosition == mPlayingPosition) return;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //滚动停止，开始预加载
                    preloadManager.resumePreload(mCurrentPosition, mIsReverseScroll);
                } else {
                    //正在滚动，暂停预加载，加速滚动
                    preloadManager.pausePreload(mCurrentPosition, mIsReverseScroll);
                }
            }
        });

        // Posted so the pages exist when startPlay looks for them. preloadManager is set on the
        // next line, before this runnable runs, and startPlay needs it for getPlayUrl.
        VideoViewpager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(mCurrentPosition);
            }
        });
        preloadManager = PreloadManager.getInstance(this);

    }

    //播放视频
    private void startPlay(int position) {
       // Posted again so a page just added by notifyDataSetChanged or setCurrentItem is laid out
       // before the search. Pager children are not in position order, so each holder's index is
       // checked.
       VideoViewpager.post(new Runnable() {
           @Override
           public void run() {
               int count = VideoViewpager.getChildCount();
               for (int i = 0; i < count; i++) {
                   View itemView = VideoViewpager.getChildAt(i);
                   VideoPlayAdapter.ViewHolder viewHolder = (VideoPlayAdapter.ViewHolder) itemView.getTag();
                   // If no attached page has this index, nothing happens and mPlayingPosition
                   // keeps its old value.
                   if (viewHolder.indeox != position) {
                       continue;
                   }
                   // Only one player runs at a time: the previous one is released before the new
                   // page starts.
                   if (mCurrentVideoView != null) mCurrentVideoView.release();
                   VideoView videoView = itemView.findViewById(R.id.video_view);
                   RecommendResult.DataBeanX.DataBean videoItem = mVideoList.get(position);
                   // The URL goes through PreloadManager so that a preloaded copy can be played.
                   videoView.setUrl(preloadManager.getPlayUrl(videoItem.getPlay_url()));
                   videoView.start();
                   controller = viewHolder.mTikTokController;
                   // Buttons are wired only on the page that plays, and again each time a page
                   // starts.
                   BtListener(controller);
                   mCurrentVideoView = videoView;
                   mPlayingPosition = position;
                   break;
               }
           }
       });
    }


    /**
     * 视频所有按钮监听
     * @param tikTokController
     */
    private void BtListener(VideoPlayTockContorller tikTokController) {
        // Every handler below acts either on the video at mCurrentPosition or on the ids the
        // controller passes in.
        tikTokController.setOnVideoClickListener(new VideoPlayTockContorller.OnVideoClickListener() {
            @Override
            public void onAddVideoLike(int videoId, int isLike) {
                //点赞
                ImLikeVideo(videoId,isLike);
            }
            @Override
            public void onTaHame() {
                //TA主页
                //判断是否登陆
                if (!UserInfo.getInstance().isLogin()) {
                    GeneralMethod.JudgementLanding(getActivity());
                    return;
                }
                String login_id = PreferenceUtils.getInstance(getActivity()).getString("login_id");
                int AuthorId = mVideoList.get(mCurrentPosition).getAuthor_id();//获取作者有id
                // The author is read from the video at mCurrentPosition and compared with the
                // stored login id as text. Tapping one's own avatar closes the player instead of
                // opening a profile.
                if(login_id.equals(AuthorId+"")){
                    //我的主页
                    finish();
                }else {
                    //TA主页
                    TaHomenActivity.launch(getActivity(),AuthorId);
                }
            }
            @Override
            public void onGameIcon(int cateId) {
                //游戏类别
                FindDetailsActivity.launch(getActivity(),cateId);
            }
            @Override
            public void onAddImGz(int authorId,int type) {
                //是否关注
                //判断是否登陆
                if (!UserInfo.getInstance().isLogin()) {
                    GeneralMethod.JudgementLanding(getActivity());
                    return;
                }
                ImAddGz(authorId,type);
            }
            @Override
            public void onVideoComment() {
                //评论通知
               if(!ButtonUtils.isClickAllowed()){
                   return;
               }
                XPopup.Builder builder = new XPopup.Builder(getActivity()).moveUpToKeyboard(false).hasShadowBg(false);
                // Passes the current video's id and comment count along with from_comment_id,
                // which is 0 unless it was set for type 0.
                CommentPopup commentPopup = new CommentPopup(getActivity(),mVideoList.get(mCurrentPosition).getId(),from_comment_id,mVideoList.get(mCurrentPosition).getComment_count());
                builder.asCustom(commentPopup).show();

            }
            @Override
            public void onVideoShare(int videoId,int authorId) {
                //视频分享
                if(!ButtonUtils.isClickAllowed()){
                    return;
                }
                new XPopup.Builder(getActivity()).
                        hasShadowBg(false).
                        asCustom(new VideoShareDialog(getActivity(),videoId,authorId,type))
                        .show();
            }
            @Override
            public void onTvVideoLike(int videoId,int type) {
                //点赞
               ImLikeVideo(videoId,type);
            }
            @Override
            public void onBackLayout(int state) {
                // State 0 shows the left back button and the seek bar; any other value shows the
                // right back button and hides the bar.
                if(state==0){
                    BackLayout.setVisibility(View.VISIBLE);
                    RightBackLayout.setVisibility(View.GONE);
                    seekBar.setVisibility(View.VISIBLE);
                }else {
                    RightBackLayout.setVisibility(View.VISIBLE);
                    BackLayout.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                }
            }

        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // pause and resume skip the call while no page has started playing yet.
        if (mCurrentVideoView != null) {
            mCurrentVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCurrentVideoView != null) {
            mCurrentVideoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and drops preload tasks; unregistering here pairs with the
        // registration in getLayoutId.
        if (mCurrentVideoView != null) {
            mCurrentVideoView.release();
        }
        if (preloadManager != null) {
            preloadManager.removeAllPreloadTask();
        }
        EventBus.getDefault().unregister(this);
    }
    @BindView(R.id.back_layout)
    RelativeLayout BackLayout;
    @BindView(R.id.right_back_layout)
    RelativeLayout RightBackLayout;
    @BindView(R.id.VideoPlaySrl)
    SmartRefreshLayout VideoPlaySrl;

    /**
     * 添加视频数据
     * @param data
     */
    private void AddVideoData(List<RecommendResult.DataBeanX.DataBean> data) {
        // A null or empty page ends loading with no-more-data and leaves page unchanged.
        if(data ==null || data.size()==0){
            VideoPlaySrl.finishLoadMoreWithNoMoreData();
            return;
        }
        // A first page replaces the list: the old player is released and mVideoList is cleared
        // before the new videos are added.
        if (page == 1) {
            //是第一页
            if (mCurrentVideoView != null) mCurrentVideoView.release();
            mVideoList.clear();
        }
        mVideoList.addAll(data);
        mAdapter.notifyDataSetChanged();
        //第一页时从头开始播放
        if (page == 1) {
            // Starts from position 0 after the adapter has redrawn; startPlay posts once more.
            VideoViewpager.post(new Runnable() {
                @Override
                public void run() {
                    startPlay(0);
                }
            });

        }
        // For example, if a refresh brings 10 videos on page 1, the list then holds those 10 and
        // the next request asks for page 2.
        page ++;
    }

    private void finishSrl(){
        // Both indicators are stopped because the same callbacks serve refresh and load-more.
        VideoPlaySrl.finishRefresh();
        VideoPlaySrl.finishLoadMore();
    }

    /**
     * 关注
     * @param author_id
     * @param type
     */
    private void ImAddGz(int author_id, int type) {
        // When ButtonUtils refuses the click, no request is sent.
        if(!ButtonUtils.isClickAllowed()){
            return;
        }
        // The video and page followed from, kept for the answer: the user may have swiped on.
        RecommendResult.DataBeanX.DataBean video = mVideoList.get(mCurrentPosition);
        VideoPlayTockContorller followed = controller;
        new RecommendApi().follow(String.valueOf(author_id), type, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if(JSONUtils.isResponseOK(response)){
                    ToastUtils.showShort("关注成功");
                    EventApiUtlis.follow_success();

                    // The event always reports state 1, whatever type was sent. It reaches this
                    // activity's StateFollow, which marks every video by this author as followed
                    // and redraws the pages.
                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED,author_id,1));

                    video.setIs_follow(1);//作者进行关注
                    ViewUtils.followAnimation(followed.getGzIm());
                }else {
                    // A reply that is not OK shows the server's message and changes no state.
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }

            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);

            }
        });

    }

    /**
     * Set while a like request is in flight so further taps are ignored; cleared on both success
     * and failure.
     */
    private boolean isRequestingLike = false; // 避免重复请求
    /**
     * 点赞
     * @param videoId
     * @param type
     */
    private void ImLikeVideo(int videoId, int type) {
        //判断是否登陆
        if (!UserInfo.getInstance().isLogin()) {
            GeneralMethod.JudgementLanding(getActivity());
            return;
        }
        //监听是否快速点击
        if(!ButtonUtils.isClickAllowed()){
            return;
        }
        RecommendResult.DataBeanX.DataBean video = mVideoList.get(mCurrentPosition);
        // A like (type 1) on a video already liked sends nothing, while an unlike is always sent.
        if( type ==1 && video.getIs_like() ==1){
            // 已经点同,不用在点赞
            return;
        }

        if (!isRequestingLike) {
            isRequestingLike = true; // 正在请求
            new RecommendApi().like(videoId, type, new OkHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    FabulousBean fabulousBean = JSONUtils.fromJsonObject(response, FabulousBean.class);
                    // The result is written to the item that was tapped, even if the user has
                    // swiped on by then, then broadcast so every page showing that video id is
                    // redrawn.
                    if(fabulousBean!=null && fabulousBean.getStatus_code()==200){
                        // Type 1 marks the video liked and any other type marks it unliked. In
                        // both cases the count comes from the server reply, not a local plus or
                        // minus one.
                        if(type==1){
                            //在视频点赞只是单个点赞
                            video.setIs_like(1);
                            video.setLike_count(fabulousBean.getData().getVideo_like_count());
                            EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_LIKED,video));
                        }else {
                            video.setIs_like(0);
                            video.setLike_count(fabulousBean.getData().getVideo_like_count());
                            EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_UNLIKED, video.getId(),video));
                        }
                    }else {
                        // A reply without status 200 shows its "message" field; a reply that is
                        // not JSON, or lacks that field, only prints the stack trace.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");

                            ToastUtils.showLong(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    isRequestingLike=false;
                }

                @Override
                public void onFailure(String s, String s1) {
                    // On failure nothing is shown; only the guard is cleared so the user can tap
                    // again.
                    isRequestingLike = false;
                }
            });
        }
    }

    /**
     * 点赞数量
     * @param data
     */
    private void VideoLive(RecommendResult.DataBeanX.DataBean data) {
        // Every list item with that id is updated, not just the first.
        for (int i = 0; i < mVideoList.size(); i++) {
            RecommendResult.DataBeanX.DataBean video = mVideoList.get(i);
            if(video.getId() == data.getId()){
                video.setLike_count(data.getLike_count());
                video.setIs_like(data.getIs_like());
            }
        }
        // Each attached page is redrawn from the bean its controller holds, so one event updates
        // the like icon and count on all built pages.
        int count = VideoViewpager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = VideoViewpager.getChildAt(i);
            VideoPlayAdapter.ViewHolder viewHolder = (VideoPlayAdapter.ViewHolder) itemView.getTag();
            TextView tvVideoLike = viewHolder.mTikTokController.getLikeTv();
            RecommendResult.DataBeanX.DataBean videoItem = viewHolder.mTikTokController.getData();
            if(videoItem.getIs_like() ==1){
                ViewUtils.setTextViewDrawableTop(tvVideoLike,R.mipmap.like);
            }else {
                ViewUtils.setTextViewDrawableTop(tvVideoLike,R.mipmap.no_like);
            }
            tvVideoLike.setText(videoItem.getLike_count());
        }
    }

    /**
     * 评论、转发数量
     * @param id
     * @param data
     * @param type
     */
    private void VideoComment(int id,String data,int type) {

        // Type 1 writes the forward count and any other type the comment count, on every item with
        // that id.
        for (int i = 0; i < mVideoList.size(); i++) {
            if(mVideoList.get(i).getId()==id){
                RecommendResult.DataBeanX.DataBean video = mVideoList.get(i);
                if(type==1){
                    video.setForwarded_count(data);
                }else {
                    video.setComment_count(data);
                }
            }
        }
        // Both counts are rewritten on every attached page from its controller's bean.
        int count = VideoViewpager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = VideoViewpager.getChildAt(i);
            VideoPlayAdapter.ViewHolder viewHolder = (VideoPlayAdapter.ViewHolder) itemView.getTag();
            TextView tvVideoComment = viewHolder.mTikTokController.getCommentTv();
            TextView tvVideoShare = viewHolder.mTikTokController.getShareTv();
            RecommendResult.DataBeanX.DataBean videoItem = viewHolder.mTikTokController.getData();
            tvVideoComment.setText(videoItem.getComment_count());
            tvVideoShare.setText(videoItem.getForwarded_count());
        }
    }

    /**
     * 关注状态
     * @param authorId
     * @param is_follow
     */
    private void StateFollow(int authorId,int is_follow) {

        // Any is_follow other than 1 is stored as 0, so 2 becomes 0; videos by other authors are
        // left alone.
        for (int i = 0; i < mVideoList.size(); i++) {
            RecommendResult.DataBeanX.DataBean data = mVideoList.get(i);
            if(authorId==data.getAuthor_id()){
                if(is_follow!=data.getIs_follow()){
                    if(is_follow==1){
                        data.setIs_follow(1);
                    }else {
                        data.setIs_follow(0);
                    }
                }
            }
        }
        int count = VideoViewpager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = VideoViewpager.getChildAt(i);
            VideoPlayAdapter.ViewHolder viewHolder = (VideoPlayAdapter.ViewHolder) itemView.getTag();
            ImageView ivVideoGz = viewHolder.mTikTokController.getGzIm();
            RecommendResult.DataBeanX.DataBean videoItem = viewHolder.mTikTokController.getData();

            // Followed pages play the follow animation on their icon.
            if(videoItem.getIs_follow() ==1){
                ViewUtils.followAnimation(ivVideoGz);
            }else {
                // A page not followed resets the icon's visibility, scale and alpha that the
                // follow animation may have changed. The icon stays hidden when the page's author
                // is the logged-in user.
                ivVideoGz.setVisibility(View.VISIBLE);
                ivVideoGz.setScaleX(1);
                ivVideoGz.setScaleY(1);
                ivVideoGz.setAlpha(1.0f);
                ivVideoGz.setImageResource(R.mipmap.recommend_add_icon);
                String login_id = PreferenceUtils.getInstance(getActivity()).getString("login_id");
                if(login_id.equals(videoItem.getAuthor_id()+"")){
                    ivVideoGz.setVisibility(View.GONE);
                }else {
                    ivVideoGz.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
