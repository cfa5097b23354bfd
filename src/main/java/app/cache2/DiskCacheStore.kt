package app.cache2

import cache.CacheStore
import com.midetec.common.utils.Utils
import com.bumptech.glide.disklrucache.DiskLruCache

class DiskCacheStore(private val cache: DiskLruCache) : CacheStore {

    override fun put(key: String, item: String) {
        // Entries are stored under the MD5 of the key, not the raw key.
        val hash = hashKey(key)
        // A null hash means nothing is written.
        hash?.let {
            val edit = cache.edit(it)
            try {
                edit.set(0, item)
                edit.commit()
            } finally {
                edit.abortUnlessCommitted()
            }
        }
    }

    override fun get(key: String): String? {
        val hash = hashKey(key)
        // A missing entry returns null.
        val value = cache.get(hash) ?: return null
        return readString(value) ?: return null
    }

    override fun remove(key: String) {
        val hash = hashKey(key)
        hash?.let { cache.remove(it) }
    }

    override fun clear() {
        // Shrinking the max size to zero and flushing evicts every entry, then the old limit is restored.
        val maxSize = cache.maxSize
        cache.maxSize = 0
        cache.flush()
        cache.maxSize = maxSize
    }

    override fun getAll(): MutableList<String> {
        val result = mutableListOf<String>()

        // Entries whose snapshot or value is null are skipped rather than added.
        // Each entry keeps its value 0 in a file named "<key>.0" in the cache directory.
        val keys = cache.directory.list()?.filter { it.endsWith(".0") }?.map { it.removeSuffix(".0") } ?: emptyList()
        for (key in keys) {
            val response = readString(cache.get(key))

            if (response != null) {
                result.add(response)
            }
        }

        return result
    }

    /**
     * Reads index 0 of the entry.
     */
    private fun readString(snapshot: DiskLruCache.Value?): String? {
        if (snapshot == null) return null

        return snapshot.getString(0)
    }

    private fun hashKey(key: String): String? = Utils.getMD5(key)
}
