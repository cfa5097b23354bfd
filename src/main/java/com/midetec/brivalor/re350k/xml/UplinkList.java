/*
 * Wraps a sequence of UplinkInfo entries under an UplinkList root element. It is a container only,
 * with no filtering or ordering of its own.
 */
package com.midetec.brivalor.re350k.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "UplinkList")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class UplinkList
{
    /**
     * Because the list is inline, each UplinkInfo element sits directly under UplinkList with no
     * wrapping list element. If none are present, the field keeps its prior value, null on a fresh
     * object. The getter returns this same list reference.
     */
    @ElementList(name = "UplinkInfo", entry = "UplinkInfo", inline = true, required = false)
    private List<UplinkInfo> uplinkInfo;

    public List<UplinkInfo> getUplinkInfo()
    {
        return uplinkInfo;
    }

    public void setUplinkInfo(List<UplinkInfo> uplinkInfo)
    {
        this.uplinkInfo = uplinkInfo;
    }
}
