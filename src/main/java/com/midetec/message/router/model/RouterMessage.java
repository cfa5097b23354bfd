/*
 * Abstract base for router messages, holding an id, IoT context, source and target regions and a
 * type string as plain properties. Subclasses add the payload, one string or a list, and the
 * dispatch and post requests carry lists of them. No field is validated or defaulted, so each
 * reads null until set.
 */
package com.midetec.message.router.model;

import com.midetec.iot.IOTContext;

/**
 * Represents the router message
 */
public abstract class RouterMessage {
    private String id;
    private IOTContext iotContext;
    private String sourceRegion;
    private String targetRegion;
    private String type;

    public String getId() {
        return this.id;
    }

    public IOTContext getIotContext() {
        return this.iotContext;
    }

    public String getSourceRegion() {
        return this.sourceRegion;
    }

    public String getTargetRegion() {
        return this.targetRegion;
    }

    public String getType() {
        return this.type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIotContext(IOTContext iotContext) {
        this.iotContext = iotContext;
    }

    public void setSourceRegion(String sourceRegion) {
        this.sourceRegion = sourceRegion;
    }

    public void setTargetRegion(String targetRegion) {
        this.targetRegion = targetRegion;
    }

    public void setType(String type) {
        this.type = type;
    }
}
