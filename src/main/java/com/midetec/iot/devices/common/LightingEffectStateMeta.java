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
    private Integer onOff;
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

    public boolean isOn() {
        return onOff != null && onOff == 1;
    }
}
