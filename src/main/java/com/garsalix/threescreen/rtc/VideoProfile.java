/*
 * Table of five encoder sizes, ordered from smallest to largest, so a higher index sends a larger
 * picture.
 */
package com.garsalix.threescreen.rtc;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * The video sizes the local camera can be sent in, chosen by RtcConfig's profile index.
 */
public class VideoProfile {

    /**
     * Index 0 is 160x120 and index 4 is 1280x720; nothing here checks the index a caller uses.
     */
    public static final VideoEncoderConfiguration.VideoDimensions[] PROFILES = {
            new VideoEncoderConfiguration.VideoDimensions(160, 120),
            new VideoEncoderConfiguration.VideoDimensions(320, 240),
            new VideoEncoderConfiguration.VideoDimensions(640, 360),
            new VideoEncoderConfiguration.VideoDimensions(640, 480),
            new VideoEncoderConfiguration.VideoDimensions(1280, 720)
    };
}
