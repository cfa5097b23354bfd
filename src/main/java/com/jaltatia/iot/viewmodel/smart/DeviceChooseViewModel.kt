/*
 * Finds the thing model for a device picked in the smart flow. findThingModelForDevice uses the
 * device's type flags to choose which TPIoTClientManager lookup fetches its context.
 * resolveThingModelFromContext then reads the model from that context, or falls back to the
 * account's ThingCloudRepository. The repository comes from a property delegate that is built
 * together with the view model.
 */
package com.jaltatia.iot.viewmodel.smart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import cloud.CloudContext
import appcontext.AppContextHolder
import kotlin.properties.ReadOnlyProperty
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import kotlin.reflect.KProperty

class DeviceChooseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The delegate is created when the view model is constructed, so it captures the account
     * context current at that moment. It keeps that context for the view model's whole life, and a
     * later account switch does not reach this repository.
     */
    private val mThingCloudRepository:ThingCloudRepository by ThingCloudRepositoryDelegate(
        AppContextHolder.getCurrentAccountContext())

    // Hands out the cloud repository bound to the current account context.
    class ThingCloudRepositoryDelegate(cloudContext: CloudContext):ReadOnlyProperty<Any, ThingCloudRepository> {

        // The repository is fetched once, in the delegate's constructor, and every getValue call
        // returns that same instance.
        private val repository:ThingCloudRepository = PresenterProvider.providePresenter(cloudContext,ThingCloudRepository::class.java)
        override fun getValue(thisRef: Any, property: KProperty<*>): ThingCloudRepository {
            return repository
        }
    }
    /**
     * A null device gives null. The flags are tested in the order Kasa, camera, robot, so a device
     * with several flags set uses the first match. For example, a device where both isKasa and
     * isCamera are true goes to getKasaDeviceContext. Every lookup is keyed by deviceIdMD5.
     */
    fun findThingModelForDevice(device: BaseALIoTDevice?): ThingModel? {
        val baseALIoTDevice: BaseALIoTDevice? = device
        if (baseALIoTDevice == null) {
            return null
        }
        return if (baseALIoTDevice.isKasa) {
            val baseDeviceContext: TPBaseDeviceContext<*>? =
                TPIoTClientManager.getKasaDeviceContext(baseALIoTDevice.deviceIdMD5)
            resolveThingModelFromContext(
                baseDeviceContext
            )
        } else if (baseALIoTDevice.isCamera) {
            val baseDeviceContext2: TPBaseDeviceContext<*>? =
                TPIoTClientManager.getCameraDeviceContext(
                    baseALIoTDevice.deviceIdMD5
                )
            resolveThingModelFromContext(
                baseDeviceContext2
            )
        } else if (baseALIoTDevice.isRobot) {
            val baseDeviceContext3: TPBaseDeviceContext<*>? =
                TPIoTClientManager.getRobotDeviceContext(
                    baseALIoTDevice.deviceIdMD5
                )
            resolveThingModelFromContext(
                baseDeviceContext3
            )
        } else {
            // A device with none of the three flags set uses the generic context lookup.
            val baseDeviceContext4: TPBaseDeviceContext<*>? =
                TPIoTClientManager.getDeviceContext(
                    baseALIoTDevice.deviceIdMD5
                )
            resolveThingModelFromContext(
                baseDeviceContext4
            )
        }
    }

    // Prefers the model held by the context, else looks it up by id in the repository.
    private fun resolveThingModelFromContext(context: TPBaseDeviceContext<*>?): ThingModel? {
        // A null context makes both the model and the id null, so the method returns null without
        // querying the repository.
        val thingModel = context?.getThingModel()
        if (thingModel != null) {
            return thingModel
        }
        val thingModelId = context?.getThingModelId()
        return if (thingModelId != null) {
            mThingCloudRepository.getThingModel(thingModelId)
        } else null
    }

}
