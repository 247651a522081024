/*
 * Adds one remote user's delays, audio loss and audio quality to the base stats; these are set one
 * by one and read back only through toString.
 */
package com.garsalix.threescreen.rtc;

/**
 * Stats of a remote user: delays, audio loss and quality.
 */
public class RemoteStatsData extends StatsData {

    private int delay;
    private int networkDelay;
    private int jitterDelay;
    private int audioLossRate;
    /**
     * Kept as text and printed as is, so an unset value prints as null.
     */
    private String audioQuality;

    /**
     * The uid goes to the base, so the printed line starts with the same key RtcStats stores this
     * entry under.
     */
    public RemoteStatsData(int uid) {
        super(uid);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setNetworkDelay(int networkDelay) {
        this.networkDelay = networkDelay;
    }

    public void setJitterDelay(int jitterDelay) {
        this.jitterDelay = jitterDelay;
    }

    public void setAudioLossRate(int audioLossRate) {
        this.audioLossRate = audioLossRate;
    }

    public void setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
    }

    @Override
    public String toString() {
        return super.toString() + " delay:" + delay + "ms net:" + networkDelay + "ms jitter:" + jitterDelay
                + "ms audio loss:" + audioLossRate + "% audio:" + audioQuality;
    }
}
