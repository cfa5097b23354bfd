/*
 * Represents one camera-type device built from up to four sources: a cloud record, a thing record,
 * a LAN discovery record and the camera's own basic info. Each constructor fills just one source;
 * the others arrive later through setBasicInfo, setLocalIoTDevice, setThingDevice,
 * setCloudIoTDevice and setTDPDevice, so any of them can be null. Identity getters choose among
 * the sources in a fixed order, most starting with the basic info, and fall back to an empty
 * string. Thing-only state such as region, room, family and the FenreNo data is read from or
 * forwarded to the thing record, and is null, empty or dropped without it.
 */
package com.jaltatia.libtapocameranetwork.bean;

import androidx.annotation.Nullable;

import app.support.MacAddressUtils;
import app.util2.Codec;
import app.util2.TextUtils2;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.libcloud.enumerate.EnumUserRole;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtapocameranetwork.model.BatteryStatus;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.P2PSharePwd;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusResult;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.io.Serializable;
import java.util.Map;

/**
 * A newer-generation camera, doorbell or camera hub merged from its cloud record, thing record, LAN discovery and its basic_info.
 */
public class ALCameraDevice extends BaseALIoTDevice implements Serializable {
    /**
     * Cloud record; when present its role alone decides isUserRoleTypeDevice and its URL wins in
     * getAppServerUrl.
     */
    protected TCDeviceBean cloudIoTDevice;
    /**
     * LAN discovery record; the only source of the IP and the last fallback for the ID MD5.
     */
    protected TDPIoTDevice tdpIoTDevice;
    /**
     * Without a thing record the device counts as a common device, has no parent and reports no
     * IoT cloud support.
     */
    @Nullable
    private ThingDevice thingDevice;
    /**
     * The camera's own report; when set it is the first choice for ID, name, firmware, hardware,
     * model, type and MAC.
     */
    private CameraBasicInfo basicInfo;
    /**
     * Null until a component list is stored; isSupportFloodLight reads that as unsupported.
     */
    private CameraComponent cameraComponent;
    private CameraAvatarInfo cameraAvatarInfo;
    private P2PSharePwd p2PSharePwd;
    private SirenStatusResult dorviDorSirenStatus;
    private String viewRatio;
    /**
     * Starts false and only changes through setDataFromThing.
     */
    private boolean isDataFromThing = false;
    // A locked camera cannot be opened; the home list shows lockMessage instead.
    private boolean cameraLocked;
    private String lockMessage;

    /**
     * Each constructor sets only its own source and leaves the other three null.
     */
    public ALCameraDevice(TCDeviceBean device) {
        cloudIoTDevice = device;
    }

    public ALCameraDevice(@Nullable ThingDevice device) {
        thingDevice = device;
    }

    public ALCameraDevice(TDPIoTDevice tdpIoTDevice) {
        this.tdpIoTDevice = tdpIoTDevice;
    }

    /** 1 when the camera reports its location as set, 0 when not or before its basic info is read. */
    public int getHasSetLocationInfo() {
        return basicInfo != null && Boolean.TRUE.equals(basicInfo.getHasSetLocationInfo()) ? 1 : 0;
    }

    public CameraBasicInfo getCameraBasicInfo() {
        return basicInfo;
    }

    /**
     * Same field as getCameraBasicInfo and getLocalIoTDevice return.
     */
    public CameraBasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * setLocalIoTDevice writes the same field but only accepts a CameraBasicInfo.
     */
    public void setBasicInfo(CameraBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    /** The camera reports no_rtsp_constrain 1 when it takes no RTSP stream; no basic info reads as none. */
    public boolean isNoRtspConstrain() {
        return basicInfo != null && basicInfo.getNoRtspConstrain() != null && basicInfo.getNoRtspConstrain() == 1;
    }

    public CameraComponent getCameraComponent() {
        return cameraComponent;
    }

    public void setCameraComponent(CameraComponent cameraComponent) {
        this.cameraComponent = cameraComponent;
    }

    public boolean isCameraLocked() {
        return cameraLocked;
    }

    public String getLockMessage() {
        return lockMessage;
    }

    public CameraAvatarInfo getCameraAvatarInfo() {
        return cameraAvatarInfo;
    }

    public void setCameraAvatarInfo(CameraAvatarInfo cameraAvatarInfo) {
        this.cameraAvatarInfo = cameraAvatarInfo;
    }

    public P2PSharePwd getP2PSharePwd() {
        return p2PSharePwd;
    }

    public void setP2PSharePwd(P2PSharePwd p2PSharePwd) {
        this.p2PSharePwd = p2PSharePwd;
    }

    public String getViewRatio() {
        return viewRatio;
    }

    public void setViewRatio(String viewRatio) {
        this.viewRatio = viewRatio;
    }

    /**
     * Falls back like getDeviceName, so it can return the thing nickname or cloud alias before any
     * basic info exists.
     */
    public String getDeviceAlias() {
        return getDeviceName();
    }

    public void setDeviceAlias(String deviceAlias) {
        // Without basic info the new alias is dropped and getDeviceName keeps returning the thing
        // or cloud name.
        if (basicInfo != null) {
            basicInfo.setDeviceAlias(deviceAlias);
        }
    }

    public void setDorviDorSirenStatus(SirenStatusResult dorviDorSirenStatus) {
        this.dorviDorSirenStatus = dorviDorSirenStatus;
    }

    /** Whether the hub's siren sounds, by the last siren status set on this device. */
    public boolean isDorviDorSirenOn() {
        return dorviDorSirenStatus != null && dorviDorSirenStatus.isSirenOn();
    }

    public void setCameraAvatar(String avatar) {
        // Dropped when no basic info is held, so getDeviceIcon stays null.
        if (basicInfo != null) {
            basicInfo.setAvatar(avatar);
        }
    }

    public String getModel() {
        return getDeviceModel();
    }

    public String getHardwareVersion() {
        return getDeviceHwVer();
    }

    /** A location the user picked from the defaults rather than a custom picture. */
    public boolean isDefaultLocation() {
        // No avatar info at all counts as a default location.
        return cameraAvatarInfo == null || cameraAvatarInfo.getAvatarDefault();
    }

    public String getCustomLocationUrl() {
        return cameraAvatarInfo != null ? cameraAvatarInfo.getAvatarRemoteUrl() : null;
    }

    public boolean isBatteryEmpty() {
        // Both the basic info and its battery percent must be present before BatteryStatus judges
        // it; either missing counts as not empty.
        return basicInfo != null && basicInfo.getBatteryPercent() != null && BatteryStatus.isBatteryEmpty(basicInfo.getBatteryPercent());
    }

    /** Marks the camera offline after the cloud reported it unreachable. */
    public void setDeviceRemoteOffline() {
        setDeviceState(EnumIoTDeviceState.OFFLINE);
    }

    @Override
    public String getAppServerUrl() {
        // The cloud record's URL wins over the thing record's; with neither the URL is empty.
        if (cloudIoTDevice != null) {
            return cloudIoTDevice.getAppServerUrlRenewal();
        }
        if (thingDevice != null) {
            return thingDevice.getThingUrlRenewal();
        }
        return "";
    }

    /**
     * This getter and the colour, brightness, hue, saturation, fan speed and log timestamp getters
     * below return 0 for every instance.
     */
    @Override
    public int getBindCount() {
        return 0;
    }

    @Override
    public int getBrightness() {
        return 0;
    }

    @Override
    public String getCategory() {
        return thingDevice != null ? thingDevice.getCategory() : null;
    }

    @Override
    public TCDeviceBean getCloudIoTDevice() {
        return cloudIoTDevice;
    }

    @Override
    public int getColorTemp() {
        return 0;
    }

    @Override
    public String getDeviceFwVer() {
        // Candidates go to getSuitableValue in the order basic info, thing, cloud, with an empty
        // string last.
        String localFwVer = basicInfo != null ? basicInfo.getSwVersion() : null;
        String thingFwVer = thingDevice != null ? thingDevice.getFwVer() : null;
        String cloudFwVer = cloudIoTDevice != null ? cloudIoTDevice.getFwVer() : null;
        return getSuitableValue(localFwVer, thingFwVer, cloudFwVer, "");
    }

    @Override
    public String getDeviceHwVer() {
        // Same source order as the firmware version; getHardwareVersion returns this value.
        String localHwVer = basicInfo != null ? basicInfo.getHwVersion() : null;
        String thingHwVer = thingDevice != null ? thingDevice.getHwVer() : null;
        String cloudHwVer = cloudIoTDevice != null ? cloudIoTDevice.getDeviceHwVer() : null;
        return getSuitableValue(localHwVer, thingHwVer, cloudHwVer, "");
    }

    @Override
    public String getDeviceIcon() {
        // Null without basic info, unlike getDeviceLocation, which reads the same avatar but gives
        // an empty string.
        return basicInfo != null ? basicInfo.getAvatar() : null;
    }

    @Override
    public String getDeviceId() {
        // First non-empty of basic info devId, thing name and cloud device ID, e.g. an empty devId
        // with a thing name set yields the thing name; all empty gives an empty string.
        if (basicInfo != null && !TextUtils2.isEmpty(basicInfo.getDevId())) {
            return basicInfo.getDevId();
        } else if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getThingName())) {
            return thingDevice.getThingName();
        } else if (cloudIoTDevice != null && !TextUtils2.isEmpty(cloudIoTDevice.getDeviceId())) {
            return cloudIoTDevice.getDeviceId();
        }
        return "";
    }

    @Override
    public String getDeviceIdMD5() {
        // MD5 hex of getDeviceId when that is non-empty; when no ID is found, the discovery
        // record's own MD5 is used, and otherwise an empty string.
        String deviceId = getDeviceId();
        if (!TextUtils2.isEmpty(deviceId)) {
            return Codec.md5Hex(deviceId);
        } else if (tdpIoTDevice != null && !TextUtils2.isEmpty(tdpIoTDevice.getDeviceIdMd5())) {
            return tdpIoTDevice.getDeviceIdMd5();
        }
        return "";
    }

    @Override
    public String getDeviceLocation() {
        return basicInfo != null ? basicInfo.getAvatar() : "";
    }

    @Override
    public String getDeviceMac() {
        // MAC candidates use their own order, basic info, cloud, discovery, then thing, and the
        // chosen value is then normalized by MacAddressUtils.
        String localMac = basicInfo != null ? basicInfo.getMac() : null;
        String cloudMac = cloudIoTDevice != null ? cloudIoTDevice.getDeviceMac() : null;
        String tdpMac = tdpIoTDevice != null ? tdpIoTDevice.getMac() : null;
        String thingMac = thingDevice != null ? thingDevice.getMac() : null;
        return MacAddressUtils.normalizeMacAddress(getSuitableValue(localMac, cloudMac, tdpMac, thingMac, ""));
    }

    @Override
    public String getDeviceModel() {
        // Model and type both try basic info, thing, cloud, then discovery, with an empty string
        // last; getModel returns this value.
        String localModel = basicInfo != null ? basicInfo.getDeviceModel() : null;
        String thingModel = thingDevice != null ? thingDevice.getModel() : null;
        String cloudModel = cloudIoTDevice != null ? cloudIoTDevice.getDeviceModel() : null;
        String tdpModel = tdpIoTDevice != null ? tdpIoTDevice.getDeviceModel() : null;
        return getSuitableValue(localModel, thingModel, cloudModel, tdpModel, "");
    }

    @Override
    public String getDeviceName() {
        // Alias from basic info first, then the thing nickname; the cloud alias is decoded from
        // Base64 only on this last path.
        if (basicInfo != null && !TextUtils2.isEmpty(basicInfo.getDeviceAlias())) {
            return basicInfo.getDeviceAlias();
        } else if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getNickname())) {
            return thingDevice.getNickname();
        } else if (cloudIoTDevice != null && !TextUtils2.isEmpty(cloudIoTDevice.getAlias())) {
            return Codec.decodeBase64(cloudIoTDevice.getAlias());
        }
        return "";
    }

    @Override
    public String getDeviceRegion() {
        // Region comes only from the thing record; empty without one.
        return thingDevice != null && !TextUtils2.isEmpty(thingDevice.getRegion()) ? thingDevice.getRegion() : "";
    }

    @Override
    public String getDeviceType() {
        String localType = basicInfo != null ? basicInfo.getDeviceType() : null;
        String thingType = thingDevice != null ? thingDevice.getDeviceType() : null;
        String cloudType = cloudIoTDevice != null ? cloudIoTDevice.getDeviceType() : null;
        String tdpType = tdpIoTDevice != null ? tdpIoTDevice.getDeviceType() : null;
        return getSuitableValue(localType, thingType, cloudType, tdpType, "");
    }

    @Override
    public String getDynamicLightEffectId() {
        return null;
    }

    @Override
    public EnumDeviceType getEnumDeviceType() {
        // Derived from getDeviceType on each call, so it follows whichever source currently
        // supplies the type.
        return EnumDeviceType.fromType(getDeviceType());
    }

    @Override
    public String getFamilyId() {
        return thingDevice != null ? thingDevice.getFamilyId() : null;
    }

    @Override
    public int getFanSpeedLevel() {
        return 0;
    }

    @Override
    public FenreNo getFenreNo() {
        return thingDevice != null ? thingDevice.getFenreNo() : null;
    }

    @Override
    public int getHue() {
        return 0;
    }

    @Override
    public String getIp() {
        // Only the discovery record gives an IP; empty without it.
        return tdpIoTDevice != null && tdpIoTDevice.getIp() != null ? tdpIoTDevice.getIp() : "";
    }

    @Override
    public long getLatestLogTimestamp() {
        return 0;
    }

    @Override
    public CameraBasicInfo getLocalIoTDevice() {
        return basicInfo;
    }

    @Override
    public int getOnBoardingTime() {
        return thingDevice != null ? thingDevice.getOnBoardingTime() : 0;
    }

    @Override
    public String getOriginalDeviceId() {
        return "";
    }

    @Override
    public String getOriginalDeviceIdMD5() {
        return "";
    }

    @Override
    public String getParentDeviceIDMD5() {
        // Empty when there is no parent, otherwise the MD5 hex of the parent's thing name.
        String parentDeviceId = getParentDeviceId();
        return TextUtils2.isEmpty(parentDeviceId) ? "" : Codec.md5Hex(parentDeviceId);
    }

    @Override
    public String getParentDeviceId() {
        // The thing record's edge thing name serves as the parent ID; a non-empty one makes this a
        // sub device, which turns device sharing off.
        return thingDevice != null && !TextUtils2.isEmpty(thingDevice.getEdgeThingName()) ? thingDevice.getEdgeThingName() : "";
    }

    @Override
    public String getRoomId() {
        return thingDevice != null ? thingDevice.getRoomId() : null;
    }

    @Override
    public int getSaturation() {
        return 0;
    }

    @Override
    public TPDiscoverDevice getTDPDevice() {
        // Wraps the record in a new TPDiscoverDevice on every call; setTDPDevice unwraps it again.
        return tdpIoTDevice != null ? new TPDiscoverDevice(tdpIoTDevice) : null;
    }

    @Nullable
    @Override
    public ThingDevice getThingDevice() {
        return thingDevice;
    }

    public String getThingName() {
        return thingDevice != null ? thingDevice.getThingName() : null;
    }

    public String getThingUrl() {
        return thingDevice != null ? thingDevice.getThingUrlRenewal() : null;
    }

    @Override
    public String getThingModelId() {
        return thingDevice != null ? thingDevice.getThingModelId() : null;
    }

    @Override
    public Integer getTimeDiff() {
        return null;
    }

    @Override
    public boolean isCommonDevice() {
        // True with no thing record; otherwise the thing record's own flag, which setCommonDevice
        // changes.
        return thingDevice == null || thingDevice.isCommonDevice();
    }

    @Override
    public boolean isDataFromThing() {
        return isDataFromThing;
    }

    @Override
    public boolean isDeviceOn() {
        return isOnline();
    }

    @Override
    public boolean isDynamicLightEffectEnable() {
        return false;
    }

    @Override
    public boolean isFirmwareSupportIoTCloud() {
        // Both this and isSupportIoTCloud depend only on whether a thing record is held.
        return thingDevice != null;
    }

    @Override
    public boolean isHasThingOrCloudDevice() {
        // Complements isLocalOnly: for any mix of sources exactly one of the two is true.
        return cloudIoTDevice != null || thingDevice != null;
    }

    @Override
    public boolean isLocalOnly() {
        return thingDevice == null && cloudIoTDevice == null;
    }

    @Override
    public boolean isSupportChild() {
        // Children are supported exactly when isDorviDor says so.
        return isDorviDor();
    }

    @Override
    public boolean isSupportCloudConnect() {
        return false;
    }

    @Override
    public boolean isSupportDeviceShare() {
        return !isTapoSubDevice();
    }

    /** The flood light comes with the camera's own component list; none loaded counts as not supported. */
    public boolean isSupportFloodLight() {
        return cameraComponent != null && cameraComponent.isSupportFloodLight();
    }

    @Override
    public boolean isSupportIoTCloud() {
        return thingDevice != null;
    }

    @Override
    public boolean isSupportLED() {
        return false;
    }

    @Override
    public boolean isSupportSunriseSunset() {
        return false;
    }

    @Override
    public boolean isTapoSubDevice() {
        return !TextUtils2.isEmpty(getParentDeviceId());
    }

    @Override
    public boolean isThingOnline() {
        return thingDevice != null && thingDevice.isThingOnline();
    }

    @Override
    public boolean isUserRoleTypeDevice() {
        // A cloud record decides alone and must hold ROLE_USER; the thing role, compared as a raw
        // value, counts only when no cloud record exists, so a non-user cloud role with a user
        // thing role still gives false.
        boolean isRoleUserFromThingDevice = cloudIoTDevice == null
                && thingDevice != null
                && thingDevice.getRole() == EnumUserRole.ROLE_USER.getValue();
        return (cloudIoTDevice != null && cloudIoTDevice.getRole() == EnumUserRole.ROLE_USER)
                || isRoleUserFromThingDevice;
    }

    @Override
    public void setCloudIoTDevice(TCDeviceBean cloudIoTDevice) {
        this.cloudIoTDevice = cloudIoTDevice;
    }

    @Override
    public void setCommonDevice(boolean commonDevice) {
        // Like setFenreNo and updateFenreNo, forwarded to the thing record and dropped when there
        // is none.
        if (thingDevice != null) {
            thingDevice.setCommonDevice(commonDevice);
        }
    }

    @Override
    public void setDataFromThing(boolean dataFromThing) {
        isDataFromThing = dataFromThing;
    }

    @Override
    public void setDeviceOn(boolean deviceOn) {
    }

    @Override
    public void setFenreNo(FenreNo fenreNo) {
        if (thingDevice != null) {
            thingDevice.setFenreNo(fenreNo);
        }
    }

    @Override
    public void setLocalIoTDevice(Object localIoTDevice) {
        // Any other type, null included, leaves the current basic info unchanged.
        if (localIoTDevice instanceof CameraBasicInfo) {
            this.basicInfo = (CameraBasicInfo) localIoTDevice;
        }
    }

    @Override
    public void setTDPDevice(TPDiscoverDevice tdpDevice) {
        // A null wrapper clears the discovery record, which empties getIp and removes the MD5
        // fallback.
        tdpIoTDevice = tdpDevice != null ? tdpDevice.getTdpIoTDevice() : null;
    }

    @Override
    public void setThingDevice(@Nullable ThingDevice thingDevice) {
        this.thingDevice = thingDevice;
    }

    @Override
    public void updateFenreNo(long version, Map<String, Object> state, Map<String, Object> reported) {
        if (thingDevice != null) {
            thingDevice.updateFenreNo(version, state, reported);
        }
    }
}
