/*
 * Drives the overlay shown on top of one recommended video. It binds the item's like, comment,
 * share and follow state to its views, switches the play icon, thumbnail and progress updates as
 * the player changes state, and passes taps on to an OnVideoClickListener set by the owner.
 * setData must run before the player reaches the idle or prepared state, because setPlayState then
 * reads the item. The Rotation field is shared by the tap handlers: only at 90 do taps swap the
 * info layouts for the exit button and the bottom time bar, which delayed tasks hide again later.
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

/**
 * 视频播放控制器
 */
public class VideoPlayTockContorller extends BaseVideoController<MediaPlayerControl> implements View.OnClickListener {

    /**
     * Bottom bar with current time, total time and seek bar. It is shown only while the video is
     * rotated to 90 and is hidden again after a delay.
     */
    private LinearLayout bottom_container;
    private TextView curr_time, total_time;
    private VerticalSeekBar erticalSeekBar;

    private LoveView VideoRecommmend;
    private ImageView VideoThumb, VideoPlay;
    private ImageView VideoAddGz, VideoFull, VideoChangeRoate, VideEye;

    private TextView VideoNickname, VideoTitle, VideTag, VideoLike, VideoComment, VideoShare;
    private RoundedImageView VideoGameIcon, VideoRm;
    private RelativeLayout VideoCommentTltl, VideoWordLayout, VideoRotateEye;
    private LinearLayout VideoRightLayout;

    /**
     * Item whose data the overlay shows. It is null until setData is called, and initViewData, the
     * click handlers and the prepared state all dereference it.
     */
    private RecommendResult.DataBeanX.DataBean item;

    /**
     * Holds only 0 or 90. It is set to 90 only from the rotate button while playing, and reset to
     * 0 by the rotate button, the exit button and initViewData.
     */
    private int Rotation = 0;

    public VideoPlayTockContorller(@NonNull Context context) {
        super(context);
    }

    public VideoPlayTockContorller(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayTockContorller(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up every child view in the inflated controller layout, then wires the gesture and seek
     * listeners before the plain click listeners. All the view fields used later are null until
     * this runs.
     */
    @Override
    protected void initView() {
        super.initView();
        VideoRecommmend = mControllerView.findViewById(R.id.VideoRecommmend);
        VideoThumb = mControllerView.findViewById(R.id.VideoThumb);
        VideoPlay = mControllerView.findViewById(R.id.VideoPlay);

        VideoRm = mControllerView.findViewById(R.id.VideoRm);
        VideoAddGz = mControllerView.findViewById(R.id.VideoAddGz);

        VideoNickname = mControllerView.findViewById(R.id.VideoNickname);
        VideoCommentTltl = mControllerView.findViewById(R.id.VideoCommentTltl);
        VideoTitle = mControllerView.findViewById(R.id.VideoTitle);
        VideTag = mControllerView.findViewById(R.id.VideTag);
        VideoGameIcon = mControllerView.findViewById(R.id.VideoGameIcon);

        VideoWordLayout = mControllerView.findViewById(R.id.VideoWordLayout);
        VideoChangeRoate = mControllerView.findViewById(R.id.VideoChangeRoate);
        VideEye = mControllerView.findViewById(R.id.VideEye);
        VideoRotateEye = mControllerView.findViewById(R.id.VideoRotateEye);
        VideoLike = mControllerView.findViewById(R.id.VideoLike);
        VideoComment = mControllerView.findViewById(R.id.VideoComment);
        VideoShare = mControllerView.findViewById(R.id.VideoShare);
        VideoRightLayout = mControllerView.findViewById(R.id.VideoRightLayout);

        VideoFull = mControllerView.findViewById(R.id.exit_full_screen_iv);
        bottom_container = mControllerView.findViewById(R.id.bottom_container);
        curr_time = mControllerView.findViewById(R.id.curr_time);
        total_time = mControllerView.findViewById(R.id.total_time);
        erticalSeekBar = mControllerView.findViewById(R.id.erticalSeekBar);

        InListener();

        VideoRm.setOnClickListener(this);
        VideoAddGz.setOnClickListener(this);
        VideoGameIcon.setOnClickListener(this);
        VideoChangeRoate.setOnClickListener(this);
        VideEye.setOnClickListener(this);
        VideoLike.setOnClickListener(this);
        VideoComment.setOnClickListener(this);
        VideoShare.setOnClickListener(this);

        VideoFull.setOnClickListener(this);
    }

    private void InListener() {
        // The recommend view reports double and single taps separately, so a double tap likes the
        // video without also pausing it.
        VideoRecommmend.setOnRecommendClickListener(new LoveView.OnRecommendClickListener() {
            @Override
            public void onDoubleClickListener(View v) {
                if (onVideoClickListener != null) {
                    // A double tap always sends 1, whatever the item's current like state.
                    onVideoClickListener.onAddVideoLike(item.getId(), 1);
                }
            }

            @Override
            public void onSigleClickListner(View v) {

                // A hidden play icon means the video is playing. In that case a tap while rotated
                // brings the title and side layouts back and hides the bottom controls, and a tap
                // while not rotated only pauses.
                if (VideoPlay.getVisibility() == GONE) {
                    if (Rotation == 90) {
                        VideoFull.setVisibility(GONE);
                        bottom_container.setVisibility(GONE);
                        VideoWordLayout.setVisibility(VISIBLE);
                        VideoRightLayout.setVisibility(VISIBLE);
                        VideoChangeRoate.setVisibility(VISIBLE);
                        if (onVideoClickListener != null) {
                            onVideoClickListener.onBackLayout(VISIBLE);
                        }
                    }
                } else {
                    // Play icon visible means paused. When rotated, any pending auto-hide is
                    // cancelled, the exit button and time bar are shown, and two seconds later
                    // they are hidden again.
                    if (Rotation == 90) {
                        if (autoHideRunnable != null) {
                            handler.removeCallbacks(autoHideRunnable);
                        }
                        VideoWordLayout.setVisibility(GONE);
                        VideoRightLayout.setVisibility(GONE);
                        VideoChangeRoate.setVisibility(GONE);
                        VideoFull.setVisibility(VISIBLE);
                        bottom_container.setVisibility(VISIBLE);

                        if (onVideoClickListener != null) {
                            // The argument is a View visibility value.
                            onVideoClickListener.onBackLayout(GONE);
                        }
                        Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        VideoFull.setVisibility(GONE);
                                        bottom_container.setVisibility(GONE);
                                    }
                                });
                    }
                }

                // Runs after the layout switch in every branch, so each single tap also toggles
                // between pause and resume.
                doPauseResume();
            }
        });

        /**
         * 拖动条
         */
        erticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the bar position to a media time. For example, with a duration of 120000
                // ms, a max of 1000 and a progress of 250, this gives 120000*250/1000 = 30000 ms.
                // The multiply is done in long before the divide. Since fromUser is ignored, the
                // label is also rewritten when setProgress moves the bar.
                long duration = mMediaPlayer.getDuration();
                long newposition = (duration * progress) / erticalSeekBar.getMax();
                if (curr_time != null) {
                    curr_time.setText(stringForTime((int) newposition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the progress updates while the user drags, so they cannot move the thumb
                // away from the finger.
                removeCallbacks(mShowProgress);
                removeCallbacks(mFadeOut);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                long duration = mMediaPlayer.getDuration();
                long newposition = (duration * bar.getProgress()) / erticalSeekBar.getMax();
                // The seek happens only when the drag ends, using the same mapping as the label.
                // Progress updates are then restarted.
                mMediaPlayer.seekTo((int) newposition);
                post(mShowProgress);
            }
        });
    }


    /**
     * Posts on the thread that created the controller, which for a view is the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted three seconds after rotating to 90. It hides the title, side and rotate views, shows
     * the exit button and bottom bar, tells the owner to hide its own layout, and then hides the
     * bottom controls after two more seconds.
     */
    private Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            VideoWordLayout.setVisibility(GONE);
            VideoRightLayout.setVisibility(GONE);
            VideoChangeRoate.setVisibility(GONE);
            VideoFull.setVisibility(VISIBLE);
            bottom_container.setVisibility(VISIBLE);

            if (onVideoClickListener != null) {
                onVideoClickListener.onBackLayout(GONE);
            }
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            VideoFull.setVisibility(GONE);
                            bottom_container.setVisibility(GONE);
                        }
                    });
        }
    };


    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The base class's handling runs first; each case then adjusts only this overlay's views
        // and the progress updates.
        switch (playState) {
            case VideoView.STATE_IDLE:
                L.e("STATE_IDLE " + hashCode());
                // On idle the views are rebuilt from the current item, so a reused controller
                // shows the new item's counts and layout.
                initViewData();
                VideoThumb.setVisibility(VISIBLE);
                VideoPlay.setVisibility(GONE);
                // Progress 0 is posted on idle and on error, so listeners reset to the start.
                EventBus.getDefault().post(new BaseEvent(EventConstants.PLAYER_PROGRESS, 0));
                break;
            case VideoView.STATE_PLAYING:
                VideoPlay.setVisibility(GONE);
                VideoThumb.setVisibility(GONE);
                // Starts the inherited progress runnable. The paused and error cases remove it
                // again.
                post(mShowProgress);
                break;
            case VideoView.STATE_PAUSED:
                VideoPlay.setVisibility(VISIBLE);
                VideoPlay.setSelected(false);
                // Deselecting resets the play icon's selected look whenever playback pauses.
                removeCallbacks(mShowProgress);
                break;
            case VideoView.STATE_PREPARED:
                VideoThumb.setVisibility(VISIBLE);
                VideoPlay.setVisibility(GONE);
                // The play count request is sent once per start, not on a resume after a pause.
                // No result is handled.
                VideoPlay(item.getId());
                break;
            case VideoView.STATE_ERROR:
                ToastUtils.showLong("出了点小问题，请稍后重试");
                removeCallbacks(mShowProgress);
                EventBus.getDefault().post(new BaseEvent(EventConstants.PLAYER_PROGRESS, 0));
                break;
            default:
                break;
        }
    }

    /**
     * 播放次数+1
     */
    private void VideoPlay(final int id) {
        // Sends the play count increment for this id. Both callbacks are empty, so a failure is
        // silent and changes no view.
        new API().IncPlayCount(id, new OkHttpCallback() {
            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onSuccess(String result) {
            }
        });
    }


    /**
     * Resets the overlay to its unrotated state for the current item. It cancels any pending
     * auto-hide and tells the owner to show its layout again.
     */
    private void initViewData() {
        if (autoHideRunnable != null) {
            handler.removeCallbacks(autoHideRunnable);
        }

        if (onVideoClickListener != null) {
            onVideoClickListener.onBackLayout(VISIBLE);
        }
        // The rotation value is reset here without a setRotation call on the player.
        Rotation = 0;
        VideEye.setImageResource(R.mipmap.video_eye_close);

        // is_horizontal 0 means a portrait video. It is center-cropped and gets the eye toggle
        // instead of the rotate button, while any other value uses the default scale and the
        // rotate button.
        if (item.getIs_horizontal() == 0) {
            //竖屏视频  拉伸
            ScreenSet(1);
            VideoChangeRoate.setVisibility(GONE);
            VideEye.setVisibility(VISIBLE);
        } else {
            //横屏视频  正常比例
            VideoChangeRoate.setVisibility(VISIBLE);
            VideEye.setVisibility(GONE);
            ScreenSet(2);
        }

        if (item.getIs_like() == 1) {
            ViewUtils.setTextViewDrawableTop(VideoLike, R.mipmap.like);
        } else {
            ViewUtils.setTextViewDrawableTop(VideoLike, R.mipmap.no_like);
        }

        VideoLike.setText(item.getLike_count());
        VideoShare.setText(item.getForwarded_count());
        VideoComment.setText(item.getComment_count());

        // The stored login id is compared as a string with the author id. For example, author 42
        // matches only the stored value "42", which hides the follow button on one's own videos.
        String login_id = PreferenceUtils.getInstance(getContext()).getString("login_id");
        if (item.getIs_follow() == 1) {
            //已关注
            VideoAddGz.setVisibility(GONE);
        } else {
            VideoAddGz.setVisibility(VISIBLE);
            VideoAddGz.setScaleX(1.0f);
            VideoAddGz.setScaleY(1.0f);
            VideoAddGz.setAlpha(1.0f);
            VideoAddGz.setImageResource(R.mipmap.recommend_add_icon);
            if (login_id.equals("" + item.getAuthor_id())) {
                VideoAddGz.setVisibility(GONE);
            } else {
                VideoAddGz.setVisibility(VISIBLE);
            }
        }

        // The final visibilities leave the info layouts shown and the full-screen controls hidden,
        // whichever branch ran above.
        VideoRightLayout.setVisibility(VISIBLE);
        VideoWordLayout.setVisibility(VISIBLE);
        VideoFull.setVisibility(GONE);
        bottom_container.setVisibility(GONE);
    }

    /**
     * @param type 1拉伸2正常3旋转后
     */
    private void ScreenSet(int type) {
        // 1 is center crop, 2 is the default scale and 3 is match parent. Any other value leaves
        // the scale type unchanged.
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

    @Override
    protected int getLayoutId() {
        // Layout inflated into mControllerView, in which initView finds every view by id.
        return R.layout.layout_video_controller;
    }

    @Override
    protected int setProgress() {
        // Returns 0 and posts nothing when no player is attached.
        if (mMediaPlayer == null)
            return 0;
        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();

        // Dividing in double avoids an integer exception on a zero duration. For example, 30000 ms
        // of 120000 gives 0.25.
        double fraction = position * 1.0 / duration;
        // The event carries progress in thousandths, so 0.25 is sent as 250.
        EventBus.getDefault().post(new BaseEvent(EventConstants.PLAYER_PROGRESS, (int) (fraction * 1000)));

        if (erticalSeekBar != null) {
            // A zero or negative duration disables dragging rather than moving the bar. Otherwise
            // the bar is scaled to its own max, for example 0.25 of 1000 becomes 250.
            if (duration > 0) {
                erticalSeekBar.setEnabled(true);
                // 更新拖动条进度
                erticalSeekBar.setProgress((int) (fraction * erticalSeekBar.getMax()));
            } else {
                erticalSeekBar.setEnabled(false);
            }
        }
        if (total_time != null) {
            total_time.setText(stringForTime(duration));
        }
        if (curr_time != null) {
            curr_time.setText(stringForTime(position));
        }
        // The returned value is the current position in milliseconds.
        return position;
    }


    /**
     * Optional. Every use is null-checked, so taps that report to the owner are ignored until it
     * is set.
     */
    private OnVideoClickListener onVideoClickListener;

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    @Override
    public boolean showNetWarning() {
        // Returns false for the base controller's network-warning check.
        return false;
    }


    @Override
    public void onClick(View v) {
        // Each case either forwards the tap to the listener or changes the overlay directly. Ids
        // not listed here are ignored.
        switch (v.getId()) {
            //头像
            case R.id.VideoRm:
                if (onVideoClickListener != null) {
                    onVideoClickListener.onTaHame();
                }
                break;
            //加关注
            case R.id.VideoAddGz:
                if (onVideoClickListener != null) {
                    // Always sends 1 for follow, since the button is shown only when is_follow is
                    // not 1.
                    onVideoClickListener.onAddImGz(item.getAuthor_id(), 1);
                }
                break;
            case R.id.VideoGameIcon:
                if (onVideoClickListener != null) {
                    onVideoClickListener.onGameIcon(item.getGame_id());
                }
                break;
            case R.id.VideoChangeRoate:
                // From 90, the auto-hide task is cancelled before unrotating, so it cannot hide
                // the restored layout.
                if (Rotation == 90) {
                    if (autoHideRunnable != null) {
                        handler.removeCallbacks(autoHideRunnable);
                    }
                    mMediaPlayer.setRotation(0);
                    ScreenSet(2);
                    Rotation = 0;
                } else {
                    // Rotating is allowed only while playing, so tapping it while paused does
                    // nothing.
                    if (mMediaPlayer.isPlaying()) {
                        // The auto-hide task is queued before the rotation, so the info layouts
                        // disappear three seconds after rotating.
                        handler.postDelayed(autoHideRunnable, 3 * 1000);
                        mMediaPlayer.setRotation(90);
                        ScreenSet(3);
                        Rotation = 90;
                    }
                }
                break;
            //眼睛
            case R.id.VideEye:
                // The side and title layouts are shown and hidden together. The eye icon flips
                // between open and closed to match.
                if (VideoRightLayout.getVisibility() == VISIBLE) {
                    VideoRightLayout.setVisibility(GONE);
                    VideoWordLayout.setVisibility(GONE);
                    VideEye.setImageResource(R.mipmap.video_eye_open);
                } else {
                    VideoRightLayout.setVisibility(VISIBLE);
                    VideoWordLayout.setVisibility(VISIBLE);
                    VideEye.setImageResource(R.mipmap.video_eye_close);
                }
                break;
            case R.id.VideoLike:
                if (onVideoClickListener != null) {
                    // The second argument toggles the state: is_like 0 sends 1 to like, and any
                    // other value sends 2.
                    onVideoClickListener.onTvVideoLike(item.getId(), item.getIs_like() == 0 ? 1 : 2);
                }
                break;
            case R.id.VideoComment:
                if (onVideoClickListener != null) {
                    onVideoClickListener.onVideoComment();
                }
                break;
            case R.id.VideoShare:
                if (onVideoClickListener != null) {
                    onVideoClickListener.onVideoShare(item.getId(), item.getAuthor_id());
                }
                break;
            case R.id.exit_full_screen_iv:
                // Restores the unrotated player at the default scale and shows the info layouts
                // again, then hides the exit button and bottom bar.
                mMediaPlayer.setRotation(0);
                ScreenSet(2);
                Rotation = 0;
                VideoRightLayout.setVisibility(VISIBLE);
                VideoWordLayout.setVisibility(VISIBLE);
                VideoChangeRoate.setVisibility(VISIBLE);
                if (onVideoClickListener != null) {
                    onVideoClickListener.onBackLayout(VISIBLE);
                }

                VideoFull.setVisibility(GONE);
                bottom_container.setVisibility(GONE);
                break;
        }
    }

    /**
     * 头像 点赞 关注  点击回调监听
     */
    public interface OnVideoClickListener {
        /**
         * 分享
         */
        void onVideoShare(int id, int author_id);

        /**
         * 点赞
         */
        void onTvVideoLike(int id, int is_like);

        /**
         * Called when the comment count is tapped. It takes no arguments, so the owner must know
         * the current item itself.
         */
        void onVideoComment();

        /**
         * 双击点赞
         */
        void onAddVideoLike(int id, int is_like);

        /**
         * 游戏跳转
         */
        void onGameIcon(int id);

        /**
         * 隐藏布局回调
         */
        void onBackLayout(int visibility);

        /**
         * 他的主页
         */
        void onTaHame();

        /**
         * 添加关注
         */
        void onAddImGz(int id, int is_follow);

    }


    /**
     * Must be called before the player reaches idle or prepared, and before any tap that reads the
     * item.
     */
    public void setData(RecommendResult.DataBeanX.DataBean item) {
        this.item = item;
    }

    public RecommendResult.DataBeanX.DataBean getData() {
        return item;
    }

    /**
     * The getters below expose the overlay's views so the owner can fill them. initViewData sets
     * the counts, but not the thumbnail, nickname, title or images.
     */
    public ImageView getThumb() {
        return VideoThumb;
    }

    public RoundedImageView getGameIm() {
        return VideoGameIcon;
    }

    public RoundedImageView getHomeIm() {
        return VideoRm;
    }

    public TextView getNameTv() {
        return VideoNickname;
    }

    public TextView getTitleTv() {
        return VideoTitle;
    }

    public TextView getLikeTv() {
        return VideoLike;
    }

    public TextView getCommentTv() {
        return VideoComment;
    }

    public TextView getShareTv() {
        return VideoShare;
    }

    public ImageView getEyeIm() {
        return VideEye;
    }

    public ImageView getRotateIm() {
        return VideoChangeRoate;
    }

    public ImageView getGzIm() {
        return VideoAddGz;
    }

    /**
     * Stops the progress updates from outside, for example while this controller is off screen.
     */
    public void RunnableSeeBar() {
        removeCallbacks(mShowProgress);
    }

    /**
     * Restarts the progress updates. Each one also posts a PLAYER_PROGRESS event.
     */
    public void setSeeBar() {
        post(mShowProgress);
    }
}
