/*
 * Records a missing sequence number for PendingQueue, with a retry count and the time it was last
 * requested. Ordering follows the sequence, and equality and hashing use only the sequence, so
 * entries match whatever their retry state.
 */
package app.timing;

import sampling.Clock;

/**
 * 数据包丢失重传需记录的数据体
 *
 */
public class SequenceEntry implements Comparable {
    private long retryCount;
    private final long sequence;
    private long timestamp;

    public SequenceEntry(long sequence) {
        // The count starts at 2, so the first expiry in PendingQueue comes after twice the base
        // timeout; a sequence of 0 or less is rejected.
        this.retryCount = 2;
        if (sequence <= 0) {
            throw new IllegalArgumentException("Got sequence number " + sequence);
        }
        this.sequence = sequence;
        this.timestamp = Clock.now();
    }

    public int compareSequence(SequenceEntry other) {
        return (int) (sequence - other.sequence);
    }

    /**
     * Raises the multiplier and restarts the timer. The sequence is unchanged, so the entry keeps
     * its place in a priority queue.
     */
    public void refresh() {
        this.retryCount++;
        this.timestamp = Clock.now();
    }

    @Override
    public int compareTo(Object another) {
        // Any argument that is not a SequenceEntry throws ClassCastException here.
        SequenceEntry other = (SequenceEntry) another;
        return compareSequence(other);
    }

    public long getRetryCount() {
        return retryCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        SequenceEntry that = (SequenceEntry) o;
        return this.sequence == that.sequence;
    }

    public long getSequence() {
        return sequence;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Like equals, the hash looks only at the sequence.
        result = 31 * result + (int) (sequence ^ (sequence >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A new entry with sequence 7 prints as 7[k=2,time=...], with the Clock.now() value after
        // time=.
        return sequence + "[k=" + retryCount + ",time=" + timestamp + "]";
    }
}
