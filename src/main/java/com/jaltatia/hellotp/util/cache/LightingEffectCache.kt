/*
 * Keeps a local store of customized lighting effects in line with an incoming effect list and
 * converts between stored records and CustomizedEffect for single entries. A put under the listing
 * key runs a sync that saves effects that are new or carry a later updatedOn. The sync then
 * removes stored effects missing from the list unless the listener's removeEffect returns true for
 * them. A get under the listing key returns every stored effect; any other key returns that effect
 * either bare or wrapped in Success, depending on the requested type.
 */
package com.jaltatia.hellotp.util.cache

import com.jaltatia.hellotp.data.lorletec.custom.toCustomizedEffect
import com.jaltatia.hellotp.data.lorletec.custom.toLocalDBCustomizedEffect
import com.midetec.db.android.model.lorletec.LocalDBCustomizedLightingEffect
import com.midetec.lorletec.model.CustomizedEffect
import app.lighting.LightingEffectList
import result.CacheResult
import result.Success
import com.jaltatia.hellotp.data.lorletec.custom.CustomizedEffectDaoCache

class LightingEffectCache(override val storage: CustomizedEffectDaoCache) : Cache {

    var listener: LightingEffectList? = null

    /**
     * A null list gives an empty map; if ids repeat, the later entry wins.
     */
    private fun toMap(list: List<LocalDBCustomizedLightingEffect>?) =
        list?.map { it.id to it }?.toMap() ?: mutableMapOf()

    private fun isLinked(effect: LocalDBCustomizedLightingEffect): Boolean {
        return listener?.removeEffect(effect.toCustomizedEffect()) == true
    }

    private fun syncEffects(list: List<CustomizedEffect>) {
        // The snapshot is taken before any saves, so the removal pass below only judges effects
        // that were stored before this sync.
        val localMap = toMap(storage.getAll())

        val cloudIdList = mutableListOf<String>()
        list.forEach { effect ->
            val update = localMap.containsKey(effect.id)
            val localEffect = effect.toLocalDBCustomizedEffect()
            if (update) {
                if (isNewer(localMap[effect.id], localEffect)) {
                    storage.save(localEffect.id, localEffect)
                }
            } else {
                storage.save(localEffect.id, localEffect)
            }
            cloudIdList.add(effect.id)
        }

        // remove local effects that are no longer in the cloud, unless they are still in use
        localMap.values.forEach {
            // With no listener, isLinked is false, so any effect whose id is absent from the
            // incoming list is removed.
            if (!(cloudIdList.contains(it.id) || isLinked(it))) {
                storage.remove(it.id)
            }
        }
    }

    /**
     * A missing timestamp on either side counts as newer; equal timestamps, such as 100 and 100,
     * give false and skip the save.
     */
    private fun isNewer(origin: LocalDBCustomizedLightingEffect?, effect: LocalDBCustomizedLightingEffect): Boolean {
        val oldTS =  origin?.updatedOn
        val newTS =  effect.updatedOn

        if (oldTS != null && newTS != null) {
            return (newTS > oldTS)
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun put(key: String, value: Any?) {
        when {
            key == Cache.CacheKeys.listingKey -> {
                putList(value)
            }
            value is CustomizedEffect -> {
                storage.save(key, value.toLocalDBCustomizedEffect())
            }
            // A CacheResult is saved only through its onSuccess callback; values of any other type
            // are ignored.
            value is CacheResult -> {
                value.onSuccess<CustomizedEffect> {
                    storage.save(key, it.toLocalDBCustomizedEffect())
                }
            }
        }
    }

    override fun get(key: String, type: Class<*>): Any? {
        return when {
            key == Cache.CacheKeys.listingKey -> {
                getAllEffects()
            }
            else -> {
                val localDBCustomizedLightingEffect = storage.get(key)
                val result = localDBCustomizedLightingEffect?.let { localDBCustomizedLightingEffect.toCustomizedEffect() }

                // A type other than these two gives null even when the key is stored.
                when(type) {
                    CustomizedEffect::class.java -> result
                    CacheResult::class.java -> result?.let {
                        Success(result)
                    }
                    else -> null
                }
            }
        }
    }

    fun getAllEffects(): List<CustomizedEffect> {
        val all = storage.getAll()

        return mutableListOf<CustomizedEffect>().also {
            all?.forEach { localDBCustomizedLightingEffect ->
                it.add(localDBCustomizedLightingEffect.toCustomizedEffect())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putList(value: Any?) {
        // A null or non-list value makes this cast throw.
        syncEffects(value as List<CustomizedEffect>)
    }
}
