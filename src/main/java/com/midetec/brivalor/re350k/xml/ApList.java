/*
 * Collects ApInfo elements listed directly under an ApList root, one list entry per child.
 */
package com.midetec.brivalor.re350k.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "ApList")
public class ApList {

    /**
     * The getter returns this list object itself, which is null until set or read.
     */
    @ElementList(name = "ApInfo", entry = "ApInfo", inline = true, required = false)
    private List<ApInfo> apInfo;

    public List<ApInfo> getApInfo() {
        return apInfo;
    }

    public void setApInfo(List<ApInfo> apInfo) {
        this.apInfo = apInfo;
    }
}
