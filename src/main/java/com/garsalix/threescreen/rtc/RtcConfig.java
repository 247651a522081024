/*
 * Holds three settings and checks none of them.
 */
package com.garsalix.threescreen.rtc;

/**
 * The RTC settings of the app: the video profile (an index into VideoProfile.PROFILES), the
 * channel being joined and whether stats are collected.
 */
public class RtcConfig {

    private int profileIndex;
    private String channel;
    private boolean statsEnabled;

    public int getProfileIndex() {
        return profileIndex;
    }

    /**
     * Not range-checked here; PROFILES has five entries, so only 0 to 4 are usable indexes.
     */
    public void setProfileIndex(int profileIndex) {
        this.profileIndex = profileIndex;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setStatsEnabled(boolean statsEnabled) {
        this.statsEnabled = statsEnabled;
    }
}
