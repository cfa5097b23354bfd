/*
 * Holds the reply to a high speed mode change, read by Simple XML from the matching root element
 * in the service namespace.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_high_speed_modeResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetHighSpeedModeResponse {

    /**
     * Parsed as a nested ActionStatus object; it stays null if the reply leaves it out.
     */
    @Element(name = "ActionStatus", required = false)
    private ActionStatus actionStatus;

    /**
     * Result text is kept as sent.
     */
    @Element(name = "set_high_speed_modeResult", required = false)
    private String setHighSpeedModeResult;

    public SetHighSpeedModeResponse() {

    }

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public String getSetHighSpeedModeResult() {
        return setHighSpeedModeResult;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setSetHighSpeedModeResult(String setHighSpeedModeResult) {
        this.setHighSpeedModeResult = setHighSpeedModeResult;
    }
}
