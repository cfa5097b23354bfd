package cache2;

/**
 * Hands out the value for a key, loading it from its source on a miss.
 */
public interface Memoizer {
    Object getOrLoad(Object key);
}
