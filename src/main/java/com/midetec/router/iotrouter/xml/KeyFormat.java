/*
 * Lists the two key encodings, ASCII and HEX, used as XML enum values.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "KeyFormat")
public enum  KeyFormat {
    ASCII,
    HEX;
}
