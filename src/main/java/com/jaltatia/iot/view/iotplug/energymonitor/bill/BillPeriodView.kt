/*
 * Draws a horizontal bar split into equal segments, one per value in the list given to setConfig.
 * Each segment's color is chosen from its value. The list is copied into the view, and setting it
 * triggers a redraw.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R

/**
 * Bar of a day's hourly bill rates: one segment per entry of the config, coloured as on the
 * customize period page (0 off-peak, 2 on-peak, anything else mid-peak).
 */
class BillPeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val config = ArrayList<Int>()

    /**
     * Copies the values, so later changes to the caller's list do not affect the bar until this
     * method is called again.
     */
    fun setConfig(hours: List<Int>) {
        config.clear()
        config.addAll(hours)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no config nothing is drawn beyond the base View.
        if (config.isEmpty()) {
            return
        }
        // Floating-point width keeps the segments flush with the edge. For example, a width of 250
        // with 24 values gives segments about 10.42 wide, and index 3 spans from 31.25 to 41.67.
        val segmentWidth = width.toFloat() / config.size
        config.forEachIndexed { index, billing ->
            paint.color = ContextCompat.getColor(
                context,
                when (billing) {
                    0 -> R.color.color_off_peak
                    2 -> R.color.color_on_peak
                    else -> R.color.color_mid_peak
                }
            )
            canvas.drawRect(index * segmentWidth, 0f, (index + 1) * segmentWidth, height.toFloat(), paint)
        }
    }
}
