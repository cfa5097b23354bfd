package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Always looks up TRVRepository, whatever T is. T must therefore be TRVRepository or one of its
 * supertypes, or the first read fails with ClassCastException.
 */
class TrvRepositoryDelegate<T : ThingRepositoryBase>(context: ThingContext) : ReadOnlyProperty<Any, T> {

    @Suppress("UNCHECKED_CAST")
    private val repo = RepositoryLookup.forThingDevice(context, TRVRepository::class.java) as T

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return repo
    }
}
