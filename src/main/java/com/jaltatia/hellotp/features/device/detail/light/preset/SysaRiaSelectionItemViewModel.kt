/*
 * Holds the display state of one light preset button and answers the PresetButtonScaler queries
 * from its own flags: selection serves as the enabled state, selectability as online, and loading
 * as animating. Edit mode is written by setScaled, but isScaled reads isEditable. mergedState and
 * selectedColor are declared in the class body, so the data class equals, hashCode and copy ignore
 * them.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset

import com.jaltatia.hellotp.features.device.detail.common.preset.PresetButtonScaler
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import app.lighting2.LightColorHelper
import app.resources4.DrawableIds

data class SysaRiaSelectionItemViewModel(

    val buttonColor: Int? = null,

    val presetId: String,

    var isSelected: Boolean = false,

    var isSelectable: Boolean = false,

    var isEditMode: Boolean = false,

    val buttonImageRes: Int = DrawableIds.shape_preset_circle,

    var indicatorImageRes: Int = DrawableIds.ic_preset_edit_button,

    var isEditable: Boolean = true,

    val lightState: LightState? = null,

    var isLoading: Boolean = false

) : PresetButtonScaler {

    /**
     * Created empty on first reset of an editable preset; each such reset merges lightState into
     * it again.
     */
    var mergedState: LightState? = null

    /**
     * Set to buttonColor by reset on editable presets, so it stays null when buttonColor is null.
     */
    var selectedColor: Int? = null

    override fun getName(): String = ""

    override fun getId(): String = presetId

    override fun isEnabled(): Boolean = isSelected

    override fun setEnabled(enabled: Boolean) {
        isSelected = enabled
    }

    override fun isOnline(): Boolean = isSelectable

    override fun isEnabled2(): Boolean = isEditMode

    override fun setScaled(isScaled: Boolean) {
        isEditMode = isScaled
    }

    /**
     * Returns isEditable, not the edit mode written by setScaled, so setScaled(true) followed by
     * isScaled() can still give false.
     */
    override fun isScaled(): Boolean = isEditable

    override fun isAnimating(): Boolean = isLoading

    val hasNoLightState: Boolean
        get() = lightState == null

    // Leaves selection and edit mode; editable presets restore their colour and merged light state.
    override fun reset() {
        isSelected = false
        isEditMode = false
        if (isEditable) {
            selectedColor = buttonColor
            // Created only when missing, so state merged by an earlier reset is kept.
            if (mergedState == null) mergedState = LightState()
            lightState?.let { mergedState?.merge(it) }
        }
    }

    companion object {

        /**
         * The colour comes from LightColorHelper for a possibly null context and is not stored on
         * any instance here.
         */
        fun calculateButtonColor(context: DeviceContext?, lightState: LightState) =
            LightColorHelper.getColorForState(context, lightState)
    }
}
