package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.List;

/**
 * What a thing offers: its properties, its services and the events it raises.
 */
public class ThingModel {
    private List<ThingProperty> properties;
    private List<ThingService> services;
    private List<ThingEvent> events;

    public List<ThingProperty> getProperties() {
        return this.properties;
    }

    public List<ThingService> getServices() {
        return this.services;
    }

    public List<ThingEvent> getEvents() {
        return this.events;
    }

    public void setProperties(List<ThingProperty> properties) {
        this.properties = properties;
    }

    public void setServices(List<ThingService> services) {
        this.services = services;
    }

    /** The property with this id, or null. */
    public ThingProperty getThingProperty(String id) {
        if (properties != null && id != null) {
            for (ThingProperty property : properties) {
                if (id.equals(property.getId())) {
                    return property;
                }
            }
        }
        return null;
    }

    /** The service with this id, or null. */
    public ThingService getThingService(String id) {
        if (services != null && id != null) {
            for (ThingService service : services) {
                if (id.equals(service.getId())) {
                    return service;
                }
            }
        }
        return null;
    }
}
