package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Result code that the range extender returns with each set_* and reset_* reply.
 */
@Root(name = "ActionStatus")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class ActionStatus {

    @Element(name = "code", required = false)
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
