package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A report chart with its header (data type, value range, period), a legend, a no-data text and
 * a marker card that follows the selected entry. Subclasses fill the chart and give the spoken
 * texts of the header and of the marker.
 */
abstract class BaseReportChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    protected val lineChart: TempHumidityLineChart
    protected val llInfo: LinearLayout
    protected val tvDataType: TextView
    protected val tvRange: TextView
    protected val tvPeriod: TextView
    protected val tvNoData: TextView
    protected val overlayA11yInfo: View
    protected val cvMarkerView: CardView
    protected val tvMarkerTime: TextView
    protected val tvMarkerData: TextView
    protected val tvMarkerData2: TextView
    protected val tvMakerDataNoIcon: TextView
    protected val tvMarkerEvent: TextView
    private val llLegend: LinearLayout
    private val ivLegendFirst: ImageView
    private val tvLegendFirst: TextView
    private val ivLegendSecond: ImageView
    private val tvLegendSecond: TextView

    /** True while every value of the shown data is the -1000 no-data marker. */
    protected var noData = false

    /** Device-local time of the newest entry, in milliseconds. */
    protected var localTimeInMillis = 0L

    @set:JvmName("assignTimeZone")

    protected var timeZone: TimeZone = TimeZone.getDefault()

    /** Time of day, in the 12- or 24-hour form of the phone. */
    protected val daySdf = SimpleDateFormat(
        if (TimeFormatUtils.is24HourFormat(context)) "H:mm" else "h:mm a", Locale.getDefault()
    )

    /** Day shown as the period of a one-day chart. */
    protected val dayPeriodSdf = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())

    init {
        LayoutInflater.from(context).inflate(R.layout.view_base_report_chart, this, true)
        lineChart = findViewById(R.id.line_chart)
        llInfo = findViewById(R.id.ll_info)
        tvDataType = findViewById(R.id.tv_data_type)
        tvRange = findViewById(R.id.tv_range)
        tvPeriod = findViewById(R.id.tv_period)
        tvNoData = findViewById(R.id.tv_no_data)
        overlayA11yInfo = findViewById(R.id.overlay_a11y_info)
        cvMarkerView = findViewById(R.id.cv_marker_view)
        tvMarkerTime = findViewById(R.id.tv_marker_time)
        tvMarkerData = findViewById(R.id.tv_marker_data)
        tvMarkerData2 = findViewById(R.id.tv_marker_data2)
        tvMakerDataNoIcon = findViewById(R.id.tv_maker_data_no_icon)
        tvMarkerEvent = findViewById(R.id.tv_marker_event)
        llLegend = findViewById(R.id.ll_legend)
        ivLegendFirst = findViewById(R.id.iv_legend_first)
        tvLegendFirst = findViewById(R.id.tv_legend_first)
        ivLegendSecond = findViewById(R.id.iv_legend_second)
        tvLegendSecond = findViewById(R.id.tv_legend_second)

        overlayA11yInfo.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = joinNonEmpty(getA11yTitle(), getA11yPeriodStr(), getA11yRange())
            }
        }
        cvMarkerView.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = getMarkerDescription()
            }
        }
    }

    abstract fun getA11yTitle(): String

    abstract fun getA11yPeriodStr(): String

    abstract fun getA11yRange(): String

    abstract fun getMarkerDescription(): String

    fun setTimeZone(zone: TimeZone) {
        timeZone = zone
        daySdf.timeZone = zone
        dayPeriodSdf.timeZone = zone
    }

    fun setLegendEnabled(enabled: Boolean) {
        llLegend.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    protected fun setBothLegends(firstIcon: Int, firstText: String, secondIcon: Int, secondText: String) {
        ivLegendFirst.setImageResource(firstIcon)
        tvLegendFirst.text = firstText
        ivLegendSecond.setImageResource(secondIcon)
        tvLegendSecond.text = secondText
    }

    protected fun hideLegend() {
        setLegendEnabled(false)
    }

    /** Shows the no-data text instead of the header values when no value is a real reading. */
    protected fun updateNoDataState(values: List<Number>) {
        noData = values.all { it.toFloat() == NO_DATA }
        tvNoData.visibility = if (noData) View.VISIBLE else View.GONE
        llInfo.visibility = if (noData) View.INVISIBLE else View.VISIBLE
        if (noData) {
            cvMarkerView.visibility = View.GONE
        }
    }

    /** Centres the marker card over the selected entry, kept inside the view. */
    protected fun positionMarker(xPx: Float) {
        val maxX = (width - cvMarkerView.width).coerceAtLeast(0)
        cvMarkerView.x = (xPx - cvMarkerView.width / 2f).coerceIn(0f, maxX.toFloat())
    }

    /** Time span of [count] quarter-hour entries ending at the newest one. */
    protected fun getRangeLabel(count: Int): String {
        val start = localTimeInMillis - (count - 1).coerceAtLeast(0) * QUARTER_MILLIS
        return "${daySdf.format(Date(start))} - ${daySdf.format(Date(localTimeInMillis))}"
    }

    protected fun formatViewText(view: TextView): String =
        if (view.visibility == View.VISIBLE) view.text.toString() else ""

    private fun joinNonEmpty(vararg texts: String): String = texts.filter { it.isNotEmpty() }.joinToString(", ")

    companion object {
        private const val NO_DATA = -1000f
        private const val QUARTER_MILLIS = 15 * 60 * 1000L
    }
}
