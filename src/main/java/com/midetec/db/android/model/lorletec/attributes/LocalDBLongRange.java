package com.midetec.db.android.model.lorletec.attributes;

/**
 * Stored long range; either bound may be null.
 */
public class LocalDBLongRange {
    private Long from;
    private Long to;

    public Long getFrom() {
        return from;
    }

    public Long getTo() {
        return to;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public void setTo(Long to) {
        this.to = to;
    }
}
