/*
 * Holds the reply to an access control change, read by Simple XML from the matching root element;
 * both fields are optional and stay null when the reply omits them.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_access_control_settingResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetAccessControlSettingResponse {

    /**
     * ActionStatus is read here as plain text rather than as the nested object some other replies
     * in this package use.
     */
    @Element(name = "ActionStatus", required = false)
    private String actionStatus;

    /**
     * Null when the reply has no result element.
     */
    @Element(name = "set_access_control_settingResult", required = false)
    private String setAccessControlSettingResult;

    public SetAccessControlSettingResponse() {

    }

    public String getActionStatus() {
        return actionStatus;
    }

    public String getSetAccessControlSettingResult() {
        return setAccessControlSettingResult;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setSetAccessControlSettingResult(String setAccessControlSettingResult) {
        this.setAccessControlSettingResult = setAccessControlSettingResult;
    }
}
