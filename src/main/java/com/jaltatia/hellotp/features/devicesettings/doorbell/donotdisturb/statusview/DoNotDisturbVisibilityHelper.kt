/*
 * Decides whether a device supports the do-not-disturb setting. It reduces the device context to a
 * device type plus a normalized model and looks that pair up in a fixed set. The model comes from
 * model, or from deviceModel when model is empty. It is cut at the first dot and kept only if it
 * appears in supportedModels; otherwise the key is built with a null model.
 */
package com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb.statusview

import android.text.TextUtils
import com.jaltatia.hellotp.features.device.DeviceKey
import com.midetec.iot.devices.DeviceContext

object DoNotDisturbVisibilityHelper {

    private val supportedDevices =
        object : HashSet<DeviceKey>() {
            init {
                add(DeviceKey("IOT.IPCAMERA", "KD110"))
            }
        }

    private val supportedModels =
        object : HashSet<String>() {
            init {
                add("KD110")
            }
        }

    private fun normalizeModel(model: String): String? {
        if (TextUtils.isEmpty(model)) return null
        val container = stripDotSuffix(model)
        return if (!supportedModels.contains(container)) null else container
    }

    private fun toDeviceKey(context: DeviceContext): DeviceKey {
        val deviceType = context.deviceType
        // An empty model falls back to deviceModel, so both fields are never combined.
        val model =
            if (!TextUtils.isEmpty(context.model)) normalizeModel(context.model) else normalizeModel(context.deviceModel)

        return DeviceKey(deviceType, model)
    }

    /**
     * For example, "KD110.2" becomes "KD110". A model with no dot is returned unchanged.
     */
    private fun stripDotSuffix(model: String): String =
            if (model.contains(".")) model.split("[.]".toRegex()).toTypedArray()[0] else model

    fun isSupported(context: DeviceContext?): Boolean {
        // A missing context counts as unsupported rather than failing.
        if (context == null) return false
        return supportedDevices.contains(toDeviceKey(context))
    }
}
