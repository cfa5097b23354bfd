/*
 * Holds status details reported by a router or similar device: model, firmware and hardware
 * versions, region, time zone, uptime and system time, per-interface MAC addresses, uplink state
 * for each band, device type and LED status. Every value is stored as given, without parsing or
 * checking, so formats such as the uptime or time strings are whatever the source supplied.
 * Strings start as null and the two uplink flags as false until their setters are called.
 */
package com.jaltatia.hellotp.model;

public class DeviceInfo {

    private String  model               = null;
    private String  firmwareVer         = null;
    private String  hardwareVer         = null;
    private String  region              = null;
    private String  timezone            = null;
    private String  sysUptime           = null;
    private String  sysTime             = null;

    // LAN MAC configurations
    private String  ethMacAddr          = null;
    /**
     * Wired, 2.4 GHz and 5 GHz interfaces each keep a separate MAC, so code looking for a device
     * by MAC may need to check all three.
     */
    private String  w2gMacAddr          = null;
    private String  w5gMacAddr          = null;

    // Uplink configurations
    private String  w2gUplinkTime       = null;
    private String  w5gUplinkTime       = null;
    /**
     * A false value means either that the uplink is down or that it was never reported, since
     * false is also the starting value.
     */
    private boolean w2gUplinkConnected  = false;
    private boolean w5gUplinkConnected  = false;

    // Device specific configurations
    private String  deviceType          = null;
    /**
     * Left as the raw status string; no values are checked or mapped here.
     */
    private String  routerLedStatus     = null; 

    public String getDeviceType () {
        return deviceType;
    }

    public String getEthMacAddr () {
        return ethMacAddr;
    }

    public String getFirmwareVer () {
        return firmwareVer;
    }

    public String getHardwareVer () {
        return hardwareVer;
    }

    public String getModel () {
        return model;
    }

    public String getRegion () {
        return region;
    }

    public String getRouterLedStatus () {
        return routerLedStatus;
    }

    public String getSysTime () {
        return sysTime;
    }

    public String getSysUptime () {
        return sysUptime;
    }

    public String getTimezone () {
        return timezone;
    }

    public String getW2gMacAddr () {
        return w2gMacAddr;
    }

    /**
     * The boolean getters use a "get" prefix, not "is", which matters to any tool that finds
     * properties by naming rules.
     */
    public boolean getW2gUplinkConnected () {
        return w2gUplinkConnected;
    }

    public String getW2gUplinkTime () {
        return w2gUplinkTime;
    }

    public String getW5gMacAddr () {
        return w5gMacAddr;
    }

    public boolean getW5gUplinkConnected () {
        return w5gUplinkConnected;
    }

    public String getW5gUplinkTime () {
        return w5gUplinkTime;
    }

    public void setDeviceType ( String deviceType ) {
        this.deviceType = deviceType;
    }

    public void setEthMacAddr ( String ethMacAddr ) {
        this.ethMacAddr = ethMacAddr;
    }

    public void setFirmwareVer ( String firmwareVer ) {
        this.firmwareVer = firmwareVer;
    }

    public void setHardwareVer ( String hardwareVer ) {
        this.hardwareVer = hardwareVer;
    }

    public void setModel ( String model ) {
        this.model = model;
    }

    public void setRegion ( String region ) {
        this.region = region;
    }

    public void setRouterLedStatus ( String routerLedStatus ) {
        this.routerLedStatus = routerLedStatus;
    }

    public void setSysTime ( String sysTime ) {
        this.sysTime = sysTime;
    }

    public void setSysUptime ( String sysUptime ) {
        this.sysUptime = sysUptime;
    }

    public void setTimezone ( String timezone ) {
        this.timezone = timezone;
    }

    public void setW2gMacAddr ( String w2gMacAddr ) {
        this.w2gMacAddr = w2gMacAddr;
    }

    public void setW2gUplinkConnected ( boolean w2gUplinkConnected ) {
        this.w2gUplinkConnected = w2gUplinkConnected;
    }

    public void setW2gUplinkTime ( String w2gUplinkTime ) {
        this.w2gUplinkTime = w2gUplinkTime;
    }

    public void setW5gMacAddr ( String w5gMacAddr ) {
        this.w5gMacAddr = w5gMacAddr;
    }

    public void setW5gUplinkConnected ( boolean w5gUplinkConnected ) {
        this.w5gUplinkConnected = w5gUplinkConnected;
    }

    public void setW5gUplinkTime ( String w5gUplinkTime ) {
        this.w5gUplinkTime = w5gUplinkTime;
    }
}
