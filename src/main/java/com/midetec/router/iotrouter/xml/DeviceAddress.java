/*
 * Locates a device on a given network type by its address string, address length, endpoint number
 * and an optional group address. All five elements are optional and read as null when missing.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * strict keeps its default here, so an incoming DeviceAddress with any child element not declared
 * below makes deserialization fail, unlike DeviceInfo, which sets strict=false.
 */
@Root(name = "DeviceAddress")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeviceAddress {
    /**
     * Stored separately from dev_addr; nothing checks that the two agree.
     */
    @Element(name = "addr_len", required = false)
    private Integer addrLen;
    @Element(name = "dev_addr", required = false)
    private String devAddr;
    @Element(name = "endpoint", required = false)
    private Integer endpoint;
    @Element(name = "groupaddr", required = false)
    private Integer groupaddr;
    @Element(name = "network_type", required = false)
    private NetworkType networkType;

    public Integer getAddrLen() {
        return addrLen;
    }

    public String getDevAddr() {
        return devAddr;
    }

    public Integer getEndpoint() {
        return endpoint;
    }

    public Integer getGroupaddr() {
        return groupaddr;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setAddrLen(Integer addrLen) {
        this.addrLen = addrLen;
    }

    public void setDevAddr(String devAddr) {
        this.devAddr = devAddr;
    }

    public void setEndpoint(Integer endpoint) {
        this.endpoint = endpoint;
    }

    public void setGroupaddr(Integer groupaddr) {
        this.groupaddr = groupaddr;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
