package com.midetec.lorletec.model;

import com.midetec.common.attributes.ColorHSBAttributeValue;
import com.midetec.common.attributes.LongAttributeValue;

/**
 * How a lighting effect plays: its colour, colour sequence, repeat, spread and transition.
 */
public class LightingEffectSettings {

    private ColorHSBAttributeValue color;
    private String repeat;
    private Integer spread;
    private ColorSequence colorSequence;
    private LongAttributeValue transition;

    public static Builder builder() {
        return new Builder();
    }

    public ColorHSBAttributeValue getColor() {
        return color;
    }

    public void setColor(ColorHSBAttributeValue color) {
        this.color = color;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public Integer getSpread() {
        return spread;
    }

    public void setSpread(Integer spread) {
        this.spread = spread;
    }

    public ColorSequence getColorSequence() {
        return colorSequence;
    }

    public LongAttributeValue getTransition() {
        return transition;
    }

    public static final class Builder {

        private final LightingEffectSettings settings = new LightingEffectSettings();

        private Builder() {
        }

        public LightingEffectSettings build() {
            return settings;
        }

        public Builder color(ColorHSBAttributeValue color) {
            settings.color = color;
            return this;
        }

        public Builder repeat(String repeat) {
            settings.repeat = repeat;
            return this;
        }

        public Builder spread(Integer spread) {
            settings.spread = spread;
            return this;
        }

        public Builder colorSequence(ColorSequence colorSequence) {
            settings.colorSequence = colorSequence;
            return this;
        }

        public Builder transition(LongAttributeValue transition) {
            settings.transition = transition;
            return this;
        }
    }
}
