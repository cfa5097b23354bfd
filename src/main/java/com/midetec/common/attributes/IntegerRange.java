/*
 * Holds an Integer from and to as an AbstractRange<Integer>. Values are stored as given, with no
 * null check and no check that from is at most to, so a from of 10 and a to of 5 are kept
 * unchanged.
 */
package com.midetec.common.attributes;

public class IntegerRange extends AbstractRange<Integer> {

    private Integer from;
    private Integer to;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Integer getFrom() {
        return from;
    }

    @Override
    public Integer getTo() {
        return to;
    }

    @Override
    public void setFrom(Integer from) {
        this.from = from;
    }

    @Override
    public void setTo(Integer to) {
        this.to = to;
    }

    public IntegerRange() {
    }

    /**
     * build() passes this builder to the private constructor, which copies both values through
     * setFrom and setTo.
     */
    public static final class Builder {
        private Integer from;
        private Integer to;

        private Builder() {
        }

        public IntegerRange build() {
            return new IntegerRange(this);
        }

        public Builder from(Integer val) {
            from = val;
            return this;
        }

        public Builder to(Integer val) {
            to = val;
            return this;
        }
    }

    private IntegerRange(Builder builder) {
        setFrom(builder.from);
        setTo(builder.to);
    }
}
