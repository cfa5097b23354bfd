/*
 * Reply to get_uplink_rssi, holding an ActionStatus, a result string and one integer reading for
 * the band named in the request.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_uplink_rssiResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetUplinkRssiResponse {
    @Element(required = false, name = "ActionStatus")
    private ActionStatus actionStatus;

    @Element(required = false, name = "get_uplink_rssiResult")
    private String getUplinkRssiResult;

    /**
     * Boxed Integer, so an absent Rssi element yields null rather than 0. Callers must check for
     * null before unboxing, or unboxing throws NullPointerException.
     */
    @Element(required = false, name = "Rssi")
    private Integer rssi;

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public String getGetUplinkRssiResult() {
        return getUplinkRssiResult;
    }

    public Integer getRssi() {
        return rssi;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setGetUplinkRssiResult(String getUplinkRssiResult) {
        this.getUplinkRssiResult = getUplinkRssiResult;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }
}
