/*
 * Builds and holds the state of each camera preset button slot, which AbstractPresetSelectionView
 * reads and changes through the PresetButtonScaler methods. The companion factories fill a fixed
 * number of slots with loading items, empty "add" items or items that hold a preset, and the view
 * then toggles selection and edit mode on them. The interface accessors do not map to fields of
 * the same name: isEnabled and setEnabled use isSelected, isEnabled2 and setScaled use isEditMode,
 * isScaled reports isEditable, isOnline reports isSelectable, and isAnimating reports isLoading.
 * equals and hashCode cover all ten fields, so two items match only when every field does.
 */
package com.jaltatia.hellotp.features.device.detail.camera.pantilt.preset

import app.accessibility.AccessibilitySettings
import app.resources4.DrawableIds
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetButtonScaler
import com.midetec.iot.devices.camera.impl.PresetAttribute

/**
 * Every field has a default, so the factories pass only what differs. The default item is
 * unselected, not editable, not loading and enabled, with resource ids of 0 and no preset
 * attribute.
 */
class CameraPresetSelectionItemViewModel(
    private var isSelected: Boolean = false,
    private var isSelectable: Boolean = false,
    private var isEditMode: Boolean = false,
    private var buttonImageRes: Int = 0,
    private var indicatorImageRes: Int = 0,
    private var isEditable: Boolean = false,
    private var presetAttribute: PresetAttribute? = null,
    private var isLoading: Boolean = false,
    private var isEnabled: Boolean = true,
    private var refreshSignature: String? = null,
) : PresetButtonScaler {
    override fun isAnimating(): Boolean {
        return this.isLoading
    }

    /**
     * The view treats this flag as the selection. getSelectedItemPosition returns the first item
     * whose isEnabled is true, so writing it selects or deselects the slot.
     */
    override fun setEnabled(value: Boolean) {
        this.isSelected = value
    }

    override fun isEnabled(): Boolean {
        return this.isSelected
    }

    override fun isOnline(): Boolean {
        return this.isSelectable
    }

    /**
     * Reports edit mode, which the view's hasEditModeItem and hasActiveItems read.
     */
    override fun isEnabled2(): Boolean {
        return this.isEditMode
    }

    /**
     * Turns edit mode on or off. The view's enableEditMode calls this with true only after
     * isScaled confirms the item is editable.
     */
    override fun setScaled(value: Boolean) {
        this.isEditMode = value
    }

    /**
     * Reports isEditable, which createItems sets only on slots that hold a preset.
     * performItemClick animates the edit indicator only when this is true.
     */
    override fun isScaled(): Boolean {
        return this.isEditable
    }

    /**
     * The empty id cannot be parsed as a number. findItemViewHolder therefore logs the
     * NumberFormatException and falls back to looking up the holder by adapter position.
     */
    override fun getId(): String {
        return ""
    }

    override fun getName(): String {
        return ""
    }

    fun getButtonImageRes(): Int {
        return this.buttonImageRes
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraPresetSelectionItemViewModel) return false

        if (this.isSelected != other.isSelected) return false
        if (this.isSelectable != other.isSelectable) return false
        if (this.isEditMode != other.isEditMode) return false
        if (this.buttonImageRes != other.buttonImageRes) return false
        if (this.indicatorImageRes != other.indicatorImageRes) return false
        if (this.isEditable != other.isEditable) return false
        if (this.presetAttribute != other.presetAttribute) return false
        if (this.isLoading != other.isLoading) return false
        if (this.isEnabled != other.isEnabled) return false
        if (this.refreshSignature != other.refreshSignature) return false

        return true
    }

    fun getIndicatorImageRes(): Int {
        return this.indicatorImageRes
    }

    fun getPresetAttribute(): PresetAttribute? {
        return this.presetAttribute
    }

    fun isPresetAttributeNull(): Boolean {
        return this.presetAttribute == null
    }

    /**
     * Returns the constructor's isEnabled field, which is separate from the selection flag that
     * isEnabled() returns.
     */
    fun isEnabled3(): Boolean {
        return this.isEnabled
    }

    fun setButtonImageRes(value: Int) {
        this.buttonImageRes = value
    }

    fun setEditable(value: Boolean) {
        this.isEditable = value
    }

    fun setEnabled2(value: Boolean) {
        this.isEnabled = value
    }

    fun setIndicatorImageRes(value: Int) {
        this.indicatorImageRes = value
    }

    fun setLoading(value: Boolean) {
        this.isLoading = value
    }

    fun setPresetAttribute(value: PresetAttribute?) {
        this.presetAttribute = value
    }

    /**
     * Clears selection and edit mode but leaves loading, editability and the preset attribute as
     * they are. The view's clearSelections calls this on every item.
     */
    override fun reset() {
        setEnabled(false)
        setScaled(false)
    }

    fun setRefreshSignature(value: String?) {
        this.refreshSignature = value
    }

    override fun toString(): String {
        val isSelected = this.isSelected
        val isSelectable = this.isSelectable
        val isEditMode = this.isEditMode
        val buttonImageRes = this.buttonImageRes
        val indicatorImageRes = this.indicatorImageRes
        val isEditable = this.isEditable
        val presetAttribute = this.presetAttribute
        val isLoading = this.isLoading
        val isEnabled = this.isEnabled
        val refreshSignature = this.refreshSignature
        return "CameraPresetSelectionItemViewModel(isSelected=$isSelected, isSelectable=$isSelectable, isEditMode=$isEditMode, buttonImageRes=$buttonImageRes, indicatorImageRes=$indicatorImageRes, isEditable=$isEditable, presetAttribute=$presetAttribute, isLoading=$isLoading, isEnabled=$isEnabled, refreshSignature=$refreshSignature)"
    }

    /**
     * Combines the fields in the same order as equals, with a multiplier of 31. A null preset
     * attribute or refresh signature counts as 0, so equal items hash alike.
     */
    public override fun hashCode(): Int {
        var result = this.isSelected.hashCode()
        result = 31 * result + this.isSelectable.hashCode()
        result = 31 * result + this.isEditMode.hashCode()
        result = 31 * result + this.buttonImageRes.hashCode()
        result = 31 * result + this.indicatorImageRes.hashCode()
        result = 31 * result + this.isEditable.hashCode()
        result = 31 * result + (this.presetAttribute?.hashCode() ?: 0)
        result = 31 * result + this.isLoading.hashCode()
        result = 31 * result + this.isEnabled.hashCode()
        result = 31 * result + (this.refreshSignature?.hashCode() ?: 0)
        return result
    }

    companion object {
        private fun createEmptyItem(enabled: Boolean): CameraPresetSelectionItemViewModel {
            // The image is chosen when the item is built, so a later change to the accessibility
            // setting shows only once the items are rebuilt.
            val image = if (AccessibilitySettings.isAccessibilityEnabled) {
                DrawableIds.nvi_ic_preset_add_hc
            } else {
                DrawableIds.nvi_ic_preset_add
            }
            return CameraPresetSelectionItemViewModel(isEnabled = enabled, buttonImageRes = image)
        }

        /**
         * Returns maxItems placeholders. A maxItems of zero or less gives an empty list, because
         * the range 1..maxItems is then empty.
         */
        fun createEmptyItems(
            maxItems: Int = 4,
            enabled: Boolean = true,
        ): List<CameraPresetSelectionItemViewModel> {
            return ArrayList<CameraPresetSelectionItemViewModel>().apply {
                (1..maxItems).forEach { _ ->
                    add(createEmptyItem(enabled))
                }
            }
        }

        /**
         * Every slot has isLoading set, so the view's hasLoadingItem is true and performItemClick
         * ignores taps until the list is replaced.
         */
        fun createLoadingItems(maxItems: Int = 4): List<CameraPresetSelectionItemViewModel> {
            return ArrayList<CameraPresetSelectionItemViewModel>().apply {
                (1..maxItems).forEach { _ ->
                    add(
                        CameraPresetSelectionItemViewModel(
                            isLoading = true,
                        )
                    )
                }
            }
        }

        /**
         * Fills slots 1..maxItems by matching each slot number against PresetAttribute.getIndex(),
         * so preset indexes are treated as one-based. Attributes with an index outside that range
         * are left out, and when two share an index only the first is used. For example, with
         * maxItems 4 and presets at indexes 1 and 3, the result is preset, add, preset, add.
         */
        fun createItems(
            maxItems: Int = 4,
            presetAttributes: List<PresetAttribute>,
            enabled: Boolean,
        ): List<CameraPresetSelectionItemViewModel> =
            when {
                // With no presets at all, every slot becomes an "add" placeholder built by
                // createEmptyItems with the same slot count.
                presetAttributes.isEmpty() ->
                    createEmptyItems(maxItems = maxItems, enabled = enabled)

                else ->
                    ArrayList<CameraPresetSelectionItemViewModel>().apply {
                        (1..maxItems).forEach { index ->
                            val item =
                                presetAttributes.findByIndex(index)
                                    ?.let { attr ->
                                        CameraPresetSelectionItemViewModel(
                                            indicatorImageRes = DrawableIds.shape_preset_delete,
                                            isEditable = true,
                                            presetAttribute = attr,
                                            isEnabled = enabled,
                                        )
                                    }
                                    ?: createEmptyItem(
                                        enabled,
                                    )
                            // Each preset slot carries the shape_preset_delete indicator and is
                            // editable, so it can enter edit mode. Empty slots stay non-editable.
                            add(item)
                        }
                    }
            }

        /**
         * find scans the list linearly, so building the items takes up to maxItems times the
         * preset count in comparisons.
         */
        private fun List<PresetAttribute>.findByIndex(index: Int): PresetAttribute? =
            find { it.getIndex() == index }
    }
}
