/*
 * Property delegate that looks up the TPIoTClientManager once, when the delegate is constructed,
 * and returns that same instance on every read, whatever the owning object.
 */
package com.jaltatia.iot.devicecommon.feature

import appcontext.AppContextHolder
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.login.presenter.PresenterProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ClientManagerDelegate : ReadOnlyProperty<Any, TPIoTClientManager> {
    private val manager: TPIoTClientManager =
        PresenterProvider.providePresenter(AppContextHolder.get(), TPIoTClientManager::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): TPIoTClientManager = manager
}
