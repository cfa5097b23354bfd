package app.thermostat3

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

object TrvUtils {

    /**
     * It will format temperature in the following format. If temperature is 20.0 then it will
     * return "20ºC", else it will be returned as eg "20.5ºC", 30.1== 30.1ºC.
     * @param temp temperature.
     * @param enumUnit the current unit.
     * @return formatted temperature with temperature unit.
     */
    @JvmStatic
    fun formatTemperature(temp: Float, enumUnit: EnumTemperatureUnit): String {
        // toInt truncates, so only whole values match: 20.0 gives "20" plus the unit, 20.5 gives
        // "20.5" plus the unit.
        val tempInt = temp.toInt()
        return if (tempInt.toFloat() == temp) {
            tempInt.toString() + enumUnit.getUnitText()
        } else {
            // Rounded to one decimal using the default locale, so the separator may be a comma.
            String.format("%.1f", temp) + enumUnit.getUnitText()
        }
    }

    /**
     * A null list gives false and an empty list gives true. Otherwise every entry must be one of
     * the six listed states; a null entry fails the check.
     */
    private fun areAllStatesInactive(stateList: List<EnumTRVState?>?): Boolean {
        if (stateList == null) {
            return false
        }
        if (stateList.isEmpty()) {
            return true
        }
        var inActiveStateCount: Int = 0
        for (state in stateList) {
            if (state === EnumTRVState.HEATING ||
                    state === EnumTRVState.FROST_PROTECTION ||
                    state === EnumTRVState.LOW_BATTERY ||
                    state === EnumTRVState.WINDOW_OPEN ||
                    state === EnumTRVState.BOOST ||
                    state === EnumTRVState.HOLD_ON) {
                inActiveStateCount++
            }
        }
        return inActiveStateCount == stateList.size
    }

    /**
     * This method check whether thermostat supports temp control component or not.
     * @param device represent instance of device.
     * @return true, if thermostat supports component with 2 or more version else false
     */
    private fun supportsTempControl(device: BaseALIoTDevice): Boolean {
        val iotNetwork = TPIoTClientManager.getClient(device.deviceIdMD5)
        val iotDevice = iotNetwork.getIoTDevice()
        val localDevice: LocalIoTBaseDevice? = iotDevice.getLocalIoTDevice() as? LocalIoTBaseDevice
        // A missing local device or component counts as version 0, so only version 2 or newer
        // passes.
        return (localDevice?.getComponentVersion(EnumIoTComponent.TEMP_CONTROL) ?: 0) >= 2
    }

    @JvmStatic
    fun isFrostProtectionActive(device: IoTSubDevice?): Boolean {
        // A null device gives false, so both this and isFrostProtectionInactive can be false at
        // once.
        if (device == null) {
            return false;
        }
        return device.isFrostProtectionOn() && areAllStatesInactive(device.getTrvStates())
    }

    @JvmStatic
    fun isFrostProtectionInactive(device: IoTSubDevice?): Boolean {
        if (device == null) {
            return false;
        }
        return !device.isFrostProtectionOn() && areAllStatesInactive(device.getTrvStates())
    }

    /**
     * This method returns temperature step according to thermostat support.
     */
    fun getTempStep(device: BaseALIoTDevice): Float {
        // For example, a thermostat with TEMP_CONTROL version 1 steps in whole degrees.
        return if (supportsTempControl(device)) 0.5f else 1.0f
    }

}
