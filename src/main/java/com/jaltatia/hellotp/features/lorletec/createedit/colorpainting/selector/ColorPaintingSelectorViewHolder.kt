/*
 * Draws one segment as a tinted image. bind first picks a start, middle or end shape from the
 * segment's index and the list length, then tints it. The tint is the segment's hue and
 * saturation, or a fixed off colour when every component is zero. The image is dimmed to 0.2 alpha
 * when the segment is disabled.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.util.ColorConvertUtils
import com.midetec.iot.devices.common.LightState
import resources.ColorIds
import app.resources4.DrawableIds
import app.resources4.ViewIds

class ColorPaintingSelectorViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * May be null if the layout lacks the view; every use goes through ?. so drawing is then
     * skipped.
     */
    private val imageView = itemView.findViewById<ImageView>(ViewIds.image_content)

    /**
     * Brightness is not passed; the third argument is fixed at 100 whatever the segment's
     * brightness.
     */
    private fun getSegmentColor(lightState: LightState) = ColorConvertUtils.hsvToColor(
        lightState.hue,
        lightState.saturation,
        100
    )

    private fun getOffColor(): Int =
        ContextCompat.getColor(itemView.context, ColorIds.color_painting_off_paint_tool_background)

    private fun applyTint(item: ColorPaintingSegment) {
        // An all-zero segment takes the off colour resource instead of converting zeros through
        // HSV.
        val colour = if (item.isOff()) getOffColor() else getSegmentColor(item.lightState)
        imageView?.let {
            ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(colour))
        }
        // Alpha is set on every bind because recycled views keep the previous item's alpha.
        imageView?.alpha = if (item.enabled) ENABLED_ALPHA else DISABLED_ALPHA
    }

    /*
       Different shapes, to support different segment positions.
     */
    private fun applyShape(item: ColorPaintingSegment, length: Int) {
        // Index 0 gets the start shape even when the list has one item, since the first branch
        // matches before length - 1. For a length of 5, index 4 gets the end shape and indices 1
        // to 3 the middle one.
        when (item.index) {
            0 -> imageView?.setImageResource(DrawableIds.shape_color_painting_segment_start)
            length - 1 -> imageView?.setImageResource(DrawableIds.shape_color_painting_segment_end)
            else -> imageView?.setImageResource(DrawableIds.shape_color_painting_segment)
        }
    }

    fun bind(item: ColorPaintingSegment, length: Int) {
        // Shape and tint are both reapplied on each bind, so a recycled view carries nothing over
        // from its previous segment.
        applyShape(item, length)
        applyTint(item)
    }

    companion object {
        private const val ENABLED_ALPHA = 1.0f
        private const val DISABLED_ALPHA = 0.2f
    }
}
