/*
 * Caps this frame's height at 350dp while measuring its children normally.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jaltatia.libtapocameranetwork.util.DensityUtils

class SizeLimitFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val maxHeight = DensityUtils.dp2px(350, context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // When the first pass is too tall, the frame is measured again with an exact 350dp height,
        // so the children are laid out within the cap.
        if (measuredHeight > maxHeight) {
            super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
            )
        }
    }
}
