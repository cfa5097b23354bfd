/*
 * Plots temperature or humidity history as a line chart, either as one series or as a high/low
 * pair, and picks the x-axis label positions and text from the number of points: 96 gives
 * quarter-hour slots, 12 gives months, and any other count gives days. Each setter stores the
 * time, zone and size in fields first, because the index helpers, the custom x-axis renderer and
 * the label formatter read those fields later while drawing. The y-axis range is widened outward
 * to multiples of ten. Each series has an exception list, keyed by its dataset label; onDraw uses
 * it to choose the ring colour around a highlighted point, and getExceptionDelta uses it to return
 * the value minus the exception value.
 */
package com.jaltatia.iot.devices.ths.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.chart.HighlightTouchListener
import app.chart.Past24hRenderer
import app.chart.THSChartHighlighter
import app.temperature.TemperatureUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * MPAndroidChart's chart constructors call init(), so the overridden init below runs before this
 * class's own property initializers have run.
 */
class TempHumidityBaseChart : LineChart {

    /**
     * Time of the newest slot: formatDayLabel maps index 30 to it, and createLatestQuarter rounds
     * it down to the slot at index 95.
     */
    var localTimeInMillis: Long = 0L
    var dataSize: Int = 0
    /**
     * Written only by getSundayIndexList; it is the label count for sizes other than 96 and 12,
     * and it keeps its last value until that helper runs again.
     */
    var monthLabelCount: Int = 0

    var timeZone: TimeZone = TimeZone.getDefault()
    /**
     * Assigned only in setTempOrHumidityData; formatQuarterLabel reads it, and reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var latestQuarter: Calendar

    /**
     * Built on first use, so the 12- or 24-hour pattern is fixed from then on; each setter only
     * changes its zone.
     */
    val daySdf: SimpleDateFormat by lazy { initDaySdf() }

    /**
     * The base chart's x-axis renderer, saved before any Past24hRenderer replaces it, so that
     * 12-point data can switch back to it.
     */
    lateinit var defaultRenderer: XAxisRenderer

    /**
     * An entry is overwritten when a dataset with the same label is set again; entries for labels
     * that are no longer shown stay in the map.
     */
    val exceptionListMap: HashMap<String, List<Number>> = hashMapOf()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Runs inside the base constructor, so it must not touch the paints, the map or other fields
     * that have initializers, because those are still unset at this point.
     */
    override fun init() {
        super.init()
        description = null
        mLegend = null
        setHighlighter(THSChartHighlighter(this))
        setOnTouchListener(HighlightTouchListener(this, mViewPortHandler.matrixTouch, 3f))

        defaultRenderer = rendererXAxis
        setRenderer(TempHumidityLineRenderer(this, animator, viewPortHandler))

        axisRight.isEnabled = false
        axisLeft.setDrawAxisLine(false)
        // Forces exactly three evenly spaced y labels: the minimum, the middle and the maximum.
        axisLeft.setLabelCount(3, true)
    }

    /**
     * Each element becomes Entry(index, value), so an entry's x equals its position in the list
     * and matches the 0..dataSize-1 x range; elements that are not Numbers throw
     * ClassCastException.
     */
    private fun createDataSet(dataList: ArrayList<*>, label: String): LineDataSet {
        val dataCount = dataList.size
        val yVals = when (dataCount) {
            -1 -> {
                ArrayList<Entry>().also {
                    for (i in 0 until dataCount) {
                        it.add(Entry((i + 1).toFloat(), (dataList[i] as Number).toFloat()))
                    }
                }
            }
            else -> {
                ArrayList<Entry>().also {
                    for (i in 0 until dataCount) {
                        it.add(Entry(i.toFloat(), (dataList[i] as Number).toFloat()))
                    }
                }
            }
        }
        return LineDataSet(yVals, label)
    }

    /**
     * isCelsius null means humidity, true means Celsius and false means Fahrenheit; both lists
     * should have the same length, because dataSize comes from highestList alone.
     */
    fun <T : Number> setSingleTempOrHumidityData(
        highestList: ArrayList<T>,
        lowestList: ArrayList<T>,
        highestExceptionList: ArrayList<T>,
        lowestExceptionList: ArrayList<T>,
        timeInMillis: Long,
        timeZone: TimeZone,
        isCelsius: Boolean? = null
    ) {
        localTimeInMillis = timeInMillis
        dataSize = highestList.size
        this.timeZone = timeZone
        daySdf.timeZone = timeZone
        // Both ring paints get the same colour here, so a highlighted point on either axis without
        // an exception looks the same.
        val paint = if (isCelsius == null) secondaryStrokePaint else highlightStrokePaint
        leftPaint = paint
        rightPaint = paint
        setXAxisRenderer(
            if (highestList.size == 12) {
                defaultRenderer
            } else {
                Past24hRenderer(mViewPortHandler, xAxis, mLeftAxisTransformer).also {
                    it.setXLabelIndexes(getSundayIndexList().toIntArray())
                }
            }
        )
        val highestDataSet = createDataSet(highestList, if (isCelsius == null) "highestHumidity" else "highestTemperature")
        val lowestDataSet = createDataSet(lowestList, if (isCelsius == null) "lowestHumidity" else "lowestTemperature")
        // drawHighlight finds these lists through data.dataSetLabels, so the map keys must equal
        // the dataset labels.
        exceptionListMap[highestDataSet.label] = highestExceptionList
        exceptionListMap[lowestDataSet.label] = lowestExceptionList
        data = LineData(highestDataSet, lowestDataSet)

        when (isCelsius) {
            null -> {
                // Humidity lists must hold Int values because they are unboxed as Int. Examples: a
                // minimum of 0 stays 0, 40 becomes 30, and 43 becomes floor(4.3)*10 = 40.
                val minLimit = minInt(lowestList as ArrayList<Int>).let {
                    if (it == 0) {
                        0f
                    } else {
                        if (it % 10 == 0) {
                            it - 10f
                        } else {
                            floor(it / 10f) * 10
                        }
                    }
                }
                // Collections.max throws on an empty list. It does not skip the -1000 marker, but
                // that marker only wins when every value is the marker. Examples: 100 stays 100,
                // 60 becomes 70, and 63 becomes 70.
                val maxLimit = Collections.max(highestList as ArrayList<Int>).let {
                    if (it == 100) {
                        100f
                    } else {
                        if (it % 10 == 0) {
                            it + 10f
                        } else {
                            ceil(it / 10f) * 10
                        }
                    }
                }

                axisLeft.axisMinimum = minLimit
                axisLeft.axisMaximum = maxLimit
            }
            true -> {
                // (it*10).toInt() % 100 == 0 tests whether the value, truncated to one decimal, is
                // a whole multiple of ten. Examples: 20.0 gives 10, 23.4 gives 20, and -15.0 gives
                // -150 % 100 = -50, so floor(-1.5)*10 = -20.
                val minLimit = minFloat(lowestList as ArrayList<Float>).let {
                    if ((it * 10f).toInt() % 100 == 0) {
                        it - 10f
                    } else {
                        floor(it / 10f) * 10
                    }
                }
                // Examples: 30.0 gives 40, and 27.5 gives ceil(2.75)*10 = 30.
                val maxLimit = Collections.max(highestList as ArrayList<Float>).let {
                    if ((it * 10f).toInt() % 100 == 0) {
                        it + 10f
                    } else {
                        ceil(it / 10f) * 10
                    }
                }

                axisLeft.axisMinimum = minLimit
                axisLeft.axisMaximum = maxLimit
            }
            false -> {
                // The same rounding as the Celsius case, applied after a TemperatureUtils round
                // trip through Celsius and back.
                val minLimit = TemperatureUtils.toCelsius(minFloat(lowestList as ArrayList<Float>)).let { TemperatureUtils.toFahrenheit(it) }.let {
                    if ((it * 10f).toInt() % 100 == 0) {
                        it - 10f
                    } else {
                        floor(it / 10f) * 10
                    }
                }
                val maxLimit = TemperatureUtils.toCelsius(Collections.max(highestList as ArrayList<Float>)).let { TemperatureUtils.toFahrenheit(it) }.let {
                    if ((it * 10f).toInt() % 100 == 0) {
                        it + 10f
                    } else {
                        ceil(it / 10f) * 10
                    }
                }

                axisLeft.axisMinimum = minLimit
                axisLeft.axisMaximum = maxLimit
            }
        }

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f
        // This range matches the entry x values from createDataSet, so the first and last points
        // sit on the edges of the chart.
        xAxis.axisMaximum = (dataSize - 1).toFloat()
        // Forces this many evenly spaced labels: 4 for 96 points, 12 for 12 points, and otherwise
        // the Sunday count.
        xAxis.setLabelCount(getXAxisLabelCount(), true)

        highestDataSet.run {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawFilled(true)

            color = if (isCelsius == null) highestLineColor else 0xFFFFAA1C.toInt()
            lineWidth = 2f

            fillColor = if (isCelsius == null) highestFillColor else 0x80FFAA1C.toInt()
            fillAlpha = 128

            highLightColor = ContextCompat.getColor(context, R.color.common_gray_black_color_transparent_8)
            highlightLineWidth = 2f

            setDrawCircles(false)
            axisDependency = YAxis.AxisDependency.LEFT
        }
        lowestDataSet.run {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawFilled(true)

            color = if (isCelsius == null) lowestLineColor else 0xFFFCBA06.toInt()
            lineWidth = 2f

            fillColor = if (isCelsius == null) lowestFillColor else 0x80FCBA06.toInt()
            fillAlpha = 128

            highLightColor = ContextCompat.getColor(context, R.color.common_gray_black_color_transparent_8)
            highlightLineWidth = 2f

            setDrawCircles(false)
            axisDependency = YAxis.AxisDependency.LEFT
        }

        // dataSize is read each time a label is drawn, not captured here, so a later setter
        // changes which formatter this object uses.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return when (dataSize) {
                    96 -> formatQuarterLabel(value)
                    12 -> formatMonthLabel(value)
                    else -> formatDayLabel(value)
                }
            }
        }

        this.setDrawBorders(false)
        this.setScaleEnabled(false)
        this.isDoubleTapToZoomEnabled = false
        // Clears any current highlight and notifies the selection listener.
        this.highlightValue(null, true)

        axisLeft.setDrawAxisLine(false)
        axisLeft.enableGridDashedLine(DensityUtils.dpToPx(2f, context).toFloat(), DensityUtils.dpToPx(2f, context).toFloat(), 0f)
        xAxis.enableGridDashedLine(DensityUtils.dpToPx(2f, context).toFloat(), DensityUtils.dpToPx(2f, context).toFloat(), 0f)

        // Recomputes the data bounds and axis offsets before the view redraws.
        notifyDataSetChanged()
        invalidate()
    }

    /**
     * Draws a single series and always uses the custom renderer with the four six-hour label
     * positions; only leftPaint is changed here.
     */
    fun setTempOrHumidityData(
        dataList: ArrayList<out Number>,
        exceptionList: ArrayList<out Number>,
        time: Long,
        timeZone: TimeZone,
        isCelsius: Boolean?
    ) {
        // getDayLabelIndexList and createLatestQuarter read these fields, so these assignments
        // must come before the renderer is built.
        localTimeInMillis = time
        dataSize = dataList.size
        this.timeZone = timeZone
        daySdf.timeZone = timeZone
        val paint = if (isCelsius == null) secondaryStrokePaint else highlightStrokePaint
        leftPaint = paint
        setXAxisRenderer(
            Past24hRenderer(mViewPortHandler, xAxis, mLeftAxisTransformer).also {
                it.setXLabelIndexes(getDayLabelIndexList().toIntArray())
            }
        )
        latestQuarter = createLatestQuarter()
        val lineDataSet = createDataSet(dataList, if (isCelsius == null) "Humidity" else "Temperature")
        exceptionListMap[lineDataSet.label] = exceptionList
        data = LineData(lineDataSet)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = (dataSize - 1).toFloat()
        // For sizes other than 96 and 12 this count is monthLabelCount from the last Sunday
        // computation, because this path never calls getSundayIndexList.
        xAxis.setLabelCount(getXAxisLabelCount(), true)

        when (isCelsius) {
            null -> {
                // The same rounding rules, with the same examples, as in
                // setSingleTempOrHumidityData.
                val intList = dataList as ArrayList<Int>
                val minLimit = minInt(intList).let {
                    if (it == 0) {
                        0f
                    } else {
                        if (it % 10 == 0) {
                            it - 10f
                        } else {
                            floor(it / 10f) * 10
                        }
                    }
                }
                val maxLimit = Collections.max(intList).let {
                    if (it == 100) {
                        100f
                    } else {
                        if (it % 10 == 0) {
                            it + 10f
                        } else {
                            ceil(it / 10f) * 10
                        }
                    }
                }

                axisLeft.axisMinimum = minLimit
                axisLeft.axisMaximum = maxLimit
            }
            true -> {
                val floatList = dataList as ArrayList<Float>
                val minLimit = minFloat(floatList).let {
                    if ((it * 10f).toInt() % 100 == 0) {
                        it - 10f
                    } else {
                        floor(it / 10f) * 10
                    }
                }
                val maxLimit = Collections.max(floatList).let {
                    if ((it * 10f).toInt() % 100 == 0) {
                        it + 10f
                    } else {
                        ceil(it / 10f) * 10
                    }
                }

                axisLeft.axisMinimum = minLimit
                axisLeft.axisMaximum = maxLimit
            }
            false -> {
                val floatList = dataList as ArrayList<Float>
                val minLimit = TemperatureUtils.toCelsius(minFloat(floatList)).let { TemperatureUtils.toFahrenheit(it) }.let {
                    if ((it * 10f).toInt() % 100 == 0) {
                        it - 10f
                    } else {
                        floor(it / 10f) * 10
                    }
                }
                val maxLimit = TemperatureUtils.toCelsius(Collections.max(floatList)).let { TemperatureUtils.toFahrenheit(it) }.let {
                    if ((it * 10f).toInt() % 100 == 0) {
                        it + 10f
                    } else {
                        ceil(it / 10f) * 10
                    }
                }

                axisLeft.axisMinimum = minLimit
                axisLeft.axisMaximum = maxLimit
            }
        }
        this.setScaleEnabled(false)
        xAxis.enableAxisLineDashedLine(DensityUtils.dpToPx(2f, context).toFloat(), DensityUtils.dpToPx(2f, context).toFloat(), 0f)

        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return when (dataSize) {
                    96 -> formatQuarterLabel(value)
                    12 -> formatMonthLabel(value)
                    else -> formatDayLabel(value)
                }
            }
        }

        lineDataSet.run {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawFilled(true)

            color = if (isCelsius == null) highestLineColor else 0xFFFFAA1C.toInt()
            lineWidth = 2f

            fillColor = if (isCelsius == null) highestFillColor else 0x80FFAA1C.toInt()
            fillAlpha = 128

            highLightColor = ContextCompat.getColor(context, R.color.common_gray_black_color_transparent_8)
            highlightLineWidth = 2f

            setDrawCircles(false)
            axisDependency = YAxis.AxisDependency.LEFT
        }

        this.setDrawBorders(false)
        this.setScaleEnabled(false)
        this.isDoubleTapToZoomEnabled = false
        this.highlightValue(null, true)

        axisLeft.setDrawAxisLine(false)
        axisLeft.enableGridDashedLine(DensityUtils.dpToPx(2f, context).toFloat(), DensityUtils.dpToPx(2f, context).toFloat(), 0f)
        xAxis.enableGridDashedLine(DensityUtils.dpToPx(2f, context).toFloat(), DensityUtils.dpToPx(2f, context).toFloat(), 0f)

        notifyDataSetChanged()
        invalidate()
    }

    /**
     * Before the base drawing, the highlighter keeps its highlights when its first one lies within
     * 0.001 of the chart's own highlighted x, and clears them otherwise; it needs at least one
     * stored highlight.
     */
    override fun onDraw(canvas: Canvas) {
        if (highlighted != null) {
            val chartHighlighter = highlighter as THSChartHighlighter
            if (chartHighlighter.highlights[0].x.let { abs(it - highlighted[0].x) < 0.001f }) {
                chartHighlighter.keepHighlight()
            } else {
                chartHighlighter.clearHighlight()
            }
        }
        // Extra points and highlight circles are drawn after the base chart so that they appear on
        // top of the lines and fills.
        super.onDraw(canvas)
        pointsOnYAxis.forEach {
            canvas.drawPoint(it.xPx, it.yPx, it.paint)
        }
        if (highlighted != null) {
            (highlighter as THSChartHighlighter).highlights.forEach {
                drawHighlight(it, canvas)
            }
        }
    }

    private fun initDaySdf(): SimpleDateFormat {
        return if (TimeFormatUtils.is24HourFormat(context)) {
            // "HH" gives 00–23, and "hh a" gives 01–12 followed by the AM/PM marker in the default
            // locale.
            SimpleDateFormat("HH")
        } else {
            SimpleDateFormat("hh a")
        }
    }

    /**
     * These initializers run after the base constructor, so context is available; the ring stroke
     * width equals the dot radius.
     */
    val highlightCircleInnerRadius = DensityUtils.dpToPx(3f, context).toFloat()
    val highlightCircleOuterWidth = highlightCircleInnerRadius

    private val highlightFillPaint = Paint().apply {
        this.flags = Paint.ANTI_ALIAS_FLAG
        this.color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val highlightStrokePaint = Paint().apply {
        this.flags = Paint.ANTI_ALIAS_FLAG
        color = 0xFFFFB01A.toInt()
        style = Paint.Style.STROKE
        strokeWidth = highlightCircleOuterWidth
    }
    private val secondaryStrokePaint = Paint().apply {
        this.flags = Paint.ANTI_ALIAS_FLAG
        // Which colour is used depends on ServiceKeys.isProduction().
        color = if (ServiceKeys.isProduction()) 0xFF00CCB4.toInt() else 0xFF1ACBFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = highlightCircleOuterWidth
    }
    private val alertPaint = Paint().apply {
        this.flags = Paint.ANTI_ALIAS_FLAG
        color = ContextCompat.getColor(context, R.color.common_iot_red)
        style = Paint.Style.STROKE
        strokeWidth = highlightCircleOuterWidth
    }
    /**
     * The normal ring paint for a highlighted point with a zero exception value, chosen by the
     * highlight's axis; the setters overwrite it.
     */
    var leftPaint: Paint = highlightStrokePaint
    var rightPaint: Paint = secondaryStrokePaint

    /**
     * Filled by callers outside this class; onDraw draws each entry every frame with that entry's
     * own paint.
     */
    val pointsOnYAxis: MutableList<PointOnYAxis> = ArrayList()

    /**
     * Skips highlights that fall horizontally outside the content rectangle. Otherwise it draws a
     * white dot, then a ring of 1.5 times the dot radius, for example 4.5 dp around a 3 dp dot.
     * The ring uses alertPaint when the exception value at that slot is non-zero. No ring is drawn
     * when the dataset's label has no exception list.
     */
    private fun drawHighlight(highlight: Highlight, canvas: Canvas) {
        if (highlight.xPx <= contentRect.right && highlight.xPx >= contentRect.left) {
            canvas.drawCircle(highlight.xPx, highlight.yPx, highlightCircleInnerRadius, highlightFillPaint)
            exceptionListMap[data.dataSetLabels[highlight.dataSetIndex]]?.also {
                val index = toIndex(it.size, highlight.x)
                canvas.drawCircle(
                    highlight.xPx,
                    highlight.yPx,
                    highlightCircleInnerRadius * 1.5f,
                    if (it[index].toFloat() == 0f) (if (highlight.axis == YAxis.AxisDependency.LEFT) leftPaint else rightPaint) else alertPaint
                )
            }
        }
    }

    /**
     * Walks back through the 96 quarter-hour slots to find the newest slot at 00, 06, 12 or 18
     * o'clock, then adds three indexes 24 slots (six hours) apart. Example: if the latest quarter
     * is 14:30, then 12:00 is at index 85, and the result is [13, 37, 61, 85]. The match always
     * lies at index 72 or above, so no index is negative.
     */
    private fun getDayLabelIndexList(): Array<Int> {
        val calendar = Calendar.getInstance(timeZone).also {
            // start one quarter ahead; the loop steps back before each check
            it.timeInMillis = createLatestQuarter().timeInMillis + 15 * 60 * 1000
        }
        val labelList = ArrayList<Int>()
        for (i in 95 downTo 0) {
            calendar.timeInMillis = calendar.timeInMillis - 15 * 60 * 1000
            if (calendar.get(Calendar.HOUR_OF_DAY) % 6 == 0 && calendar.get(Calendar.MINUTE) == 0) {
                labelList.add(i)
                break
            }
        }
        for (i in 0 until 3) {
            labelList.add(labelList[0] - (i + 1) * 24)
        }
        labelList.reverse()
        return labelList.toTypedArray()
    }

    /**
     * Slot 30 is the day of localTimeInMillis, and each lower index is one day earlier; every slot
     * that falls on a Sunday is collected, which gives 4 or 5 indexes in 31 days, sorted
     * ascending.
     */
    private fun getSundayIndexList(): Array<Int> {
        val calendar = Calendar.getInstance(timeZone).also {
            it.timeInMillis = localTimeInMillis + 24 * 60 * 60 * 1000
        }
        val sundayList = ArrayList<Int>()
        for (i in 30 downTo 0) {
            calendar.timeInMillis = calendar.timeInMillis - 24 * 60 * 60 * 1000
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                sundayList.add(i)
            }
        }
        monthLabelCount = sundayList.size
        sundayList.reverse()
        return sundayList.toTypedArray()
    }

    private fun getXAxisLabelCount(): Int {
        return when (dataSize) {
            96 -> 4
            12 -> 12
            else -> monthLabelCount
        }
    }

    /**
     * Only the minutes are truncated, while seconds and milliseconds stay: 14:37:20 becomes
     * 14:30:20.
     */
    fun createLatestQuarter(): Calendar {
        return Calendar.getInstance(timeZone).also {
            it.timeInMillis = localTimeInMillis
            it.set(Calendar.MINUTE, it.get(Calendar.MINUTE) / 15 * 15)
        }
    }

    /**
     * Index 95 is latestQuarter and each step down is 15 minutes earlier, so with a latest quarter
     * of 14:30, value 85 gives 12:00. Any label containing "06" is cut to its first two
     * characters, so "06 PM" becomes "06".
     */
    private fun formatQuarterLabel(value: Float): String {
        val newDate = latestQuarter.clone() as Calendar
        newDate.add(Calendar.MINUTE, ((value.toInt() - 95) * 15))
        val hour = daySdf.format(newDate.time)
        return if (hour.contains("06")) {
            hour.substring(0, 2)
        } else {
            hour
        }
    }

    private fun formatDayLabel(value: Float): String {
        return Calendar.getInstance(timeZone).apply { timeInMillis = localTimeInMillis }.let {
            // Steps in fixed 24-hour blocks from localTimeInMillis, so value 27 means 72 hours
            // before it, and the label is the day of the month.
            it.timeInMillis = it.timeInMillis + (value.toInt() - 30) * 24 * 60 * 60 * 1000L
            "${it.get(Calendar.DATE)}"
        }
    }

    private fun formatMonthLabel(value: Float): String {
        // Uses the current clock's month, not localTimeInMillis. With the current month June,
        // value 11 gives 6 and value 0 gives (6-11)%12 = -5, which becomes 7; a result of 0
        // becomes 12.
        val month = Calendar.getInstance(timeZone).let {
            (it.get(Calendar.MONTH) + 1 + value.toInt() - 11) % 12
        }.let {
            if (it <= 0) {
                it + 12
            } else {
                it
            }
        }
        return "$month"
    }

    /* Smallest value below 1000, skipping the -1000 error marker */
    private fun minInt(list: ArrayList<*>): Int {
        // Returns 1000 when the list is empty or holds only markers, and the humidity rounding
        // turns that into an axis minimum of 990.
        var min = 1000
        for (item in list) {
            val value = (item as Number).toInt()
            if (value != -1000 && value < min) {
                min = value
            }
        }
        return min
    }

    /**
     * The same as minInt, but a value counts as the marker when it lies within 0.001 of -1000.
     */
    private fun minFloat(list: ArrayList<*>): Float {
        var min = 1000f
        for (item in list) {
            val value = (item as Number).toFloat()
            if (abs(value - -1000) > 0.001f && value < min) {
                min = value
            }
        }
        return min
    }

    /**
     * Returns null when the dataset has no exception list, when its value truncates to -1000, or
     * when the exception value is 0. Otherwise it returns y minus the exception value, for example
     * 25.5 - 23.0 = 2.5. The return inside also exits the whole function.
     */
    fun getExceptionDelta(dataSet: ILineDataSet, x: Float): Float? {
        dataSet.label.let {
            exceptionListMap[it]
        }?.also {
            val index = toIndex(dataSize, x)
            val value = dataSet.getEntryForIndex(index).y
            val exceptionValue = it[index].toFloat()
            return if (value.toInt() == -1000) {
                null
            } else {
                if (exceptionValue == 0f) {
                    null
                } else {
                    value - it[index].toFloat()
                }
            }
        }
        return null
    }

    /**
     * A pixel position and paint for one extra point, drawn by onDraw after the chart.
     */
    data class PointOnYAxis(val xPx: Float, val yPx: Float, val paint: Paint)

    companion object {
        /**
         * These colours are used only for humidity series, and which value applies depends on
         * ServiceKeys.isProduction().
         */
        private val highestLineColor = if (ServiceKeys.isProduction()) 0xFF00CCB4.toInt() else 0xFF33AAFF.toInt()
        private val lowestLineColor = if (ServiceKeys.isProduction()) 0xFF00CCB4.toInt() else 0xFF5CDAFF.toInt()
        private val highestFillColor = if (ServiceKeys.isProduction()) 0x8000CCB4.toInt() else 0x8033AAFF.toInt()
        private val lowestFillColor = if (ServiceKeys.isProduction()) 0x8000CCB4.toInt() else 0x805CDAFF.toInt()

        /**
         * Truncates x toward zero, so 12.9 gives slot 12.
         */
        fun toIndex(size: Int, x: Float): Int {
            return x.toInt()
        }
    }
}
