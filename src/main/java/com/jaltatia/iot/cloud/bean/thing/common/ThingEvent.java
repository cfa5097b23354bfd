/*
 * Bean describing an event definition: its id, description, an expiry value and the list of
 * ThingProperty entries uploaded with it. It carries no serialization annotations, so a mapper
 * sees each field under its Java name.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.List;

public class ThingEvent {
    private String description;
    private int expiresIn;
    private String id;
    private List<ThingProperty> uploadParams;

    public String getDescription() {
        return this.description;
    }

    public int getExpiresIn() {
        return this.expiresIn;
    }

    public String getId() {
        return this.id;
    }

    public List<ThingProperty> getUploadParams() {
        return this.uploadParams;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUploadParams(List<ThingProperty> uploadParams) {
        this.uploadParams = uploadParams;
    }
}
