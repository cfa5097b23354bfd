/*
 * Holds a camera's doorbell enabled flag for data binding; it reads the stored value by device MD5
 * once at construction and toggles it on request.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import app.common2.DeviceUtil

class DoorbellCallViewModel(application: Application, context: TPCameraDeviceContext) : AndroidViewModel(application) {

    private val doorbellEnabled = ObservableBoolean(false)
    private val deviceIdMD5 = context.deviceIdMD5

    init {
        doorbellEnabled.set(DeviceUtil.isDoorbellEnabled(deviceIdMD5))
    }

    fun getDoorbellEnabled(): ObservableBoolean {
        return doorbellEnabled
    }

    /**
     * Stores the flipped value through DeviceUtil before updating the observable, so the bound UI
     * changes only after the write call returns.
     */
    fun toggleDoorbell() {
        val newValue = !doorbellEnabled.get()
        DeviceUtil.setDoorbellEnabled(deviceIdMD5, newValue)
        doorbellEnabled.set(newValue)
    }

}
