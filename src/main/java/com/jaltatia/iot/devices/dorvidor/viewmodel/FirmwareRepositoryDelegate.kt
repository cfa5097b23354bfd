/*
 * Resolves the camera device's FirmwareRepository through RepositoryLookup once, at construction,
 * and stores it as a ThingRepositoryBase. Every read of the delegated property returns that stored
 * instance cast to FirmwareRepository, so no read repeats the lookup.
 */
package com.jaltatia.iot.devices.dorvidor.viewmodel

import kotlin.properties.ReadOnlyProperty
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.reflect.KProperty

class FirmwareRepositoryDelegate(deviceContext: TPCameraDeviceContext) : ReadOnlyProperty<Any, FirmwareRepository> {
    private val repository: ThingRepositoryBase = RepositoryLookup.forCameraDevice(deviceContext, FirmwareRepository::class.java)
    override operator fun getValue(thisRef: Any, property: KProperty<*>) =
        repository as FirmwareRepository
}
