package com.midetec.lorletec.model;

import com.midetec.common.attributes.ColorHSBAttributeValue;

import java.util.List;

/**
 * The colours of a lighting effect, in the order they are shown.
 */
public class ColorSequence {

    private List<ColorHSBAttributeValue> seq;

    public static Builder builder() {
        return new Builder();
    }

    public List<ColorHSBAttributeValue> getSeq() {
        return seq;
    }

    public static final class Builder {

        private final ColorSequence colorSequence = new ColorSequence();

        private Builder() {
        }

        public ColorSequence build() {
            return colorSequence;
        }

        public Builder seq(List<ColorHSBAttributeValue> seq) {
            colorSequence.seq = seq;
            return this;
        }
    }
}
