/*
 * Keeps pending sequence entries ordered by sequence number and finds those whose wait has passed
 * a timeout scaled by each entry's retry count.
 */
package app.timing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import sampling.Clock;

/**
 * 排行队列，用于丢失的数据包排序与请求
 *
 */
public class PendingQueue {

    private final PriorityBlockingQueue<SequenceEntry> entries;

    public PendingQueue() {
        this.entries = new PriorityBlockingQueue<SequenceEntry>(32);
    }

    public List<Long> collectTimedOut(long timeoutMicros, boolean resendWhenExpired) {
        List<Long> expired = new ArrayList<Long>();
        SequenceEntry[] entriesArray = entries.toArray(new SequenceEntry[0]);
        Arrays.sort(entriesArray);
        for (SequenceEntry entry : entriesArray) {
            // An entry expires once its age exceeds retryCount times the timeout. With a timeout
            // of 100, a new entry (count 2) expires after more than 200, and after a refresh only
            // after more than 300 from the refresh.
            if (Clock.now() - entry.getTimestamp() > entry.getRetryCount() * timeoutMicros) {
                expired.add(entry.getSequence());
                if (resendWhenExpired) {
                    entry.refresh();
                }
            }
        }
        return expired;
    }

    public SequenceEntry peekFirst() {
        return entries.peek();
    }

    /**
     * Entries are equal by sequence alone, so a second entry with an existing sequence is dropped.
     */
    public void enqueue(SequenceEntry entry) {
        synchronized (entries) {
            if (!entries.contains(entry)) {
                entries.add(entry);
            }
        }
    }

    public void removeBySequence(long sequence) {
        // A throwaway entry with the same sequence finds the match; a sequence of 0 or less throws
        // from its constructor.
        this.entries.remove(new SequenceEntry(sequence));
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
