/*
 * Turns a bulb's power-on default state into display text. With no state it yields an empty
 * string. For brightness-capable bulbs it gives a custom brightness percentage or a last-state
 * label, and otherwise an on, off, toggle or last-state label.
 */
package device.state

import android.content.Context
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean

/**
 ******************************************
 *<p>
 * Formats the power-on default state of a bulb for display.
 *
 *</p>
 ******************************************
 */
object DefaultStatesFormatter {

    /**
     * Describes default state of the target device.
     */
    @JvmStatic
    fun describeDefaultState(
        context: Context,
        defaultStatesBean: DefaultStatesBean?,
        deviceStateHelper: DeviceStateHelper
    ): String {
        if (defaultStatesBean == null) return ""
        val type = defaultStatesBean.getType()
        val state = defaultStatesBean.getState()
        // A missing brightness counts as 100, so a custom state reads as the custom label plus
        // "100%", and brightness 40 gives the label plus "40%".
        val brightness = state?.getBrightness() ?: 100
        if (deviceStateHelper.isBrightnessEnabled) {
            if (type == "custom") {
                return String.format("%s %s", context.getString(R.string.common_custom), brightness) + "%"
            }
            // Non-custom types that report support for a repower type yield an empty string here.
            if (defaultStatesBean.isSupportRepowerType()) return ""
            return context.getString(R.string.last_on_state)
        }
        if (type == "custom") {
            return if (defaultStatesBean.getState()?.isOn() ?: false) context.getString(R.string.common_on) else context.getString(R.string.common_off)
        } else if (type == "toggle_states") {
            return context.getString(R.string.repower_type_toggle)
        }
        return context.getString(R.string.last_on_state)
    }
}
