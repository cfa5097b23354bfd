/*
 * Keeps string items in an in-memory LRU cache behind the CacheStore interface, passing each
 * operation straight to the wrapped cache.
 */
package app.cache2

import androidx.collection.LruCache
import cache.CacheStore

class MemoryCacheStore(private val cache: LruCache<String, String>) : CacheStore {

    constructor(size: Int) : this(LruCache<String, String>(size))

    override fun put(key: String, item: String) {
        cache.put(key, item)
    }

    override fun get(key: String): String? {
        return cache[key]
    }

    override fun remove(key: String) {
        cache.remove(key)
    }

    override fun clear() {
        cache.evictAll()
    }

    override fun getAll(): MutableList<String> {
        // Values come from a snapshot copy, so later cache changes don't alter the returned list.
        return cache.snapshot().values.toMutableList()
    }
}
