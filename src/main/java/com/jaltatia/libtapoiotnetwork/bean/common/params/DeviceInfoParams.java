/*
 * Carries the optional values of a set_device_info request. Every field is boxed or an object, so
 * null means "leave unchanged". After a successful request,
 * LocalIoTBaseDevice.updateDeviceInfoParam takes over only the non-null fields. The same values
 * can also be turned into thing-shadow entries, where only device power is carried, or into a
 * cloud thing setting. A model check tests whether the shadow keys exist in a given thing model.
 */
package com.jaltatia.libtapoiotnetwork.bean.common.params;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of set_device_info for a newer-generation device; also convertible to a thing shadow map and a thing setting.
 */
public class DeviceInfoParams {
    private String nickname;
    private String avatar;
    private String location;
    private String lang;
    /**
     * Boxed, so an unset value is left out of both the request JSON and the shadow map, instead of
     * being sent as false.
     */
    @SerializedName("device_on")
    private Boolean deviceOn;
    private Integer longitude;
    private Integer latitude;
    @SerializedName("default_states")
    private DefaultStatesBean defaultStates;

    public DeviceInfoParams() {
    }

    public DeviceInfoParams(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    /**
     * Coordinates are set together here, which matches updateDeviceInfoParam: it applies them only
     * when both are non-null.
     */
    public DeviceInfoParams(Integer longitude, Integer latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Boolean getDeviceOn() {
        return deviceOn;
    }

    public void setDeviceOn(Boolean deviceOn) {
        this.deviceOn = deviceOn;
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

    public DefaultStatesBean getDefaultStates() {
        return defaultStates;
    }

    public void setDefaultStates(DefaultStatesBean defaultStates) {
        this.defaultStates = defaultStates;
    }

    /** True when every shadow key these params set is a property of the thing model. */
    public boolean isMatchThingModel(ThingModel thingModel) {
        // toMap can produce only the "on" key. When deviceOn is null the key set is empty, and the
        // method returns true for any model. Example: deviceOn true with a model that lacks an
        // "on" property gives false.
        for (String key : toMap().keySet()) {
            if (thingModel.getThingProperty(key) == null) {
                return false;
            }
        }
        return true;
    }

    public Map<String, Object> toMap() {
        return toMap(null);
    }

    /** Shadow (desired state) entries for the values set here, added to a copy of the given map. */
    public Map<String, Object> toMap(Map<String, Object> map) {
        // The method works on a copy, so the caller's map is never modified. An "on" entry already
        // in the given map is replaced when deviceOn is set and kept otherwise.
        Map<String, Object> result = map == null ? new HashMap<>() : new HashMap<>(map);
        if (deviceOn != null) {
            result.put("on", deviceOn);
        }
        return result;
    }

    /** Thing setting carrying the nickname, avatar and location set here. */
    public ThingSetting toThingSetting() {
        // Nickname, avatar, longitude, latitude and lang are passed as they are, nulls included.
        // The location field, deviceOn and defaultStates do not go into the setting.
        ThingSetting thingSetting = new ThingSetting();
        thingSetting.setNickname(nickname);
        thingSetting.setAvatarUrl(avatar);
        thingSetting.setLongitude(longitude);
        thingSetting.setLatitude(latitude);
        thingSetting.setLang(lang);
        return thingSetting;
    }
}
