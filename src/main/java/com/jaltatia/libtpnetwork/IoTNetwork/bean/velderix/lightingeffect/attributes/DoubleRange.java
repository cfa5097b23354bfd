/*
 * Holds a pair of Double bounds, from and to, behind the AbstractRange<Double> getters and
 * setters. An instance comes from the public no-argument constructor or from the nested Builder,
 * and builder values pass through the same setters.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.attributes;

import com.midetec.common.attributes.AbstractRange;

public class DoubleRange extends AbstractRange<Double> {
    /**
     * Lower bound, stored as given: it may be null, and nothing checks that it is at most to.
     */
    private Double from;
    private Double to;

    @Override
    public Double getFrom() {
        return from;
    }

    @Override
    public Double getTo() {
        return to;
    }

    @Override
    public void setFrom(Double from) {
        this.from = from;
    }

    @Override
    public void setTo(Double to) {
        this.to = to;
    }
    /**
     * Collects from and to, and build() hands the builder to the private constructor, so each
     * build() gives a new range holding the builder's current values.
     */
    public static final class Builder {
        private Double from;
        private Double to;

        private Builder() {
        }

        public DoubleRange build() {
            return new DoubleRange(this);
        }

        public Builder from(Double val) {
            from = val;
            return this;
        }

        public Builder to(Double val) {
            to = val;
            return this;
        }
    }

    /**
     * Writes the builder values through setFrom and setTo rather than through direct field writes.
     */
    private DoubleRange(Builder builder) {
        setFrom(builder.from);
        setTo(builder.to);
    }

    public DoubleRange() {
    }
}
