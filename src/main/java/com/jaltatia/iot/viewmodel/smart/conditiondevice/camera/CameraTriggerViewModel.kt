/*
 * Asks for a camera's device model, for trigger conditions, when no service list is known for it.
 * Results go to an Event2<Int> LiveData through makeSingleTransformer. Callers observe getLiveData
 * and call subscribeIfOnline, and onCleared disposes any request still pending.
 */
package com.jaltatia.iot.viewmodel.smart.conditiondevice.camera

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import event.Event2
import app.belvilor.makeSingleTransformer
import app.util5.CameraManagerFacade
import com.jaltatia.iot.viewmodel.smart.conditiondevice.DeviceTriggerBaseViewModel
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import io.reactivex.disposables.CompositeDisposable

class CameraTriggerViewModel(
    application: Application,
    baseDeviceContext: TPBaseDeviceContext<*>
) : DeviceTriggerBaseViewModel(application, baseDeviceContext) {

    private val deviceIdMd5: String = baseDeviceContext.deviceIdMD5

    private val liveData: MutableLiveData<Event2<Int>> = MutableLiveData()

    private val disposables = CompositeDisposable()

    /**
     * This returns the mutable instance itself, not a read-only view of it.
     */
    fun getLiveData(): MutableLiveData<Event2<Int>> {
        return liveData
    }

    // Requests the device model for online non-Kasa devices that have no service list yet.
    @SuppressLint("CheckResult")
    fun subscribeIfOnline() {
        val ioTDevice = getBaseDeviceContext().ioTDevice
        // A null ioTDevice does not return early here, because only a device known to be Kasa
        // exits.
        if (ioTDevice != null && ioTDevice.isKasa()) {
            return
        }
        // If a service list is already present for this id, no request is made.
        if (CameraManagerFacade.getServiceList(deviceIdMd5) == null) {
            // Online state is read from the device that TPIoTClientManager holds, not from the
            // context. If no device is found for the id, nothing is requested.
            val baseDevice = TPIoTClientManager.getDevice(deviceIdMd5)
            if (baseDevice != null && baseDevice.isOnline) {
                // The subscription is kept so it is disposed when this view model is cleared.
                disposables.add(CameraManagerFacade.getDeviceModel(deviceIdMd5)
                    .compose(makeSingleTransformer<Any>(liveData))
                    .subscribe())
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
