package app.storage

/** A key-value store: values of one type kept under string keys. */
interface ActionCallback<T> {
    fun put(key: String, value: T)

    fun get(key: String): T

    fun remove(key: String)

    fun getAll(): List<T>
}
