/*
 * Holds a Long attribute as three parts: an absolute number, a LongRange and a
 * LongAttributeLimits, all exposed through AbstractNumberAttributeValue<Long>. setRange and
 * setLimits each come in two overloads: a typed one that stores its argument directly and a
 * generic parent one that casts. An instance comes from the public no-argument constructor, which
 * leaves every field null, or from builder(), whose build() sends the collected values through the
 * setters.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.attributes;

import com.midetec.common.attributes.AbstractNumberAttributeValue;
import com.midetec.common.attributes.AbstractNumberAttributeLimits;
import com.midetec.common.attributes.AbstractRange;
import com.midetec.common.attributes.LongRange;
import com.midetec.common.attributes.LongAttributeLimits;

public class LongAttributeValue extends  AbstractNumberAttributeValue<Long>  {
    private Long absolute;
    private LongRange range;
    private LongAttributeLimits limits;

    @Override
    public Long getAbsolute() {
        return absolute;
    }

    @Override
    public void setAbsolute(Long absolute) {
        this.absolute = absolute;
    }

    public void setRange(LongRange longRange) {
        this.range = longRange;
    }

    public LongAttributeValue(){}

    @Override
    public void setRange(AbstractRange<Long> range) {
        this.range = (LongRange) range;
    }

    @Override
    public void setLimits(AbstractNumberAttributeLimits<Long> limits) {
        this.limits = (LongAttributeLimits) limits;
    }

    /**
     * The return types narrow the parent's, so callers get LongAttributeLimits and LongRange
     * without casting.
     */
    @Override
    public LongAttributeLimits getLimits() {
        return limits;
    }

    @Override
    public LongRange getRange() {
        return range;
    }

    public void setLimits(LongAttributeLimits limits) {
        this.limits = limits;
    }

    public static final class Builder {
        private Long absolute;
        private LongRange range;
        private LongAttributeLimits limits;

        private Builder() {
        }

        public Builder absolute(Long val) {
            absolute = val;
            return this;
        }

        public LongAttributeValue build() {
            return new LongAttributeValue(this);
        }

        public Builder limits(LongAttributeLimits val) {
            limits = val;
            return this;
        }

        public Builder range(LongRange val) {
            range = val;
            return this;
        }
    }

    /**
     * The builder fields are declared as LongRange and LongAttributeLimits, so the typed overloads
     * are the ones called here.
     */
    private LongAttributeValue(Builder builder) {
        setAbsolute(builder.absolute);
        setRange(builder.range);
        setLimits(builder.limits);
    }

    public static Builder builder() {
        return new Builder();
    }
}
