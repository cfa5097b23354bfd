package sampling;

/** Monotonic clock in microseconds, the time base of the packet samples and retry timeouts. */
public final class Clock {
    private Clock() {
    }

    public static long now() {
        return System.nanoTime() / 1000;
    }
}
