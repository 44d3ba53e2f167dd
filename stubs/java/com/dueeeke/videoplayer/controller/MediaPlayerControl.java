// Stand-in for DKPlayer 3.0's player-control interface, implemented by VideoView and handed to controllers.
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void setScreenScaleType(int screenScaleType);

    void setRotation(float rotation);

    void replay(boolean resetPosition);
}
