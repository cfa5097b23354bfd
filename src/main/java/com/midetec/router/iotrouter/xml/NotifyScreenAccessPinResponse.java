/*
 * Maps the notify_screen_access_pinResponse reply to the text of its optional
 * notify_screen_access_pinResult element, which is null when the element is absent.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "notify_screen_access_pinResponse")
public class NotifyScreenAccessPinResponse {

    /**
     * Held as an unparsed string; nothing in this class gives the text a meaning.
     */
    @Element(name = "notify_screen_access_pinResult", required = false)
    private String notifyScreenAccessPinResult;

    public String getNotifyScreenAccessPinResult ( ) {
        return this.notifyScreenAccessPinResult;
    }

    public void setNotifyScreenAccessPinResult (String notifyScreenAccessPinResult ) {
        this.notifyScreenAccessPinResult = notifyScreenAccessPinResult;
    }

}
