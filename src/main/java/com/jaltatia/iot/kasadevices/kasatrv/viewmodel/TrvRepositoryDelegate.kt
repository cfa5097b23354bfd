package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class TrvRepositoryDelegate(context: ThingContext): ReadOnlyProperty<Any, ThingRepositoryBase>{
    /**
     * The lookup runs once for the context given at construction; the property keeps returning
     * that TRV repository, typed as the base class.
     */
    private val repository = RepositoryLookup.forThingDevice(context, TRVRepository::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): ThingRepositoryBase {
        return repository
    }
}
