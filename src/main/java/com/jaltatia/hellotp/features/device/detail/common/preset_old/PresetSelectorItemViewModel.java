/*
 * Holds the display data for one preset selector row, built through the ten-argument constructor
 * or the Builder. Every field is a reference type, so any of them may be null. Only the selected
 * flag can change after construction. The nested Type enum maps lowercase strings such as
 * "gentle_off" to item kinds.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset_old;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.midetec.iot.devices.common.LightState;

public class PresetSelectorItemViewModel {

    public enum Type {
        OFF("off"),
        GENTLE_OFF("gentle_off"),
        AUTO_WHITE("auto_white"),
        PRESET("preset"),
        CUSTOM("custom"),
        EMPTY("empty");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Matches each constant's value ignoring case, so "Preset" and "PRESET" both give PRESET.
         * Null, "" or an unknown value such as "dim" give null, so callers must handle null.
         */
        @Nullable
        public static Type fromValue(String value) {
            if (TextUtils.isEmpty(value)) return null;

            for (Type t : Type.values()) {
                if (t.getValue().equalsIgnoreCase(value)) {
                    return t;
                }
            }

            return null;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The item view treats null and 0 alike and leaves the background colour unchanged.
     */
    private Integer color;
    private String label;
    private String subText;
    /**
     * The item view reads null as not selected, and writes this flag back whenever its check
     * changes.
     */
    private Boolean selected;
    private Boolean editable;
    private Integer backgroundResId;
    /**
     * Zero-based; the item view shows it plus one.
     */
    private Integer presetIndex;
    private LightState lightState;
    /**
     * Decides, through the item view, whether the radio check is shown.
     */
    private Boolean visible;
    private Type type;

    /**
     * Parameter order differs from field order: lightState, type, visible and presetIndex come
     * last, in that order. The three Boolean parameters, selected, editable and visible, can be
     * swapped without a compile error.
     */
    public PresetSelectorItemViewModel(
            Integer color,
            String label,
            String subText,
            Boolean selected,
            Boolean editable,
            Integer backgroundResId,
            LightState lightState,
            Type type,
            Boolean visible,
            Integer presetIndex)
    {
        this.color = color;
        this.label = label;
        this.subText = subText;
        this.selected = selected;
        this.editable = editable;
        this.backgroundResId = backgroundResId;
        this.lightState = lightState;
        this.type = type;
        this.visible = visible;
        this.presetIndex = presetIndex;
    }

    public Integer getBackgroundResId() {
        return backgroundResId;
    }

    public Integer getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public Integer getPresetIndex() {
        return presetIndex;
    }

    public LightState getLightState() {
        return lightState;
    }

    public String getSubText() {
        return subText;
    }

    public Type getType() {
        return type;
    }

    public Boolean isEditable() {
        return editable;
    }

    public Boolean isSelected() {
        return selected;
    }

    public Boolean isVisible() {
        return visible;
    }

    /**
     * The only mutator; the item view and the adapter call it to keep selection in sync.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Builds a model field by field. A model built without setSelected starts with a null
     * selected flag, which is read as not selected.
     */
    public static class Builder {
        private Integer color;
        private String label;
        private String subText;
        private Boolean selected;
        private Boolean editable;
        private Integer backgroundResId;
        private Integer presetIndex;
        private LightState lightState;
        private Boolean visible;
        private Type type;

        /**
         * Each call makes a new model from the builder's current fields, so one builder can
         * produce several models.
         */
        public PresetSelectorItemViewModel build() {
            return new PresetSelectorItemViewModel(
                    color,
                    label,
                    subText,
                    selected,
                    editable,
                    backgroundResId,
                    lightState,
                    type,
                    visible,
                    presetIndex);
        }

        /**
         * Each setter stores its value and returns the same builder for chaining.
         */
        public Builder setBackgroundResId(Integer backgroundResId) {
            this.backgroundResId = backgroundResId;
            return this;
        }

        public Builder setColor(Integer color) {
            this.color = color;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setSelected(Boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder setEditable(Boolean editable) {
            this.editable = editable;
            return this;
        }

        public Builder setPresetIndex(Integer presetIndex) {
            this.presetIndex = presetIndex;
            return this;
        }

        public Builder setLightState(LightState lightState) {
            this.lightState = lightState;
            return this;
        }

        public Builder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }
    }
}
