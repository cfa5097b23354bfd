/*
 * Response holding the fields returned by an FFS bind-status check: a bound flag, a device alias,
 * a location, the timezone, an email and a token for binding the device. Every field is a boxed or
 * reference type, so each one reads as null until its setter is called.
 */
package com.midetec.iot.device.impl;

import com.midetec.common.geo.GeolocationString;
import com.midetec.iot.common.Response;

public class CheckFFSBindStatusResponse extends Response {

    private GeolocationString geoLocation;
    /**
     * The timezone is carried two ways, as an id string and as an index, and this class does not
     * keep the two in step.
     */
    private String timezoneId;
    private Integer timezoneIndex;
    /**
     * Boxed, so an unset status stays null instead of defaulting to false. It is read and written
     * through getBound and setBound, so the bean property is named bound, not isBound.
     */
    private Boolean isBound;
    private String deviceAlias;
    private String accountTokenForDeviceBind;
    private String email;

    public String getAccountTokenForDeviceBind() {

        return accountTokenForDeviceBind;
    }

    public Boolean getBound() {

        return isBound;
    }

    public String getDeviceAlias() {

        return deviceAlias;
    }

    public String getEmail() {
        return email;
    }

    public GeolocationString getGeoLocation() {
        return geoLocation;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public Integer getTimezoneIndex() {
        return timezoneIndex;
    }

    public void setAccountTokenForDeviceBind(String accountTokenForDeviceBind) {

        this.accountTokenForDeviceBind = accountTokenForDeviceBind;
    }

    public void setBound(Boolean bound) {

        isBound = bound;
    }

    public void setDeviceAlias(String deviceAlias) {

        this.deviceAlias = deviceAlias;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGeoLocation(GeolocationString geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setTimezoneIndex(Integer timezoneIndex) {
        this.timezoneIndex = timezoneIndex;
    }
}
