/*
 * Mutable record of one entry: a description, external and inner port numbers, an IP address
 * string, a protocol string and a boolean status. Each field has a plain getter and setter with no
 * checks, so out-of-range ports or malformed addresses are stored as given.
 */
package com.midetec.iot.devices.common;

public class UpnpEntry
{
    private String desc;

    /**
     * Both port fields default to 0 until set.
     */
    private int extPort;

    private int innerPort;

    private String ipaddr;

    private String proto;

    private boolean status;

    public String getDesc()
    {
        return desc;
    }

    public int getExtPort()
    {
        return extPort;
    }

    public int getInnerPort()
    {
        return innerPort;
    }

    public String getIpaddr()
    {
        return ipaddr;
    }

    public String getProto()
    {
        return proto;
    }

    /**
     * The boolean getter uses the is-prefix naming and returns false until setStatus is called.
     */
    public boolean isStatus()
    {
        return status;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setExtPort(int extPort)
    {
        this.extPort = extPort;
    }

    public void setInnerPort(int innerPort)
    {
        this.innerPort = innerPort;
    }

    public void setIpaddr(String ipaddr)
    {
        this.ipaddr = ipaddr;
    }

    public void setProto(String proto)
    {
        this.proto = proto;
    }

    public void setStatus(boolean status)
    {
        this.status = status;
    }
}
