/*
 * Pairs two DoubleRange values, max and min, as an AbstractRangeLimit<Double>. Each setter is
 * overloaded: the DoubleRange form stores its argument directly, while the AbstractRange form
 * required by the parent casts first. The Builder gathers both ranges, and build() fills a fresh
 * instance through the setters.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.attributes;

import com.midetec.common.attributes.AbstractRange;
import com.midetec.common.attributes.AbstractRangeLimit;

public class DoubleRangeLimit extends AbstractRangeLimit<Double>{
    private DoubleRange max;
    private DoubleRange min;

    @Override
    public DoubleRange getMax() {
        return max;
    }


    @Override
    public DoubleRange getMin() {
        return min;
    }


    public void setMax(DoubleRange max) {
        this.max = max;
    }

    /**
     * Casts the generic range; null passes through, but any AbstractRange<Double> that is not a
     * DoubleRange throws ClassCastException.
     */
    @Override
    public void setMax(AbstractRange<Double> max) {
        this.max = (DoubleRange)max;
    }

    public void setMin(DoubleRange min) {
        this.min = min;
    }

    @Override
    public void setMin(AbstractRange<Double> min) {
        this.min = (DoubleRange)min;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private DoubleRange max;
        private DoubleRange min;

        private Builder() {
        }

        public DoubleRangeLimit build() {
            DoubleRangeLimit doubleRangeLimit = new DoubleRangeLimit();
            // max is declared as DoubleRange, so Java picks the setMax(DoubleRange) overload here
            // and no cast runs.
            doubleRangeLimit.setMax(max);
            doubleRangeLimit.setMin(min);
            return doubleRangeLimit;
        }

        public Builder max(DoubleRange val) {
            max = val;
            return this;
        }

        public Builder min(DoubleRange val) {
            min = val;
            return this;
        }
    }
}
