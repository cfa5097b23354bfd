package livestream;

import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

/**
 * Events of the live streams a display manager has started, each for the device id it came from.
 */
public interface LiveStreamCallback {

    void onConnectTypeChanged(String deviceId, int connectType);

    void onStreamError(String deviceId, Exception e);

    void onBitStreamTypeChanged(String deviceId, BitStreamType bitStreamType);

    void onMotionDetectionEvent(String deviceId, boolean motionDetectionEvent);

    /** The stream is bound; recoveryState tells a first start from a recovered one. */
    void onStreamBound(String deviceId, BitStreamType type, boolean isRealtime, int recoveryState);

    void onStreamData(String deviceId, byte[] data, int visiblePixelWidth);

    void onStreamEnd(String deviceId);

    void onBitStreamTypeSwitched(String deviceId, BitStreamType type);

    void onAudioMuteChanged(String deviceId, boolean isAudioMute);
}
