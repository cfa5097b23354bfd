/*
 * Pairs a LightState with a segment's position and enabled flag. Equality and hashing look only at
 * the index. DiffCallback therefore treats a segment as the same item by index and compares
 * colour, relay state and enabled to decide whether its view must be rebound.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector

import androidx.recyclerview.widget.DiffUtil
import com.midetec.iot.devices.common.LightState

data class ColorPaintingSegment(
    val lightState: LightState,
    val index: Int,
    val enabled: Boolean
) {

    /**
     * True only when brightness, saturation and hue are all exactly 0; relayState is not
     * considered.
     */
    fun isOff() = (lightState.brightness == 0 && lightState.saturation == 0 && lightState.hue == 0)

    class DiffCallback : DiffUtil.ItemCallback<ColorPaintingSegment>() {
        override fun areItemsTheSame(oldItem: ColorPaintingSegment, newItem: ColorPaintingSegment): Boolean {
            // The index is the segment's identity, so a recoloured segment at the same position is
            // updated in place rather than removed and reinserted.
            return oldItem.index == newItem.index
        }

        // Compares fields one by one because equals below ignores everything but index. Relying on
        // equals here would make every colour change look like no change.
        override fun areContentsTheSame(oldItem: ColorPaintingSegment, newItem: ColorPaintingSegment): Boolean {
            return oldItem.lightState.hue == newItem.lightState.hue
                && oldItem.lightState.saturation == newItem.lightState.saturation
                && oldItem.lightState.brightness == newItem.lightState.brightness
                && oldItem.lightState.relayState == newItem.lightState.relayState
                && oldItem.enabled == newItem.enabled
        }

    }

    /**
     * Two segments with the same index are equal even if their colours or enabled flags differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ColorPaintingSegment

        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        // Returns the index so that segments which are equal by index also share a hash code.
        return index
    }

}
