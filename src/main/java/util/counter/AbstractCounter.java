/*
 * Counts per key in a supplied map, storing each count as a Long and returning the count before
 * the increment.
 */
package util.counter;

import java.util.Map;

abstract class AbstractCounter implements Counter {

    Map counts;
    static final Long ONE = new Long(1L);

    AbstractCounter(Map counts) {
        this.counts = counts;
    }

    @Override
    public long increment(Object key) {
        Long count = (Long) this.counts.get(key);
        long previous;
        if (count == null) {
            count = ONE;
            previous = 0L;
        } else {
            // Sets previous inside the expression; e.g. a stored 4 returns 4 and stores 5.
            count = new Long(1L + (previous = count.longValue()));
        }

        this.counts.put(key, count);
        return previous;
    }
}
