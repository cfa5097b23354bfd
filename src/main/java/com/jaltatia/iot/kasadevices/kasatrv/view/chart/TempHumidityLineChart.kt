/*
 * A line chart view that plots inside temperature, target temperature and humidity readings, using
 * the NO_DATA y value to mark missing readings. setChartData or setHumidityData replaces the chart
 * data, and buildSets cuts each list into runs of entries that are all data or all NO_DATA. addSet
 * styles each run by one of its own entries, so missing-reading runs become transparent and cannot
 * be highlighted. Target-temperature sets start hidden; showSets and hideSets toggle them and
 * record the state in isDataVisible. Axis and renderer setup runs only from onFinishInflate, and
 * an optional ExploreByTouchHelper receives focus, hover, key and invalidation calls.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import androidx.customview.widget.ExploreByTouchHelper
import app.chart.HighlightTouchListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import chart2.TempHumidityRenderer
import kotlin.math.max
import kotlin.math.min

class TempHumidityLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr) {

    /**
     * Upper bound applied in onMeasure; the value comes from ScreenUtils.dpIntToPxSystem(400).
     */
    private val maxHeight = ScreenUtils.dpIntToPxSystem(400)
    /**
     * ARGB colour shared by the grid lines of both axes.
     */
    private val gridColor = 0x3D1D2529
    private val gridLineWidth = 0.75f
    private val textColor = 0x661D2529
    private val textSize = 12f
    private var touchHelper: ExploreByTouchHelper? = null
    /**
     * Holds every inside-temperature run from the last setChartData call, including NO_DATA runs
     * that were not added to the chart.
     */
    private var insideTempSets = mutableListOf<LineDataSet>()
    /**
     * The sets that showSets and hideSets act on; only setChartData replaces this list, so
     * setHumidityData leaves it unchanged.
     */
    private var targetTempSets = mutableListOf<LineDataSet>()
    val yAxis: YAxis
        get() = mAxisLeft
    /**
     * Changed only by showSets and hideSets. It starts false, matching target sets that are
     * created hidden.
     */
    var isDataVisible: Boolean = false
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupChart()
    }

    private fun setupChart() {
        mLegend.isEnabled = false
        mDescription.isEnabled = false
        isDragEnabled = true
        setScaleEnabled(false)
        setNoDataText("")

        extraBottomOffset = 16f

        if (TimeFormatUtils.is24HourFormat(context)) {
            extraLeftOffset = 24f
            extraRightOffset = 24f
        } else {
            extraLeftOffset = 30f
            extraRightOffset = 30f
        }

        // x axis
        mXAxis.position = XAxis.XAxisPosition.BOTTOM
        mXAxis.gridColor = gridColor
        mXAxis.gridLineWidth = gridLineWidth
        mXAxis.enableGridDashedLine(ScreenUtils.dpIntToPxSystem(3).toFloat(), ScreenUtils.dpIntToPxSystem(3).toFloat(), 0f)
        mXAxis.setDrawAxisLine(false)
        // Zero spacing makes the x range end exactly at the first and last entries.
        mXAxis.spaceMin = 0f
        mXAxis.spaceMax = 0f
        mXAxis.textColor = textColor
        mXAxis.textSize = textSize

        // y axis
        yAxis.apply {
            setDrawGridLines(true)
            gridColor = this@TempHumidityLineChart.gridColor
            gridLineWidth = this@TempHumidityLineChart.gridLineWidth
            enableGridDashedLine(ScreenUtils.dpIntToPxSystem(3).toFloat(), ScreenUtils.dpIntToPxSystem(3).toFloat(), 0f)
            setDrawAxisLine(false)
            setDrawLabels(true)
            // Forcing the count gives exactly three evenly spaced labels, from the axis minimum to
            // its maximum.
            setLabelCount(3, true)
            textColor = this@TempHumidityLineChart.textColor
            textSize = this@TempHumidityLineChart.textSize
        }

        mAxisRight.isEnabled = false

        // Replaces the base chart's renderer and reuses its animator and viewport handler. It is
        // set after the axes are configured and before any data is drawn.
        mRenderer = TempHumidityRenderer(this, mAnimator, mViewPortHandler)
        setHighlighter(WindowOpenChartHighlighter(this))

        val matrixTouch = mViewPortHandler.getMatrixTouch()
        setOnTouchListener(HighlightTouchListener(this, matrixTouch, 3f))
    }

    fun setHumidityData(humidityList: List<BarEntry>) {
        // A new LineData drops every set from earlier calls, so each call fully replaces what is
        // plotted.
        data = LineData()
        val newTemps = buildSets(humidityList, DATA_HUMIDITY)
        // True when at least one run holds real readings, because the style methods turn
        // highlighting off for NO_DATA runs.
        val hasTruthy = newTemps.any { it.isHighlightEnabled }

        newTemps.forEach {
            // A set is kept if it is highlightable, or if no set is. For example, [20, NO_DATA,
            // NO_DATA, 22] gives runs [20], [NO_DATA, NO_DATA] and [22], and only the middle run
            // is dropped. A list made only of NO_DATA keeps its single run.
            if (!(!it.isHighlightEnabled && hasTruthy)) {
                data.addDataSet(it)
            }
        }

        data.setDrawValues(false)
        invalidate()
    }

    fun setChartData(
        insideTempList: List<BarEntry>,
        targetTempList: List<BarEntry>,
        frostTemp: Int?
    ) {
        data = LineData()

        insideTempSets = buildSets(insideTempList, DATA_INSIDE_TEMP)
        val hasHighlight = insideTempSets.any { it.isHighlightEnabled }

        insideTempSets.forEach {
            if (!(!it.isHighlightEnabled && hasHighlight)) {
                data.addDataSet(it)
            }
        }

        // Target runs are all added without filtering. Their NO_DATA runs stay in the chart but
        // are transparent and not highlightable.
        targetTempSets = buildSets(targetTempList, DATA_TARGET_TEMP)
        targetTempSets.forEach {
            data.addDataSet(it)
        }

        data.setDrawValues(false)
        // Called on every update, so a null frostTemp clears any frost line left from an earlier
        // call.
        setFrostProtectLine(frostTemp)

        invalidate()
    }

    /**
     * Splits tempList into runs of consecutive entries with the same NO_DATA status and builds one
     * styled set per run, in order. An empty list yields no sets.
     */
    private fun buildSets(tempList: List<BarEntry>, type: String): MutableList<LineDataSet> {
        val sets = mutableListOf<LineDataSet>()

        var tempEntryList = mutableListOf<BarEntry>()
        var previousIsNoData = true
        tempList.forEachIndexed { index, entry ->
            val isNoData = isNoDataEntry(entry)
            if (index == 0) {
                tempEntryList.add(entry)
            } else {
                if (previousIsNoData != isNoData) {
                    if (tempEntryList.isNotEmpty()) {
                        addSet(sets, tempEntryList, tempList, type, index)
                    }
                    // A new list is started so that later entries are not appended to the list
                    // just passed to addSet.
                    tempEntryList = mutableListOf()
                }
                tempEntryList.add(entry)
            }

            // The last run is flushed with index one past the end. A one-entry list both opens and
            // flushes its run at index 0, giving one set styled by tempList[0].
            if (index == tempList.lastIndex) {
                if (tempEntryList.isNotEmpty()) {
                    addSet(sets, tempEntryList, tempList, type, index + 1)
                }
            }
            previousIsNoData = isNoData
        }
        return sets
    }

    private fun isNoDataEntry(entry: BarEntry): Boolean {
        // Exact float comparison, so only y values equal to NO_DATA count as missing; a value such
        // as -999.9 is plotted as data.
        return entry.y == NO_DATA
    }

    private fun addSet(
        sets: MutableList<LineDataSet>,
        tempEntryList: MutableList<BarEntry>,
        tempList: List<BarEntry>,
        type: String,
        index: Int
    ) {
        // Styling keys off tempList[index - 1], which is the last entry of the run being flushed
        // when called on a flip. For the final flush index is one past the last index, so index - 1
        // is the run's own last entry; index 0 is clamped to
        // stay in range.
        val safeIndex = max(0, index - 1)
        // The three private type constants are the only values passed in, and each one is also
        // used as the set's label.
        when (type) {
            DATA_INSIDE_TEMP -> {
                val set = LineDataSet(tempEntryList, DATA_INSIDE_TEMP)
                styleInsideTempDataSet(set, tempList[safeIndex])
                sets.add(set)
            }
            DATA_TARGET_TEMP -> {
                val set = LineDataSet(tempEntryList, DATA_TARGET_TEMP)
                styleTargetTempDataSet(set, tempList[safeIndex])
                sets.add(set)
            }
            DATA_HUMIDITY -> {
                val set = LineDataSet(tempEntryList, DATA_HUMIDITY)
                styleHumidityDataSet(set, tempList[safeIndex])
                sets.add(set)
            }
        }
    }

    private fun styleInsideTempDataSet(set: LineDataSet, entry: BarEntry) {
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.isHighlightEnabled = true
        set.lineWidth = 2f
        set.color = 0xFFFFAA1C.toInt()
        set.setDrawCircles(false)
        // The lambda reads yAxis.axisMinimum each time it is called, so the fill reaches down to
        // whatever the axis minimum is at that moment.
        set.fillFormatter = IFillFormatter { _, _ -> yAxis.axisMinimum }

        // A NO_DATA run keeps its entries but draws no visible line or fill and cannot be
        // highlighted.
        if (isNoDataEntry(entry)) {
            set.isHighlightEnabled = false
            set.color = Color.TRANSPARENT
            set.setDrawFilled(false)
        } else {
            set.setDrawFilled(true)
            set.color = 0xFFFF9A3D.toInt()
            set.fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0x80FFAA1C.toInt(), 0x00FFDD1A)
            )
        }
    }

    private fun styleTargetTempDataSet(set: LineDataSet, entry: BarEntry) {
        set.isHighlightEnabled = !isNoDataEntry(entry)
        set.lineWidth = 2f
        set.setDrawCircles(false)
        set.setDrawFilled(false)
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set.enableDashedLine(ScreenUtils.dpIntToPxSystem(6).toFloat(), ScreenUtils.dpIntToPxSystem(6).toFloat(), 0f)
        // Every target set starts hidden, even if isDataVisible was true. After setChartData,
        // showSets must be called again for the target line to appear.
        set.isVisible = false
        // The transparent colour is what showSets checks later to keep NO_DATA runs hidden.
        set.color = if (isNoDataEntry(entry)) Color.TRANSPARENT else 0xFF00CCB4.toInt()
    }

    private fun styleHumidityDataSet(set: LineDataSet, entry: BarEntry) {
        set.isHighlightEnabled = true
        set.lineWidth = 2f
        set.setDrawCircles(false)
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.fillFormatter = IFillFormatter { _, _ -> yAxis.axisMinimum }

        if (isNoDataEntry(entry)) {
            set.color = Color.TRANSPARENT
            set.isHighlightEnabled = false
            set.setDrawFilled(false)
        } else {
            set.setDrawFilled(true)
            set.color = 0xFF00CCB4.toInt()
            set.fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0x8000CCB4.toInt(), 0x0000CCB4)
            )
        }
    }

    private fun setFrostProtectLine(frostProtectTemp: Int?) {
        // This removes every limit line on the left axis, not only an earlier frost line.
        yAxis.removeAllLimitLines()

        frostProtectTemp?.let {
            val line = LimitLine(it.toFloat()).apply {
                lineWidth = 2f
                lineColor = 0xFF0088E3.toInt()
                enableDashedLine(ScreenUtils.dpIntToPxSystem(6).toFloat(), ScreenUtils.dpIntToPxSystem(6).toFloat(), 0f)
                // The label is the integer as text, so frostTemp 5 draws a line at y = 5.0
                // labelled "5".
                label = it.toString()
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                textColor = 0xFF0088E3.toInt()
                textSize = 12f
            }
            yAxis.addLimitLine(line)
        }
    }

    fun hideSets() {
        targetTempSets.forEach { it.isVisible = false }
        isDataVisible = false
        invalidate()
    }

    fun showSets() {
        // Runs coloured transparent, which are the NO_DATA runs, stay hidden.
        targetTempSets.forEach { if (it.color != Color.TRANSPARENT) it.isVisible = true }
        isDataVisible = true
        invalidate()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.apply {
            // The chart's own accessibility node reports empty bounds and a one-space description.
            setBoundsInScreen(Rect(0, 0, 0, 0))
            contentDescription = " "
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        touchHelper?.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        // When a helper is set, it handles the hover event first; super handles it if the helper
        // does not consume it or if no helper is set.
        return touchHelper?.let { it.dispatchHoverEvent(event) || super.dispatchHoverEvent(event) }
            ?: super.dispatchHoverEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return touchHelper?.let { it.dispatchKeyEvent(event) || super.dispatchKeyEvent(event) }
            ?: super.dispatchKeyEvent(event)
    }

    override fun invalidate() {
        super.invalidate()
        // Every data update ends with invalidate, so the helper's virtual view tree is refreshed
        // along with each redraw.
        touchHelper?.invalidateRoot()
    }

    /**
     * The helper becomes the accessibility delegate and is also stored, so the event overrides
     * above only route to it after this call.
     */
    fun setExploreByTouchHelper(exploreByTouchHelper: ExploreByTouchHelper) {
        ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper)
        this.touchHelper = exploreByTouchHelper
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the height is clamped. For example, if measuredHeight is 1200 and maxHeight is
        // 1050, the view measures 1050 high at its measured width.
        val height = min(measuredHeight, maxHeight.toInt())
        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * The type strings select the style branch in addSet and also serve as the data set labels.
     */
    companion object {
        private const val DATA_INSIDE_TEMP = "insideTemp"
        private const val DATA_TARGET_TEMP = "targetTemp"
        private const val DATA_HUMIDITY = "humidity"

        // Y value that marks a missing reading
        private const val NO_DATA = -1000f
    }
}
