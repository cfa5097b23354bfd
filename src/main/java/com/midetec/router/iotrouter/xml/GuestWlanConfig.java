/*
 * Holds the WlanInterface children of a GuestWlanConfig XML element as a list, which Simple XML
 * reads and writes.
 */
package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "GuestWlanConfig")
public class GuestWlanConfig {

    /**
     * Inline means each WlanInterface entry sits directly under GuestWlanConfig, with no element
     * wrapping the list. Because required=false, a missing list leaves the field null rather than
     * empty.
     */
    @ElementList(entry = "WlanInterface", inline = true, name = "WlanInterface", required = false)
    private List<WlanInterface> wlanInterface;

    public List<WlanInterface> getWlanInterface ( ) {
        return this.wlanInterface;
    }

    public void setWlanInterface (List<WlanInterface> wlanInterface ) {
        this.wlanInterface = wlanInterface;
    }

}
