/*
 * Tests whether hue, saturation and brightness are all zero, either from separate values or from a
 * LightState; in areAllZero, a null value counts as nonzero.
 */
package velderix.state

import com.midetec.iot.devices.common.LightState

object LightStateChecks {

    @JvmStatic
    fun areAllZero(hue: Int?, saturation: Int?, brightness: Int?): Boolean {
        return  (hue == 0) && (saturation == 0) && (brightness == 0)
    }

    @JvmStatic
    fun isBlackState(lightState: LightState): Boolean {
        return lightState.hue == 0 && lightState.saturation == 0 && lightState.brightness == 0
    }

}
