/*
 * Static facade over two injected sources: AppContextHolder.mediaCapability answers app-wide
 * flags, per-nickname audio and player options, PSK values and connection Observables, while
 * MediaDeviceQueryHolder.provider answers per-device questions. The per-device methods check for a
 * null id first and return "" for strings, false for booleans and null for the device object. They
 * also turn null strings from the provider into "". The provider must be set through
 * MediaDeviceQueryHolder.setProvider before any of them gets a non-null id, or the call throws
 * NullPointerException.
 */
package app.media2;

import com.jaltatia.libtpappcommonmedia.bean.MediaConnectionParam;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDevice;

import appcontext.AppContextHolder;
import io.reactivex.Observable;

/**
 * Get information about a device, like is it support?
 * Delegates calls to MediaDeviceQuery and to the media capability of AppContextHolder
 */
public class MediaCapabilities {

    public static boolean isPlayerUseNs(String nickName) {
        return AppContextHolder.mediaCapability.playerUseNs(nickName);
    }

    /**
     * Returns the Observable from mediaCapability unchanged; none of the three ids is checked for
     * null here.
     */
    public static Observable resetConnection(String deviceId, String resetDeviceId, String userName) {
        return AppContextHolder.mediaCapability.resetConnection(deviceId, resetDeviceId, userName);
    }

    public static boolean isSpeakerMic(String nickName) {
        return AppContextHolder.mediaCapability.speakerMIC(nickName);
    }

    public static boolean isSpeakerUseAec(String nickName) {
        return AppContextHolder.mediaCapability.speakerUseAec(nickName);
    }

    public static boolean isSpeakerUseHs(String nickName) {
        return AppContextHolder.mediaCapability.speakerUseHs(nickName);
    }

    public static boolean isSpeakerUseNs(String nickName) {
        return AppContextHolder.mediaCapability.speakerUseNs(nickName);
    }

    public static boolean isSupportEndTag(String otherDevice) {
        return AppContextHolder.mediaCapability.supportEndTag(otherDevice);
    }

    /**
     * Global switch with no device argument; the answer comes entirely from mediaCapability, as
     * does isForbidRelay.
     */
    public static boolean isForbidP2P() {
        return AppContextHolder.mediaCapability.forbidP2P();
    }

    public static boolean isForbidRelay() {
        return AppContextHolder.mediaCapability.forbidRelay();
    }

    public static Observable getAesEncryptKey(String authUrl) {
        return AppContextHolder.mediaCapability.getAesEncryptKey(authUrl);
    }

    /**
     * A null from the provider becomes an empty string, so callers can use the result without a
     * null check.
     */
    public static String getModelName(String deviceId) {
        if (deviceId == null) return "";

        String modelName = MediaDeviceQueryHolder.provider.getModelName(deviceId);
        if (modelName == null) {
            return "";
        }

        return modelName;
    }

    public static TPMediaDevice getMediaDevice(String deviceId) {
        if (deviceId == null) return null;
        return MediaDeviceQueryHolder.provider.getMediaDevice(deviceId);
    }

    public static String getUuid() {
        return AppContextHolder.mediaCapability.getUuid();
    }

    /**
     * The PSK id and password are fetched by separate calls to mediaCapability with the same
     * otherDevice key.
     */
    public static String getPskId(String otherDevice) {
        return AppContextHolder.mediaCapability.getPskId(otherDevice);
    }

    public static String getPskPwd(String otherDevice) {
        return AppContextHolder.mediaCapability.getPskPwd(otherDevice);
    }

    public static String getAlias(String deviceId) {
        if (deviceId == null) return "";

        String alias = MediaDeviceQueryHolder.provider.getAlias(deviceId);
        if (alias == null) {
            return "";
        }

        return alias;
    }

    public static String getStreamUrl(String deviceId) {
        if (deviceId == null) return "";

        String streamUrl = MediaDeviceQueryHolder.provider.getStreamUrl(deviceId);
        if (streamUrl == null) {
            return "";
        }

        return streamUrl;
    }

    /**
     * 网络摄像头是否在录制
     *
     * @param deviceId 设备id
     * @return true表示录制中
     */
    public static boolean isRecording(String deviceId) {
        // A null id counts as not recording (false), like the other boolean checks.
        if (deviceId == null) return false;
        return MediaDeviceQueryHolder.provider.isRecording(deviceId);
    }

    public static boolean isLocalStreamEnabled(String deviceId) {
        if (deviceId == null) return false;
        return MediaDeviceQueryHolder.provider.isLocalStreamEnabled(deviceId);
    }

    public static boolean isP2pOrRelayEnabled(String deviceId) {
        if (deviceId == null) return false;
        // True when either the local stream or relay is on; short-circuit evaluation skips the
        // relay query when the local stream is already enabled.
        return isLocalStreamEnabled(deviceId) || isRelayEnabled(deviceId);
    }

    public static boolean isRelayEnabled(String deviceId) {
        if (deviceId == null) return false;
        return MediaDeviceQueryHolder.provider.isRelayEnabled(deviceId);
    }

    public static boolean isFFmpegCanary() {
        return AppContextHolder.mediaCapability.isFFmpegCanary();
    }

    public static boolean isForceSoftDecode() {
        return AppContextHolder.mediaCapability.isForceSoftDecode();
    }

    public static boolean isLegacyModel(String deviceId) {
        if (deviceId == null) return false;

        // The lookup goes through getMediaDevice, so a device unknown to the provider, or one
        // without a model, counts as not legacy.
        TPMediaDevice mediaDevice = MediaCapabilities.getMediaDevice(deviceId);
        if (mediaDevice == null || mediaDevice.getModel() == null) return false;

        // Case-sensitive prefix match on the model string: "C200-V2" matches, while "c200" and
        // "C310" do not; the leading false only starts the chain and never changes the result.
        return false
                || mediaDevice.getModel().startsWith("C100")
                || mediaDevice.getModel().startsWith("C200")
                || mediaDevice.getModel().startsWith("TC60")
                || mediaDevice.getModel().startsWith("TC70");
    }

    public static boolean isVideoSupported(String deviceId) {
        if (deviceId == null) return false;
        return MediaDeviceQueryHolder.provider.isVideoSupported(deviceId);
    }

    public static boolean isHardwareDecodeDisabled(String deviceId) {
        if (deviceId == null) return false;
        return MediaDeviceQueryHolder.provider.isHardwareDecodeDisabled(deviceId);
    }

    public static boolean isAudioEnabled(String deviceId) {
        if (deviceId == null) return false;
        return MediaDeviceQueryHolder.provider.isAudioEnabled(deviceId);
    }

    /**
     * Unlike the provider-backed checks, the id is passed to mediaCapability without a null check.
     */
    public static boolean isSoftwareDecode(String deviceId) {
        return AppContextHolder.mediaCapability.isSoftwareDecode(deviceId);
    }

    /**
     * @return true if the device is a sub-device
     */
    public static boolean isSubDevice(String deviceId) {
        if (deviceId == null) return false;
        // A missing device object counts as not a sub-device instead of throwing.
        TPMediaDevice mediaDevice = MediaCapabilities.getMediaDevice(deviceId);
        return mediaDevice != null && mediaDevice.isSubDevice();
    }

    public static boolean isStreamSupported(String deviceId) {
        if (deviceId == null) return false;
        return MediaDeviceQueryHolder.provider.isStreamSupported(deviceId);
    }

    public static boolean isMediaSupported(String deviceId) {
        if (deviceId == null) return false;
        // Answers with the provider's online state, so an offline device reports media as
        // unsupported.
        return MediaDeviceQueryHolder.provider.isDeviceOnline(deviceId);
    }

    /**
     * The MediaConnectionParam and the connection status go to mediaCapability.mqttGetUrl as
     * given.
     */
    public static Observable getMqttUrl(String deviceId, MediaConnectionParam interruptType, int connectionStatus) {
        return AppContextHolder.mediaCapability.mqttGetUrl(deviceId, interruptType, connectionStatus);
    }

    /**
     * Takes a device id, while isPlayerUseNs takes a nickname; both go to mediaCapability without
     * a null check.
     */
    public static boolean isPlayerUseHs(String deviceId) {
        return AppContextHolder.mediaCapability.playerUseHs(deviceId);
    }

}
