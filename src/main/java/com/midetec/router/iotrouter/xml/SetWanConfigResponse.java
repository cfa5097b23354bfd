/*
 * Reads the set_wan_configResponse element into one optional result string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_wan_configResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetWanConfigResponse {

    /**
     * Null when the reply omits this element.
     */
    @Element(name = "set_wan_configResult", required = false)
    private String setWanConfigResult;

    public String getSetWanConfigResult() {
        return setWanConfigResult;
    }

    public void setSetWanConfigResult(String setWanConfigResult) {
        this.setWanConfigResult = setWanConfigResult;
    }
}
