/*
 * Holds the integer attribute for how many colours a user may pick. It is built through the
 * builder or changed later through setColors.
 */
package com.midetec.lorletec.model;

import com.midetec.common.attributes.IntegerAttributeValue;

/**
 * What a user may change in an effect: the number of colors.
 */
public class CustomizationSettings {

    private IntegerAttributeValue colors;

    public static Builder builder() {
        return new Builder();
    }

    public IntegerAttributeValue getColors() {
        return colors;
    }

    public void setColors(IntegerAttributeValue colors) {
        this.colors = colors;
    }

    public static final class Builder {

        private final CustomizationSettings settings = new CustomizationSettings();

        private Builder() {
        }

        /**
         * Hands back the one instance the builder wrote into, so further builder calls still
         * change it.
         */
        public CustomizationSettings build() {
            return settings;
        }

        public Builder colors(IntegerAttributeValue colors) {
            settings.colors = colors;
            return this;
        }
    }
}
