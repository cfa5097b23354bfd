/*
 * Represents one robot device whose details can come from up to four sources: a cloud record
 * (TCDeviceBean), a local device-info object (RobotBaseDeviceInfo), a thing-cloud record
 * (ThingDevice) and a discovery result (TDPIoTDevice). Each constructor fills one source, and
 * setters fill the others later. Getters check several sources in a fixed order, and many hand
 * their candidates to the inherited getSuitableValue. Updates from the thing shadow and from fresh
 * local info are merged into the stored objects, and the online/offline state is then worked out
 * again from isDataFromThing and the thing's online flag.
 */
package com.jaltatia.libtpnetwork.brivalio.bean;

import androidx.annotation.Nullable;

import app.support.MacAddressUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.libcloud.enumerate.EnumUserRole;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent;
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotComponentType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.util2.Codec;
import app.util2.TextUtils2;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import app.util5.ParenthesesExtractor;

import app.logging2.AppLog;

import debug.DebugLogger;

public class ALRobotDevice extends BaseALIoTDevice implements Serializable {
    /**
     * Cloud-side record; getAppServerUrl, getDeviceName's Base64 alias and the user-role check
     * depend on it.
     */
    protected TCDeviceBean cloudIoTDevice;
    /**
     * Discovery result; the only source for getIp and the last fallback for getDeviceIdMD5.
     */
    protected TDPIoTDevice tdpIoTDevice;
    /**
     * Set only through setDataFromThing; it decides whether updateIoTDeviceStateOnline may report
     * OFFLINE.
     */
    private boolean isDataFromThing = false;
    @Nullable
    private ThingDevice thingDevice;
    /**
     * Local device info; where it is consulted first, it is the top source for ID, name, region
     * and firmware version, and it receives shadow updates.
     */
    private RobotBaseDeviceInfo baseDeviceInfo;

    public ALRobotDevice(TCDeviceBean device) {
        cloudIoTDevice = device;
    }

    public ALRobotDevice(RobotBaseDeviceInfo baseDeviceInfo) {
        this.baseDeviceInfo = baseDeviceInfo;
    }

    public ALRobotDevice(@Nullable ThingDevice device) {
        thingDevice = device;
    }

    /**
     * Rebuilds a device from a cache entry. The cloud record is wrapped in a new TCDeviceBean, the
     * base info is taken even when null, the inherited isBackupFromCache flag is set, and the
     * cached state is restored.
     */
    public ALRobotDevice(RobotDeviceCache cloudBackup) {
        if (cloudBackup.getCloudIoTDevice() != null){
            cloudIoTDevice = new TCDeviceBean(cloudBackup.getCloudIoTDevice());
        }
        if (cloudBackup.getThingDevice() != null){
            thingDevice = cloudBackup.getThingDevice();
        }
        baseDeviceInfo = cloudBackup.getRobotBaseDeviceInfo();
        isBackupFromCache = true;
        setDeviceState(cloudBackup.getDeviceState());
    }

    public ALRobotDevice(TDPIoTDevice tdpIoTDevice) {
        this.tdpIoTDevice = tdpIoTDevice;
    }

    @Override
    public String getAppServerUrl() {
        // Only the cloud record supplies this URL; without it the result is the empty string,
        // never null.
        if(cloudIoTDevice != null) {
            return cloudIoTDevice.getAppServerUrlRenewal();
        }else{
            return "";
        }
    }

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
        String category = null;
        // Null when no thing device is attached.
        if (null != thingDevice) {
            category = thingDevice.getCategory();
        }
        return category;
    }

    @Override
    public int getColorTemp() {
        return 0;
    }

    @Nullable
    public RobotComponent getDeviceComponet() {
        // Reads the component field directly; null when no base info is set.
        return baseDeviceInfo != null ? baseDeviceInfo.robotComponent : null;
    }

    @Override
    public String getDeviceFwVer() {
        String localFwVer = null;
        if (null != baseDeviceInfo) {
            localFwVer = baseDeviceInfo.getFwVer();
        }
        String cloudFwVer = null;
        if (null != cloudIoTDevice) {
            cloudFwVer = cloudIoTDevice.getFwVer();
        }
        // Local firmware is passed before cloud firmware here, while getDeviceHwVer passes cloud
        // before local; the empty string is the final fallback argument.
        return getSuitableValue(localFwVer, cloudFwVer, "");
    }

    @Override
    public String getDeviceHwVer() {
        String cloudHwVer = null;
        if (null != cloudIoTDevice) {
            cloudHwVer = cloudIoTDevice.getDeviceHwVer();
        }
        String localHwVer = null;
        if (null != baseDeviceInfo) {
            localHwVer = baseDeviceInfo.getHwVer();
        }
        return getSuitableValue(cloudHwVer, localHwVer, "");
    }

    @Override
    public String getDeviceIcon() {
        // Returns null, not an empty string, when there is no avatar.
        if (null != baseDeviceInfo && baseDeviceInfo.getAvatar() != null) {
            return baseDeviceInfo.getAvatar();
        }

        return null;
    }

    @Override
    public String getDeviceId() {
        // Sources are tried in the order base info ID, thing name, cloud device ID, and an empty
        // value moves on to the next one. The discovery result is not consulted, so a
        // discovery-only device gets "".
        if (null != baseDeviceInfo && !TextUtils2.isEmpty(baseDeviceInfo.getDeviceId())) {
            return baseDeviceInfo.getDeviceId();
        } else if (null != thingDevice && !TextUtils2.isEmpty(thingDevice.getThingName())) {
            return thingDevice.getThingName();
        } else if (null != cloudIoTDevice && !TextUtils2.isEmpty(cloudIoTDevice.getDeviceId())) {
            return cloudIoTDevice.getDeviceId();
        } else {
            return "";
        }
    }

    @Override
    public String getDeviceIdMD5() {
        // Hashes the same chain as getDeviceId. The discovery result comes last, and its value is
        // returned as-is because it already holds the MD5. For example, a device built only from a
        // TDPIoTDevice returns tdpIoTDevice.getDeviceIdMd5() unchanged.
        if (null != baseDeviceInfo && !TextUtils2.isEmpty(baseDeviceInfo.getDeviceId())) {
            return Codec.md5Hex(baseDeviceInfo.getDeviceId());
        } else if (null != thingDevice && !TextUtils2.isEmpty(thingDevice.getThingName())) {
            return Codec.md5Hex(thingDevice.getThingName());
        } else if (null != cloudIoTDevice && !TextUtils2.isEmpty(cloudIoTDevice.getDeviceId())) {
            return Codec.md5Hex(cloudIoTDevice.getDeviceId());
        } else if (null != tdpIoTDevice && !TextUtils2.isEmpty(tdpIoTDevice.getDeviceIdMd5())) {
            return tdpIoTDevice.getDeviceIdMd5();
        } else {
            return "";
        }
    }

    @Override
    public String getDeviceLocation() {
        String location = "";
        // Can still return null if the base info holds a null location; the "" default covers only
        // a missing base info.
        if (null != baseDeviceInfo) {
            location = baseDeviceInfo.getLocation();
        }
        return location;
    }

    @Override
    public String getDeviceMac() {
        String cloudMac = null;
        if (null != cloudIoTDevice) {
            cloudMac = cloudIoTDevice.getDeviceMac();
        }
        String localMac = null;
        if (null != baseDeviceInfo) {
            localMac = baseDeviceInfo.getMac();
        }

        String tdpMac = null;
        if (tdpIoTDevice != null) {
            tdpMac = tdpIoTDevice.getMac();
        }

        String thingMac = null;
        if (thingDevice != null) {
            thingMac = thingDevice.getMac();
        }
        // Candidates in order cloud, local, discovery, thing, then "", and the chosen string is
        // then passed through MacAddressUtils.normalizeMacAddress.
        return MacAddressUtils.normalizeMacAddress(getSuitableValue(cloudMac, localMac, tdpMac, thingMac, ""));
    }

    @Override
    public String getDeviceModel() {
        String cloudModel = null;
        if (null != cloudIoTDevice) {
            // The cloud record's device name is used as the model candidate.
            cloudModel = cloudIoTDevice.getDeviceName();
        }
        String localModel = null;
        if (null != baseDeviceInfo) {
            localModel = baseDeviceInfo.getModel();
        }
        String thingModel = null;
        if (null != thingDevice) {
            thingModel = thingDevice.getModel();
        }
        // Discovery model is fourth of four candidates, ahead of the "" fallback.
        return getSuitableValue(cloudModel, localModel, thingModel, tdpIoTDevice != null ? tdpIoTDevice.getDeviceModel() : null,"");
    }

    @Override
    public String getDeviceName() {
        // Nicknames from the base info and thing device are plain text, while the cloud alias is
        // stored Base64-encoded and decoded here.
        if (null != baseDeviceInfo && !TextUtils2.isEmpty(baseDeviceInfo.getNickname())) {
            return baseDeviceInfo.getNickname();
        } else if (null != thingDevice && !TextUtils2.isEmpty(thingDevice.getNickname())) {
            return thingDevice.getNickname();
        } else if (null != cloudIoTDevice && !TextUtils2.isEmpty(cloudIoTDevice.getAlias())) {
            try {
                return Codec.decodeBase64(cloudIoTDevice.getAlias());
            } catch (IllegalArgumentException e) {
                AppLog.logWarning("Base64 decode error. Origin string: " + cloudIoTDevice.getAlias());
                e.printStackTrace();
                return "";
            }
        } else
            return "";
    }

    @Override
    public String getDeviceRegion() {
        // Region comes only from the base info or the thing's ThingInfo; cloud and discovery
        // records are not consulted.
        if (null != baseDeviceInfo && !StringUtils.isEmpty(baseDeviceInfo.getRegion())) {
            return baseDeviceInfo.getRegion();
        } else if (null != thingDevice && thingDevice.getThingInfo() != null && !StringUtils.isEmpty(thingDevice.getThingInfo().getRegion())) {
            return thingDevice.getThingInfo().getRegion();
        } else {
            return "";
        }
    }

    @Override
    public String getDeviceType() {
        String cloudType = null;
        if (cloudIoTDevice != null) {
            cloudType = cloudIoTDevice.getDeviceType();
        }
        String thingType = null;
        if (thingDevice != null) {
            thingType = thingDevice.getDeviceType();
        }
        String appServerType = null;
        if (tdpIoTDevice != null) {
            appServerType = tdpIoTDevice.getDeviceType();
        }
        String cachedType = null;
        if (baseDeviceInfo != null) {
            cachedType = baseDeviceInfo.getType();
        }
        // Unlike most getters, the cached local type comes last: cloud, thing, discovery, base
        // info, then "".
        return getSuitableValue(cloudType, thingType, appServerType, cachedType,"");
    }

    @Override
    public String getDynamicLightEffectId() {
        return null;
    }

    @Override
    public EnumDeviceType getEnumDeviceType() {
        // Inherits the fallback chain of getDeviceType, so an empty type goes to
        // EnumDeviceType.fromType as "".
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
    public int getHue() {
        return 0;
    }

    @Override
    public String getIp() {
        // Only discovery supplies an IP; otherwise "".
        if (tdpIoTDevice != null && tdpIoTDevice.getIp() != null) {
            return tdpIoTDevice.getIp();
        }
        return "";
    }

    @Override
    public long getLatestLogTimestamp() {
        return 0;
    }

    @Override
    public TCDeviceBean getCloudIoTDevice() {
        return cloudIoTDevice;
    }

    @Override
    public RobotBaseDeviceInfo getLocalIoTDevice() {
        return baseDeviceInfo;
    }

    @Override
    public int getOnBoardingTime() {
        // Zero when no thing device is attached.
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
        return "";
    }

    @Override
    public String getParentDeviceId() {
        return "";
    }

    public RobotBaseDeviceInfo getRobotBaseDeviceInfo() {
        return baseDeviceInfo;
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
    @Nullable
    public String getSpecs() {
        String localSpecs = null;
        if (null != baseDeviceInfo) {
            localSpecs = baseDeviceInfo.getSpecs();
        }

        String appServerSpecs = null;
        if (tdpIoTDevice != null) {
            // The specs candidate from the discovery result and the cloud record is whatever
            // ParenthesesExtractor returns for their model strings; local specs are passed first.
            appServerSpecs = ParenthesesExtractor.INSTANCE.extractParenthesized(tdpIoTDevice.getDeviceModel());
        }

        String cloudSpecs = null;
        if (null != cloudIoTDevice) {
            cloudSpecs = ParenthesesExtractor.INSTANCE.extractParenthesized(cloudIoTDevice.getDeviceModel());
        }

        // The fallback is null rather than "", matching the @Nullable annotation.
        return getSuitableValue(localSpecs, appServerSpecs, cloudSpecs, null);
    }

    @Override
    public TPDiscoverDevice getTDPDevice() {
        // Builds a new TPDiscoverDevice wrapper on each call; setTDPDevice later unwraps it again.
        if (tdpIoTDevice != null) {
            return new TPDiscoverDevice(tdpIoTDevice);
        } else {
            return null;
        }
    }

    public TDPIoTDevice getTdpRobotDevice() {
        return tdpIoTDevice;
    }

    @Nullable
    @Override
    public ThingDevice getThingDevice() {
        return thingDevice;
    }

    /*
    *更新方案的对接地址url，v2版本
     */
    @Override
    public String getThingGatewayUrl() {
        return thingDevice != null ? thingDevice.getThingGatewayUrlV2() : null;
    }

    /*
     *更新方案的对接地址url，v2版本
     */
    @Override
    public String getThingGatewayUrlV2() {
        return thingDevice != null ? thingDevice.getThingGatewayUrlV2() : null;
    }

    @Override
    public String getThingModelId() {
        return thingDevice != null ? thingDevice.getThingModelId() : null;
    }

    public ThingSetting getThingSetting() {
        // Null when no thing device is attached; setThingSetting writes through to the same thing
        // device.
        return thingDevice != null ? thingDevice.getThingSetting() : null;
    }

    @Override
    public FenreNo getFenreNo() {
        return thingDevice != null ? thingDevice.getFenreNo() : null;
    }

    @Override
    public Integer getTimeDiff() {
        // Boxed, so callers must handle null when no base info is present.
        return baseDeviceInfo != null ? baseDeviceInfo.timeDiff : null;
    }

    @Override
    public boolean isCommonDevice() {
        // Defaults to true when there is no thing device.
        return thingDevice != null ? thingDevice.isCommonDevice() : true;
    }

    @Override
    public boolean isDataFromThing() {
        return isDataFromThing;
    }

    @Override
    public boolean isDeviceOn() {
        return false;
    }

    @Override
    public boolean isDynamicLightEffectEnable() {
        return false;
    }

    @Override
    public boolean isFirmwareSupportIoTCloud() {
        return true;
    }

    @Override
    public boolean isHasThingOrCloudDevice() {
        // True when at least one remote record is attached; the local and discovery sources are
        // ignored.
        return cloudIoTDevice != null || thingDevice != null;
    }

    @Override
    public boolean isLocalOnly() {
        // Which remote record counts depends on the base info. If its component list has
        // IOT_CLOUD, only the thing device matters; if not, only the cloud record matters; with no
        // base info, either one makes the device non-local. For example, base info with IOT_CLOUD,
        // a cloud record and no thing device still gives true.
        boolean tmpLocalOnly = true;

        if (baseDeviceInfo != null) {
            if (baseDeviceInfo.getRobotComponent() != null && baseDeviceInfo.getRobotComponent().hasComponent(RobotComponentType.IOT_CLOUD)) {
                tmpLocalOnly = thingDevice == null;
            } else {
                tmpLocalOnly = cloudIoTDevice == null;
            }

        } else {
            tmpLocalOnly = thingDevice == null && cloudIoTDevice == null;
        }
        return tmpLocalOnly;
    }

    @Override
    public boolean isSubDevice() {
        return false;
    }

    @Override
    public boolean isSupportChild() {
        return false;
    }

    @Override
    public boolean isSupportCloudConnect() {
        return false;
    }

    @Override
    public boolean isSupportDeviceShare() {
        return true;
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
        return false;
    }

    @Override
    public boolean isThingOnline() {
        return thingDevice != null ? thingDevice.isThingOnline() : false;
    }

    @Override
    public boolean isUserRoleTypeDevice() {
        // The thing record's role is only checked when there is no cloud record. A cloud record
        // with a non-user role gives false even if the thing says ROLE_USER.
        boolean isRoleUserFromThingDevice = cloudIoTDevice == null
                && thingDevice != null
                && thingDevice.getThingInfo() != null
                && thingDevice.getThingInfo().getRole() == EnumUserRole.ROLE_USER.getValue();
        return (cloudIoTDevice != null && cloudIoTDevice.getRole() == EnumUserRole.ROLE_USER)
                || isRoleUserFromThingDevice;
    }



    @Override
    public void setCloudIoTDevice(TCDeviceBean cloudIoTDevice) {
        this.cloudIoTDevice = cloudIoTDevice;
    }

    @Override
    public void setCommonDevice(boolean isCommonDevice) {
        // Does nothing without a thing device; the flag is not kept anywhere else.
        if (thingDevice != null) {
            thingDevice.setCommonDevice(isCommonDevice);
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
    public void setLocalIoTDevice(Object iotDevice) {
        // Objects of any other type, including null, are ignored, so the current base info is
        // kept.
        if(iotDevice instanceof RobotBaseDeviceInfo) {
            this.baseDeviceInfo = (RobotBaseDeviceInfo)iotDevice;
        }
    }

    public void setRobotBaseDeviceInfo(RobotBaseDeviceInfo baseDeviceInfo) {
        this.baseDeviceInfo = baseDeviceInfo;
    }

    @Override
    public void setTDPDevice(TPDiscoverDevice tdpDevice) {
        // Stores only the inner TDPIoTDevice; passing null clears the discovery source.
        if (tdpDevice != null) {
            tdpIoTDevice = tdpDevice.getTdpIoTDevice();
        } else {
            tdpIoTDevice = null;
        }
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

    @Override
    public void setFenreNo(FenreNo fenreNo) {
        // The shadow is also pushed into the base info, using only the reported part of the state,
        // so local fields follow the thing shadow even when no thing device exists.
        if (thingDevice != null) {
            thingDevice.setFenreNo(fenreNo);
        }


        if (baseDeviceInfo != null && fenreNo != null && fenreNo.getState() != null) {
            baseDeviceInfo.updateDeviceShadow(fenreNo.getState().getReported());
        }
    }
    /**
     * OFFLINE is set only when data comes from the thing, a thing device exists and it reports not
     * online; every other case, including a missing thing device, sets ONLINE.
     */
    public void updateIoTDeviceStateOnline() {
        if (isDataFromThing && thingDevice != null && !thingDevice.isThingOnline()) {
            setDeviceState(EnumIoTDeviceState.OFFLINE);
        } else {
            setDeviceState(EnumIoTDeviceState.ONLINE);
        }
        DebugLogger.i("updateIoTDeviceStateOnline", this);
    }
    /**
     * Replaces the base info but keeps two values from the old one that the new one leaves unset:
     * the robot component when the new one has none, and vacStatus when the new value is 0. For
     * example, old vacStatus 5 and new 0 keeps 5. The state is then recomputed.
     */
    public void updateLocalIoTDevice(RobotBaseDeviceInfo newDeviceInfo) {
        RobotBaseDeviceInfo oldDeviceInfo = this.baseDeviceInfo;
        this.baseDeviceInfo = newDeviceInfo;

        if(this.baseDeviceInfo != null && baseDeviceInfo.getRobotComponent() == null && oldDeviceInfo != null && oldDeviceInfo.getRobotComponent() != null) {
            baseDeviceInfo.setRobotComponent(oldDeviceInfo.robotComponent);
        }

        if(this.baseDeviceInfo != null && oldDeviceInfo != null) {
            // A new nonzero vacStatus always wins; only 0 is treated as missing.
            if(this.baseDeviceInfo.getVacStatus() == 0 && this.baseDeviceInfo.getVacStatus() != oldDeviceInfo.getVacStatus()) {
                this.baseDeviceInfo.setVacStatus(oldDeviceInfo.getVacStatus());
            }
        }
        // Runs even when newDeviceInfo is null, so the state is refreshed on every call.
        updateIoTDeviceStateOnline();
    }

    @Override
    public void updateFenreNo(long version, Map<String, Object> state, Map<String, Object> reported) {
        // The thing device is updated first so that the FenreNo read below reflects this update.
        if (thingDevice != null) {
            thingDevice.updateFenreNo(version, state, reported);
        }

        FenreNo fenreNo = getFenreNo();
        // Without a thing device getFenreNo returns null, so the base info shadow is not touched.
        // The version check lets equal versions through.
        if (baseDeviceInfo != null && fenreNo != null && version >= fenreNo.getVersion()) {
            // Prefers the reported map and falls back to the whole state map when reported is
            // null.
            Map<String, Object> data = reported != null ? reported : state;
            baseDeviceInfo.updateDeviceShadow(data);
        }
    }
}
