/*
 * Maps a DeviceList element whose NetworkNode children Simple XML reads into, and writes from, a
 * list of DeviceInfo objects through the annotated private field.
 */
package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "DeviceList")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeviceList {

    /**
     * Inline means each DeviceInfo appears as a bare NetworkNode element with no wrapping list
     * element, and with required false a document without any NetworkNode still parses.
     */
    @ElementList(entry = "NetworkNode", inline = true, required = false, name = "NetworkNode")
    private List<DeviceInfo> networkNode;

    public List<DeviceInfo> getNetworkNode() {
        return this.networkNode;
    }

    public void setNetworkNode(List<DeviceInfo> networkNode) {
        this.networkNode = networkNode;
    }
}
