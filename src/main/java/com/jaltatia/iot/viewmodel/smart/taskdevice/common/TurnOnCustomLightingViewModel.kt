/*
 * Tells whether the bound device's thing model has a brightness property, evaluated once at
 * construction, so a custom lighting screen can decide whether to offer brightness.
 */
package com.jaltatia.iot.viewmodel.smart.taskdevice.common

import android.app.Application
import com.jaltatia.iot.viewmodel.smart.taskdevice.DeviceControlBaseViewModel
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext

class TurnOnCustomLightingViewModel(
    application: Application,
    baseDeviceContext: TPBaseDeviceContext<*>
) : DeviceControlBaseViewModel(application, baseDeviceContext) {

    private val brightnessSupported = hasThingProperty("brightness")

    fun isBrightnessSupported(): Boolean {
        return brightnessSupported
    }
}
