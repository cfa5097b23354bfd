/*
 * Always yields null, supplying no effect list to its caller.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import com.midetec.lorletec.model.CustomizedEffect

class ListCustomizedCacheProviderResolverThird {
    suspend operator fun invoke(): List<CustomizedEffect>? {
        return null
    }
}
