/*
 * Property delegate that fetches the account's TPIoTClientManager presenter once, when the
 * delegate is built, and returns that same instance on every read.
 */
package com.jaltatia.iot.devices.trv.viewmodel

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.login.presenter.PresenterProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ClientManagerDelegate(context: TPBaseDeviceContext<*>):
    ReadOnlyProperty<Any, TPIoTClientManager> {

    private val presenter = PresenterProvider.providePresenter(
        context.accountContext,
        TPIoTClientManager::class.java
    )

    override fun getValue(
        thisRef: Any, property: KProperty<*>
    ): TPIoTClientManager {
        // A presenter of any other type makes this cast throw ClassCastException.
        return presenter as TPIoTClientManager
    }
}
