package iq

/** Base of the app's key-value caches: a stored value is removed by its key, and all stored values can be listed. */
interface CacheBase {
    fun remove(key: String)

    fun getAll(): List<Any?>
}
