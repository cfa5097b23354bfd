/*
 * Holds the live state of a Wi-Fi switch device: on/off, brightness, fan speed and sleep mode,
 * overheat status, the auto-off timer and the smart-switch state. It fills and refreshes that
 * state from four sources: the cloud constructor (detail, setting, reported shadow and thing
 * model), partial info params, LAN running-info results and shadow-callback maps. Feature checks
 * read component versions from the base class. Auto-off has two schemes: version 1 stores an end
 * time as given, while version 2 receives a remaining time that setAutoOffRemainTime turns into an
 * end time in epoch seconds. Each path reads the auto-off status before the remaining time,
 * because the remaining time is gated on how that status changed.
 */
package com.jaltatia.libtapoiotnetwork.bean.wifiswitch;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.support.GsonUtils;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingDetail;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingProperty;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.WiFiSwitchDeviceInfoParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.BrightnessBean;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.WiFiSwitchDeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;

import java.util.List;
import java.util.Map;

public class IoTWiFiSwitchDevice extends LocalIoTBaseDevice {

    /**
     * Falls back to "normal" in the constructor and shadow paths when the reported value is absent
     * or not a String.
     */
    @SerializedName("overheat_status")
    protected String overheatStatus;
    @SerializedName("fan_speed_level")
    private int fanSpeedLevel;
    @SerializedName("fan_sleep_mode_on")
    private boolean fanSleepModeOn;
    @SerializedName("preset_state")
    private List<BrightnessBean> presetState;
    @SerializedName("auto_off_status")
    private String autoOffStatus;
    /**
     * Under auto-off version 2 this is derived as current epoch seconds plus the remaining time.
     * Under version 1 it is copied as reported.
     */
    @SerializedName("auto_off_end_time")
    private int autoOffEndTime;
    @SerializedName("smart_switch_state")
    private boolean smartSwitchState;
    protected int brightness;
    /**
     * Stored under the JSON key led_off. The int is kept exactly as received.
     */
    @SerializedName("led_off")
    private int ledStatus;

    @SerializedName("original_device_id")
    private String originalDeviceId;
    /**
     * Counted in seconds, since setAutoOffRemainTime adds it directly to epoch seconds.
     */
    @SerializedName("auto_off_remain_time")
    private int autoOffRemainTime;
    private String category;

    /**
     * Matches version 1 exactly. Any other version, including 2, returns false, so the version-1
     * branch in updateDeviceShadow is skipped.
     */
    private boolean isSupportAutoOffV1() {
        return getComponentVersion(EnumIoTComponent.AUTO_OFF) == 1;
    }

    public boolean isSupportAutoOffV2() {
        return getComponentVersion(EnumIoTComponent.AUTO_OFF) == 2;
    }

    public boolean isSupportDimmer() {
        // Any version above 0 counts as supported, so a version of 0 or less means the device has
        // no dimmer.
        return getComponentVersion(EnumIoTComponent.BRIGHTNESS) > 0;
    }

    public boolean isSupportFan() {
        return getComponentVersion(EnumIoTComponent.FAN_CONTROL) > 0;
    }


    /**
     * True only when the previous status is non-empty and differs from the new one. For example,
     * "off" to "on" gives true, "on" to null gives true, null to "on" gives false and "on" to "on"
     * gives false.
     */
    private boolean shouldUpdateAutoOffRemainTime(@Nullable String preStatus, @Nullable String status) {
        return !TextUtils.isEmpty(preStatus) && !TextUtils.equals(preStatus, status);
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

    /**
     * Always stores the remaining time, but only version-2 devices recompute the end time.
     * Example: at 1,000,000 epoch seconds with 600 remaining, autoOffEndTime becomes 1,000,600.
     * The millisecond clock is divided down to seconds before the cast to int.
     */
    public void setAutoOffRemainTime(int autoOffRemainTime) {
        this.autoOffRemainTime = autoOffRemainTime;
        if (isSupportAutoOffV2()) {
            this.autoOffEndTime = (int) (System.currentTimeMillis() / 1000) + autoOffRemainTime;
        }
    }

    public String getOriginalDeviceId() {
        return originalDeviceId;
    }

    public IoTWiFiSwitchDevice() {
    }

    /**
     * The device id comes from the shadow's thing name, not from detail. The detail, setting and
     * shadowReported arguments are dereferenced unconditionally, while a null model leaves every
     * reported-state field at its Java default.
     */
    public IoTWiFiSwitchDevice(ThingDetail detail, ThingSetting setting, FenreNoResult shadowReported, ThingModel model) {
        this.deviceId = shadowReported.getThingName();
        this.type = detail.getDeviceType();
        this.model = detail.getModel();
        this.ssid = detail.getSsid();
        this.mac = detail.getMac();
        this.hwVer = detail.getHwVer();
        this.hwId = detail.getHwId();
        this.fwVer = detail.getFwVer();
        this.fwId = detail.getFwId();
        this.oemId = detail.getOemId();
        this.ip = detail.getIp();

        this.nickname = setting.getNickname();
        this.avatar = setting.getAvatarUrl();
        this.longitude = setting.getLongitude();
        this.latitude = setting.getLatitude();
        // Location counts as set only when both coordinates are non-null and their absolute values
        // are at most 1,800,000 for longitude and 900,000 for latitude.
        this.hasSetLocationInfo = this.longitude != null && this.latitude != null && Math.abs(this.longitude) <= 1800000 && Math.abs(this.latitude) <= 900000;
        this.timeDiff = setting.getTimeDiff();
        this.region = setting.getRegion();
        this.lang = setting.getLang();
        this.specs = setting.getSpecs();

        // Default states arrive as a JSON element in the setting and are parsed into a
        // DefaultStatesBean through GsonUtils.
        this.defaultStates = GsonUtils.fromJsonElement(setting.getDefaultStates(), DefaultStatesBean.class);

        if (model != null) {
            // Each property is read only when the model defines it. A property the model lacks
            // leaves its field untouched rather than reset.
            ThingProperty onProperty = model.getThingProperty("on");
            if (onProperty != null) {
                Object onValue = shadowReported.getReportedValue(onProperty);
                // A missing or non-Boolean reported value yields false.
                this.deviceOn = onValue instanceof Boolean && (boolean) onValue;
            }

            ThingProperty brightnessProperty = model.getThingProperty("brightness");
            if (brightnessProperty != null) {
                Object brightnessValue = shadowReported.getReportedValue(brightnessProperty);
                this.brightness = brightnessValue instanceof Number ? ((Number) brightnessValue).intValue() : 0;
            }

            ThingProperty overheatProperty = model.getThingProperty("overheat_status");
            if (overheatProperty != null) {
                Object overheatValue = shadowReported.getReportedValue(overheatProperty);
                this.overheatStatus = overheatValue instanceof String ? ((String) overheatValue) : "normal";
            }

            ThingProperty speedProperty = model.getThingProperty("speed_level");
            if (speedProperty != null) {
                Object speedValue = shadowReported.getReportedValue(speedProperty);
                this.fanSpeedLevel = speedValue instanceof Number ? ((Number) speedValue).intValue() : 0;
            }

            ThingProperty sleepProperty = model.getThingProperty("sleep_mode");
            if (sleepProperty != null) {
                Object sleepValue = shadowReported.getReportedValue(sleepProperty);
                this.fanSleepModeOn = sleepValue instanceof Boolean ? ((Boolean) sleepValue).booleanValue() : false;
            }

            // Captured before auto_off_status is overwritten, so the remaining-time step below can
            // compare the old status with the new one.
            final String oldAutoOffStatus = this.autoOffStatus;
            ThingProperty autoOffStatusProperty = model.getThingProperty("auto_off_status");
            if (autoOffStatusProperty != null) {
                Object autoOffValue = shadowReported.getReportedValue(autoOffStatusProperty);
                this.autoOffStatus = autoOffValue instanceof String ? ((String) autoOffValue) : null;
            }

            ThingProperty autoOffEndTimeProperty = model.getThingProperty("auto_off_end_time");
            if (autoOffEndTimeProperty != null) {
                Object autoOffValue = shadowReported.getReportedValue(autoOffEndTimeProperty);
                this.autoOffEndTime = autoOffValue instanceof Number ? ((Number) autoOffValue).intValue() : 0;
            }

            ThingProperty autoOffRemainProperty = model.getThingProperty("auto_off_remain_time");
            // Only version-2 devices read the remaining time. The end time read just above may
            // then be replaced by one derived from the remaining time.
            if (isSupportAutoOffV2() && autoOffRemainProperty != null) {
                Object autoOffValue = shadowReported.getReportedValue(autoOffRemainProperty);
                int autoOffRemainTime = autoOffValue instanceof Number ? ((Number) autoOffValue).intValue() : 0;
                if (shouldUpdateAutoOffRemainTime(oldAutoOffStatus, this.autoOffStatus)) {
                    setAutoOffRemainTime(autoOffRemainTime);
                }
            }

            ThingProperty smartSwitchProperty = model.getThingProperty("smart_switch_state");
            if (smartSwitchProperty != null) {
                Object smartSwitchValue = shadowReported.getReportedValue(smartSwitchProperty);
                this.smartSwitchState = smartSwitchValue instanceof Boolean && (boolean) smartSwitchValue;
            }
        }
    }


    public int getLedStatus() {
        return ledStatus;
    }

    public void setLedStatus(int ledStatus) {
        this.ledStatus = ledStatus;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean getSmartSwitchState() {
        return smartSwitchState;
    }

    public void setSmartSwitchState(boolean smartSwitchState) {
        this.smartSwitchState = smartSwitchState;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }


    public String getOverheatStatus() {
        return overheatStatus;
    }

    public void setOverheatStatus(String overheatStatus) {
        this.overheatStatus = overheatStatus;
    }

    public boolean isFanSleepModeOn() {
        return fanSleepModeOn;
    }

    public void setFanSleepModeOn(boolean fanSleepModeOn) {
        this.fanSleepModeOn = fanSleepModeOn;
    }

    public void setFanSpeedLevel(int fanSpeedLevel) {
        this.fanSpeedLevel = fanSpeedLevel;
    }

    public int getFanSpeedLevel() {
        return fanSpeedLevel;
    }

    public void setOriginalDeviceId(String originalDeviceId) {
        this.originalDeviceId = originalDeviceId;
    }

    public List<BrightnessBean> getPresetState() {
        return presetState;
    }

    public void setPresetState(List<BrightnessBean> presetState) {
        this.presetState = presetState;
    }

    public String getAutoOffStatus() {
        return autoOffStatus;
    }

    public void setAutoOffStatus(String autoOffStatus) {
        this.autoOffStatus = autoOffStatus;
    }

    /**
     * Copies only the shared fields plus brightness and default states. Fan speed, sleep mode and
     * smart-switch state are not put into the params.
     */
    @Override
    public DeviceInfoParams getDeviceInfoParams() {
        final WiFiSwitchDeviceInfoParams params = new WiFiSwitchDeviceInfoParams();
        params.setNickname(this.nickname);
        params.setAvatar(this.avatar);
        params.setDeviceOn(this.deviceOn);
        params.setLongitude(this.longitude);
        params.setLatitude(this.latitude);
        params.setBrightness(this.brightness);
        params.setDefaultStates(this.defaultStates);
        return params;
    }

    /**
     * 同步设备信息参数中非空的字段
     */
    @Override
    public void updateDeviceInfoParam(DeviceInfoParams info) {
        // The base class syncs the shared fields first. Below, a null boxed value means the field
        // was not sent, so only non-null values overwrite the current state.
        super.updateDeviceInfoParam(info);
        if (info instanceof WiFiSwitchDeviceInfoParams) {
            WiFiSwitchDeviceInfoParams wifiSwitchDeviceInfoParams = (WiFiSwitchDeviceInfoParams) info;
            if (wifiSwitchDeviceInfoParams.getBrightness() != null) {
                this.brightness = wifiSwitchDeviceInfoParams.getBrightness();
            }
            if (wifiSwitchDeviceInfoParams.getFanSpeedLevel() != null) {
                this.fanSpeedLevel = wifiSwitchDeviceInfoParams.getFanSpeedLevel();
            }
            if (wifiSwitchDeviceInfoParams.getFanSleepModeOn() != null) {
                this.fanSleepModeOn = wifiSwitchDeviceInfoParams.getFanSleepModeOn();
            }
            if (wifiSwitchDeviceInfoParams.getSmartSwitchState() != null) {
                this.smartSwitchState = wifiSwitchDeviceInfoParams.getSmartSwitchState();
            }
        }
    }

    /**
     * 同步局域网下心跳或者请求获取的数据
     */
    @Override
    public void updateDeviceRunningInfo(DeviceRunningInfoResult runningInfo, boolean isHeartbeat) {
        // Unlike the shadow path, this overwrites every switch field from the result without
        // checking for presence.
        super.updateDeviceRunningInfo(runningInfo, isHeartbeat);
        if (runningInfo instanceof WiFiSwitchDeviceRunningInfoResult) {
            final WiFiSwitchDeviceRunningInfoResult result = (WiFiSwitchDeviceRunningInfoResult) runningInfo;
            this.brightness = result.getBrightness();
            this.overheatStatus = result.getOverheatStatus();
            this.fanSpeedLevel = result.getFanSpeedLevel();
            this.fanSleepModeOn = result.isFanSleepModeOn();
            // Taken before the status is replaced so the heartbeat branch can detect a status
            // change.
            final String oldAutoOffStatus = this.autoOffStatus;
            this.autoOffStatus = result.getAutoOffStatus();
            if (isSupportAutoOffV2()) {
                // A direct request always applies the reported remaining time. A heartbeat applies
                // it only when the auto-off status changed, so repeated heartbeats do not keep
                // moving the derived end time.
                if (!isHeartbeat) {
                    setAutoOffRemainTime(result.getAutoOffRemainTime());
                } else {
                    int autoOffRemainTime = result.getAutoOffRemainTime();
                    if (shouldUpdateAutoOffRemainTime(oldAutoOffStatus, this.autoOffStatus)) {
                        setAutoOffRemainTime(autoOffRemainTime);
                    }
                }
            } else {
                // Any device that is not version 2, including version 1, takes the end time as
                // reported.
                this.autoOffEndTime = result.getAutoOffEndTime();
            }
            this.smartSwitchState = result.getSmartSwitchState();
        }
    }

    /**
     * 同步shadow回调的数据
     */
    @Override
    public void updateDeviceShadow(Map<String, Object> shadow) {
        // Only keys present in the map are applied. A key that is present with the wrong value
        // type falls back to false, 0, "normal" or null depending on the field.
        super.updateDeviceShadow(shadow);
        if (shadow != null) {
            if (shadow.containsKey("on")) {
                Object deviceOn = shadow.get("on");
                this.deviceOn = deviceOn instanceof Boolean && ((boolean) deviceOn);
            }
            if (shadow.containsKey("brightness")) {
                Object brightness = shadow.get("brightness");
                this.brightness = brightness instanceof Number ? ((Number) brightness).intValue() : 0;
            }

            if (shadow.containsKey("overheat_status")) {
                Object overheatStatus = shadow.get("overheat_status");
                this.overheatStatus = overheatStatus instanceof String ? (String) overheatStatus : "normal";
            }

            if (shadow.containsKey("speed_level")) {
                Object fanSpeedLevel = shadow.get("speed_level");
                this.fanSpeedLevel = fanSpeedLevel instanceof Number ? ((Number) fanSpeedLevel).intValue() : 0;
            }

            if (shadow.containsKey("sleep_mode")) {
                Object fanSleepModeOn = shadow.get("sleep_mode");
                this.fanSleepModeOn = fanSleepModeOn instanceof Boolean && (boolean) fanSleepModeOn;
            }

            // Saved before auto_off_status is read so the remaining-time check compares the status
            // from before this callback.
            final String oldAutoOffStatus = this.autoOffStatus;
            if (shadow.containsKey("auto_off_status")) {
                Object autoOffStatus = shadow.get("auto_off_status");
                this.autoOffStatus = autoOffStatus instanceof String ? (String) autoOffStatus : null;
            }

            // An end time is accepted only for version 1 and a remaining time only for version 2.
            // Any other version ignores both keys.
            if (isSupportAutoOffV1() && shadow.containsKey("auto_off_end_time")) {
                Object autoOffEndTime = shadow.get("auto_off_end_time");
                this.autoOffEndTime = autoOffEndTime instanceof Number ? ((Number) autoOffEndTime).intValue() : 0;
            }

            if (isSupportAutoOffV2() && shadow.containsKey("auto_off_remain_time")) {
                Object autoOffRemainTime = shadow.get("auto_off_remain_time");
                int finalAutoOffRemainTime = autoOffRemainTime instanceof Number ? ((Number) autoOffRemainTime).intValue() : 0;
                // As in the heartbeat path, the remaining time is applied only when the status
                // changed from a non-empty value.
                if (shouldUpdateAutoOffRemainTime(oldAutoOffStatus, this.autoOffStatus)) {
                    setAutoOffRemainTime(finalAutoOffRemainTime);
                }
            }

            if (shadow.containsKey("smart_switch_state")) {
                Object smartSwitchState = shadow.get("smart_switch_state");
                this.smartSwitchState = smartSwitchState instanceof Boolean && (boolean) smartSwitchState;
            }

        }
    }

    @Override
    public void updateInfo(LocalIoTBaseDevice device) {
        // The remaining time is set before the end time, so for version 2 the end time derived
        // from the clock is then replaced by the other device's stored end time.
        super.updateInfo(device);
        if (device instanceof IoTWiFiSwitchDevice) {
            setAutoOffRemainTime(((IoTWiFiSwitchDevice) device).getAutoOffRemainTime());
            setAutoOffEndTime(((IoTWiFiSwitchDevice) device).getAutoOffEndTime());
            setSmartSwitchState(((IoTWiFiSwitchDevice) device).getSmartSwitchState());
        }
    }


}
