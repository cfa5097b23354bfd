/*
 * Per-device lookup contract that MediaCapabilities reaches through
 * MediaDeviceQueryHolder.provider; every method takes one String key. MediaCapabilities filters
 * out null keys before each call and replaces null string answers with an empty string.
 */
package app.media2;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDevice;

public interface MediaDeviceQuery {

    boolean isStreamSupported(String nickName);

    String getAlias(String deviceId);

    TPMediaDevice getMediaDevice(String deviceId);

    String getModelName(String deviceId);

    boolean isRecording(String deviceId);

    String getStreamUrl(String deviceId);

    boolean isDeviceOnline(String deviceId);

    boolean isVideoSupported(String deviceId);

    boolean isLocalStreamEnabled(String deviceId);

    boolean isRelayEnabled(String deviceId);

    boolean isHardwareDecodeDisabled(String deviceId);

    boolean isAudioEnabled(String deviceId);

}
