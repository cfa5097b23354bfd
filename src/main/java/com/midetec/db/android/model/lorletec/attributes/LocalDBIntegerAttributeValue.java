/*
 * Mutable holder for one integer attribute: a nullable Integer value, a LocalDBIntegerRange and a
 * LocalDBIntegerAttributeLimits. Each setter stores its argument as given, and nothing checks the
 * value against the range or limits.
 */
package com.midetec.db.android.model.lorletec.attributes;

public class LocalDBIntegerAttributeValue {
    private Integer absolute;
    private LocalDBIntegerAttributeLimits limits;
    private LocalDBIntegerRange range;

    public Integer getAbsolute() {
        return absolute;
    }

    public LocalDBIntegerAttributeLimits getLimits() {
        return limits;
    }

    public LocalDBIntegerRange getRange() {
        return range;
    }

    public void setAbsolute(Integer absolute) {
        this.absolute = absolute;
    }

    public void setLimits(LocalDBIntegerAttributeLimits limits) {
        this.limits = limits;
    }

    public void setRange(LocalDBIntegerRange range) {
        this.range = range;
    }
}
