/*
 * Returns the repository source call's list of effects, possibly null, adding no caching of its
 * own.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import com.midetec.lorletec.model.CustomizedEffect

class GetListFromSource(private val impl: CustomizedEffectsRepositoryImpl) {
    suspend operator fun invoke(): List<CustomizedEffect>? {
        return impl.invokeListCustomizedFromTapo()
    }
}
