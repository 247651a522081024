/*
 * Adds the local side's link delay, bitrates, CPU use and packet loss to the base stats. The
 * fields are filled through the setters and read back only as text, through toString, which
 * appends them to the base line.
 */
package com.garsalix.threescreen.rtc;

/**
 * Stats of the local user: what is sent and received, delay and CPU use.
 */
public class LocalStatsData extends StatsData {

    private int lastmileDelay;
    private int txVideoBitrate;
    private int rxVideoBitrate;
    private int txAudioBitrate;
    private int rxAudioBitrate;
    private double cpuAppUsage;
    private double cpuTotalUsage;
    private int txPacketLossRate;
    private int rxPacketLossRate;

    /**
     * Always uid 0, the same slot RtcStats keeps for the local user.
     */
    public LocalStatsData() {
        super(0);
    }

    public void setLastmileDelay(int lastmileDelay) {
        this.lastmileDelay = lastmileDelay;
    }

    public void setTxVideoBitrate(int txVideoBitrate) {
        this.txVideoBitrate = txVideoBitrate;
    }

    public void setRxVideoBitrate(int rxVideoBitrate) {
        this.rxVideoBitrate = rxVideoBitrate;
    }

    public void setTxAudioBitrate(int txAudioBitrate) {
        this.txAudioBitrate = txAudioBitrate;
    }

    public void setRxAudioBitrate(int rxAudioBitrate) {
        this.rxAudioBitrate = rxAudioBitrate;
    }

    public void setCpuAppUsage(double cpuAppUsage) {
        this.cpuAppUsage = cpuAppUsage;
    }

    public void setCpuTotalUsage(double cpuTotalUsage) {
        this.cpuTotalUsage = cpuTotalUsage;
    }

    public void setTxPacketLossRate(int txPacketLossRate) {
        this.txPacketLossRate = txPacketLossRate;
    }

    public void setRxPacketLossRate(int rxPacketLossRate) {
        this.rxPacketLossRate = rxPacketLossRate;
    }

    @Override
    public String toString() {
        // Each pair prints as sent/received; for example tx video 500 and rx video 800 print as
        // video:500/800kbps, and cpu prints app/total as doubles such as 12.5/40.0%.
        return super.toString() + " delay:" + lastmileDelay + "ms video:" + txVideoBitrate + "/" + rxVideoBitrate
                + "kbps audio:" + txAudioBitrate + "/" + rxAudioBitrate + "kbps cpu:" + cpuAppUsage + "/" + cpuTotalUsage
                + "% loss:" + txPacketLossRate + "/" + rxPacketLossRate + "%";
    }
}
