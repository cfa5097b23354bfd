/*
 * Draws highest and lowest temperature or humidity readings as a bar chart of either 12 monthly
 * points or 31 daily points. setTempOrHumidityData is the entry point: it stores the anchor time,
 * point count and time zone in fields that the x-axis formatter and Sunday labelling read later.
 * It builds two data sets and files each exception list in a map under the data set's label, the
 * same map handed to HighLowBarRenderer. It then rounds the left axis to tens and redraws. The
 * Sunday list must be built before updateAxisRange, because updateAxisRange takes its x label
 * count from the Sunday count.
 */
package com.jaltatia.iot.devices.ths.view.chart

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import app.chart.CustomXAxisRenderer
import app.chart.HighLowBarRenderer
import app.chart.HighlightTouchListener
import app.chart.NearestHighlighter
import app.temperature.TemperatureUtils
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

class TempHumidityBaseBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr) {

    /**
     * Anchor moment. For daily data, index 30 is this day and index 0 is 30 days earlier.
     */
    var localTimeInMillis = 0L
    var dataSize = 0
    /**
     * Set only by getSundayIndexList. When dataSize is not 12, it becomes the x label count, so it
     * keeps its previous value whenever a call has neither 12 nor 31 points.
     */
    var monthLabelCount = 0
    var timeZone: TimeZone = TimeZone.getDefault()
    /**
     * Keyed by data set label ("highestTemperature", "lowestHumidity" and so on). Each call
     * overwrites the two keys for its label pair.
     */
    val exceptionListMap = HashMap<String, List<Float>>()

    init {
        // The map declaration must come before this block, because Kotlin runs initializers and
        // init blocks in textual order. This replaces the renderer that BarChart's own setup
        // installed.
        renderer = HighLowBarRenderer(this, animator, viewPortHandler, exceptionListMap)
    }

    /**
     * MPAndroidChart's Chart constructor calls this before this class's fields are initialized, so
     * it must not read them.
     */
    override fun init() {
        super.init()
        description = null
        mLegend = null
        axisRight.isEnabled = false
        axisLeft.setDrawAxisLine(false)
        // The second argument forces exactly three evenly spaced labels between the axis minimum
        // and maximum.
        axisLeft.setLabelCount(3, true)
        val matrixTouch = mViewPortHandler.matrixTouch
        setOnTouchListener(HighlightTouchListener(this, matrixTouch, 3f))
        setHighlighter(NearestHighlighter(this))
    }

    /**
     * Set temp/humidity data to the chart.
     *
     * @param isCelsius parameter to decide the left axis unit. true:Celsius, false:Fahrenheit, null:no unit
     */
    fun setTempOrHumidityData(
        highestList: ArrayList<Float>,
        lowestList: ArrayList<Float>,
        highestExceptionList: ArrayList<Float>,
        lowestExceptionList: ArrayList<Float>,
        localTimeInMillis: Long,
        timeZone: TimeZone,
        isCelsius: Boolean? = null
    ) {
        this.localTimeInMillis = localTimeInMillis
        this.dataSize = highestList.size
        this.timeZone = timeZone

        // A fresh renderer is created on every call. For 31 points, getSundayIndexList also sets
        // monthLabelCount, which updateAxisRange reads below.
        setXAxisRenderer(CustomXAxisRenderer(viewPortHandler, xAxis, mLeftAxisTransformer).apply {
            if (dataSize == 31) setCustomLabelValues(getSundayIndexList().toIntArray())
        })

        // Any non-null isCelsius, true or false, gives temperature labels, and null gives humidity
        // labels.
        val hightDataSet = createDataSet(highestList, isCelsius?.let { "highestTemperature" } ?: "highestHumidity").apply {
            exceptionListMap[label] = highestExceptionList
        }

        val lowDataSet = createDataSet(lowestList, isCelsius?.let { "lowestTemperature" } ?: "lowestHumidity").apply {
            exceptionListMap[label] = lowestExceptionList
        }

        updateAxisRange(highestList, lowestList, isCelsius)

        data = BarData(hightDataSet, lowDataSet)

        setupXAxisFormatter()
        styleDataSet(hightDataSet, YAxis.AxisDependency.LEFT, if (isCelsius == null) humidityColor else temperatureHighColor)
        // Colour 0 is the fully transparent ARGB value.
        styleDataSet(lowDataSet, YAxis.AxisDependency.LEFT, 0) // lowDataSet not to be displayed

        setDrawBorders(false)
        setScaleEnabled(false)
        setDoubleTapToZoomEnabled(false)
        // Clears any previous selection, and true makes the chart notify its selection listener.
        highlightValue(null, true)
        setupAxisGrid()

        notifyDataSetChanged()
        invalidate()
    }

    /**
     * Each entry's x is its list index. Placeholder values of -1000 are kept as they are.
     */
    private fun createDataSet(dataList: ArrayList<Float>, label: String): BarDataSet {
        return BarDataSet(
            (dataList.indices).map { index ->
                BarEntry(index.toFloat(), dataList[index])
            }, label
        )
    }

    /**
     * Maps an index to a day of the month relative to localTimeInMillis. Example: if
     * localTimeInMillis falls on the 15th, index 28 is 2 days back and gives "13".
     */
    private fun formatDay(value: Float): String {
        return Calendar
            .getInstance(timeZone)
            .apply {
                timeInMillis = localTimeInMillis
                timeInMillis += (value.toInt() - 30) * 24 * 60 * 60 * 1000L
            }.let {
                it[Calendar.DAY_OF_MONTH].toString()
            }
    }

    /**
     * Takes the month from the current clock in timeZone, not from localTimeInMillis, and treats
     * index 11 as that month.
     */
    private fun formatMonth(value: Float): String {
        return Calendar
            .getInstance(timeZone)
            .get(Calendar.MONTH)
            .inc()
            .let {
                (it + value.toInt() - 11) % 12
            }.let {
                // Kotlin's % keeps the sign of the dividend, so negatives and 0 are lifted by 12.
                // Example for March (3): index 0 gives -8 % 12 = -8, then 4, and index 8 gives 0,
                // then 12.
                if (it <= 0) it + 12 else it
            }.toString()
    }

    /**
     * Skips -1000 placeholders. A list with no real value, or only values of 1000 or more, returns
     * 1000.
     */
    private fun findMinValue(list: ArrayList<Float>): Float {
        var minValue = 1000f
        list.forEach { value ->
            if (abs(value - (-1000)) > 0.001f && value < minValue) {
                minValue = value
            }
        }
        return minValue
    }

    private fun updateAxisRange(
        highestList: ArrayList<Float>,
        lowestList: ArrayList<Float>,
        isCelsius: Boolean? = null
    ) {
        // Both lists need at least one value that is not -1000. An empty list counts as having
        // none.
        val hasReadings = lowestList.any { abs(it - (-1000)) > 0.001f } &&
            highestList.any { abs(it - (-1000)) > 0.001f }
        if (!hasReadings) {
            // Lets the chart compute the y range from the data again.
            axisLeft.resetAxisMinimum()
            axisLeft.resetAxisMaximum()
        } else when (isCelsius) {
            true -> {
                val lowMin = findMinValue(lowestList)
                val highMax = Collections.max(highestList)

                axisLeft.run {
                    // Compares tenths truncated to an integer. For example, 23.4 gives 234 % 100 =
                    // 34, so the minimum is 20, while 20.0 gives 200 % 100 = 0, so the minimum is
                    // 10. Likewise -5.3 gives -10 and -10.0 gives -20.
                    axisMinimum = if ((lowMin * 10).toInt() % 100 == 0) {
                        lowMin - 10
                    } else {
                        floor(lowMin / 10) * 10
                    }
                    // The same rule applies upwards, e.g. 27.1 gives 30 and 30.0 gives 40.
                    // Lists without readings never reach Collections.max here.
                    axisMaximum = if ((highMax * 10).toInt() % 100 == 0) {
                        highMax + 10
                    } else {
                        ceil(highMax / 10) * 10
                    }
                }
            }

            false -> {
                val lowMin = findMinValue(lowestList)
                // Both extremes pass through TemperatureUtils.toCelsius and back through
                // toFahrenheit before the same tens rule is applied.
                val lowMinF = TemperatureUtils.toCelsius(lowMin)
                val highMax = Collections.max(highestList)
                val highMaxF = TemperatureUtils.toCelsius(highMax)

                axisLeft.run {
                    axisMinimum = TemperatureUtils.toFahrenheit(lowMinF).let {
                        if ((it * 10).toInt() % 100 == 0) {
                            it - 10
                        } else {
                            floor(it / 10) * 10
                        }
                    }
                    axisMaximum = TemperatureUtils.toFahrenheit(highMaxF).let {
                        if ((it * 10).toInt() % 100 == 0) {
                            it + 10
                        } else {
                            ceil(it / 10) * 10
                        }
                    }
                }
            }

            // Humidity uses the tens rule, except that exactly 0 and exactly 100 stay as the
            // bounds.
            null -> {
                val lowMin = findMinValue(lowestList)
                val highMax = Collections.max(highestList)

                axisLeft.run {
                    // For example, 45.2 gives 40, 60.0 gives 50 and 0 stays 0.
                    axisMinimum = if (lowMin == 0f) 0f else {
                        if ((lowMin * 10).toInt() % 100 == 0) {
                            lowMin - 10
                        } else {
                            floor(lowMin / 10) * 10
                        }
                    }
                    axisMaximum = if (highMax == 100f) 100f else {
                        if ((highMax * 10).toInt() % 100 == 0) {
                            highMax + 10
                        } else {
                            ceil(highMax / 10) * 10
                        }
                    }
                }
            }
        }

        xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            // Bars are centred on integer x values, so a half-unit margin at each end keeps the
            // first and last bars whole.
            axisMinimum = -.5f
            axisMaximum = dataSize - .5f
            setLabelCount(getXAxisLabelCount(), true)
        }
    }

    private fun getSundayIndexList() = ArrayList<Int>().run {

        Calendar.getInstance(timeZone).apply {
            // Starts one day ahead because the loop steps back a day before each check, so i = 30
            // tests the day of localTimeInMillis, matching formatDay.
            timeInMillis = localTimeInMillis + 24 * 60 * 60 * 1000L // add 1 day
        }.also {
            // Example: if localTimeInMillis is a Wednesday, the Sundays fall at i = 27, 20, 13 and
            // 6.
            for (i in 30 downTo 0) {
                it.timeInMillis -= 24 * 60 * 60 * 1000L
                if (it[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) add(i)
            }
        }

        monthLabelCount = size
        // Indices are collected in descending order, so sorting gives ascending label positions
        // such as [6, 13, 20, 27].
        sort()
        toTypedArray()
    }

    private fun getXAxisLabelCount(): Int {
        return dataSize.let {
            // Returns 12 for monthly data. Otherwise it returns the Sunday count from the last
            // 31-point call.
            if (it == 12) {
                12 // 12 months
            } else {
                monthLabelCount
            }
        }
    }

    private fun setupAxisGrid() {
        axisLeft.setDrawAxisLine(false) // hide axisLine

        // Called on every data update. The third argument is the dash phase, and 0 starts each
        // pattern with a dash.
        axisLeft.enableGridDashedLine(
            DensityUtils.dpToPx(2f, context).toFloat(), // dashed line height
            DensityUtils.dpToPx(2f, context).toFloat(), // space between dashed line
            0f
        )
        xAxis.enableGridDashedLine(
            DensityUtils.dpToPx(2f, context).toFloat(), // dashed line height
            DensityUtils.dpToPx(2f, context).toFloat(), // space between dashed line
            0f
        )
    }

    private fun styleDataSet(dataSet: BarDataSet, dependency: YAxis.AxisDependency, lineColor: Int) {
        dataSet.run {
            setDrawValues(false) // hide the value label of the chart
            color = lineColor
            // The same highlight colour is used for both data sets, whatever the bar colour.
            highLightColor = ContextCompat.getColor(context, R.color.common_gray_black_color_transparent_8)
            axisDependency = dependency // AxisDependency.LEFT / .RIGHT
        }
    }

    private fun setupXAxisFormatter() {
        xAxis.valueFormatter = object : ValueFormatter() {
            // Reads dataSize, timeZone and localTimeInMillis each time a label is drawn, so later
            // data calls change existing labels.
            override fun getFormattedValue(value: Float): String {
                return if (dataSize == 12) {
                    formatMonth(value)
                } else {
                    formatDay(value)
                }
            }
        }
    }

    companion object {
        /**
         * The hex literals exceed Int range and are Longs. toInt keeps the low 32 bits as an ARGB
         * colour with full alpha. The humidity colour depends on ServiceKeys.isProduction().
         */
        private val humidityColor = if (ServiceKeys.isProduction()) 0xff00ccb4.toInt() else 0xff33aaff.toInt()
        private val temperatureHighColor = 0xffffaa1c.toInt()
    }
}
