/*
 * Describes one upstream wireless link as Simple XML maps it: its band, bssid, channel and channel
 * status, connection flag, encryption and WPA mode, MAC address, passphrase, signal strength and
 * ssid. UplinkList collects these entries. The XML names here are lower snake_case and are fixed
 * by each annotation's name attribute, so renaming a Java field does not change the wire format.
 * Every element is optional and every field is an object type, so any element missing from a
 * message comes back as null.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "UplinkInfo")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class UplinkInfo
{
    @Element(name = "band", required = false)
    private String band;

    @Element(name = "bssid", required = false)
    private String bssid;

    /**
     * Boxed Integer: if a message has only an ssid, getChannel() returns null, and unboxing it
     * into an int throws a NullPointerException.
     */
    @Element(name = "channel", required = false)
    private Integer channel;

    @Element(name = "channel_status", required = false)
    private String channelStatus;

    /**
     * Null means the element was absent, which is distinct from an explicit false.
     */
    @Element(name = "connected", required = false)
    private Boolean connected;

    @Element(name = "encryption", required = false)
    private String encryption;

    @Element(name = "mac_address", required = false)
    private String macAddress;

    /**
     * Stored as a plain String and written out whenever it is non-null.
     */
    @Element(name = "passphrase", required = false)
    private String passphrase;

    /**
     * The same null rule applies as for channel, so check the Integer before doing any arithmetic
     * with it.
     */
    @Element(name = "rssi", required = false)
    private Integer rssi;

    @Element(name = "ssid", required = false)
    private String ssid;

    @Element(name = "wpa_mode", required = false)
    private String wpaMode;

    public String getBand()
    {
        return band;
    }

    public String getBssid()
    {
        return bssid;
    }

    public Integer getChannel()
    {
        return channel;
    }

    public String getChannelStatus()
    {
        return channelStatus;
    }

    public Boolean getConnected()
    {
        return connected;
    }

    public String getEncryption()
    {
        return encryption;
    }

    public String getMacAddress()
    {
        return macAddress;
    }

    public String getPassphrase()
    {
        return passphrase;
    }

    public Integer getRssi()
    {
        return rssi;
    }

    public String getSsid()
    {
        return ssid;
    }

    public String getWpaMode()
    {
        return wpaMode;
    }

    public void setBand(String band)
    {
        this.band = band;
    }

    public void setBssid(String bssid)
    {
        this.bssid = bssid;
    }

    public void setChannel(Integer channel)
    {
        this.channel = channel;
    }

    public void setChannelStatus(String channelStatus)
    {
        this.channelStatus = channelStatus;
    }

    public void setConnected(Boolean connected)
    {
        this.connected = connected;
    }

    public void setEncryption(String encryption)
    {
        this.encryption = encryption;
    }

    public void setMacAddress(String macAddress)
    {
        this.macAddress = macAddress;
    }

    public void setPassphrase(String passphrase)
    {
        this.passphrase = passphrase;
    }

    public void setRssi(Integer rssi)
    {
        this.rssi = rssi;
    }

    public void setSsid(String ssid)
    {
        this.ssid = ssid;
    }

    public void setWpaMode(String wpaMode)
    {
        this.wpaMode = wpaMode;
    }
}
