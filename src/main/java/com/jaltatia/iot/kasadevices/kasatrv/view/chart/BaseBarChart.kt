/*
 * Base MPAndroidChart bar chart that styles its axes, fits the left axis to the data, and labels
 * bars as days or months counted back from a reference time. Subclasses set localTimeInMillis,
 * dataSize and timeZone. For daily data they call getSundayIndexList, then applyAxisRange and
 * applyXAxisFormatter; the daily label count comes from sundayCount, which only getSundayIndexList
 * writes. Entries of -1000 mean no reading. Hover, key and focus events go to an optional
 * ExploreByTouchHelper first.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import androidx.customview.widget.ExploreByTouchHelper
import app.chart.HighlightTouchListener
import app.temperature.TemperatureUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.jaltatia.iot.kasadevices.kasatrv.utils.intToDp
import com.github.mikephil.charting.highlight.BarHighlighter
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

abstract class BaseBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr) {

    /**
     * Reference time of the last bar: dayLabel and getSundayIndexList treat it as index 30, with
     * index 0 thirty days earlier.
     */
    var localTimeInMillis = 0L
    /**
     * Number of bars. A value of 12 switches the X labels to months and sets 12 labels; any other
     * size uses day labels and sundayCount.
     */
    var dataSize = 0
    /**
     * Written only by getSundayIndexList and read as the daily X label count.
     */
    private var sundayCount = 0

    var timeZone: TimeZone = TimeZone.getDefault()

    private var exploreByTouchHelper: ExploreByTouchHelper? = null

    private val gridColor = 0x3D1D2529
    private val gridLineWidth = 0.75f
    private val textColor = 0x661D2529
    private val textSize = 12f

    /**
     * Keeps the helper so the dispatch and focus overrides can forward to it; until it is set,
     * they use only the default handling.
     */
    fun setExploreByTouchHelper(exploreByTouchHelper: ExploreByTouchHelper) {
        ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper)
        this.exploreByTouchHelper = exploreByTouchHelper
    }

    /**
     * Rounds a positive maximum up to a tidy step: 7.2 gives 8, 37 gives 40 and 130 gives 200;
     * zero or below gives 0.
     */
    private fun roundUpAxisMax(value: Float): Float = when {
        value <= 0f -> 0f
        value < 10f -> ceil(value)
        value < 100f -> ceil(value / 10) * 10
        else -> ceil(value / 100) * 100
    }

    /**
     * Index 30 is the day of localTimeInMillis, and each lower index is one day earlier, so 28
     * shows the day of month two days before. The fraction of value is dropped.
     */
    private fun dayLabel(value: Float): String {
        val dayCalendar = Calendar.getInstance(timeZone)
        dayCalendar.timeInMillis = localTimeInMillis
        dayCalendar.timeInMillis += (value.toInt() - 30) * 24 * 60 * 60 * 1000L
        return "${dayCalendar.get(Calendar.DAY_OF_MONTH)}"
    }

    /**
     * Counts from the current month at index 11, not from localTimeInMillis. With March (3)
     * current, index 0 gives -8, which is raised by 12 to 4 (April). Kotlin's % keeps the sign, so
     * the adjustment is needed.
     */
    private fun monthLabel(value: Float): String {
        val calendar = Calendar.getInstance(timeZone)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val month = (currentMonth + value.toInt() - 11) % 12
        return "${if (month <= 0) month + 12 else month}"
    }

    /**
     * Smallest entry other than the -1000 marker, compared within 0.001. Negative entries count,
     * and if no entry is below 1000 the result is 1000.
     */
    private fun minPositiveValue(valueList: ArrayList<Float>): Float {
        var minValue = 1000f
        for (value in valueList) {
            // entries of -1000 are skipped
            if (abs(value + 1000f) > 0.001f && value < minValue) {
                minValue = value
            }
        }
        return minValue
    }

    /**
     * Each bar's x is its list index, which the label functions and the -0.5 to dataSize-0.5 X
     * range rely on.
     */
    protected fun createDataSet(dataList: ArrayList<Float>, label: String): BarDataSet {
        val entries = ArrayList<BarEntry>()
        for (i in dataList.indices) {
            entries.add(BarEntry(i.toFloat(), dataList[i]))
        }
        return BarDataSet(entries, label)
    }

    /**
     * Starts one day past localTimeInMillis and steps back before each check, so index 30 tests
     * the reference day and index 0 the day thirty days earlier, matching dayLabel. The result is
     * in ascending order, and its size of 4 or 5 becomes sundayCount.
     */
    protected fun getSundayIndexList(): Array<Int> {
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = localTimeInMillis + 24 * 60 * 60 * 1000L // add 1 day
        val indexes = ArrayList<Int>()
        for (value in 30.downTo(0)) {
            calendar.timeInMillis -= 24 * 60 * 60 * 1000L
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                indexes.add(value)
            }
        }
        sundayCount = indexes.size
        indexes.reverse()
        return indexes.toTypedArray()
    }

    /**
     * Lists that are equal, such as the same list passed twice, select a fixed 0 to 24 range.
     * Otherwise the bounds are temperatures snapped to multiples of ten, and isCelsius chooses the
     * branch.
     */
    protected fun applyAxisRange(
        highestList: ArrayList<Float>,
        lowestList: ArrayList<Float>,
        isCelsius: Boolean?
    ) {
        if (highestList == lowestList) {
            mAxisLeft.axisMinimum = 0f
            mAxisLeft.axisMaximum = 24f

            if (highestList.size == 12) {
                val maxOnTime = Collections.max(highestList)
                if (maxOnTime > 0) {
                    // With 12 entries, a maximum of 37 lifts the top from 24 to 40, and a maximum
                    // of 7.2 lowers it to 8.
                    mAxisLeft.mAxisMaximum = roundUpAxisMax(maxOnTime)
                }
            }
        } else if (highestList.none { abs(it + 1000f) > 0.001f }) {
            // With no reading at all (every entry -1000), the axis falls back to its automatic
            // range instead of an inverted one.
            mAxisLeft.resetAxisMinimum()
            mAxisLeft.resetAxisMaximum()
        } else {
            when (isCelsius) {
                null -> {
                    val lowestTemperature = minPositiveValue(lowestList)
                    val highestTemperature = Collections.max(highestList)
                    // A bound already on a multiple of ten gets ten units of padding; any other
                    // bound snaps outward. A lowest of 20 gives 10 and 23.4 gives 20; a highest of
                    // 30 gives 40 and 27.5 gives 30. Exactly 0 and exactly 100 stay as they are.
                    mAxisLeft.axisMinimum = if (lowestTemperature == 0f) {
                        0f
                    } else {
                        if ((lowestTemperature * 10).toInt() % 100 == 0) {
                            lowestTemperature - 10
                        } else {
                            (floor(lowestTemperature / 10) * 10)
                        }
                    }
                    mAxisLeft.axisMaximum = if (highestTemperature == 100f) {
                        100f
                    } else {
                        if ((highestTemperature * 10).toInt() % 100 == 0) {
                            highestTemperature + 10
                        } else {
                            (ceil(highestTemperature / 10) * 10)
                        }
                    }

                }
                // Same snapping as the null branch, but 0 and 100 are not kept in place.
                true -> {
                    val lowestCelsius = minPositiveValue(lowestList)
                    val highestCelsius = Collections.max(highestList)
                    mAxisLeft.axisMinimum = if ((lowestCelsius * 10).toInt() % 100 == 0) {
                        lowestCelsius - 10
                    } else {
                        (floor(lowestCelsius / 10) * 10)
                    }
                    mAxisLeft.axisMaximum = if ((highestCelsius * 10).toInt() % 100 == 0) {
                        highestCelsius + 10
                    } else {
                        (ceil(highestCelsius / 10) * 10)
                    }
                }
                // Both extremes pass through TemperatureUtils.toCelsius and then toFahrenheit
                // before the same snapping.
                false -> {
                    val lowestFahrenheit =
                        TemperatureUtils.toFahrenheit(
                            TemperatureUtils.toCelsius(
                                minPositiveValue(
                                    lowestList
                                )
                            )
                        )
                    val highestFahrenheit =
                        TemperatureUtils.toFahrenheit(
                            TemperatureUtils.toCelsius(
                                Collections.max(highestList)
                            )
                        )
                    mAxisLeft.axisMinimum = if ((lowestFahrenheit * 10).toInt() % 100 == 0) {
                        lowestFahrenheit - 10
                    } else {
                        (floor(lowestFahrenheit / 10) * 10)
                    }
                    mAxisLeft.axisMaximum = if ((highestFahrenheit * 10).toInt() % 100 == 0) {
                        highestFahrenheit + 10
                    } else {
                        (ceil(highestFahrenheit / 10) * 10)
                    }
                }
            }
        }

        // Half a slot of margin on each side centres bars on integer indexes: 31 bars give -0.5 to
        // 30.5.
        mXAxis.axisMinimum = -0.5f
        mXAxis.axisMaximum = dataSize - 0.5f
        // Forced label count; for daily data it is the count from the last getSundayIndexList
        // call.
        mXAxis.setLabelCount(getXAxisLabelCount(), true)
    }

    /**
     * The formatter reads dataSize each time a label is drawn.
     */
    protected fun applyXAxisFormatter() {
        mXAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return if (dataSize == 12) {
                    monthLabel(value)
                } else {
                    dayLabel(value)
                }
            }
        }
    }

    private fun getXAxisLabelCount() = if (dataSize == 12) 12 else sundayCount

    /**
     * Private and called only from onFinishInflate, so this styling applies to charts inflated
     * from layout XML.
     */
    private fun initChart() {
        description = null
        mLegend = null
        isDragEnabled = true
        setExtraBottomOffset(16f)
        setScaleEnabled(false)
        setNoDataText("")
        setOnTouchListener(HighlightTouchListener(
            this,
            viewPortHandler.matrixTouch,
            3f
        ))
        setHighlighter(BarHighlighter(this))
        setDrawBorders(false)

        axisRight.isEnabled = false

        val yAxis = axisLeft
        yAxis.setDrawAxisLine(false)
        // Forces three evenly spaced labels, which fall on 0, 12 and 24 for the 0 to 24 range.
        yAxis.setLabelCount(3, true)
        yAxis.gridColor = gridColor
        yAxis.gridLineWidth = gridLineWidth
        yAxis.enableGridDashedLine(3.intToDp(), 3.intToDp(), 0f)
        yAxis.textColor = textColor
        yAxis.textSize = textSize
        yAxis.setDrawLimitLinesBehindData(true)

        val xAxis = xAxis
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(true)
        xAxis.gridColor = gridColor
        xAxis.gridLineWidth = gridLineWidth
        xAxis.enableGridDashedLine(3.intToDp(), 3.intToDp(), 0f)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = textColor
        xAxis.textSize = textSize
    }

    /**
     * The helper gets the first chance; the default handling runs only if the helper returns false
     * or none is set.
     */
    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return exploreByTouchHelper?.dispatchHoverEvent(event) == true || super.dispatchHoverEvent(
            event
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return exploreByTouchHelper?.dispatchKeyEvent(event) == true || super.dispatchKeyEvent(event)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initChart()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        exploreByTouchHelper?.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    /**
     * The chart's own node reports empty bounds and a one-space description, so it offers no
     * readable area or text of its own.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.setBoundsInScreen(Rect(0, 0, 0, 0))
        info?.contentDescription = " "
    }
}
