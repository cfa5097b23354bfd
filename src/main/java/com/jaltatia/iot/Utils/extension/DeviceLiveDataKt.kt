/*
 * Factory functions that return ReadOnlyProperty delegates, so a property can be declared with by
 * and one of these calls.
 */
package com.jaltatia.iot.Utils.extension

import androidx.lifecycle.LiveData
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Each call builds a new ContextDeviceDelegate with its own MediatorLiveData and its own
 * subscription to the device list.
 */
fun TPBaseDeviceContext<*>.deviceLiveDataFromContext(): ReadOnlyProperty<Any, LiveData<BaseALIoTDevice>> {
    return ContextDeviceDelegate(this)
}

fun TPIoTClientManager.deviceLiveDataFromManager(deviceIdMD5: String): ReadOnlyProperty<Any, LiveData<BaseALIoTDevice>> {
    return ManagerDeviceDelegate(this, deviceIdMD5)
}

/**
 * The repository is looked up once, when this delegate object is created. Every later read returns
 * that same instance.
 */
fun ThingContext.proxyRepositoryDelegate(): ReadOnlyProperty<Any, IoTComponentProxyRepository> {
    return object : ReadOnlyProperty<Any, IoTComponentProxyRepository> {
        private val proxyRepository = RepositoryLookup.forThingDevice(this@proxyRepositoryDelegate, IoTComponentProxyRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): IoTComponentProxyRepository {
            return proxyRepository
        }

    }
}
