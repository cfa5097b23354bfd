/*
 * Holds the system-info fields a camera reports and turns them into a DeviceContext. Setters fill
 * the fields. Then getDeviceContext or getDeviceContextExistNull takes the context built by the
 * superclass and copies the bound account, stream version, online flag and TPAP info onto it,
 * along with a new CameraDeviceState built from the state fields. Three private helpers turn
 * integer code lists into typed objects (cipher types, feature flags and intelligence feature
 * types) and skip codes that do not map. The two context methods differ only in whether a null
 * cipher or feature list still replaces those context values.
 */
package com.midetec.iot.devices.camera.impl;

import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SysInfoNewFeatureMode;
import com.midetec.iot.devices.common.DeviceCipher;
import com.midetec.iot.devices.common.DeviceCipherType;
import com.midetec.iot.devices.common.DeviceNewFeature;
import com.midetec.iot.devices.common.GetSystemInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class CameraGetSystemInfoResponse extends GetSystemInfoResponse {
    String accountId;
    Integer audioType;
    CameraChargeMode chargeMode;
    CameraPowerMode powerMode;
    CameraSwitchState cameraSwitchState;
    Long lastActivityTimeStamp;
    VideoResolution videoResolution;
    Integer batteryLevel;
    DoNotDisturbSwitchState doNotDisturbSwitchState;
    TDPTpapInfo tpapData;
    Integer streamVersion;
    /**
     * Raw cipher codes, each mapped through DeviceCipherType.fromValue in computeDeviceCipher;
     * codes that map to null are dropped.
     */
    List<Integer> cipherOptions;
    /**
     * Raw feature codes, mapped by SysInfoNewFeatureMode.fromValue into true flags on a
     * DeviceNewFeature.
     */
    List<Integer> newFeature;
    Boolean online;
    /**
     * Raw intelligence codes; when this list is null the device state gets a null
     * IntelligenceFeature rather than an empty one.
     */
    List<Integer> intelligenceFeatures;

    public Long getLastActivityTimeStamp() {
        return this.lastActivityTimeStamp;
    }

    public void setLastActivityTimeStamp(Long lastActivityTimeStamp) {
        this.lastActivityTimeStamp = lastActivityTimeStamp;
    }

    public Integer getAudioType() {
        return this.audioType;
    }

    public void setAudioType(Integer audioType) {
        this.audioType = audioType;
    }

    public CameraSwitchState getCameraSwitchState() {
        return this.cameraSwitchState;
    }

    public void setCameraSwitchState(CameraSwitchState cameraSwitchState) {
        this.cameraSwitchState = cameraSwitchState;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * The accessor names differ from the field videoResolution; both context builders read the
     * field through this getter.
     */
    public VideoResolution getResolution() {
        return this.videoResolution;
    }

    public void setResolution(VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public CameraChargeMode getChargeMode() {
        return this.chargeMode;
    }

    public void setChargeMode(CameraChargeMode chargeMode) {
        this.chargeMode = chargeMode;
    }

    public Integer getBatteryLevel() {
        return this.batteryLevel;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public List<Integer> getNewFeature() {
        return this.newFeature;
    }

    public void setNewFeature(List<Integer> newFeature) {
        this.newFeature = newFeature;
    }

    public List<Integer> getCipherOptions() {
        return this.cipherOptions;
    }

    public void setCipherOptions(List<Integer> cipherOptions) {
        this.cipherOptions = cipherOptions;
    }

    public DoNotDisturbSwitchState getDoNotDisturbSwitchState() {
        return this.doNotDisturbSwitchState;
    }

    public void setDoNotDisturbSwitchState(DoNotDisturbSwitchState doNotDisturbSwitchState) {
        this.doNotDisturbSwitchState = doNotDisturbSwitchState;
    }

    public TDPTpapInfo getTpapData() {
        return this.tpapData;
    }

    public void setTpapData(TDPTpapInfo tpapData) {
        this.tpapData = tpapData;
    }

    /**
     * Overrides the superclass accessor to read this class's own streamVersion field, which the
     * context builders copy onto the context.
     */
    @Override
    public Integer getStreamVersion() {
        return this.streamVersion;
    }

    @Override
    public void setStreamVersion(Integer streamVersion) {
        this.streamVersion = streamVersion;
    }

    public CameraPowerMode getPowerMode() {
        return this.powerMode;
    }

    public void setPowerMode(CameraPowerMode powerMode) {
        this.powerMode = powerMode;
    }

    public Boolean getOnline() {
        return this.online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public List<Integer> getIntelligenceFeatures() {
        return this.intelligenceFeatures;
    }

    public void setIntelligenceFeatures(List<Integer> intelligenceFeatures) {
        this.intelligenceFeatures = intelligenceFeatures;
    }

    /**
     * The fields are read at call time, so setters must run before this method. The cipher and
     * new-feature objects are always replaced here, even when their lists are null. A null
     * cipherOptions gives a DeviceCipher on which setSupportedCipherTypes is never called. A null
     * newFeature gives a DeviceNewFeature with no flags set by this class.
     */
    @Override
    public DeviceContext getDeviceContext() {
        // The cast throws ClassCastException if the superclass returns any DeviceContext other
        // than a DeviceContextImpl.
        DeviceContextImpl context = (DeviceContextImpl) super.getDeviceContext();
        context.setBoundEmail(getAccountId());
        context.setDeviceCipher(this.computeDeviceCipher());
        context.setDeviceNewFeature(this.computeDeviceNewFeature());
        context.setStreamVersion(this.getStreamVersion());
        // A new CameraDeviceState is built on each call, so the context's state is replaced as a
        // whole, not merged with earlier values.
        CameraDeviceState deviceState = new CameraDeviceState();
        // getUpdating is inherited; it is the one state value here that is not a field of this
        // class.
        deviceState.setUpdating(getUpdating());
        deviceState.setSwitchState(getCameraSwitchState());
        deviceState.setVideoResolution(getResolution());
        deviceState.setLastActivityTimeStamp(getLastActivityTimeStamp());
        deviceState.setBatteryLevel(getBatteryLevel());
        deviceState.setAudioType(getAudioType());
        deviceState.setChargeMode(getChargeMode());
        deviceState.setPowerMode(getPowerMode());
        deviceState.setIntelligenceFeature(this.computeIntelligenceFeature());
        deviceState.setDoNotDisturbSwitchState(getDoNotDisturbSwitchState());
        context.setDeviceState(deviceState);
        context.setOnline(getOnline());
        context.setTpapInfo(getTpapData());
        return context;
    }


    /**
     * Same steps as getDeviceContext, except that the cipher and new-feature values are set only
     * when their lists are non-null. With a null list, those two context values keep whatever
     * super.getDeviceContext left there. The other values, including online, TPAP info and the
     * intelligence feature, are still overwritten even when null.
     */
    public DeviceContext getDeviceContextExistNull() {
        DeviceContextImpl context = (DeviceContextImpl) super.getDeviceContext();
        context.setBoundEmail(getAccountId());
        if(getCipherOptions() != null){
            context.setDeviceCipher(this.computeDeviceCipher());
        }
        if(getNewFeature() != null){
            context.setDeviceNewFeature(this.computeDeviceNewFeature());
        }
        context.setStreamVersion(this.getStreamVersion());
        CameraDeviceState deviceState = new CameraDeviceState();
        deviceState.setUpdating(getUpdating());
        deviceState.setSwitchState(getCameraSwitchState());
        deviceState.setVideoResolution(getResolution());
        deviceState.setLastActivityTimeStamp(getLastActivityTimeStamp());
        deviceState.setBatteryLevel(getBatteryLevel());
        deviceState.setAudioType(getAudioType());
        deviceState.setChargeMode(getChargeMode());
        deviceState.setPowerMode(getPowerMode());
        deviceState.setIntelligenceFeature(this.computeIntelligenceFeature());
        deviceState.setDoNotDisturbSwitchState(getDoNotDisturbSwitchState());
        context.setDeviceState(deviceState);
        context.setOnline(getOnline());
        context.setTpapInfo(getTpapData());
        return context;
    }

    /**
     * Keeps the input order and any duplicates. For example, if the list holds three codes and
     * fromValue returns null for one of them, the supported types hold the other two in their
     * original order.
     */
    private DeviceCipher computeDeviceCipher() {
        DeviceCipher cipher = new DeviceCipher();
        if (getCipherOptions() == null) {
            return cipher;
        } else {
            List<DeviceCipherType> list = new ArrayList<>();
            for (Integer integer : getCipherOptions()) {
                DeviceCipherType option = DeviceCipherType.fromValue(integer);
                if (option != null) {
                    list.add(option);
                }
            }
            // An empty input list still sets an empty, non-null supported-type list, unlike a null
            // input, which returns early without calling the setter.
            cipher.setSupportedCipherTypes(new ArrayList<>(list));
        }

        return cipher;
    }

    /**
     * Each recognized mode sets its own flag to true, and nothing here sets a flag to false, so
     * duplicate codes change nothing. Codes that fromValue cannot map are skipped. The try covers
     * the whole loop, so an exception partway through returns the object with only the flags set
     * up to that point. A null newFeature list throws on entering the loop and so returns an
     * object with no flags set here.
     */
    private DeviceNewFeature computeDeviceNewFeature() {
        DeviceNewFeature deviceNewFeature = new DeviceNewFeature();
        try {
            for (Integer integer : getNewFeature()) {
                SysInfoNewFeatureMode newFeatureMode = SysInfoNewFeatureMode.fromValue(integer);
                if (newFeatureMode != null) {
                    switch (newFeatureMode) {
                        case SD_CARD_ENCRYPTION:
                            deviceNewFeature.setSupportSDCardEncryption(true);
                            break;
                        case FULL_DUPLEX_AUDIO:
                            deviceNewFeature.setSupportFullDuplexAudio(true);
                            break;
                        case OSD:
                            deviceNewFeature.setSupportOSD(true);
                            break;
                        case MICROPHONE_ADJUSTMENT:
                            deviceNewFeature.setSupportMicrophoneAdjustment(true);
                            break;
                        case P2P:
                            deviceNewFeature.setSupportP2p(true);
                            break;
                        case WIFI_CONNECT_STATUS:
                            deviceNewFeature.setSupportGetWIFIConnectStatus(true);
                            break;
                        case UPNP:
                            deviceNewFeature.setSupportUpnp(true);
                            break;
                        case DETECTION_SUPPORT_ACTIVITY_ZONE:
                            deviceNewFeature.setSupportDetectionActivityZone(true);
                            break;
                        case MOTOR_RECTIFY:
                            deviceNewFeature.setSupportMotorRectify(true);
                            break;
                        case MEDIA_TLS_PSK:
                            deviceNewFeature.setSupportMediaTlsPsk(true);
                            break;
                        // Any SysInfoNewFeatureMode constant not listed above sets no flag.
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // The exception is printed but not rethrown, so callers cannot tell a failed parse
            // from a camera that reported no features.
            e.printStackTrace();
        }
        return deviceNewFeature;
    }

    /**
     * Returns null for a null list but an IntelligenceFeature with an empty type list for an empty
     * one. Unknown codes are dropped, and duplicates that map to the same type are kept.
     */
    private IntelligenceFeature computeIntelligenceFeature() {
        if (getIntelligenceFeatures() == null) {
            return null;
        }

        IntelligenceFeature intelligenceFeature = new IntelligenceFeature();
        List<IntelligenceFeatureType> supportedTypes = new ArrayList<>();
        for (Integer type : getIntelligenceFeatures()) {
            IntelligenceFeatureType intelligenceFeatureType = IntelligenceFeatureType.fromValue(type);
            if (intelligenceFeatureType != null) {
                supportedTypes.add(intelligenceFeatureType);
            }
        }
        intelligenceFeature.setSupportedIntelligenceFeatureTypes(supportedTypes);
        return intelligenceFeature;
    }
}
