/*
 * Reply to get_uplink_info, carrying an ActionStatus, a result string and a nested UplinkList.
 * Field order in the class need not follow element order in the XML, because each field is matched
 * by its declared name.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_uplink_infoResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetUplinkInfoResponse {
    @Element(required = false, name = "ActionStatus")
    private ActionStatus actionStatus;

    @Element(required = false, name = "get_uplink_infoResult")
    private String getUplinkInfoResult;

    /**
     * Parsed through UplinkList's own mapping. A missing element leaves this null, not an empty
     * list.
     */
    @Element(required = false, name = "UplinkList")
    private UplinkList uplinkList;

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public String getGetUplinkInfoResult() {
        return getUplinkInfoResult;
    }

    public UplinkList getUplinkList() {
        return uplinkList;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setGetUplinkInfoResult(String getUplinkInfoResult) {
        this.getUplinkInfoResult = getUplinkInfoResult;
    }

    public void setUplinkList(UplinkList uplinkList) {
        this.uplinkList = uplinkList;
    }
}
