/*
 * Holds a wireless configuration: band, encryption, WPA mode, passphrase, ssid and an optional
 * nested RadiusInfo. All elements are optional and bound by their lower snake_case names, so any
 * element left null is skipped on write and comes back null on read.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "WirelessSetting")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class WirelessSetting
{
    @Element(name = "band", required = false)
    private String band;

    /**
     * The encryption and wpa_mode values are plain strings. Their allowed values are not
     * constrained here, so an unexpected value is simply carried through.
     */
    @Element(name = "encryption", required = false)
    private String encryption;

    /**
     * Written as element text whenever it is non-null.
     */
    @Element(name = "passphrase", required = false)
    private String passphrase;

    /**
     * This is the only nested object in the class, serialized as a child radius_info element. When
     * it is null, the whole subtree is omitted.
     */
    @Element(name = "radius_info", required = false)
    private RadiusInfo radiusInfo;

    @Element(name = "ssid", required = false)
    private String ssid;

    @Element(name = "wpa_mode", required = false)
    private String wpaMode;

    public String getBand()
    {
        return band;
    }

    public String getEncryption()
    {
        return encryption;
    }

    public String getPassphrase()
    {
        return passphrase;
    }

    public RadiusInfo getRadiusInfo()
    {
        return radiusInfo;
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

    public void setEncryption(String encryption)
    {
        this.encryption = encryption;
    }

    public void setPassphrase(String passphrase)
    {
        this.passphrase = passphrase;
    }

    public void setRadiusInfo(RadiusInfo radiusInfo)
    {
        this.radiusInfo = radiusInfo;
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
