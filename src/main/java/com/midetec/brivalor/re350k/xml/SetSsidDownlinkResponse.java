/*
 * Holds the reply to an SSID change, read by Simple XML from the matching root element in the
 * service namespace.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ssid_downlinkResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetSsidDownlinkResponse {
    /**
     * Parsed as a nested ActionStatus object; it stays null when absent.
     */
    @Element(name = "ActionStatus", required = false)
    private ActionStatus actionStatus;

    /**
     * Result text is kept as sent.
     */
    @Element(name = "set_ssid_downlinkResult", required = false)
    private String setSsidDownlinkResult;

    public SetSsidDownlinkResponse() {

    }

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public String getSetSsidDownlinkResult() {
        return setSsidDownlinkResult;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setSetSsidDownlinkResult(String setSsidDownlinkResult) {
        this.setSsidDownlinkResult = setSsidDownlinkResult;
    }
}
