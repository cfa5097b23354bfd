package store

/** The key-value store a cache reads and writes through: the cache store's base under the name the caches use. */
typealias Storage = iq.CacheBase
