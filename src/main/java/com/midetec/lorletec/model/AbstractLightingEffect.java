/*
 * Holds the fields shared by predefined and customized lighting effects: identity and version,
 * display metadata, the per-segment and whole-effect play settings, how segments fit longer
 * strips, a colour registry and what a user may customize. All state sits in private fields
 * reached only through getters and setters, so subclasses and their builders fill it through the
 * setters. Lists are stored as passed, not copied.
 */
package com.midetec.lorletec.model;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type;
import com.midetec.common.attributes.ColorHSBAttributeValue;

import java.util.List;

/**
 * Lighting effect common to predefined and customized effects: kind, segments, settings and display data.
 */
public abstract class AbstractLightingEffect {

    private String id;
    /**
     * Type comes from the external lighting effect model library, not from this package.
     */
    private Type type;
    private Integer version;
    private LightingEffectMeta meta;
    private List<Segment> segments;
    private LightingEffectSettings settings;
    /**
     * Chooses between repeating and stretching the segments when the effect is laid onto a longer
     * strip, and is null when never set.
     */
    private ExpansionStrategy expansionStrategy;
    private String animationType;
    private List<ColorHSBAttributeValue> colorRegistry;
    private CustomizationSettings customization;
    /**
     * Boxed Longs, so both times stay null when never set.
     */
    private Long createdOn;
    private Long updatedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public LightingEffectMeta getMeta() {
        return meta;
    }

    public void setMeta(LightingEffectMeta meta) {
        this.meta = meta;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this effect.
     */
    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public LightingEffectSettings getSettings() {
        return settings;
    }

    public void setSettings(LightingEffectSettings settings) {
        this.settings = settings;
    }

    public ExpansionStrategy getExpansionStrategy() {
        return expansionStrategy;
    }

    public void setExpansionStrategy(ExpansionStrategy expansionStrategy) {
        this.expansionStrategy = expansionStrategy;
    }

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public List<ColorHSBAttributeValue> getColorRegistry() {
        return colorRegistry;
    }

    public void setColorRegistry(List<ColorHSBAttributeValue> colorRegistry) {
        this.colorRegistry = colorRegistry;
    }

    public CustomizationSettings getCustomization() {
        return customization;
    }

    public void setCustomization(CustomizationSettings customization) {
        this.customization = customization;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }
}
