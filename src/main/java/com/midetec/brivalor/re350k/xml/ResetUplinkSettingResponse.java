/*
 * Holds the reply to an uplink reset, filled by Simple XML from the matching root element in the
 * service namespace.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "reset_uplink_settingResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class ResetUplinkSettingResponse {

    /**
     * A nested object here; because it is optional, a reply lacking it still parses and this stays
     * null.
     */
    @Element(name = "ActionStatus", required = false)
    private ActionStatus actionStatus;

    /**
     * Result text is kept exactly as sent and is not turned into a status code.
     */
    @Element(name = "reset_uplink_settingResult", required = false)
    private String resetUplinkSettingResult;

    public ResetUplinkSettingResponse() {

    }

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public String getResetUplinkSettingResult() {
        return resetUplinkSettingResult;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setResetUplinkSettingResult(String resetUplinkSettingResult) {
        this.resetUplinkSettingResult = resetUplinkSettingResult;
    }
}
