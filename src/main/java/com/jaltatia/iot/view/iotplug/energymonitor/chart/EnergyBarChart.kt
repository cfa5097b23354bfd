/*
 * Draws energy readings as a bar chart on top of a library bar chart, with custom axis and bar
 * renderers installed in init. setEnergyData takes raw readings, a time zone and a reference
 * timestamp, turns the readings into bars, sizes the left axis and attaches an X formatter whose
 * label style depends on the entry count. That formatter calls back into the chart's private label
 * helpers, which read the reference time stored by setEnergyData. After each draw, the first
 * active highlight gets a marker dot and its x position is passed to an optional listener.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import energychart.EnergyBarChartAxisRenderer
import energychart.EnergyBarChartRenderer
import energychart.EnergyBarChartXAxisRenderer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Formatter
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
class EnergyBarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BarChart(context, attrs, defStyle) {
    /**
     * Replaced with a calendar in the caller's zone on every setEnergyData call. Each date label
     * resets it from referenceTimeSeconds, so earlier labels leave no offset behind.
     */
    private var referenceCalendar: Calendar = Calendar.getInstance()
    private var referenceTimeSeconds: Long = 0L
    /**
     * Null until setXAxisLabelCount is called, and setEnergyData then falls back to five labels.
     */
    private var xAxisLabelCount: Int? = null
    /**
     * Built on the first hourly label, so the 12 or 24 hour choice is read once per view.
     */
    private val dayShortFormatLazy = lazy { createDayShortFormat(context) }

    private val dayShortSdfm: SimpleDateFormat get() = dayShortFormatLazy.value

    private val defaultHighlightPaint = Paint().apply {
        this.flags = Paint.ANTI_ALIAS_FLAG
        this.color = 0xFF3742FA.toInt()
        this.style = Paint.Style.FILL
    }

    /**
     * Marker paint for production builds, while the other paint is used otherwise. Each matches
     * the highlight colour that setEnergyData gives the data set.
     */
    private val accentHighlightPaint = Paint().apply {
        this.flags = Paint.ANTI_ALIAS_FLAG
        this.color = 0xFFFF9A3D.toInt()
        this.style = Paint.Style.FILL
    }

    private var lastHighlight: Highlight? = null

    private var drawHighlightLineListener: ((Float) -> Unit)? = null

    companion object {
        private fun createDayShortFormat(context: Context): SimpleDateFormat {
            // Pattern kk counts hours 1 to 24, so midnight would print as 24:00. formatHourValue
            // special-cases hour 0 for that reason.
            val format = if (TimeFormatUtils.is24HourFormat(context)) SimpleDateFormat("kk:mm")
            else SimpleDateFormat("hh:mm a")
            format.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
            return format
        }
    }

    class XAxisValueFormatter(
        private val energyDataList: List<*>,
        private val chart: EnergyBarChart
    ) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // The label style is chosen only by entry count. 24 gives clock times and 12 gives 1
            // to 12, while any other count, such as 7 or 31, gives dates counted from the
            // reference time.
            return when (energyDataList.size) {
                24 -> chart.formatHourValue(value)
                12 -> chart.formatIndexLabel(value)
                else -> chart.formatDateLabel(value)
            }
        }
    }

    class LeftAxisValueFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return if (value == 0f) {
                String.format("%d", 0)
            } else {
                // Three decimals with trailing zeros removed, so 0.5 becomes "0.5"; a whole value
                // such as 1.0 also drops its trailing separator and reads "1".
                String.format("%.3f", value).trimEnd('0').trimEnd('.', ',')
            }
        }
    }

    private fun formatHourValue(value: Float): String {
        // Midnight of the current day in the fixed zone, and only the time of day reaches the
        // label.
        val calendar = Calendar.getInstance()
        calendar.apply {
            timeZone = TimeZone.getTimeZone("Asia/Shanghai")
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        return when (val hour = value.toInt()) {
            0 -> {
                if (TimeFormatUtils.is24HourFormat(context)) "00:00" else dayShortSdfm.format(
                    calendar.time
                )
            }

            else -> {
                // Hour n is labelled as n hours past midnight, so the bar for hour 1 reads
                // 01:00 and hour 23 reads 23:00, while hour 0 is handled
                // separately above.
                calendar.timeInMillis += (hour * 3600L * 1000L)
                dayShortSdfm.format(calendar.time)
            }
        }
    }

    private fun formatDateLabel(value: Float): String {
        referenceCalendar.timeInMillis = referenceTimeSeconds * 1000
        // Example: with a reference on 03/01, value 3 moves three calendar days in the reference
        // zone and prints 03/04.
        referenceCalendar.add(Calendar.DATE, value.toInt())

        // The formatter uses the reference calendar's zone so the printed day matches the day
        // computed above.
        return SimpleDateFormat("MM/dd").apply { timeZone = referenceCalendar.timeZone }
            .format(referenceCalendar.time)
    }

    private fun formatIndexLabel(value: Float): String {
        val sb = Formatter()
        // Converts to a one-based label: value 0 prints 1 and value 11 prints 12.
        val result = sb.format("%d", value.toInt() + 1)
        return result.toString().also {
            result.close()
        }
    }

    fun setEnergyData(energyDataList: List<Int>, timeZone: TimeZone, timestamp: Long) {
        referenceCalendar = Calendar.getInstance(timeZone)
        referenceTimeSeconds = timestamp

        val yVals = ArrayList<BarEntry>()
        for (i in energyDataList.indices) {
            // Readings are divided by 1000, so 2500 becomes a bar of 2.5. The index is the x value
            // that the X formatters receive.
            yVals.add(BarEntry(i.toFloat(), energyDataList[i].toFloat() / 1000f))
        }

        // The two branches differ only in bar gradient and highlight colour, and production also
        // forces a fully opaque highlight.
        if (ServiceKeys.isProduction()) {
            BarDataSet(yVals, "energy").apply {
                setGradientColor(0xFF00CCB4.toInt(), 0xFF00CCB4.toInt())
                highLightColor = 0xFFFF9A3D.toInt()
                highLightAlpha = 255
                setDrawValues(false)
                data = BarData(this)
            }
        } else {
            BarDataSet(yVals, "energy").apply {
                setGradientColor(0xFF5CDAFF.toInt(), 0xFF33AAFF.toInt())
                highLightColor = 0xFF3742FA.toInt()
                setDrawValues(false)
                data = BarData(this)
            }

        }


        // Twelve entries always get four labels, overriding setXAxisLabelCount. The cast relies on
        // init having installed this renderer.
        mXAxis.setLabelCount(if (energyDataList.size == 12) 4 else xAxisLabelCount ?: 5, true)
        (mXAxisRenderer as EnergyBarChartXAxisRenderer).setDataSize(energyDataList.size)

        mXAxis.valueFormatter = XAxisValueFormatter(energyDataList, this)

        // Left axis range is derived from the largest entry
        val maxUsage = energyDataList.maxOrNull() ?: 0

        axisLeft.apply {
            // Four forced labels split the range into thirds. Integer division before scaling plus
            // the extra 0.003 keeps the top above the tallest bar. For example, 2500 gives 833 *
            // 0.003 + 0.003 = 2.502, with ticks at 0, 0.834, 1.668 and 2.502. An empty list gives
            // 0.003.
            setLabelCount(4, true)
            axisMinimum = 0f

            // 调整左Y轴区间
            axisMaximum = maxUsage / 3 * 0.003f + 0.003f
        }
        axisLeft.valueFormatter = LeftAxisValueFormatter()

        isScaleXEnabled = false
        isScaleYEnabled = false
        isDoubleTapToZoomEnabled = false

        // Recomputes axis ranges and offsets from the new data before the redraw is requested.
        notifyDataSetChanged()
        invalidate()
    }

    /**
     * The base chart constructor calls init before this class's property initializers run, so this
     * code uses only base chart members and context.
     */
    override fun init() {
        super.init()
        setDescription(null)
        mLegend = null
        setDragEnabled(true)

        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setAvoidFirstLastClipping(true)
            textSize = 12f
        }

        setExtraBottomOffset(5f)

        // Custom X axis, bar and Y axis renderers
        mXAxisRenderer = EnergyBarChartXAxisRenderer(
            mViewPortHandler, mXAxis, mLeftAxisTransformer
        )
        mRenderer = EnergyBarChartRenderer(this, mAnimator, mViewPortHandler)

        mAxisRendererLeft =
            EnergyBarChartAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer)
        mAxisRendererRight =
            EnergyBarChartAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer)

        axisLeft.apply {
            textSize = 12f
            // Dashes and gaps are 2 dp each, converted to pixels for the screen density.
            enableGridDashedLine(
                DensityUtils.dpToPx(2f, context).toFloat(), DensityUtils.dpToPx(2f, context).toFloat(), 0f
            )
            enableAxisLineDashedLine(
                DensityUtils.dpToPx(2f, context).toFloat(), DensityUtils.dpToPx(2f, context).toFloat(), 0f
            )
        }

        axisRight.apply {
            // The right axis draws only its dashed line, with no labels or grid.
            setDrawLabels(false)
            setDrawGridLines(false)
            enableAxisLineDashedLine(
                DensityUtils.dpToPx(2f, context).toFloat(), DensityUtils.dpToPx(2f, context).toFloat(), 0f
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lastHighlight = null

        val highlight: Highlight? = mIndicesToHighlight.takeIf { it != null && it.isNotEmpty() }?.first()

        highlight?.let {
            lastHighlight = it
            // A highlight scrolled outside the plot area draws no marker and does not notify the
            // listener.
            if (it.drawX <= contentRect.right && it.drawX >= contentRect.left) {
                if (ServiceKeys.isProduction()) {
                    canvas.drawCircle(
                        it.drawX, contentRect.top, 12f, accentHighlightPaint
                    )
                } else {
                    canvas.drawCircle(
                        it.drawX, contentRect.top, 12f, defaultHighlightPaint
                    )
                }

                // Fires on every draw pass while a highlight is visible, not only when it changes,
                // so the listener can receive the same x repeatedly.
                drawHighlightLineListener?.invoke(it.drawX)
            }
        }
    }

    fun setOnDrawHighlightLineListener(action: (Float) -> Unit) {
        // Only one listener is kept, and a later call replaces it.
        drawHighlightLineListener = action
    }

    fun setXAxisLabelCount(count: Int) {
        // Kept for later setEnergyData calls, except when the data has twelve entries.
        xAxisLabelCount = count
        // 更新 X 轴标签数量
        mXAxis.setLabelCount(count, true)
        notifyDataSetChanged()
    }
}
