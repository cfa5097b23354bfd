package com.jaltatia.iot.view.iotplug.energymonitor.chart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.jaltatia.kasa_android.R

/**
 * The power line of the plug statistics screen: one series of entries, and the x position of the
 * highlight line handed to a listener on each draw, so the screen can place its card over it.
 */
class PowerLineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr) {

    private var highlightLineListener: ((Float) -> Unit)? = null

    /** The left axis, the one the power values are drawn against. */
    val yAxis: YAxis
        get() = axisLeft

    fun setOnDrawHighlightLineListener(listener: (Float) -> Unit) {
        highlightLineListener = listener
    }

    /**
     * Replaces the drawn series with [entries]; with [animate] the line is drawn in from the left,
     * as on the first draw of a tab.
     */
    fun updateEntries(entries: List<Entry>, animate: Boolean) {
        val dataSet = LineDataSet(entries, "power").apply {
            mode = LineDataSet.Mode.LINEAR
            setDrawValues(false)
            setDrawCircles(false)
            color = ContextCompat.getColor(context, R.color.common_iot_main_blue)
        }
        data = LineData().apply { addDataSet(dataSet) }
        notifyDataSetChanged()
        if (animate) {
            animateX(ANIMATION_MILLIS)
        } else {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        highlighted?.getOrNull(0)?.let { highlightLineListener?.invoke(it.drawX) }
    }

    private companion object {
        const val ANIMATION_MILLIS = 500
    }
}
