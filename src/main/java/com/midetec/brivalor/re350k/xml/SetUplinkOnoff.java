/*
 * Binds the set_uplink_onoff request, which names a band, an on/off flag and the mobile device's
 * details. Every element is optional, so any field left null is dropped from the written XML.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_uplink_onoff")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetUplinkOnoff
{
    @Element(name = "Band", required = false)
    private String band;

    /**
     * A boxed Boolean, so it has three states: null omits the Enable element altogether, which is
     * not the same as sending false.
     */
    @Element(name = "Enable", required = false)
    private Boolean enable;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public String getBand()
    {
        return band;
    }

    public Boolean getEnable()
    {
        return enable;
    }

    public MobileDeviceInfo getMobileDeviceInfo()
    {
        return mobileDeviceInfo;
    }

    public void setBand(String band)
    {
        this.band = band;
    }

    public void setEnable(Boolean enable)
    {
        this.enable = enable;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo)
    {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
