package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.graphics.RectF
import com.github.mikephil.charting.charts.BarLineChartBase

/**
 * Custom touch exploration helper for accessibility on charts with multiple data sets,
 * to be aligned with what user can see in chart
 */
open class A11yChartExploreTouchMultipleDatasetHelper(host: BarLineChartBase<*>) :
    A11yBarLineChartExploreTouchHelper(host) {

    /**
     * Uses the first data set whose x range contains the index, treating the index as an x value.
     */
    override fun getBoundsForIndex(index: Int): RectF {
        val realBounds = RectF()
        if (index in 0..<entryCount) {
            val dataSets = chart.data.dataSets
            for (set in dataSets) {
                val xMin = set.xMin
                val xMax = set.xMax
                if (xMin <= index && index <= xMax) {
                    // Entries are assumed to have consecutive integer x values, so index minus
                    // xMin gives the position inside this set: index 5 in a set starting at x 3 is
                    // entry 2.
                    val curEntry = set.getEntryForIndex(index - set.xMin.toInt())
                    // the width each entry takes up
                    val width = chart.contentRect.width() / entryCount
                    val left: Float
                    val top: Float
                    val right: Float
                    val bottom: Float
                    val curPoint = floatArrayOf(0f, 0f)
                    // get the center pixel of given index
                    curPoint[0] = curEntry.x
                    top = chart.contentRect.top
                    bottom = chart.contentRect.bottom
                    chart.rendererXAxis.transformer.pointValuesToPixel(curPoint)
                    // The first entry of a set starts at its own center, so it does not spill left
                    // into the previous set's slot.
                    left = curPoint[0] - if (index.toFloat() == set.xMin) 0f else width / 2
                    right = curPoint[0] + width / 2
                    realBounds[left, top, right] = bottom
                    return realBounds
                }
            }
        }
        return realBounds
    }
}
