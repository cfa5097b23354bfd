/*
 * Holds the two optional string children of the access_control_unblock_macResponse element: the
 * result text and an action status.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "access_control_unblock_macResponse")
public class AccessControlUnblockMacResponse {
    /**
     * Unlike the block reply, this result tag follows the root name plus Result, so the two reply
     * classes do not share a layout.
     */
    @Element(name = "access_control_unblock_macResult", required = false)
    private String accessControlUnblockMacResult;

    @Element(name = "ActionStatus", required = false)
    private String actionStatus;

    public String getAccessControlUnblockMacResult() {
        return accessControlUnblockMacResult;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setAccessControlUnblockMacResult(String accessControlUnblockMacResult) {
        this.accessControlUnblockMacResult = accessControlUnblockMacResult;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }
}
