/*
 * Builds one view per colour-painting segment and gives each an accessibility role, description,
 * hint and enabled state. Those depend on how the segment's colour relates to selectedLightState.
 * Item count and binding read the `segments` property rather than ListAdapter's submitted list, so
 * the data shown is whatever `segments` holds when a bind happens.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.color2.ColorNames
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.midetec.iot.devices.common.LightState
import common.CommonStringIds
import resources.LayoutIds
import app.resources4.StringIds

class ColorPaintingSelectorAdapter : ListAdapter<ColorPaintingSegment, ColorPaintingSelectorViewHolder>(ColorPaintingSegment.DiffCallback()) {
    /**
     * Source for both item count and binding; null means zero items.
     */
    var segments: List<ColorPaintingSegment>? = null
    /**
     * The colour currently chosen in the editor. It decides each segment's state code and so its
     * hint and accessibility enabled state.
     */
    internal var selectedLightState: LightState? = null

    override fun getItemCount(): Int {
        return segments?.size ?: 0
    }

    override fun onBindViewHolder(holder: ColorPaintingSelectorViewHolder, position: Int) {
        // A null list skips the bind, but a position beyond the list's size makes get throw.
        val segment = segments?.get(position)
        segment?.let {
            // Passes the total count so the holder can tell which index is last and give it the
            // end shape.
            holder.bind(segment, itemCount)
            bindAccessibility(holder, position, segment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPaintingSelectorViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(LayoutIds.view_color_painting_segment_item, parent, false)
        return ColorPaintingSelectorViewHolder(v)
    }

    /**
     * A segment with brightness 0 reads as off whatever its hue. Otherwise the name comes from hue
     * and saturation, with null treated as 0.
     */
    private fun describeLightState(lightState: LightState): String {
        return if (lightState.brightness == 0) {
            ResourceUtils.getString(CommonStringIds.common_off)
        } else {
            val hue = lightState.hue ?: 0
            val saturation = lightState.saturation ?: 0
            ColorNames.buildColorName(hue, saturation, 1)
        }
    }

    /**
     * Maps the state codes from getSegmentState. Code 0, or any other value, gives no hint.
     */
    private fun getHintForState(state: Int): String =
        when (state) {
            1 -> ResourceUtils.getString(StringIds.desc_activate_to_edit_segment_color)
            2 -> ResourceUtils.getString(StringIds.desc_change_selected_color_to_edit)
            else -> ""
        }

    /**
     * Returns 2 when the segment's colour equals the selection, and 1 when it differs and the
     * segment is not all zeros. Returns 0 when there is no light state, no selection, or an
     * all-zero segment that differs from the selection. The all-zero check runs only after
     * isColorEquals fails, so an off segment matching the selection still gives 2.
     */
    private fun getSegmentState(lightState: LightState?): Int =
        if (lightState != null) {
            // Copied into a local so the null check smart-casts; the property is a mutable var.
            val selectedLightState = this@ColorPaintingSelectorAdapter.selectedLightState
            if (selectedLightState == null)
                0
            else if (!lightState.isColorEquals(selectedLightState))
                when {
                    lightState.hue == 0 && lightState.saturation == 0 && lightState.brightness == 0 -> 0
                    else -> 1
                }
            else
                2
        } else {
            0
        }

    private fun bindAccessibility(
        holder: ColorPaintingSelectorViewHolder,
        position: Int,
        item: ColorPaintingSegment
    ) {
        // Each segment is a focusable button whose label is its 1-based position, from
        // bindingAdapterPosition + 1, followed by its colour or "off".
        holder.itemView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        holder.itemView.isFocusable = true
        // Computed once per bind. If selectedLightState changes, the hint and enabled state stay
        // stale until the item is rebound.
        val segmentState = getSegmentState(item.lightState)
        holder.itemView.defaultDelegate()
            .description {
                joinStrings(
                    ResourceUtils.getFormattedString(
                        StringIds.desc_strip_segment,
                        holder.bindingAdapterPosition + 1
                    ),
                    describeLightState(item.lightState)
                )
            }
            .button()
            .hint { getHintForState(segmentState) }
            .enabledWhen { segmentState != 2 }
    }
}
