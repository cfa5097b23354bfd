package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "RouterSystemInfo")
public class RouterSystemInfo {

    // Every element in this class is optional, so any getter may return null when the router omits
    // that field.
    @Element(name = "alias", required = false)
    private String alias;

    @Element(name = "cloud_zalvito_email", required = false)
    private String cloudBindEmail;

    @Element(name = "dev_name", required = false)
    private String devName;

    @Element(name = "deviceId", required = false)
    private String deviceId;

    // Counts use the Integer wrapper so that a missing value reads as null rather than 0. Unboxing
    // without a null check would throw.
    @Element(name = "guest_clients", required = false)
    private Integer guestClients;

    @Element(name = "hwId", required = false)
    private String hwId;

    @Element(name = "hw_ver", required = false)
    private String hwVer;

    @Element(name = "lan_ip_addr", required = false)
    private String lanIpAddr;

    @Element(name = "lan_mac", required = false)
    private String lanMac;

    // The wrapper type Double keeps "not reported" (null) distinct from a real coordinate of 0.0.
    @Element(name = "latitude", required = false)
    private Double latitude;

    @Element(name = "longitude", required = false)
    private Double longitude;

    @Element(name = "model", required = false)
    private String model;

    @Element(name = "oemId", required = false)
    private String oemId;

    @Element(name = "region", required = false)
    private String region;

    @Element(name = "sw_ver", required = false)
    private String swVer;

    // This is a Long, unlike systemUptime, which is an Integer. Values outside int range fit here
    // but would fail to parse for the uptime field.
    @Element(name = "system_time", required = false)
    private Long systemTime;

    // Integer parsing fails on values above 2147483647 or on non-numeric text.
    @Element(name = "system_uptime", required = false)
    private Integer systemUptime;

    @Element(name = "time_zone", required = false)
    private String timeZone;

    @Element(name = "type", required = false)
    private String type;

    // Boolean wrappers allow null for a missing element. Simple XML parses "true"
    // case-insensitively, and any other text becomes false.
    @Element(name = "updating", required = false)
    private Boolean updating;

    // The Java names capitalise the G (w2GEnable), but the XML name is lowercase w2g_enable.
    // Renaming the field does not change the wire name.
    @Element(name = "w2g_enable", required = false)
    private Boolean w2GEnable;

    @Element(name = "w2g_guest_enable", required = false)
    private Boolean w2GGuestEnable;

    @Element(name = "w2g_mac", required = false)
    private String w2GMac;

    // Same naming split as the 2g fields: the Java name is w5G*, while the XML name is w5g_*.
    @Element(name = "w5g_enable", required = false)
    private Boolean w5GEnable;

    @Element(name = "w5g_guest_enable", required = false)
    private Boolean w5GGuestEnable;

    @Element(name = "w5g_mac", required = false)
    private String w5GMac;

    @Element(name = "wan_connection_status", required = false)
    private String wanConnectionStatus;

    @Element(name = "wan_connection_type", required = false)
    private String wanConnectionType;

    // wiredClients, wirelessClients and guestClients are separate optional counts. Their sum is
    // not stored, so each may be null on its own.
    @Element(name = "wired_clients", required = false)
    private Integer wiredClients;

    @Element(name = "wireless_clients", required = false)
    private Integer wirelessClients;

    /**
     * Getter for property 'alias'.
     *
     * @return Value for property 'alias'.
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Getter for property 'cloudBindEmail'.
     *
     * @return Value for property 'cloudBindEmail'.
     */
    public String getCloudBindEmail() {
        return cloudBindEmail;
    }

    /**
     * Getter for property 'devName'.
     *
     * @return Value for property 'devName'.
     */
    public String getDevName() {
        return devName;
    }

    /**
     * Getter for property 'deviceId'.
     *
     * @return Value for property 'deviceId'.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Getter for property 'guestClients'.
     *
     * @return Value for property 'guestClients'.
     */
    public Integer getGuestClients() {
        return guestClients;
    }

    /**
     * Getter for property 'hwId'.
     *
     * @return Value for property 'hwId'.
     */
    public String getHwId() {
        return hwId;
    }

    /**
     * Getter for property 'hwVer'.
     *
     * @return Value for property 'hwVer'.
     */
    public String getHwVer() {
        return hwVer;
    }

    /**
     * Getter for property 'lanIpAddr'.
     *
     * @return Value for property 'lanIpAddr'.
     */
    public String getLanIpAddr() {
        return lanIpAddr;
    }

    /**
     * Getter for property 'lanMac'.
     *
     * @return Value for property 'lanMac'.
     */
    public String getLanMac() {
        return lanMac;
    }

    /**
     * Getter for property 'latitude'.
     *
     * @return Value for property 'latitude'.
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Getter for property 'longitude'.
     *
     * @return Value for property 'longitude'.
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Getter for property 'model'.
     *
     * @return Value for property 'model'.
     */
    public String getModel() {
        return model;
    }

    /**
     * Getter for property 'oemId'.
     *
     * @return Value for property 'oemId'.
     */
    public String getOemId() {
        return oemId;
    }

    /**
     * Getter for property 'region'.
     *
     * @return Value for property 'region'.
     */
    public String getRegion() {
        return region;
    }

    /**
     * Getter for property 'swVer'.
     *
     * @return Value for property 'swVer'.
     */
    public String getSwVer() {
        return swVer;
    }

    /**
     * Getter for property 'systemTime'.
     *
     * @return Value for property 'systemTime'.
     */
    public Long getSystemTime() {
        return systemTime;
    }

    /**
     * Getter for property 'systemUptime'.
     *
     * @return Value for property 'systemUptime'.
     */
    public Integer getSystemUptime() {
        return systemUptime;
    }

    /**
     * Getter for property 'timeZone'.
     *
     * @return Value for property 'timeZone'.
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Getter for property 'type'.
     *
     * @return Value for property 'type'.
     */
    public String getType() {
        return type;
    }

    /**
     * Getter for property 'updating'.
     *
     * @return Value for property 'updating'.
     */
    public Boolean getUpdating() {
        return updating;
    }

    /**
     * Getter for property 'w2GEnable'.
     *
     * @return Value for property 'w2GEnable'.
     */
    public Boolean getW2GEnable() {
        return w2GEnable;
    }

    /**
     * Getter for property 'w2GGuestEnable'.
     *
     * @return Value for property 'w2GGuestEnable'.
     */
    public Boolean getW2GGuestEnable() {
        return w2GGuestEnable;
    }

    /**
     * Getter for property 'w2GMac'.
     *
     * @return Value for property 'w2GMac'.
     */
    public String getW2GMac() {
        return w2GMac;
    }

    /**
     * Getter for property 'w5GEnable'.
     *
     * @return Value for property 'w5GEnable'.
     */
    public Boolean getW5GEnable() {
        return w5GEnable;
    }

    /**
     * Getter for property 'w5GGuestEnable'.
     *
     * @return Value for property 'w5GGuestEnable'.
     */
    public Boolean getW5GGuestEnable() {
        return w5GGuestEnable;
    }

    /**
     * Getter for property 'w5GMac'.
     *
     * @return Value for property 'w5GMac'.
     */
    public String getW5GMac() {
        return w5GMac;
    }

    /**
     * Getter for property 'wanConnectionStatus'.
     *
     * @return Value for property 'wanConnectionStatus'.
     */
    public String getWanConnectionStatus() {
        return wanConnectionStatus;
    }

    /**
     * Getter for property 'wanConnectionType'.
     *
     * @return Value for property 'wanConnectionType'.
     */
    public String getWanConnectionType() {
        return wanConnectionType;
    }

    /**
     * Getter for property 'wiredClients'.
     *
     * @return Value for property 'wiredClients'.
     */
    public Integer getWiredClients() {
        return wiredClients;
    }

    /**
     * Getter for property 'wirelessClients'.
     *
     * @return Value for property 'wirelessClients'.
     */
    public Integer getWirelessClients() {
        return wirelessClients;
    }

    /**
     * Setter for property 'alias'.
     *
     * @param alias Value to set for property 'alias'.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Setter for property 'cloudBindEmail'.
     *
     * @param cloudBindEmail Value to set for property 'cloudBindEmail'.
     */
    public void setCloudBindEmail(String cloudBindEmail) {
        this.cloudBindEmail = cloudBindEmail;
    }

    /**
     * Setter for property 'devName'.
     *
     * @param devName Value to set for property 'devName'.
     */
    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * Setter for property 'deviceId'.
     *
     * @param deviceId Value to set for property 'deviceId'.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Setter for property 'guestClients'.
     *
     * @param guestClients Value to set for property 'guestClients'.
     */
    public void setGuestClients(Integer guestClients) {
        this.guestClients = guestClients;
    }

    /**
     * Setter for property 'hwId'.
     *
     * @param hwId Value to set for property 'hwId'.
     */
    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    /**
     * Setter for property 'hwVer'.
     *
     * @param hwVer Value to set for property 'hwVer'.
     */
    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    /**
     * Setter for property 'lanIpAddr'.
     *
     * @param lanIpAddr Value to set for property 'lanIpAddr'.
     */
    public void setLanIpAddr(String lanIpAddr) {
        this.lanIpAddr = lanIpAddr;
    }

    /**
     * Setter for property 'lanMac'.
     *
     * @param lanMac Value to set for property 'lanMac'.
     */
    public void setLanMac(String lanMac) {
        this.lanMac = lanMac;
    }

    /**
     * Setter for property 'latitude'.
     *
     * @param latitude Value to set for property 'latitude'.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Setter for property 'longitude'.
     *
     * @param longitude Value to set for property 'longitude'.
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Setter for property 'model'.
     *
     * @param model Value to set for property 'model'.
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Setter for property 'oemId'.
     *
     * @param oemId Value to set for property 'oemId'.
     */
    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    /**
     * Setter for property 'region'.
     *
     * @param region Value to set for property 'region'.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Setter for property 'swVer'.
     *
     * @param swVer Value to set for property 'swVer'.
     */
    public void setSwVer(String swVer) {
        this.swVer = swVer;
    }

    /**
     * Setter for property 'systemTime'.
     *
     * @param systemTime Value to set for property 'systemTime'.
     */
    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Setter for property 'systemUptime'.
     *
     * @param systemUptime Value to set for property 'systemUptime'.
     */
    public void setSystemUptime(Integer systemUptime) {
        this.systemUptime = systemUptime;
    }

    /**
     * Setter for property 'timeZone'.
     *
     * @param timeZone Value to set for property 'timeZone'.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Setter for property 'type'.
     *
     * @param type Value to set for property 'type'.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Setter for property 'updating'.
     *
     * @param updating Value to set for property 'updating'.
     */
    public void setUpdating(Boolean updating) {
        this.updating = updating;
    }

    /**
     * Setter for property 'w2GEnable'.
     *
     * @param w2GEnable Value to set for property 'w2GEnable'.
     */
    public void setW2GEnable(Boolean w2GEnable) {
        this.w2GEnable = w2GEnable;
    }

    /**
     * Setter for property 'w2GGuestEnable'.
     *
     * @param w2GGuestEnable Value to set for property 'w2GGuestEnable'.
     */
    public void setW2GGuestEnable(Boolean w2GGuestEnable) {
        this.w2GGuestEnable = w2GGuestEnable;
    }

    /**
     * Setter for property 'w2GMac'.
     *
     * @param w2GMac Value to set for property 'w2GMac'.
     */
    public void setW2GMac(String w2GMac) {
        this.w2GMac = w2GMac;
    }

    /**
     * Setter for property 'w5GEnable'.
     *
     * @param w5GEnable Value to set for property 'w5GEnable'.
     */
    public void setW5GEnable(Boolean w5GEnable) {
        this.w5GEnable = w5GEnable;
    }

    /**
     * Setter for property 'w5GGuestEnable'.
     *
     * @param w5GGuestEnable Value to set for property 'w5GGuestEnable'.
     */
    public void setW5GGuestEnable(Boolean w5GGuestEnable) {
        this.w5GGuestEnable = w5GGuestEnable;
    }

    /**
     * Setter for property 'w5GMac'.
     *
     * @param w5GMac Value to set for property 'w5GMac'.
     */
    public void setW5GMac(String w5GMac) {
        this.w5GMac = w5GMac;
    }

    /**
     * Setter for property 'wanConnectionStatus'.
     *
     * @param wanConnectionStatus Value to set for property 'wanConnectionStatus'.
     */
    public void setWanConnectionStatus(String wanConnectionStatus) {
        this.wanConnectionStatus = wanConnectionStatus;
    }

    /**
     * Setter for property 'wanConnectionType'.
     *
     * @param wanConnectionType Value to set for property 'wanConnectionType'.
     */
    public void setWanConnectionType(String wanConnectionType) {
        this.wanConnectionType = wanConnectionType;
    }

    /**
     * Setter for property 'wiredClients'.
     *
     * @param wiredClients Value to set for property 'wiredClients'.
     */
    public void setWiredClients(Integer wiredClients) {
        this.wiredClients = wiredClients;
    }

    /**
     * Setter for property 'wirelessClients'.
     *
     * @param wirelessClients Value to set for property 'wirelessClients'.
     */
    public void setWirelessClients(Integer wirelessClients) {
        this.wirelessClients = wirelessClients;
    }
}
