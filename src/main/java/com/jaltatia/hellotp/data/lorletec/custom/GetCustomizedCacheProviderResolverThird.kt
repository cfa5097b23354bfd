/*
 * Always yields null; this resolver never supplies a cache result.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import result.CacheResult

class GetCustomizedCacheProviderResolverThird {
    suspend operator fun invoke(): CacheResult? {
        return null
    }
}
