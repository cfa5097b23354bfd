package iq

/**
 * Keyed cache whose entries can be removed one by one or read all at once.
 */
interface CacheBase {

    fun remove(key: String)

    fun getAll(): List<Any?>
}
