/*
 * Holds the reply to an LED change, which reports the LED state as well as a result text; Simple
 * XML fills both from the matching child elements.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ledResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetLedResponse {

    /**
     * Lets a caller read back the state the router reports, which may differ from what was sent,
     * or be null if omitted.
     */
    @Element(name = "RouterLedStatus", required = false)
    private String routerLedStatus;

    @Element(name = "set_ledResult", required = false)
    private String setLedResult;

    public SetLedResponse() {

    }

    public String getRouterLedStatus() {
        return routerLedStatus;
    }

    public String getSetLedResult() {
        return setLedResult;
    }

    public void setRouterLedStatus(String routerLedStatus) {
        this.routerLedStatus = routerLedStatus;
    }

    public void setSetLedResult(String setLedResult) {
        this.setLedResult = setLedResult;
    }
}
