/*
 * Carries a batch of events with a level, a sequence number, a count, an enabled flag and a
 * timestamp; with no setters, values are fixed at construction.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class EventBatch {
    private int level;
    private int sequence;
    private int count;
    private List items;
    private boolean enabled;
    private long timestamp;

    /**
     * Empty batch: a new list, the flag false, and every number 0.
     */
    public EventBatch() {
        this.items = new ArrayList();
        this.enabled = false;
        this.sequence = 0;
        this.count = 0;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getLevel() {
        return this.level;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this batch.
     */
    public List getItems() {
        return this.items;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The events list is stored by reference, not copied.
     */
    public EventBatch(List events, boolean enabled, int seq, int count, int level, long timestamp) {
        this.items = events;
        this.enabled = enabled;
        this.sequence = seq;
        this.count = count;
        this.level = level;
        this.timestamp = timestamp;
    }
}
