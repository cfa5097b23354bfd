/*
 * Binds the set_timezone request, sending the mobile device's details and a timezone string. Both
 * elements are optional, so unset fields are left out of the output.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_timezone")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetTimezone
{
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * The value is free text. Its format is not checked here, so whatever string is set is written
     * out verbatim.
     */
    @Element(name = "Timezone", required = false)
    private String timezone;

    public MobileDeviceInfo getMobileDeviceInfo()
    {
        return mobileDeviceInfo;
    }

    public String getTimezone()
    {
        return timezone;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo)
    {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }
}
