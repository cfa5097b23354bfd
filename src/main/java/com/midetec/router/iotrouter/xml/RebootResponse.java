/*
 * Maps the rebootResponse reply to the text of its optional rebootResult element, which stays null
 * when the reply has no such element.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "rebootResponse")
public class RebootResponse {

    @Element(name = "rebootResult", required = false)
    private String rebootResult;

    public String getRebootResult ( ) {
        return this.rebootResult;
    }

    public void setRebootResult (String rebootResult ) {
        this.rebootResult = rebootResult;
    }

}
