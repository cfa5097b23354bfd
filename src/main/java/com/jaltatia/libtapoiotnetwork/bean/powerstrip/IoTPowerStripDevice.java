/*
 * Holds the state of one power-strip device on top of the local base device, adding brightness and
 * overheat status. The state is filled once from cloud data (detail, setting, shadow and thing
 * model) and later refreshed from device-info params, running-info results and shadow maps. Each
 * update method first calls the base version and then applies the strip-specific fields. Editable
 * fields go back out through getDeviceInfoParams as PowerStripDeviceInfoParams. Slot number,
 * position and original device id are copied from the cloud detail.
 */
package com.jaltatia.libtapoiotnetwork.bean.powerstrip;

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
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.params.PowerStripDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.result.PowerStripDeviceRunningInfoResult;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.Map;

public class IoTPowerStripDevice extends LocalIoTBaseDevice {

    @SerializedName("original_device_id")
    private String originalDeviceId;

    @SerializedName("slot_number")
    private Integer slotNumber;

    private Integer position;

    private Integer brightness;

    @SerializedName("overheat_status")
    private String overheatStatus;

    public IoTPowerStripDevice() {

    }

    /**
     * Sets only the display fields and the type. Every other field keeps its default until one of
     * the update methods runs.
     */
    public IoTPowerStripDevice(String nickname, String avatar, String type) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.type = type;
    }

    public Integer getBrightness() {
        return brightness;
    }

    @Override
    public DeviceInfoParams getDeviceInfoParams() {
        PowerStripDeviceInfoParams deviceInfoParams = new PowerStripDeviceInfoParams();
        deviceInfoParams.setNickname(nickname);
        deviceInfoParams.setAvatar(avatar);
        deviceInfoParams.setDeviceOn(deviceOn);
        deviceInfoParams.setLongitude(longitude);
        deviceInfoParams.setLatitude(latitude);
        deviceInfoParams.setBrightness(brightness);
        deviceInfoParams.setDefaultStates(defaultStates);

        return deviceInfoParams;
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

    public void setOverheatStatus(String overheatStatus) {
        this.overheatStatus = overheatStatus;
    }

    public void setSlotNumber(Integer slotNumber) {
        this.slotNumber = slotNumber;
    }

    @Override
    public void updateDeviceInfoParam(DeviceInfoParams deviceInfoParams) {
        super.updateDeviceInfoParam(deviceInfoParams);
        if (deviceInfoParams instanceof PowerStripDeviceInfoParams) {
            if (((PowerStripDeviceInfoParams) deviceInfoParams).getBrightness() != null) {
                brightness = ((PowerStripDeviceInfoParams) deviceInfoParams).getBrightness();
            }
        }
    }

    @Override
    public void updateDeviceRunningInfo(DeviceRunningInfoResult deviceRunningInfoResult, boolean isAuth) {
        super.updateDeviceRunningInfo(deviceRunningInfoResult,isAuth);
        if (deviceRunningInfoResult instanceof PowerStripDeviceRunningInfoResult) {
            brightness = ((PowerStripDeviceRunningInfoResult) deviceRunningInfoResult).getBrightness();
            overheatStatus = ((PowerStripDeviceRunningInfoResult) deviceRunningInfoResult).getOverheatStatus();
        }
    }

    @Override
    public void updateDeviceShadow(Map<String, Object> data) {
        super.updateDeviceShadow(data);
        if (data != null) {
            if (data.containsKey("on")) {
                Object value = data.get("on");
                if (!(value instanceof Boolean)) {
                    deviceOn = false;
                } else {
                    deviceOn = (Boolean) value;
                }
            }
            if (data.containsKey("brightness")) {
                Object value = data.get("brightness");
                if (!(value instanceof Number)) {
                    brightness = 0;
                } else {
                    brightness = ((Number) value).intValue();
                }
            }
            if (data.containsKey("overheat_status")) {
                Object value = data.get("overheat_status");
                if (!(value instanceof String)) {
                    overheatStatus = "normal";
                } else {
                    overheatStatus = (String) value;
                }
            }
        }
    }

    /**
     * Dereferences shadow, dev and setting without checks, so none of them may be null. Model may
     * be null; then on, brightness and overheat status are not read here.
     */
    public IoTPowerStripDevice(ThingDetail dev, ThingSetting setting, FenreNoResult shadow,
                               ThingModel model) {
        deviceId = shadow.getThingName();
        // A sub-bulb category is given the Tapo bulb device type in place of the type the detail
        // reports.
        if ("plug.powerstrip.sub-bulb".equals(dev.getCategory())) {
            type = EnumDeviceType.TAPO_BULB.getDeviceType();
        } else {
            type = dev.getDeviceType();
        }
        this.model = dev.getModel();
        ssid = dev.getSsid();
        mac = dev.getMac();
        hwVer = dev.getHwVer();
        hwId = dev.getHwId();
        fwVer = dev.getFwVer();
        fwId = dev.getFwId();
        oemId = dev.getOemId();
        ip = dev.getIp();
        
        originalDeviceId = dev.getOriginalThingName();
        slotNumber = dev.getSlotNumber();
        position = dev.getPosition();

        nickname = setting.getNickname();
        avatar = setting.getAvatarUrl();
        longitude = setting.getLongitude();
        latitude = setting.getLatitude();
        // Location counts as set only when both coordinates exist and lie within ±1800000 for
        // longitude and ±900000 for latitude. For example, a longitude of 2000000 leaves it false
        // even when both values are present.
        hasSetLocationInfo = longitude != null && latitude != null
                && Math.abs(longitude) <= 1800000 && Math.abs(latitude) <= 900000;
        timeDiff = setting.getTimeDiff();
        region = setting.getRegion();
        lang = setting.getLang();
        defaultStates = GsonUtils.fromJsonElement(setting.getDefaultStates(), DefaultStatesBean.class);

        if (model != null) {
            // Each property is looked up in the thing model first, and only properties the model
            // defines are read from the shadow's reported values. A reported value of the wrong
            // type gets the same fallback as in updateDeviceShadow, such as 0 for a non-numeric
            // brightness.
            ThingProperty onProperty = model.getThingProperty("on");
            if (onProperty != null) {
                Object onValue = shadow.getReportedValue(onProperty);
                if (!(onValue instanceof Boolean)) {
                    deviceOn = false;
                } else {
                    deviceOn = (Boolean) onValue;
                }
            }

            ThingProperty brightnessProperty = model.getThingProperty("brightness");
            if (brightnessProperty != null) {
                Object brightnessValue = shadow.getReportedValue(brightnessProperty);
                if (!(brightnessValue instanceof Number)) {
                    brightness = 0;
                } else {
                    brightness = ((Number) brightnessValue).intValue();
                }
            }

            ThingProperty overheatProperty = model.getThingProperty("overheat_status");
            if (overheatProperty != null) {
                Object overheatValue = shadow.getReportedValue(overheatProperty);
                if (!(overheatValue instanceof String)) {
                    overheatStatus = "normal";
                } else {
                    overheatStatus = (String) overheatValue;
                }
            }
        }
    }

}
