/*
 * Running info for a power strip outlet. It extends the common result with brightness, original
 * device id, position, slot number and overheat status, and most of these map from snake_case JSON
 * keys. The four-argument constructor builds the result from cloud data: firmware and IP come from
 * the thing detail, and name, avatar, location and default states come from the thing setting.
 * Each property the model lists is then read from the shadow's reported values. A property the
 * model does not list leaves its field at the default.
 */
package com.jaltatia.libtapoiotnetwork.bean.powerstrip.result;

import app.support.GsonUtils;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingDetail;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingProperty;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;

public class PowerStripDeviceRunningInfoResult extends DeviceRunningInfoResult {

    private Integer brightness;

    @SerializedName("original_device_id")
    private String originalDeviceId;

    private Integer position;

    @SerializedName("slot_number")
    private Integer slotNumber;

    @SerializedName("overheat_status")
    private String overheatStatus;

    public PowerStripDeviceRunningInfoResult() {
    }

    public Integer getBrightness() {
        return brightness;
    }

    public String getOriginalDeviceId() {
        return originalDeviceId;
    }

    public String getOverheatStatus() {
        return overheatStatus;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getSlotNumber() {
        return slotNumber;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public PowerStripDeviceRunningInfoResult(ThingDetail thingDetail, ThingSetting thingSetting, FenreNoResult shadowResult, ThingModel model) {
        this.fwVer = thingDetail.getFwVer();
        this.ip = thingDetail.getIp();
        this.nickname = thingSetting.getNickname();
        this.avatar = thingSetting.getAvatarUrl();
        this.longitude = thingSetting.getLongitude();
        this.latitude = thingSetting.getLatitude();
        // Location counts as set only when both values are present and lie within plus or minus
        // 1800000 and 900000. For example, longitude 1200000 with latitude -300000 passes, but
        // longitude 1900000 fails.
        this.hasSetLocationInfo = (longitude != null && latitude != null && Math.abs(longitude) <= 1800000 && Math.abs(latitude) <= 900000);
        this.defaultStates = GsonUtils.fromJsonElement(thingSetting.getDefaultStates(), DefaultStatesBean.class);
        // With a null model only the detail and setting fields are filled, because shadowResult is
        // used only inside this block.
        if (model != null) {
            ThingProperty onProperty = model.getThingProperty("on");
            if (onProperty != null) {
                Object onValue = shadowResult.getReportedValue(onProperty);
                // Any reported value that is not a Boolean, including null, makes deviceOn false.
                this.deviceOn = onValue instanceof Boolean && (boolean) onValue;
            }
            ThingProperty brightnessProperty = model.getThingProperty("brightness");
            if (brightnessProperty != null) {
                Object brightnessValue = shadowResult.getReportedValue(brightnessProperty);
                // A missing or non-numeric value becomes 0. A reported 75.6 becomes 75, since
                // intValue truncates.
                this.brightness = brightnessValue instanceof Number ? ((Number) brightnessValue).intValue() : 0;
            }
            ThingProperty originalDeviceIdProperty = model.getThingProperty("original_device_id");
            if (originalDeviceIdProperty != null) {
                // This value is cast without a type check, unlike the other properties, so a null
                // report stays null.
                this.originalDeviceId = (String) shadowResult.getReportedValue(originalDeviceIdProperty);
            }
            ThingProperty positionProperty = model.getThingProperty("position");
            if (positionProperty != null) {
                Object positionValue = shadowResult.getReportedValue(positionProperty);
                this.position = positionValue instanceof Number ? ((Number) positionValue).intValue() : 0;
            }
            ThingProperty slotNumberProperty = model.getThingProperty("slot_number");
            if (slotNumberProperty != null) {
                Object slotNumberValue = shadowResult.getReportedValue(slotNumberProperty);
                this.slotNumber = slotNumberValue instanceof Number ? ((Number) slotNumberValue).intValue() : 0;
            }
            ThingProperty overheatStatusProperty = model.getThingProperty("overheat_status");
            if (overheatStatusProperty != null) {
                Object overheatStatusValue = shadowResult.getReportedValue(overheatStatusProperty);
                // Falls back to "normal" when the reported value is missing or is not a String.
                this.overheatStatus = overheatStatusValue instanceof String ? (String) overheatStatusValue : "normal";
            }
        }
    }
}
