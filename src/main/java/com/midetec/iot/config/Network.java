/*
 * Groups four optional protocol settings, one per XML child element, each read by the Simple XML
 * framework and left null when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class Network
{
    @Element(name = "HTTPConfig", required = false)
    private HTTPConfig httpConfig;

    @Element(name = "TCPConfig", required = false)
    private TCPConfig tcpConfig;

    @Element(name = "TDPConfig", required = false)
    private TDPConfig tdpConfig;

    @Element(name = "UDPConfig", required = false)
    private UDPConfig udpConfig;

    public HTTPConfig getHttpConfig()
    {
        return httpConfig;
    }

    /**
     * These three accessors use an all-caps prefix while their fields are lowercase; Simple XML
     * reads the annotated fields directly, so accessor names do not affect parsing.
     */
    public TCPConfig getTCPConfig()
    {
        return tcpConfig;
    }

    public TDPConfig getTDPConfig()
    {
        return tdpConfig;
    }

    public UDPConfig getUDPConfig()
    {
        return udpConfig;
    }

    public void setHttpConfig(HTTPConfig httpConfig)
    {
        this.httpConfig = httpConfig;
    }

    public void setTCPConfig(TCPConfig tcpConfig)
    {
        this.tcpConfig = tcpConfig;
    }

    public void setTDPConfig(TDPConfig tdpConfig)
    {
        this.tdpConfig = tdpConfig;
    }

    public void setUDPConfig(UDPConfig udpConfig)
    {
        this.udpConfig = udpConfig;
    }

}
