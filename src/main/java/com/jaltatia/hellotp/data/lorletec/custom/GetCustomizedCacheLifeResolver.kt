/*
 * Returns the cache result given at construction, unchanged, on every call.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import result.CacheResult

class GetCustomizedCacheLifeResolver(
    private val value: CacheResult?
) {
    suspend operator fun invoke(): CacheResult? {
        return value
    }
}
