package app.cache2

import cache.CacheStore
import com.midetec.common.utils.Utils
import u4.a_2

class DiskCacheStore(private val cache: a_2) : CacheStore {

    override fun put(key: String, item: String) {
        // Entries are stored under the MD5 of the key, not the raw key.
        val hash = hashKey(key)
        // A null hash means nothing is written.
        hash?.let {
            val edit = cache.t(it)
            edit.g(0, item)
            edit.e()
        }
    }

    override fun get(key: String): String? {
        val hash = hashKey(key)
        // A missing entry returns null.
        val value = cache.w(hash) ?: return null
        return readString(value) ?: return null
    }

    override fun remove(key: String) {
        val hash = hashKey(key)
        hash?.let { cache.I(it) }
    }

    override fun clear() {
        // Shrinking the max size to zero and flushing evicts every entry, then the old limit is restored.
        val maxSize = cache.x()
        cache.K(0)
        cache.flush()
        cache.K(maxSize)
    }

    override fun getAll(): MutableList<String> {
        val result = mutableListOf<String>()

        // Entries whose snapshot or value is null are skipped rather than added.
        for (snapshot in cache.M()) {
            val response = readString(snapshot)

            if (response != null) {
                result.add(response)
            }
        }

        return result
    }

    /**
     * Closes the snapshot after reading index 0, so each snapshot is read once here.
     */
    private fun readString(snapshot: a_2.f_2?): String? {
        if (snapshot == null) return null

        val value = snapshot.getString(0)
        snapshot.close()
        return value
    }

    private fun hashKey(key: String): String? = Utils.getMD5(key)
}
