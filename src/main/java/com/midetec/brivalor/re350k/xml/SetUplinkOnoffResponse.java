/*
 * Models the set_uplink_onoff reply with an ActionStatus value and the result text, each left null
 * when the reply omits it.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_uplink_onoffResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetUplinkOnoffResponse
{
    /**
     * Unlike the other replies, this field is a String rather than an ActionStatus object, so the
     * element is bound as text.
     */
    @Element(name = "ActionStatus", required = false)
    private String actionStatus;

    @Element(name = "set_uplink_onoffResult", required = false)
    private String setUplinkOnoffResult;

    public String getActionStatus()
    {
        return actionStatus;
    }

    public String getSetUplinkOnoffResult()
    {
        return setUplinkOnoffResult;
    }

    public void setActionStatus(String actionStatus)
    {
        this.actionStatus = actionStatus;
    }

    public void setSetUplinkOnoffResult(String setUplinkOnoffResult)
    {
        this.setUplinkOnoffResult = setUplinkOnoffResult;
    }
}
