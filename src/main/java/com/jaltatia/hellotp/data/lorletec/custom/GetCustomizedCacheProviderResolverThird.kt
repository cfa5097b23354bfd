package com.jaltatia.hellotp.data.lorletec.custom

import model.CacheResult

/**
 * Always yields null, so callers must handle the absent case.
 */
class GetCustomizedCacheProviderResolverThird {
    suspend operator fun invoke(): CacheResult? {
        return null
    }
}
