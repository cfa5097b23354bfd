/*
 * Marks a range of a strip by start and end index, with the play settings the range begins in. It
 * is built through the builder, which returns its single instance, or changed later through
 * setters.
 */
package com.midetec.lorletec.model;

/**
 * Part of a strip, from start to end index inclusive, with the settings it starts in.
 */
public class Segment {

    /**
     * Boxed Integers, so start and end may be null; nothing here checks their order, so start 10
     * with end 4 is accepted.
     */
    private Integer start;
    private Integer end;
    private LightingEffectSettings initialState;

    public static Builder builder() {
        return new Builder();
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public LightingEffectSettings getInitialState() {
        return initialState;
    }

    public void setInitialState(LightingEffectSettings initialState) {
        this.initialState = initialState;
    }

    public static final class Builder {

        private final Segment segment = new Segment();

        private Builder() {
        }

        public Segment build() {
            return segment;
        }

        public Builder start(Integer start) {
            segment.start = start;
            return this;
        }

        public Builder end(Integer end) {
            segment.end = end;
            return this;
        }

        public Builder initialState(LightingEffectSettings initialState) {
            segment.initialState = initialState;
            return this;
        }
    }
}
