/*
 * Request for the method setUplinkWiFiInfo that carries an access point, a wireless band and an
 * apply flag, each null until its setter runs.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.WirelessBand;

public class SetUplinkWiFiInfoRequest extends Request
{
    private AccessPoint accessPoint;
    /**
     * Boxed Boolean, so it has three states: true, false or unset as null.
     */
    private Boolean apply;
    /**
     * Chooses which band the access point settings are for.
     */
    private WirelessBand band;

    public AccessPoint getAccessPoint()
    {
        return accessPoint;
    }

    public Boolean getApply()
    {
        return apply;
    }

    public WirelessBand getBand()
    {
        return band;
    }

    @Override
    public String getMethod()
    {
        return "setUplinkWiFiInfo";
    }

    public void setAccessPoint(AccessPoint accessPoint)
    {
        this.accessPoint = accessPoint;
    }

    public void setApply(Boolean apply)
    {
        this.apply = apply;
    }

    public void setBand(WirelessBand band)
    {
        this.band = band;
    }
}
