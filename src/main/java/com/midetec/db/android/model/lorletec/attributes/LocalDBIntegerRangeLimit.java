/*
 * Pairs a max and a min LocalDBIntegerRange. Each setter stores its argument without comparing it
 * to the other field, and either may stay null.
 */
package com.midetec.db.android.model.lorletec.attributes;

public class LocalDBIntegerRangeLimit {
    private LocalDBIntegerRange max;
    private LocalDBIntegerRange min;

    public LocalDBIntegerRange getMax() {
        return max;
    }

    public LocalDBIntegerRange getMin() {
        return min;
    }

    public void setMax(LocalDBIntegerRange max) {
        this.max = max;
    }

    public void setMin(LocalDBIntegerRange min) {
        this.min = min;
    }
}
