/*
 * Read-only holder that Gson fills from a get_device_info result under the annotated keys. It has
 * getters but no setters, so its values come only from deserialization or from subclasses.
 * LocalIoTBaseDevice.updateDeviceInfo takes it in field by field. That merge keeps the stored
 * value wherever an object field here is null, and always copies the two primitive booleans. No
 * component list is carried, so merging a result never changes a device's supported features.
 */
package com.jaltatia.libtapoiotnetwork.bean.common.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;

/**
 * Result of get_device_info common to all newer-generation devices; subclasses add the fields of their kind.
 */
public class DeviceRunningInfoResult {
    /**
     * The JSON keys match those of LocalIoTBaseDevice, so the same payload can be read into either
     * type.
     */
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
    /**
     * Boxed, so a missing coordinate is null and the merge keeps the stored value.
     */
    protected Integer longitude;
    protected Integer latitude;
    /**
     * Primitive, so a missing key gives false. Because the merge copies this flag unconditionally,
     * a result that omits it clears the device's stored flag.
     */
    @SerializedName("has_set_location_info")
    protected boolean hasSetLocationInfo;
    @SerializedName("time_diff")
    protected Integer timeDiff;
    protected String region;
    protected String lang;
    /**
     * The same holds for power: a result without device_on turns the stored device off.
     */
    @SerializedName("device_on")
    protected boolean deviceOn;
    @SerializedName("default_states")
    protected DefaultStatesBean defaultStates;

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    public String getMac() {
        return mac;
    }

    public String getHwVer() {
        return hwVer;
    }

    public String getHwId() {
        return hwId;
    }

    public String getFwVer() {
        return fwVer;
    }

    public String getFwId() {
        return fwId;
    }

    public String getOemId() {
        return oemId;
    }

    public String getIp() {
        return ip;
    }

    public String getSsid() {
        return ssid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLocation() {
        return location;
    }

    public String getSpecs() {
        return specs;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public Integer getLatitude() {
        return latitude;
    }

    public boolean isHasSetLocationInfo() {
        return hasSetLocationInfo;
    }

    public Integer getTimeDiff() {
        return timeDiff;
    }

    public String getRegion() {
        return region;
    }

    public String getLang() {
        return lang;
    }

    public boolean isDeviceOn() {
        return deviceOn;
    }

    public DefaultStatesBean getDefaultStates() {
        return defaultStates;
    }
}
