/*
 * Adapts one color preset to the IoTDevice interface so picker lists can show it. The id and name
 * come from the preset index, so index 3 gives id "3" and name "Predefined Color # 3". Online
 * mirrors selectable, and enabled mirrors selected.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

import app.iot.device.IoTDevice
import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.model.ColorPreset
import com.midetec.iot.devices.DeviceContext

data class ColorPresetItemViewModel(
    var selected: Boolean = false,
    var selectable: Boolean = true,
    val deviceContext: DeviceContext,
    val colorPreset: ColorPreset
) : IoTDevice {
    override fun getId(): String = colorPreset.index.toString()

    override fun getName(): String? = "Predefined Color # ${colorPreset.index}"

    override fun isOnline(): Boolean = selectable

    override fun isEnabled(): Boolean = selected

    override fun setEnabled(enabled: Boolean) {
        selected = enabled
    }

    /**
     * Identity rests only on the preset index, so two items at index 3 with different selected
     * flags or contexts are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ColorPresetItemViewModel

        if (colorPreset.index != other.colorPreset.index) return false

        return true
    }

    override fun hashCode(): Int {
        return colorPreset.index.hashCode()
    }
}
