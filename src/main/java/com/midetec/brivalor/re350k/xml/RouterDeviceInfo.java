/*
 * Describes the router as reported inside replies such as the login credential response: its
 * identity, firmware and hardware versions, clock, and two parallel groups of link details. Simple
 * XML fills each field from the child element named in its annotation. Every element is optional,
 * so any missing one leaves its field null. All values except the two connection flags stay as raw
 * text, including times and uptime, and callers must parse them.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "RouterDeviceInfo")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class RouterDeviceInfo {

    /**
     * Matching uses the snake case names in these annotations, not the Java field names; renaming
     * a field is harmless, but changing an annotation name stops that element from being read.
     */
    @Element(name = "device_type", required = false)
    private String deviceType;

    @Element(name = "eth_macaddr", required = false)
    private String ethMacaddr;

    @Element(name = "firmware_ver", required = false)
    private String firmwareVer;

    @Element(name = "hardware_ver", required = false)
    private String hardwareVer;

    /**
     * Kept as text with no enforced format, so a caller comparing login times has to parse it and
     * handle null first.
     */
    @Element(name = "last_login", required = false)
    private String lastLogin;

    @Element(name = "model", required = false)
    private String model;

    @Element(name = "region", required = false)
    private String region;

    /**
     * sys_time and sys_uptime are strings, so any arithmetic on them needs parsing by the caller.
     */
    @Element(name = "sys_time", required = false)
    private String sysTime;

    @Element(name = "sys_uptime", required = false)
    private String sysUptime;

    @Element(name = "timezone", required = false)
    private String timezone;

    /**
     * The w2g and w5g groups repeat the same three facts, a MAC address, a connection flag and a
     * time, once for each group.
     */
    @Element(name = "w2g_macaddr", required = false)
    private String w2GMacaddr;

    /**
     * A boxed Boolean so that an absent element reads as null rather than false; unboxing it into
     * a boolean without a null check throws NullPointerException.
     */
    @Element(name = "w2g_uplink_connected", required = false)
    private Boolean w2GUplinkConnected;

    @Element(name = "w2g_uplink_time", required = false)
    private String w2GUplinkTime;

    @Element(name = "w5g_macaddr", required = false)
    private String w5GMacaddr;

    @Element(name = "w5g_uplink_connected", required = false)
    private Boolean w5GUplinkConnected;

    @Element(name = "w5g_uplink_time", required = false)
    private String w5GUplinkTime;

    /**
     * Simple XML creates the object through this no-argument constructor and then sets the
     * annotated fields by reflection, so the setters are not needed for reading.
     */
    public RouterDeviceInfo() {

    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEthMacaddr() {
        return ethMacaddr;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public String getHardwareVer() {
        return hardwareVer;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getModel() {
        return model;
    }

    public String getRegion() {
        return region;
    }

    public String getSysTime() {
        return sysTime;
    }

    public String getSysUptime() {
        return sysUptime;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getW2GMacaddr() {
        return w2GMacaddr;
    }

    /**
     * Returns null, not false, when the reply omits the flag.
     */
    public Boolean getW2GUplinkConnected() {
        return w2GUplinkConnected;
    }

    public String getW2GUplinkTime() {
        return w2GUplinkTime;
    }

    public String getW5GMacaddr() {
        return w5GMacaddr;
    }

    public Boolean getW5GUplinkConnected() {
        return w5GUplinkConnected;
    }

    public String getW5GUplinkTime() {
        return w5GUplinkTime;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEthMacaddr(String ethMacaddr) {
        this.ethMacaddr = ethMacaddr;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public void setHardwareVer(String hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public void setSysUptime(String sysUptime) {
        this.sysUptime = sysUptime;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setW2GMacaddr(String w2GMacaddr) {
        this.w2GMacaddr = w2GMacaddr;
    }

    public void setW2GUplinkConnected(Boolean w2GUplinkConnected) {
        this.w2GUplinkConnected = w2GUplinkConnected;
    }

    public void setW2GUplinkTime(String w2GUplinkTime) {
        this.w2GUplinkTime = w2GUplinkTime;
    }

    public void setW5GMacaddr(String w5GMacaddr) {
        this.w5GMacaddr = w5GMacaddr;
    }

    public void setW5GUplinkConnected(Boolean w5GUplinkConnected) {
        this.w5GUplinkConnected = w5GUplinkConnected;
    }

    public void setW5GUplinkTime(String w5GUplinkTime) {
        this.w5GUplinkTime = w5GUplinkTime;
    }
}
