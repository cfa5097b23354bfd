/*
 * Serves a HomeRepository through a read-only property delegate.
 */
package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import com.jaltatia.libcommonapi.HomeRepository
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder

class HomeRepositoryDelegate : ReadOnlyProperty<Any, HomeRepository>{
    /**
     * Fetched once, when the delegate is constructed, using the app context; every property read
     * returns this same instance.
     */
    private val repository = PresenterProvider.providePresenter(
        AppContextHolder.getAppContext(),
        HomeRepository::class.java
    )

    override fun getValue(thisRef: Any, property: KProperty<*>): HomeRepository {
        return repository
    }
}
