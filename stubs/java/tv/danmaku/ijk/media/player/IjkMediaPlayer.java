// Stand-in for ijkplayer's IjkMediaPlayer: keeps a player's state and clock and calls its listeners; nothing is decoded or shown.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /**
     * Every source lasts this long (ms) unless the system property "ijkplayer.duration" says
     * otherwise.
     */
    private static final long DEFAULT_DURATION = 10 * 60 * 1000L;
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Long> options = new HashMap<>();
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private long duration;
    private long position;
    private long startedAt;
    private float speed = 1.0f;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeimessageListener onSeimessageListener;

    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (getCurrentPosition() < duration) {
                scheduleCompletion();
                return;
            }
            position = duration;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /**
     * The device id kept in the file "ijk_did" of the given directory; made once, when the file is
     * missing.
     */
    public static String getNativeDid(String dir) {
        File file = new File(dir, "ijk_did");
        try {
            if (file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            }
            String did = UUID.randomUUID().toString().replace("-", "");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), did.getBytes(StandardCharsets.UTF_8));
            return did;
        } catch (IOException e) {
            return "";
        }
    }

    public void setOption(int category, String name, long value) {
        // Options are only stored in this stub, and only the player category's start-on-prepared
        // is ever read back. Ijkplayer instead hands every option to its native player.
        options.put(category + ":" + name, value);
    }

    public void setSpeed(float speed) {
        if (playing) {
            position = getCurrentPosition();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        scheduleCompletion();
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        dataSource = uri.toString();
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /**
     * An empty source cannot be opened and ends in onError. A prepared source starts playing unless
     * the player option "start-on-prepared" is 0.
     */
    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataSource.isEmpty()) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                    return;
                }
                // The source is never opened, so any non-empty path, even one to a missing file,
                // prepares with this length. Ijkplayer instead reports an error for a source it
                // cannot open.
                duration = Long.getLong("ijkplayer.duration", DEFAULT_DURATION);
                position = 0;
                prepared = true;
                Long startOnPrepared = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
                if (startOnPrepared == null || startOnPrepared != 0) {
                    start();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    /**
     * Starting after completion plays again from the beginning; the first start reports the first
     * rendered frame.
     */
    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        startedAt = SystemClock.elapsedRealtime();
        playing = true;
        scheduleCompletion();
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completionCheck);
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.elapsedRealtime();
        scheduleCompletion();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        // The position follows the wall clock scaled by speed, not decoded frames as in ijkplayer.
        // For example, resuming at 1000 ms with speed 1.5 gives 4000 ms after 2000 ms of real
        // time, capped at the duration.
        long elapsed = (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
        return Math.min(duration, position + elapsed);
    }

    @Override
    public long getDuration() {
        return prepared ? duration : 0;
    }

    @Override
    public int getVideoWidth() {
        // Width and height are always 0 in this stub. Ijkplayer instead reports the decoded
        // video's size once the stream's size is known.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        rendered = false;
        position = 0;
        duration = 0;
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onSeimessageListener = null;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionCheck);
        if (playing) {
            handler.postDelayed(completionCheck, (long) Math.ceil((duration - getCurrentPosition()) / speed));
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnSeimessageListener(OnSeimessageListener listener) {
        onSeimessageListener = listener;
    }
}
