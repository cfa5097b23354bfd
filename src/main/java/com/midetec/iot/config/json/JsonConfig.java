/*
 * Holds the optional GsonAdapters section of this configuration; the field is null when the
 * GsonAdapters element is absent.
 */
package com.midetec.iot.config.json;

import org.simpleframework.xml.Element;

public class JsonConfig {
    @Element(name = "GsonAdapters", required = false)
    private GsonAdapters gsonAdapters;

    public GsonAdapters getGsonAdapters() {
        return gsonAdapters;
    }

    public void setGsonAdapters(GsonAdapters gsonAdapters) {
        this.gsonAdapters = gsonAdapters;
    }
}
