/*
 * Holds a list of HSB colours plus order and sortBy strings. There are no setters, so values come
 * only from the builder, which writes into one instance and returns it from build.
 */
package com.midetec.lorletec.model;

import com.midetec.common.attributes.ColorHSBAttributeValue;

import java.util.List;

/**
 * The colours of a lighting effect, in the order they are shown.
 */
public class ColorSequence {

    private String order;
    /**
     * The list is kept as passed, so the caller's later edits show through getSeq.
     */
    private List<ColorHSBAttributeValue> seq;
    private String sortBy;

    public static Builder builder() {
        return new Builder();
    }

    public String getOrder() {
        return order;
    }

    public List<ColorHSBAttributeValue> getSeq() {
        return seq;
    }

    public String getSortBy() {
        return sortBy;
    }

    public static final class Builder {

        private final ColorSequence colorSequence = new ColorSequence();

        private Builder() {
        }

        /**
         * Returns the same object each time, so two calls give one shared instance.
         */
        public ColorSequence build() {
            return colorSequence;
        }

        public Builder order(String order) {
            colorSequence.order = order;
            return this;
        }

        public Builder seq(List<ColorHSBAttributeValue> seq) {
            colorSequence.seq = seq;
            return this;
        }

        public Builder sortBy(String sortBy) {
            colorSequence.sortBy = sortBy;
            return this;
        }
    }
}
