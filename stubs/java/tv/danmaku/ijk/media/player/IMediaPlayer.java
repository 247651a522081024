// Stand-in for ijkplayer's IMediaPlayer: the player interface, its listeners and info codes.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * Both setDataSource overloads declare no checked exceptions in this stub, unlike ijkplayer,
     * where they can throw IOException and callers must handle it.
     */
    void setDataSource(String path);

    void setDataSource(Context context, Uri uri);

    String getDataSource();

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void reset();

    void release();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeimessageListener(OnSeimessageListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeimessageListener {
        void OnSeimessage(IMediaPlayer mp, int type, String message);
    }
}
