/*
 * Draws a day of target and inside temperature readings on an MPAndroidChart line chart. initChart
 * runs once from onFinishInflate and sets up the axes, renderers, highlighter and formatters.
 * updateTempData then takes BarEntry lists whose payloads are ChartEntryData, sizes the Y axis
 * from their range and the frost-protection value, and splits each list into LineDataSet segments
 * styled by device state. It also adds one-point sets for window-open readings. The X axis spans 0
 * to 96 quarter-hours, shown as clock times in the device time zone, and an optional
 * ExploreByTouchHelper receives hover, key and focus events.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import androidx.customview.widget.ExploreByTouchHelper
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jaltatia.iot.cloud.bean.thing.result.ChartEntryData
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

class TempReportChart @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(context, attributeSet, defStyleAttr) {

    /**
     * Upper bound for the measured height: 600dp converted with the current display density.
     * onMeasure clamps to it.
     */
    private val maxHeight: Float = dpToPx(600)

    private val gridColor = 0xFFD7D8D9.toInt()

    private val normalColor = 0xFFFF9A3D.toInt()
    private val frostColor = 0xFFB4B4B4.toInt()
    /**
     * Fully transparent (alpha 0), so target segments given this color are not visible.
     */
    private val noDataColor = 0x00000000

    private val windowOpenColor = 0xFF4E81ED.toInt()
    private val activeColor = 0xFF00CCB4.toInt()

    private val gridLineWidth = 0.75f
    private val limitLineWidth = 2f
    private val textColor = 0xFFA7A9AC.toInt()
    private val textSize = 12f

    private var temperatureUnit: EnumTemperatureUnit = EnumTemperatureUnit.CELSIUS

    private val baseTemperature = 32f

    /**
     * Alias for the library's left axis. Every Y range and limit line is set here, and the range
     * is then copied to the right axis.
     */
    private val yAxis: YAxis
        get() = mAxisLeft

    /**
     * Starts as the phone's default zone. setDeviceTimeZone replaces it together with the X-axis
     * formatter.
     */
    private var deviceTimeZone: TimeZone = TimeZone.getDefault()

    /**
     * Receives the highlight's x in pixels and the top of the content area, from onDraw.
     */
    private var onDrawHighlightLineListener: ((Float, Float) -> Unit)? = null

    private var exploreByTouchHelper: ExploreByTouchHelper? = null

    private fun getTempUnitString(): String {
        return temperatureUnit.getUnitText()
    }

    private fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }

    /**
     * The payload must be null or a ChartEntryData. A null payload gives false here and in
     * isNotHeating.
     */
    private fun isFrostProtection(barEntry: BarEntry): Boolean {
        return (barEntry.data as ChartEntryData?)?.deviceState
                ?.contains("frost_protection") == true
    }

    /**
     * Unlike the other two checks, a null payload counts as no data, so entries without a payload
     * group with no-data readings.
     */
    private fun isNoData(barEntry: BarEntry): Boolean {
        val data = barEntry.data as ChartEntryData?
        return data == null || data.deviceState
            .contains("device_no_data")
    }

    private fun isNotHeating(barEntry: BarEntry): Boolean {
        return (barEntry.data as ChartEntryData?)?.deviceState
            ?.contains("device_not_heating") == true
    }

    /**
     * Splits a time-ordered list into runs of consecutive entries that share a state, one
     * LineDataSet per run, so each run gets its own color or dash. Every change between data and
     * no-data starts a new run. For the target line (tempType 1), a change of frost-protection or
     * not-heating within valid data also starts one. Example: target states ok, ok, no-data,
     * no-data, frost give runs [0,1], [2,3] and [4]. An empty list returns an empty list.
     */
    private fun splitIntoSegments(
        tempList: List<BarEntry>,
        tempType: Int
    ): List<LineDataSet> {
        val segments = mutableListOf<LineDataSet>()
        var currentSegment: MutableList<BarEntry> = mutableListOf()
        // Placeholders only; index 0 overwrites all three before any comparison.
        var pastDeviceState: Boolean = true
        var pastNotHeatingState: Boolean = true
        var pastFrostProtectionState: Boolean = true

        for ((i, tempInfo) in tempList.withIndex()) {
            if (i == 0) {
                currentSegment = mutableListOf()
                currentSegment.add(tempInfo)
                pastDeviceState = isNoData(tempInfo)
                pastNotHeatingState = isNotHeating(tempInfo)
                pastFrostProtectionState = isFrostProtection(tempInfo)
            } else {
                val currentState = isNoData(tempInfo)
                if (pastDeviceState != currentState) {  //数据状态变化时, 需要先提交之前状态的数据.
                    if (currentSegment.isNotEmpty()) {
                        // Here i is the first entry of the new run, so addTempDataSet styles the
                        // closed run from tempList[i-1], the run's last entry.
                        addTempDataSet(
                            segments, currentSegment, tempList, tempType, i
                        )
                    }
                    currentSegment = mutableListOf()
                    currentSegment.add(tempInfo)
                    // All three flags are reset from the entry that opens the run, so later
                    // comparisons measure against this run's state.
                    pastDeviceState = isNoData(tempInfo)
                    pastNotHeatingState = isNotHeating(tempInfo)
                    pastFrostProtectionState = isFrostProtection(tempInfo)
                } else {
                    // 数据状态不变时, 按状态分组. 其中防冻和不加热状态为变化时需要新建一个线段. 但是只有目标温度线支持变色和分段显示, 内部温度线无论是否变化都保持不分段保持绘图. 即使数据状态发生变化, 如果是当前的标注已经是无数据状态, 也无需分段(因为无数据的话标注都不显示).
                    if (currentState) { //无数据状态时, 直接加入.
                        // While in no-data, frost and not-heating changes are ignored, and the
                        // flags keep the values from when the run began.
                        currentSegment.add(tempInfo)
                    } else {
                        //先判断是否是防冻状态变化, 然后再判断是否是不加热状态变化, 任意一个发生变化则创建新的线段.
                        //但是只有目标温度线支持变色和分段显示, 内部温度线无论是否变化都保持不分段保持绘图.
                        if (tempType == 1 && (pastFrostProtectionState != isFrostProtection(tempInfo) ||
                                    pastNotHeatingState != isNotHeating(tempInfo))
                        ) {
                            if (currentSegment.isNotEmpty()) { // 当前分组是状态变化前的数据
                                addTempDataSet(
                                    segments, currentSegment, tempList, tempType, i
                                )
                            }
                            currentSegment = mutableListOf()
                            currentSegment.add(tempInfo)

                            pastDeviceState = isNoData(tempInfo)
                            pastNotHeatingState = isNotHeating(tempInfo)
                            pastFrostProtectionState = isFrostProtection(tempInfo)
                        } else {
                            currentSegment.add(tempInfo)
                        }
                    }
                }
            }
            // Runs on the final entry whatever branch it took, including a one-entry list. Passing
            // i+1 makes addTempDataSet style the run from tempList[lastIndex].
            if (i == tempList.lastIndex && currentSegment.isNotEmpty()) {
                // 添加最后一个分组
                addTempDataSet(
                    segments, currentSegment, tempList, tempType, i + 1
                )
            }
        }

        return segments
    }

    /**
     * Wraps a run in a LineDataSet labeled with its type prefix and end index, such as
     * "targetTemp2". It styles the run from the entry at i-1, which callers arrange to be the
     * run's last entry; an i of 0 falls back to index 0. That payload is cast without a null
     * check, so it must be a ChartEntryData.
     */
    private fun addTempDataSet(
        segments: MutableList<LineDataSet>,
        tempEntryList: List<BarEntry>,
        tempList: List<BarEntry>,
        tempType: Int,
        i: Int,
    ) {
        if (tempType == 1) {
            segments.add(LineDataSet(tempEntryList, "targetTemp$i").apply {
                styleTargetTempSet(
                    this,
                    tempList.get(if (i > 0) i - 1 else 0).data as ChartEntryData
                )
            })
        } else {
            segments.add(LineDataSet(tempEntryList, "insideTemp$i").apply {
                styleInsideTempSet(
                    this,
                    tempList.get(if (i > 0) i - 1 else 0).data as ChartEntryData
                )
            })
        }
    }

    /**
     * Rounds a temperature outward to a multiple of ten for an axis bound. For a max, it takes the
     * ceiling and then the next multiple strictly above: 23.4 gives 24 and then 30, and an exact
     * 30 gives 40. For a min, it takes the floor and then the multiple at or below: 20 stays 20.
     * The remainder expression ((n % 10 + 10) % 10) stays non-negative, so -3.2 floors to -4, the
     * remainder is 6, and the result is -10.
     */
    private fun roundToTen(t: Float, isMax: Boolean): Int {
        var numMarks = if (isMax) ceil(t).toInt() else floor(t).toInt()
        return if (numMarks % 10 == 0) {
            if (isMax) {
                (numMarks.toInt() + 10)
            } else {
                numMarks.toInt()
            }
        } else {
            if (isMax) {
                (numMarks.toInt() - ((numMarks % 10 + 10) % 10) + 10)
            } else {
                (numMarks.toInt() - ((numMarks % 10 + 10) % 10))
            }
        }
    }

    /**
     * Style for the horizontal line at each multiple of ten. These limit lines replace the Y-axis
     * gridlines, which initChart turns off. Dash sizes are converted from dp.
     */
    private fun styleGridLimitLine(limitLine: LimitLine) {
        limitLine.xOffset = 2f
        limitLine.textColor = textColor
        limitLine.textSize = textSize
        limitLine.lineWidth = gridLineWidth
        limitLine.lineColor = gridColor

        val mDashWidth = dpToPx(2)
        val mDashGap = dpToPx(4)
        limitLine.enableDashedLine(mDashWidth, mDashGap, 0f)
    }

    /**
     * The frost line is thicker and teal, with 6-pixel dashes given in raw pixels rather than dp.
     */
    private fun styleFrostLimitLine(limitLine: LimitLine) {
        limitLine.xOffset = 2f
        limitLine.textColor = textColor
        limitLine.textSize = textSize
        limitLine.lineWidth = limitLineWidth
        limitLine.lineColor = activeColor

        val mDashWidth = 6f
        val mDashGap = 6f
        limitLine.enableDashedLine(mDashWidth, mDashGap, 0f)
    }

    /**
     * One-time setup. It runs only from onFinishInflate, so a chart constructed in code without
     * inflation does not get it. Dragging stays on while scaling is off on both axes, and the
     * highlighter, left-axis renderer and line renderer are replaced with the chart's own classes.
     */
    private fun initChart() {
        with(mLegend) {
            isEnabled = false
        }

        with(mDescription) {
            isEnabled = false
        }

        isDragEnabled = true
        setScaleXEnabled(false)
        setScaleYEnabled(false)
        // With empty no-data text, nothing is drawn before the first updateTempData.
        setNoDataText("")

        this.setHighlighter(WindowOpenChartHighlighter(this))

        mXAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setGridColor(this@TempReportChart.gridColor)
            gridLineWidth = this@TempReportChart.gridLineWidth

            val mDashWidth = dpToPx(2)
            val mDashGap = dpToPx(4)
            enableGridDashedLine(mDashWidth, mDashGap, 0f)

            axisLineColor = this@TempReportChart.gridColor
            axisLineWidth = this@TempReportChart.gridLineWidth
            spaceMin = 0f
            spaceMax = 0f
            textColor = this@TempReportChart.textColor
            textSize = this@TempReportChart.textSize
            // X runs from 0 to 96 quarter-hours, one day. The five forced labels fall at 0, 24,
            // 48, 72 and 96, so one every six hours.
            axisMinimum = 0f
            axisMaximum = 24 * 4f
            setLabelCount(5, true)
            val timeFormatter = TimeAxisFormatter()
            // Writes the shared companion flag that TimeAxisFormatter reads whenever it builds a
            // label.
            use24HourFormat = TimeFormatUtils.is24HourFormat(context)
            // The zone is captured here, at inflate time. A later setDeviceTimeZone replaces the
            // formatter with one for the new zone.
            valueFormatter = timeFormatter.withTimeZone(deviceTimeZone)
        }
        yAxis.apply {
            setDrawGridLines(false)
            setDrawLabels(true)
            // Only one forced label is drawn; the visible temperature marks come from the limit
            // lines added in setupYAxisRange.
            setLabelCount(1, true)

            axisLineColor = this@TempReportChart.gridColor
            axisLineWidth = this@TempReportChart.gridLineWidth
            textColor = Color.WHITE
            textSize = this@TempReportChart.textSize

            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // toInt truncates toward zero, so 19.7 gives "19" followed by the unit text.
                    // The unit is read when formatting, so a later setTemperatureUnit shows on the
                    // next draw.
                    return String.format("%d${getTempUnitString()}", value.toInt())
                }
            }
        }

        // The renderer is replaced only after the axis is configured, and it shares the left-axis
        // transformer.
        mAxisRendererLeft =
            TrvYAxisRenderer(mViewPortHandler, yAxis, mLeftAxisTransformer)

        mAxisRight.apply {
            setDrawGridLines(false)
            setDrawLabels(true)
            setLabelCount(1, true)
            // The right axis mirrors the left one; setupYAxisRange copies the left range to it.
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)

            axisLineColor = this@TempReportChart.gridColor
            axisLineWidth = this@TempReportChart.gridLineWidth
            textColor = Color.WHITE
            textSize = this@TempReportChart.textSize

            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return String.format("%d${getTempUnitString()}", value.toInt())
                }
            }
        }

        mRenderer = TrvLineChartRenderer(this, mAnimator, mViewPortHandler)

        extraBottomOffset = 9f
    }

    /**
     * Payloads whose deviceState contains "window_open" get a circle of radius 5 with a hole of 3
     * and a 2px line. updateTempData passes only such entries, so from there the circle branch
     * always runs.
     */
    private fun styleWindowOpenSet(lineSet: LineDataSet, barEntry: BarEntry) {
        if ((barEntry.data as ChartEntryData).deviceState.contains("window_open")) {
            lineSet.apply {
                setDrawCircles(true)
                circleRadius = 5f
                setCircleHoleRadius(3f)
                setCircleColor(Color.WHITE)
                setCircleColor(windowOpenColor)
                lineWidth = 2f
            }
        } else {
            lineSet.setDrawCircles(false)
        }
    }

    private fun styleInsideTempSet(
        lineSet: LineDataSet,
        chartEntryData: ChartEntryData
    ) {
        lineSet.isHighlightEnabled = true
        lineSet.lineWidth = 2f
        lineSet.setDrawCircles(false)
        lineSet.setDrawFilled(true)
        // The fill reaches down to the current Y-axis minimum, so the shaded area meets the bottom
        // of whatever range setupYAxisRange chose.
        lineSet.fillFormatter =
            IFillFormatter { dataSet: ILineDataSet?, dataProvider: LineDataProvider ->
                yAxis.axisMinimum
            }


        // A missing, empty or no-data state gives a grey dashed line; any other state gives solid
        // teal.
        if (chartEntryData.deviceState == null
            || chartEntryData.deviceState.isEmpty()
            || chartEntryData.deviceState.contains("device_no_data")
        ) {
            lineSet.apply {
                color = frostColor
                enableDashedLine(3f, 3f, 0f)
            }
        } else {
            lineSet.setColor(activeColor)
        }

        // No-data segments get a grey gradient fill; others get half-transparent teal fading to
        // transparent toward the bottom.
        if (chartEntryData.deviceState.contains("device_no_data")) {
            lineSet.setFillDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(0xFFEEEEEE.toInt(), 0xFFD2D2D2.toInt())
                )
            )
        } else {
            lineSet.setFillDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(0x8000CCB4.toInt(), 0x00FFFFFF)
                )
            )
        }
    }

    /**
     * States are checked in order. No data (including a null payload or empty state) is
     * transparent, so the segment disappears. Not-heating is checked before frost, so an entry
     * with both is orange dashed. Frost alone is grey, and everything else is solid orange with
     * dashes cleared.
     */
    private fun styleTargetTempSet(
        lineSet: LineDataSet,
        chartEntryData: ChartEntryData?
    ) {
        lineSet.isHighlightEnabled = true
        lineSet.lineWidth = 2f
        lineSet.setDrawCircles(false)

        if (chartEntryData == null || chartEntryData.deviceState == null
            || chartEntryData.deviceState.isEmpty() || chartEntryData?.deviceState
                    ?.contains("device_no_data") == true
        ) {
            lineSet.apply {
                color = noDataColor
            }
        } else {
            if (chartEntryData.deviceState.contains("device_not_heating")) {
                lineSet.apply {
                    color = normalColor
                    enableDashedLine(3f, 3f, 0f)
                }
            } else if (chartEntryData.deviceState.contains("frost_protection")) {
                lineSet.color = frostColor
            } else {
                lineSet.apply {
                    color = normalColor
                    disableDashedLine()
                }
            }
        }
    }

    /**
     * Example: min 18.5, max 23 and frost 5 give bounds 10 and 30. Frost lies below 10, so the
     * minimum becomes 0, and lines are drawn at 0, 10, 20 and 30 plus the frost line at 5. Old
     * limit lines are removed first so repeated updates do not stack.
     */
    private fun setupYAxisRange(yMin: Float, yMax: Float, frostProtectTemp: Float) {
        var markMax = roundToTen(yMax, true)
        var markMin = roundToTen(yMin, false)

        if (frostProtectTemp > markMax) {
            markMax = roundToTen(frostProtectTemp, true)
        }
        if (frostProtectTemp < markMin) {
            markMin = roundToTen(frostProtectTemp, false)
        }

        // 右边的Y坐标不需要设置刻度, 刻度和网格线均和左边的Y坐标保持一致.
        yAxis.apply {
            yAxis.axisMaximum = markMax.toFloat()
            yAxis.axisMinimum = markMin.toFloat()
            yAxis.removeAllLimitLines()
            for (i in markMin..markMax step 10) {
                val limitLine = LimitLine(i.toFloat(), "$i${getTempUnitString()}")
                styleGridLimitLine(limitLine)
                addLimitLine(limitLine)
            }
            // 防冻线
            val frostProtectLimitLine = LimitLine(
                frostProtectTemp,
                "${frostProtectTemp.toInt().toString()}${getTempUnitString()}"
            )
            styleFrostLimitLine(frostProtectLimitLine)
            addLimitLine(frostProtectLimitLine)
        }
        // Copying the final bounds makes both axes map a value to the same height.
        mAxisRight.axisMaximum = yAxis.axisMaximum
        mAxisRight.axisMinimum = yAxis.axisMinimum
    }

    /**
     * Hover events go to the helper first. Normal dispatch runs when the helper does not consume
     * the event or no helper is set; key events at 449 follow the same pattern.
     */
    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return exploreByTouchHelper?.let {
            it.dispatchHoverEvent(event) || super.dispatchHoverEvent(event)
        } ?: super.dispatchHoverEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return exploreByTouchHelper?.let {
            it.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
        } ?: super.dispatchKeyEvent(event)
    }

    /**
     * Each redraw request also invalidates the helper's virtual view tree, so accessibility nodes
     * follow new data.
     */
    override fun invalidate() {
        super.invalidate()
        exploreByTouchHelper?.invalidateRoot()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only the first highlight counts. The listener fires only when its x lies horizontally
        // inside the content rect.
        val highlight = highlighted?.takeIf { it.isNotEmpty() }?.get(0)

        highlight?.takeIf {
            it.drawX <= contentRect.right && it.drawX >= contentRect.left
        }?.let {
            onDrawHighlightLineListener?.invoke(it.drawX, mViewPortHandler.contentTop())
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initChart()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        exploreByTouchHelper?.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The view's own node reports empty bounds and a one-space description.
        info?.setBoundsInScreen(Rect(0, 0, 0, 0))
        info?.contentDescription = " "
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // After normal measurement, only the height is clamped to maxHeight; the width is kept.
        val measuredHeight = min(this.measuredHeight, maxHeight.toInt())
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Rebuilds all chart data on each call. Every target entry needs a non-null ChartEntryData
     * payload, because the window check casts it without a null check. The chart's Y-axis labels
     * take the unit set at this point.
     */
    fun updateTempData(
        targetTempList: List<BarEntry>,
        insideTempList: List<BarEntry>,
        frostProtectTemp: Float,
        playAnim: Boolean,
        isFirstLoad: Boolean
    ) {
        use24HourFormat = TimeFormatUtils.is24HourFormat(context)
        // Calculate the min and max of all temps.
        val entryList = mutableListOf<BarEntry>()
        entryList.addAll(targetTempList)
        entryList.addAll(insideTempList)
        val minTemp = entryList.minByOrNull { it.y }?.y
        val maxTemp = entryList.maxByOrNull { it.y }?.y

        // An empty list, or a reading outside ±200, falls back to 5 to 25. Rounding then gives a 0
        // to 30 axis, widened if the frost value lies outside it.
        if (minTemp != null && maxTemp != null && minTemp > -200f && maxTemp < 200f) {
            setupYAxisRange(minTemp, maxTemp, frostProtectTemp)
        } else {
            setupYAxisRange(5f, 25f, frostProtectTemp)
        }


        // A fresh LineData replaces the previous data entirely.
        data = LineData()

        val insideSegments = splitIntoSegments(insideTempList, 2)
        insideSegments.forEach { segment ->
            data.addDataSet(segment)
        }

        // Target segments are added after the inside segments, and window-open points after both.
        val targetSegments = splitIntoSegments(targetTempList, 1)
        targetSegments.forEach { segment ->
            data.addDataSet(segment)
        }

        //windowState
        targetTempList.forEachIndexed { i, tempInfo ->
            val windowState =
                (tempInfo.data as ChartEntryData).deviceState.contains("window_open")
            if (windowState) {
                // One single-point set is added per window-open entry, labeled with that entry's
                // index.
                data.addDataSet(LineDataSet(listOf(tempInfo), "windowOpen$i").apply {
                    styleWindowOpenSet(this, tempInfo)
                })
            }
        }

        // Turns values off for every set added above, so it must come after them.
        data.setDrawValues(false)

        if (playAnim) {
            when {
                isFirstLoad -> {
                    // The first load animates X over 500 ms with Y nearly instant. Later loads
                    // reverse this: Y takes 500 ms with an EaseOutBack overshoot.
                    this.animateXY(500, 1)
                }

                else -> {
                    this.animateXY(1, 500, Easing.Linear, Easing.EaseOutBack)
                }
            }
        }
        // Through the override above, this also refreshes the accessibility tree.
        invalidate()
    }

    /**
     * Builds a new formatter whose startOfDay is today's midnight in the new zone, then redraws.
     */
    fun setDeviceTimeZone(timeZone: TimeZone) {
        this.deviceTimeZone = timeZone
        mXAxis.valueFormatter = TimeAxisFormatter().withTimeZone(timeZone)
        invalidate()
    }

    /**
     * The helper becomes the accessibility delegate and, through the overrides above, receives
     * hover, key and focus events.
     */
    fun setExploreByTouchHelper(helper: ExploreByTouchHelper) {
        ViewCompat.setAccessibilityDelegate(this, helper)
        exploreByTouchHelper = helper
    }

    fun setOnDrawHighlightLineListener(action: (Float, Float) -> Unit) {
        onDrawHighlightLineListener = action
    }

    /**
     * Nothing is redrawn here. Limit-line labels keep the old unit until the next updateTempData
     * rebuilds them.
     */
    fun setTemperatureUnit(unit: EnumTemperatureUnit) {
        this.temperatureUnit = unit
    }

    companion object {
        /**
         * Stored on the companion, so every TempReportChart shares it and the most recent write
         * wins.
         */
        private var use24HourFormat: Boolean = false

        fun is24HourFormat(): Boolean {
            return use24HourFormat
        }
    }

    /**
     * Turns X values, counted in quarter-hours from startOfDay, into clock-time labels.
     */
    private class TimeAxisFormatter : ValueFormatter() {

        private var timeZone: TimeZone = TimeZone.getDefault()

        private val startOfDay: Calendar

        /**
         * startOfDay is set when the formatter is built and set again by withTimeZone, at
         * midnight in the zone then in use. That zone also builds each label and the output format.
         */
        init {
            val currentCalendar = Calendar.getInstance(timeZone)
            currentCalendar.time = Date()
            currentCalendar.set(Calendar.HOUR_OF_DAY, 0)
            currentCalendar.set(Calendar.MINUTE, 0)
            currentCalendar.set(Calendar.SECOND, 0)
            startOfDay = currentCalendar
        }

        /**
         * Mutates and returns the same instance, recomputing today's midnight from the current
         * time in the given zone.
         */
        fun withTimeZone(timeZone: TimeZone): TimeAxisFormatter {
            this.timeZone = timeZone
            startOfDay.timeZone = timeZone
            startOfDay.time = Date()
            startOfDay.set(Calendar.HOUR_OF_DAY, 0)
            startOfDay.set(Calendar.MINUTE, 0)
            startOfDay.set(Calendar.SECOND, 0)
            return this
        }

        override fun getFormattedValue(value: Float): String {
            // Example: 48 becomes 720 minutes, shown as 12:00 or 12:00 PM, and 96 lands on the
            // next midnight. Fractions of a minute are truncated.
            val minute = (value * 15).toInt()
            val calendar = Calendar.getInstance(timeZone)
            calendar.time = startOfDay.time
            calendar.add(Calendar.MINUTE, minute)
            // The 24-hour setting gives "H:mm". Otherwise the else branch joins "h:mm" with " a"
            // to give "h:mm a".
            val formatString =
                if (is24HourFormat()) "H:mm" else "h:mm" + if (is24HourFormat()) "" else " a"
            val formatter = SimpleDateFormat(formatString, Locale.getDefault()).apply {
                timeZone = this@TimeAxisFormatter.timeZone
            }
            return formatter.format(calendar.time)
        }
    }

}
