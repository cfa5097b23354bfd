/*
 * Holds two optional long bounds for an attribute: a LocalDBLongRange under absolute and a
 * LocalDBLongRangeLimit under range. Both start null and are only stored and returned.
 */
package com.midetec.db.android.model.lorletec.attributes;

public class LocalDBLongAttributeLimits {
    private LocalDBLongRange absolute;
    private LocalDBLongRangeLimit range;

    public LocalDBLongRange getAbsolute() {
        return absolute;
    }

    public LocalDBLongRangeLimit getRange() {
        return range;
    }

    public void setAbsolute(LocalDBLongRange absolute) {
        this.absolute = absolute;
    }

    public void setRange(LocalDBLongRangeLimit range) {
        this.range = range;
    }
}
