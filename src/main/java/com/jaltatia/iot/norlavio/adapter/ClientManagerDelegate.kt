package com.jaltatia.iot.norlavio.adapter

import cloud.CloudContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.login.presenter.PresenterProvider

// Creates the client manager for the given context once and hands out that instance.
class ClientManagerDelegate(cloudContext: CloudContext) : ReadOnlyProperty<Any, TPIoTClientManager> {

    /**
     * Built once per delegate instance, at construction, for the given context.
     */
    private val holder = PresenterProvider.providePresenter(cloudContext, TPIoTClientManager::class.java)

    /**
     * Ignores the owner and property, so every read through this delegate returns the same
     * manager.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): TPIoTClientManager {
        return holder
    }

}
