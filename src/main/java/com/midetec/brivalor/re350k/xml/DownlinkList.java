/*
 * Collects DownlinkInfo elements placed directly under a DownlinkList root, one list entry per
 * child.
 */
package com.midetec.brivalor.re350k.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "DownlinkList")
public class DownlinkList {

    /**
     * Inline list with no wrapper tag; the field stays null until set or read.
     */
    @ElementList(name = "DownlinkInfo", entry = "DownlinkInfo", inline = true, required = false)
    private List<DownlinkInfo> downlinkInfo;

    public List<DownlinkInfo> getDownlinkInfo() {
        return downlinkInfo;
    }

    public void setDownlinkInfo(List<DownlinkInfo> downlinkInfo) {
        this.downlinkInfo = downlinkInfo;
    }
}
