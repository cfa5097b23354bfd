/*
 * Reads the set_system_timeResponse element, which holds the call's result as optional text.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_system_timeResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetSystemTimeResponse {

    /**
     * Left null when it is missing from the reply, instead of raising an error.
     */
    @Element(name = "set_system_timeResult", required = false)
    private String setSystemTimeResult;

    public String getSetSystemTimeResult() {
        return setSystemTimeResult;
    }

    public void setSetSystemTimeResult(String setSystemTimeResult) {
        this.setSystemTimeResult = setSystemTimeResult;
    }
}
