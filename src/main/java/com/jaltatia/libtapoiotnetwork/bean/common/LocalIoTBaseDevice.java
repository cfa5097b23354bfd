/*
 * Keeps the latest known info of one device. Gson first fills it from get_device_info-shaped JSON,
 * and several merge methods keep it current after that. updateDeviceRunningInfo merges a fresh
 * result field by field, updateDeviceInfoParam applies what a set request carried,
 * updateDeviceShadow applies only the "on" shadow key, and updateInfo overwrites everything from
 * another record. getDeviceInfoParams works the other way and builds set-request params from the
 * current state. Feature checks scan the component list, and a feature counts as supported only
 * when its reported version is above zero.
 */
package com.jaltatia.libtapoiotnetwork.bean.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.common.result.ComponentBean;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What a newer-generation device reports about itself on the LAN (get_device_info) and its component list; subclasses add their kind's state.
 */
public abstract class LocalIoTBaseDevice implements Serializable {
    @SerializedName("device_id")
    protected String deviceId;
    protected String type;
    protected String model;
    protected String mac;
    @SerializedName("hw_ver")
    protected String hwVer;
    @SerializedName("hw_id")
    protected String hwId;
    @SerializedName("fw_ver")
    protected String fwVer;
    @SerializedName("fw_id")
    protected String fwId;
    @SerializedName("oem_id")
    protected String oemId;
    protected String ip;
    protected String ssid;
    protected String nickname;
    protected String avatar;
    protected String location;
    protected String specs;
    protected Integer longitude;
    protected Integer latitude;
    /**
     * This flag is a primitive, so it stays false when the JSON lacks the key, and a device that
     * does not report it cannot be told apart from one whose location is unset.
     */
    @SerializedName("has_set_location_info")
    protected boolean hasSetLocationInfo;
    @SerializedName("time_diff")
    protected Integer timeDiff;
    protected String region;
    protected String lang;
    /**
     * Primitive, so a missing device_on key reads as off.
     */
    @SerializedName("device_on")
    protected boolean deviceOn;
    @SerializedName("default_states")
    protected DefaultStatesBean defaultStates;
    /**
     * This list may be null, and it may contain null entries. getComponentVersion tolerates both.
     * None of the merge methods refreshes this list except updateInfo.
     */
    @SerializedName("component_list")
    protected List<ComponentBean> components;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getHwVer() {
        return hwVer;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public String getHwId() {
        return hwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public String getFwId() {
        return fwId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public Integer getLatitude() {
        return latitude;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }

    public boolean isHasSetLocationInfo() {
        return hasSetLocationInfo;
    }

    public void setHasSetLocationInfo(boolean hasSetLocationInfo) {
        this.hasSetLocationInfo = hasSetLocationInfo;
    }

    public Integer getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(Integer timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isDeviceOn() {
        return deviceOn;
    }

    public void setDeviceOn(boolean deviceOn) {
        this.deviceOn = deviceOn;
    }

    public DefaultStatesBean getDefaultStates() {
        return defaultStates;
    }

    public void setDefaultStates(DefaultStatesBean defaultStates) {
        this.defaultStates = defaultStates;
    }

    public List<ComponentBean> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentBean> components) {
        this.components = components;
    }

    /** Version of the component the device reports, 0 when it reports none. */
    public int getComponentVersion(EnumIoTComponent component) {
        // The loop compares enum constants by identity and returns the first match, so duplicates
        // after the first are ignored. Example: a list [{FIRMWARE, 2}] gives 2 for FIRMWARE and 0
        // for COLOR.
        if (components != null) {
            for (ComponentBean bean : components) {
                if (bean != null && bean.getId() == component) {
                    return bean.getVersion();
                }
            }
        }
        return 0;
    }

    public boolean isSupportComponent(EnumIoTComponent component) {
        // A reported version of 0 counts as unsupported, the same as a missing entry.
        return getComponentVersion(component) > 0;
    }

    public boolean isSupportFirmware() {
        return isSupportComponent(EnumIoTComponent.FIRMWARE);
    }

    public boolean isSupportColorAndColorTemp() {
        // Both components must be present; colour alone or colour temperature alone gives false.
        return isSupportComponent(EnumIoTComponent.COLOR) && isSupportComponent(EnumIoTComponent.COLOR_TEMPERATURE);
    }

    public DeviceInfoParams getDeviceInfoParams() {
        // Nickname and avatar go in through the constructor. deviceOn is boxed into a Boolean that
        // is never null. Longitude and latitude may be null. Location and lang stay unset.
        DeviceInfoParams deviceInfoParams = new DeviceInfoParams(nickname, avatar);
        deviceInfoParams.setDeviceOn(deviceOn);
        deviceInfoParams.setLongitude(longitude);
        deviceInfoParams.setLatitude(latitude);
        deviceInfoParams.setDefaultStates(defaultStates);
        return deviceInfoParams;
    }

    /** Takes over the values a successful set_device_info changed. */
    public void updateDeviceInfoParam(DeviceInfoParams params) {
        // A null argument changes nothing.
        if (params == null) {
            return;
        }
        // Only non-null values overwrite, because null in the params means the request did not
        // send that field.
        if (params.getNickname() != null) nickname = params.getNickname();
        if (params.getAvatar() != null) avatar = params.getAvatar();
        if (params.getLocation() != null) location = params.getLocation();
        if (params.getLang() != null) lang = params.getLang();
        if (params.getDeviceOn() != null) deviceOn = params.getDeviceOn();
        if (params.getDefaultStates() != null) defaultStates = params.getDefaultStates();
        // Coordinates are taken only as a pair, and taking a pair marks location info as set.
        // Example: longitude 120 with latitude null changes neither coordinate and leaves the flag
        // as it was.
        if (params.getLongitude() != null && params.getLatitude() != null) {
            longitude = params.getLongitude();
            latitude = params.getLatitude();
            hasSetLocationInfo = true;
        }
    }

    /** Takes over a fresh get_device_info result; isAuth is false when the result came from the thing cloud. */
    public void updateDeviceRunningInfo(DeviceRunningInfoResult result, boolean isAuth) {
        if (result == null) {
            return;
        }
        // Each null field of the result keeps the stored value rather than clearing it.
        if (result.getDeviceId() != null) this.deviceId = result.getDeviceId();
        if (result.getType() != null) this.type = result.getType();
        if (result.getModel() != null) this.model = result.getModel();
        if (result.getMac() != null) this.mac = result.getMac();
        if (result.getHwVer() != null) this.hwVer = result.getHwVer();
        if (result.getHwId() != null) this.hwId = result.getHwId();
        if (result.getFwVer() != null) this.fwVer = result.getFwVer();
        if (result.getFwId() != null) this.fwId = result.getFwId();
        if (result.getOemId() != null) this.oemId = result.getOemId();
        if (result.getIp() != null) this.ip = result.getIp();
        if (result.getSsid() != null) this.ssid = result.getSsid();
        if (result.getNickname() != null) this.nickname = result.getNickname();
        if (result.getAvatar() != null) this.avatar = result.getAvatar();
        if (result.getLocation() != null) this.location = result.getLocation();
        if (result.getSpecs() != null) this.specs = result.getSpecs();
        if (result.getLongitude() != null) this.longitude = result.getLongitude();
        if (result.getLatitude() != null) this.latitude = result.getLatitude();
        // hasSetLocationInfo and deviceOn are primitives in the result, so they are always copied.
        // A result whose JSON lacked those keys sets both to false.
        this.hasSetLocationInfo = result.isHasSetLocationInfo();
        if (result.getTimeDiff() != null) this.timeDiff = result.getTimeDiff();
        if (result.getRegion() != null) this.region = result.getRegion();
        if (result.getLang() != null) this.lang = result.getLang();
        this.deviceOn = result.isDeviceOn();
        // The component list is left as it was, because the result type carries none.
        if (result.getDefaultStates() != null) this.defaultStates = result.getDefaultStates();
    }

    /** Applies reported thing-shadow values. */
    public void updateDeviceShadow(Map<String, Object> data) {
        // Only the "on" key is read; other shadow keys are ignored, and a map without "on" leaves
        // deviceOn unchanged.
        if (data != null && data.containsKey("on")) {
            Object value = data.get("on");
            // Any value that is not a Boolean, such as null or the string "true", sets deviceOn to
            // false.
            deviceOn = value instanceof Boolean && (Boolean) value;
        }
    }

    /** Copies everything from another record of the same device. */
    public void updateInfo(LocalIoTBaseDevice device) {
        if (device == null) {
            return;
        }
        // Every field is copied unconditionally, nulls included. defaultStates and the components
        // list end up shared with the other record, not duplicated. Fields declared in subclasses
        // are not copied.
        this.deviceId = device.deviceId;
        this.type = device.type;
        this.model = device.model;
        this.mac = device.mac;
        this.hwVer = device.hwVer;
        this.hwId = device.hwId;
        this.fwVer = device.fwVer;
        this.fwId = device.fwId;
        this.oemId = device.oemId;
        this.ip = device.ip;
        this.ssid = device.ssid;
        this.nickname = device.nickname;
        this.avatar = device.avatar;
        this.location = device.location;
        this.specs = device.specs;
        this.longitude = device.longitude;
        this.latitude = device.latitude;
        this.hasSetLocationInfo = device.hasSetLocationInfo;
        this.timeDiff = device.timeDiff;
        this.region = device.region;
        this.lang = device.lang;
        this.deviceOn = device.deviceOn;
        this.defaultStates = device.defaultStates;
        this.components = device.components;
    }
}
