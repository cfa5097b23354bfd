/*
 * Reply to a system-info query that holds router details as nullable fields. getDeviceContext
 * turns those details into a DeviceContextImpl with a newly built RouterDeviceState attached.
 * Device identity values (address, name, bound email) go on the context. Everything else, plus
 * longitude, latitude and updating taken from the superclass, goes on the state. The state is
 * filled by plain setters, not by merge, so null fields in the reply stay null in the state.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetSystemInfoResponse;

public class RouterSystemInfoResponse extends GetSystemInfoResponse {

    private Boolean wan2gEnable;
    private Boolean wan5gEnable;
    private Boolean wan2gGuestEnable;
    private Boolean wan5gGuestEnable;
    private Integer wiredClientsCount;
    private Integer wirelessClientsCount;
    private Integer guestClientsCount;
    private String wanMac2g;
    private String wanMac5g;
    private String region;
    private String lanMac;
    private String lanIPAddress;
    /**
     * Copied onto the context by getDeviceContext, never onto the RouterDeviceState.
     */
    private String boundEmail;
    private WanConnectionType wanConnectionType;
    private InternetStatus wanConnectionStatus;
    private Long systemTime;
    private Integer systemUpTime;
    private String timeZoneString;

    public String getBoundEmail() {
        return boundEmail;
    }

    /**
     * Updates the context returned by super.getDeviceContext in place and returns it. Each call
     * builds a new RouterDeviceState and replaces any state the context held, so data from earlier
     * calls is not merged in. All values are copied as they are, including nulls. The four
     * AccessPoint fields are not set here, so they stay null on the new state.
     */
    @Override
    public DeviceContext getDeviceContext() {
        // Throws ClassCastException if the superclass returns any DeviceContext that is not a
        // DeviceContextImpl.
        DeviceContextImpl updatedContext = (DeviceContextImpl) super.getDeviceContext();
        // The context's device address is taken from wanMac2g, so it is null whenever the reply
        // did not include that value.
        updatedContext.setDeviceAddress(getWanMac2g());
        updatedContext.setDeviceName(getDeviceName());
        updatedContext.setBoundEmail(getBoundEmail());
        RouterDeviceState state = new RouterDeviceState();
        // The state is attached before it is filled. This works because the context keeps a
        // reference to the same object, so the setters below are seen through the context.
        updatedContext.setDeviceState(state);

        state.setWanMac2g(getWanMac2g());
        state.setWanMac5g(getWanMac5g());
        state.setWan2gEnable(getWan2gEnable());
        state.setWan5gEnable(getWan5gEnable());
        state.setWan2gGuestEnable(getWan2gGuestEnable());
        state.setWan5gGuestEnable(getWan5gGuestEnable());
        state.setWiredClientsCount(getWiredClientsCount());
        state.setWirelessClientsCount(getWirelessClientsCount());
        state.setGuestClientsCount(getGuestClientsCount());
        state.setRegion(getRegion());
        state.setTimeZoneString(getTimeZoneString());
        state.setLanMac(getLanMac());
        state.setLanIPAddress(getLanIPAddress());
        state.setWanConnectionType(getWanConnectionType());
        state.setWanConnectionStatus(getWanConnectionStatus());
        state.setSystemTime(getSystemTime());
        state.setSystemUpTime(getSystemUpTime());
        // Longitude, latitude and updating come from getters on the superclass, not from fields of
        // this class.
        state.setLongitude(getLongitude());
        state.setLatitude(getLatitude());
        state.setUpdating(getUpdating());
        return updatedContext;
    }

    public Integer getGuestClientsCount() {
        return guestClientsCount;
    }

    public String getLanIPAddress() {
        return lanIPAddress;
    }

    public String getLanMac() {
        return lanMac;
    }

    public String getRegion() {
        return region;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public Integer getSystemUpTime() {
        return systemUpTime;
    }

    public String getTimeZoneString() {
        return timeZoneString;
    }

    public Boolean getWan2gEnable() {
        return wan2gEnable;
    }

    public Boolean getWan2gGuestEnable() {
        return wan2gGuestEnable;
    }

    public Boolean getWan5gEnable() {
        return wan5gEnable;
    }

    public Boolean getWan5gGuestEnable() {
        return wan5gGuestEnable;
    }

    public InternetStatus getWanConnectionStatus() {
        return wanConnectionStatus;
    }

    public WanConnectionType getWanConnectionType() {
        return wanConnectionType;
    }

    public String getWanMac2g() {
        return wanMac2g;
    }

    public String getWanMac5g() {
        return wanMac5g;
    }

    public Integer getWiredClientsCount() {
        return wiredClientsCount;
    }

    public Integer getWirelessClientsCount() {
        return wirelessClientsCount;
    }

    public void setBoundEmail(String boundEmail) {
        this.boundEmail = boundEmail;
    }

    public void setGuestClientsCount(Integer guestClientsCount) {
        this.guestClientsCount = guestClientsCount;
    }

    public void setLanIPAddress(String lanIPAddress) {
        this.lanIPAddress = lanIPAddress;
    }

    public void setLanMac(String lanMac) {
        this.lanMac = lanMac;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    public void setSystemUpTime(Integer systemUpTime) {
        this.systemUpTime = systemUpTime;
    }

    public void setTimeZoneString(String timeZoneString) {
        this.timeZoneString = timeZoneString;
    }

    public void setWan2gEnable(Boolean wan2gEnable) {
        this.wan2gEnable = wan2gEnable;
    }

    public void setWan2gGuestEnable(Boolean wan2gGuestEnable) {
        this.wan2gGuestEnable = wan2gGuestEnable;
    }

    public void setWan5gEnable(Boolean wan5gEnable) {
        this.wan5gEnable = wan5gEnable;
    }

    public void setWan5gGuestEnable(Boolean wan5gGuestEnable) {
        this.wan5gGuestEnable = wan5gGuestEnable;
    }

    public void setWanConnectionStatus(InternetStatus wanConnectionStatus) {
        this.wanConnectionStatus = wanConnectionStatus;
    }

    public void setWanConnectionType(WanConnectionType wanConnectionType) {
        this.wanConnectionType = wanConnectionType;
    }

    public void setWanMac2g(String wanMac2g) {
        this.wanMac2g = wanMac2g;
    }

    public void setWanMac5g(String wanMac5g) {
        this.wanMac5g = wanMac5g;
    }

    public void setWiredClientsCount(Integer wiredClientsCount) {
        this.wiredClientsCount = wiredClientsCount;
    }

    public void setWirelessClientsCount(Integer wirelessClientsCount) {
        this.wirelessClientsCount = wirelessClientsCount;
    }
}
