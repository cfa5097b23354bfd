/*
 * Gathers how an effect plays: a single colour, a colour sequence, repeat mode, spread, transition
 * and delay times, direction, random seed and background. It serves both as the whole effect's
 * settings and as a segment's initial state. The builder writes each field into one instance, and
 * build returns it. Afterwards colour, repeat, spread, colour sequence, delay and random seed have
 * setters, while transition, direction and background can be set only through the builder.
 */
package com.midetec.lorletec.model;

import com.midetec.common.attributes.ColorHSBAttributeValue;
import com.midetec.common.attributes.IntegerAttributeValue;
import com.midetec.common.attributes.LongAttributeValue;

/**
 * How a lighting effect plays: its colour, colour sequence, repeat, spread, transition, direction,
 * delay, random seed and background.
 */
public class LightingEffectSettings {

    private ColorHSBAttributeValue color;
    /**
     * Repeat is a free string, unlike direction, so any value is stored unchecked.
     */
    private String repeat;
    /**
     * Boxed Integer, so spread stays null when unset rather than zero.
     */
    private Integer spread;
    private ColorSequence colorSequence;
    private LongAttributeValue transition;
    /**
     * One of FORWARD, BACKWARD, PINGPONG or RANDOM, or null when never given.
     */
    private Direction direction;
    private LongAttributeValue delay;
    /**
     * Kept as an attribute value object, like delay and transition, and stored as passed.
     */
    private IntegerAttributeValue randomSeed;
    private BackgroundSetting background;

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

    public void setColorSequence(ColorSequence colorSequence) {
        this.colorSequence = colorSequence;
    }

    public LongAttributeValue getTransition() {
        return transition;
    }

    public Direction getDirection() {
        return direction;
    }

    public LongAttributeValue getDelay() {
        return delay;
    }

    public void setDelay(LongAttributeValue delay) {
        this.delay = delay;
    }

    public IntegerAttributeValue getRandomSeed() {
        return randomSeed;
    }

    public void setRandomSeed(IntegerAttributeValue randomSeed) {
        this.randomSeed = randomSeed;
    }

    public BackgroundSetting getBackground() {
        return background;
    }

    /**
     * Has a private constructor, so it is reached only through builder().
     */
    public static final class Builder {

        private final LightingEffectSettings settings = new LightingEffectSettings();

        private Builder() {
        }

        /**
         * Returns the same instance on every call, so a builder reused after build alters settings
         * already in use, for example by a segment.
         */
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

        public Builder direction(Direction direction) {
            settings.direction = direction;
            return this;
        }

        public Builder background(BackgroundSetting background) {
            settings.background = background;
            return this;
        }

        public Builder delay(LongAttributeValue delay) {
            settings.delay = delay;
            return this;
        }

        public Builder randomSeed(IntegerAttributeValue randomSeed) {
            settings.randomSeed = randomSeed;
            return this;
        }
    }
}
