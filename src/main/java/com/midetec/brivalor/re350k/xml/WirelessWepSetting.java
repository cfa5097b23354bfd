/*
 * Carries the WEP settings used by set_ssid_downlink_wep: band, key index, passphrase and ssid.
 * Each element is optional and is kept as a String, with no validation or conversion.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "WirelessWepSetting")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class WirelessWepSetting
{
    @Element(name = "band", required = false)
    private String band;

    /**
     * The key index stays textual, as it does in WepConnInfo, so the two types can exchange it
     * without any conversion.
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
