/*
 * Property delegate that looks up a device's PlugRepository once, when the delegate is created,
 * and returns that same instance on every read, ignoring which property or owner asks.
 */
package com.jaltatia.iot.viewmodel.iotplug

import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlugRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, PlugRepository> {
    private val repository: PlugRepository = RepositoryLookup.forThingDevice(context, PlugRepository::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): PlugRepository = repository
}
