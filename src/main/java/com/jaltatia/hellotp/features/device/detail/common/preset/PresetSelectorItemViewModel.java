/*
 * Holds the display data for one preset row: button colour, text and background, sub text,
 * selection and edit flags, the LightState the preset represents, its Type, and whether selection
 * mode is on. Every field is a boxed or reference type, so each one can be null. Instances come
 * from the nine-argument constructor or from Builder. The selected flag is the only value that can
 * change afterwards; it changes through setSelected, which PresetSelectorItemView calls. Type tags
 * each row with a string value, and fromValue maps a string back to a Type.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset;

import android.text.TextUtils;

import com.midetec.iot.devices.common.LightState;

/**
 * This class stores data for PresetSelectorItemView
 */
public class PresetSelectorItemViewModel {

    /**
     * EMPTY marks placeholder rows; PresetSelectorView ignores clicks on them.
     */
    public enum Type {
        OFF("off"),
        GENTLE_OFF("gentle_off"),
        AUTO_WHITE("auto_white"),
        PRESET("preset"),
        CUSTOM("custom"),
        EMPTY("empty")
        ;

        private String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matching ignores case, so "PRESET" and "preset" both give PRESET. Null, empty or unknown
         * strings return null, which callers must handle.
         */
        public static Type fromValue(String value) {
            if (!TextUtils.isEmpty(value)) {
                for (Type t : Type.values()) {
                    if (t.getValue().equalsIgnoreCase(value)) {
                        return t;
                    }
                }
            }
            return null;
        }
    }

    /**
     * A null or 0 colour tells the item view to keep the background resource's own fill colour.
     */
    private Integer buttonColor;
    private String buttonText;
    private String subText;
    /**
     * The only field with a setter. A null value is shown as unselected.
     */
    private Boolean selected;  // check status
    /**
     * The item view unboxes this flag, so it must be set before the model is bound.
     */
    private Boolean editable;
    private Integer buttonBackgroundRes;
    private LightState lightState;
    private Type type;
    /**
     * A null value counts as enabled, which shows the radio indicator.
     */
    private Boolean selectionModeEnabled;

    /**
     * Several parameters share a type (two Integers, three Booleans, two Strings), so arguments
     * are matched by position only; Builder sets each value by name instead.
     */
    public PresetSelectorItemViewModel(Integer buttonColor,
                                       String buttonText,
                                       String subText,
                                       Boolean selected,
                                       Boolean editable,
                                       Integer buttonBackgroundRes,
                                       LightState lightState,
                                       Type type,
                                       Boolean selectionModeEnabled) {
        this.buttonColor = buttonColor;
        this.buttonText = buttonText;
        this.subText = subText;
        this.selected = selected;
        this.editable = editable;
        this.buttonBackgroundRes = buttonBackgroundRes;
        this.lightState = lightState;
        this.type = type;
        this.selectionModeEnabled = selectionModeEnabled;
    }

    public Integer getButtonColor() {
        return buttonColor;
    }

    /**
     * Called by PresetSelectorItemView each time its radio state changes.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public LightState getLightState() {
        return lightState;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getSubText() {
        return subText;
    }

    public Boolean getSelected() {
        return selected;
    }

    public Boolean getEditable() {
        return editable;
    }

    public Integer getButtonBackgroundRes() {
        return buttonBackgroundRes;
    }

    public Type getType() {
        return type;
    }

    public Boolean getSelectionModeEnabled() {
        return selectionModeEnabled;
    }

    /**
     * Every field starts as null, and fields that are never set reach the model as null. Each
     * setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private Integer buttonColor;
        private String buttonText;
        private String subText;
        private Boolean selected;
        private Boolean editable;
        private Integer buttonBackgroundRes;
        private LightState lightState;
        private Type type;
        private Boolean selectionModeEnabled;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setLightState(LightState lightState) {
            this.lightState = lightState;
            return this;
        }

        public Builder setSelected(Boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder setButtonColor(Integer buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Copies the builder's current values. Calling a setter after build does not change models
         * that were already built, so one builder can produce several models.
         */
        public PresetSelectorItemViewModel build() {
            return new PresetSelectorItemViewModel(buttonColor,
                    buttonText,
                    this.subText,
                    this.selected,
                    this.editable,
                    this.buttonBackgroundRes,
                    this.lightState,
                    this.type,
                    this.selectionModeEnabled);
        }

        public Builder setEditable(Boolean editable) {
            this.editable = editable;
            return this;
        }

        public Builder setButtonBackgroundRes(Integer buttonBackgroundRes) {
            this.buttonBackgroundRes = buttonBackgroundRes;
            return this;
        }

        public Builder setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        public Builder setSelectionModeEnabled(Boolean selectionModeEnabled) {
            this.selectionModeEnabled = selectionModeEnabled;
            return this;
        }
    }
}
