package util.counter;

/**
 * Counts occurrences per key, starting at zero for unseen keys.
 */
public interface Counter {
    // Returns the count of the key before this call
    long increment(Object key);
}
