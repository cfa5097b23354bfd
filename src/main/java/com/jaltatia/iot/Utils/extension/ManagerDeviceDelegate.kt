/*
 * Works like ContextDeviceDelegate but takes the TPIoTClientManager and the device MD5 id
 * directly, rather than deriving them from a device context. It feeds the manager's device list
 * into a private MediatorLiveData and posts the first device whose MD5 id matches on each list
 * update. It returns that same LiveData from every property read.
 */
package com.jaltatia.iot.Utils.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ManagerDeviceDelegate internal constructor(manager: TPIoTClientManager, deviceIdMD5: String) : ReadOnlyProperty<Any, LiveData<BaseALIoTDevice>> {
    private val liveData: MediatorLiveData<BaseALIoTDevice> = MediatorLiveData()

    companion object {
        @JvmStatic
        private fun findDeviceByMd5(deviceIdMD5: String, delegate: ManagerDeviceDelegate, aliIoTDevices: List<*>?) {
            if (aliIoTDevices != null) {
                // A list with no matching device posts nothing, so observers keep the last device
                // seen. A null list is ignored in the same way.
                val device: BaseALIoTDevice? = aliIoTDevices.firstOrNull { (it as BaseALIoTDevice).getDeviceIdMD5() == deviceIdMD5 } as? BaseALIoTDevice
                if (device != null) {
                    delegate.liveData.postValue(device)
                }
            }
        }
    }

    init {
        val data = manager.getDeviceListLiveData()
        // MediatorLiveData listens to the device list only while it has active observers itself,
        // so matching runs only while something observes the returned LiveData.
        liveData.addSource(data, FunctionObserver<Any?> { aliIoTDevices: Any? -> findDeviceByMd5(deviceIdMD5, this, aliIoTDevices as List<*>?) })
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): LiveData<BaseALIoTDevice> {
        return liveData
    }
}
