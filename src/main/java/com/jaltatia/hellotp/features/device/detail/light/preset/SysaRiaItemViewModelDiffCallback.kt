/*
 * Tells the list diffing when two preset selection items are the same entry and when a redraw is
 * needed. Identity rests on id alone. Content equality checks the preset's brightness, then its
 * lighting effect's id, image URL, name and color list, then the merged brightness and a series of
 * state and appearance fields. It returns false at the first difference.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset

import androidx.recyclerview.widget.DiffUtil
import com.midetec.iot.devices.common.LightingEffectStateMeta

class SysaRiaItemViewModelDiffCallback : DiffUtil.ItemCallback<SysaRiaSelectionItemViewModel>() {
    /**
     * Compares by size first, then element by element. Two null lists are equal, but null and an
     * empty list are not, because null size differs from 0. Example: [1, 2] and [1, 3] pass the
     * size check and fail at index 1.
     */
    private fun colorListsEqual(oldColorList: MutableList<Int>?, newColorList: MutableList<Int>?): Boolean {
        if (oldColorList?.size != newColorList?.size) return false

        // When both lists are null the size check has passed and the loop runs zero times.
        for (i in 0 until (oldColorList?.size ?: 0)) {
            if (oldColorList?.get(i) != newColorList?.get(i)) {
                return false
            }
        }
        return true
    }

    override fun areContentsTheSame(oldItem: SysaRiaSelectionItemViewModel, newItem: SysaRiaSelectionItemViewModel): Boolean {
        // A missing lightState gives a null effect state, so two items both lacking it compare
        // equal on every effect field.
        val oldLightState: LightingEffectStateMeta? = oldItem.lightState?.getLightingEffectState()
        val newLightState: LightingEffectStateMeta? = newItem.lightState?.getLightingEffectState()

        if (oldItem.lightState?.getBrightness() != newItem.lightState?.getBrightness()) {
            /* Checks against the brightness state of the current preset. */
            return false
        } else if (oldLightState?.getId() != newLightState?.getId()) {
            /* Checks against the current lighting effect ID. */
            return false
        } else if (oldLightState?.getImageUrl() != newLightState?.getImageUrl()) {
            /* Checks against the current image URL. */
            return false
        } else if(oldLightState?.getName() != newLightState?.getName()) {
            /* Checks against the current lighting effect name. */
            return false
        }

        // Check the lighting effect color lists
        val oldColorList: MutableList<Int>? = oldLightState?.getColorList()
        val newColorList: MutableList<Int>? = newLightState?.getColorList()

        if (!colorListsEqual(oldColorList, newColorList)) return false

        // This is the merged state's brightness, separate from the preset's own brightness checked
        // above.
        val oldOverallBrightness: Int? = oldItem.mergedState?.getBrightness()
        val newOverallBrightness: Int? = newItem.mergedState?.getBrightness()

        if(oldOverallBrightness != newOverallBrightness) {
            return false
        } else if (oldItem.isEnabled2 != newItem.isEnabled2) {
            return false
        } else if (oldItem.isEnabled != newItem.isEnabled) {
            return false
        } else if (oldItem.isScaled != newItem.isScaled) {
            return false
        } else if (oldItem.isOnline != newItem.isOnline) {
            return false
        } else if (oldItem.isAnimating != newItem.isAnimating) {
            return false
        } else if (oldItem.buttonImageRes != newItem.buttonImageRes) {
            return false
        } else if (oldItem.buttonColor != newItem.buttonColor) {
            return false
        } else if (oldItem.selectedColor != newItem.selectedColor) {
            return false
        } else if (oldItem.indicatorImageRes != newItem.indicatorImageRes) {
            return false
        } else if (oldItem.id != newItem.id) {
            return false
        }

        return true
    }

    override fun areItemsTheSame(oldItem: SysaRiaSelectionItemViewModel, newItem: SysaRiaSelectionItemViewModel): Boolean {
        // Ids must be unique within a list, or the diff can pair the wrong old and new items.
        return oldItem.id == newItem.id
    }
}
