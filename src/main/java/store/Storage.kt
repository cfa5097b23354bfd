package store

/** A key-value store that a cache reads and writes through. */
interface Storage {

    fun remove(key: String)

    fun getAll(): List<Any?>
}
