/*
 * Draws a power line chart on top of the base line renderer. The series is stroked as separate
 * segments so that negative readings leave gaps, and a non-negative entry with no non-negative
 * neighbour is drawn as a single point. A dashed threshold line runs across the visible range, and
 * when protection is visible a bitmap marker sits above each entry at or over the threshold.
 * setThresholdY and setProtectionVisible only store state, and drawDataSet and drawHighlighted
 * read it on the next draw. A highlight is drawn as a dashed vertical line from the content top
 * down to the point, capped by a ringed dot.
 */
package app.energy.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

/**
 * The chart passed in must be a PowerLineChartV2, because init casts it to one to get a Context
 * and fails with a ClassCastException otherwise.
 */
class PowerLineChartRenderer(
    private val chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Assigned once in init from the chart's context, and used only to decode the protection
     * bitmap.
     */
    private val context: Context

    private val fillPaint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    /**
     * Serves as both the dot's inner radius and the stroke width. For example, 3 dp gives a white
     * fill of radius 3 dp and a ring at 4.5 dp.
     */
    private val circleRadius: Float = Utils.convertDpToPixel(3f)
    /**
     * Stored in y-value units. At -1, or any value up to 0, drawThreshold draws nothing.
     */
    private var thresholdY = -1

    /**
     * The cast is deferred until first use and then reused.
     */
    private val chartLazy = lazy {
        mChart as PowerLineChartV2
    }

    private var protectionVisible = false

    private val strokeWidth = circleRadius
    private val strokePaint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        // The colour depends on whether the build is a production build.
        color = if (ServiceKeys.isProduction()) -26051 else -14955521
        style = Paint.Style.STROKE
        strokeWidth = this@PowerLineChartRenderer.strokeWidth
    }

    private val highlightPaint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = if (ServiceKeys.isProduction()) -26051 else -15021057
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 4f
        pathEffect = DashPathEffect(floatArrayOf(12f, 10f), 0f)
    }

    private val thresholdPaint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = -54956
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 4f
        pathEffect = DashPathEffect(floatArrayOf(12f, 10f), 0f)
    }

    /**
     * The bitmap is decoded on the first getBitmap call, and the same Bitmap is reused on every
     * later draw.
     */
    private val bitmapLazy = lazy {
        loadProtectionBitmap()
    }

    /**
     * Paints the white fill first and the ring second, so the ring lies over the fill's edge.
     */
    private fun drawDot(x: Float, y: Float, c: Canvas) {
        c.drawCircle(x, y, circleRadius, fillPaint)
        c.drawCircle(x, y, circleRadius * 1.5f, strokePaint)
    }

    fun getPowerChart(): PowerLineChartV2 {
        return chartLazy.value
    }

    fun getBitmap(): Bitmap = bitmapLazy.value

    private fun loadProtectionBitmap(): Bitmap {
        return BitmapFactory.decodeResource(context.resources, R.mipmap.power_protection)
    }


    /**
     * Draws the threshold and its markers after the base drawing of each data set.
     */
    override fun drawDataSet(canvas: Canvas, dataSet: ILineDataSet) {
        super.drawDataSet(canvas, dataSet)
        drawThreshold(canvas, dataSet)
    }

    private fun drawThreshold(canvas: Canvas, dataSet: ILineDataSet) {
        val trans: Transformer = chart.getTransformer(dataSet.axisDependency)
        val maxY = dataSet.yMax
        // Refreshes the visible index range, since both the line ends and the marker loop depend
        // on it.
        this.mXBounds.set(chart, dataSet)
        // Draws only when the threshold lies above 0 and no higher than the set's maximum. For
        // example, a threshold of 1500 with yMax 1200 draws nothing.
        if (thresholdY <= maxY && thresholdY > 0) {
            val path = Path()
            val position = arrayOf(0f, 0f)
            val point = arrayOf(0f, 0f)
            val front = dataSet.getEntryForIndex(mXBounds.min)
            val back = dataSet.getEntryForIndex(mXBounds.max)
            path.moveTo(front.x, thresholdY.toFloat())
            path.lineTo(back.x, thresholdY.toFloat())
            position[0] = front.x
            position[1] = thresholdY.toFloat()
            val p0 = position.toFloatArray()
            val p1 = arrayOf(back.x, thresholdY.toFloat()).toFloatArray()
            // Converts value coordinates into pixels in place, in the arrays that are drawn next.
            trans.pointValuesToPixel(p0)
            trans.pointValuesToPixel(p1)
            // The dashed line spans only from the first to the last visible entry, at the
            // threshold height.
            canvas.drawLine(p0[0], p0[1], p1[0], p1[1], thresholdPaint)

            point[0] = front.x
            point[1] = front.y
            val lastPoint = point.toFloatArray()
            // The loop is inclusive, so it covers every visible index from min to min + range.
            for (i in mXBounds.min..mXBounds.min + mXBounds.range) {
                val entry = dataSet.getEntryForIndex(i)
                // An entry exactly at the threshold also gets a marker.
                if (entry.y >= thresholdY) {
                    lastPoint[0] = entry.x
                    lastPoint[1] = entry.y
                    trans.pointValuesToPixel(lastPoint)
                    if (protectionVisible) {
                        val bitmap = getBitmap()
                        // Centres the bitmap horizontally on the point with its bottom edge at the
                        // point. It is lifted 20 px more when the entry's x, truncated to an int,
                        // matches the first highlight's x.
                        canvas.drawBitmap(
                            getBitmap(),
                            lastPoint[0] - bitmap.width / 2,
                            lastPoint[1] - bitmap.height -
                                    (if (getPowerChart().highlighted?.firstOrNull()?.x?.toInt() == entry.x.toInt()) 20f else 0f),
                            strokePaint,
                        )
                    }
                }
            }

        }
    }


    /**
     * Draws only the vertical line, from the top of the content down to the point. No horizontal
     * line is drawn.
     */
    override fun drawHighlightLines(
        canvas: Canvas,
        pointX: Float,
        pointY: Float,
        set: ILineScatterCandleRadarDataSet,
    ) {
        val top = mViewPortHandler.contentTop()
        canvas.drawLine(
            pointX,
            top,
            pointX,
            pointY,
            highlightPaint,
        )
    }

    /**
     * For each highlight, this skips missing or non-highlightable sets and entries outside the
     * visible x range. It then finds the pixel position, scaled by the animation's y phase, and
     * draws the line, the dot and, if needed, the marker.
     */
    override fun drawHighlighted(canvas: Canvas, indices: Array<Highlight>) {
        val lineData: LineData = chart.lineData
        val leftDependency = YAxis.AxisDependency.LEFT
        val leftAxisTrans = chart.getTransformer(leftDependency)
        for (i in indices) {
            val set: ILineDataSet? = lineData.getDataSetByIndex(i.dataSetIndex) as ILineDataSet?
            if (set == null || !set.isHighlightEnabled) continue
            val e = set.getEntryForXValue(i.x, i.y)
            if (!isInBoundsX(e, set)) continue
            val trans: Transformer = chart.getTransformer(set.axisDependency)
            val pix = trans.getPixelForValues(e.x, e.y * mAnimator.phaseY)
            // Stores the pixel position on the highlight itself.
            i.setDraw(pix.x.toFloat(), pix.y.toFloat())
            drawHighlightLines(
                canvas,
                pix.x.toFloat(),
                pix.y.toFloat(),
                set,
            )
            // A highlight whose y is exactly -1 gets the line but no dot.
            if (i.y != -1f)
                drawDot(pix.x.toFloat(), pix.y.toFloat(), canvas)
            // This marker uses the highlight's own x and y through the left axis transformer, with
            // no animation phase applied.
            if (i.y >= thresholdY) {
                val point1 = arrayOf(i.x, i.y).toFloatArray()
                leftAxisTrans.pointValuesToPixel(point1)
                if (protectionVisible) {
                    val bitmap = getBitmap()
                    val y = point1[1] - bitmap.height -
                            (if (getPowerChart().highlighted?.firstOrNull()?.x?.toInt() == i.x.toInt()) 20f else 0f)
                    canvas.drawBitmap(
                        getBitmap(),
                        point1[0] - bitmap.width / 2,
                        y,
                        strokePaint,
                    )
                }
            }
        }

    }


    /**
     * Builds one path in value space, lifting the pen over negative entries. For example, y values
     * [-1, 2, 3, -1, 4, 5] give moveTo 2, lineTo 3, then moveTo 4, lineTo 5.
     */
    override fun drawLinear(c: Canvas, dataSet: ILineDataSet) {
        val phaseY = mAnimator.phaseY
        val trans = chart.getTransformer(dataSet.axisDependency)
        mXBounds.set(chart, dataSet)
        val pointList = findZeroCross(dataSet)
        cubicPath.reset()
        // With fewer than two visible entries the path stays empty, but it is still stroked below.
        if (mXBounds.range >= 1) {
            var cache = Entry()
            var start = -1
            // Finds the first non-negative visible entry, which is where the path starts.
            for (j in mXBounds.min..mXBounds.min + mXBounds.range) {
                val e = dataSet.getEntryForIndex(j)
                if (!e.isNegative()) {
                    cache = e
                    start = j
                    break
                }
            }
            // Every visible entry is negative, so there is nothing to draw here; this method
            // returns before any stroke is made.
            if (start == -1) {
                return
            }
            cubicPath.moveTo(cache.x, cache.y * phaseY)

            // Negative values break the line; the next non-negative entry starts a new segment.
            val firstIndex = start + 1
            val lastIndex = mXBounds.min + mXBounds.range
            var isBreak = false
            for (j in firstIndex..lastIndex) {
                val prev = dataSet.getEntryForIndex(j)
                if (prev.isNegative()) {
                    isBreak = true
                    continue
                }
                if (isBreak) {
                    cubicPath.moveTo(prev.x, prev.y * phaseY)
                } else {
                    cubicPath.lineTo(prev.x, prev.y * phaseY)
                }
                isBreak = false
            }
        }
        mRenderPaint.color = dataSet.color
        mRenderPaint.style = Paint.Style.STROKE
        // The path is converted to pixels only after it is fully built in value coordinates.
        trans.pathValueToPixel(cubicPath)
        mBitmapCanvas!!.drawPath(cubicPath, mRenderPaint)
        // A moveTo with no following lineTo strokes nothing, so isolated entries from
        // findZeroCross are drawn as points instead.
        if (pointList.isNotEmpty()) {
            val paint = Paint()
            paint.color = mRenderPaint.color
            paint.strokeCap = Paint.Cap.SQUARE
            for (index in pointList) {
                val entry = dataSet.getEntryForIndex(index)
                val point = floatArrayOf(entry.x, entry.y * phaseY)
                // Entries at the ends of the visible range are drawn at twice the line width.
                paint.strokeWidth = if (index == mXBounds.min || index == mXBounds.max) {
                    mRenderPaint.strokeWidth * 2
                } else {
                    mRenderPaint.strokeWidth
                }
                trans.pointValuesToPixel(point)
                mBitmapCanvas!!.drawPoint(point[0], point[1], paint)
            }
        }
        // Leaves the shared render paint with no path effect for later drawing.
        mRenderPaint.pathEffect = null
    }

    // Indices of non-negative entries whose neighbours are negative; they have no line segment and are drawn as points.
    private fun findZeroCross(dataSet: ILineDataSet): List<Int> {
        val resultList = arrayListOf<Int>()
        if (mXBounds.range < 1) return resultList
        val firstEntry = dataSet.getEntryForIndex(mXBounds.min)
        val endEntry = dataSet.getEntryForIndex(mXBounds.min + mXBounds.range)
        // The first visible entry counts when the entry after it is negative. For example, [5, -1,
        // …] adds the min index.
        if (firstEntry.isNonNegative() && dataSet.getEntryForIndex(mXBounds.min + 1).isNegative()) {
            resultList.add(mXBounds.min)
        }
        // This mirrors the first-entry check for the last visible entry and the entry before it.
        if (endEntry.isNonNegative() &&
            dataSet.getEntryForIndex(mXBounds.min + mXBounds.range - 1).isNegative()
        ) {
            resultList.add(mXBounds.min + mXBounds.range)
        }

        // An interior entry counts only when both neighbours are negative. For example, [-1, 4,
        // -2] adds the middle index.
        for (i in mXBounds.min + 1 until mXBounds.min + mXBounds.range) {
            if (dataSet.getEntryForIndex(i).isNonNegative() &&
                dataSet.getEntryForIndex(i - 1).isNegative()
            ) {
                if (dataSet.getEntryForIndex(i + 1).isNegative())
                    resultList.add(i)
            }
        }
        return resultList
    }

    /**
     * Zero counts as non-negative, so a zero reading stays part of the line.
     */
    private fun Entry.isNegative(): Boolean {
        return y < 0f
    }

    private fun Entry.isNonNegative(): Boolean {
        return !isNegative()
    }

    /**
     * Left empty so that no area fill is drawn under the line.
     */
    override fun drawLinearFill(
        c: Canvas?,
        dataSet: ILineDataSet?,
        trans: Transformer?,
        bounds: BarLineScatterCandleBubbleRenderer.XBounds?,
    ) {
    }

    fun setProtectionVisible(visible: Boolean) {
        protectionVisible = visible
    }

    /**
     * Compared directly with entry y values. Only values above 0 enable the threshold line and its
     * markers in drawThreshold.
     */
    fun setThresholdY(thresholdY: Int) {
        this.thresholdY = thresholdY
    }

    init {
        this.context = (chart as PowerLineChartV2).context
    }
}
