/*
 * Memoizes a cache source in a plain HashMap. getOrLoad returns the stored value unless it is
 * missing or the source calls it stale; in that case it reloads the value and stores the new
 * result.
 */
package cache2;

import com.mchange.v1.cachedstore.CachedStoreException;

import java.util.HashMap;
import java.util.Map;

class MapMemoizer implements Memoizer {
    Cache.CacheSource source;
    protected Map cache = new HashMap();

    public MapMemoizer(Cache.CacheSource source) {
        this.source = source;
    }

    public Object getOrLoad(Object key) {
        try {
            Object out = this.lookup(key);
            if (out == null || this.source.isStale(key, out)) {
                out = this.source.load(key);
                // Null results are never stored, so a key whose load returns null is reloaded on
                // every call.
                if (out != null) {
                    this.store(key, out);
                }
            }

            return out;
        } catch (Exception e) {
            // A CachedStoreException passes through unchanged, and any other exception is wrapped
            // in one, so this block only ever throws CachedStoreException.
            if (e instanceof CachedStoreException) {
                throw sneakyThrow(e);
            }
            e.printStackTrace();
            throw sneakyThrow(new CachedStoreException(e));
        }
    }

    public Object lookup(Object key) {
        return this.cache.get(key);
    }

    public void store(Object key, Object value) {
        this.cache.put(key, value);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so a checked exception escapes without being
        // declared. The RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
