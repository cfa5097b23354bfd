/*
 * Holds a router's last known state as nullable boxed fields, where null means "not known". merge
 * takes another RouterDeviceState and copies in only its non-null fields, so partial updates build
 * up over time and never erase what is already known. clone builds on that by merging this into
 * the copy from super.clone. The four AccessPoint fields are transient and are shared by reference
 * whenever they are merged or cloned.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.DeviceState;

public class RouterDeviceState extends DeviceState {

    private String wanMac2g;
    private String wanMac5g;
    private Boolean wan2gEnable;
    private Boolean wan5gEnable;
    private Boolean wan2gGuestEnable;
    private Boolean wan5gGuestEnable;
    private Integer wiredClientsCount;
    private Integer wirelessClientsCount;
    private Integer guestClientsCount;
    private String region;
    private String timeZoneString;
    private String lanMac;
    private String lanIPAddress;
    private WanConnectionType wanConnectionType;
    private InternetStatus wanConnectionStatus;
    private Integer systemUpTime;
    /**
     * Marked transient, so Java serialization, and any serializer that honours the modifier, skips
     * these four AccessPoint fields. They come back null after such a round trip.
     */
    private transient AccessPoint accessPoint2g;
    private transient AccessPoint accessPoint5g;
    private transient AccessPoint guestAccessPoint2g;
    private transient AccessPoint guestAccessPoint5g;

    public AccessPoint getAccessPoint2g() {
        return accessPoint2g;
    }

    public AccessPoint getAccessPoint5g() {
        return accessPoint5g;
    }

    public AccessPoint getGuestAccessPoint2g() {
        return guestAccessPoint2g;
    }

    public AccessPoint getGuestAccessPoint5g() {
        return guestAccessPoint5g;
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

    /**
     * Returns an empty RouterDeviceState with every field null; it is not a copy of this one.
     */
    @Override
    public DeviceState getNew() {
        return new RouterDeviceState();
    }

    public String getRegion() {
        return region;
    }

    public Integer getSystemUpTime() {
        return systemUpTime;
    }

    public String getTimeZoneString() {
        return timeZoneString;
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

    /**
     * These Boolean getters can return null when the value is unknown. Unboxing the result
     * directly, for example in an if condition, then throws NullPointerException.
     */
    public Boolean isWan2gEnable() {
        return wan2gEnable;
    }

    public Boolean isWan2gGuestEnable() {
        return wan2gGuestEnable;
    }

    public Boolean isWan5gEnable() {
        return wan5gEnable;
    }

    public Boolean isWan5gGuestEnable() {
        return wan5gGuestEnable;
    }

    /**
     * Overlays otherState onto this object field by field. A non-null value replaces the current
     * one, and a null leaves it unchanged, so merge can never clear a field. Example: if this has
     * region "EU" and lanMac null, and other has region null and lanMac "x", the result has region
     * "EU" and lanMac "x". Besides systemTime, no field held by DeviceState itself is copied here.
     */
    @Override
    public void merge(DeviceState otherState) {
        // If otherState is any other DeviceState subtype, or null, the instanceof test fails and
        // merge changes nothing.
        if (otherState instanceof RouterDeviceState) {
            RouterDeviceState otherRouterState = (RouterDeviceState) otherState;
            if (otherRouterState.getWanMac2g() != null) {
                setWanMac2g(otherRouterState.getWanMac2g());
            }
            if (otherRouterState.getWanMac5g() != null) {
                setWanMac5g(otherRouterState.getWanMac5g());
            }
            if (otherRouterState.isWan2gEnable() != null) {
                setWan2gEnable(otherRouterState.isWan2gEnable());
            }
            if (otherRouterState.isWan5gEnable() != null) {
                setWan5gEnable(otherRouterState.isWan5gEnable());
            }
            if (otherRouterState.isWan2gGuestEnable() != null) {
                setWan2gGuestEnable(otherRouterState.isWan2gGuestEnable());
            }
            if (otherRouterState.isWan5gGuestEnable() != null) {
                setWan5gGuestEnable(otherRouterState.isWan5gGuestEnable());
            }
            if (otherRouterState.getWiredClientsCount() != null) {
                setWiredClientsCount(otherRouterState.getWiredClientsCount());
            }
            if (otherRouterState.getWirelessClientsCount() != null) {
                setWirelessClientsCount(otherRouterState.getWirelessClientsCount());
            }
            if (otherRouterState.getGuestClientsCount() != null) {
                setGuestClientsCount(otherRouterState.getGuestClientsCount());
            }
            if (otherRouterState.getRegion() != null) {
                setRegion(otherRouterState.getRegion());
            }
            if (otherRouterState.getTimeZoneString() != null) {
                setTimeZoneString(otherRouterState.getTimeZoneString());
            }
            if (otherRouterState.getLanMac() != null) {
                setLanMac(otherRouterState.getLanMac());
            }
            if (otherRouterState.getLanIPAddress() != null) {
                setLanIPAddress(otherRouterState.getLanIPAddress());
            }
            if (otherRouterState.getWanConnectionType() != null) {
                setWanConnectionType(otherRouterState.getWanConnectionType());
            }
            if (otherRouterState.getWanConnectionStatus() != null) {
                setWanConnectionStatus(otherRouterState.getWanConnectionStatus());
            }
            // systemTime belongs to DeviceState and is reached through the inherited getter and
            // setter. It is the only base-class field that this merge copies.
            if (otherRouterState.getSystemTime() != null) {
                setSystemTime(otherRouterState.getSystemTime());
            }
            if (otherRouterState.getSystemUpTime() != null) {
                setSystemUpTime(otherRouterState.getSystemUpTime());
            }
            // The AccessPoint is assigned by reference, so after a merge both states point to the
            // same AccessPoint objects.
            if (otherRouterState.getAccessPoint2g() != null){
                setAccessPoint2g(otherRouterState.getAccessPoint2g());
            }
            if (otherRouterState.getAccessPoint5g() != null){
                setAccessPoint5g(otherRouterState.getAccessPoint5g());
            }
            if (otherRouterState.getGuestAccessPoint2g() != null){
                setGuestAccessPoint2g(otherRouterState.getGuestAccessPoint2g());
            }
            if (otherRouterState.getGuestAccessPoint5g() != null){
                setGuestAccessPoint5g(otherRouterState.getGuestAccessPoint5g());
            }
        }
    }

    public void setAccessPoint2g(AccessPoint accessPoint2g) {
        this.accessPoint2g = accessPoint2g;
    }

    public void setAccessPoint5g(AccessPoint accessPoint5g) {
        this.accessPoint5g = accessPoint5g;
    }

    public void setGuestAccessPoint2g(AccessPoint guestAccessPoint2g) {
        this.guestAccessPoint2g = guestAccessPoint2g;
    }

    public void setGuestAccessPoint5g(AccessPoint guestAccessPoint5g) {
        this.guestAccessPoint5g = guestAccessPoint5g;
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

    /**
     * The cast requires super.clone to return an object of this runtime class, or it throws
     * ClassCastException. merge(this) then sets every non-null router field on the copy from this
     * one, so the copy holds them even if super.clone did not copy them. AccessPoint objects are
     * shared with this instance, not duplicated, and base-class fields other than systemTime
     * depend on super.clone alone.
     */
    @Override
    public DeviceState clone() {
        RouterDeviceState state = (RouterDeviceState)super.clone();
        state.merge(this);
        return state;
    }
}
