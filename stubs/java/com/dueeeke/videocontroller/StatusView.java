// Stand-in for DKPlayer-UI's status overlay: an error message with a retry button shown over a controller.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.MediaPlayerControl;

public class StatusView extends LinearLayout {
    private MediaPlayerControl mMediaPlayer;
    private final TextView mMessage, mButton;

    public StatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mButton = new TextView(context);
        mButton.setTextColor(Color.WHITE);
        mButton.setPadding(40, 20, 40, 20);
        addView(mMessage);
        addView(mButton);
    }

    public void attachMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /** Shows "playback error" with a retry button over parent; retry replays from the last position. */
    public void showErrorView(View parent) {
        mMessage.setText("视频播放异常");
        mButton.setText("点此重试");
        mButton.setOnClickListener(v -> {
            dismiss();
            if (mMediaPlayer != null) mMediaPlayer.replay(false);
        });
        if (getParent() == null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
