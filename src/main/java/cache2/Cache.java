/*
 * Read-only cache keyed by object, plus a source that loads values and judges whether a cached
 * value is stale.
 */
package cache2;

public interface Cache {
    Object get(Object key);

    interface CacheSource {
        Object load(Object key);

        boolean isStale(Object key, Object cached);
    }
}
