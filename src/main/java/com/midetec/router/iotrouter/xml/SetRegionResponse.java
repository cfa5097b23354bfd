/*
 * Reads the set_regionResponse element into one optional result string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_regionResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetRegionResponse {

    /**
     * Null when the reply omits this element.
     */
    @Element(name = "set_regionResult", required = false)
    private String setRegionResult;

    public String getSetRegionResult() {
        return setRegionResult;
    }

    public void setSetRegionResult(String setRegionResult) {
        this.setRegionResult = setRegionResult;
    }
}
