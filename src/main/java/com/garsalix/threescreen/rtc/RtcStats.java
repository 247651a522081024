/*
 * Maps a key to a stats object; addUserStats fills it only while enabled, and disabling empties
 * it. The local user sits under key 0 and remote users under their uid, so getStats(0) returns the
 * local entry.
 */
package com.garsalix.threescreen.rtc;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the stats of each user shown in a video container while stats are enabled; slot 0 is the
 * local user.
 */
public class RtcStats {

    private static final String[] QUALITY_LEVELS = {"unknown", "excellent", "good", "poor", "bad", "very bad", "down"};

    private final Map<Integer, StatsData> statsMap = new HashMap<>();
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            statsMap.clear();
        }
    }

    public void addUserStats(int uid, boolean isLocal) {
        // An existing entry is kept, so repeat calls do not reset its figures.
        int key = isLocal ? 0 : uid;
        if (enabled && !statsMap.containsKey(key)) {
            statsMap.put(key, isLocal ? new LocalStatsData() : new RemoteStatsData(uid));
        }
    }

    public void removeUserStats(int uid, boolean isLocal) {
        // Removal works even while stats are disabled.
        statsMap.remove(isLocal ? 0 : uid);
    }

    /**
     * Null for a user that has no video shown.
     */
    public StatsData getStats(int uid) {
        return statsMap.get(uid);
    }

    public String getNetworkQuality(int quality) {
        // Values outside 0 to 6 map to unknown; for example 3 gives poor, and 7 or -1 give
        // unknown.
        if (quality < 0 || quality >= QUALITY_LEVELS.length) {
            return QUALITY_LEVELS[0];
        }
        return QUALITY_LEVELS[quality];
    }
}
