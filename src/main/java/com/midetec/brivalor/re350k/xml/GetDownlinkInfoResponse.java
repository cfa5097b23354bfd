/*
 * Reply to get_downlink_info, combining an ActionStatus, a DownlinkList and a result string.
 * Simple XML fills each field from the child element of the same declared name and leaves absent
 * ones null.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_downlink_infoResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetDownlinkInfoResponse {
    /**
     * Shares the ActionStatus type with the AP list, uplink and RSSI replies, so a change to that
     * type affects how all of them are read.
     */
    @Element(required = false, name = "ActionStatus")
    private ActionStatus actionStatus;

    /**
     * A nested object rather than text, so its own mapping decides how the list entries are
     * parsed.
     */
    @Element(required = false, name = "DownlinkList")
    private DownlinkList downlinkList;

    @Element(required = false, name = "get_downlink_infoResult")
    private String getDownlinkInfoResult;

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public DownlinkList getDownlinkList() {
        return downlinkList;
    }

    public String getGetDownlinkInfoResult() {
        return getDownlinkInfoResult;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setDownlinkList(DownlinkList downlinkList) {
        this.downlinkList = downlinkList;
    }

    public void setGetDownlinkInfoResult(String getDownlinkInfoResult) {
        this.getDownlinkInfoResult = getDownlinkInfoResult;
    }
}
