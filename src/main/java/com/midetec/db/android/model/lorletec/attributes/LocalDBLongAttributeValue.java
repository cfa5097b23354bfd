/*
 * Mutable holder for one long attribute: a nullable Long value, a LocalDBLongRange and a
 * LocalDBLongAttributeLimits. Each setter stores its argument as given, and nothing checks the
 * value against the range or limits.
 */
package com.midetec.db.android.model.lorletec.attributes;

public class LocalDBLongAttributeValue {
    private Long absolute;
    private LocalDBLongAttributeLimits limits;
    private LocalDBLongRange range;

    public Long getAbsolute() {
        return absolute;
    }

    public LocalDBLongAttributeLimits getLimits() {
        return limits;
    }

    public LocalDBLongRange getRange() {
        return range;
    }

    public void setAbsolute(Long absolute) {
        this.absolute = absolute;
    }

    public void setLimits(LocalDBLongAttributeLimits limits) {
        this.limits = limits;
    }

    public void setRange(LocalDBLongRange range) {
        this.range = range;
    }
}
