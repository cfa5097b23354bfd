/*
 * Tracks a running timestamp from 90 kHz PTS values. unwrap extends each raw 33-bit tick count
 * past wraparound, converts it to microseconds and passes it to updateTimestamp, which accumulates
 * gaps below one second. getTotal adds base to that sum; reset forgets the last timestamp, while
 * rebase keeps it.
 */
package video.stream;

public class PtsClock {



    private long base;
    private long accumulated;
    private long last;

    public  PtsClock(long initialValue) {
        reset(initialValue);
    }

    private synchronized long updateTimestamp(long pts) {
        if (pts < 0) return -1;
        if (last > -1) {
            long delta = pts - last;
            // toMicros(90000) is 1,000,000, so a gap of a second or more resets the sum to 0.
            // Smaller gaps, negative ones included, are added.
            if (delta < toMicros(90000L)) {
                accumulated += delta;
            } else {
                accumulated = 0;
            }
        }
        last = pts;
        return pts;
    }

    public static long toMicros(long pts) {
        return pts * 1000000L/90000L;
    }

    public static long toTicks(long micros) {
        return micros * 90000L / 1000000L;
    }

    public synchronized long unwrap(long rawPts) {
        if (rawPts < 0) return -1;

        if (last > -1) {
            long lastTicks = toTicks(last);
            // Of two wrap counts, the one whose result lies nearer lastTicks wins, with ties going
            // to candidate. E.g. lastTicks 2^33-100 and raw 50 give quotient 1 and candidate
            // 2^33+50, which is 150 ticks away and so continues past the wrap.
            long cycle = (1L << 32) + lastTicks;
            long quotient = cycle / (1L << 33);

            long rawTicks = rawPts;
            rawPts = (quotient - 1L) * (1L << 33) + rawTicks;
            long candidate = quotient * (1L << 33) + rawTicks;

            if (Math.abs(rawPts - lastTicks) >= Math.abs(candidate - lastTicks)) {
                rawPts = candidate;
            }
        }

        return updateTimestamp(toMicros(rawPts));
    }


    public synchronized long getLastTimestamp() {
        return last;
    }

    public synchronized long getAccumulated() {
        return accumulated;
    }

    public synchronized long getTotal() {
        if (last > -1) return base + accumulated;
        return base;
    }

    public synchronized void reset(long initialValue) {
        base = initialValue;
        accumulated = 0;
        last = -1;
    }

    public synchronized void rebase(long newBase) {
        base = newBase;
        accumulated = 0;
    }
}
