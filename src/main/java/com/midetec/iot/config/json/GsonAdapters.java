/*
 * Collects the repeated GsonAdapter elements, read inline, into one list; the list is null when
 * none appear, since its getter adds no empty default.
 */
package com.midetec.iot.config.json;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class GsonAdapters {
    @ElementList(entry = "GsonAdapter", inline = true, name = "GsonAdapter", required = false)
    private List<GsonAdapter> gsonAdapters;

    public List<GsonAdapter> getGsonAdapters() {
        return gsonAdapters;
    }

    public void setGsonAdapters(List<GsonAdapter> gsonAdapters) {
        this.gsonAdapters = gsonAdapters;
    }
}
