// Stand-in for the player library's PlayerFactory: makes the ijkplayer stand-in for the video views.
package media.player.engine.factory;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerFactory {
    private static PlayerConfig config = new PlayerConfig();

    public static class PlayerConfig {
    }

    public static void setConfig(PlayerConfig playerConfig) {
        config = playerConfig;
    }

    public static void init(PlayerConfig playerConfig) {
        setConfig(playerConfig);
    }

    /**
     * Live (true) and recorded (false) sources are played alike by the stand-in.
     */
    public static IMediaPlayer create(boolean live) {
        return new IjkMediaPlayer();
    }

    public static IMediaPlayer createPlayer(boolean live) {
        return create(live);
    }
}
