/*
 * A plain holder with paired getters and setters and no checks. Each field stays null until set,
 * and sortBy and orderBy are kept as free text.
 */
package com.midetec.db.android.model.lorletec;

import java.util.List;

/**
 * Stored colour sequence of a lighting effect: the colours and how they are ordered.
 */
public class LocalDBColorSequence {
    private String orderBy;
    /**
     * Kept by reference, so the list given to setSeq and the one returned by getSeq are the
     * caller's own instance, not a copy.
     */
    private List<LocalDBColorHSBAttributeValue> seq;
    private String sortBy;

    public String getOrderBy() {
        return orderBy;
    }

    public List<LocalDBColorHSBAttributeValue> getSeq() {
        return seq;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setSeq(List<LocalDBColorHSBAttributeValue> seq) {
        this.seq = seq;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
