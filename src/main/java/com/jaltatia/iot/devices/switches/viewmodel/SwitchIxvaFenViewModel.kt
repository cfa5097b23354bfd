/*
 * Exposes the model name of the device in the given context, falling back to an empty string when
 * the context holds no device.
 */
package com.jaltatia.iot.devices.switches.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jaltatia.libtapoiotnetwork.ThingContext

class SwitchIxvaFenViewModel(application: Application,
                                  iotDeviceContext: ThingContext) : AndroidViewModel(application) {

    val deviceModel = iotDeviceContext.ioTDevice?.deviceModel ?: ""
}
