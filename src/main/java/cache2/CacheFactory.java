/*
 * Creates a HashMap-backed memoizer that loads its values through the given cache source.
 */
package cache2;

public final class CacheFactory {
    public static Memoizer create(Cache.CacheSource source) {
        return new MapMemoizer(source);
    }
}
