/*
 * Holds the reply to a region change, filled by Simple XML from the matching root element.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_regionResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetRegionResponse {

    /**
     * Read as plain text here, not as a nested ActionStatus object.
     */
    @Element(name = "ActionStatus", required = false)
    private String actionStatus;

    /**
     * Null when the reply carries no result element.
     */
    @Element(name = "set_regionResult", required = false)
    private String setRegionResult;

    public SetRegionResponse() {

    }

    public String getActionStatus() {
        return actionStatus;
    }

    public String getSetRegionResult() {
        return setRegionResult;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setSetRegionResult(String setRegionResult) {
        this.setRegionResult = setRegionResult;
    }
}
