/*
 * Describes a segment by Integer start and end bounds plus an initial LightingEffectSettings. A
 * segment is built either through setters or through the chained SegmentBuilder, which copies its
 * three values into a new Segment on build.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model;

import com.midetec.lorletec.model.LightingEffectSettings;

public class Segment {
    private Integer end;
    private LightingEffectSettings initialState;
    private Integer start;

    public static SegmentBuilder builder() {
        return new SegmentBuilder();
    }

    public Integer getEnd() {
        return this.end;
    }

    public LightingEffectSettings getInitialState() {
        return this.initialState;
    }

    public Integer getStart() {
        return this.start;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    /**
     * Stores the given reference as it is, without making a copy here.
     */
    public void setInitialState(LightingEffectSettings lightingEffectSettings) {
        this.initialState = lightingEffectSettings;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public static final class SegmentBuilder {
        private Integer end;
        private LightingEffectSettings initialState;
        private Integer start;

        /**
         * Only builder() on the enclosing class can create one.
         */
        private SegmentBuilder() {
        }

        /**
         * Nothing checks that start is below end or that either bound is set, so unset values come
         * through as null.
         */
        public Segment build() {
            Segment segment = new Segment();
            segment.setStart(this.start);
            segment.setEnd(this.end);
            segment.setInitialState(this.initialState);
            return segment;
        }

        /**
         * Chained setters return the same builder, for example
         * builder().start(0).end(9).initialState(s).build().
         */
        public SegmentBuilder end(Integer end) {
            this.end = end;
            return this;
        }

        public SegmentBuilder initialState(LightingEffectSettings lightingEffectSettings) {
            this.initialState = lightingEffectSettings;
            return this;
        }

        public SegmentBuilder start(Integer start) {
            this.start = start;
            return this;
        }
    }
}
