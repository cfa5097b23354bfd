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
 *
 * T is not inferred from the constructor argument: give it as a type argument
 * (`by TrvRepositoryDelegate<TRVRepository>(context)`) or through the property's declared type
 * (`val repo: ThingRepositoryBase by TrvRepositoryDelegate(context)`).
 */
class TrvRepositoryDelegate<T : ThingRepositoryBase>(context: ThingContext) : ReadOnlyProperty<Any, T> {

    /**
     * The lookup runs once for the context given at construction; the property keeps returning
     * that TRV repository, typed as T.
     */
    @Suppress("UNCHECKED_CAST")
    private val repo = RepositoryLookup.forThingDevice(context, TRVRepository::class.java) as T

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return repo
    }
}
