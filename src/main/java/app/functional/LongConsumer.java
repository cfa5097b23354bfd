package app.functional;

/**
 * Accepts a primitive long without boxing.
 */
public interface LongConsumer {
    void accept(long value);
}
