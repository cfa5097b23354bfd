/*
 * Looks up the FirmwareManager presenter for the device's account once, when the delegate is
 * created, and every read of the delegated property returns that same instance cast to
 * FirmwareManager.
 */
package com.jaltatia.iot.devices.dorvidor.viewmodel

import kotlin.properties.ReadOnlyProperty
import app.login.presenter.PresenterProvider
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager
import kotlin.reflect.KProperty

class FirmwareManagerDelegate(context: TPBaseDeviceContext<*>) : ReadOnlyProperty<Any, FirmwareManager> {
    private val manager = PresenterProvider.providePresenter(context.accountContext, FirmwareManager::class.java)
    override operator fun getValue(thisRef: Any, property: KProperty<*>) =
        manager as FirmwareManager
}
