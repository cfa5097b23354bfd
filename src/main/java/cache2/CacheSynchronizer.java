/*
 * Wraps a cache using the library's synchronized-wrapper helper and casts the result back to
 * Cache.
 */
package cache2;

public abstract class CacheSynchronizer {
    public static Cache synchronize(Cache cache) {
        return (Cache) com.mchange.v1.lang.Synchronizer.createSynchronizedWrapper(cache);
    }
}
