/*
 * Per-user video panes for one screen area. Each uid gets one full-size RelativeLayout child, kept
 * in a SparseArray, which holds one surface at a time. Adding or replacing a surface registers the
 * uid with the RtcStats set by setStatsManager, and removing it unregisters the uid. showVideo and
 * hideVideo switch only the surfaces, not their holders.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garsalix.threescreen.rtc.RtcStats;

/**
 * Holds the video surfaces of the users shown in one screen area, each in its own RelativeLayout
 * child keyed by uid. While stats are on, each user shown has a slot in the stats manager.
 */
public class MultiLiveContainer extends RelativeLayout {

    private final SparseArray<RelativeLayout> userViews = new SparseArray<>();
    private RtcStats statsManager;

    public MultiLiveContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatsManager(RtcStats statsManager) {
        this.statsManager = statsManager;
    }

    /**
     * Shows the surface of uid, in place of any surface it had.
     */
    public void setSurfaceView(int uid, SurfaceView surfaceView, boolean isLocal) {
        RelativeLayout layout = userViews.get(uid);
        if (layout == null) {
            layout = new RelativeLayout(getContext());
            userViews.put(uid, layout);
            // Every holder fills the container, so holders stack and the one added last draws on
            // top.
            addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // Clearing the reused holder keeps one surface per uid.
            layout.removeAllViews();
        }
        layout.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statsManager != null) {
            // Called on every call, replacements included, and only when a stats manager is set.
            statsManager.addUserStats(uid, isLocal);
        }
    }

    /**
     * Stops showing uid: its surface goes and its stats slot is dropped.
     */
    public void setStreamEnabled(int uid, boolean isLocal) {
        RelativeLayout layout = userViews.get(uid);
        if (layout != null) {
            layout.removeAllViews();
            removeView(layout);
            userViews.remove(uid);
        }
        if (statsManager != null) {
            // Runs even when uid had no holder.
            statsManager.removeUserStats(uid, isLocal);
        }
    }

    public void showVideo() {
        setSurfacesVisibility(View.VISIBLE);
    }

    public void hideVideo() {
        // INVISIBLE keeps the surfaces laid out. A surface added after hideVideo is not hidden.
        setSurfacesVisibility(View.INVISIBLE);
    }

    private void setSurfacesVisibility(int visibility) {
        for (int i = 0; i < userViews.size(); i++) {
            RelativeLayout layout = userViews.valueAt(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                layout.getChildAt(j).setVisibility(visibility);
            }
        }
    }
}
