/*
 * Exposes a common feature repository for Kotlin `by` delegation; the lookup happens once, from
 * the given device context, when the delegate is built.
 */
package com.jaltatia.iot.devices.wifiswitch.viewmodel

import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FeatureRepositoryDelegate(context: ThingContext): ReadOnlyProperty<Any, IoTCommonFeatureRepository> {
    /**
     * Because the lookup runs in the constructor, every read of the delegated property returns
     * this same instance.
     */
    private val repository = RepositoryLookup.forThingDevice(context, IoTCommonFeatureRepository::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): IoTCommonFeatureRepository {
        return repository as IoTCommonFeatureRepository
    }
}
