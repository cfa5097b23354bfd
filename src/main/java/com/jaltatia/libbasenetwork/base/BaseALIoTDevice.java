/*
 * Holds the connection state shared by every device kind and derives type checks from two abstract
 * inputs: getEnumDeviceType and getDeviceModel. Single-type checks compare the enum, group checks
 * combine them with OR, and model checks strip the region suffix and compare case-insensitively
 * with model lists. Parent and child strip variants are told apart by whether getOriginalDeviceId
 * is empty. Several family checks return a constant false here, every data accessor is left to
 * subclasses, and setDeviceState records the previous state and when loading began.
 */
package com.jaltatia.libbasenetwork.base;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.libiotcloud.bean.DeviceManagerInfoBean;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.device.types.DeviceTypeMatchersKt;
import app.device.types.SupportedModels;

/**
 * Common view of one device (newer-generation, legacy-protocol, camera, robot) merged from its cloud, thing and local sources.
 */
public abstract class BaseALIoTDevice implements Serializable {
    /**
     * A new device counts as offline until a state is set.
     */
    protected EnumIoTDeviceState deviceState = EnumIoTDeviceState.OFFLINE;
    protected boolean isBackupFromCache = false;
    /**
     * The state before the most recent setDeviceState call; null until that call is first made.
     */
    protected EnumIoTDeviceState lastDeviceStatus;
    /**
     * Set only when the state changes into LOADING from another state, unless
     * setLoadingStartTimestamp overwrites it.
     */
    protected long loadingStartTimestamp;
    protected DeviceManagerInfoBean deviceManagerInfo;

    /**
     * Returns the first non-empty value among all but the last argument; the last one is returned
     * as it is, even if it is null or empty. For example, ("", null, "b") gives "b", ("a", "b")
     * gives "a", ("", "") gives "", and no arguments give null.
     */
    protected String getSuitableValue(String... values) {
        for (int i = 0; i < values.length - 1; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                return values[i];
            }
        }
        return values.length > 0 ? values[values.length - 1] : null;
    }

    public EnumIoTDeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EnumIoTDeviceState deviceState) {
        // A repeated LOADING does not reset the start time, so elapsed time counts from the first
        // entry into loading.
        if (deviceState == EnumIoTDeviceState.LOADING && this.deviceState != EnumIoTDeviceState.LOADING) {
            loadingStartTimestamp = System.currentTimeMillis();
        }
        // Also recorded when the state is unchanged, so LOADING followed by LOADING leaves LOADING
        // as the last state.
        this.lastDeviceStatus = this.deviceState;
        this.deviceState = deviceState;
    }

    public EnumIoTDeviceState getLastDeviceStatus() {
        return lastDeviceStatus;
    }

    public long getLoadingStartTimestamp() {
        return loadingStartTimestamp;
    }

    public void setLoadingStartTimestamp(long loadingStartTimestamp) {
        this.loadingStartTimestamp = loadingStartTimestamp;
    }

    public DeviceManagerInfoBean getDeviceManagerInfo() {
        return deviceManagerInfo;
    }

    public void setDeviceManagerInfo(DeviceManagerInfoBean deviceManagerInfo) {
        this.deviceManagerInfo = deviceManagerInfo;
    }

    /** Model without the region suffix, e.g. "P300" for "P300(EU)". */
    protected String getShortModel() {
        String model = getDeviceModel();
        // Cuts at the first "(" and trims, so "P300 (EU)" also gives "P300", a model without a
        // bracket comes back trimmed, and a null model gives "".
        return model == null ? "" : model.split("\\(")[0].trim();
    }

    /**
     * Case-insensitive and exact; an empty list gives false.
     */
    private boolean isModelIn(List<String> models) {
        String model = getShortModel();
        for (String m : models) {
            if (m.equalsIgnoreCase(model)) {
                return true;
            }
        }
        return false;
    }

    private boolean isType(EnumDeviceType type) {
        // Compares enum identity, so a null type makes every single-type check false.
        return getEnumDeviceType() == type;
    }

    public boolean isKasa() {
        EnumDeviceType type = getEnumDeviceType();
        // Matches by enum constant name prefix, so a new constant with that prefix counts without
        // a change here; a null type gives false.
        return type != null && type.name().startsWith("KASA_");
    }

    public boolean isTapoPlug() {
        return isType(EnumDeviceType.TAPO_PLUG);
    }

    public boolean isTapoBulb() {
        return isType(EnumDeviceType.TAPO_BULB);
    }

    public boolean isTapoSwitch() {
        return isType(EnumDeviceType.TAPO_SWITCH);
    }

    public boolean isTapoHub() {
        return isType(EnumDeviceType.TAPO_HUB);
    }

    public boolean isTapoSensor() {
        return isType(EnumDeviceType.TAPO_SENSOR);
    }

    public boolean isTapoCamera() {
        return isType(EnumDeviceType.TAPO_CAMERA);
    }

    public boolean isTapoEnergy() {
        return isType(EnumDeviceType.TAPO_ENERGY);
    }

    public boolean isDoorbell() {
        // Also true for a camera-type device whose type and model are matched by
        // isCameraWithModelType, even if its enum is not the doorbell one.
        return isType(EnumDeviceType.TAPO_DOORBELL) || DeviceTypeMatchersKt.isCameraWithModelType(getDeviceType(), getDeviceModel());
    }

    public boolean isRobot() {
        return isType(EnumDeviceType.ROBOVAC);
    }

    public boolean isTapoRemodelKasaPlug() {
        return isType(EnumDeviceType.TAPO_REMODEL_KASA_PLUG);
    }

    public boolean isTapoRemodelKasaSwitch() {
        return isType(EnumDeviceType.TAPO_REMODEL_KASA_SWITCH);
    }

    public boolean isTapoRemodelKasaHub() {
        return isType(EnumDeviceType.TAPO_REMODEL_KASA_HUB);
    }

    public boolean isTapoRemodelKasaEnergy() {
        return isType(EnumDeviceType.TAPO_REMODEL_KASA_ENERGY);
    }

    /**
     * The protocol groups here and below each combine the native type with its remodelled
     * counterpart.
     */
    public boolean isTapoProtocolPlug() {
        return isTapoPlug() || isTapoRemodelKasaPlug();
    }

    public boolean isTapoProtocolSwitch() {
        return isTapoSwitch() || isTapoRemodelKasaSwitch();
    }

    public boolean isTapoProtocolHub() {
        return isTapoHub() || isTapoRemodelKasaHub();
    }

    public boolean isTapoProtocolEnergy() {
        return isTapoEnergy() || isTapoRemodelKasaEnergy();
    }

    public boolean isPlug() {
        return isTapoProtocolPlug() || isKasaPlug();
    }

    public boolean isBulb() {
        return isTapoBulb() || isKasaBulb();
    }

    public boolean isHub() {
        return isTapoProtocolHub() || isKasaHub();
    }

    public boolean isCamera() {
        // Takes the doorbell type directly, but not cameras that isDoorbell recognises only by
        // model.
        return isTapoCamera() || isType(EnumDeviceType.TAPO_DOORBELL) || isKasaCamera();
    }

    public boolean isEnergy() {
        // Only the protocol energy types count; there is no second-family energy check to add.
        return isTapoProtocolEnergy();
    }

    public boolean isTapoVeldeRix() {
        return isTapoBulb() && isModelIn(SupportedModels.ModelGroupD.models);
    }

    public boolean isDorviDor() {
        return DeviceTypeMatchersKt.isHubWithModelType(getDeviceType(), getDeviceModel());
    }

    public boolean isTapoPowerStrip() {
        return isTapoProtocolPlug() && isModelIn(SupportedModels.ModelGroupE.models);
    }

    public boolean isTapoPowerStripParentDevice() {
        // An empty original device id marks the parent; the child check below is its exact
        // opposite, so every power strip is one or the other.
        return isTapoPowerStrip() && TextUtils.isEmpty(getOriginalDeviceId());
    }

    public boolean isTapoPowerStripChildDevice() {
        return isTapoPowerStrip() && !TextUtils.isEmpty(getOriginalDeviceId());
    }

    public boolean isTapoSwitchStrip() {
        return isTapoProtocolSwitch() && isModelIn(SupportedModels.ModelGroupG.ks240Models);
    }

    public boolean isTapoSwitchParentDevice() {
        return isTapoSwitchStrip() && TextUtils.isEmpty(getOriginalDeviceId());
    }

    public boolean isTapoSwitchChildDevice() {
        return isTapoSwitchStrip() && !TextUtils.isEmpty(getOriginalDeviceId());
    }

    public boolean isWiFiSwitchDevice() {
        // A switch counts here only when it is neither a sub-device nor a multi-gang strip.
        return isTapoProtocolSwitch() && !isTapoSubDevice() && !isTapoSwitchStrip();
    }

    public boolean isTapoDimmerPlug() {
        // A single-model check on the short model, so a regional suffix such as "(US)" still
        // matches.
        return isTapoProtocolPlug() && "KP405".equalsIgnoreCase(getShortModel());
    }

    public boolean isTapoRemodelKasaDimmer() {
        return isTapoRemodelKasaSwitch() && isModelIn(SupportedModels.ModelGroupG.instance.getModelsSetTwo());
    }

    public boolean isSupportTpap() {
        // False unless a subclass overrides it.
        return false;
    }

    /** Plugs, bulbs and light strips, switches, energy devices and range-extender plugs can be grouped. */
    public boolean isSupportGroup() {
        return isPlug() || isBulb() || isTapoProtocolSwitch() || isEnergy() || isKasaREPlug();
    }

    public boolean isBackupFromCache() {
        return isBackupFromCache;
    }

    public void setBackupFromCache(boolean backupFromCache) {
        isBackupFromCache = backupFromCache;
    }

    public boolean isOnline() {
        // The three state checks below test exact values, so a state other than these three makes
        // all of them false.
        return deviceState == EnumIoTDeviceState.ONLINE;
    }

    public boolean isDeviceOffLine() {
        return deviceState == EnumIoTDeviceState.OFFLINE;
    }

    public boolean isLoading() {
        return deviceState == EnumIoTDeviceState.LOADING;
    }

    public boolean isSubDevice() {
        return isTapoSubDevice();
    }

    public boolean isKasaPlug() {
        // This check and the ones below return a constant here; a subclass has to override them to
        // report these device kinds.
        return false;
    }

    public boolean isKasaBulb() {
        return false;
    }

    public boolean isKasaCamera() {
        return false;
    }

    public boolean isKasaHub() {
        return false;
    }

    public boolean isKasaREPlug() {
        return false;
    }

    public boolean isKasaVeldeRix() {
        return false;
    }

    public boolean isKasaSupportColorBulb() {
        return false;
    }

    public String getSpecs() {
        // Null unless a subclass overrides it.
        return null;
    }

    public abstract String getAppServerUrl();

    public abstract int getBindCount();

    public abstract int getBrightness();

    public abstract String getCategory();

    public abstract TCDeviceBean getCloudIoTDevice();

    public abstract int getColorTemp();

    public abstract String getDeviceFwVer();

    public abstract String getDeviceHwVer();

    public abstract String getDeviceIcon();

    public abstract String getDeviceId();

    public abstract String getDeviceIdMD5();

    public abstract String getDeviceLocation();

    public abstract String getDeviceMac();

    public abstract String getDeviceModel();

    public abstract String getDeviceName();

    public abstract String getDeviceRegion();

    public abstract String getDeviceType();

    public abstract String getDynamicLightEffectId();

    public abstract EnumDeviceType getEnumDeviceType();

    public abstract String getFamilyId();

    public abstract int getFanSpeedLevel();

    public abstract FenreNo getFenreNo();

    public abstract int getHue();

    public abstract String getIp();

    public abstract long getLatestLogTimestamp();

    public abstract Object getLocalIoTDevice();

    public abstract int getOnBoardingTime();

    public abstract String getOriginalDeviceId();

    public abstract String getOriginalDeviceIdMD5();

    public abstract String getParentDeviceIDMD5();

    public abstract String getParentDeviceId();

    public abstract String getRoomId();

    public abstract int getSaturation();

    public abstract TPDiscoverDevice getTDPDevice();

    public abstract ThingDevice getThingDevice();

    public String getThingGatewayUrl() {
        // Null when no thing device is attached; getThingDevice is called twice, so it must return
        // the same object both times.
        return getThingDevice() != null ? getThingDevice().getThingGatewayUrl() : null;
    }

    public String getThingGatewayUrlV2() {
        return getThingDevice() != null ? getThingDevice().getThingGatewayUrlV2() : null;
    }

    public abstract String getThingModelId();

    public abstract Integer getTimeDiff();

    public abstract boolean isCommonDevice();

    public abstract boolean isDataFromThing();

    public abstract boolean isDeviceOn();

    public abstract boolean isDynamicLightEffectEnable();

    public abstract boolean isFirmwareSupportIoTCloud();

    public abstract boolean isHasThingOrCloudDevice();

    public abstract boolean isLocalOnly();

    public abstract boolean isSupportChild();

    public abstract boolean isSupportCloudConnect();

    public abstract boolean isSupportDeviceShare();

    public abstract boolean isSupportIoTCloud();

    public abstract boolean isSupportLED();

    public abstract boolean isSupportSunriseSunset();

    public abstract boolean isTapoSubDevice();

    public abstract boolean isThingOnline();

    public abstract boolean isUserRoleTypeDevice();

    public abstract void setCloudIoTDevice(TCDeviceBean cloudIoTDevice);

    public abstract void setCommonDevice(boolean commonDevice);

    public abstract void setDataFromThing(boolean dataFromThing);

    public abstract void setDeviceOn(boolean deviceOn);

    public abstract void setFenreNo(FenreNo fenreNo);

    public abstract void setLocalIoTDevice(Object localIoTDevice);

    public abstract void setTDPDevice(TPDiscoverDevice tdpDevice);

    public abstract void setThingDevice(ThingDevice thingDevice);

    public abstract void updateFenreNo(long version, Map<String, Object> state, Map<String, Object> metadata);
}
