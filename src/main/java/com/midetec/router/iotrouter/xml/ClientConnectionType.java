/*
 * Enumerates a client's link type: wired, WIRELESS_2G and WIRELESS_5G, and their guest
 * counterparts. Values travel as constant names, so renaming a constant changes the XML it reads
 * and writes.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "ClientConnectionType")
@Namespace(reference = "http://tpra.tp-link.com/")
public enum ClientConnectionType {
    WIRED,
    WIRELESS_2G,
    WIRELESS_5G,
    GUEST_WIRELESS_2G,
    GUEST_WIRELESS_5G
}
