/*
 * Holds the two optional string children of the access_control_block_macResponse element.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "access_control_block_macResponse")
public class AccessControlBlockMacResponse {
    @Element(name = "ActionStatus", required = false)
    private String actionStatus;

    /**
     * This result tag does not follow the root-name-plus-Result pattern used by the other replies;
     * the annotation name is what gets matched, so it must stay exactly block_acl_macResult.
     */
    @Element(name = "block_acl_macResult", required = false)
    private String blockAclMacResult;

    public String getActionStatus() {
        return actionStatus;
    }

    public String getBlockAclMacResult() {
        return blockAclMacResult;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setBlockAclMacResult(String blockAclMacResult) {
        this.blockAclMacResult = blockAclMacResult;
    }
}
