// Stand-in for Agora RTC's IMetadataObserver: receives metadata carried in a remote video stream.
package io.agora.rtc;

public interface IMetadataObserver {
    int getMaxMetadataSize();

    byte[] onReadyToSendMetadata(long timeStampMs);

    void onMetadataReceived(byte[] buffer, int uid, long timeStampMs);
}
