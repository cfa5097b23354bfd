/*
 * Wraps the list of IOTService entries, bound as inline Service elements that sit directly under
 * the Services element; the list is null when no entries appear.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class IOTServices {

    @ElementList(entry = "Service", inline = true, name = "Service", required = false)
    private List<IOTService> service;

    public List<IOTService> getService() {
        return service;
    }

    public void setService(List<IOTService> service) {
        this.service = service;
    }

}
