/*
 * Converts between Celsius and Fahrenheit with one-decimal rounding and formats temperatures
 * without a trailing ".0". It also classifies devices: temperature and humidity support comes from
 * a device flag or a model alias check, T310 detection builds on that test, and controllers come
 * from a separate device flag.
 */
package app.temperature

import app.device.types.isAlternateFamilyAlias
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice

object TemperatureUtils {

    @JvmStatic
    fun toFahrenheit(tempC: Float): Float {
        // Scaling by 10 before rounding keeps one decimal: 21.3 C gives 70.34, then 703.4, which
        // rounds to 703 and yields 70.3 F.
        return Math.round((tempC * 1.8f + 32) * 10) / 10.0f
    }

    @JvmStatic
    fun toCelsius(tempF: Float): Float {
        return Math.round(((tempF - 32) / 1.8f) * 10) / 10.0f
    }

    @JvmStatic
    fun formatTemperature(temp: Float?): String {
        if (temp != null) {
            // This checks the truncated tenths digit: 21.0 gives "21", 21.04 also gives "21", and
            // 21.5 gives "21.5".
            val roundedTemp = (temp * 10).toInt() % 10
            return if (roundedTemp == 0) {
                "%d".format(temp.toInt())
            } else {
                "%.1f".format(temp)
            }
        }
        return ""
    }

    @JvmStatic
    fun isT310Device(baseDevice: BaseALIoTDevice?): Boolean {
        return supportsTempAndHumidity(baseDevice) && baseDevice?.deviceModel?.contains("T310") == true
    }

    @JvmStatic
    fun supportsTempAndHumidity(baseDevice: BaseALIoTDevice?): Boolean {
        // Null or any other device type gives false.
        if (baseDevice !is ALIoTDevice) {
            return false
        }
        val aLIoTDevice = baseDevice as ALIoTDevice
        return aLIoTDevice.isSupportTempAndHumidity || isTempHumidityModel(aLIoTDevice.deviceModel)
    }

    @JvmStatic
    fun isTempHumidityModel(deviceModel: String?): Boolean {
        return isAlternateFamilyAlias(deviceModel)
    }

    /** The remodelled radiator controllers (KE100, KE110) a hub serves. */
    @JvmStatic
    fun isTemperatureController(baseDevice: BaseALIoTDevice?): Boolean {
        return baseDevice?.isTapoRemodelKasaEnergy == true
    }
}
