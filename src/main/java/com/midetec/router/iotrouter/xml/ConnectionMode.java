/*
 * A coarser link type than ClientConnectionType: wired, wireless or guest wireless, with no 2G/5G
 * split. Values are written by constant name.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "ConnectionMode")
@Namespace(reference = "http://tpra.tp-link.com/")
public enum ConnectionMode {
    WIRED,
    WIRELESS,
    GUEST_WIRELESS
}
