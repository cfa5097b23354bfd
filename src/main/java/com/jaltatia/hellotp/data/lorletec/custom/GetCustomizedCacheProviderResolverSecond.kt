/*
 * Hands back the cache result it was built with, unchanged, each call.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import result.CacheResult

class GetCustomizedCacheProviderResolverSecond(
    private val value: CacheResult?
) {
    suspend operator fun invoke(): CacheResult? {
        return value
    }
}
