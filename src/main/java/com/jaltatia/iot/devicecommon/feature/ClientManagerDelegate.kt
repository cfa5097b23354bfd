package com.jaltatia.iot.devicecommon.feature

import appcontext.AppContextHolder
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import factory.ManagerFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate returning one manager made when the delegate is created, not on each read.
 */
class ClientManagerDelegate : ReadOnlyProperty<Any, TPIoTClientManager> {
    private val manager: TPIoTClientManager =
        ManagerFactory.create(AppContextHolder.get(), TPIoTClientManager::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): TPIoTClientManager = manager
}
