/*
 * Enumerates encryption choices; Simple XML converts each value to and from its constant name, so
 * renaming a constant changes the XML text.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "Encryption")
@Namespace(reference = "http://tpra.tp-link.com/")
public enum Encryption {

    AUTO, AES, TKIP;

}
