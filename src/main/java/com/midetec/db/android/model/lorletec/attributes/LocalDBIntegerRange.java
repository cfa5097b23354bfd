/*
 * No check orders the bounds, so from may be greater than to.
 */
package com.midetec.db.android.model.lorletec.attributes;

/**
 * Stored integer range; either bound may be null.
 */
public class LocalDBIntegerRange {
    /**
     * Boxed, so an unset bound stays null rather than zero.
     */
    private Integer from;
    private Integer to;

    public Integer getFrom() {
        return from;
    }

    public Integer getTo() {
        return to;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public void setTo(Integer to) {
        this.to = to;
    }
}
