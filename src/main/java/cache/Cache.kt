package cache

/**
 * Store of items of one type under string keys, read one by one or all at once.
 */
interface Cache<T> {
    fun remove(key: String)

    fun get(key: String): T?

    fun save(key: String, item: T)

    fun getAll(): List<T>
}
