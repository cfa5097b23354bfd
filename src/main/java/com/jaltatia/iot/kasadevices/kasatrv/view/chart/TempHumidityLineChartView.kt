/*
 * Draws a temperature or humidity line chart for either one calendar day or the past 24 hours,
 * with both choices fixed by XML attributes read in the constructor. Callers push a day history or
 * a past-24h payload through the matching update method. That method fills the range and period
 * header, sets the no-data state, builds one BarEntry per 15-minute slot, sizes the Y axis, and
 * hands the entries to the chart along with an accessibility helper. Tapping a point runs the
 * selection listener installed in the constructor, which fills the marker from the entry's data.
 * In past-24h mode, latestQuarter (set by updateLocalTime) anchors every time label, so an update
 * must run before those labels are formatted.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import attrs.AttrStyleables
import app.chart.Past24hRenderer
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jaltatia.iot.kasadevices.kasatrv.utils.DayHistoryDataLocal
import com.jaltatia.iot.kasadevices.kasatrv.utils.DetailEntry
import com.jaltatia.iot.kasadevices.kasatrv.utils.getRoundedCalendar
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import app.view.accessibility.joinWithSeparator
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.LocalPast24hTempAndHumidityData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import app.logging2.AppLog
import app.temperature.TemperatureUtils
import app.accessibility.formatPastMidnight
import app.accessibility.formatTimeView
import app.accessibility.formatPercentText
import app.accessibility.formatTemperatureText
import app.accessibility.getPercentText
import app.accessibility.getTemperatureText
import app.accessibility.ThemeColors

/**
 * Both modes are fixed at construction, and each update method assumes the matching attributes.
 * For example, updatePast24hTemperature on a day-mode view fails in updateLocalTime because
 * past24hRenderer is never initialised there.
 */
class TempHumidityLineChartView : BaseReportChartView {

    /**
     * Holds CHART_MODE_TEMPERATURE or CHART_MODE_HUMIDITY from XML. Any other value leaves the
     * chart with no selection listener and no legend setup.
     */
    private val chartMode: Int
    /**
     * Holds PERIOD_MODE_PAST24H or PERIOD_MODE_DAY. It decides the X axis setup and how
     * formatEntryTime labels a point.
     */
    private val periodMode: Int

    private val chart by lazy { lineChart }

    /**
     * Time of slot 95, the newest past-24h point; slot i is this time minus (95 - i) * 15 minutes.
     * It is assigned only in buildQuarterHourIndices, so reading it earlier throws.
     */
    lateinit var latestQuarter: Calendar

    /**
     * Count of today's quarters up to and including latestQuarter; isTodayIndex compares slot
     * distances against it.
     */
    private var currentQuarterIndex = 0

    private lateinit var past24hRenderer: Past24hRenderer

    /**
     * Used only for the unit of the range text in updatePast24hTemperature; updateDayTempData uses
     * its own celsius parameter instead.
     */
    private var celsius = true

    /**
     * formatValue appends this to every marker value and spoken value. Humidity mode sets it to %,
     * and each temperature update replaces it.
     */
    private var unitSymbol = "℃" // Default to celsius

    private val todayStr by lazy { ResourceUtils.getString(R.string.today) }

    private val yesterdayStr by lazy { ResourceUtils.getString(R.string.yesterday) }

    /**
     * Returns fixed English text when isInEditMode is true, i.e. in the layout editor.
     */
    private val humidityLabel: String
        get() = if (isInEditMode) "Humidity(%)" else ResourceUtils.getString(R.string.humidity) + "(%)"

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The when blocks below branch on chartMode and periodMode, so both attributes must be read
     * first. Being vals, they cannot change after this constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        chart.visibility = View.VISIBLE

        // Read attributes from XML
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.TempHumidityLineChart, defStyle, 0)
        chartMode = typedArray.getInt(AttrStyleables.TempHumidityLineChart_tempHumidityType, CHART_MODE_TEMPERATURE)
        periodMode = typedArray.getInt(AttrStyleables.TempHumidityLineChart_mode, PERIOD_MODE_PAST24H)
        typedArray.recycle()

        // Configure chart based on attributes
        when (chartMode) {
            CHART_MODE_HUMIDITY -> initHumidityMode()
            CHART_MODE_TEMPERATURE -> setupTemperatureListener()
        }

        setupLegend()

        when (periodMode) {
            PERIOD_MODE_PAST24H -> setupDayXAxis()
            PERIOD_MODE_DAY -> setupHumidityXAxis()
        }
        // Makes the screen reader reach the marker card after the overlay info view.
        cvMarkerView.setAccessibilityTraversalAfter(overlayA11yInfo.id)
    }

    private fun setupLegend() {
        when (chartMode) {
            // The temperature chart shows two legend items, heating and frost protection; the
            // humidity chart shows none.
            CHART_MODE_TEMPERATURE -> setBothLegends(
                R.drawable.ic_trv_chart_label_heating,
                ResourceUtils.getString(R.string.trv_heating),
                R.drawable.ic_trv_chart_label_frost,
                ResourceUtils.getString(R.string.trv_frost_protection)
            )
            CHART_MODE_HUMIDITY -> hideLegend()
        }
    }

    private fun initHumidityMode() {
        // Makes formatValue end humidity markers and spoken values in %.
        unitSymbol = "%"
        // 设置湿度图表的 tvDataType
        tvDataType.text = humidityLabel
        // Humidity entries carry only an exception code as data. The marker therefore shows value,
        // time and colour, with no target or event rows.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() = hideMarker()

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    updateMarkerValue(it)
                }
                h?.let { positionMarker(it.xPx) }
            }
        })
    }

    private fun setupTemperatureListener() {
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() = hideMarker()

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Entries without DetailEntry data are ignored, so the marker keeps whatever it
                // showed before.
                val details = e?.data as? DetailEntry
                details?.let {
                    updateMarkerTemperature(it)
                    updateMarkerTarget(it)
                    // e cannot be null here, because details was read from it.
                    updateMarkerTime(e!!)
                    updateEventMarker(it)
                    cvMarkerView.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the header's space while the marker card is
                    // shown.
                    llInfo.visibility = View.INVISIBLE
                    h?.let { highlight -> positionMarker(highlight.xPx) }
                }
            }
        })
    }

    /**
     * Day axis for either chart mode: 0 to 96 quarters from midnight with five forced labels at 0,
     * 24, 48, 72 and 96. TimeAxisFormatter turns these into 0:00, 6:00, 12:00, 18:00 and 0:00
     * again in 24-hour format.
     */
    private fun setupHumidityXAxis() {
        chart.xAxis.apply {
            axisMinimum = 0f
            axisMaximum = 96f
            setLabelCount(5, true)
            valueFormatter = TimeAxisFormatter()
        }
    }

    /**
     * Past-24h axis covers slots 0 to 95. A custom renderer draws it, and updateLocalTime later
     * tells that renderer which indexes to label.
     */
    private fun setupDayXAxis() {
        tvNoData.text = ResourceUtils.getString(R.string.past_24h_no_data)
        past24hRenderer = Past24hRenderer(
            chart.viewPortHandler,
            chart.xAxis,
            chart.getTransformer(YAxis.AxisDependency.LEFT)
        ).also {
            chart.setXAxisRenderer(it)
        }
        chart.xAxis.apply {
            axisMinimum = 0f
            axisMaximum = 95f
            setLabelCount(4, true)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Slot 95 is latestQuarter. Slot 91, for example, is one hour earlier, since
                    // (91 - 95) * 15 = -60 minutes.
                    val hour = (latestQuarter.clone() as Calendar).apply {
                        add(Calendar.MINUTE, (value.toInt() - 95) * 15)
                    }
                    val i = daySdf.format(hour.time)
                    val isIn24HourFormat = TimeFormatUtils.is24HourFormat(context)
                    // In 12-hour format, a label containing 6:00 is cut to its first four
                    // characters.
                    if (!isIn24HourFormat && i.contains("6:00")) return i.substring(0, 4)
                    return i
                }
            }
        }
    }

    /**
     * The header returns only when data exists, so in the no-data state llInfo stays hidden after
     * the marker closes.
     */
    private fun hideMarker() {
        cvMarkerView.visibility = View.GONE
        if (!noData) {
            llInfo.visibility = View.VISIBLE
        }
    }

    /**
     * With latestQuarter at 14:30 this gives 14 * 4 + 30 / 15 + 1 = 59, the quarters from 00:00
     * through 14:30.
     */
    private fun updateQuarterIndex() {
        currentQuarterIndex =
            latestQuarter.get(Calendar.HOUR_OF_DAY) * 4 + latestQuarter.get(
                Calendar.MINUTE
            ) / 15 + 1
    }

    /**
     * Always returns a value strictly above its input: 23 gives 30, and 30 gives 40 rather than
     * 30.
     */
    private fun ceilToTen(value: Float): Float {
        val ceil = ceil(value / 10f)
        var result = ceil * 10f
        if (result == value) result = (ceil + 1) * 10f
        return result
    }

    // Lower bound of the Y axis: fixed steps unless the minimum falls below them
    private fun clampYMin(yMin: Float): Float {
        if (chartMode == CHART_MODE_HUMIDITY) {
            if (yMin < 0f) return floorToTen(yMin)
            if (yMin < 20f) return 0f
            return 20f
        }
        // Temperature examples: a minimum of 12 gives 0, -5 gives -20, and -23 gives -30.
        if (yMin < -20f) return floorToTen(yMin)
        if (yMin < 0f) return -20f
        return 0f
    }

    /**
     * Always returns a value strictly below its input: -25 gives -30, and -30 gives -40.
     */
    private fun floorToTen(value: Float): Float {
        val floor = floor(value / 10f)
        var result = floor * 10f
        if (result == value) result = (floor - 1) * 10f
        return result
    }

    /**
     * The maximum runs over every entry, including -1000 empty slots, so it stays -1000 only when
     * all slots are empty. data must be non-empty, or first() throws.
     */
    private fun updateAxisRange(data: List<BarEntry>) {
        var maxEntry = data.first()
        var max = maxEntry.y
        data.forEach {
            if (max < it.y) {
                maxEntry = it
                max = it.y
            }
        }
        chart.yAxis.apply {
            if (max > -1000f) {
                // The minimum skips the -1000 marker. At least one real value exists here because
                // max > -1000.
                var minEntry = data.filter { it.y != -1000f }.first()
                var min = minEntry.y
                data.filter { it.y != -1000f }.forEach {
                    if (min > it.y) {
                        minEntry = it
                        min = it.y
                    }
                }
                axisMaximum = ceilToTen(max)
                axisMinimum = clampYMin(min)
            } else {
                // Every slot is empty, so each chart mode gets a fixed default range.
                if (chartMode == CHART_MODE_HUMIDITY) {
                    axisMaximum = 80f
                    axisMinimum = 0f
                } else {
                    axisMaximum = 40f
                    axisMinimum = -20f
                }
            }
        }
    }

    /**
     * Builds the spoken text for one point: time, current temperature, the target when the chart's
     * data set is visible, the window-open notice, and the axis category when includeCategory is
     * true. Unused parts are passed on as empty strings.
     */
    private fun buildTemperatureDescription(entries: List<BarEntry>, index: Int, includeCategory: Boolean): String {
        val entry = entries[index]
        // This cast throws if the entry has no DetailEntry data. Both temperature update methods
        // attach one to every entry.
        val details = entry.data as DetailEntry
        val categoryLabel = context.getString(R.string.temperature)
        val time = formatEntryTime(entry).formatPastMidnight()
        val currentTemp = ResourceUtils.getFormattedString(
            R.string.trv_current_temp_is,
            formatValue(details.insideTemp).formatTemperatureText()
        )
        val targetTemp = if (chart.isDataVisible) ResourceUtils.getFormattedString(
            R.string.ada_trv_heating_to,
            formatValue(details.targetTemp).formatTemperatureText()
        ) else ""
        val windowStatus = if (details.isWindowOpen()) {
            ResourceUtils.getString(R.string.smart_trigger_open_window_detected)
        } else ""
        val categoryTag = if (includeCategory) {
            context.getString(R.string.talkback_axis_description, context.getString(R.string.common_time), categoryLabel)
        } else ""
        return joinWithSeparator(arrayOf(time, currentTemp, targetTemp, windowStatus, categoryTag))
    }

    /**
     * Builds the spoken text for one humidity point: time, value with percent wording, and the
     * axis category when includeCategory is true.
     */
    private fun buildHumidityDescription(entries: List<BarEntry>, index: Int, includeCategory: Boolean): String {
        val entry = entries[index]
        val categoryLabel = context.getString(R.string.humidity)
        val time = formatEntryTime(entry).formatPastMidnight()
        val value = ResourceUtils.getFormattedString(
            R.string.value_home_ths_humidity,
            formatValue(entry.y).formatPercentText()
        )
        val categoryTag = if (includeCategory) {
            context.getString(R.string.talkback_axis_description, context.getString(R.string.common_time), categoryLabel)
        } else ""
        return joinWithSeparator(arrayOf(time, value, categoryTag))
    }

    /**
     * The temperature, target, exception and window-open lists are read by index up to
     * temperatures.size, so each must be at least that long.
     */
    fun updateDayTempData(
        dayHistoryDataLocal: DayHistoryDataLocal,
        celsius: Boolean,
        currentCalendar: Calendar,
        frostProtectionTemp: Int
    ) {
        val temperatures = dayHistoryDataLocal.temperatureList
        val temperatureExceptions = dayHistoryDataLocal.temperatureExceptionList
        val targetTemps = dayHistoryDataLocal.targetTempList
        val windowOpenStates = dayHistoryDataLocal.windowOpenList

        // The unit comes from the celsius parameter here, not from the field set by setCelsius.
        unitSymbol = if (celsius) "℃" else "℉"

        // 更新 tvDataType 为当前温度单位
        tvDataType.text = "${ResourceUtils.getString(R.string.temperature)}($unitSymbol)"

        tvRange.text = getRangeText(temperatures, temperatureExceptions, celsius)
        tvPeriod.text = dayPeriodSdf.format(currentCalendar.time)
        // Must run before setChartData below, because setChartData reads noData to decide whether
        // to pass the frost protection temperature or null.
        updateNoDataState(temperatures + targetTemps)

        val count = temperatures.size
        val tempEntries = mutableListOf<BarEntry>()
        val targetEntries = mutableListOf<BarEntry>()
        repeat(count) { i ->
            val detail = DetailEntry(
                temperatures[i],
                targetTemps[i],
                temperatureExceptions[i]
            )
            // The window-open state is stored on the DetailEntry so the marker and spoken
            // descriptions can show it.
            if (windowOpenStates[i]) detail.markWindowOpen()
            tempEntries += BarEntry(i.toFloat(), temperatures[i], detail)
            // Both entries of a slot share one DetailEntry, so selecting either line fills the
            // same marker.
            targetEntries += BarEntry(i.toFloat(), targetTemps[i], detail)
        }

        // The Y range covers current and target values together, so neither line is clipped.
        updateAxisRange(tempEntries + targetEntries)
        chart.setChartData(
            tempEntries,
            targetEntries,
            if (noData) null else frostProtectionTemp
        )
        chart.setExploreByTouchHelper(
            object : A11yChartExploreTouchMultipleDatasetHelper(chart) {
                override val entryCount: Int get() = tempEntries.size

                // Empty slots (-1000) are hidden from the screen reader.
                override fun isIndexVisible(index: Int): Boolean =
                    index in temperatures.indices && temperatures[index] > -1000f

                override fun getDescriptionForIndex(index: Int): CharSequence =
                    if (index in temperatures.indices) {
                        buildTemperatureDescription(tempEntries, index, isMinVisibleIndex(index))
                    } else ""
            }
        )
    }

    /**
     * Fills the day humidity chart. toInt() drops any fraction before plotting, so the points and
     * the marker show whole numbers.
     */
    fun updateDayHumidityData(dayHistoryDataLocal: DayHistoryDataLocal, currentCalendar: Calendar) {
        val humidities = dayHistoryDataLocal.humidityList
        val exceptions = dayHistoryDataLocal.humidityExceptionList

        tvRange.text = getRangeText(humidities, exceptions, null)
        tvPeriod.text = dayPeriodSdf.format(currentCalendar.time)
        updateNoDataState(humidities)

        val entries = humidities.indices.map { i ->
            BarEntry(i.toFloat(), humidities[i].toInt().toFloat(), exceptions[i])
        }
        updateAxisRange(entries)
        chart.setHumidityData(entries)
        chart.setExploreByTouchHelper(
            object : A11yChartExploreTouchMultipleDatasetHelper(chart) {
                override val entryCount: Int get() = humidities.size

                override fun isIndexVisible(index: Int): Boolean =
                    index in humidities.indices && humidities[index].toInt() > -1000f

                override fun getDescriptionForIndex(index: Int): CharSequence =
                    if (index in humidities.indices) {
                        buildHumidityDescription(entries, index, isMinVisibleIndex(index))
                    } else ""
            }
        )
    }

    /**
     * Walks back from latestQuarter one quarter per index. If latestQuarter is 14:30, 12:00 falls
     * on index 85, 06:00 on 61, 00:00 on 37 and the previous 18:00 on 13, giving [13, 37, 61, 85].
     */
    private fun buildQuarterHourIndices(localTimeMs: Long): IntArray {
        latestQuarter = getRoundedCalendar(localTimeMs, timeZone)
        val calendar = latestQuarter.clone() as Calendar
        val list = mutableListOf<Int>()
        for (i in 95 downTo 0) {
            // Matches 00:00, 06:00, 12:00 and 18:00.
            if (calendar.get(Calendar.HOUR_OF_DAY) % 6 == 0 && calendar.get(Calendar.MINUTE) == 0) {
                list.add(i)
            }
            calendar.add(Calendar.MINUTE, -15)
        }
        // Indexes were collected from 95 downward, so reversing puts them in ascending order.
        list.reverse()
        return list.toIntArray()
    }

    /**
     * Order matters: buildQuarterHourIndices sets latestQuarter, and updateQuarterIndex then reads
     * it.
     */
    private fun updateLocalTime(localTime: Long) {
        localTimeInMillis = localTime
        past24hRenderer.setXLabelIndexes(buildQuarterHourIndices(localTimeInMillis))
        updateQuarterIndex()
    }

    private fun setTempUnit(tempUnit: String) {
        unitSymbol = EnumTemperatureUnit.fromValue(tempUnit).unitText
    }

    /**
     * Raw values are divided by ten, e.g. 215 becomes 21.5, while -1000 stays as the empty-slot
     * marker.
     */
    fun updatePast24hTemperature(data: LocalPast24hTempAndHumidityData, frostProtectionTemp: Int) {
        // Multiplies the seconds-based localTime by 1000 to get the milliseconds stored in
        // localTimeInMillis.
        updateLocalTime(data.localTime * 1000)
        setTempUnit(data.tempUnit)

        val temperatures = data.past24hTemp
            .map { if (it.toInt() == -1000) -1000f else it / 10f }.toMutableList()
        val temperatureExceptions = data.past24hTempException
            .map { if (it.toInt() == -1000) -1000f else it / 10f }.toMutableList()
        val targetTemps = data.targetTemp
            .map { if (it.toInt() == -1000) -1000f else it / 10f }.toMutableList()
        // Read per slot below, so it must be at least as long as past24hTemp.
        val deviceStates = data.deviceStates

        // 更新 tvDataType 为当前温度单位
        tvDataType.text = "${ResourceUtils.getString(R.string.temperature)}($unitSymbol)"

        // 使用 celsius 属性来确定范围，而不是 unitSymbol
        tvRange.text = getRangeText(temperatures, temperatureExceptions, celsius)
        tvPeriod.text = getRangeLabel(temperatures.size)
        updateNoDataState(temperatures + targetTemps)

        val count = temperatures.size
        val tempEntries = mutableListOf<BarEntry>()
        val targetEntries = mutableListOf<BarEntry>()
        repeat(count) { i ->
            val detail = DetailEntry(
                temperatures[i],
                targetTemps[i],
                temperatureExceptions[i],
                deviceStates[i].toMutableList()
            )
            tempEntries += BarEntry(i.toFloat(), temperatures[i], detail)
            targetEntries += BarEntry(i.toFloat(), targetTemps[i], detail)
        }

        updateAxisRange(tempEntries + targetEntries)
        chart.setChartData(
            tempEntries,
            targetEntries,
            if (noData) null else frostProtectionTemp
        )
        chart.setExploreByTouchHelper(
            object : A11yChartExploreTouchMultipleDatasetHelper(chart) {
                override val entryCount: Int get() = tempEntries.size

                override fun isIndexVisible(index: Int): Boolean =
                    index in temperatures.indices && temperatures[index] > -1000f

                override fun getDescriptionForIndex(index: Int): CharSequence =
                    if (index in temperatures.indices) {
                        buildTemperatureDescription(tempEntries, index, isMinVisibleIndex(index))
                    } else ""
            }
        )
    }

    /**
     * Fills the past-24h humidity chart. The shared past-24h time anchor is updated first, so axis
     * labels and marker times match the payload.
     */
    fun updatePast24hHumidity(data: LocalPast24hTempAndHumidityData) {
        updateLocalTime(data.localTime * 1000L)

        val humidities = data.past24hHumidity
        val exceptions = data.past24hHumidityException

        tvRange.text = getRangeText(humidities, exceptions, null)
        tvPeriod.text = getRangeLabel(humidities.size)
        updateNoDataState(humidities)

        val entries = humidities.indices.map { i ->
            BarEntry(i.toFloat(), humidities[i].toInt().toFloat(), exceptions[i])
        }
        updateAxisRange(entries)
        chart.setHumidityData(entries)
        chart.setExploreByTouchHelper(
            object : A11yChartExploreTouchMultipleDatasetHelper(chart) {
                override val entryCount: Int get() = humidities.size

                override fun isIndexVisible(index: Int): Boolean =
                    index in humidities.indices && humidities[index].toInt() > -1000f

                override fun getDescriptionForIndex(index: Int): CharSequence =
                    if (index in humidities.indices) {
                        buildHumidityDescription(entries, index, isMinVisibleIndex(index))
                    } else ""
            }
        )
    }

    /**
     * values must be a non-empty ArrayList, because of the casts and Collections.max. A null
     * celsius selects humidity handling and the % unit.
     */
    private fun getRangeText(values: List<Number>, exceptions: List<Number>, celsius: Boolean?): SpannableString {
        val maxIndex: Int
        val minIndex: Int

        if (celsius == null) {
            // 湿度数据，直接比较数值
            val list = values as ArrayList<Int>
            // The maximum can be -1000 only when every slot is empty, because -1000 is below any
            // value the chart plots.
            maxIndex = list.indexOf(Collections.max(list))
            minIndex = minIndexOfInts(list)
        } else {
            // 温度数据，直接比较数值（数值可能为负）
            val list = values as ArrayList<Float>
            list.contains(Collections.max(list))
            maxIndex = list.indexOf(Collections.max(list))
            minIndex = minIndexOfFloats(list)
        }

        AppLog.logDebugTagged(
            "TempHumidityLineChart",
            "minIndex:$minIndex" + "   maxIndex:$maxIndex" +
                    "   exceptionOfMin:${exceptions[minIndex].toFloat()}" +
                    "   exceptionOfMax:${exceptions[maxIndex].toFloat()}"
        )
        val unit = when (celsius) {
            null -> "%"
            true -> "℃"
            false -> "℉"
        }
        val min = "${TemperatureUtils.formatTemperature(values[minIndex].toFloat())}$unit"
        val max = "${TemperatureUtils.formatTemperature(values[maxIndex].toFloat())}$unit"
        // A nonzero exception at the min or max slot draws that end of the range in the error
        // colour.
        val minColor = exceptions[minIndex].toFloat() != 0f
        val maxColor = exceptions[maxIndex].toFloat() != 0f
        return buildColoredRange(min, max, minColor, maxColor)
    }

    // Index of the lowest sampled value; -1000 marks a slot with no sample and is skipped, so an
    // all-empty list gives index 0.
    private fun minIndexOfInts(list: List<Int>): Int {
        var minIndex = 0
        for (i in list.indices) {
            if (list[i] != -1000 && (list[minIndex] == -1000 || list[i] < list[minIndex])) minIndex = i
        }
        return minIndex
    }

    /**
     * Same as minIndexOfInts but for Floats, skipping -1000f.
     */
    private fun minIndexOfFloats(list: List<Float>): Int {
        var minIndex = 0
        for (i in list.indices) {
            if (list[i] != -1000f && (list[minIndex] == -1000f || list[i] < list[minIndex])) minIndex = i
        }
        return minIndex
    }

    // "min - max", an end drawn in the error colour when its sample was an exception.
    private fun buildColoredRange(min: String, max: String, minColor: Boolean, maxColor: Boolean): SpannableString {
        val text = "$min - $max"
        val spannable = SpannableString(text)
        val errorColor = ThemeColors.getErrorColor(context)
        if (minColor) {
            spannable.setSpan(ForegroundColorSpan(errorColor), 0, min.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (maxColor) {
            // The span covers the last max.length characters, which is exactly the max part of
            // "min - max".
            spannable.setSpan(ForegroundColorSpan(errorColor), text.length - max.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Affects only the unit of the range text in the next updatePast24hTemperature call.
     */
    fun setCelsius(celsius: Boolean) {
        this.celsius = celsius
    }

    fun setChartTitle(title: String) {
        tvDataType.text = title
    }

    /**
     * Shows the current and target marker rows. highlightSelected then moves the marker to the
     * point that is still selected.
     */
    fun showTemperatureOnly() {
        chart.showSets()
        tvMarkerData.visibility = VISIBLE
        tvMarkerData2.visibility = VISIBLE
        tvMakerDataNoIcon.visibility = GONE
        highlightSelected()
    }

    /**
     * Hides the current and target marker rows and shows only the single value view without icon.
     */
    fun showHumidityOnly() {
        chart.hideSets()
        tvMarkerData.visibility = GONE
        tvMarkerData2.visibility = GONE
        tvMakerDataNoIcon.visibility = VISIBLE
        highlightSelected()
    }

    /** Drops the selected point; the listener then hides the marker. */
    fun clearHighlight() {
        chart.highlightValue(null, true)
    }

    /**
     * Does nothing when no point is selected.
     */
    private fun highlightSelected() {
        chart.highlighted?.firstOrNull()?.let { positionMarker(it.xPx) }
    }

    /**
     * Exception code 0 gets the dark text colour; any other code gets the error colour.
     */
    private fun getMarkerColor(value: Float): Int {
        return if (value == 0f) {
            ResourceUtils.getColor(R.color.common_iot_dark_black)
        } else {
            ThemeColors.getErrorColor(context)
        }
    }

    private fun updateMarkerValue(entry: Entry) {
        tvMakerDataNoIcon.text = formatValue(entry.y)
        // Only an Int exception code changes the colour; otherwise the previous text colour stays.
        val exception = entry.data as? Int
        exception?.let { tvMakerDataNoIcon.setTextColor(getMarkerColor(it.toFloat())) }
        tvMarkerTime.text = formatEntryTime(entry)
        cvMarkerView.visibility = View.VISIBLE
        llInfo.visibility = View.INVISIBLE
    }

    private fun updateEventMarker(details: DetailEntry) {
        tvMarkerEvent.visibility = if (details.isWindowOpen()) View.VISIBLE else View.GONE
    }

    private fun updateMarkerTarget(details: DetailEntry) {
        tvMarkerData2.text = formatValue(details.targetTemp)
    }

    private fun updateMarkerTemperature(details: DetailEntry) {
        val temperature = formatValue(details.insideTemp)
        tvMarkerData.text = temperature
        tvMakerDataNoIcon.text = temperature
        val color = getMarkerColor(details.tempException)
        tvMarkerData.setTextColor(color)
        tvMakerDataNoIcon.setTextColor(color)
    }

    private fun updateMarkerTime(entry: Entry) {
        tvMarkerTime.text = formatEntryTime(entry)
    }

    /**
     * Past-24h mode prefixes today or yesterday according to isTodayIndex. Day mode tries formatAt
     * first, because getFormattedValue shortens 6:00 labels.
     */
    fun formatEntryTime(entry: Entry): String {
        return when (periodMode) {
            PERIOD_MODE_PAST24H -> {
                val hour = (latestQuarter.clone() as Calendar).apply {
                    add(Calendar.MINUTE, (entry.x.toInt() - 95) * 15)
                }
                "${if (isTodayIndex(entry.x.toInt())) todayStr else yesterdayStr} ${daySdf.format(hour.time)}"
            }
            PERIOD_MODE_DAY -> {
                (chart.xAxis.valueFormatter as? TimeAxisFormatter)?.formatAt(entry.x)
                    ?: chart.xAxis.valueFormatter.getFormattedValue(entry.x)
            }
            else -> "-"
        }
    }

    private fun formatValue(value: Float): String =
        if (value == -1000f) context.getString(R.string.setting_no_data)
        else "${TemperatureUtils.formatTemperature(value)}$unitSymbol"

    // Entries within the latest currentQuarterIndex quarters belong to today
    fun isTodayIndex(index: Int): Boolean =
        95 - index < currentQuarterIndex

    /**
     * Formats day-axis values as quarters past today's midnight. For example, 37 gives 555
     * minutes, shown as 9:15 in 24-hour format.
     */
    inner class TimeAxisFormatter : ValueFormatter() {
        private val startTime = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        /**
         * The pattern is chosen once when the formatter is created, while getFormattedValue checks
         * the 24-hour setting on every call.
         */
        private val timeFormat = if (TimeFormatUtils.is24HourFormat(context)) {
            SimpleDateFormat("H:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("h:mm a", Locale.getDefault())
        }

        override fun getFormattedValue(value: Float): String {
            val formattedTime = formatAt(value)
            return if (TimeFormatUtils.is24HourFormat(context)) {
                formattedTime
            } else {
                if (formattedTime.contains("6:00")) {
                    formattedTime.substring(0, 4)
                } else {
                    formattedTime
                }
            }
        }

        fun formatAt(value: Float): String {
            val time = Calendar.getInstance().apply {
                time = startTime.time
                // (value * 15).toInt() drops any fraction of a minute.
                add(Calendar.MINUTE, (value * 15).toInt())
            }
            return timeFormat.format(time.time)
        }
    }

    override fun getA11yTitle(): String {
        return if (chartMode == CHART_MODE_TEMPERATURE) {
            joinWithSeparator(arrayOf(
                ResourceUtils.getString(R.string.temperature),
                ResourceUtils.getFormattedString(R.string.a11y_unit_degrees_celsius_one, "")
            ))
        } else {
            joinWithSeparator(arrayOf(
                ResourceUtils.getString(R.string.humidity),
                ResourceUtils.getString(R.string.a11y_unit_percent)
            ))
        }
    }

    /**
     * Returns empty when the period or header is not visible, as happens while the marker card is
     * shown.
     */
    override fun getA11yPeriodStr(): String {
        return if (tvPeriod.isVisible && llInfo.isVisible) {
            if (periodMode == PERIOD_MODE_PAST24H) {
                ResourceUtils.getString(R.string.past_hours24)
            } else {
                formatViewText(tvPeriod)
            }
        } else {
            ""
        }
    }

    /**
     * When the spoken range splits on '-' into exactly two parts, it is announced as "from min to
     * max". Any other split count, such as one caused by an extra minus sign, reads the text as
     * is.
     */
    override fun getA11yRange(): String {
        return if (tvRange.isVisible && llInfo.isVisible) {
            val rangeAnnounce = if (chartMode == CHART_MODE_TEMPERATURE) {
                tvRange.getTemperatureText()
            } else {
                tvRange.getPercentText()
            }
            val split = rangeAnnounce.split("-")
            if (split.size == 2) {
                ResourceUtils.getString(R.string.from_to)
                    .format(split.first().trim(), split.last().trim())
            } else {
                rangeAnnounce
            }
        } else {
            ""
        }
    }

    /**
     * Reads the marker views, so it describes the point the selection listener filled last.
     */
    override fun getMarkerDescription(): String {
        val markerTime = tvMarkerTime.formatTimeView()
        // This branches on chartMode, so the humidity wording is chosen for the humidity chart.
        return if (chartMode == CHART_MODE_TEMPERATURE) {
            joinWithSeparator(arrayOf(
                markerTime,
                ResourceUtils.getFormattedString(
                    R.string.trv_current_temp_is,
                    joinVisibleTexts(tvMarkerData, tvMakerDataNoIcon).formatTemperatureText()
                ),
                if (chart.isDataVisible) ResourceUtils.getFormattedString(
                    R.string.ada_trv_heating_to,
                    tvMarkerData2.getTemperatureText()
                ) else "",
                joinVisibleTexts(tvMarkerEvent)
            ))
        } else {
            joinWithSeparator(arrayOf(
                markerTime,
                ResourceUtils.getFormattedString(
                    R.string.value_home_ths_humidity,
                    tvMakerDataNoIcon.getPercentText()
                )
            ))
        }
    }

    /**
     * These constants are the defaults and comparison values for the integers read from the XML
     * attributes.
     */
    companion object {

        private const val CHART_MODE_TEMPERATURE = 0

        private const val CHART_MODE_HUMIDITY = 1

        private const val PERIOD_MODE_PAST24H = 0

        private const val PERIOD_MODE_DAY = 1
    }
}
