/*
 * Maps the reply to a downlink settings reset onto a plain object for the Simple XML serializer,
 * which matches the root element name and namespace and fills both optional fields straight from
 * the child elements.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "reset_downlink_settingResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class ResetDownlinkSettingResponse {

    /**
     * Read as a nested ActionStatus object; a reply without this element still parses and leaves
     * the field null.
     */
    @Element(name = "ActionStatus", required = false)
    private ActionStatus actionStatus;

    @Element(name = "reset_downlink_settingResult", required = false)
    private String resetDownlinkSettingResult;

    public ResetDownlinkSettingResponse() {

    }

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public String getResetDownlinkSettingResult() {
        return resetDownlinkSettingResult;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setResetDownlinkSettingResult(String resetDownlinkSettingResult) {
        this.resetDownlinkSettingResult = resetDownlinkSettingResult;
    }
}
