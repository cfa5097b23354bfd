/*
 * Holds one time zone entry (name, offset text, description, DST flag and an index) and orders
 * entries by that index.
 */
package com.jaltatia.hellotp.model;

/**
 * Model representing a time zone.
 */
public class TimeZoneModel
        implements Comparable<TimeZoneModel> {

    private String timeZoneName;
    private boolean dst;
    private String offset;
    private String description;
    private int index;

    /**
     * Sorts in ascending index order: index 3 against 7 gives -4, so 3 comes first, and equal
     * indexes compare as 0.
     */
    @Override
    public int compareTo(TimeZoneModel another) {
        return index - another.getIndex();
    }

    public String getDespription() {
        return this.description;
    }

    public int getIndex() {
        return this.index;
    }

    public String getOffset() {
        return this.offset;
    }

    public String getTimeZoneName() {
        return this.timeZoneName;
    }

    public void setDespription(String description) {
        this.description = description;
    }

    public void setDst(boolean dst) {
        this.dst = dst;
    }

    /**
     * The index is the only field compareTo reads, so it alone decides the sort order.
     */
    public void setIndex(int i) {
        this.index = i;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }
}
