/*
 * Drives the overlay of one feed video on top of a player: it looks up the overlay views from its
 * layout, fills them from the item given to setData, and changes them as the player moves between
 * states. Idle resets the overlay to portrait defaults, prepared reports a play count to the
 * server, playing starts the repeating progress update, and pause or error stops it. Each progress
 * tick posts a per-mille value on EventBus and moves the vertical seek bar and time labels. Taps
 * are handed to an OnTikTokClickListener set by the host. The Rotation field switches between a
 * portrait layout and a 90-degree full-screen layout whose controls hide themselves on a Handler
 * delay and RxJava timers.
 */
package com.melvilia.yxtt.common.utils.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.StatusView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.ViewUtils;
import com.melvilia.yxtt.common.utils.view.LoveView;
import com.melvilia.yxtt.common.utils.view.VerticalSeekBar;
import com.melvilia.yxtt.ui.API.API;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TikTokController extends BaseVideoController<MediaPlayerControl> implements View.OnClickListener {

    private ImageView thumb;//背景图片
    private ImageView mIvPlay;//播放按钮
    private LoveView recommmend_lv;//喜爱按钮
    private RoundedImageView home_page_im;//作者头像
    private ImageView home_page_im_gz;//关注按钮
    private TextView nickname_tv;//昵称
    private TextView title_tv;//标题
    private TextView recommend_item_like;//点赞
    private RoundedImageView home_game_icon;//游戏icon
    private RelativeLayout rl_rotate_eye;//旋转眼睛布局
    private ImageView change_rotate;//旋转按钮
    private ImageView eye_iv;//眼睛按钮
    private LinearLayout right_layout;//右边布局
    private RelativeLayout word_layout;//文字布局
    private TextView comment_tv;//评论
    private TextView share_tv;//分享

    private ImageView exit_full_screen_iv;//退出全屏按钮
    private LinearLayout bottom_container;//底部布局
    private TextView curr_time;//当前播放时间
    private TextView total_time;//总时间
    /**
     * Its progress maps linearly onto the video: progress p out of getMax() stands for duration *
     * p / getMax() milliseconds.
     */
    private VerticalSeekBar erticalSeekBar;

    /**
     * The feed entry shown by this controller; initViewData, the play-count report and the click
     * handlers all read it.
     */
    private RecommendResult.DataBeanX.DataBean item;
    private StatusView mStatusView;
    /**
     * Used only to post and cancel autoHideRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Only 0 and 90 are ever assigned; 90 means the video is rotated and scaled to fill the view.
     */
    private int Rotation = 0;//0为竖屏

    /**
     * May be null; every call through it is guarded by a null check.
     */
    private OnTikTokClickListener onTikTokClickListener;


    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // The ids looked up in initView must exist in this layout.
        return R.layout.layout_tiktok_controller;
    }

    /**
     * 在此添加一些控制器逻辑。
     */
    @Override
    protected void initView() {
        super.initView();
        // Only the nine views given this class as click listener below reach onClick; the
        // thumbnail, play icon, nickname and title get no listener here.
        thumb = mControllerView.findViewById(R.id.iv_thumb);
        mIvPlay= mControllerView.findViewById(R.id.play_iv);
        recommmend_lv = mControllerView.findViewById(R.id.recommmend_lv);
        home_page_im = mControllerView.findViewById(R.id.home_page_im);
        home_page_im_gz = mControllerView.findViewById(R.id.home_page_im_gz);
        nickname_tv = mControllerView.findViewById(R.id.nickname_tv);
        title_tv = mControllerView.findViewById(R.id.title_tv);
        recommend_item_like = mControllerView.findViewById(R.id.recommend_item_like);
        home_game_icon = mControllerView.findViewById(R.id.home_game_icon);
        rl_rotate_eye = mControllerView.findViewById(R.id.rl_rotate_eye);
        change_rotate = mControllerView.findViewById(R.id.change_rotate);
        eye_iv = mControllerView.findViewById(R.id.eye_iv);
        right_layout = mControllerView.findViewById(R.id.right_layout);
        word_layout = mControllerView.findViewById(R.id.word_layout);
        comment_tv = mControllerView.findViewById(R.id.comment_tv);
        share_tv = mControllerView.findViewById(R.id.share_tv);
        exit_full_screen_iv = mControllerView.findViewById(R.id.exit_full_screen_iv);
        bottom_container = mControllerView.findViewById(R.id.bottom_container);
        curr_time = mControllerView.findViewById(R.id.curr_time);
        total_time = mControllerView.findViewById(R.id.total_time);
        erticalSeekBar = mControllerView.findViewById(R.id.erticalSeekBar);
        change_rotate.setOnClickListener(this);
        exit_full_screen_iv.setOnClickListener(this);
        eye_iv.setOnClickListener(this);
        home_page_im.setOnClickListener(this);
        home_game_icon.setOnClickListener(this);
        home_page_im_gz.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        share_tv.setOnClickListener(this);
        recommend_item_like.setOnClickListener(this);
        // Must exist before setMediaPlayer, which attaches the player to it.
        mStatusView = new StatusView(getContext());

        // Wires the love view and the seek bar, so it has to run after the lookups above.
        initListener();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        //因为StatusView需要和MediaPlayer交互，所以需要在此处将mMediaPlayer赋给它
        mStatusView.attachMediaPlayer(mMediaPlayer);
    }

    /**
     * 是否显示移动网络提示
     */
    @Override
    public boolean showNetWarning() {
        // Always false, so hideNetWarning only has to dismiss the status view.
        return false;
    }

    @Override
    public void hideNetWarning() {
        mStatusView.dismiss();
    }

    @Override
    public void setPlayState(int playState) {
        // The base class handles the state first; the switch then adjusts this overlay.
        super.setPlayState(playState);
        switch (playState) {
            case VideoView.STATE_IDLE:
                L.e("STATE_IDLE " + hashCode());
                // Rebinds the overlay to the current item, then posts progress 0 so listeners of
                // the feed progress event start from empty.
                initViewData();
                thumb.setVisibility(View.VISIBLE);
                mIvPlay.setVisibility(View.GONE);
                mStatusView.dismiss();
                EventBus.getDefault().post(new BaseEvent(EventConstants.FEED_PLAY_PROGRESS, 0));
                break;
            case VideoView.STATE_PLAYING:
                mIvPlay.setVisibility(View.GONE);
                thumb.setVisibility(View.GONE);
                // Starts the base class's repeating progress update, which ends up in setProgress.
                post(mShowProgress);
                break;
            case VideoView.STATE_PAUSED:
                mIvPlay.setVisibility(View.VISIBLE);
                mIvPlay.setSelected(false);
                // Stops progress updates and events while paused; playing posts it again.
                removeCallbacks(mShowProgress);
                break;
            case VideoView.STATE_PREPARED:
                // The thumbnail stays over the video until the playing state hides it.
                thumb.setVisibility(View.VISIBLE);
                mIvPlay.setVisibility(View.GONE);
                // Each start prepares the player once, so the play count is reported once per
                // start and not again on a resume after a pause.
                VideoPlay(item.getId());
                break;
            case VideoView.STATE_ERROR:
                ToastUtils.showLong("出了点小问题，请稍后重试");
                removeCallbacks(mShowProgress);
                mStatusView.showErrorView(this);
                // Same zero-progress event as idle, so listeners do not keep a stale position
                // after an error.
                EventBus.getDefault().post(new BaseEvent(EventConstants.FEED_PLAY_PROGRESS, 0));
                break;
        }
    }


    /**
     * Sends the play-count request without waiting; both callbacks are empty, so neither the
     * result nor a failure changes anything here.
     */
    private void VideoPlay(int id) {
        new API().IncPlayCount(id, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });

    }

    /**
     * Puts the overlay back in portrait mode for the current item: it cancels a pending auto-hide,
     * resets Rotation and the eye icon, picks the scale mode, and sets the like, share, comment
     * and follow views.
     */
    private void initViewData() {
        if (onTikTokClickListener != null) {
            onTikTokClickListener.onShowNavigationBar();
        }
        if (autoHideRunnable != null) {
            handler.removeCallbacks(autoHideRunnable);
        }
        Rotation = 0;
        eye_iv.setImageResource(R.mipmap.video_eye_close);
        // is_horizontal 0 gives a portrait video: center-crop scaling and the eye button; any
        // other value gives default scaling and the rotate button.
        if (item.getIs_horizontal() == 0) {
            ScreenSet(1);
            change_rotate.setVisibility(View.GONE);
            eye_iv.setVisibility(View.VISIBLE);
        } else {
            change_rotate.setVisibility(View.VISIBLE);
            eye_iv.setVisibility(View.GONE);
            ScreenSet(2);
        }
        // is_like 1 shows the filled like icon; any other value shows the empty one.
        if (item.getIs_like() == 1) {
            ViewUtils.setTextViewDrawableTop(recommend_item_like, R.mipmap.like);
        } else {
            ViewUtils.setTextViewDrawableTop(recommend_item_like, R.mipmap.no_like);
        }
        recommend_item_like.setText(item.getLike_count());
        share_tv.setText(item.getForwarded_count());
        comment_tv.setText(item.getComment_count());

        String login_id = PreferenceUtils.getInstance(getContext()).getString("login_id");

        // The follow button shows only when the item is not followed and its author is not the
        // logged-in user; before it is shown, its scale, alpha and icon are restored to full size,
        // full opacity and the add icon.
        if (item.getIs_follow() == 1) {//是否关注
            home_page_im_gz.setVisibility(View.GONE);
        } else {
            home_page_im_gz.setVisibility(View.VISIBLE);
            home_page_im_gz.setScaleX(1.0f);
            home_page_im_gz.setScaleY(1.0f);
            home_page_im_gz.setAlpha(1.0f);
            home_page_im_gz.setImageResource(R.mipmap.recommend_add_icon);

            // The stored login id is a string, so the numeric author id is turned into text to
            // compare: author 42 matches login_id "42".
            if (login_id.equals(item.getAuthor_id() + "")) {
                home_page_im_gz.setVisibility(View.GONE);
            } else {
                home_page_im_gz.setVisibility(View.VISIBLE);
            }
        }
        // Portrait layout: side panel and text shown, full-screen exit button and bottom bar
        // hidden.
        right_layout.setVisibility(View.VISIBLE);
        word_layout.setVisibility(View.VISIBLE);
        exit_full_screen_iv.setVisibility(View.GONE);
        bottom_container.setVisibility(View.GONE);
    }

    private void initListener() {
        //视屏喜爱按钮点击切换事件
        recommmend_lv.setOnRecommendClickListener(new LoveView.OnRecommendClickListener() {
            @Override
            public void onDoubleClickListener(View view) {
                // A double tap always sends 1 and never toggles the like off, unlike the like text
                // click.
                if (onTikTokClickListener != null) {
                    onTikTokClickListener.onAddVideoLike(item.getId(), 1);
                }

            }

            @Override
            public void onSigleClickListner(View view) {
                // mIvPlay is gone while playing and visible while paused. A tap while playing in
                // rotated mode brings the side panels back and hides the bottom bar; a tap while
                // paused in rotated mode hides them again and shows the bottom bar for two
                // seconds.
                if (mIvPlay.getVisibility() == View.GONE) {
                    if (Rotation == 90) {
                        exit_full_screen_iv.setVisibility(View.GONE);
                        word_layout.setVisibility(View.VISIBLE);
                        right_layout.setVisibility(View.VISIBLE);
                        change_rotate.setVisibility(View.VISIBLE);
                        bottom_container.setVisibility(View.GONE);
                    }

                } else {
                    if (Rotation == 90) {
                        if (autoHideRunnable != null) {
                            handler.removeCallbacks(autoHideRunnable);
                        }
                        word_layout.setVisibility(View.GONE);
                        right_layout.setVisibility(View.GONE);
                        change_rotate.setVisibility(View.GONE);
                        exit_full_screen_iv.setVisibility(View.VISIBLE);
                        bottom_container.setVisibility(View.VISIBLE);


                        // The subscription is not kept, so each tap starts its own timer, and each
                        // one hides the bar two seconds after it started.
                        Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        exit_full_screen_iv.setVisibility(View.GONE);
                                        bottom_container.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
                // Runs on every single tap whatever the rotation, so the tap always toggles play
                // and pause.
                doPauseResume();
            }
        });
        erticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the time the thumb points at without seeking: duration 60000 ms, progress
                // 500 and max 1000 give 30000 ms. The multiplication is done in long.
                long duration = mMediaPlayer.getDuration();
                long newPosition = (duration * progress) / erticalSeekBar.getMax();
                if (curr_time != null)
                    curr_time.setText(stringForTime((int) newPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //滚动时,应当暂停后台定时器
                removeCallbacks(mShowProgress);
                // The auto-hide is held off too while the user drags.
                removeCallbacks(mFadeOut);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The real seek happens only on release, using the same mapping as the preview,
                // and then the progress updates started in onStartTrackingTouch's counterpart
                // restart.
                long duration = mMediaPlayer.getDuration();
                long newPosition = (duration * seekBar.getProgress()) / erticalSeekBar.getMax();
                mMediaPlayer.seekTo((int) newPosition);
                post(mShowProgress);
            }
        });

    }

    /**
     * 1 is center crop for portrait items, 2 the default scale for horizontal items in portrait
     * mode, and 3 fills the view when rotated 90 degrees; any other value leaves the scale
     * unchanged.
     */
    private void ScreenSet(int type) {
        switch (type) {
            case 1:
                mMediaPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                break;
            case 2:
                mMediaPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

                break;
            case 3:
                mMediaPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
                break;
        }
    }

    /**
     * Posted three seconds after rotating to 90 degrees: it hides the text, side panel and rotate
     * button, asks the host to hide the navigation bar, and shows the exit button and bottom bar,
     * which a two-second timer then hides so only the video is left.
     */
    private Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            word_layout.setVisibility(View.GONE);
            right_layout.setVisibility(View.GONE);
            change_rotate.setVisibility(View.GONE);
            exit_full_screen_iv.setVisibility(View.VISIBLE);
            bottom_container.setVisibility(View.VISIBLE);
            if (onTikTokClickListener != null) {
                onTikTokClickListener.onHideNavigationBar();
            }

            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            exit_full_screen_iv.setVisibility(View.GONE);
                            bottom_container.setVisibility(View.GONE);
                        }
                    });
        }
    };

    public void setOnTikTokClickListener(OnTikTokClickListener onTikTokClickListener) {
        this.onTikTokClickListener = onTikTokClickListener;
    }

    @Override
    public void onClick(View v) {
        // Each case below except the three layout cases forwards to the listener with values taken
        // from item.
        switch (v.getId()) {
            case R.id.exit_full_screen_iv:
                if (onTikTokClickListener != null) {
                    onTikTokClickListener.onShowNavigationBar();
                }
                // Returns to portrait mode with the default scale, the same scale used for
                // horizontal items.
                mMediaPlayer.setRotation(0);
                ScreenSet(2);
                Rotation = 0;
                right_layout.setVisibility(View.VISIBLE);
                word_layout.setVisibility(View.VISIBLE);
                change_rotate.setVisibility(View.VISIBLE);
                exit_full_screen_iv.setVisibility(View.GONE);
                bottom_container.setVisibility(View.GONE);
                break;
            case R.id.change_rotate:
                // Toggles rotation. Going back to 0 cancels the pending auto-hide and shows the
                // navigation bar; going to 90 happens only while the player is playing, so a tap
                // while paused does nothing.
                if (Rotation == 90) {
                    if (autoHideRunnable != null) {
                        handler.removeCallbacks(autoHideRunnable);
                    }
                    if (onTikTokClickListener != null) {
                        onTikTokClickListener.onShowNavigationBar();
                    }
                    mMediaPlayer.setRotation(0);
                    ScreenSet(2);
                    Rotation = 0;
                } else {
                    if (mMediaPlayer.isPlaying()) {
                        handler.postDelayed(autoHideRunnable, 3000);
                        mMediaPlayer.setRotation(90);
                        ScreenSet(3);
                        Rotation = 90;
                    }
                }
                break;

            case R.id.eye_iv:
                // The side panel's current visibility decides the direction, and the text layout,
                // eye icon and navigation bar follow it.
                if (right_layout.getVisibility() == View.VISIBLE) {
                    right_layout.setVisibility(View.GONE);
                    word_layout.setVisibility(View.GONE);
                    eye_iv.setImageResource(R.mipmap.video_eye_open);
                    if (onTikTokClickListener != null) {
                        onTikTokClickListener.onHideNavigationBar();
                    }
                } else {
                    right_layout.setVisibility(View.VISIBLE);
                    word_layout.setVisibility(View.VISIBLE);
                    eye_iv.setImageResource(R.mipmap.video_eye_close);
                    if (onTikTokClickListener != null) {
                        onTikTokClickListener.onShowNavigationBar();
                    }
                }
                break;
            case R.id.home_page_im:
                if (onTikTokClickListener != null) {
                    onTikTokClickListener.onTaHame();
                }
                break;
            case R.id.home_game_icon:
                if (onTikTokClickListener != null) {
                    onTikTokClickListener.onGameIcon(item.getGame_id());
                }
                break;
            case R.id.home_page_im_gz:
                if (onTikTokClickListener != null) {
                    // Always sends 1 with the author id; the button itself is not hidden here.
                    onTikTokClickListener.onAddImGz(item.getAuthor_id(), 1);
                }
                break;
            case R.id.comment_tv:
                if (onTikTokClickListener != null) {
                    onTikTokClickListener.onVideoComment();
                }
                break;
            case R.id.share_tv:
                if (onTikTokClickListener != null) {
                    onTikTokClickListener.onVideoShare(item.getId(), item.getAuthor_id());
                }
                break;

            case R.id.recommend_item_like:
                if (onTikTokClickListener != null) {
                    // Sends 1 when the item is not liked and 2 otherwise: is_like 0 gives 1, and
                    // is_like 1 gives 2. item is only read here, so the displayed state changes
                    // only when the host updates it.
                    onTikTokClickListener.onTvVideoLike(item.getId(), item.getIs_like() == 0 ? 1 : 2);
                }
                break;
        }
    }

    @Override
    protected int setProgress() {
        if (mMediaPlayer == null)
            return 0;

        long position = mMediaPlayer.getCurrentPosition();
        long duration = mMediaPlayer.getDuration();
        double fraction = (position * 1.0) / duration;
        EventBus.getDefault().post(new BaseEvent(EventConstants.FEED_PLAY_PROGRESS, (int) (fraction * 1000)));
        if (erticalSeekBar != null) {
            if (duration > 0) {
                erticalSeekBar.setEnabled(true);
                int maxs = erticalSeekBar.getMax();
                erticalSeekBar.setProgress((int) (maxs * ((position * 1.0) / duration)));
            } else {
                erticalSeekBar.setEnabled(false);
            }
        }
        if (total_time != null)
            total_time.setText(stringForTime((int) duration));
        if (curr_time != null)
            curr_time.setText(stringForTime((int) position));

        return (int) position;
    }

    /**
     * These getters let the host fill views this class never sets, such as the nickname, title,
     * avatar, game icon and thumbnail.
     */
    public ImageView getThumb() {
        return thumb;
    }

    public ImageView getIvPlay() {
        return mIvPlay;
    }

    public LoveView getLoveView() {
        return recommmend_lv;
    }

    public RoundedImageView getHomeIm() {
        return home_page_im;
    }

    public ImageView getGzIm() {
        return home_page_im_gz;
    }

    public TextView getNameTv() {
        return nickname_tv;
    }

    public TextView getTitleTv() {
        return title_tv;
    }

    public RoundedImageView getGameIm() {
        return home_game_icon;
    }

    public RelativeLayout getRotateEyeRl() {
        return rl_rotate_eye;
    }

    public ImageView getRotateIm() {
        return change_rotate;
    }

    public ImageView getEyeIm() {
        return eye_iv;
    }

    public LinearLayout getRightLy() {
        return right_layout;
    }

    public TextView getLikeTv() {
        return recommend_item_like;
    }

    public TextView getCommentTv() {
        return comment_tv;
    }

    public TextView getShareTv() {
        return share_tv;
    }

    /**
     * Must be set before the idle and prepared states and before any click, since those read item
     * without a null check.
     */
    public void setData(RecommendResult.DataBeanX.DataBean item) {
        this.item = item;
    }

    public RecommendResult.DataBeanX.DataBean getData() {
        return item;
    }

    /**
     * Every method here is called by this controller only when a listener is set. onAddImGz always
     * gets 1, onAddVideoLike always gets 1, and onTvVideoLike gets 1 or 2.
     */
    public interface OnTikTokClickListener {
        void onAddImGz(int id, int isflower);

        void onGameIcon(int id);

        void onAddVideoLike(int id, int isLike);

        void onTvVideoLike(int id, int isLike);

        void onVideoShare(int id, int authorId);

        void onVideoComment();

        void onTaHame();

        void onShowNavigationBar();

        void onHideNavigationBar();
    }

    /**
     * Stops the repeating progress update from outside, for example while the page is not shown;
     * setSeeBar starts it again.
     */
    public void RunnableSeeBar() {
        removeCallbacks(mShowProgress);
    }

    public void setSeeBar() {
        post(mShowProgress);
    }
}
