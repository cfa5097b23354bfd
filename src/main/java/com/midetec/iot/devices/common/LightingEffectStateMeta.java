/*
 * Describes the lighting effect a light shows as nullable fields and supports layering partial
 * updates: merge overlays another instance's non-null fields, and isOn reads the on/off flag.
 */
package com.midetec.iot.devices.common;

import java.io.Serializable;
import java.util.List;

/**
 * Lighting effect a light is showing: its id, name, source type, animation type and on/off.
 */
public class LightingEffectStateMeta implements Serializable {

    private String id;
    private String name;
    private String type;
    private String animationType;
    private String imageUrl;
    /**
     * isOn compares this with 1, so any other value, or null, counts as off.
     */
    private Integer onOff;
    /**
     * Stored and returned as the same list object, with no copy made by this class.
     */
    private List<Integer> colorList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getOnOff() {
        return onOff;
    }

    public void setOnOff(Integer onOff) {
        this.onOff = onOff;
    }

    public List<Integer> getColorList() {
        return colorList;
    }

    public void setColorList(List<Integer> colorList) {
        this.colorList = colorList;
    }

    /**
     * Overlays the non-null fields of the argument onto this one; a null argument changes nothing.
     */
    public void merge(LightingEffectStateMeta meta) {
        if (meta != null) {
            // Each non-null field replaces this one's and a null leaves it, so merge cannot clear
            // a field. For example, {name="A", onOff=1} merged with {onOff=0} gives {name="A",
            // onOff=0}.
            if (meta.id != null) {
                this.id = meta.id;
            }
            if (meta.name != null) {
                this.name = meta.name;
            }
            if (meta.type != null) {
                this.type = meta.type;
            }
            if (meta.animationType != null) {
                this.animationType = meta.animationType;
            }
            if (meta.imageUrl != null) {
                this.imageUrl = meta.imageUrl;
            }
            if (meta.onOff != null) {
                this.onOff = meta.onOff;
            }
            // The list reference is shared after the merge, so later edits to that list affect
            // both objects.
            if (meta.colorList != null) {
                this.colorList = meta.colorList;
            }
        }
    }

    /**
     * The null check comes first because unboxing a null onOff for the comparison would throw. An
     * onOff of 1 gives true, while 0, 2 or null give false.
     */
    public boolean isOn() {
        return onOff != null && onOff == 1;
    }
}
