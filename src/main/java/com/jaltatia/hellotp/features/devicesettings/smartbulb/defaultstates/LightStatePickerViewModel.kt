/*
 * Wraps one preset light state as a pickable grid item, and pads the preset list with empty items
 * so the grid's last row is full. Its IoTDevice methods map the picker onto the device interface:
 * "enabled" there means selected here, and isOnline returns true for every item.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.defaultstates

import app.iot.device.IoTDevice
import com.midetec.iot.devices.common.LightState

/** One row of the default light state picker: a light state (null for an empty preset slot) and its selection. */
class LightStatePickerViewModel(val lightState: LightState?) : IoTDevice {

    var selected: Boolean = false

    val enabled: Boolean
        get() = lightState != null

    val isSelected: Boolean
        get() = selected

    val isVisible: Boolean
        get() = lightState != null

    /**
     * Mode and index joined by an underscore; an empty slot gets an empty id.
     */
    override fun getId(): String = lightState?.let { "${it.mode}_${it.index}" } ?: ""

    override fun getName(): String = lightState?.mode?.toString() ?: ""

    /**
     * Reports selection, not the enabled property above, which only says whether the slot holds a
     * state.
     */
    override fun isEnabled(): Boolean = selected

    override fun setEnabled(enabled: Boolean) {
        selected = enabled
    }

    override fun isOnline(): Boolean = true

    companion object {
        /**
         * Entries that are not LightState are dropped, and a null selectedIndex selects nothing.
         * E.g. 5 presets with column 3 gives 6 items, the last one empty; a column of 0 or less
         * adds no padding.
         */
        fun fromPresets(presets: List<*>, selectedIndex: Int?, column: Int): List<LightStatePickerViewModel> {
            val models = presets.filterIsInstance<LightState>().map { state ->
                LightStatePickerViewModel(state).apply { selected = selectedIndex != null && state.index == selectedIndex }
            }.toMutableList()
            while (column > 0 && models.size % column != 0) {
                models.add(LightStatePickerViewModel(null))
            }
            return models
        }
    }
}
