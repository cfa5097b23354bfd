/*
 * Displays power readings as a line chart in one of two modes: 168 hourly points covering a week,
 * or any other count treated as five-minute points ending at the reference time. setData builds
 * the single data set, picks the x-axis mode, scales the y axis and passes the protection
 * threshold to the custom renderers that init installs. Every x label is worked out from
 * baseCalendar, which setData sets, as an offset back from the last point. In week mode a gesture
 * listener switches between weekday and time-of-day labels depending on the zoom level.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import app.energy.chart.PowerLineChartRenderer
import app.energy.chart.PowerLineHighlighter
import energychart.PowerXAxisRenderer
import app.energy.chart.PowerYAxisRenderer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class PowerLineChartV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access rather than in the constructor; after that the same colour is
     * reused.
     */
    private val lineColorSupplier = lazy { resolveLineColor(context) }

    val lineColor: Int
        get() = lineColorSupplier.value

    /**
     * Assigned to the data set as its fill colour, even though setData turns filling off.
     */
    val fillColor = 0xE61ACBFF.toInt()

    /**
     * When set through setXAxisLabelCount, this replaces the default counts of 7 (weekday labels)
     * and 5 (time labels), including when zooming swaps the labels.
     */
    private var xAxisLabelCount: Int? = null

    /**
     * Holds the size of the last data passed to setData; formatDayTick uses it to find the newest
     * point, which gets the "now" label.
     */
    private var dataCount = 0

    private var highlightLineListener: HighlightLineListener? = null

    private var protectionPower: Int = 0

    /**
     * Becomes the time of the newest data point once setData runs; every label formatter clones it
     * and never changes it.
     */
    private var baseCalendar = Calendar.getInstance().apply { firstDayOfWeek = 0 }

    private val highlightPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = 0xFF3742FA.toInt()
        style = Paint.Style.FILL
    }

    private val highlightDarkPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = 0xFFFF9A3D.toInt()
        style = Paint.Style.FILL
    }

    private val borderPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = 0xFF1ACBFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 8.0f
    }

    private val whitePaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }


    private val weekdayNames = mutableListOf<String>()
    /**
     * The 12- or 24-hour pattern is chosen once, on first use, and stays the same for the life of
     * this view.
     */
    private val daySdfmSupplier = lazy { createDaySdfm(context) }

    val daySdfm: SimpleDateFormat
        get() = daySdfmSupplier.value

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Stops parent views from intercepting the touch stream, so horizontal drags and pinches
        // stay with the chart.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Called from the LineChart constructor, after which the library's default components exist
     * and can be replaced.
     */
    override fun init() {
        super.init()

        // default value
        description = null
        mLegend = null
        axisRight.isEnabled = false
        isDragEnabled = true

        // x axis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            enableGridDashedLine(
                DensityUtils.dp2px(2, context).toFloat(),
                DensityUtils.dp2px(2, context).toFloat(),
                0f
            )
            textSize = 12f
            setAvoidFirstLastClipping(true)
        }

        extraBottomOffset = 5f

        // chart
        mXAxis.setAvoidFirstLastClipping(true)
        // The setData and setDrawPowerProtectionIcon casts depend on these custom renderers being
        // installed here.
        setHighlighter(PowerLineHighlighter(this))
        setRenderer(PowerLineChartRenderer(this, mAnimator, mViewPortHandler))
        mAxisRendererLeft =
            PowerYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer)
        setXAxisRenderer(PowerXAxisRenderer(viewPortHandler, xAxis, mLeftAxisTransformer))

        // y axis
        axisLeft.enableGridDashedLine(
            DensityUtils.dp2px(2, context).toFloat(),
            DensityUtils.dp2px(2, context).toFloat(),
            0f
        )
        axisLeft.setDrawAxisLine(false)
        axisLeft.textSize = 12f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val highlights = highlighted?.takeIf { it.isNotEmpty() }
        // Only the first highlight is drawn, as a 12px dot at the top edge of the content area.
        highlights?.getOrNull(0)?.let { highlight ->
            val isLineVisible =
                highlight.drawX <= contentRect.right + 0.5f && highlight.drawX >= contentRect.left - 0.5f
            // The listener is called on every draw that has a highlight, including when the line
            // has scrolled out of view.
            highlightLineListener?.onHighlightLineDrawn(highlight.drawX, isLineVisible)
            if(isLineVisible) {
                if (ServiceKeys.isProduction()) {
                    canvas.drawCircle(
                        highlight.drawX, contentRect.top, 12f,
                        highlightDarkPaint
                    )
                } else {
                    canvas.drawCircle(
                        highlight.drawX, contentRect.top, 12f,
                        highlightPaint
                    )
                }
            }
        }
    }

    /**
     * The timestamp is in seconds. Index i is plotted at x = i, and the last index stands for
     * timestamp.
     */
    fun setData(powerData: List<Int>, timeZone: TimeZone, timestamp: Long, protectionPower: Int) {
        // Filled only on the first call. The formatters index this list by DAY_OF_WEEK - 1, so the
        // Sunday-first order has to match Calendar.SUNDAY = 1.
        if (weekdayNames.isEmpty()) {
            weekdayNames.apply {
                add(context.getString(R.string.week_sun))
                add(context.getString(R.string.week_mon))
                add(context.getString(R.string.week_tue))
                add(context.getString(R.string.week_wed))
                add(context.getString(R.string.week_thu))
                add(context.getString(R.string.week_fri))
                add(context.getString(R.string.week_sat))
            }
        }
        baseCalendar = Calendar.getInstance(timeZone).apply { timeInMillis = timestamp * 1000 }
        // Both baseCalendar and the time-of-day format follow the device zone, so weekday
        // names use the device zone too.
        daySdfm.timeZone = timeZone
        val entries = powerData.mapIndexed { index, number ->
            Entry(index.toFloat(), number.toFloat())
        }
        dataCount = powerData.size
        LineDataSet(entries, "power").apply {
            mode = LineDataSet.Mode.LINEAR
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawFilled(false)
            axisDependency = YAxis.AxisDependency.LEFT
            setDrawCircles(false)
            color = lineColor
            fillColor = this@PowerLineChartV2.fillColor
        }.let {
            data = LineData(it)
        }

        // Exactly 168 points selects week mode, with zoom-dependent labels. Any other size clears
        // the gesture listener and uses the time-of-day formatter.
        if (powerData.size == 168) {
            mXAxis.setLabelCount(xAxisLabelCount ?: 7, true)
            configureZoomBehavior()
        } else {
            mXAxis.setLabelCount(xAxisLabelCount ?: 5, true)
            setOnChartGestureListener(null)
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return formatDayTick(value)
                }
            }
        }

        this.protectionPower = protectionPower
        (mRenderer as PowerLineChartRenderer).setThresholdY(protectionPower)
        val maxPower = powerData.maxOrNull() ?: -1
        // The threshold gets its own y-axis label only when it is positive and no higher than the
        // peak. With empty data, maxPower is -1, so the range is empty and the label is cleared.
        if(protectionPower in 1..maxPower) {
            (mAxisRendererLeft as PowerYAxisRenderer).setCustomValue(protectionPower)
        } else {
            (mAxisRendererLeft as PowerYAxisRenderer).setCustomValue(null)
        }
        axisLeft.run {
            setLabelCount(4, true)
            axisMinimum = 0f
            // Rounds down to a multiple of 3 and then adds 3. For example, a peak of 100 gives 33
            // * 3 + 3 = 102, and an empty list gives -1 / 3 * 3 + 3 = 3. The maximum is always
            // above the peak.
            axisMaximum = (maxPower / 3 * 3 + 3).toFloat()
        }
        if (powerData.size == 168) {
            // This caps how far the user can zoom in: at least 24 hours stay visible in week mode,
            // and at least 12 points otherwise.
            setVisibleXRangeMinimum(24f)
        } else {
            setVisibleXRangeMinimum(12f)
        }
        isDoubleTapToZoomEnabled = false
        isScaleYEnabled = false
        notifyDataSetChanged()
        invalidate()
    }

    fun setDrawPowerProtectionIcon(isDraw: Boolean) {
        (renderer as PowerLineChartRenderer).setProtectionVisible(isDraw)
        invalidate()
    }

    fun setOnDrawHighlightLineListener(listener: HighlightLineListener) {
        this.highlightLineListener = listener
    }

    fun setXAxisLabelCount(count: Int) {
        this.xAxisLabelCount = count
        // Applied immediately, and also kept so that later setData calls and zoom-triggered label
        // changes reuse it.
        mXAxis.setLabelCount(count, true)
        notifyDataSetChanged()
    }

    private fun configureZoomBehavior() {
        val dayFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val cal = baseCalendar.clone() as Calendar
                // Index 167 maps to baseCalendar and each step goes back one hour. For example,
                // index 143 is 24 hours before the newest point.
                cal.timeInMillis += (value.toInt() - 167) * 3600 * 1000L
                // Ticks that fall on midnight show the weekday name instead of 00:00.
                if (cal[Calendar.HOUR_OF_DAY] == 0) {
                    return weekdayNames[cal[Calendar.DAY_OF_WEEK] - 1]
                }
                return daySdfm.format(cal.time)
            }
        }
        val weekFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float) = formatWeekTick(value)
        }
        xAxis.valueFormatter = weekFormatter
        this.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
                // no op
            }

            override fun onChartGestureEnd(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
                // no op
            }

            override fun onChartLongPressed(me: MotionEvent?) {
                // no op
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
                // no op
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
                // no op
            }

            override fun onChartFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) {
                // no op
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                // Uses the chart's total zoom level, not the incremental gesture factor
                if (this@PowerLineChartV2.scaleX < 1.3f) {
                    if (xAxis.valueFormatter != weekFormatter) {
                        xAxis.valueFormatter = weekFormatter
                        xAxis.setLabelCount(xAxisLabelCount ?: 7, true)
                        notifyDataSetChanged()
                    }
                } else if (xAxis.valueFormatter != dayFormatter) {
                    xAxis.valueFormatter = dayFormatter
                    xAxis.setLabelCount(xAxisLabelCount ?: 5, true)
                    notifyDataSetChanged()
                }
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                // no op
            }
        })
    }

    private fun formatDayTick(value: Float): String {
        val index = value.toInt()
        val newestDataIndex = dataCount - 1
        return if (index == newestDataIndex) {
            context.getString(R.string.common_now)
        } else {
            val calendar = baseCalendar.clone() as Calendar
            // Index 287 maps to baseCalendar and each step goes back five minutes. For example,
            // index 275 is 60 minutes earlier.
            calendar.add(Calendar.MINUTE, (index - 287) * 5)
            daySdfm.format(calendar.time)
        }
    }

    private fun formatWeekTick(value: Float): String {
        val cal = baseCalendar.clone() as Calendar
        val today = baseCalendar[Calendar.DAY_OF_WEEK]
        // Same hourly offset as in dayFormatter: index 167 is the newest point.
        cal.timeInMillis += (value.toInt() - 167) * 3600 * 1000L
        val calWeek = cal[Calendar.DAY_OF_WEEK]
        // If current day is the last day, output today instead of a weekday
        return if (calWeek == today && value > 100f) {
            context.getString(R.string.today)
        } else {
            weekdayNames[calWeek - 1]
        }
    }

    interface HighlightLineListener {
        fun onHighlightLineDrawn(x: Float, isVisible: Boolean)
    }

    companion object {

        private fun resolveLineColor(context: Context): Int {
            return ContextCompat.getColor(context, R.color.common_iot_main_blue);
        }

        private fun createDaySdfm(context: Context): SimpleDateFormat {
            return if (TimeFormatUtils.is24HourFormat(context)) {
                SimpleDateFormat("HH:mm")
            } else {
                SimpleDateFormat("hh:mm a")
            }
        }

    }

}
