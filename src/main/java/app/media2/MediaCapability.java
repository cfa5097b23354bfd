/*
 * Declares the settings the media layer asks for, each answered per call. Some answers are keyed
 * by nickname, some by device id and some by the other device's id, so callers must pass the
 * matching identifier.
 */
package app.media2;

import com.jaltatia.libtpappcommonmedia.bean.MediaConnectionParam;

import io.reactivex.Observable;

/**
 * The app's media settings and per-device audio, decoding and connection choices that
 * MediaCapabilities reads through AppContextHolder.mediaCapability.
 */
public interface MediaCapability {

    boolean playerUseNs(String nickName);

    boolean playerUseHs(String deviceId);

    /**
     * Observable results here are raw types, so callers cast what they receive.
     */
    Observable resetConnection(String deviceId, String resetDeviceId, String userName);

    boolean speakerMIC(String nickName);

    boolean speakerUseAec(String nickName);

    boolean speakerUseHs(String nickName);

    boolean speakerUseNs(String nickName);

    boolean supportEndTag(String otherDevice);

    boolean forbidP2P();

    boolean forbidRelay();

    Observable getAesEncryptKey(String authUrl);

    String getUuid();

    String getPskId(String otherDevice);

    String getPskPwd(String otherDevice);

    boolean isFFmpegCanary();

    boolean isForceSoftDecode();

    boolean isSoftwareDecode(String deviceId);

    /**
     * The connection parameter is passed under the name interruptType, together with an int
     * connection status.
     */
    Observable mqttGetUrl(String deviceId, MediaConnectionParam interruptType, int connectionStatus);
}
