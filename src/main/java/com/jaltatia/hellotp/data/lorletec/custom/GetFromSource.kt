/*
 * Passes the stored id straight to the repository's source call and returns its non-null cache
 * result.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import result.CacheResult

class GetFromSource(private val impl: CustomizedEffectsRepositoryImpl, private val id: String) {
    suspend operator fun invoke(): CacheResult {
        return impl.invokeGetCustomizedFromTapo(id)
    }
}
