/*
 * Rate-limits calls: the bucket holds up to capacity tokens, refilled continuously at capacity
 * tokens per period milliseconds, and each allowed isThrottled call spends one token. Time comes
 * from System.nanoTime converted to milliseconds, so it follows elapsed time, not the wall clock.
 */
package app.notify;

import java.util.concurrent.TimeUnit;

public class TokenBucket {
    private double capacity;
    private double period;
    /**
     * Runs before the constructor body, while capacity is still 0; the constructor then sets the
     * real starting count.
     */
    private double tokens = capacity;
    private long lastRefill = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);

    public TokenBucket(double capacity, double period) {
        this.capacity = capacity;
        this.period = period;
        tokens = capacity;
    }

    private void refill() {
        long now = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);

        // This local holds elapsed milliseconds and shadows the field; this.period is the refill
        // window.
        long period = now - lastRefill;
        lastRefill = now;

        // Example: capacity 5 and period 1000 give 0.005 tokens per ms, so 400 ms adds 2 tokens,
        // capped at 5.
        tokens += period * (capacity/this.period);
        if (tokens > capacity) tokens = capacity;
    }

    public void reset() {
        tokens = 0;
        lastRefill = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    public boolean isAvailable() {
        // Refills only when short of a whole token and never spends one.
        if (tokens < 1) refill();

        return !(tokens < 1);
    }

    public boolean isThrottled() {
        return isThrottled(false);
    }

    // Takes a token when one is left; returns true only when no token was left to take.
    public boolean isThrottled(boolean active) {
        refill();
        if (active) return false;
        else {
            if (tokens < 1) return true;

            tokens -= 1;
        }

        return false;
    }

    public void setPeriod(double period) {
        this.period = period;
    }
}
