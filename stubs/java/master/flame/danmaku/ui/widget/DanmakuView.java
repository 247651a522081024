// Stand-in for DanmakuFlameMaster's DanmakuView (obfuscated members): keeps the items added and its timeline; draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import h.a.a.c.c_2;
import h.a.a.d.b.d_2;
import h.a.a.d.c.a_2;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d_2> items = new ArrayList<>();
    private c_2.d_2 callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long time;
    private long resumedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(c_2.d_2 callback) {
        this.callback = callback;
    }

    /**
     * Prepares with the parser and context; the callback hears k() when ready.
     */
    public void a(a_2 parser, h.a.a.d.b.s.d_2 context) {
        // The parser and context are ignored, so no items are loaded and the callback only hears
        // that preparation is done. DanmakuFlameMaster instead loads the parser's items before it
        // reports ready.
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.k();
                }
            }
        });
    }

    /**
     * prepared
     */
    public boolean c() {
        return prepared;
    }

    /**
     * paused
     */
    public boolean h() {
        return paused;
    }

    public void start() {
        time = 0;
        resumedAt = SystemClock.elapsedRealtime();
        started = true;
        paused = false;
    }

    public void pause() {
        if (started && !paused) {
            time = getCurrentTime();
            paused = true;
        }
    }

    /**
     * resume
     */
    public void T() {
        if (paused) {
            resumedAt = SystemClock.elapsedRealtime();
            paused = false;
        }
    }

    public long getCurrentTime() {
        if (!started || paused) {
            return time;
        }
        return time + SystemClock.elapsedRealtime() - resumedAt;
    }

    /**
     * seek
     */
    public void a(Long ms) {
        time = ms;
        resumedAt = SystemClock.elapsedRealtime();
    }

    /**
     * add an item
     */
    public void a(d_2 danmaku) {
        items.add(danmaku);
    }

    /**
     * remove all items
     */
    public void a(boolean clearCache) {
        items.clear();
    }

    /**
     * transparency; nothing is drawn
     */
    public void a(int transparency) {
    }

    /**
     * show frame rate; nothing is drawn
     */
    public void b(boolean show) {
    }

    /**
     * drawing cache; nothing is drawn
     */
    public void c(boolean enabled) {
    }

    /**
     * clear the items on screen; nothing is on screen
     */
    public void g() {
    }

    public void clear() {
    }

    public void show() {
    }

    public void hide() {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        items.clear();
        prepared = false;
        started = false;
        paused = false;
    }
}
