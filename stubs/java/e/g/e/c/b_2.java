// Stand-in for the player library's obfuscated factory name: hands on to PlayerFactory.
package e.g.e.c;

import media.player.engine.factory.PlayerFactory;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class b_2 {
    public static IMediaPlayer a(boolean live) {
        return PlayerFactory.create(live);
    }
}
