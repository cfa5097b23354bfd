/*
 * Models one lighting effect as a device runs it, as a mutable Serializable bean whose twelve
 * fields each have a getter and setter. Instances come either from the no-argument constructor
 * plus setters, or from builder(), whose chained calls write straight into one hidden instance
 * that build() then returns. The builder covers nine of the fields; index,
 * modifySubsetBrightnessValues and customization are set only through their setters, after build()
 * or on a constructed instance. Lists and nested objects are stored by reference, so whoever
 * passes them in still shares them with the effect.
 */
package com.midetec.iot.devices.lorletec.model;

import com.midetec.common.attributes.ColorHSBAttributeValue;
import com.midetec.lorletec.model.CustomizationSettings;
import com.midetec.lorletec.model.ExpansionStrategy;
import com.midetec.lorletec.model.LightingEffectMeta;
import com.midetec.lorletec.model.LightingEffectSettings;
import com.midetec.lorletec.model.Segment;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type;

import java.io.Serializable;
import java.util.List;

/**
 * A lighting effect as a device runs it: its segments, colours, settings and on/off state.
 */
public class DeviceLightingEffect implements Serializable {

    /**
     * The id, index and on/off values are wrapper types, so each reads as null until set, not as
     * zero.
     */
    private String id;
    private Integer index;
    /**
     * Held as an Integer rather than a Boolean; no value is checked or mapped here, so whatever
     * the caller gives is kept as is.
     */
    private Integer onOff;
    private String sourceType;
    private Type type;
    private LightingEffectMeta meta;
    private LightingEffectSettings settings;
    private List<Segment> segments;
    /**
     * The colours are stored as the caller's list, not copied; edits to that list after
     * setColorRegistry or the builder call show up here.
     */
    private List<ColorHSBAttributeValue> colorRegistry;
    private ExpansionStrategy expansionStrategy;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set.
     */
    private Boolean modifySubsetBrightnessValues;
    private CustomizationSettings customization;

    /**
     * Each call returns a new Builder with its own fresh effect, so separate builders never share
     * an instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getOnOff() {
        return onOff;
    }

    public void setOnOff(Integer onOff) {
        this.onOff = onOff;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public LightingEffectMeta getMeta() {
        return meta;
    }

    public void setMeta(LightingEffectMeta meta) {
        this.meta = meta;
    }

    public LightingEffectSettings getSettings() {
        return settings;
    }

    public void setSettings(LightingEffectSettings settings) {
        this.settings = settings;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public List<ColorHSBAttributeValue> getColorRegistry() {
        return colorRegistry;
    }

    public void setColorRegistry(List<ColorHSBAttributeValue> colorRegistry) {
        this.colorRegistry = colorRegistry;
    }

    public ExpansionStrategy getExpansionStrategy() {
        return expansionStrategy;
    }

    public void setExpansionStrategy(ExpansionStrategy expansionStrategy) {
        this.expansionStrategy = expansionStrategy;
    }

    public Boolean getModifySubsetBrightnessValues() {
        return modifySubsetBrightnessValues;
    }

    public void setModifySubsetBrightnessValues(Boolean modifySubsetBrightnessValues) {
        this.modifySubsetBrightnessValues = modifySubsetBrightnessValues;
    }

    public CustomizationSettings getCustomization() {
        return customization;
    }

    public void setCustomization(CustomizationSettings customization) {
        this.customization = customization;
    }

    /**
     * Final and with a private constructor, so builder() is the only way to obtain one.
     */
    public static final class Builder {

        /**
         * The single effect this builder fills in; it is created once with the builder, and every
         * chained call writes to it directly.
         */
        private final DeviceLightingEffect effect = new DeviceLightingEffect();

        private Builder() {
        }

        /**
         * Returns that same instance rather than a copy, so calling build() twice gives the same
         * object, and any builder call made after build() changes the effect already handed out.
         */
        public DeviceLightingEffect build() {
            return effect;
        }

        /**
         * Each chained method assigns one field and returns this; calling one twice keeps only the
         * last value.
         */
        public Builder id(String id) {
            effect.id = id;
            return this;
        }

        public Builder onOff(Integer onOff) {
            effect.onOff = onOff;
            return this;
        }

        public Builder sourceType(String sourceType) {
            effect.sourceType = sourceType;
            return this;
        }

        public Builder type(Type type) {
            effect.type = type;
            return this;
        }

        public Builder meta(LightingEffectMeta meta) {
            effect.meta = meta;
            return this;
        }

        public Builder settings(LightingEffectSettings settings) {
            effect.settings = settings;
            return this;
        }

        public Builder segments(List<Segment> segments) {
            effect.segments = segments;
            return this;
        }

        public Builder colorRegistry(List<ColorHSBAttributeValue> colorRegistry) {
            effect.colorRegistry = colorRegistry;
            return this;
        }

        public Builder expansionStrategy(ExpansionStrategy expansionStrategy) {
            effect.expansionStrategy = expansionStrategy;
            return this;
        }
    }
}
