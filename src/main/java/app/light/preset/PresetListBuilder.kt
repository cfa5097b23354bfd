/*
 * Builds the row of preset buttons for a light. getPresets asks PresetColumnCalculator how many
 * slots the model has and looks up the saved LightState whose index matches each slot. It builds
 * an editable empty slot when there is no state, and a filled slot from the state when there is
 * one. It then sets every slot's indicator from the PresetDelete trait, and appends a non-editable
 * circadian preset when the device supports auto white mode. createPreset and
 * createPresetFromState are overrides of SysaRiaProvider, so they can also be called one at a
 * time.
 */
package app.light.preset

import app.accessibility.AccessibilitySettings
import app.device.util.DeviceUtils
import app.resources4.DrawableIds
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetColumnCalculator
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState

abstract class PresetListBuilder : SysaRiaProvider {

    /**
     * The circadian entry has relay on, mode CIRCADIAN, colour 0 and the auto-white image, and its
     * index is passed in by the caller.
     */
    private fun createCircadianPreset(index: Int): SysaRiaSelectionItemViewModel {
        val lightState = LightState().apply {
            mode = LightMode.CIRCADIAN
            relayState = 1
            this.index = index
        }

        return SysaRiaSelectionItemViewModel(
                buttonColor = 0,
                presetId = index.toString(),
                buttonImageRes = DrawableIds.ic_auto_white_button,
                isEditable = false,
                lightState = lightState
        )
    }

    /**
     * This is a linear scan: the first state with a matching index wins, and null means that slot
     * has no saved state.
     */
    private fun findStateByIndex(presetLightStates: List<LightState>, index: Int): LightState? {
        for (presetLightState in presetLightStates)
            if (presetLightState.index == index)
                return presetLightState

        return null
    }

    /**
     * This gates the circadian entry on auto white mode support.
     */
    private fun supportsAddPreset(deviceContext: DeviceContext): Boolean {
        return DeviceUtils.supportsAutoWhiteMode(deviceContext)
    }

    override fun createPreset(index: Int): SysaRiaSelectionItemViewModel {
        //For an Custom Preset which Is not yet set
        return SysaRiaSelectionItemViewModel(
                presetId = index.toString(),
                buttonImageRes = if (AccessibilitySettings.isAccessibilityEnabled)
                    DrawableIds.nvi_ic_preset_add_hc
                else
                    DrawableIds.nvi_ic_preset_add
        ).apply {
            indicatorImageRes = DrawableIds.shape_preset_delete
            isEditable = true
        }
    }

    /**
     * Returns a filled, editable slot whose state is a new LightState merged from presetState,
     * with the slot index. It also holds a second LightState, mergedState, with the same content
     * and index, and an indicator chosen by the PresetDelete trait.
     */
    override fun createPresetFromState(deviceContext: DeviceContext?, index: Int, presetState: LightState): SysaRiaSelectionItemViewModel {
        // The color is computed from the state as passed in, before relayState is changed below.
        val buttonColor = SysaRiaSelectionItemViewModel.calculateButtonColor(deviceContext, presetState)

        // This changes the caller's object, so the matching entry in the list given to getPresets
        // is left with relayState 1.
        presetState.relayState = 1

        val lightState = LightState().apply {
            merge(presetState)
            this.index = index
        }

        return SysaRiaSelectionItemViewModel(
                buttonColor = buttonColor,
                presetId = index.toString(),
                lightState = lightState
        ).apply {
            isEditable = true
            mergedState = LightState()
            mergedState?.merge(lightState)
            mergedState?.index = lightState.index
            selectedColor = buttonColor
            indicatorImageRes = if (DeviceUtils.hasTrait(deviceContext, "traits.devices.PresetDelete")) {
                DrawableIds.shape_preset_delete
            } else {
                DrawableIds.ic_preset_edit_button
            }
        }
    }

    override fun getPresets(deviceContext: DeviceContext, presetLightStates: List<LightState>): List<SysaRiaSelectionItemViewModel> {
        val supportsPresetDelete = DeviceUtils.hasTrait(deviceContext, "traits.devices.PresetDelete")
        // The slot count depends on the device model; for example, 4 gives slots 0..3.
        val numberOfPresets = PresetColumnCalculator.getColumnCountForModel(deviceContext)
        return ArrayList<SysaRiaSelectionItemViewModel>().also { allPresets ->
            for (index in 0 until numberOfPresets) {
                val presetState = findStateByIndex(presetLightStates, index)
                val preset = if (presetState == null) {
                    createPreset(index)
                } else {
                    createPresetFromState(deviceContext, index, presetState)
                }

                // This overrides the indicator already set by createPreset or
                // createPresetFromState, so empty slots get the edit icon too when the trait is
                // absent.
                preset.indicatorImageRes = if (supportsPresetDelete)
                    DrawableIds.shape_preset_delete
                else
                    DrawableIds.ic_preset_edit_button

                // The index always equals the current size here, so this appends in slot order.
                allPresets.add(index, preset)
            }

            if (supportsAddPreset(deviceContext))
                // The circadian entry's index follows the regular slots, e.g. 4 slots give index 4
                // and presetId "4".
                allPresets.add(createCircadianPreset(allPresets.size))
        }
    }

}
