/*
 * Wraps an inner bar chart of high/low temperature or humidity readings in a layout that also
 * holds a title, a range summary, a period label, a floating marker card and a no-data/retry
 * message. Callers set the time zone and listeners, then call setHighAndLowData, which converts
 * Celsius lists to Fahrenheit in place when asked, fills the range and period text, installs a
 * selection listener and passes the lists to the chart. Selecting a bar swaps the range and period
 * for the marker card, and clearing the selection restores them. Touch dispatch sends horizontal
 * drags inside the plot to the chart and vertical ones to the scrolling parent.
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
import app.temperature.TemperatureUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

class TempHumidityBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    lateinit var chart: TempHumidityBaseBarChart
    lateinit var tvDataType: TextView
    lateinit var tvRange: TextView
    lateinit var tvPeriod: TextView
    lateinit var llInfo: LinearLayout
    lateinit var tvMarkerData: TextView
    lateinit var tvMarkerTime: TextView
    lateinit var tvPast24hNoData: TextView
    lateinit var cvMarkerView: CardView
    lateinit var tvRetry: TextView

    private var celsius = true
    private var past7dData = false
    /**
     * Start time of the current data set in epoch millis; formatEntryLabel counts months or days
     * back from it.
     */
    var localTime = 0L
    /**
     * Number of trailing quarter-hour points that fall on today; it is only read here, so the
     * caller must set it before 96-point labels are built.
     */
    var todayPoints = 0
    /**
     * Position at the previous touch event, so dx and dy measure only the latest move step, not
     * the whole drag.
     */
    var prevX = 0f
    var prevY = 0f
    var dx = 0f
    var dy = 0f
    /**
     * Null until the first move inside the plot picks a direction; true keeps the gesture for the
     * chart, false gives it to the parent and makes onInterceptTouchEvent take it from the chart.
     */
    var hasHorizontalMove: Boolean? = null
    /**
     * Time of the last of the 96 quarter-hour points; it must be assigned before a 96-point label
     * is formatted, since reading an unset lateinit throws.
     */
    lateinit var latestQuarter: Calendar
    val redSpan: ForegroundColorSpan

    val tempList = ArrayList<Float>()
    val tempExceptionList = ArrayList<Float>()
    val hmdtList = ArrayList<Int>()
    val hmdtExceptionList = ArrayList<Int>()

    private var timeZone = TimeZone.getDefault()
    /**
     * A var because initViews may replace it with a 24-hour pattern; all three formatters use the
     * device zone until setTimeZone is called.
     */
    var daySdf = SimpleDateFormat("hh:mm a")
    val monthSdf = SimpleDateFormat("MMM dd, yyyy")
    val realMonthSdf = SimpleDateFormat("MMM, yyyy")

    private val todayStr by lazy { context.getString(R.string.today) }
    private val yesterdayStr by lazy { context.getString(R.string.yesterday) }

    init {
        redSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_iot_red))
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_temp_humidity_bar_chart, this, true)
        chart = findViewById(R.id.base_chart)
        tvDataType = findViewById(R.id.tv_data_type)
        tvRange = findViewById(R.id.tv_range)
        tvPeriod = findViewById(R.id.tv_period)
        llInfo = findViewById(R.id.ll_info)
        tvMarkerData = findViewById(R.id.tv_data)
        tvMarkerTime = findViewById(R.id.tv_time)
        tvPast24hNoData = findViewById(R.id.tv_past24h_no_data)
        cvMarkerView = findViewById(R.id.pem_marker_view)
        if (ServiceKeys.isProduction() && cvMarkerView != null) {
            cvMarkerView.cardElevation = 0f
        }
        tvRetry = findViewById(R.id.tv_retry)
        // The 12/24-hour choice is read once at construction; a later change of the device setting
        // is not picked up.
        if (TimeFormatUtils.is24HourFormat(context)) {
            daySdf = SimpleDateFormat("HH:mm")
        }
        // Passing true makes the chart call its listener, so onNothingSelected restores the range
        // and period labels.
        setOnClickListener {
            chart.highlightValue(null, true)
        }
        // Left empty because showDataState shows its own no-data message.
        chart.setNoDataText("")
    }

    fun setCelsius(celsius: Boolean) {
        this.celsius = celsius
    }

    fun setPast7dData(past7dData: Boolean) {
        this.past7dData = past7dData
    }

    /**
     * Every formatter gets the new zone, so all labels stay in the same zone as the Calendar maths
     * in formatEntryLabel and buildPeriodText.
     */
    fun setTimeZone(timeZone: TimeZone) {
        this.timeZone = timeZone
        daySdf.timeZone = timeZone
        monthSdf.timeZone = timeZone
        realMonthSdf.timeZone = timeZone
    }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener) {
        chart.setOnChartValueSelectedListener(l)
    }

    fun setOnRetryClickListener(clickListener: View.OnClickListener) {
        tvRetry.setOnClickListener(clickListener)
    }

    fun setChartTitle(title: String) {
        tvDataType.text = title
    }

    /**
     * The list size selects the time scale: 12 means months, 96 means quarter hours ending at
     * latestQuarter, and any other size means days ending at localTime. A null entry gives "-".
     */
    fun formatEntryLabel(size: Int, e: Entry?): String {
        if (e != null) {
            return when (size) {
                12 -> {
                    val cal: Calendar = Calendar.getInstance(timeZone)
                    cal.timeInMillis = localTime
                    // The last index, 11, is the month of localTime; x = 0 is eleven months
                    // earlier.
                    cal.add(Calendar.MONTH, e.x.toInt() - 11)
                    realMonthSdf.format(cal.time)
                }

                96 -> {
                    val dataCal: Calendar = latestQuarter.clone() as Calendar
                    // x = 95 is latestQuarter itself; x = 91 is four steps, one hour, earlier.
                    dataCal.add(Calendar.MINUTE, (e.x.toInt() - 95) * 15)
                    val date: String = if (isTodayIndex(e.x.toInt())) todayStr else yesterdayStr
                    "$date ${daySdf.format(dataCal.time)}"
                }

                else -> {
                    // For odd sizes the last index lands on localTime: size 31, x = 30 gives 30 +
                    // 1 - 31 = 0 days back. For even sizes it lands one day earlier: size 30, x =
                    // 29 gives -1.
                    val t = localTime + (e.x.toInt() + (if (size % 2 == 0) 0 else 1) - size) * 24L * 3600 * 1000
                    monthSdf.format(t)
                }
            }
        }
        return "-"
    }

    /**
     * All four lists are indexed by the entry's x. A high of -1000 gives "--", a null isCelsius
     * selects the percent unit, and a nonzero exception value paints that side red.
     */
    fun buildMarkerText(
        highList: List<Number>,
        lowList: List<Number>,
        highExceptionList: List<Number>,
        lowExceptionList: List<Number>,
        e: Entry?,
        isCelsius: Boolean?
    ): SpannableString {
        if (e != null) {
            val high = highList[e.x.toInt()]
            if (high.toFloat() == -1000f) {
                return SpannableString("--")
            }
            val low = lowList[e.x.toInt()]
            val unit = if (isCelsius == true) " ℃" else if (isCelsius == false) " ℉" else " %"
            val lowText = TemperatureUtils.formatTemperature(low.toFloat()) + unit
            val highText = TemperatureUtils.formatTemperature(high.toFloat()) + unit
            return styleRangeText(lowText, highText, lowExceptionList[e.x.toInt()].toFloat() != 0f, highExceptionList[e.x.toInt()].toFloat() != 0f)
        }
        return SpannableString("--")
    }

    /**
     * Both branches pick the same indices and differ only in unit. The max can only be a -1000
     * entry when every high is missing, and Collections.max throws on an empty list.
     */
    private fun buildRangeText(highList: ArrayList<Float>, lowList: ArrayList<Float>, highestExceptionList: ArrayList<Float>, lowestExceptionList: ArrayList<Float>, isCelsius: Boolean?): SpannableString {
        val maxIndex: Int
        val minIndex: Int
        val unit: String
        if (isCelsius == null) {
            minIndex = findMinIndex(lowList)
            maxIndex = highList.indexOf(Collections.max(highList))
            unit = "%"
        } else {
            minIndex = findMinIndex(lowList)
            maxIndex = highList.indexOf(Collections.max(highList))
            unit = if (isCelsius) "℃" else "℉"
        }
        val lowText = TemperatureUtils.formatTemperature(lowList[minIndex]) + unit
        val highText = TemperatureUtils.formatTemperature(highList[maxIndex]) + unit
        return styleRangeText(lowText, highText, lowestExceptionList[minIndex] != 0f, highestExceptionList[maxIndex] != 0f)
    }

    /**
     * Skips -1000 entries and returns index 0 when the list is empty or all missing. Starting at
     * 1000 means values of 1000 or more are never picked. Example: [-1000, 22.5, 19.0] returns 2.
     */
    private fun findMinIndex(list: ArrayList<Float>): Int {
        var minValue = 1000f
        var index = 0
        for (i in list.indices) {
            if (Math.abs(list[i] - -1000) > 0.001f && list[i] < minValue) {
                minValue = list[i]
                index = i
            }
        }
        return index
    }

    /**
     * A single red span covers the whole string, only the low part, or only the high part,
     * depending on which ends are out of range.
     */
    private fun styleRangeText(lowText: String, highText: String, lowIsException: Boolean, highIsException: Boolean): SpannableString {
        val minMaxText = "$lowText - $highText"
        val minMaxTextSpan = SpannableString(minMaxText)
        if (lowIsException && highIsException) {
            minMaxTextSpan.setSpan(redSpan, 0, minMaxTextSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (lowIsException) {
            minMaxTextSpan.setSpan(redSpan, 0, lowText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (highIsException) {
            // The + 3 skips the " - " separator, so a 6-character lowText puts the high span's
            // start at 9.
            minMaxTextSpan.setSpan(redSpan, lowText.length + 3, minMaxTextSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return minMaxTextSpan
    }

    /**
     * Expects Celsius values. When isCelsius is false the caller's lists are rewritten in place,
     * so they hold Fahrenheit afterwards, and the listener below reads those same converted lists.
     */
    fun setHighAndLowData(
        highestList: ArrayList<Float>,
        lowestList: ArrayList<Float>,
        highestExceptionList: ArrayList<Float>,
        lowestExceptionList: ArrayList<Float>,
        startTime: Long,
        isCelsius: Boolean? = null,
    ) {
        if (isCelsius == null) {
            tvDataType.text = "${resources.getString(R.string.humidity)}(%)"
        } else {
            tvDataType.text = "${resources.getString(R.string.temperature)}${if (isCelsius) "(℃)" else "(℉)"}"
        }

        // Captured before any conversion; the listener uses it to pick the label time scale.
        val size = highestList.size
        localTime = startTime

        if (isCelsius != null) {
            celsius = isCelsius
            if (!celsius) {
                // Copies let the loop read original values while writing converted ones. The
                // results are then copied back so the caller keeps the same list objects.
                val tmpHighestList = ArrayList(highestList)
                val tmpLowestList = ArrayList(lowestList)
                val tmpHighestExceptionList = ArrayList(highestExceptionList)
                val tmpLowestExceptionList = ArrayList(lowestExceptionList)
                for (i in 0 until size) {
                    // Missing markers stay -1000 rather than being converted into a real-looking
                    // reading.
                    if (highestList[i].toInt() != -1000) {
                        tmpHighestList[i] = TemperatureUtils.toFahrenheit(highestList[i])
                        // Only whether an exception value is zero is ever tested, and scaling
                        // keeps zero at zero.
                        tmpHighestExceptionList[i] *= 1.8f
                    }
                    if (lowestList[i].toInt() != -1000) {
                        tmpLowestList[i] = TemperatureUtils.toFahrenheit(lowestList[i])
                        tmpLowestExceptionList[i] *= 1.8f
                    }
                }
                highestList.apply {
                    clear()
                    addAll(tmpHighestList)
                }
                highestExceptionList.apply {
                    clear()
                    addAll(tmpHighestExceptionList)
                }
                lowestList.apply {
                    clear()
                    addAll(tmpLowestList)
                }
                lowestExceptionList.apply {
                    clear()
                    addAll(tmpLowestExceptionList)
                }
            }
        }

        tvRange.text = buildRangeText(highestList, lowestList, highestExceptionList, lowestExceptionList, isCelsius)
        tvPeriod.text = buildPeriodText(highestList.size, startTime)

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // -1000 marks a missing value
                val entry: Entry? = if (h != null && h.y.toInt() == -1000) {
                    null
                } else e

                tvMarkerData.text =
                    buildMarkerText(
                        highestList,
                        lowestList,
                        highestExceptionList,
                        lowestExceptionList,
                        entry,
                        isCelsius
                    )
                // Uses e rather than the nulled entry, so a bar with a missing value still shows
                // its time beside "--".
                tvMarkerTime.text = formatEntryLabel(size, e)
                cvMarkerView.visibility = View.VISIBLE
                // In production builds the card colour depends only on whether the data is
                // humidity or temperature.
                if (ServiceKeys.isProduction()) {
                    cvMarkerView.setCardBackgroundColor(
                        when (isCelsius) {
                            true -> -6964
                            false -> -6964
                            else -> -3213840
                        }
                    )
                }

                // INVISIBLE keeps the labels' space, so the card overlays them without shifting
                // the layout.
                tvPeriod.visibility = View.INVISIBLE
                tvRange.visibility = View.INVISIBLE

                if (h != null) {
                    // xPx is the highlighted bar's pixel position on the chart, which is used to
                    // place the card.
                    scrollMarkerTo(h.xPx)
                }
            }

            override fun onNothingSelected() {
                tvPeriod.visibility = View.VISIBLE
                tvRange.visibility = View.VISIBLE
                cvMarkerView.visibility = View.GONE
            }
        })
        chart.axisRight.isEnabled = false

        chart.setTempOrHumidityData(
            highestList,
            lowestList,
            highestExceptionList,
            lowestExceptionList,
            startTime,
            timeZone,
            isCelsius
        )
        // Valid data has arrived, so the chart and info row are shown and the no-data and retry
        // views are hidden.
        showDataState(false)
    }

    /**
     * Counts back from the last index. With todayPoints = 20, x = 76 gives 19 < 20, so it is
     * today, while x = 75 gives 20, so it is yesterday.
     */
    fun isTodayIndex(x: Int): Boolean {
        return 95 - x < todayPoints
    }

    /**
     * Shows or hides the chart, the info row and the message. isError switches the message to the
     * load-failure text and shows the retry button, even when showNoData is false.
     */
    fun showDataState(showNoData: Boolean, isError: Boolean = false) {
        chart.visibility = if (showNoData) View.GONE else View.VISIBLE
        llInfo.visibility = if (showNoData) View.INVISIBLE else View.VISIBLE
        tvPast24hNoData.visibility = if (showNoData) View.VISIBLE else View.GONE
        tvRetry.visibility = if (isError) View.VISIBLE else View.GONE
        tvPast24hNoData.text = if (isError) {
            context.getString(R.string.fail_to_load_data_and_retry)
        } else {
            context.getString(R.string.past_24h_no_data)
        }
    }

    /**
     * Only sizes 96, 31 and 12 have a period label; any other size gives an empty string.
     */
    private fun buildPeriodText(size: Int, startTime: Long): String {
        return when (size) {
            96 -> {
                "${context.getString(R.string.past_hours24)}"
            }
            31 -> {
                val cal: Calendar = Calendar.getInstance(timeZone)
                cal.timeInMillis = startTime
                val to = monthSdf.format(cal.time)
                // Thirty days before startTime matches the 31 daily points. Calendar day
                // arithmetic keeps the date right across a DST change.
                cal.add(Calendar.DAY_OF_MONTH, -30)
                val from = monthSdf.format(cal.time)
                "$from - $to"
            }
            12 -> {
                val cal: Calendar = Calendar.getInstance(timeZone)
                cal.timeInMillis = startTime
                // getDisplayName may return null, so the year alone is shown then. The label spans
                // twelve months, from the month after startTime's month in the previous year up to
                // startTime's month.
                var to = "${cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) ?: ""} ${cal.get(Calendar.YEAR)}"
                cal.add(Calendar.MONTH, -11)
                var from = "${cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) ?: ""} ${cal.get(Calendar.YEAR)}"
                "$from - $to"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Posting waits for a layout pass, so the card has a measured width after being made visible.
     * Example: drawX 20 with a 100-pixel card gives -30, which is clamped to 0.
     */
    private fun scrollMarkerTo(drawX: Float) {
        // Center the marker on the bar, kept inside the chart's width
        post {
            val scrollTo =
                (drawX - cvMarkerView.width / 2f).coerceAtLeast(0f)
                    .coerceAtMost((chart.width - cvMarkerView.width).toFloat())
            cvMarkerView.translationX = scrollTo
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) hasHorizontalMove = null
        // contentRect is in the chart's own coordinates, so the touch point is shifted by the
        // chart's offset inside this layout.
        if (chart.contentRect.contains(ev.x - chart.left, ev.y - chart.top)) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    prevX = ev.x
                    prevY = ev.y
                    // Until the direction is known, the parent may not steal the gesture.
                    parent.requestDisallowInterceptTouchEvent(true)
                    hasHorizontalMove = null
                }
                MotionEvent.ACTION_MOVE -> {
                    dx = Math.abs(ev.x - prevX)
                    dy = Math.abs(ev.y - prevY)

                    prevY = ev.y
                    prevX = ev.x
                    // After the first move has decided the direction, every later move just
                    // repeats that choice.
                    if (hasHorizontalMove != null) {
                        parent.requestDisallowInterceptTouchEvent(hasHorizontalMove!!)
                    } else if (2 * dx < dy) { // vertical scroll need to be dismiss to let scrollview get this event
                        hasHorizontalMove = false
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        hasHorizontalMove = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        // Events always continue to the children, so the chart still receives taps and drags.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Top level chart interception of touch events to support scrolling chart and scrollview on the same
     * page.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Once a drag is judged vertical, this layout takes the rest of the gesture from the
        // chart. Its highlight then stops following the finger while the parent, now free to
        // intercept, scrolls.
        if (this.hasHorizontalMove == false) {
            return true
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }
}
