/*
 * Builds the WanConfig element that a set_wan_config request sends through Simple XML. Callers can
 * only set fields, because the class has no getters, and each field left null is left out of the
 * output. Nothing here checks that the fields set fit the chosen wan_type or ip_mode. The root is
 * non-strict, so extra children would be skipped if the element were read.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * WAN configuration element of a set_wan_config request: the WAN type, how the WAN address is
 * got (ip_mode), the static addresses, the tunnel server and the PPPoE/tunnel credentials; an
 * unset child is left out.
 */
@Root(name = "WanConfig", strict = false)
@Namespace(reference = "http://tpra.tp-link.com/")
public class WanConfig {

    /**
     * Gateway, address, mask, DNS and server values are plain strings with no format check, so a
     * malformed address is sent exactly as given.
     */
    @Element(name = "gateway", required = false)
    private String gateway;

    @Element(name = "ip_address", required = false)
    private String ipAddress;

    @Element(name = "ip_mode", required = false)
    private IPMode ipMode;

    /**
     * password and username are written as plain element text, like every other field; this class
     * applies no encoding to them.
     */
    @Element(name = "password", required = false)
    private String password;

    @Element(name = "primary_dns", required = false)
    private String primaryDns;

    @Element(name = "secondary_dns", required = false)
    private String secondaryDns;

    @Element(name = "server_ip", required = false)
    private String serverIp;

    @Element(name = "subnet_mask", required = false)
    private String subnetMask;

    @Element(name = "username", required = false)
    private String username;

    /**
     * wanType and ipMode are written through Simple XML's mapping of the WanType and IPMode types;
     * a null value leaves out the child.
     */
    @Element(name = "wan_type", required = false)
    private WanType wanType;

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIpMode(IPMode ipMode) {
        this.ipMode = ipMode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrimaryDns(String primaryDns) {
        this.primaryDns = primaryDns;
    }

    public void setSecondaryDns(String secondaryDns) {
        this.secondaryDns = secondaryDns;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWanType(WanType wanType) {
        this.wanType = wanType;
    }
}
