/*
 * Base view model for task devices, wrapping one device context. It reports whether the device is
 * online and whether its thing model declares a given property or service. The model is resolved
 * lazily on first access, from the context or else from the account's ThingCloudRepository. It is
 * logged, then reused for the view model's life, and subclasses read it through
 * getCachedThingModel.
 */
package com.jaltatia.iot.viewmodel.smart.taskdevice

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import cloud.CloudContext
import appcontext.AppContextHolder
import kotlin.properties.ReadOnlyProperty
import app.logging2.AppLog
import app.login.presenter.PresenterProvider
import app.support.GsonUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import kotlin.reflect.KProperty

open class DeviceControlBaseViewModel(
    application: Application,
    private val mBaseDeviceContext: TPBaseDeviceContext<*>
) : AndroidViewModel(application) {

    /**
     * As with the delegate below, the repository is fetched once, when the view model is
     * constructed, using the account context current then.
     */
    private val mThingCloudRepository: ThingCloudRepository by ThingCloudRepositoryDelegate(
        AppContextHolder.getCurrentAccountContext())

    /**
     * A null result is cached as well, so a model that becomes available later is not picked up.
     * Resolution runs at most once.
     */
    private val thingModel: Lazy<ThingModel?> = lazy {
        getThingModel()
    }

    // Prefers the model held by the context, else looks it up by id in the repository.
    private fun getThingModel(): ThingModel? {
        var thingModel = mBaseDeviceContext.thingModel
        if (thingModel == null) {
            val thingModelId = mBaseDeviceContext.thingModelId
            if (thingModelId != null) {
                thingModel = mThingCloudRepository.getThingModel(thingModelId)
            }
        }
        // The log is written even when the model is null, and it happens only on the first lazy
        // resolution.
        AppLog.logAlert(
            "Smart",
            "ThingModel Of [" + mBaseDeviceContext.ioTDevice?.deviceName + "]: " + GsonUtils.toJsonCustom(
                thingModel
            )
        )
        return thingModel
    }

    // Hands out the cloud repository bound to the current account context.
    class ThingCloudRepositoryDelegate(cloudContext: CloudContext): ReadOnlyProperty<Any, ThingCloudRepository> {

        private val repository: ThingCloudRepository = PresenterProvider.providePresenter(cloudContext,ThingCloudRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): ThingCloudRepository {
            return repository
        }
    }

    fun getBaseALIoTDevice(): BaseALIoTDevice? {
        return mBaseDeviceContext.ioTDevice
    }

    protected fun getCachedThingModel(): ThingModel? {
        return thingModel.value
    }

    fun isOnline(): Boolean {
        // A context with no device counts as offline.
        return mBaseDeviceContext.ioTDevice?.isOnline ?: false
    }

    fun hasThingProperty(propId: String?): Boolean {
        if (propId == null) return false
        // A null id returns false without resolving the model. Otherwise the first call here may
        // trigger the repository lookup, and a missing model also gives false.
        return getCachedThingModel()?.getThingProperty(propId) != null
    }

    fun hasThingService(serviceId: String?): Boolean {
        if (serviceId == null) return false
        return getCachedThingModel()?.getThingService(serviceId) != null
    }
}
