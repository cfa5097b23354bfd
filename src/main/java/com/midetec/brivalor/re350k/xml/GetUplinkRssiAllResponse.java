/*
 * Reply to get_uplink_rssi_all, holding an ActionStatus, a result string and one signal value per
 * band.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_uplink_rssi_allResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetUplinkRssiAllResponse {
    @Element(required = false, name = "ActionStatus")
    private ActionStatus actionStatus;

    @Element(required = false, name = "get_uplink_rssi_allResult")
    private String getUplinkRssiAllResult;

    /**
     * Boxed Integer, so a missing element leaves null, distinct from a real reading of 0; a
     * primitive int would silently read 0. Element text such as -60 converts to the value -60,
     * while text that is not an integer makes deserialization fail.
     */
    @Element(required = false, name = "Rssi2G")
    private Integer rssi2G;

    /**
     * Follows the same null and conversion rules as Rssi2G, read independently, so one band can be
     * present while the other is null.
     */
    @Element(required = false, name = "Rssi5G")
    private Integer rssi5G;

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public String getGetUplinkRssiAllResult() {
        return getUplinkRssiAllResult;
    }

    public Integer getRssi2G() {
        return rssi2G;
    }

    public Integer getRssi5G() {
        return rssi5G;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setGetUplinkRssiAllResult(String getUplinkRssiAllResult) {
        this.getUplinkRssiAllResult = getUplinkRssiAllResult;
    }

    public void setRssi2G(Integer rssi2G) {
        this.rssi2G = rssi2G;
    }

    public void setRssi5G(Integer rssi5G) {
        this.rssi5G = rssi5G;
    }
}
