/*
 * Running state of a Wi-Fi switch, filled either by Gson from JSON under the SerializedName keys
 * or by the four-argument constructor from cloud objects. The constructor takes firmware and IP
 * from the detail, and name, avatar, location and default states from the setting. For each
 * property name that the thing model defines, it reads the reported value from fenreNo. If that
 * value has the expected type it is used; otherwise the field gets a fixed fallback.
 */
package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result;

import app.support.GsonUtils;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingDetail;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingProperty;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;

public class WiFiSwitchDeviceRunningInfoResult extends DeviceRunningInfoResult {
    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public boolean isFanSleepModeOn() {
        return fanSleepModeOn;
    }

    public void setFanSleepModeOn(boolean fanSleepModeOn) {
        this.fanSleepModeOn = fanSleepModeOn;
    }

    public int getFanSpeedLevel() {
        return fanSpeedLevel;
    }

    public void setFanSpeedLevel(int fanSpeedLevel) {
        this.fanSpeedLevel = fanSpeedLevel;
    }

    public String getAutoOffStatus() {
        return autoOffStatus;
    }

    public void setAutoOffStatus(String autoOffStatus) {
        this.autoOffStatus = autoOffStatus;
    }

    public int getAutoOffEndTime() {
        return autoOffEndTime;
    }

    public void setAutoOffEndTime(int autoOffEndTime) {
        this.autoOffEndTime = autoOffEndTime;
    }

    public int getAutoOffRemainTime() {
        return autoOffRemainTime;
    }

    public void setAutoOffRemainTime(int autoOffRemainTime) {
        this.autoOffRemainTime = autoOffRemainTime;
    }

    public boolean getSmartSwitchState() {
        return smartSwitchState;
    }

    public void setSmartSwitchState(boolean smartSwitchState) {
        this.smartSwitchState = smartSwitchState;
    }

    public String getOverheatStatus() {
        return overheatStatus;
    }

    public void setOverheatStatus(String overheatStatus) {
        this.overheatStatus = overheatStatus;
    }

    @SerializedName("auto_off_status")
    private String autoOffStatus;
    @SerializedName("auto_off_end_time")
    private int autoOffEndTime;
    @SerializedName("auto_off_remain_time")
    private int autoOffRemainTime;

    @SerializedName("smart_switch_state")
    private boolean smartSwitchState;

    @SerializedName("fan_speed_level")
    private int fanSpeedLevel;

    @SerializedName("fan_sleep_mode_on")
    private boolean fanSleepModeOn;
    /**
     * Has no SerializedName, so Gson reads it from the key "brightness".
     */
    protected int brightness;

    @SerializedName("overheat_status")
    protected String overheatStatus;

    public WiFiSwitchDeviceRunningInfoResult() {
    }

    /**
     * thingDetail, thingSetting and fenreNo are dereferenced without checks and must not be
     * null. thingModel may be null, and then every shadow-derived field keeps its Java default.
     */
    public WiFiSwitchDeviceRunningInfoResult(ThingDetail thingDetail, ThingSetting thingSetting, FenreNoResult fenreNo, ThingModel thingModel) {
        super();
        this.fwVer = thingDetail.getFwVer();
        this.ip = thingDetail.getIp();

        this.nickname = thingSetting.getNickname();
        this.avatar = thingSetting.getAvatarUrl();
        this.longitude = thingSetting.getLongitude();
        this.latitude = thingSetting.getLatitude();
        // True only when both values are non-null and within range, for example longitude
        // 1,200,000 and latitude 300,000 give true, while latitude 950,000 exceeds 900,000 and
        // gives false.
        this.hasSetLocationInfo = longitude != null && latitude != null && Math.abs(longitude) <= 1800_000 &&
                Math.abs(latitude) <= 900_000;

        // Default states are decoded from the setting's JSON element into DefaultStatesBean.
        this.defaultStates = GsonUtils.fromJsonElement(thingSetting.getDefaultStates(), DefaultStatesBean.class);

        if (null != thingModel) {
            // A property missing from the model leaves its field at the Java default; a property
            // present but reported with the wrong type gets the fallback in its branch.
            ThingProperty thingProperty = thingModel.getThingProperty("on");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                // Anything but Boolean true, including null, yields false.
                this.deviceOn = data instanceof Boolean && ((Boolean) data);
            }

            thingProperty = thingModel.getThingProperty("brightness");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                // Any Number is accepted and truncated by intValue, so a reported 75.9 becomes 75;
                // a non-number gives 0.
                this.brightness = data instanceof Number ? ((Number) data).intValue() : 0;
            }

            thingProperty = thingModel.getThingProperty("overheat_status");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                // A non-String value, null included, becomes "normal".
                this.overheatStatus = data instanceof String ? (String) data : "normal";
            }

            thingProperty = thingModel.getThingProperty("speed_level");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                // Only an Integer instance is accepted here, so a Long or Double reported value
                // yields 0, unlike the Number checks used for brightness and the timers.
                this.fanSpeedLevel = data instanceof Integer ? (Integer) data : 0;
            }

            thingProperty = thingModel.getThingProperty("sleep_mode");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                this.fanSleepModeOn = data instanceof Boolean ? (Boolean) data : false;
            }

            thingProperty = thingModel.getThingProperty("auto_off_status");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                // Unlike overheatStatus, a non-String value leaves this field null.
                this.autoOffStatus = data instanceof String ? (String) data : null;
            }

            thingProperty = thingModel.getThingProperty("auto_off_end_time");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                // As with brightness, any Number is truncated to int, and anything else gives 0.
                this.autoOffEndTime = data instanceof Number ? ((Number) data).intValue() : 0;
            }

            thingProperty = thingModel.getThingProperty("auto_off_remain_time");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                this.autoOffRemainTime = data instanceof Number ? ((Number) data).intValue() : 0;
            }

            thingProperty = thingModel.getThingProperty("smart_switch_state");
            if (null != thingProperty) {
                Object data = fenreNo.getReportedValue(thingProperty);
                // Anything but Boolean true, including null, yields false.
                this.smartSwitchState = data instanceof Boolean && ((Boolean) data);
            }
        }
    }
}
