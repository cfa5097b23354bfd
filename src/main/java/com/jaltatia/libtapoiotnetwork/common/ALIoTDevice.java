/*
 * Builds one device view from up to four records: the cloud record, the thing record, the LAN
 * discovery record and the LAN device info. Each constructor seeds one record, and the setters
 * fill in the rest later, so any of the four may be null. Each getter reads the records in its own
 * fixed priority order and falls back to "", null, 0 or false. State writes go to the thing record
 * and also push the reported state into the LAN device's shadow. updateLocalIoTDevice swaps in
 * fresh LAN info and recomputes the online state from the isDataFromThing flag.
 */
package com.jaltatia.libtapoiotnetwork.common;

import androidx.annotation.Nullable;

import app.support.MacAddressUtils;
import app.util2.Codec;
import app.util2.TextUtils2;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.libcloud.enumerate.EnumUserRole;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDeviceCache;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.io.Serializable;
import java.util.Map;

/**
 * A newer-generation device (plug, bulb, switch, hub, sensor, ...) merged from its cloud record, thing record, LAN discovery and LAN device info.
 */
public class ALIoTDevice extends BaseALIoTDevice implements Serializable {
    /**
     * Cloud record. It is protected so subclasses can read it directly, and it is null when the
     * device came from another source.
     */
    protected TCDeviceBean cloudIoTDevice;
    protected TDPIoTDevice tdpIoTDevice;
    /**
     * Thing record. getCategory, getFamilyId, getRoomId and getThingModelId return null without
     * it, and getOnBoardingTime returns 0.
     */
    @Nullable
    private ThingDevice thingDevice;
    private LocalIoTBaseDevice localIoTDevice;
    /**
     * Set only through setDataFromThing. updateIoTDeviceStateOnline reads it to decide whether an
     * offline thing makes the device OFFLINE.
     */
    private boolean isDataFromThing = false;

    /**
     * Each constructor fills exactly one record and leaves the other three null until their
     * setters run.
     */
    public ALIoTDevice(TCDeviceBean device) {
        cloudIoTDevice = device;
    }

    public ALIoTDevice(@Nullable ThingDevice device) {
        thingDevice = device;
    }

    public ALIoTDevice(TDPIoTDevice tdpIoTDevice) {
        this.tdpIoTDevice = tdpIoTDevice;
    }

    public ALIoTDevice(LocalIoTBaseDevice localIoTDevice) {
        this.localIoTDevice = localIoTDevice;
    }

    /** Rebuilds a device from the cache; it keeps the cached state until fresh data arrives. */
    public ALIoTDevice(IoTDeviceCache cache) {
        // The cloud record is rebuilt through a TCDeviceBean constructor only when the cache holds
        // one. The thing and local records are taken as the cache returns them, and the discovery
        // record stays null.
        if (cache.getCloudIoTDevice() != null) {
            cloudIoTDevice = new TCDeviceBean(cache.getCloudIoTDevice());
        }
        thingDevice = cache.getThingDevice();
        localIoTDevice = cache.getLocalIoTDevice();
        // isBackupFromCache is not declared in this class, so it comes from the superclass. The
        // cached state set next stays in place until updateLocalIoTDevice or
        // updateIoTDeviceStateOnline replaces it.
        isBackupFromCache = true;
        setDeviceState(cache.getDeviceState());
    }

    @Override
    public String getAppServerUrl() {
        // The cloud URL wins over the thing URL. With neither record the result is "" rather than
        // null.
        if (cloudIoTDevice != null) {
            return cloudIoTDevice.getAppServerUrlRenewal();
        }
        if (thingDevice != null) {
            return thingDevice.getThingUrlRenewal();
        }
        return "";
    }

    /**
     * This getter and the other light, fan and log getters below return fixed defaults, because
     * this class holds no such state.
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
        // Candidates go to getSuitableValue in the order local, thing, cloud, with "" last; the
        // hardware version below uses the same order.
        String localFwVer = localIoTDevice != null ? localIoTDevice.getFwVer() : null;
        String thingFwVer = thingDevice != null ? thingDevice.getFwVer() : null;
        String cloudFwVer = cloudIoTDevice != null ? cloudIoTDevice.getFwVer() : null;
        return getSuitableValue(localFwVer, thingFwVer, cloudFwVer, "");
    }

    @Override
    public String getDeviceHwVer() {
        String localHwVer = localIoTDevice != null ? localIoTDevice.getHwVer() : null;
        String thingHwVer = thingDevice != null ? thingDevice.getHwVer() : null;
        String cloudHwVer = cloudIoTDevice != null ? cloudIoTDevice.getDeviceHwVer() : null;
        return getSuitableValue(localHwVer, thingHwVer, cloudHwVer, "");
    }

    @Override
    public String getDeviceIcon() {
        return localIoTDevice != null ? localIoTDevice.getAvatar() : null;
    }

    @Override
    public String getDeviceId() {
        // Priority is the LAN device id, then the thing name, then the cloud device id. A
        // candidate that TextUtils2.isEmpty flags is skipped, and "" is returned when all are
        // skipped.
        if (localIoTDevice != null && !TextUtils2.isEmpty(localIoTDevice.getDeviceId())) {
            return localIoTDevice.getDeviceId();
        } else if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getThingName())) {
            return thingDevice.getThingName();
        } else if (cloudIoTDevice != null && !TextUtils2.isEmpty(cloudIoTDevice.getDeviceId())) {
            return cloudIoTDevice.getDeviceId();
        }
        return "";
    }

    @Override
    public String getDeviceIdMD5() {
        // getDeviceId never reads the discovery record, so a device known only through LAN
        // discovery uses the md5 that discovery already carries.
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
        return localIoTDevice != null ? localIoTDevice.getLocation() : "";
    }

    @Override
    public String getDeviceMac() {
        String localMac = localIoTDevice != null ? localIoTDevice.getMac() : null;
        String cloudMac = cloudIoTDevice != null ? cloudIoTDevice.getDeviceMac() : null;
        String tdpMac = tdpIoTDevice != null ? tdpIoTDevice.getMac() : null;
        String thingMac = thingDevice != null ? thingDevice.getMac() : null;
        // Unlike the other getters, the cloud and discovery MACs come before the thing MAC here.
        // The chosen value is then passed through MacAddressUtils.normalizeMacAddress.
        return MacAddressUtils.normalizeMacAddress(getSuitableValue(localMac, cloudMac, tdpMac, thingMac, ""));
    }

    @Override
    public String getDeviceModel() {
        String localModel = localIoTDevice != null ? localIoTDevice.getModel() : null;
        String thingModel = thingDevice != null ? thingDevice.getModel() : null;
        String cloudModel = cloudIoTDevice != null ? cloudIoTDevice.getDeviceModel() : null;
        String tdpModel = tdpIoTDevice != null ? tdpIoTDevice.getDeviceModel() : null;
        return getSuitableValue(localModel, thingModel, cloudModel, tdpModel, "");
    }

    @Override
    public String getDeviceName() {
        if (localIoTDevice != null && !TextUtils2.isEmpty(localIoTDevice.getNickname())) {
            // The LAN nickname and the cloud alias are decoded with Codec.decodeBase64, while the
            // thing nickname is returned as stored.
            return Codec.decodeBase64(localIoTDevice.getNickname());
        } else if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getNickname())) {
            return thingDevice.getNickname();
        } else if (cloudIoTDevice != null && !TextUtils2.isEmpty(cloudIoTDevice.getAlias())) {
            return Codec.decodeBase64(cloudIoTDevice.getAlias());
        }
        return "";
    }

    @Override
    public String getDeviceRegion() {
        // Region has no cloud or discovery fallback.
        if (localIoTDevice != null && !TextUtils2.isEmpty(localIoTDevice.getRegion())) {
            return localIoTDevice.getRegion();
        } else if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getRegion())) {
            return thingDevice.getRegion();
        }
        return "";
    }

    @Override
    public String getDeviceType() {
        String localType = localIoTDevice != null ? localIoTDevice.getType() : null;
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
        // Follows getDeviceType, so it uses the same local, thing, cloud, discovery priority.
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
        // The LAN IP counts only when non-empty, but the discovery IP is checked only for null, so
        // an empty discovery IP is returned as it is.
        if (localIoTDevice != null && !TextUtils2.isEmpty(localIoTDevice.getIp())) {
            return localIoTDevice.getIp();
        } else if (tdpIoTDevice != null && tdpIoTDevice.getIp() != null) {
            return tdpIoTDevice.getIp();
        }
        return "";
    }

    @Override
    public long getLatestLogTimestamp() {
        return 0;
    }

    @Override
    public LocalIoTBaseDevice getLocalIoTDevice() {
        return localIoTDevice;
    }

    @Override
    public int getOnBoardingTime() {
        return thingDevice != null ? thingDevice.getOnBoardingTime() : 0;
    }

    @Override
    public String getOriginalDeviceId() {
        // Only the thing record has an original id; every other case gives "".
        if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getOriginalThingName())) {
            return thingDevice.getOriginalThingName();
        }
        return "";
    }

    @Override
    public String getOriginalDeviceIdMD5() {
        String originalDeviceId = getOriginalDeviceId();
        return TextUtils2.isEmpty(originalDeviceId) ? "" : Codec.md5Hex(originalDeviceId);
    }

    @Override
    public String getParentDeviceIDMD5() {
        // Returns "" when there is no parent instead of hashing an empty id;
        // getOriginalDeviceIdMD5 does the same.
        String parentDeviceId = getParentDeviceId();
        return TextUtils2.isEmpty(parentDeviceId) ? "" : Codec.md5Hex(parentDeviceId);
    }

    @Override
    public String getParentDeviceId() {
        // The parent is the thing's edge thing name. isTapoSubDevice and, through it,
        // isSupportDeviceShare depend on this value being non-empty.
        if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getEdgeThingName())) {
            return thingDevice.getEdgeThingName();
        }
        return "";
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
    public String getSpecs() {
        return localIoTDevice != null ? localIoTDevice.getSpecs() : null;
    }

    @Override
    public TPDiscoverDevice getTDPDevice() {
        // Wraps the discovery record in a new TPDiscoverDevice on every call; setTDPDevice unwraps
        // it back with getTdpIoTDevice.
        return tdpIoTDevice != null ? new TPDiscoverDevice(tdpIoTDevice) : null;
    }

    @Nullable
    @Override
    public ThingDevice getThingDevice() {
        return thingDevice;
    }

    @Override
    public String getThingModelId() {
        return thingDevice != null ? thingDevice.getThingModelId() : null;
    }

    public ThingSetting getThingSetting() {
        return thingDevice != null ? thingDevice.getThingSetting() : null;
    }

    @Override
    public Integer getTimeDiff() {
        return localIoTDevice != null ? localIoTDevice.getTimeDiff() : null;
    }

    @Override
    public boolean isCommonDevice() {
        // A device with no thing record counts as common.
        return thingDevice == null || thingDevice.isCommonDevice();
    }

    @Override
    public boolean isDataFromThing() {
        return isDataFromThing;
    }

    @Override
    public boolean isDeviceOn() {
        return localIoTDevice != null && localIoTDevice.isDeviceOn();
    }

    @Override
    public boolean isDynamicLightEffectEnable() {
        return false;
    }

    @Override
    public boolean isFirmwareSupportIoTCloud() {
        // With no LAN info this assumes cloud support, whereas isSupportCloudConnect and
        // isSupportIoTCloudComponent assume the opposite.
        return localIoTDevice == null || localIoTDevice.isSupportComponent(EnumIoTComponent.IOT_CLOUD);
    }

    @Override
    public boolean isHasThingOrCloudDevice() {
        return cloudIoTDevice != null || thingDevice != null;
    }

    @Override
    public boolean isLocalOnly() {
        // If the firmware lists IOT_CLOUD, only a thing record keeps the device off local-only.
        // Example: IOT_CLOUD listed, a cloud record present and no thing record gives true;
        // without IOT_CLOUD, the same records give false.
        if (localIoTDevice != null && localIoTDevice.isSupportComponent(EnumIoTComponent.IOT_CLOUD)) {
            return thingDevice == null;
        }
        return thingDevice == null && cloudIoTDevice == null;
    }

    @Override
    public boolean isSupportChild() {
        // The hub, power-strip parent and switch parent checks are inherited.
        return isTapoProtocolHub() || isTapoPowerStripParentDevice() || isTapoSwitchParentDevice();
    }

    @Override
    public boolean isSupportCloudConnect() {
        return localIoTDevice != null && localIoTDevice.isSupportComponent(EnumIoTComponent.IOT_CLOUD);
    }

    @Override
    public boolean isSupportDeviceShare() {
        return !isTapoSubDevice();
    }

    @Override
    public boolean isSupportIoTCloud() {
        return thingDevice != null;
    }

    @Override
    public boolean isSupportLED() {
        return localIoTDevice != null && localIoTDevice.isSupportComponent(EnumIoTComponent.LED);
    }

    /**
     * Every component check below returns false while no LAN info is held.
     */
    public boolean isSupportIoTComponent(EnumIoTComponent component) {
        return localIoTDevice != null && localIoTDevice.isSupportComponent(component);
    }

    public boolean isSupportIoTCloudComponent() {
        return isSupportIoTComponent(EnumIoTComponent.IOT_CLOUD);
    }

    public boolean isSupportTempAndHumidity() {
        return isSupportIoTComponent(EnumIoTComponent.TEMP_HUMIDITY_RECORD);
    }

    public boolean isSupportColor() {
        return isSupportIoTComponent(EnumIoTComponent.COLOR);
    }

    public boolean isSupportColorAndColorTemp() {
        return localIoTDevice != null && localIoTDevice.isSupportColorAndColorTemp();
    }

    public boolean isSupportDeviceLocalTime() {
        return isSupportIoTComponent(EnumIoTComponent.DEVICE_LOCAL_TIME);
    }

    public boolean isSupportDefaultStates() {
        return isSupportIoTComponent(EnumIoTComponent.DEFAULT_STATES);
    }

    /** The Japanese P105, told by the specs in its model name, e.g. "P105(JP)". */
    public boolean isPlugP105OfJP() {
        String specs = getSpecs();
        // The model comparison and the "JP" search in the specs both ignore case. Null specs give
        // false.
        return isTapoPlug() && "P105".equalsIgnoreCase(getShortModel()) && specs != null && specs.toUpperCase().contains("JP");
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
        // The thing role is consulted only when there is no cloud record. The cloud role is
        // compared as an enum, and the thing role as the enum's int value.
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
        // Without a thing record the flag is dropped, and isCommonDevice keeps returning true.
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
        if (localIoTDevice != null) {
            localIoTDevice.setDeviceOn(deviceOn);
        }
    }

    @Override
    public void setFenreNo(FenreNo fenreNo) {
        if (thingDevice != null) {
            thingDevice.setFenreNo(fenreNo);
        }
        // The reported section goes into the LAN shadow only when the FenreNo and its state are
        // non-null. Unlike updateFenreNo, no version is compared here.
        if (localIoTDevice != null && fenreNo != null && fenreNo.getState() != null) {
            localIoTDevice.updateDeviceShadow(fenreNo.getState().getReported());
        }
    }

    @Override
    public void setLocalIoTDevice(Object localIoTDevice) {
        // Anything that is not a LocalIoTBaseDevice, including null, is ignored and the current
        // LAN info is kept. To clear it, use updateLocalIoTDevice(null).
        if (localIoTDevice instanceof LocalIoTBaseDevice) {
            this.localIoTDevice = (LocalIoTBaseDevice) localIoTDevice;
        }
    }

    @Override
    public void setTDPDevice(TPDiscoverDevice tdpDevice) {
        // A null argument clears the discovery record, after which getIp can only use the LAN
        // info.
        tdpIoTDevice = tdpDevice != null ? tdpDevice.getTdpIoTDevice() : null;
    }

    @Override
    public void setThingDevice(@Nullable ThingDevice thingDevice) {
        this.thingDevice = thingDevice;
    }

    public void setThingSetting(ThingSetting thingSetting) {
        if (thingDevice != null) {
            thingDevice.setThingSetting(thingSetting);
        }
    }

    /** Offline only when the data came from the thing cloud and the thing reports offline. */
    public void updateIoTDeviceStateOnline() {
        // Example: isDataFromThing true with the thing offline gives OFFLINE. isDataFromThing
        // false with the thing offline gives ONLINE, and so does no thing record at all.
        if (isDataFromThing && thingDevice != null && !thingDevice.isThingOnline()) {
            setDeviceState(EnumIoTDeviceState.OFFLINE);
        } else {
            setDeviceState(EnumIoTDeviceState.ONLINE);
        }
    }

    /** Takes a fresh LAN device info, keeping the component list when the new one has none. */
    public void updateLocalIoTDevice(LocalIoTBaseDevice newDevice) {
        LocalIoTBaseDevice oldDevice = this.localIoTDevice;
        this.localIoTDevice = newDevice;
        // A new info without a component list inherits the old list, so the isSupport checks keep
        // working between partial refreshes.
        if (newDevice != null && newDevice.getComponents() == null && oldDevice != null) {
            newDevice.setComponents(oldDevice.getComponents());
        }
        // Runs on every update, so a device rebuilt from the cache loses its cached state at the
        // first LAN refresh.
        updateIoTDeviceStateOnline();
    }

    @Override
    public void updateFenreNo(long version, Map<String, Object> state, Map<String, Object> reported) {
        // The thing record is updated first, so the version check below reads the FenreNo as it
        // stands after that update.
        if (thingDevice != null) {
            thingDevice.updateFenreNo(version, state, reported);
        }
        FenreNo fenreNo = getFenreNo();
        // The shadow is written when no FenreNo exists or the incoming version is at least the
        // held one. Example: version 7 against a held 7 passes, and 6 against 7 does not.
        if (localIoTDevice != null && (fenreNo == null || version >= fenreNo.getVersion())) {
            // The reported map is preferred; the full state map is used only when reported is
            // null.
            localIoTDevice.updateDeviceShadow(reported != null ? reported : state);
        }
    }
}
