/*
 * Maps one client element of the range extender's XML reply onto a bean through Simple XML
 * annotations in the declared namespace. Each field binds to one child element and none is
 * required, so an element missing from the reply leaves its field null rather than failing the
 * parse.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * One client connected to the range extender, as get_client_list returns it.
 */
@Root(name = "Client")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class ClientInfo {

    /**
     * Element names are snake case in the XML and fields are camel case; the name attribute ties
     * them together, so renaming a field does not change the XML it reads.
     */
    @Element(name = "network_type", required = false)
    private String networkType;

    @Element(name = "ip_address", required = false)
    private String ipAddress;

    @Element(name = "mac_address", required = false)
    private String macAddress;

    @Element(name = "hostname", required = false)
    private String hostname;

    @Element(name = "conn_time", required = false)
    private String connTime;

    /**
     * A boxed Integer keeps a missing link_speed as null, where a primitive int would read as
     * zero.
     */
    @Element(name = "link_speed", required = false)
    private Integer linkSpeed;

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getConnTime() {
        return connTime;
    }

    public void setConnTime(String connTime) {
        this.connTime = connTime;
    }

    public Integer getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(Integer linkSpeed) {
        this.linkSpeed = linkSpeed;
    }
}
