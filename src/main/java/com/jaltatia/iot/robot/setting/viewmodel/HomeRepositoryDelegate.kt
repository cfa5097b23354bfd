/*
 * Hands out one HomeRepository through property delegation: the instance is fetched from
 * PresenterProvider when the delegate is built, and getValue returns it for any receiver.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import appcontext.AppContextHolder
import com.jaltatia.libcommonapi.HomeRepository
import app.login.presenter.PresenterProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// 属性引用仓库对象
class HomeRepositoryDelegate : ReadOnlyProperty<Any, HomeRepository> {
    private val loginPresenter: HomeRepository = PresenterProvider.providePresenter(AppContextHolder.get(), HomeRepository::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): HomeRepository {
        return loginPresenter
    }
}
