/*
 * Structured, non-persisted form of a lighting effect's settings, made of nested holder objects
 * rather than table columns. It groups a background, a single color, a registry list of colors, a
 * color sequence, long-valued delay and transition attributes, an integer random-seed attribute,
 * direction and repeat strings, and a spread number. Every field starts null and is set only
 * through its setter, with no defaults or validation.
 */
package com.midetec.db.android.model.lorletec;

import com.midetec.db.android.model.lorletec.attributes.LocalDBIntegerAttributeValue;
import com.midetec.db.android.model.lorletec.attributes.LocalDBLongAttributeValue;

import java.util.List;

public class LocalDBLightingEffectSettings {

    private LocalDBBackgroundSetting background;

    private LocalDBColorHSBAttributeValue color;

    /**
     * The list is stored and returned as the same reference with no copy, so changes made through
     * the getter's result show in this object.
     */
    private List<LocalDBColorHSBAttributeValue> colorRegistry;

    private LocalDBColorSequence colorSequence;

    /**
     * Delay and transition use the long attribute wrapper, while randomSeed below uses the integer
     * one.
     */
    private LocalDBLongAttributeValue delay;

    /**
     * Direction and repeat are free strings; no set of allowed values is enforced here.
     */
    private String direction;

    private LocalDBIntegerAttributeValue randomSeed;

    private String repeat;

    /**
     * Spread is a bare Integer, unlike the other numeric settings that use attribute-value
     * wrappers.
     */
    private Integer spread;

    private LocalDBLongAttributeValue transition;

    public LocalDBBackgroundSetting getBackground() {
        return background;
    }

    public LocalDBColorHSBAttributeValue getColor() {
        return color;
    }

    public List<LocalDBColorHSBAttributeValue> getColorRegistry() {
        return colorRegistry;
    }

    public LocalDBColorSequence getColorSequence() {
        return colorSequence;
    }

    public LocalDBLongAttributeValue getDelay() {
        return delay;
    }

    public String getDirection() {
        return direction;
    }

    public LocalDBIntegerAttributeValue getRandomSeed() {
        return randomSeed;
    }

    public String getRepeat() {
        return repeat;
    }

    public Integer getSpread() {
        return spread;
    }

    public LocalDBLongAttributeValue getTransition() {
        return transition;
    }

    public void setBackground(LocalDBBackgroundSetting background) {
        this.background = background;
    }

    public void setColor(LocalDBColorHSBAttributeValue color) {
        this.color = color;
    }

    public void setColorRegistry(List<LocalDBColorHSBAttributeValue> colorRegistry) {
        this.colorRegistry = colorRegistry;
    }

    public void setColorSequence(LocalDBColorSequence colorSequence) {
        this.colorSequence = colorSequence;
    }

    public void setDelay(LocalDBLongAttributeValue delay) {
        this.delay = delay;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setRandomSeed(LocalDBIntegerAttributeValue randomSeed) {
        this.randomSeed = randomSeed;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setSpread(Integer spread) {
        this.spread = spread;
    }

    public void setTransition(LocalDBLongAttributeValue transition) {
        this.transition = transition;
    }
}
