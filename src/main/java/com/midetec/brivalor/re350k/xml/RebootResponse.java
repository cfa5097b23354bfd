/*
 * Reply to reboot, with only a result string, which is null when the reply lacks a rebootResult
 * element.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "rebootResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class RebootResponse {
    @Element(required = false, name = "rebootResult")
    private String rebootResult;

    public String getRebootResult() {
        return rebootResult;
    }

    public void setRebootResult(String rebootResult) {
        this.rebootResult = rebootResult;
    }
}
