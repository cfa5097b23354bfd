/*
 * Reads the set_login_credentialResponse element into a single optional result string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_login_credentialResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetLoginCredentialResponse {

    /**
     * Stays null when the reply lacks this element, and interpreting its text is left to the
     * caller.
     */
    @Element(name = "set_login_credentialResult", required = false)
    private String setLoginCredentialResult;

    public String getSetLoginCredentialResult() {
        return setLoginCredentialResult;
    }

    public void setSetLoginCredentialResult(String setLoginCredentialResult) {
        this.setLoginCredentialResult = setLoginCredentialResult;
    }
}
