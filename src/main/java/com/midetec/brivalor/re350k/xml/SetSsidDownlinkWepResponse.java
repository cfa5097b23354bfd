/*
 * Models the reply paired with set_ssid_downlink_wep; its root name is the request name followed
 * by Response. It carries an optional ActionStatus object and a result string, and a reply missing
 * either element still deserializes, leaving that field null.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ssid_downlink_wepResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetSsidDownlinkWepResponse
{
    @Element(name = "ActionStatus", required = false)
    private ActionStatus actionStatus;

    /**
     * Kept as raw element text; nothing here parses or checks its value.
     */
    @Element(name = "set_ssid_downlink_wepResult", required = false)
    private String setSsidDownlinkWepResult;

    public ActionStatus getActionStatus()
    {
        return actionStatus;
    }

    public String getSetSsidDownlinkWepResult()
    {
        return setSsidDownlinkWepResult;
    }

    public void setActionStatus(ActionStatus actionStatus)
    {
        this.actionStatus = actionStatus;
    }

    public void setSetSsidDownlinkWepResult(String setSsidDownlinkWepResult)
    {
        this.setSsidDownlinkWepResult = setSsidDownlinkWepResult;
    }
}
