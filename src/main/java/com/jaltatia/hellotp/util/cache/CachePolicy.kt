package com.jaltatia.hellotp.util.cache

sealed class CachePolicy {
    data class EvictProvider(
        val fromSource: Boolean = true,
        val useFallback: Boolean = false
    ) : CachePolicy()


    /**
     * Type defines a strategy that affects how caching is done with data.
     *
     * * CacheOnly : Always returns cached data only.
     * * NetworkFirst : Returns network values first, failing that it returns the cache value, if present.
     * * CacheFirst : Returns cached values first.  If not present, attempts to retrieve network data.
     * * Network Only : Always returns network values.
     */
    enum class Type {
        /**
         * Each constant maps to one pair of EvictProvider flags in toPolicy below.
         */
        NETWORK_ONLY, NETWORK_FIRST, CACHE_ONLY, CACHE_FIRST;

        /**
         * Both flag pairs are covered: fromSource picks the network side first, useFallback allows
         * the other side when the first yields nothing.
         */
        fun toPolicy(): CachePolicy {
            return when (this) {
                NETWORK_ONLY -> EvictProvider(true, false)
                NETWORK_FIRST -> EvictProvider(true, true)
                CACHE_ONLY -> EvictProvider(false, false)
                CACHE_FIRST -> EvictProvider(false, true)
            }
        }
    }
}
