/*
 * Holds a Long from and to as an AbstractRange<Long>, stored exactly as given with no null or
 * ordering check. An instance comes from the public no-argument constructor, with both values
 * null, or from builder(), whose build() goes through the private constructor and the setters.
 */
package com.midetec.common.attributes;

public class LongRange extends AbstractRange<Long> {

    private Long from;
    private Long to;

    @Override
    public Long getFrom() {
        return from;
    }

    @Override
    public Long getTo() {
        return to;
    }

    @Override
    public void setFrom(Long from) {
        this.from = from;
    }

    @Override
    public void setTo(Long to) {
        this.to = to;
    }
    public static Builder builder() {
        return new Builder();
    }
    public static final class Builder {
        private Long from;
        private Long to;

        private Builder() {
        }

        public LongRange build() {
            return new LongRange(this);
        }

        public Builder from(Long val) {
            from = val;
            return this;
        }

        public Builder to(Long val) {
            to = val;
            return this;
        }
    }

    /**
     * Calls setFrom and then setTo; neither reads the other, so their order has no effect on the
     * result.
     */
    private LongRange(Builder builder) {
        setFrom(builder.from);
        setTo(builder.to);
    }

    public LongRange() {
    }
}
