/*
 * Maps one GsonAdapter XML entry to a required ClassName string plus any number of inline
 * AdapterClassName strings.
 */
package com.midetec.iot.config.json;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class GsonAdapter {
    @Element(name = "ClassName", required = true)
    private String className;

    /**
     * Optional, so it stays null rather than empty when no AdapterClassName element appears; the
     * getter returns it unchanged.
     */
    @ElementList(entry = "AdapterClassName", inline = true, name = "AdapterClassName", required = false)
    private List<String> adapterClassNames;

    public List<String> getAdapterClassNames() {
        return adapterClassNames;
    }

    public String getClassName() {
        return className;
    }

    public void setAdapterClassNames(List<String> adapterClassNames) {
        this.adapterClassNames = adapterClassNames;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
