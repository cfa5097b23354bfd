/*
 * Reads the set_locationResponse element, which holds the call's result as optional text.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_locationResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetLocationResponse {

    /**
     * Null when the element is absent, since required is false.
     */
    @Element(name = "set_locationResult", required = false)
    private String setLocationResult;

    public String getSetLocationResult() {
        return setLocationResult;
    }

    public void setSetLocationResult(String setLocationResult) {
        this.setLocationResult = setLocationResult;
    }
}
