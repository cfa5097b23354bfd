/*
 * Property delegate that looks up the ThingCloudRepository once, when the delegate is constructed,
 * and returns that same instance on every read, whatever the owning object.
 */
package com.jaltatia.iot.devicecommon.feature

import appcontext.AppContextHolder
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import app.login.presenter.PresenterProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ThingRepositoryDelegate : ReadOnlyProperty<Any, ThingCloudRepository> {
    private val repository: ThingCloudRepository =
        PresenterProvider.providePresenter(AppContextHolder.get(), ThingCloudRepository::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): ThingCloudRepository = repository
}
