package app.sysaria

import android.content.Context
import androidx.core.graphics.ColorUtils
import app.device.types.isModelD
import app.iot.capability.DeviceCapabilities
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState

/**
 * Utility for generating preset items.
 */
object GroupLightPresets {

    /**
     * The number of presets.
     */
    private val presetCount = 4

    /**
     * Layouts used to set up the content tabs.
     */
    private val layoutIds = listOf(
        R.layout.view_container_device_power_button3, R.layout.view_light_brightness_control
    )

    /**
     * Create a light state with the given brightness and index.
     */
    @JvmStatic
    fun createLightState(brightness: Int, index: Int) = LightState().apply {
        this.brightness = brightness
        this.mode = LightMode.NORMAL
        this.index = index
    }

    /**
     * Create N number of light states using the brightness values.
     */
    @JvmStatic
    fun createBrightnessStates(brightnessList: List<Number>): List<LightState> {
        val out = mutableListOf<LightState>()
        if (brightnessList.isNotEmpty()) {
            for (i in brightnessList.indices) {
                out.add(createLightState(brightnessList[i].toInt(), i))
            }
        }
        return out
    }

    /**
     * Create a preset view model.
     */
    @JvmStatic
    fun createPresetItem(i: Int, presetState: LightState): SysaRiaSelectionItemViewModel {
        // Taken before relayState is set to 1 and before the merge, so the swatch depends on the
        // incoming brightness alone.
        val selectedColor = lightStateToColor(presetState)

        // This changes the caller's LightState object in place, so the preset is stored as
        // switched on.
        presetState.relayState = 1
        val mergedState = LightState().apply {
            merge(presetState)
            index = i
        }

        return SysaRiaSelectionItemViewModel(
            selectedColor, i.toString(), false, false, false, 0, 0, false, mergedState, false
        ).apply {
            isEditable = true
            // The view model's state is replaced by a new copy of the merged state, and its index
            // is copied explicitly as well.
            this.mergedState = LightState()
            this.mergedState?.merge(mergedState)
            this.mergedState?.index = mergedState.index
            this.selectedColor = selectedColor
            this.indicatorImageRes = R.drawable.ic_preset_edit_button
        }
    }

    /**
     * Creates a list of light preset view models. When isAddDefaultItems is set, a fixed number
     * of items is created and indices without a stored preset get a default item.
     *
     * @param presetLightStates Stores the light states.
     * @param isAddDefaultItems Whether to create the fixed set of items with defaults.
     * @return A list of view models.
     */
    @JvmStatic
    fun createPresetItems(
        presetLightStates: List<LightState>,
        isAddDefaultItems: Boolean = false
    ): List<SysaRiaSelectionItemViewModel> {

        val out = mutableListOf<SysaRiaSelectionItemViewModel>()

        // With defaults there are always exactly presetCount items in index order. A stored state
        // whose index is outside 0 until presetCount is dropped, and a missing index gets a
        // default at brightness 50.
        if (isAddDefaultItems) {
            for (i in 0 until presetCount) {
                val preset = findPresetStateByIndex(presetLightStates, i)
                out.add(
                    i, (preset?.let { createPresetItem(i, it) }
                        ?: createPresetItem(i, createLightState(50, i))).apply {
                        this.indicatorImageRes = R.drawable.ic_preset_edit_button
                    }
                )
            }
        } else {
            // Here the position in the list becomes the preset index and any stored index is
            // ignored, so a list [idx 2, idx 0] produces items 0 and 1.
            presetLightStates.forEachIndexed { index, lightState ->
                out.add(
                    index, createPresetItem(index, lightState).apply {
                        indicatorImageRes = R.drawable.ic_preset_edit_button
                    }
                )
            }
        }

        return out
    }

    /**
     * Find the preset light state given the index.
     *
     * @param presetLightStates The list of light states.
     * @param index The index of the preset to find.
     * @return Preset light state or null.
     */
    @JvmStatic
    fun findPresetStateByIndex(presetLightStates: List<LightState>, index: Int): LightState? {
        // Returns the first match when indices are duplicated, and null for an empty list.
        presetLightStates.forEach {
            if (it.index == index) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the layout ids.
     */
    @JvmStatic
    fun getLayoutIds() = layoutIds

    /**
     * Returns a list of tab titles.
     *
     * @param context The context.
     */
    @JvmStatic
    fun getTabTitles(context: Context) = listOf(
        context.getString(R.string.group_details_tab_power),
        context.getString(R.string.group_details_tab_brightness)
    )

    /**
     * Checks the given device model string.
     */
    @JvmStatic
    fun isNonEmpty(s: String?) = isModelD(s)

    /**
     * Converts brightness to color.
     */
    @JvmStatic
    fun brightnessToColor(brightness: Int) = ColorUtils.HSLToColor(
        floatArrayOf(48.0f, Utils.get(brightness, 1) / 100.0f, 0.77f)
    )

    /**
     * Convert light state to color.
     */
    @JvmStatic
    fun lightStateToColor(lightState: LightState) = ColorUtils.HSLToColor(
        floatArrayOf(48.0f, Utils.get(lightState.brightness, 1) / 100.0f, 0.77f)
    )

    /**
     * Get the layout IDs for the device's content tabs.
     */
    fun getDeviceLayoutIds(mDeviceIdMD5: String): List<Int> {
        // The power tab always comes first. The order here must stay the same as in
        // getDeviceTabTitles so that each layout lines up with its title.
        val layoutIds = mutableListOf<Int>()
        layoutIds.add(R.layout.view_container_device_power_button2)

        if (supportsBrightness(mDeviceIdMD5)) {
            layoutIds.add(R.layout.view_light_brightness_control)
        }
        if (supportsFanControl(mDeviceIdMD5)) {
            layoutIds.add(R.layout.view_fan_control)
        }

        return layoutIds
    }

    /**
     * Get the tab titles for the device's content tabs.
     */
    fun getDeviceTabTitles(mDeviceIdMD5: String, context: Context): MutableList<String> {
        // Tab titles
        val tabTitles = mutableListOf<String>()
        tabTitles.add(
            context.getString(R.string.group_details_tab_power)
        )
        if (supportsBrightness(mDeviceIdMD5)) {
            tabTitles.add(
                context.getString(R.string.group_details_tab_brightness)
            )
        }
        // The fan tab uses the scene_breath_interval string as its title, and it must stay in the
        // same position as view_fan_control.
        if (supportsFanControl(mDeviceIdMD5)) {
            tabTitles.add(
                context.getString(R.string.scene_breath_interval)
            )
        }
        return tabTitles
    }

    fun supportsBrightness(mDeviceIdMD5: String): Boolean =
        DeviceCapabilities.supportsComponentById(
            mDeviceIdMD5,
            EnumIoTComponent.BRIGHTNESS
        )

    fun supportsFanControl(mDeviceIdMD5: String): Boolean =
        DeviceCapabilities.supportsComponentById(
            mDeviceIdMD5,
            EnumIoTComponent.FAN_CONTROL
        )

    /**
     * Checks the model string of the given device.
     */
    fun hasNonEmptyDeviceModel(device: BaseALIoTDevice?): Boolean {
        return isNonEmpty(device?.deviceModel)
    }
}
