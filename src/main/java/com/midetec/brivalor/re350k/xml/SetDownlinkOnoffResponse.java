/*
 * Holds the reply to a downlink on/off request, filled by Simple XML from the matching root
 * element. Both fields are optional.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_downlink_onoffResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetDownlinkOnoffResponse {

    /**
     * Read as plain text here, not as a nested ActionStatus object.
     */
    @Element(name = "ActionStatus", required = false)
    private String actionStatus;

    /**
     * Stays null when the reply carries no result element.
     */
    @Element(name = "set_downlink_onoffResult", required = false)
    private String setDownlinkOnoffResult;

    public SetDownlinkOnoffResponse() {

    }

    public String getActionStatus() {
        return actionStatus;
    }

    public String getSetDownlinkOnoffResult() {
        return setDownlinkOnoffResult;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setSetDownlinkOnoffResult(String setDownlinkOnoffResult) {
        this.setDownlinkOnoffResult = setDownlinkOnoffResult;
    }
}
