package app.traits

import app.device.util.DeviceUtils
import app.resources4.LayoutRes
import com.midetec.iot.devices.DeviceContext

/**
 * Maps trait names to their corresponding view layout resources.
 */
class TraitViewMapper {
    /**
     * A linked map keeps insertion order, so layouts come out power, brightness, white light, then
     * color, and both returned lists stay index-aligned.
     */
    private val traitViews = linkedMapOf(
        "traits.devices.OnOff" to LayoutRes.view_container_device_power_button2,
        "traits.devices.Brightness" to LayoutRes.view_light_brightness_control,
        "traits.devices.ColorTemperature" to LayoutRes.view_light_white_light_control,
        "traits.devices.ColorSpectrum" to LayoutRes.view_light_color_control
    )

    /**
     * Determines whether the device supports the given trait.
     */
    private fun DeviceContext.isTraitSupported(traitName: String): Boolean = if (DeviceUtils.isFixedColorTempLight(this) && traitName == "traits.devices.ColorTemperature")
                /**
                 * Fixed color-temperature lights never get the white light control, even when they
                 * report the ColorTemperature trait.
                 */
                false
            else
                DeviceUtils.hasTrait(this, traitName)

    /**
     * Splits the supported traits of a device into layout resources and trait names.
     */
    fun splitSupportedTraits(deviceContext: DeviceContext?): Pair<List<Int>, List<String>> {
        val layouts = ArrayList<Int>()
        val traitNames = ArrayList<String>()

        // A null context yields two empty lists rather than null.
        deviceContext?.run {
            traitViews.forEach { traitView ->
                if (isTraitSupported(traitView.key)) {
                    layouts.add(traitView.value)
                    traitNames.add(traitView.key)
                }
            }
        }

        // First holds layout resources, second the matching trait names at the same index.
        return layouts to traitNames
    }
}
