/*
 * Shows one bar per period of heating time, with a dashed average line in the bar color.
 * setHeatingTimeData stores the time fields first, because the Sunday list and the X formatter
 * read them. It then sets the range, the average, the data and the style before redrawing. Passing
 * the list as both bounds selects BaseBarChart's 0 to 24 branch, and -1000 entries mean no
 * reading.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.content.Context
import android.util.AttributeSet
import app.chart.CustomXAxisRenderer
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.jaltatia.iot.kasadevices.kasatrv.utils.intToDp
import chart2.HeatingBarRenderer
import java.util.TimeZone

class HeatingTimeBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseBarChart(context, attrs, defStyleAttr) {

    companion object {
        private const val heatLineColor = 0xFF2ABBFF.toInt()
    }

    /**
     * Chart calls init from its constructor, so the custom bar renderer is in place before
     * anything is drawn.
     */
    override fun init() {
        super.init()
        val chartAnimator = animator
        val chartViewPortHandler = viewPortHandler
        renderer = HeatingBarRenderer(this, chartAnimator, chartViewPortHandler)
    }

    fun setHeatingTimeData(heatingList: ArrayList<Float>, timeInMillis: Long, timeZone: TimeZone) {
        localTimeInMillis = timeInMillis
        dataSize = heatingList.size
        this.timeZone = timeZone

        val renderer = CustomXAxisRenderer(viewPortHandler, xAxis, mLeftAxisTransformer)
        // Only 31-entry data gets labels at the Sunday indexes.
        if (dataSize == 31) {
            renderer.setCustomLabelValues(getSundayIndexList().toIntArray())
        }
        setXAxisRenderer(renderer)

        val highSet = createDataSet(heatingList, "HeatingTime")

        applyAxisRange(heatingList, heatingList, null)
        addAverageLine(heatingList)
        setData(BarData(highSet))
        applyXAxisFormatter()
        setDataSetStyle(highSet)
        // Clears any highlight left over from earlier data.
        highlightValue(null, true)
        notifyDataSetChanged()
        invalidate()
    }

    private fun addAverageLine(heatingList: ArrayList<Float>) {
        // If every entry is -1000 there is nothing to average and the old limit line is removed; an
        // empty list also returns here, since maxOrNull gives null.
        if (heatingList.maxOrNull() == -1000f) {
            axisLeft.removeAllLimitLines()
            return
        }

        val nolimitHeatingList = ArrayList<Float>()
        for (heating in heatingList) {
            if (heating != -1000f) {
                nolimitHeatingList.add(heating)
            }
        }

        // Averages only the real readings: [2, -1000, 4] gives 3.
        val avg = nolimitHeatingList.average().toFloat()
        val averageLimitLine = LimitLine(avg)
        averageLimitLine.lineWidth = 1f
        averageLimitLine.lineColor = heatLineColor
        averageLimitLine.enableDashedLine(2.intToDp(), 2.intToDp(), 0f)

        val leftAxis = axisLeft
        // Old lines are removed first, so repeated calls keep a single average line.
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(averageLimitLine)
    }

    private fun setDataSetStyle(barDataSet: BarDataSet) {
        barDataSet.color = heatLineColor
        barDataSet.setDrawValues(false)
        barDataSet.setDrawIcons(false)
    }
}
