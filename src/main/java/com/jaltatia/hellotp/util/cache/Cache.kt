package com.jaltatia.hellotp.util.cache

import store.Storage

interface Cache {

    companion object CacheKeys {
        /**
         * Prefixes every key with the simple name, giving "Cache_KEY_LISTING_ITEMS".
         */
        private val className: String = Cache::class.java.simpleName

        val listingKey: String = "${className}_KEY_LISTING_ITEMS"
    }

    /**
     * The underlying storage that concrete implementations read from and write to.
     */
    val storage: Storage

    /**
     * Default removal goes straight to storage; implementations may override it.
     */
    fun remove(key: String) {
        storage.remove(key)
    }

    fun put(key: String, value: Any?)

    /**
     * The type argument tells the implementation which shape to return for the stored value.
     */
    fun get(key: String, type: Class<*>): Any?
}
