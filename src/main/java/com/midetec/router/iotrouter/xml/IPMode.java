/*
 * Lists the two address modes, which Simple XML writes as the constant name.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "IPMode")
public enum IPMode {
    DHCP,
    STATIC
}
