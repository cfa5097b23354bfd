/*
 * Binds the set_ssid_uplink request, which sends a ConnectionInfo together with the mobile
 * device's details. This differs from set_ssid_uplink_wep, which carries a WepConnInfo instead.
 * Because both elements are optional, a partly filled object still serializes, with its null
 * members omitted.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ssid_uplink")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetSsidUplink
{
    @Element(name = "ConnectionInfo", required = false)
    private ConnectionInfo connectionInfo;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public ConnectionInfo getConnectionInfo()
    {
        return connectionInfo;
    }

    public MobileDeviceInfo getMobileDeviceInfo()
    {
        return mobileDeviceInfo;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo)
    {
        this.connectionInfo = connectionInfo;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo)
    {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
