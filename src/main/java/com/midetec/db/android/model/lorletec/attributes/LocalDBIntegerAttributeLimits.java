/*
 * Holds two optional integer bounds for an attribute: a LocalDBIntegerRange under absolute and a
 * LocalDBIntegerRangeLimit under range. Both start null and are only stored and returned.
 */
package com.midetec.db.android.model.lorletec.attributes;

public class LocalDBIntegerAttributeLimits {
    private LocalDBIntegerRange absolute;
    private LocalDBIntegerRangeLimit range;

    public LocalDBIntegerRange getAbsolute() {
        return absolute;
    }

    public LocalDBIntegerRangeLimit getRange() {
        return range;
    }

    public void setAbsolute(LocalDBIntegerRange absolute) {
        this.absolute = absolute;
    }

    public void setRange(LocalDBIntegerRangeLimit range) {
        this.range = range;
    }
}
