/*
 * Wraps a cloud ThingInfo record behind null-safe getters that return null, 0 or false when no
 * record is held, so callers never test the record themselves. The setting and the FenreNo state
 * are filled in later through setters, and updateFenreNo merges partial desired and reported maps
 * into the held FenreNo under a version check. The Renewal URL getters pick the newest non-empty
 * address among the record's variants, and the device-kind checks read the record's device type
 * and model.
 */
package com.jaltatia.libiotcloud.bean;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.device.types.DeviceTypeMatchersKt;

/**
 * A device as listed by the thing cloud: its ThingInfo record plus the setting and shadow fetched for it.
 */
public class ThingDevice implements Serializable {
    /**
     * Set by the constructor and replaceable through setThingInfo; every delegating getter below
     * tests it for null on each call.
     */
    private ThingInfo thingInfo;
    private ThingSetting thingSetting;
    /**
     * Null until setFenreNo or the first updateFenreNo; updateFenreNo replaces it with a new
     * object rather than changing it in place.
     */
    private FenreNo fenreNo;

    public ThingDevice(ThingInfo thingInfo) {
        this.thingInfo = thingInfo;
    }

    public ThingInfo getThingInfo() {
        return thingInfo;
    }

    public void setThingInfo(ThingInfo thingInfo) {
        this.thingInfo = thingInfo;
    }

    public ThingSetting getThingSetting() {
        return thingSetting;
    }

    public void setThingSetting(ThingSetting thingSetting) {
        this.thingSetting = thingSetting;
    }

    public FenreNo getFenreNo() {
        return fenreNo;
    }

    public void setFenreNo(FenreNo fenreNo) {
        this.fenreNo = fenreNo;
    }

    /** Merges the given desired/reported maps into the shadow unless the version is older. */
    public void updateFenreNo(long version, Map<String, Object> desired, Map<String, Object> reported) {
        // The merge fills fresh maps, so the replacement never shares map objects with the old
        // state or the caller's arguments. Example: held version 5 with desired {a:1, b:2};
        // version 5 with desired {b:3} gives version 5 with {a:1, b:3}, while version 4 returns at
        // once and changes nothing.
        Map<String, Object> newDesired = new HashMap<>();
        Map<String, Object> newReported = new HashMap<>();
        if (fenreNo != null) {
            // An equal version still merges; only a strictly older one is dropped, and with
            // nothing held there is no version to compare against.
            if (version < fenreNo.getVersion()) {
                return;
            }
            if (fenreNo.getState() != null) {
                if (fenreNo.getState().getDesired() != null) newDesired.putAll(fenreNo.getState().getDesired());
                if (fenreNo.getState().getReported() != null) newReported.putAll(fenreNo.getState().getReported());
            }
        }
        // Incoming entries go in after the held ones so they win on key clashes; a null argument
        // keeps that side's held entries, now stored under the new version.
        if (desired != null) newDesired.putAll(desired);
        if (reported != null) newReported.putAll(reported);
        fenreNo = new FenreNo(version, new FenreNoState(newDesired, newReported));
    }

    private static String pick(String preferred, String fallback) {
        // TextUtils.isEmpty counts both null and an empty string as empty, so the fallback is
        // returned for either; the fallback itself may be null or empty.
        return !TextUtils.isEmpty(preferred) ? preferred : fallback;
    }

    public String getThingName() {
        return thingInfo != null ? thingInfo.getThingName() : null;
    }

    public String getOriginalThingName() {
        return thingInfo != null ? thingInfo.getOriginalThingName() : null;
    }

    public String getEdgeThingName() {
        return thingInfo != null ? thingInfo.getEdgeThingName() : null;
    }

    public String getModel() {
        return thingInfo != null ? thingInfo.getModel() : null;
    }

    public String getDeviceType() {
        return thingInfo != null ? thingInfo.getDeviceType() : null;
    }

    public String getNickname() {
        return thingInfo != null ? thingInfo.getNickname() : null;
    }

    public String getMac() {
        return thingInfo != null ? thingInfo.getMac() : null;
    }

    public String getRoomId() {
        return thingInfo != null ? thingInfo.getRoomId() : null;
    }

    public String getFamilyId() {
        return thingInfo != null ? thingInfo.getFamilyId() : null;
    }

    public String getCategory() {
        return thingInfo != null ? thingInfo.getCategory() : null;
    }

    public String getRegion() {
        return thingInfo != null ? thingInfo.getRegion() : null;
    }

    /**
     * 0 comes back when no record is held, here and in getSlotNumber and getOnBoardingTime.
     */
    public int getRole() {
        return thingInfo != null ? thingInfo.getRole() : 0;
    }

    public int getSlotNumber() {
        return thingInfo != null ? thingInfo.getSlotNumber() : 0;
    }

    public int getOnBoardingTime() {
        return thingInfo != null ? thingInfo.getOnboardingTime() : 0;
    }

    public String getThingModelId() {
        return thingInfo != null ? thingInfo.getThingModelId() : null;
    }

    public String getOemId() {
        return thingInfo != null ? thingInfo.getOemId() : null;
    }

    public String getHwId() {
        return thingInfo != null ? thingInfo.getHwId() : null;
    }

    public String getHwVer() {
        return thingInfo != null ? thingInfo.getHwVer() : null;
    }

    public String getFwId() {
        return thingInfo != null ? thingInfo.getFwId() : null;
    }

    public String getFwVer() {
        return thingInfo != null ? thingInfo.getFwVer() : null;
    }

    public boolean isThingOnline() {
        // Only a status equal to 1 counts as online; with no record the device reads as offline.
        return thingInfo != null && thingInfo.getStatus() == 1;
    }

    public boolean isCommonDevice() {
        return thingInfo != null && thingInfo.isCommonDevice();
    }

    public void setCommonDevice(boolean commonDevice) {
        // Without a record the flag is dropped silently and isCommonDevice keeps returning false.
        if (thingInfo != null) {
            thingInfo.setCommonDevice(commonDevice);
        }
    }

    public String getThingUrl() {
        return thingInfo != null ? thingInfo.getAppServerUrl() : null;
    }

    public String getThingUrlV2() {
        return thingInfo != null ? thingInfo.getAppServerUrlV2() : null;
    }

    public String getThingUrlRenewal() {
        return pick(getThingUrlV2(), getThingUrl());
    }

    public String getPcAppServerUrl() {
        return thingInfo != null ? thingInfo.getPcAppServerUrl() : null;
    }

    public String getPcAppServerUrlV2() {
        return thingInfo != null ? thingInfo.getPcAppServerUrlV2() : null;
    }

    public String getThingGatewayUrl() {
        return thingInfo != null ? thingInfo.getCloudGatewayUrl() : null;
    }

    public String getThingGatewayUrlV2() {
        return thingInfo != null ? thingInfo.getCloudGatewayUrlV2() : null;
    }

    public String getThingNewGatewayUrlV2() {
        return thingInfo != null ? thingInfo.getNewCloudGatewayUrlV2() : null;
    }

    public String getThingNewCloudGatewayUrlRenewal() {
        // Tries the new V2 gateway URL, then the V2 one, then the original; if all are null or
        // empty the original's value is returned as it is.
        return pick(getThingNewGatewayUrlV2(), pick(getThingGatewayUrlV2(), getThingGatewayUrl()));
    }

    private EnumDeviceType getEnumDeviceType() {
        return EnumDeviceType.fromType(getDeviceType());
    }

    public boolean isKasa() {
        EnumDeviceType type = getEnumDeviceType();
        // Matches on the enum constant's name prefix, so any constant whose name starts with KASA_
        // counts; a type string fromType can't map gives null and so false.
        return type != null && type.name().startsWith("KASA_");
    }

    public boolean isTapoCamera() {
        return DeviceTypeMatchersKt.isTapoCameraOrDoorbellType(getDeviceType());
    }

    public boolean isRobot() {
        return getEnumDeviceType() == EnumDeviceType.ROBOVAC;
    }

    public boolean isDorviDor() {
        return DeviceTypeMatchersKt.isHubWithModelType(getDeviceType(), getModel());
    }
}
