package com.jaltatia.iot.devices.dorvidor.viewmodel

import kotlin.properties.ReadOnlyProperty
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.reflect.KProperty

/**
 * Property delegate that looks up the setting repository for this device context once, when it is
 * created; each read casts that instance to DorviDorSettingRepository.
 */
class SettingRepositoryDelegate(context: TPCameraDeviceContext) : ReadOnlyProperty<Any, DorviDorSettingRepository> {

    private val repository = RepositoryLookup.forCameraDevice(context, DorviDorSettingRepository::class.java)
    override operator fun getValue(thisRef: Any, property: KProperty<*>) =
        repository as DorviDorSettingRepository
}
