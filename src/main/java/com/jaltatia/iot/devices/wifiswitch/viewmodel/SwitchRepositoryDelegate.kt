/*
 * Exposes the Wi-Fi switch repository for Kotlin `by` delegation, looking it up once from the
 * given device context when the delegate is built.
 */
package com.jaltatia.iot.devices.wifiswitch.viewmodel

import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SwitchRepositoryDelegate(context: ThingContext): ReadOnlyProperty<Any, WiFiSwitchRepository> {
    /**
     * Because the lookup runs in the constructor, every read of the delegated property returns
     * this same instance.
     */
    private val repository = RepositoryLookup.forThingDevice(context, WiFiSwitchRepository::class.java)
    override fun getValue(thisRef: Any, property: KProperty<*>): WiFiSwitchRepository {
        return repository as WiFiSwitchRepository
    }
}
