/*
 * Lists the wireless security modes that SetGuestWireless carries in its security_type element.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "SecurityType")
public enum SecurityType {
    // Renaming a constant changes the text that Simple XML writes and reads for it.
    WPA_PSK, WPA2_PSK, WPA_AUTO, WEP64, WEP128, NONE;
}
