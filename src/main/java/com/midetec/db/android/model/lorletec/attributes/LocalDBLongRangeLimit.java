/*
 * Pairs a max and a min LocalDBLongRange. Each setter stores its argument without comparing it to
 * the other field, and either may stay null.
 */
package com.midetec.db.android.model.lorletec.attributes;

public class LocalDBLongRangeLimit {
    private LocalDBLongRange max;
    private LocalDBLongRange min;

    public LocalDBLongRange getMax() {
        return max;
    }

    public LocalDBLongRange getMin() {
        return min;
    }

    public void setMax(LocalDBLongRange max) {
        this.max = max;
    }

    public void setMin(LocalDBLongRange min) {
        this.min = min;
    }
}
