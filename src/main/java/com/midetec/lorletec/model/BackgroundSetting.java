/*
 * Pairs a colour sequence with a fade-off value for an effect's background. The builder fills one
 * instance directly and build returns that same instance, so later builder calls still change it.
 */
package com.midetec.lorletec.model;

import com.midetec.common.attributes.LongAttributeValue;

/**
 * Background of a lighting effect: the colours shown behind it and how long they fade off.
 */
public class BackgroundSetting {

    /**
     * Colours can be set only through the builder, while fadeOff also has a public setter.
     */
    private ColorSequence colors;
    private LongAttributeValue fadeOff;

    public static Builder builder() {
        return new Builder();
    }

    public ColorSequence getColors() {
        return colors;
    }

    public LongAttributeValue getFadeOff() {
        return fadeOff;
    }

    public void setFadeOff(LongAttributeValue fadeOff) {
        this.fadeOff = fadeOff;
    }

    public static final class Builder {

        private final BackgroundSetting setting = new BackgroundSetting();

        private Builder() {
        }

        public BackgroundSetting build() {
            return setting;
        }

        public Builder colors(ColorSequence colors) {
            setting.colors = colors;
            return this;
        }

        public Builder fadeOff(LongAttributeValue fadeOff) {
            setting.fadeOff = fadeOff;
            return this;
        }
    }
}
