/*
 * Base record of one user's video size, frame rate and link quality. It is filled by setters and
 * read back only through toString; subclasses append their own fields after this line.
 */
package com.garsalix.threescreen.rtc;

/**
 * Stats of one user's video in the channel; slot 0 of RtcStats is the local user.
 */
public class StatsData {

    private int uid;
    private int width;
    private int height;
    private int frameRate;
    private String txQuality;
    private String rxQuality;

    public StatsData(int uid) {
        this.uid = uid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setTxQuality(String txQuality) {
        this.txQuality = txQuality;
    }

    public void setRxQuality(String rxQuality) {
        this.rxQuality = rxQuality;
    }

    @Override
    public String toString() {
        // Example: uid 42 at 640x360 and 15 fps prints 42 640x360 15fps tx:good rx:excellent.
        return uid + " " + width + "x" + height + " " + frameRate + "fps tx:" + txQuality + " rx:" + rxQuality;
    }
}
