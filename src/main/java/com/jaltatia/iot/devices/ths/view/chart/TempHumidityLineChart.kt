/*
 * Shows a temperature or humidity history series in a chart card, with a title, the period
 * covered, the low-to-high range and a floating marker card for the selected point. Callers pass
 * day beans to setTemperatureData or setHumidityData, or paired high and low lists to
 * setHighAndLowData. Each of these sets the header texts, installs a selection listener and hands
 * the lists to the chart. The list size picks the time scale: 12 monthly points, 96 quarter-hour
 * points, and otherwise daily points. localTime and latestQuarter, set on data calls, tie the last
 * x index to a clock time for the marker's time text, and tempList keeps the shown temperature
 * series so switchUnit can redraw it in the other unit.
 */
package com.jaltatia.iot.devices.ths.view.chart

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.logging2.AppLog
import app.support.GsonUtils
import app.temperature.TemperatureUtils
import time.format.TimeFormatUtils as RtlUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataDayBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TempHumidityLineChart : RelativeLayout {

    companion object {
        private const val TAG = "TempHumidityLineChart"
        /**
         * Reading value used as a marker. Minimum searches skip it, unit conversion leaves it
         * unchanged, and a highlighted point at this y shows "--".
         */
        private const val DEVICE_EXCEPTION_VALUE = -1000
        private const val MILLISECONDS_PER_HOUR = 60 * 60 * 1000L
    }

    lateinit var chart: TempHumidityBaseChart
    lateinit var tvDataType: TextView
    lateinit var tvRange: TextView
    lateinit var llInfo: LinearLayout
    lateinit var tvPeriod: TextView
    lateinit var tvMarkerData: TextView
    lateinit var tvMarkerTime: TextView
    lateinit var tvPast24hNoData: TextView
    lateinit var cvMarkerView: CardView
    lateinit var tvRetry: TextView
    /**
     * Unit of the values now held in tempList. switchUnit compares the requested unit against it
     * and returns early when they match.
     */
    var celsius = true
    var past7dData = false
    /**
     * Last touch position inside the chart's content area. Each ACTION_MOVE overwrites it, so dx
     * and dy are per-event deltas, not distances from the down point.
     */
    var prevX = 0f
    var prevY = 0f
    var dx = 0f
    var dy = 0f
    /**
     * Null from each ACTION_DOWN until the first move decides the direction. True means a
     * horizontal drag that the chart keeps. False means a vertical drag that is handed to the
     * parent and to onInterceptTouchEvent.
     */
    var hasHorizontalMove: Boolean? = null
    /**
     * Reference time in milliseconds. The last x index of every scale maps to it in
     * formatEntryTime.
     */
    var localTime = 0L
    /**
     * localTime floored to a quarter hour. Only updateData assigns it, so formatEntryTime's
     * 96-point branch and isToday need an earlier updateData call.
     */
    lateinit var latestQuarter: Calendar

    /**
     * Number of quarter-hour points from midnight through latestQuarter, counting both ends.
     * isToday uses it to split the 96-point series into today and yesterday.
     */
    var todayPoints = 0

    /**
     * Copy of the temperature series in the unit given by celsius. updateData refills it, and
     * switchUnit reads it.
     */
    val tempList = ArrayList<Float>()
    val tempExceptionList = ArrayList<Float>()
    val hmdtList = ArrayList<Int>()
    val hmdtExceptionList = ArrayList<Int>()
    /**
     * Zone used for every Calendar here and, through setTimeZone, for the three formatters.
     */
    private var timeZone: TimeZone = TimeZone.getDefault()
    /**
     * Replaced by a 24-hour "HH:mm" pattern in initViews when the system uses 24-hour time.
     */
    var daySdf: SimpleDateFormat = SimpleDateFormat("hh:mm a")
    val monthSdf = SimpleDateFormat("MMM dd, yyyy")
    val realMonthSdf = SimpleDateFormat("MMM, yyyy")
    val redSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_iot_red))
    private val todayStr by lazy { context.getString(R.string.today) }
    private val yesterdayStr by lazy { context.getString(R.string.yesterday) }

    constructor(context: Context): super(context) { initViews(context) }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { initViews(context) }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): super(context, attrs, defStyleAttr) { initViews(context) }

    private fun initViews(context: Context) {
        // With attachToRoot true, inflate returns this layout, so the lookups below search the
        // inflated children.
        val parent = LayoutInflater.from(context)
            .inflate(R.layout.layout_temp_humidity_chart, this, true)

        chart = parent.findViewById(R.id.base_chart)
        tvDataType = parent.findViewById(R.id.tv_data_type)
        tvRange = parent.findViewById(R.id.tv_range)
        tvPeriod = parent.findViewById(R.id.tv_period)
        llInfo = parent.findViewById(R.id.ll_info)
        tvMarkerData = parent.findViewById(R.id.tv_data)
        tvMarkerTime = parent.findViewById(R.id.tv_time)
        tvPast24hNoData = parent.findViewById(R.id.tv_past24h_no_data)
        cvMarkerView = parent.findViewById(R.id.pem_marker_view)
        // Production builds flatten the marker card. onValueSelected also gives it a background
        // color only in that case.
        if (ServiceKeys.isProduction() && cvMarkerView != null) {
            cvMarkerView.cardElevation = 0F
        }

        tvRetry = parent.findViewById(R.id.tv_retry)
        if (TimeFormatUtils.is24HourFormat(context)) {
            daySdf = SimpleDateFormat("HH:mm")
        }
        // Passing true makes the chart notify its selection listener, whose onNothingSelected
        // shows the header texts again and hides the marker.
        setOnClickListener { chart.highlightValue(null, true) }

        // Clears the chart's own no-data text. showEmptyState shows the empty or retry message in
        // a separate view instead.
        chart.setNoDataText("")
    }

    private fun buildPeriodText(dataSize: Int, timeInMillis: Long): String {

        when (dataSize) {
            12 -> { // Monthly
                val calendar = Calendar.getInstance(timeZone)
                calendar.timeInMillis = timeInMillis
                val month1 = calendar.getDisplayName(
                    Calendar.MONTH, Calendar.LONG, Locale.getDefault()
                ) ?: ""
                val year1 = calendar.get(Calendar.YEAR)
                // The month name and year are joined with a space.
                val endMonth = String.format("%s %d", month1, year1)
                // Going back 11 months makes the label cover 12 months, counting the end month.
                calendar.add(Calendar.MONTH, -11)
                val month2 = calendar.getDisplayName(
                    Calendar.MONTH, Calendar.LONG, Locale.getDefault()
                ) ?: ""
                val year2 = calendar.get(Calendar.YEAR)
                val startMonth = String.format("%s %d", month2, year2)
                return "$startMonth - $endMonth"
            }
            31 -> { // Daily
                val cal = Calendar.getInstance(timeZone)
                cal.timeInMillis = timeInMillis
                val endStr = monthSdf.format(cal.time)
                // Thirty days back gives the first day of a 31-point daily series. Calendar day
                // arithmetic keeps the date right across a DST change.
                cal.add(Calendar.DAY_OF_MONTH, -30)
                val startStr = monthSdf.format(cal.time)
                return "$startStr - $endStr"
            }
            96 -> { // Past 24 hours in 15-minute steps
                // 96 points are fifteen-minute steps, so the label is the fixed past-24-hours
                // string.
                return getContext().getString(R.string.past_hours24)
            }
            else -> {
                // Sizes other than 12, 31 and 96 get an empty period label.
                return ""
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun buildRangeText(
        dataList: ArrayList<out Number>, exceptionList: ArrayList<out Number>, isCelsius: Boolean?
    ): SpannableString {
        // A null isCelsius means humidity, and the lists are cast to Int; otherwise they are cast
        // to Float. The maximum is taken over every value, markers included, while the minimum
        // skips markers. Collections.max throws NoSuchElementException on an empty list, so both
        // lists must be non-empty and the same length.
        val minIndex: Int
        val maxIndex: Int
        if (isCelsius == null) {
            dataList as ArrayList<Int>
            maxIndex = dataList.indexOf(Collections.max(dataList))
            minIndex = findMinIntIndex(dataList)
        } else {
            dataList as ArrayList<Float>
            dataList.contains((Collections.max(dataList)))
            maxIndex = dataList.indexOf(Collections.max(dataList))
            minIndex = findMinValidIndex(dataList)
        }
        AppLog.logDebugTagged(TAG, "minIndex:$minIndex   maxIndex:$maxIndex   exceptionOfMin:${exceptionList[minIndex].toFloat()}   exceptionOfMax:${exceptionList[maxIndex].toFloat()}")
        val s = when (isCelsius) {
            null -> "%"
            true -> "℃"
            false -> "℉"
        }
        val min =
            TemperatureUtils.formatTemperature(dataList[minIndex].toFloat()) + s
        val max =
            TemperatureUtils.formatTemperature(dataList[maxIndex].toFloat()) + s

        // Any non-zero exception value at the chosen index colors that end of the range red.
        val isMinRed = exceptionList[minIndex].toFloat() != 0f
        val isMaxRed = exceptionList[maxIndex].toFloat() != 0f

        return buildRangeSpan(min, max, isMinRed, isMaxRed)
    }

    @Suppress("UNCHECKED_CAST")
    private fun buildHighLowRangeText(
        highList: ArrayList<out Number>, lowList: ArrayList<out Number>,
        highExceptionList: ArrayList<out Number>, lowExceptionList: ArrayList<out Number>,
        isCelsius: Boolean?
    ): SpannableString {
        val minIndex: Int
        val maxIndex: Int
        if (isCelsius == null) {
            // The maximum comes from the high list and the minimum from the low list, so the range
            // spans the highest high and the lowest valid low.
            maxIndex = highList.indexOf(Collections.max(highList as ArrayList<Int>))
            minIndex = findMinIntIndex(lowList as ArrayList<Int>)
        } else {
            maxIndex = highList.indexOf(Collections.max(highList as ArrayList<Float>))
            minIndex = findMinValidIndex(lowList as ArrayList<Float>)
        }
        val s = if (isCelsius == null) "%" else if (isCelsius) "℃" else "℉"
        val min =
            TemperatureUtils.formatTemperature(lowList[minIndex].toFloat()) + s
        val max =
            TemperatureUtils.formatTemperature(highList[maxIndex].toFloat()) + s

        val isMinRed = lowExceptionList[minIndex].toFloat() != 0f
        val isMaxRed = highExceptionList[maxIndex].toFloat() != 0f

        return buildRangeSpan(min, max, isMinRed, isMaxRed)
    }

    private fun buildRangeSpan(
        minStr: String, maxStr: String, isMinRed: Boolean, isMaxRed: Boolean
    ): SpannableString {
        // For a min of "20.5℃" and a max of "30.1℃" the text is "20.5℃ - 30.1℃".
        val spannable = SpannableString("$minStr - $maxStr")
        if (isMinRed && isMaxRed) {
            spannable.setSpan(redSpan, 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }
        if (isMinRed) {
            spannable.setSpan(redSpan, 0, minStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }
        if (isMaxRed) {
            // Adding 3 skips the " - " separator. With a 5-character min string, the red span
            // starts at index 8 and runs to the end.
            spannable.setSpan(
                redSpan, minStr.length + 3, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Picks the marker text color from the exception value at the entry's index. Zero and the
     * device marker give dark black, any other value gives red, and a null entry gives dark black.
     */
    private fun entryColor(entry: Entry?, exceptionList: List<Number>): Int =
        entry?.let {
            // This holds the list size, not an index. toIndex turns it and the entry's x into the
            // lookup position.
            val index = exceptionList.size
            // The index is derived from the list size and the entry's x by
            // TempHumidityBaseChart.toIndex.
            val exception = exceptionList[TempHumidityBaseChart.toIndex(index, it.x)]
            when {
                exception.toFloat() == 0f -> ContextCompat.getColor(
                    context, R.color.common_iot_dark_black
                )

                exception.toInt() == DEVICE_EXCEPTION_VALUE -> {
                    ContextCompat.getColor(
                        context, R.color.common_iot_dark_black
                    )
                }

                else -> {
                    ContextCompat.getColor(
                        context, R.color.common_iot_red
                    )
                }
            }
        } ?: ContextCompat.getColor(context, R.color.common_iot_dark_black)

    private fun findMinValidIndex(list: ArrayList<Float>): Int {
        // Starting at 1000, values at or above 1000 are never chosen. When nothing qualifies,
        // index 0 is returned, and ties keep the first index. For example, [-1000, 21.5, 19.0,
        // 19.0] gives 2.
        var min = 1000f
        var index = 0
        for (i in 0 until list.size) {
            // The tolerance lets a Float near -1000 count as the marker.
            if (abs(list[i] - DEVICE_EXCEPTION_VALUE) > 0.001f && list[i] < min) {
                min = list[i]
                index = i
            }
        }
        return index
    }

    private fun findMinIntIndex(list: ArrayList<Int>): Int {
        var min = 1000
        var index = 0
        for (i in 0 until list.size) {
            if (list[i] != DEVICE_EXCEPTION_VALUE && list[i] < min) {
                min = list[i]
                index = i
            }
        }
        return index
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateData(
        dataList: ArrayList<out Number>, exceptionList: ArrayList<out Number>, timeInMillis: Long,
        isCelsius: Boolean?
    ) {
        // The title shows the unit, or "%" for humidity.
        tvDataType.text = if (isCelsius == null) {
            resources.getString(R.string.humidity) + "(%)"
        } else {
            resources.getString(R.string.temperature) + if (isCelsius) "(℃)" else "(℉)"
        }
        val dataSize = dataList.size
        // This order is required: getQuarterCalendar reads localTime, and updateTodayPoints reads
        // latestQuarter.
        localTime = timeInMillis
        latestQuarter = getQuarterCalendar()
        updateTodayPoints()
        if (isCelsius != null) {
            celsius = isCelsius
            if (!isCelsius) {
                // The Fahrenheit conversion rewrites the caller's lists in place. Marker entries
                // keep both value and exception. Other exception values are only multiplied by
                // 1.8, without an offset, so 2.5 becomes 4.5.
                val fahrenheitList = ArrayList(dataList as ArrayList<Float>)
                val newExceptionList = ArrayList(exceptionList as ArrayList<Float>)
                for (i in 0 until dataSize) {
                    if (dataList[i].toFloat().toInt() != DEVICE_EXCEPTION_VALUE) {
                        fahrenheitList[i] = TemperatureUtils.toFahrenheit(dataList[i].toFloat())
                        newExceptionList[i] = (newExceptionList[i].toFloat() * 1.8f)
                    }
                }
                dataList.clear()
                dataList.addAll(fahrenheitList)
                exceptionList.clear()
                exceptionList.addAll(newExceptionList)
            }
            // tempList and tempExceptionList are refreshed only for temperature, so a later
            // humidity call leaves them holding the last temperature series.
            tempList.clear()
            tempList.addAll(dataList as ArrayList<Float>)
            tempExceptionList.clear()
            tempExceptionList.addAll(exceptionList as ArrayList<Float>)
        }
        AppLog.logDebugTagged(TAG, "isCelsius: $isCelsius, dataList: ${GsonUtils.toJson2(dataList)}, exceptionList: ${GsonUtils.toJson2(exceptionList)}")
        // Period and range texts use the converted lists, so they appear in the requested unit.
        tvPeriod.text = buildPeriodText(dataList.size, timeInMillis)
        tvRange.text = buildRangeText(dataList, exceptionList, isCelsius)

        // Each data call replaces the chart's single listener, including one set through
        // setOnChartValueSelectedListener.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                tvPeriod.visibility = View.VISIBLE
                tvRange.visibility = View.VISIBLE
                cvMarkerView.visibility = View.GONE
            }

            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                // A highlight at the marker y nulls only the entry used for the value text, which
                // then reads "--". The color and time still use the original entry.
                val tempEntry = if (highlight != null && highlight.y.toInt() == DEVICE_EXCEPTION_VALUE) {
                    null
                } else {
                    entry
                }
                tvMarkerData.text = buildEntryText(dataList, tempEntry, isCelsius)
                tvMarkerData.setTextColor(entryColor(entry, exceptionList))
                tvMarkerTime.text = formatEntryTime(dataSize, entry)
                cvMarkerView.visibility = View.VISIBLE
                if (ServiceKeys.isProduction()) {
                    cvMarkerView.setCardBackgroundColor(
                        when (isCelsius) {
                            true, false -> 0xFFFFE4CC.toInt()
                            null -> 0xFFCEF5F0.toInt()
                        }
                    )
                }

                // INVISIBLE, not GONE, keeps the header's space, so the marker card can take its
                // place without the layout jumping.
                tvPeriod.visibility = View.INVISIBLE
                tvRange.visibility = View.INVISIBLE
                if (highlight != null) {
                    updateMarkerPosition(highlight.xPx)
                }
            }
        })
        chart.axisRight.isEnabled = false
        chart.setTempOrHumidityData(
            dataList, exceptionList, timeInMillis, timeZone, isCelsius
        )

        // Hides any empty or retry message left from an earlier showEmptyState(true).
        showEmptyState(false)
    }

    private fun updateMarkerPosition(xPx: Float) {
        // Posting defers the placement to a later main-thread pass, so the marker card that was
        // just made visible can have its width measured first.
        post { positionMarker(xPx) }
    }

    private fun positionMarker(xPx: Float) {
        // The center is clamped to the range [0, chart.width - card width]. In RTL the result is
        // then shifted by minus (chart.width - card width), so with a 1000 px chart and a 200 px
        // card, a clamped 0 becomes -800 and 800 becomes 0.
        if (RtlUtils.isRtlLayout(context)) {
            cvMarkerView.translationX =
                min(
                    max(xPx - cvMarkerView.width / 2f, 0f),
                    (chart.width - cvMarkerView.width).toFloat()
                ) - chart.width + cvMarkerView.width
        } else {
            // With a 1000 px chart and a 200 px card, xPx 50 gives max(-50, 0) = 0, and xPx 950
            // gives min(850, 800) = 800.
            cvMarkerView.translationX = min(
                max(xPx - cvMarkerView.width / 2f, 0f),
                (chart.width - cvMarkerView.width).toFloat()
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Reset on every down, even outside the content area, so no decision carries over to a new
        // gesture.
        if (ev.action == MotionEvent.ACTION_DOWN) hasHorizontalMove = null
        // The event is in this layout's coordinates and contentRect is in the chart's, so the
        // chart's offset is subtracted first.
        if (chart.contentRect.contains(ev.x - chart.left, ev.y - chart.top)) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    prevX = ev.x
                    prevY = ev.y
                    // Blocks parent interception from the start, so the first move can still be
                    // claimed as horizontal.
                    parent.requestDisallowInterceptTouchEvent(true)
                    hasHorizontalMove = null
                }
                MotionEvent.ACTION_MOVE -> {
                    dx = abs(ev.x - prevX)
                    dy = abs(ev.y - prevY)
                    prevY = ev.y
                    prevX = ev.x
                    // Once decided, the same answer is repeated for the rest of the gesture.
                    if (hasHorizontalMove != null) {
                        parent.requestDisallowInterceptTouchEvent(hasHorizontalMove!!)
                    } else {
                        // The move counts as vertical only when dy is more than twice dx
                        if (dx * 2 < dy) {
                            hasHorizontalMove = false
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            hasHorizontalMove = true
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * After a vertical decision this layout takes the gesture away from the chart. Otherwise the
     * default handling applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) =
        if (hasHorizontalMove == false) true else super.onInterceptTouchEvent(ev)

    /**
     * Affects only later calls. Texts already built are not reformatted.
     */
    fun setTimeZone(timeZone: TimeZone) {
        this.timeZone = timeZone
        daySdf.timeZone = timeZone
        monthSdf.timeZone = timeZone
        realMonthSdf.timeZone = timeZone
    }

    /**
     * Only the minute is floored to a multiple of 15, so 10:47:30 becomes 10:45:30, with seconds
     * and milliseconds kept.
     */
    fun getQuarterCalendar(): Calendar {
        val cal = Calendar.getInstance(timeZone)
        cal.timeInMillis = localTime
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) / 15 * 15)
        return cal
    }

    /**
     * For a latestQuarter of 02:30, this gives 2*4 + 30/15 + 1 = 11.
     */
    fun updateTodayPoints() {
        todayPoints = latestQuarter.get(Calendar.HOUR_OF_DAY) * 4 +
                latestQuarter.get(Calendar.MINUTE) / 15 + 1
    }

    /**
     * Redraws the stored temperature series in the requested unit. With an empty tempList only the
     * celsius flag changes, and showYAxis is not read.
     */
    fun switchUnit(isCelsius: Boolean, showYAxis: Boolean) {
        if (isCelsius == celsius) {
            return
        }
        if (tempList.isNotEmpty()) {
            // The Celsius copies are passed unchanged, because updateData does the Fahrenheit
            // conversion when isCelsius is false.
            if (celsius) { // Celsius to Fahrenheit
                val fahrenheitList = ArrayList(tempList)
                val newExceptionList = ArrayList(tempExceptionList)
                updateData(fahrenheitList, newExceptionList, localTime, isCelsius)
            } else { // Fahrenheit to Celsius
                val celsiusList = ArrayList(tempList)
                val newExceptionList = ArrayList(tempExceptionList)
                // The Celsius conversion happens here, because updateData with isCelsius true
                // converts nothing. Exception values are divided by 1.8, the reverse of
                // updateData's scaling.
                for (i in 0 until tempList.size) {
                    if (tempList[i].toFloat() != DEVICE_EXCEPTION_VALUE.toFloat()) {
                        celsiusList[i] = TemperatureUtils.toCelsius(tempList[i].toFloat())
                        newExceptionList[i] = tempExceptionList[i].toFloat() / 1.8f
                    }
                }
                updateData(celsiusList, newExceptionList, localTime, isCelsius)
            }
        }
        celsius = isCelsius
    }

    /**
     * Builds the marker's time text from the entry's x and the scale picked by size, and returns
     * "-" for a null entry.
     */
    fun formatEntryTime(size: Int, selectedEntry: Entry?): String {
        return selectedEntry?.let { entry ->
            when (size) {
                12 -> { // Monthly
                    val calendar = Calendar.getInstance(timeZone)
                    calendar.timeInMillis = localTime
                    // x 11 is localTime's month, and x 0 is 11 months earlier.
                    calendar.add(Calendar.MONTH, entry.x.toInt() - 11)
                    realMonthSdf.format(calendar.time)
                }

                96 -> {
                    val calendar = latestQuarter.clone() as Calendar
                    // x 95 is latestQuarter itself, and each lower index is 15 minutes earlier, so
                    // x 0 is 1425 minutes back. With latestQuarter at 02:30, x 84 gives 23:45 and
                    // the yesterday prefix.
                    calendar.add(Calendar.MINUTE, (entry.x.toInt() - 95) * 15)
                    val prefix = if (isToday(entry.x.toInt())) todayStr
                        else yesterdayStr
                    prefix + " " + daySdf.format(calendar.time)
                }

                else -> { // Daily
                    val strValue =
                        if (size % 2 == 0) localTime else localTime + MILLISECONDS_PER_HOUR.toLong() * 24
                    monthSdf.format(strValue + ((entry.x.toInt() - size) * 24 * MILLISECONDS_PER_HOUR))
                }
            }
        } ?: "-"
    }

    /**
     * The entry's x is used directly as the index into all four lists, so they must be at least
     * x+1 long. The space before the unit differs from the header range text.
     */
    fun buildEntryRangeText(
        highList: List<Number>, lowList: List<Number>, highExceptionList: List<Number>,
        lowExceptionList: List<Number>, entry: Entry?, isCelsius: Boolean?
    ): SpannableString {
        return entry?.let {
            val high = highList[it.x.toInt()]
            if (high == DEVICE_EXCEPTION_VALUE) {
                return SpannableString("--")
            }
            val s = when (isCelsius) {
                true -> " ℃"
                false -> " ℉"
                else -> " %"
            }
            val min =
                TemperatureUtils.formatTemperature(lowList[it.x.toInt()].toFloat()) + s
            val max =
                TemperatureUtils.formatTemperature(high.toFloat()) + s

            val isMinRed = lowExceptionList[it.x.toInt()].toFloat() != 0f
            val isMaxRed = highExceptionList[it.x.toInt()].toFloat() != 0f

            buildRangeSpan(min, max, isMinRed, isMaxRed)
        } ?: SpannableString("--")
    }

    /**
     * The value text for the marker card. It indexes dataList by the entry's x, and a null entry
     * gives "--".
     */
    fun buildEntryText(dataList: List<Number>, entry: Entry?, isCelsius: Boolean?): String {
        return entry?.let {
            val value = dataList[it.x.toInt()]
            if (value == DEVICE_EXCEPTION_VALUE) {
                return "--"
            }
            TemperatureUtils.formatTemperature(value.toFloat()) + when (isCelsius) {
                true -> " ℃"
                false -> " ℉"
                else -> " %"
            }
        } ?: "--"
    }

    /**
     * Later data calls overwrite this title with their own unit title.
     */
    fun setChartTitle(title: String) {
        tvDataType.text = title
    }

    /**
     * Sets high/low values together with their exception lists.
     * @param highestList High values
     * @param lowestList Low values
     * @param highestExceptionList Exception list for high values
     * @param lowestExceptionList Exception list for low values
     * @param timeInMillis Timestamp for the data
     * @param isCelsius Temperature unit, null for humidity
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Number> setHighAndLowData(
        highestList: ArrayList<T>,
        lowestList: ArrayList<T>,
        highestExceptionList: ArrayList<T>,
        lowestExceptionList: ArrayList<T>,
        timeInMillis: Long,
        isCelsius: Boolean? = null,
    ) {
        tvDataType.text = if (isCelsius == null) {
            resources.getString(R.string.humidity) + "(%)"
        } else {
            resources.getString(R.string.temperature) + if (isCelsius) "(℃)" else "(℉)"
        }

        val dataSize = highestList.size
        localTime = timeInMillis

        // Unlike updateData, this does not refresh latestQuarter, todayPoints or tempList, so
        // switchUnit does not redraw this data.
        if (isCelsius != null) {
            celsius = isCelsius
            if (!isCelsius) {
                // Convert to Fahrenheit if needed
                val fahrenheitHigh = ArrayList(highestList)
                val fahrenheitLow = ArrayList(lowestList)
                val newHighExceptionList = ArrayList(highestExceptionList)
                val newLowExceptionList = ArrayList(lowestExceptionList)
                // The high and low sides are checked for the marker separately, so one side can be
                // converted while the other stays a marker.
                for (i in 0 until dataSize) {
                    if (highestList[i].toFloat().toInt() != DEVICE_EXCEPTION_VALUE) {
                        fahrenheitHigh[i] = TemperatureUtils.toFahrenheit(highestList[i].toFloat()) as T
                        newHighExceptionList[i] = (newHighExceptionList[i].toFloat() * 1.8f) as T
                    }
                    if (lowestList[i].toFloat().toInt() != DEVICE_EXCEPTION_VALUE) {
                        fahrenheitLow[i] = TemperatureUtils.toFahrenheit(lowestList[i].toFloat()) as T
                        newLowExceptionList[i] = (newLowExceptionList[i].toFloat() * 1.8f) as T
                    }
                }
                highestList.clear()
                highestList.addAll(fahrenheitHigh)
                highestExceptionList.clear()
                highestExceptionList.addAll(newHighExceptionList)
                lowestList.clear()
                lowestList.addAll(fahrenheitLow)
                lowestExceptionList.clear()
                lowestExceptionList.addAll(newLowExceptionList)
            }
        }

        // The range uses the lists after conversion, so it shows the requested unit.
        tvRange.text = buildHighLowRangeText(
            highestList, lowestList, highestExceptionList, lowestExceptionList, isCelsius
        )
        tvPeriod.text = buildPeriodText(highestList.size, timeInMillis)

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                tvPeriod.visibility = View.VISIBLE
                tvRange.visibility = View.VISIBLE
                cvMarkerView.visibility = View.GONE
            }

            // No text color or card background is set here, so the marker keeps whatever an
            // earlier updateData listener applied.
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                val tempEntry = if (highlight != null && highlight.y.toInt() == DEVICE_EXCEPTION_VALUE) {
                    null
                } else {
                    entry
                }
                tvMarkerData.text = buildEntryRangeText(
                    highestList, lowestList, highestExceptionList, lowestExceptionList, tempEntry, isCelsius
                )
                tvMarkerTime.text = formatEntryTime(dataSize, entry)
                cvMarkerView.visibility = View.VISIBLE
                tvPeriod.visibility = View.INVISIBLE
                tvRange.visibility = View.INVISIBLE
                if (highlight != null) {
                    updateMarkerPosition(highlight.xPx)
                }
            }
        })
        chart.axisRight.isEnabled = false
        chart.setSingleTempOrHumidityData(
            highestList, lowestList, highestExceptionList, lowestExceptionList, timeInMillis, timeZone, isCelsius
        )

        showEmptyState(false)
    }

    /**
     * A null list does nothing. A non-empty list is required, because first() throws
     * NoSuchElementException on an empty one.
     */
    fun setHumidityData(data: ArrayList<THSHistoryDataDayBean>?) {
        // These locals shadow the same-named fields, which this method leaves untouched.
        val hmdtList = ArrayList<Number>()
        val hmdtExceptionList = ArrayList<Number>()
        if (data != null) {
            for (i in 0 until data.size) {
                hmdtList.add(data[i].humidity)
                hmdtExceptionList.add(data[i].hmdtException)
            }

            val firstData = data.first()
            // The first item's timestamp, multiplied by 1000 into milliseconds, becomes localTime,
            // the time the last index maps to.
            updateData(hmdtList, hmdtExceptionList, firstData.timeStamp * 1000, null)
        }
    }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener) {
        chart.setOnChartValueSelectedListener(l)
    }

    fun setOnRetryClickListener(clickListener: OnClickListener) {
        tvRetry.setOnClickListener(clickListener)
    }

    /**
     * Only a unit string equal to the Celsius enum value selects Celsius, and any other string is
     * treated as Fahrenheit.
     */
    fun setTemperatureData(
        data: ArrayList<THSHistoryDataDayBean>?, unit: String
    ) {
        // These locals shadow the fields, but updateData still refills the tempList field from
        // them.
        val tempList = ArrayList<Number>()
        val tempExceptionList = ArrayList<Number>()
        if (data != null) {
            for (i in 0 until data.size) {
                tempList.add(data[i].temperature)
                tempExceptionList.add(data[i].tempException)
            }

            val firstData = data.first()
            updateData(
                tempList,
                tempExceptionList,
                firstData.timeStamp * 1000,
                unit == EnumTemperatureUnit.CELSIUS.value
            )
        }
    }

    fun highlightEntry(highlight: Highlight?) {
        chart.highlightValue(highlight, true)
    }

    /**
     * With todayPoints 11, x 85 is today because 10 < 11, and x 84 is yesterday.
     */
    fun isToday(x: Int) = 95 - x < todayPoints

    /**
     * noData swaps the chart and info row for the message view. needShowRetry shows the retry
     * button and picks the failure message over the no-data one.
     */
    fun showEmptyState(noData: Boolean, needShowRetry: Boolean = false) {
        chart.visibility = if (noData) View.GONE else View.VISIBLE
        llInfo.visibility = if (noData) View.INVISIBLE else View.VISIBLE
        tvPast24hNoData.visibility = if (noData) View.VISIBLE else View.GONE
        tvRetry.visibility = if (needShowRetry) View.VISIBLE else View.GONE
        tvPast24hNoData.setText(
            context.getString(
                if (needShowRetry) R.string.fail_to_load_data_and_retry
                else R.string.past_24h_no_data
            )
        )
    }
}
