/*
 * Wraps a lighting effect as a selectable list item usable wherever an IoTDevice is expected, with
 * selected mapped to enabled and selectable to online.
 */
package app.lorletec

import app.iot.device.IoTDevice
import app.resources4.DrawableIds
import com.midetec.lorletec.model.AbstractLightingEffect

data class LightingEffectItemViewModel(
    @get:JvmName("name") val name: String?,
    val imageUrl: String?,
    @get:JvmName("id") val id: String,
    var selected: Boolean = false,
    var selectable: Boolean = true,
    var indicatorImageRes: Int = DrawableIds.ic_circle_edit,
    val lightingEffect: AbstractLightingEffect
) : IoTDevice{

    override fun getName(): String? = name

    override fun getId(): String = id

    override fun setEnabled(enabled: Boolean) {
        selected = enabled
    }

    override fun isEnabled(): Boolean = selected

    override fun isOnline(): Boolean = selectable

    /**
     * True only for the placeholder item carrying the companion sentinel id.
     */
    fun isCreateNewItem(): Boolean = id == CREATE_NEW_VIEW_MODEL_ID

    // Items are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so a subclass instance never equals this one. Two items with the
        // same id but different selection state are equal.
        if (javaClass != other?.javaClass) return false
        other as LightingEffectItemViewModel
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    companion object {
        const val CREATE_NEW_VIEW_MODEL_ID = "CREATE_NEW_VIEW_MODEL_ID"
    }
}
