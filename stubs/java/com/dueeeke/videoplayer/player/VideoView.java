// Stand-in for DKPlayer 3.0's VideoView: the player view with its states, controller and render view.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.util.PlayerUtils;


/**
 * A TextureView render plus the controller overlay, driving an AbstractPlayer from VideoViewConfig's factory and
 * reporting play/player states to its controller.
 */
public class VideoView extends FrameLayout implements MediaPlayerControl, AbstractPlayer.PlayerEventListener {

    public static final int SCREEN_SCALE_DEFAULT = 0, SCREEN_SCALE_16_9 = 1, SCREEN_SCALE_4_3 = 2,
            SCREEN_SCALE_MATCH_PARENT = 3, SCREEN_SCALE_ORIGINAL = 4, SCREEN_SCALE_CENTER_CROP = 5;

    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5, STATE_BUFFERING = 6,
            STATE_BUFFERED = 7, STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10, PLAYER_FULL_SCREEN = 11;

    protected AbstractPlayer mMediaPlayer;
    protected BaseVideoController mVideoController;
    protected final FrameLayout mPlayerContainer;
    private RenderView mRenderView;
    private String mUrl;
    private long mCurrentPosition;
    private int mCurrentPlayState = STATE_IDLE;
    private int mScreenScaleType = SCREEN_SCALE_DEFAULT, mVideoRotation;
    private final int[] mVideoSize = {0, 0};
    private boolean mIsLooping, mEnableAudioFocus = true, mEnableParallelPlay, mIsFullScreen, mPausedByFocusLoss;

    private final AudioManager.OnAudioFocusChangeListener mFocusListener = focus -> {
        if (focus == AudioManager.AUDIOFOCUS_GAIN) {
            if (mPausedByFocusLoss) resume();
            mPausedByFocusLoss = false;
        } else if (focus == AudioManager.AUDIOFOCUS_LOSS || focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (isPlaying()) {
                pause();
                mPausedByFocusLoss = true;
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(getContext());
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        mPlayerContainer.removeView(mVideoController);
        mVideoController = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) ((ViewGroup) controller.getParent()).removeView(controller);
            controller.setMediaPlayer(this);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public void setEnableAudioFocus(boolean enable) {
        mEnableAudioFocus = enable;
    }

    public void setEnableParallelPlay(boolean enable) {
        mEnableParallelPlay = enable;
    }

    @Override
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_START_ABORT) {
            startPlay();
        } else if (isInPlaybackState()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            onPlaying();
        }
    }

    private void startPlay() {
        if (mVideoController != null && mVideoController.showNetWarning()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        VideoViewManager.setCurrentVideoPlayer(this, mEnableParallelPlay);
        mMediaPlayer = VideoViewManager.getConfig().getPlayerFactory().createPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        mMediaPlayer.setLooping(mIsLooping);
        mVideoSize[0] = mVideoSize[1] = 0;
        if (mRenderView != null) mPlayerContainer.removeView(mRenderView);
        mRenderView = new RenderView(getContext());
        mPlayerContainer.addView(mRenderView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setPlayState(STATE_PREPARING);
        setPlayerState(mIsFullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        if (TextUtils.isEmpty(mUrl)) {
            onError();
            return;
        }
        mMediaPlayer.setDataSource(mUrl);
        if (mCurrentPlayState == STATE_PREPARING) mMediaPlayer.prepareAsync();
    }

    private void onPlaying() {
        setKeepScreenOn(true);
        if (mEnableAudioFocus) audioManager().requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            onPlaying();
        }
    }

    public void release() {
        if (mCurrentPlayState == STATE_IDLE) return;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView);
            mRenderView.release();
            mRenderView = null;
        }
        audioManager().abandonAudioFocus(mFocusListener);
        mPausedByFocusLoss = false;
        setKeepScreenOn(false);
        mCurrentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    @Override
    public void replay(boolean resetPosition) {
        long position = resetPosition ? 0 : mCurrentPosition;
        release();
        mCurrentPosition = position;
        start();
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (!isInPlaybackState()) return 0;
        mCurrentPosition = mMediaPlayer.getCurrentPosition();
        return mCurrentPosition;
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) mMediaPlayer.seekTo(pos);
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
        if (mRenderView != null) mRenderView.requestLayout();
    }

    /** Rotates the picture only (the controller stays upright). */
    @Override
    public void setRotation(float rotation) {
        mVideoRotation = (int) rotation;
        if (mRenderView != null) {
            mRenderView.setRotation(rotation);
            mRenderView.requestLayout();
        }
    }

    /** The hosting Activity: from this view's context, else (a view made with the Application) the controller's. */
    private Activity activity() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        return activity == null && mVideoController != null ? PlayerUtils.scanForActivity(mVideoController.getContext()) : activity;
    }

    @Override
    public void startFullScreen() {
        Activity activity = activity();
        if (activity == null || mIsFullScreen) return;
        mIsFullScreen = true;
        activity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        removeView(mPlayerContainer);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mPlayerContainer,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        Activity activity = activity();
        if (activity == null || !mIsFullScreen) return;
        mIsFullScreen = false;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) mVideoController.setPlayState(playState);
    }

    protected void setPlayerState(int playerState) {
        if (mVideoController != null) mVideoController.setPlayerState(playerState);
    }

    // ---- AbstractPlayer.PlayerEventListener

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mCurrentPosition > 0) mMediaPlayer.seekTo(mCurrentPosition);
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
        onPlaying();
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setPlayState(STATE_BUFFERING);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setPlayState(STATE_BUFFERED);
    }

    @Override
    public void onCompletion() {
        mCurrentPosition = 0;
        setKeepScreenOn(false);
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoSize[0] = width;
        mVideoSize[1] = height;
        if (mRenderView != null) mRenderView.requestLayout();
    }

    /** TextureView sized after the scale type, the video size and the rotation; keeps its SurfaceTexture across re-attach. */
    private class RenderView extends TextureView implements TextureView.SurfaceTextureListener {
        private SurfaceTexture mSurfaceTexture;
        private Surface mSurface;

        RenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOpaque(false);
            setRotation(mVideoRotation);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            if (mVideoRotation == 90 || mVideoRotation == 270) {
                int t = widthSpec;
                widthSpec = heightSpec;
                heightSpec = t;
            }
            int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
            int vw = mVideoSize[0], vh = mVideoSize[1];
            if (vw > 0 && vh > 0) {
                switch (mScreenScaleType) {
                    case SCREEN_SCALE_16_9:
                    case SCREEN_SCALE_4_3:
                        int rw = mScreenScaleType == SCREEN_SCALE_16_9 ? 16 : 4, rh = mScreenScaleType == SCREEN_SCALE_16_9 ? 9 : 3;
                        if (height > width * rh / rw) height = width * rh / rw;
                        else width = height * rw / rh;
                        break;
                    case SCREEN_SCALE_MATCH_PARENT:
                        break;
                    case SCREEN_SCALE_ORIGINAL:
                        width = vw;
                        height = vh;
                        break;
                    case SCREEN_SCALE_CENTER_CROP:
                        if ((long) vw * height > (long) width * vh) width = height * vw / vh;
                        else height = width * vh / vw;
                        break;
                    default:
                        if ((long) vw * height < (long) width * vh) width = height * vw / vh;
                        else height = width * vh / vw;
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (mSurfaceTexture != null) {
                setSurfaceTexture(mSurfaceTexture);
            } else {
                mSurfaceTexture = surface;
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

        void release() {
            if (mSurface != null) mSurface.release();
            if (mSurfaceTexture != null) mSurfaceTexture.release();
        }
    }
}
