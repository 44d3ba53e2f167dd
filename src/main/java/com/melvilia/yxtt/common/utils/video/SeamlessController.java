/*
 * Video controller that switches its cover, loading spinner, pause icon and error view to match
 * the player's play state, and toggles full screen from its button. Clicks anywhere else on the
 * controller pause or resume playback through the base class. The status view is created in
 * initView and attached to the player in setMediaPlayer, so initView must run first.
 */
package com.melvilia.yxtt.common.utils.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.StatusView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.melvilia.yxtt.R;

/**
 * Controller of the follow feed's single seamless player: the cover until playback starts, tap to
 * pause/resume, a full-screen button reported through OnVideoClickListener.
 */
public class SeamlessController extends BaseVideoController<MediaPlayerControl> implements View.OnClickListener {
    /**
     * Cover image: visible in the idle state and hidden once playback starts.
     */
    private ImageView thumb;
    /**
     * Pause icon: hidden at start and while playing, shown when paused.
     */
    private ImageView playIv;
    private ImageView fullScreenIv;
    /**
     * Spinner shown while preparing or buffering.
     */
    private ProgressBar loading;
    private StatusView mStatusView;
    private OnVideoClickListener onVideoClickListener;

    public SeamlessController(@NonNull Context context) {
        super(context);
    }

    public SeamlessController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_video_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = mControllerView.findViewById(R.id.thumb);
        playIv = mControllerView.findViewById(R.id.start_play);
        fullScreenIv = mControllerView.findViewById(R.id.fullscreen);
        loading = mControllerView.findViewById(R.id.loading);
        playIv.setVisibility(GONE);
        fullScreenIv.setOnClickListener(this);
        // The controller itself is the click target for pause and resume; the full-screen button
        // shares the same handler.
        setOnClickListener(this);
        mStatusView = new StatusView(getContext());
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        mStatusView.attachMediaPlayer(mMediaPlayer);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // States not listed below change nothing here beyond the base class handling.
        switch (playState) {
            case VideoView.STATE_IDLE:
                // Returning to idle restores the cover and clears any error view.
                thumb.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                mStatusView.dismiss();
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                loading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                // Playing hides the cover, the pause icon and the spinner together, whichever
                // state came before.
                playIv.setVisibility(GONE);
                loading.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                playIv.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                loading.setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
                loading.setVisibility(GONE);
                // On error the spinner stops and the status view takes over, with this controller
                // passed to it.
                mStatusView.showErrorView(this);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // The button is marked selected exactly while the player is in full screen.
        fullScreenIv.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void onClick(View v) {
        if (v == fullScreenIv) {
            // The listener is told after the player has switched, and only when a listener is set.
            if (mMediaPlayer.isFullScreen()) {
                mMediaPlayer.stopFullScreen();
                if (onVideoClickListener != null) onVideoClickListener.OnStopFullScreenScreen();
            } else {
                mMediaPlayer.startFullScreen();
                if (onVideoClickListener != null) onVideoClickListener.OnStartFullScreen();
            }
        } else {
            // Any click outside the full-screen button toggles between pause and playback.
            doPauseResume();
        }
    }

    /**
     * 全屏时按视频方向定屏幕方向：1 横屏视频横屏看，其它竖屏看
     */
    public void setHorizontal(int isHorizontal) {
        // The activity is found by scanning the context; when none is found, the orientation stays
        // unchanged.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(isHorizontal == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 播放/继续播放时：收起暂停图标
     */
    public void resetController() {
        playIv.setVisibility(GONE);
    }

    /**
     * 暂停时：显示暂停图标
     */
    public void setController() {
        playIv.setVisibility(VISIBLE);
    }

    /**
     * Callers load the cover image into this view; the controller only shows and hides it.
     */
    public ImageView getThumb() {
        return thumb;
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    /**
     * Callbacks for the full-screen button, fired after the player has entered or left full
     * screen.
     */
    public interface OnVideoClickListener {
        void OnStartFullScreen();

        void OnStopFullScreenScreen();
    }
}
