package com.jaltatia.iot.kasadevices.common.feature

import android.app.Activity
import android.view.View
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedStatusKasaStyleActivity

/** The LED row of a settings page in the old style: shown for a device with an LED, it opens the device's LED status page. */
class KasaLedStatusFeature private constructor() {

    fun bindLed(activity: Activity, deviceIdMd5: String, ledItem: View) {
        ledItem.visibility = if (DeviceCapabilities.supportsLed(deviceIdMd5)) View.VISIBLE else View.GONE
        ledItem.setOnClickListener { TapoLedStatusKasaStyleActivity.start(activity, deviceIdMd5) }
    }

    companion object {
        @JvmStatic
        val instance = KasaLedStatusFeature()
    }
}
