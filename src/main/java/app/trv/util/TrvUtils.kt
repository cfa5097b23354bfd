package app.trv.util

import android.content.Context
import android.text.format.DateFormat
import androidx.fragment.app.FragmentManager
import app.support.GsonUtils
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.devices.trv.view.TRVReplaceBatteryFragment
import com.jaltatia.iot.devices.trv.view.TRVRestartGuideFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType

object TrvUtils {
    private val E100_HARDWARE_VERSIONS = listOf("E100")
    private val KE110_HARDWARE_VERSIONS = listOf("KE110")

    @JvmStatic
    fun getDefaultAvatar(type: EnumSubGCommonAvatarType?) = type.resolveAvatarRes(3)

    /**
     * Copies the device through a JSON round trip.
     */
    @JvmStatic
    fun IoTSubDevice?.deepCopy(): IoTSubDevice? {
        if (this == null) return null
        // The JSON round trip yields an object that shares no references with the source.
        // fromJsonSafe's result is returned as is, so it may be null.
        return GsonUtils.fromJsonSafe(GsonUtils.toJson2(this), IoTSubDevice::class.java)
    }

    @JvmStatic
    fun formatTemperature(value: Float, enumUnit: EnumTemperatureUnit): String {
        val tempInt = value.toInt()
        // Only exact whole numbers drop the decimal: 21.0 gives "21", 21.5 gives "21.5". 21.04 is
        // not whole, so it prints as "21.0". String.format uses the default locale, so the decimal
        // separator can be a comma.
        return if (tempInt.toFloat() == value) {
            val formattedTemp = String.format("%d", tempInt)
            "$formattedTemp${enumUnit.unitText}"
        } else {
            val formattedTemp = String.format("%.1f", value)
            "$formattedTemp${enumUnit.unitText}"
        }
    }

    @JvmStatic
    fun formatTemperature(value: Float, temperatureUnitCode: String?) =
        formatTemperature(value, EnumTemperatureUnit.fromValue(temperatureUnitCode))

    /**
     * Formats temperature as an integer string (no decimals).
     */
    @JvmStatic
    fun formatIntTemperature(value: Int, enumUnit: EnumTemperatureUnit): String =
        String.format("%d%s", value, enumUnit.unitText)

    @JvmStatic
    fun formatIntTemperature(value: Int, temperatureUnitCode: String?): String =
        formatIntTemperature(value, EnumTemperatureUnit.fromValue(temperatureUnitCode))

    /**
     * Formats empty temperature string (placeholder) based on unit.
     * Returns "--" with unit suffix based on EnumTemperatureUnit.
     *
     * @param enumUnit The temperature unit
     * @return Placeholder string with unit suffix
     */
    @JvmStatic
    fun formatEmptyTemperature(enumUnit: EnumTemperatureUnit): String {
        val placeHolder = "--"
        return String.format("%s%s", placeHolder, enumUnit.unitText)
    }

    /**
     * Restart guide fragment for TRV devices.
     */
    @JvmStatic
    fun createRestartGuideFragment(): BaseRestartGuideFragment<*> = TRVRestartGuideFragment()

    /**
     * Shows the TRV restart guide.
     *
     * @param supportFragmentManager the Fragment manager.
     */
    fun showRestartGuide(supportFragmentManager: FragmentManager?) {
        // A null manager means no dialog is shown, with no error.
        supportFragmentManager ?: return
        createRestartGuideFragment().showSingle(supportFragmentManager)
    }

    @JvmStatic
    fun EnumSubGCommonAvatarType?.getTrvAvatarSmall() = resolveAvatarResForSize(1)

    @JvmStatic
    fun EnumSubGCommonAvatarType?.getTrvAvatarMedium() = resolveAvatarResForSize(2)

    @JvmStatic
    fun EnumSubGCommonAvatarType?.getTrvAvatarLarge() = resolveAvatarResForSize(3)

    /**
     * Resolves the avatar for the given size; the fallback is the size's TRV icon,
     * or [R.drawable.ic_kasa_ke100] when [ServiceKeys.isProduction] is true.
     */
    @JvmStatic
    private fun EnumSubGCommonAvatarType?.resolveAvatarResForSize(size: Int): Int {
        // Sizes 1 and 2 have their own icons. Every other value falls back to the 70 icon.
        val defaultForSize = when (size) {
            1 -> R.mipmap.iot_trv_36
            2 -> R.mipmap.iot_trv_48
            else -> R.mipmap.iot_trv_70
        }
        // In production the size-specific TRV icon is replaced by a single drawable for every
        // size.
        val resolvedDefault =
            if (ServiceKeys.isProduction()) {
                R.drawable.ic_kasa_ke100
            } else {
                defaultForSize
            }
        // A null type skips the lookup and returns the fallback directly.
        return this?.let { enumSubGCommonAvatarType ->
            DeviceModelUtils.getAvatarRes(enumSubGCommonAvatarType, size, resolvedDefault)
        } ?: resolvedDefault
    }

    @JvmStatic
    private fun EnumSubGCommonAvatarType?.resolveAvatarRes(size: Int): Int {
        // This fallback is the same for every size and, unlike resolveAvatarResForSize, does not
        // depend on ServiceKeys.isProduction.
        val defaultRes = R.drawable.ic_kasa_ke110
        return this?.let { enumSubGCommonAvatarType ->
            DeviceModelUtils.getAvatarRes(enumSubGCommonAvatarType, size, defaultRes)
        } ?: defaultRes
    }

    /**
     * Formats minutes since midnight as a time string based on the device 12/24h setting.
     * 24h: "HH:MM " (e.g. "07:00 "). 12h: "HH:MM AM/PM" (e.g. "07:00 AM").
     *
     * @param minutes Minutes since midnight; null or negative returns "invalid time".
     * @return Formatted time string in device 12h/24h format.
     */
    @JvmStatic
    fun formatMinutesOfDay(context: Context, minutes: Int?): String {
        // Null and negative minutes share the same literal result, which is not localized.
        val totalMinutes = minutes ?: return "invalid time"
        if (totalMinutes < 0) return "invalid time"
        // Example: 425 minutes gives hour 7 and minute 5, so the output is "07:05 " in 24h or
        // "07:05 AM" in 12h.
        var hour = totalMinutes / 60
        val min = totalMinutes % 60
        val minStr = if (min < 10) "0$min" else min.toString()
        val is24Hour = DateFormat.is24HourFormat(context)
        val amPm = when {
            is24Hour -> ""
            // 720 minutes is noon. Afternoon hours are shifted down by 12, so 780 gives "01:00
            // PM".
            totalMinutes >= 720 -> {
                hour -= 12
                context.getString(R.string.device_list_time_pm)
            }
            else -> context.getString(R.string.device_list_time_am)
        }
        // In 12h format hour 0 shows as 12, both at midnight (0 gives "12:00 AM") and at noon (720
        // gives "12:00 PM"). 24h output keeps the trailing space because amPm is empty.
        if (hour == 0) hour = if (is24Hour) 0 else 12
        val hourStr = if (hour < 10) "0$hour" else hour.toString()
        return "$hourStr:$minStr $amPm"
    }

    fun isShutdown(iotSubDevice: IoTSubDevice?): Boolean {
        if (iotSubDevice == null) return false
        // A null state list counts as not shut down.
        return iotSubDevice.trvStates?.contains(EnumTRVState.SHUTDOWN) ?: false
    }

    /**
     * Checks if the device's frost protection is on while all its states are normal.
     *
     * @param device The device to check.
     * @return true if frost protection is on and all states are normal, false otherwise.
     */
    @JvmStatic
    fun isFrostProtectionActive(device: IoTSubDevice?): Boolean =
        device?.isFrostProtectionOn ?: false && areAllStatesNormal(device?.trvStates)

    /**
     * Checks if the device's frost protection is off while all its states are normal.
     *
     * @param device The device to check.
     * @return true if frost protection is off and all states are normal, false otherwise.
     */
    @JvmStatic
    fun isFrostProtectionOff(device: IoTSubDevice?): Boolean =
        device?.isFrostProtectionOn?.not() ?: false && areAllStatesNormal(device?.trvStates)

    /**
     * Determines if all device states are in normal operating state.
     *
     * Normal states are:
     * - HEATING
     * - FROST_PROTECTION
     * - LOW_BATTERY
     * - WINDOW_OPEN
     * - BOOST
     * - HOLD_ON
     *
     * @param states The device states to check.
     * @return true if all states are normal operating states or there are none, false otherwise.
     */
    private fun areAllStatesNormal(states: List<EnumTRVState>?): Boolean {
        // A null list counts as not normal, but an empty list counts as normal. Both frost checks
        // depend on this difference.
        if (states == null) return false
        if (states.isEmpty()) return true

        // Every state must be in the normal set. A single state outside it, such as SHUTDOWN,
        // makes the result false.
        return states.count { state ->
            state == EnumTRVState.HEATING ||
                    state == EnumTRVState.FROST_PROTECTION ||
                    state == EnumTRVState.LOW_BATTERY ||
                    state == EnumTRVState.WINDOW_OPEN ||
                    state == EnumTRVState.BOOST ||
                    state == EnumTRVState.HOLD_ON
        } == states.size
    }

    /**
     * Checks if the device is operational (not in error, shutdown, or calibration state).
     *
     * @param state The device states to check.
     * @return true if device is operational, false if in error/shutdown/calibration state.
     */
    @JvmStatic
    fun isDeviceOperational(state: List<EnumTRVState>): Boolean =
        !state.contains(EnumTRVState.DEVICE_ERROR) &&
                !state.contains(EnumTRVState.SHUTDOWN) &&
                !state.contains(EnumTRVState.PROGRESS_CALIBRATION)

    /**
     * Checks if the device model is E100.
     *
     * @param model The device model string to check.
     * @return true if the device model contains an E100 hardware version, false otherwise.
     */
    @JvmStatic
    fun isE100Model(model: String?): Boolean {
        if (model.isNullOrEmpty()) return false
        // This is a substring match, so any model text containing "E100" matches.
        return E100_HARDWARE_VERSIONS.any { model.contains(it) }
    }

    /**
     * Looks up the device for the given string and checks whether it is a KE110.
     *
     * @param model The string used to look up the device.
     * @return true if the found device's model contains a KE110 hardware version, false otherwise.
     */
    fun isKE110Model(model: String?): Boolean {
        // The string is used as a lookup key for TPIoTClientManager.getDevice. The check is on the
        // found device's model, not on this string itself.
        if (model == null) return false
        return isKE110Device(TPIoTClientManager.getDevice(model))
    }

    /**
     * Checks if the device is a Tapo energy device with E100 hardware.
     *
     * @param device The device to check.
     * @return true if the device is a Tapo energy device and its model contains an E100 hardware version, false otherwise.
     */
    @JvmStatic
    fun isEnergyE100Device(device: BaseALIoTDevice?): Boolean {
        if (device == null) return false
        // Both conditions must hold. A non-energy device with an E100 model yields false.
        return device.isTapoEnergy && isE100Model(device.deviceModel)
    }

    /**
     * Checks if the device uses KE110 hardware.
     *
     * @param device The device to check.
     * @return true if the device model contains a KE110 hardware version, false otherwise.
     */
    fun isKE110Device(device: BaseALIoTDevice?): Boolean {
        val model = device?.deviceModel
        if (model.isNullOrEmpty()) return false
        // This is a substring match against the found device's deviceModel. A null or empty model
        // yields false.
        return KE110_HARDWARE_VERSIONS.any { model.contains(it) }
    }

    @JvmStatic
    fun showReplaceBatteryDialog(fragmentManager: FragmentManager?) {
        fragmentManager ?: return
        TRVReplaceBatteryFragment().showSingle(fragmentManager)
    }
}
