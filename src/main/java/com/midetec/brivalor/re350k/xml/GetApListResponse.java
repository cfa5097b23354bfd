/*
 * Maps the get_ap_listResponse XML element onto a plain Java object via Simple XML annotations,
 * holding an ActionStatus, an ApList and a result string. Simple XML reads and writes the
 * annotated fields directly, so the accessors serve only the program's own code.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_ap_listResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetApListResponse {
    /**
     * Each of the three elements is optional. A reply that omits one leaves its field null after
     * deserialization, so callers must null-check before use.
     */
    @Element(required = false, name = "ActionStatus")
    private ActionStatus actionStatus;

    @Element(required = false, name = "ApList")
    private ApList apList;

    @Element(required = false, name = "get_ap_listResult")
    private String getApListResult;

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public ApList getApList() {
        return apList;
    }

    public String getGetApListResult() {
        return getApListResult;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setApList(ApList apList) {
        this.apList = apList;
    }

    public void setGetApListResult(String getApListResult) {
        this.getApListResult = getApListResult;
    }
}
