/*
 * Lets the screen change the sensor's temperature unit. setTemperatureUnit wraps the enum's value
 * in TemperatureUnitParams and returns the repository Completable for the caller to subscribe to.
 * The device LiveData comes from the context delegate, and the T315 flag is fixed at construction.
 */
package com.jaltatia.iot.devices.ths.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import io.reactivex.Completable
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params.TemperatureUnitParams
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

class TemperatureUnitsViewModel(
    application: Application,
    iotDeviceContext: ThingContext,
) : AndroidViewModel(application) {
    private val sensorRepository =
        RepositoryLookup.forThingDevice(iotDeviceContext, SensorRepository::class.java) as SensorRepository

    val alIoTDeviceLiveData: LiveData<BaseALIoTDevice> by iotDeviceContext.deviceLiveDataFromContext()

    /**
     * Computed once by a substring match on the model. A missing device gives false, and nothing
     * here updates the flag afterwards.
     */
    private val isT315Model =
        ObservableBoolean(iotDeviceContext.ioTDevice?.deviceModel.orEmpty().contains("T315"))


    fun setTemperatureUnit(unit: EnumTemperatureUnit): Completable {
        return sensorRepository.setTemperatureUnit(TemperatureUnitParams(unit.value))
    }

    fun getIsT315Model(): ObservableBoolean {
        return isT315Model
    }
}
