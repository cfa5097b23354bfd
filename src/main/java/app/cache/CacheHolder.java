/*
 * Lazily builds one shared cache, an LruCache2 of capacity 400, on the first getInstance call.
 */
package app.cache;

public class CacheHolder {

    private static Cache instance;

    public static Cache getInstance() {
        if (instance == null) {
            synchronized (CacheHolder.class) {
                // Rechecked under the lock so two threads that both saw null create just one
                // cache.
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    private static Cache createInstance() {
        return new LruCache2(400);
    }
}
