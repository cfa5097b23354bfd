/*
 * Lists customized effects under a given cache policy, passing null as listCustomized's second
 * argument.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import com.jaltatia.hellotp.util.cache.CachePolicy

internal suspend fun CustomizedEffectsRepositoryImpl.listCustomizedCompat(
    cachePolicyType: CachePolicy.Type
) = listCustomized(cachePolicyType, null)
