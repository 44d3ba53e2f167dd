// Stand-in for DKPlayer's global player settings (built with a Builder); holds the player factory.
package com.dueeeke.videoplayer.player;

/**
 * Only the player factory here; the library's config holds more global settings.
 */
public class VideoViewConfig {
    private PlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory != null ? builder.mPlayerFactory : AndroidMediaPlayerFactory.create();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    PlayerFactory getPlayerFactory() {
        return mPlayerFactory;
    }

    public static final class Builder {
        private PlayerFactory mPlayerFactory;

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
