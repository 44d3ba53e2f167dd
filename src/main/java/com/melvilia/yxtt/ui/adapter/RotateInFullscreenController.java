/*
 * Player controller inflated from a list-item layout with a cover, play button, full-screen button
 * and loading spinner. setPlayState shows or hides those views for each playback state and opens a
 * StatusView error panel on failure. setPlayerState reflects full screen on the button. onClick
 * routes each tap by the view it came from.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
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
import com.melvilia.yxtt.R;

/**
 * Controller of a feed card's inline player: cover and play button until started; a tap on the
 * playing video rotates it into landscape full screen, where taps pause/resume and the button
 * leaves full screen.
 */
public class RotateInFullscreenController extends BaseVideoController<MediaPlayerControl> implements View.OnClickListener {
    private ImageView thumb;
    private ImageView playIv;
    private ImageView fullScreenIv;
    private ProgressBar loading;
    private StatusView mStatusView;

    public RotateInFullscreenController(@NonNull Context context) {
        super(context);
    }

    public RotateInFullscreenController(@NonNull Context context, @Nullable AttributeSet attrs) {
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
        playIv.setOnClickListener(this);
        fullScreenIv.setOnClickListener(this);
        // The controller itself is clickable, so taps on the video area that miss both buttons
        // reach onClick with v being this view.
        setOnClickListener(this);
        // Created here but bound to the player only in setMediaPlayer, so the error panel works
        // only after that call.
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
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Idle and completed both return to the cover with the play button and close any
                // open error panel.
                thumb.setVisibility(VISIBLE);
                playIv.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                mStatusView.dismiss();
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                // Preparing and buffering replace the play button with the spinner. The cover is
                // hidden only once playing begins.
                playIv.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                playIv.setVisibility(GONE);
                loading.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                // Paused only brings back the play button. The cover and spinner are left as they
                // were.
                playIv.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                loading.setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
                loading.setVisibility(GONE);
                // Shows the error panel over this controller. It stays until the next idle or
                // completed state dismisses it.
                mStatusView.showErrorView(this);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // The button is selected only in PLAYER_FULL_SCREEN and unselected in every other player
        // state.
        fullScreenIv.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void onClick(View v) {
        if (v == playIv) {
            mMediaPlayer.start();
        } else if (v == fullScreenIv) {
            doStartStopFullScreen();
        } else if (mMediaPlayer.isFullScreen()) {
            doPauseResume();
        } else if (mMediaPlayer.isPlaying()) {
            // 播放中点击画面即旋转进入全屏
            mMediaPlayer.startFullScreen();
        }
    }

    /**
     * Gives callers the cover view so they can load the cover image into it.
     */
    public ImageView getThumb() {
        return thumb;
    }
}
