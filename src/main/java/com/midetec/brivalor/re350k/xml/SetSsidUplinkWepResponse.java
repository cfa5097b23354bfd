/*
 * Models the reply to set_ssid_uplink_wep: an optional ActionStatus object and the
 * set_ssid_uplink_wepResult string, each null when its element is missing.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ssid_uplink_wepResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetSsidUplinkWepResponse
{
    @Element(name = "ActionStatus", required = false)
    private ActionStatus actionStatus;

    /**
     * Held as plain text and returned unchanged by its getter; it is not interpreted anywhere in
     * this class.
     */
    @Element(name = "set_ssid_uplink_wepResult", required = false)
    private String setSsidUplinkWepResult;

    public ActionStatus getActionStatus()
    {
        return actionStatus;
    }

    public String getSetSsidUplinkWepResult()
    {
        return setSsidUplinkWepResult;
    }

    public void setActionStatus(ActionStatus actionStatus)
    {
        this.actionStatus = actionStatus;
    }

    public void setSetSsidUplinkWepResult(String setSsidUplinkWepResult)
    {
        this.setSsidUplinkWepResult = setSsidUplinkWepResult;
    }
}
