/*
 * Gives a property a LiveData that follows one device in its account's device list. Construction
 * looks up the TPIoTClientManager for the context's account and adds that manager's device list as
 * the source of a private MediatorLiveData. Each list update is searched for the device whose MD5
 * id equals the context's. getValue returns that same MediatorLiveData on every read.
 */
package com.jaltatia.iot.Utils.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.login.presenter.PresenterProvider

class ContextDeviceDelegate internal constructor(context: TPBaseDeviceContext<*>) : ReadOnlyProperty<Any, LiveData<BaseALIoTDevice>> {

    private val liveData: MediatorLiveData<BaseALIoTDevice> = MediatorLiveData()

    companion object {
        @JvmStatic
        private fun findDeviceByMd5(tpBaseDeviceContext: TPBaseDeviceContext<*>, delegate: ContextDeviceDelegate, aliIoTDevices: List<*>?) {
            if (aliIoTDevices != null) {
                // Every element is cast to BaseALIoTDevice, so the list must hold only devices. If
                // no device matches, nothing is posted and observers keep the previous device.
                val device: BaseALIoTDevice? = aliIoTDevices.firstOrNull { (it as BaseALIoTDevice).getDeviceIdMD5() == tpBaseDeviceContext.deviceIdMD5 } as? BaseALIoTDevice
                if (device != null) {
                    // postValue hands the value to the main thread, so list updates may arrive on
                    // any thread, and quick successive posts can collapse into the latest one.
                    delegate.liveData.postValue(device)
                }
            }
        }

    }

    init {
        val manager = PresenterProvider.providePresenter(
                context.accountContext,
                TPIoTClientManager::class.java
        )
        val data = manager.getDeviceListLiveData()
        liveData.addSource(data, FunctionObserver<Any?> { aliIoTDevices: Any? -> findDeviceByMd5(context, this, aliIoTDevices as List<*>?) })
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): LiveData<BaseALIoTDevice> {
        return liveData
    }
}
