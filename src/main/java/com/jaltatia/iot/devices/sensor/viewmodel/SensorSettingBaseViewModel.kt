/*
 * Base for sensor setting screens: it looks up the device's SensorRepository and exposes it to
 * subclasses, along with the device and a firmware-transfer check. The delegate resolves the
 * repository in its own constructor and returns that same instance on every read. Property order
 * matters here, because firmwareState reads mSensorRepository while the object is still being
 * built, after repositoryDelegate has been assigned.
 */
package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.devicefeature.firmware.errorstatus.isFirmwareTransferFailed
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class SensorSettingBaseViewModel(application: Application, iotDeviceContext: ThingContext) :
    AndroidViewModel(application) {

    private val repositoryDelegate: ReadOnlyProperty<Any, SensorRepository> =
        SensorRepositoryDelegate(iotDeviceContext)
    /**
     * Null when the context holds no device.
     */
    val baseALIoTDevice: BaseALIoTDevice? = iotDeviceContext.ioTDevice

    protected val mSensorRepository: SensorRepository by repositoryDelegate

    /**
     * The cast is checked at runtime only against MutableLiveData, so construction throws if the
     * repository hands back a read-only LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    private val firmwareState: MutableLiveData<FirmwareDownloadState> =
        mSensorRepository.firmwareDownloadLiveData as MutableLiveData<FirmwareDownloadState>

    /**
     * The transfer-failed flag of the current firmware state, read fresh on each access.
     */
    val hasFirmwareTransferFailed: Boolean
        get() = isFirmwareTransferFailed(firmwareState.value)

    class SensorRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, SensorRepository> {
        private val thingRepository: SensorRepository =
            RepositoryLookup.forThingDevice(context, SensorRepository::class.java)

        // Ignores thisRef and property, so every owner and property gets the repository resolved
        // at construction.
        override operator fun getValue(thisRef: Any, property: KProperty<*>): SensorRepository = thingRepository
    }
}
