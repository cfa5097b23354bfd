/*
 * Property delegate that resolves the TRV repository for a thing context through RepositoryLookup
 * once, at construction, so every read returns the same repository.
 */
package com.jaltatia.iot.devices.trv.viewmodel

import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class TRVRepositoryDelegate(
    context: ThingContext
):
    ReadOnlyProperty<Any, TRVRepository> {

    private val repository: ThingRepositoryBase =
        RepositoryLookup.forThingDevice(context, TRVRepository::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): TRVRepository {
        // The lookup yields the base type, so a result that is not a TRVRepository makes this cast
        // throw.
        return repository as TRVRepository
    }
}
