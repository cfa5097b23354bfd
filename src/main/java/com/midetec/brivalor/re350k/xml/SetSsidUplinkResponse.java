/*
 * Models the reply to set_ssid_uplink with an optional ActionStatus object and the
 * set_ssid_uplinkResult text. An element absent from the reply leaves its field null.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ssid_uplinkResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetSsidUplinkResponse
{
    @Element(name = "ActionStatus", required = false)
    private ActionStatus actionStatus;

    /**
     * The result element's name must match the reply exactly, or the value stays null without an
     * error, since the element is not required.
     */
    @Element(name = "set_ssid_uplinkResult", required = false)
    private String setSsidUplinkResult;

    public ActionStatus getActionStatus()
    {
        return actionStatus;
    }

    public String getSetSsidUplinkResult()
    {
        return setSsidUplinkResult;
    }

    public void setActionStatus(ActionStatus actionStatus)
    {
        this.actionStatus = actionStatus;
    }

    public void setSetSsidUplinkResult(String setSsidUplinkResult)
    {
        this.setSsidUplinkResult = setSsidUplinkResult;
    }
}
