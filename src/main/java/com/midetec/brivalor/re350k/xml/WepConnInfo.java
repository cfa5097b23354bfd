/*
 * Holds the WEP connection details sent in set_ssid_uplink_wep: band, bssid, key index, passphrase
 * and ssid. It has the same four fields as WirelessWepSetting plus bssid. Each element is optional
 * and is read as text, so no field is validated or converted here.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "WepConnInfo")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class WepConnInfo
{
    @Element(name = "band", required = false)
    private String band;

    /**
     * The bssid appears here but not in WirelessWepSetting, so code that copies between the two
     * types must handle it separately.
     */
    @Element(name = "bssid", required = false)
    private String bssid;

    /**
     * The key index is kept as a String rather than a number, so values pass through unparsed and
     * no range is enforced.
     */
    @Element(name = "key_index", required = false)
    private String keyIndex;

    @Element(name = "passphrase", required = false)
    private String passphrase;

    @Element(name = "ssid", required = false)
    private String ssid;

    public String getBand()
    {
        return band;
    }

    public String getBssid()
    {
        return bssid;
    }

    public String getKeyIndex()
    {
        return keyIndex;
    }

    public String getPassphrase()
    {
        return passphrase;
    }

    public String getSsid()
    {
        return ssid;
    }

    public void setBand(String band)
    {
        this.band = band;
    }

    public void setBssid(String bssid)
    {
        this.bssid = bssid;
    }

    public void setKeyIndex(String keyIndex)
    {
        this.keyIndex = keyIndex;
    }

    public void setPassphrase(String passphrase)
    {
        this.passphrase = passphrase;
    }

    public void setSsid(String ssid)
    {
        this.ssid = ssid;
    }
}
