// Stand-in for DKPlayer 3.0's controller base class (overlay view driven by VideoView's states).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * Inflated from getLayoutId(), told the play/player states by VideoView; has the progress loop (mShowProgress),
 * auto-hide (mFadeOut) and the play/pause and full-screen helpers.
 */
public abstract class BaseVideoController<T extends MediaPlayerControl> extends FrameLayout {

    protected View mControllerView;
    protected T mMediaPlayer;
    protected boolean mShowing;
    protected int mDefaultTimeout = 4000;
    protected int mCurrentPlayState, mCurrentPlayerState;

    /** Calls setProgress() once a second, aligned to whole seconds, while the player plays. */
    protected Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) postDelayed(this, 1000 - (pos % 1000));
        }
    };

    protected final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    public void setMediaPlayer(T mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }

    public void show() {
        mShowing = true;
    }

    public void hide() {
        mShowing = false;
    }

    /** Updates the progress views; returns the current position in ms. */
    protected int setProgress() {
        return 0;
    }

    /**
     * Always false in this stub, so VideoView.startPlay never stops at STATE_START_ABORT; the
     * library's version returns true on a mobile network when playing on one has not been allowed.
     */
    public boolean showNetWarning() {
        return false;
    }

    public void hideNetWarning() {
    }

    protected void doPauseResume() {
        if (mCurrentPlayState == VideoView.STATE_BUFFERING) return;
        if (mMediaPlayer.isPlaying()) mMediaPlayer.pause();
        else mMediaPlayer.start();
    }

    protected void doStartStopFullScreen() {
        if (mMediaPlayer.isFullScreen()) mMediaPlayer.stopFullScreen();
        else mMediaPlayer.startFullScreen();
    }

    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60, minutes = (totalSeconds / 60) % 60, hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
