/*
 * Reads the device model and specs from the context's device once, at construction; the model
 * becomes an empty string when there is no device, and specs becomes null.
 */
package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jaltatia.libtapoiotnetwork.ThingContext

class SensorIxvaFenViewModel(application: Application, iotDeviceContext: ThingContext) :
    AndroidViewModel(application) {
    private val deviceModel = iotDeviceContext.ioTDevice?.deviceModel.orEmpty()
    private val specs = iotDeviceContext.ioTDevice?.specs


    fun getDeviceModel() = deviceModel

    fun getSpecs() = specs
}
