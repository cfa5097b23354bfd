/*
 * Maps the pause_internet_accessResponse reply to the text of its optional
 * pause_internet_accessResult element. That text is null when the reply omits it, and nothing here
 * interprets it.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "pause_internet_accessResponse")
public class PauseInternetAccessResponse {

    @Element(name = "pause_internet_accessResult", required = false)
    private String pauseInternetAccessResult;

    public String getPauseInternetAccessResult ( ) {
        return this.pauseInternetAccessResult;
    }

    public void setPauseInternetAccessResult (String pauseInternetAccessResult ) {
        this.pauseInternetAccessResult = pauseInternetAccessResult;
    }

}
