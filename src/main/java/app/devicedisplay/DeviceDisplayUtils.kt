/*
 * Formats an optional temperature for display and decides whether a device supports temperature
 * and humidity readings. A device qualifies through its own support flag or when its model passes
 * isAlternateFamilyAlias.
 */
package app.devicedisplay

import app.device.types.isAlternateFamilyAlias
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice

object DeviceDisplayUtils {

    fun formatTemperature(temperature: Float?): String {
        return if (temperature != null) {
            // The decimal is dropped when the tenths digit truncates to zero: 21.0 and 21.04 give
            // "21", while 21.5 gives "21.5". A null temperature gives an empty string.
            if ((temperature * 10).toInt() % 10 == 0) {
                String.format("%d", temperature.toInt())
            } else {
                String.format("%.1f", temperature)
            }
        } else {
            ""
        }
    }

    fun supportsTemperatureHumidity(device: BaseALIoTDevice?): Boolean {
        if (device is ALIoTDevice) {
            return device.isSupportTempAndHumidity || isSupportedModel(device.deviceModel)
        }
        return false
    }

    fun isSupportedModel(model: String?): Boolean {
        return isAlternateFamilyAlias(model)
    }

}
