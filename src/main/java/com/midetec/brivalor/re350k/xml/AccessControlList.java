/*
 * Wraps a list of AccessControlInfo entries that appear directly under the AccessControlList
 * element.
 */
package com.midetec.brivalor.re350k.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "AccessControlList")
public class AccessControlList {

    /**
     * Inline means there is no wrapper element, so each AccessCtlInfo child becomes one list
     * entry; the field is null until set or read.
     */
    @ElementList(name = "AccessCtlInfo", entry = "AccessCtlInfo", inline = true, required = false)
    private List<AccessControlInfo> accessCtlInfo;

    public List<AccessControlInfo> getAccessCtlInfo() {
        return accessCtlInfo;
    }

    public void setAccessCtlInfo(List<AccessControlInfo> accessCtlInfo) {
        this.accessCtlInfo = accessCtlInfo;
    }
}
