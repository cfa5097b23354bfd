/*
 * Holds the inputs for expanding a lighting effect: a target length, a type string, an id and a
 * custom id. Each is a nullable field set one by one, and getMethod names the call they travel
 * under.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request expanding a predefined or customized lighting effect to a strip length. Sent under the method "expandLightingEffect".
 */
public class ExpandLightingEffectRequest extends Request {

    /**
     * Boxed Integer, so an unset length stays null rather than zero.
     */
    private Integer length;
    private String type;
    private String id;
    private String customId;

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    @Override
    public String getMethod() {
        return "expandLightingEffect";
    }
}
