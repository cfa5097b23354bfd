/*
 * Renders temperature and humidity lines as cubic curves, colouring stretches by an active flag
 * read from each entry's data, and draws highlight markers across all data sets at the selected x.
 * drawCubicBezier walks the visible entries once and extends both the full curve and a segment
 * path. Each time the flag turns on or off, it strokes the segment onto the bitmap canvas in the
 * data set colour or in alertColor, and it collects indices that get a square dot. drawHighlighted
 * draws a full-height line and ringed circles on every matching set.
 */
package chart2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.iot.kasadevices.kasatrv.utils.DetailEntry
import kotlin.math.max

class TempHumidityRenderer(chart: LineDataProvider,
                           animator: ChartAnimator,
                           viewPortHandler: ViewPortHandler) : LineChartRenderer(chart, animator, viewPortHandler) {


    private val targetTempColor = 0xFF000000.toInt() or 0x0000CCB4
    private val insideTempNormalColor = 0xFF000000.toInt() or 0x00FFAA1C
    private val lineColor = 0x14333333
    private val alertColor = 0xFF000000.toInt() or 0x00FF2954
    private val circleRadius = ScreenUtils.dpIntToPxSystem(3).toFloat()
    private val highlightRingRadius = circleRadius * 1.5f

    /**
     * An entry counts as active when its data is a DetailEntry with a non-zero tempException, or a
     * non-zero Float or Int. Null or any other type is inactive.
     */
    private fun isActive(e: Entry): Boolean {
        return when (e.data) {
            is DetailEntry -> (e.data as DetailEntry).tempException != 0f
            is Float -> e.data as Float != 0f
            is Int -> e.data as Int != 0
            else -> false
        }
    }

    private val linePaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = lineColor
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = ScreenUtils.dpToPxSystem(2f)
    }

    private val circleFillPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = -1 // white
        style = Paint.Style.FILL
    }

    private val ringPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtils.dpToPxSystem(3f)
    }

    private val pointPaint = Paint().apply {
        strokeCap = Paint.Cap.SQUARE
    }

    override fun drawCubicBezier(dataSet: ILineDataSet) {
        mXBounds.set(mChart, dataSet)
        // When highlighting is off and more than one step of entries is visible, the library's own
        // curve drawing is used and none of the colouring below happens.
        if (!dataSet.isHighlightEnabled && mXBounds.range > 1) {
            super.drawCubicBezier(dataSet)
            return
        }

        val phaseY = mAnimator.phaseY

        val trans = mChart.getTransformer(dataSet.axisDependency)

        mXBounds.set(mChart, dataSet)

        val intensity = dataSet.cubicIntensity

        cubicPath.reset()

        if (mXBounds.range >= 1) {
            var prevDx: Float
            var prevDy: Float
            var curDx: Float
            var curDy: Float

            // Take an extra point from the left, and an extra from the right.
            // So in the starting `prev` and `cur`, go -2, -1

            val firstIndex = mXBounds.min + 1

            // Indices are clamped at 0. When the visible range starts at 0, firstIndex is 1 and
            // both prevPrev and prev point to entry 0.
            var prevPrev = dataSet.getEntryForIndex(max(firstIndex - 2, 0))

            var prev = dataSet.getEntryForIndex(max(firstIndex - 1, 0))
            var cur = prev

            if (cur == null) return

            // Paths are built in data values, with y scaled by the animation phase, and are
            // converted to pixels only just before each stroke.
            cubicPath.moveTo(cur.x, cur.y * phaseY)

            // Segments are stroked separately whenever the active state changes
            var highlightPath = Path()
            highlightPath.moveTo(cur.x, cur.y * phaseY)
            // Flag of the entry the current segment ends on; each iteration compares it with the
            // new current and next entries.
            var activeRightNow = isActive(cur)

            val keyPoints : MutableList<Number> = mutableListOf()

            var j = -1
            var i = firstIndex
            val ie1 = mXBounds.range + mXBounds.min
            while (i <= ie1) {
                // When the previous iteration's next index equals i, cur was already advanced at
                // the end of the loop, so the lookup is skipped. Because j starts at -1, the first
                // pass always fetches.
                if (j != i) cur = dataSet.getEntryForIndex(i)
                // The next index is clamped to the last entry, so with 5 entries and i = 4,
                // nextCur is entry 4 itself.
                j = if (i + 1 < dataSet.entryCount) i + 1 else i
                val nextCur = dataSet.getEntryForIndex(j)

                // Control point offsets follow each point's neighbours. With intensity 0.2,
                // prevPrev.x = 0 and cur.x = 10, the first control point lies 2 units right of
                // prev.
                prevDx = (cur.x - prevPrev.x) * intensity
                prevDy = (cur.y - prevPrev.y) * intensity
                curDx = (nextCur.x - prev.x) * intensity
                curDy = (nextCur.y - prev.y) * intensity

                cubicPath.cubicTo(
                        prev.x + prevDx,
                        (prev.y + prevDy) * phaseY,
                        cur.x - curDx,
                        (cur.y - curDy) * phaseY,
                        cur.x,
                        cur.y * phaseY)

                highlightPath.cubicTo(
                        prev.x + prevDx,
                        (prev.y + prevDy) * phaseY,
                        cur.x - curDx,
                        (cur.y - curDy) * phaseY,
                        cur.x,
                        cur.y * phaseY)

                val activePrev = activeRightNow
                activeRightNow = isActive(cur!!)
                val activeNext = isActive(nextCur!!)


                // Going from inactive to active with the next entry also active, the stretch that
                // led into cur is stroked in the data set colour and a new segment starts at cur.
                // For flags F, T, T, F this flushes at the first T; the next step sees T, T, F and
                // strokes the T-to-T stretch in alertColor.
                if (!activePrev && activeRightNow) {
                    if (activeNext) {

                        trans.pathValueToPixel(highlightPath)

                        mRenderPaint.color = dataSet.color
                        mRenderPaint.style = Paint.Style.STROKE
                        mBitmapCanvas.drawPath(highlightPath, mRenderPaint)
                        highlightPath.reset()
                        highlightPath.moveTo(cur.x, cur.y * phaseY)
                    }
                } else if (activePrev && activeRightNow && !activeNext) {
                    trans.pathValueToPixel(highlightPath)

                    mRenderPaint.color = alertColor // red
                    mRenderPaint.style = Paint.Style.STROKE
                    mBitmapCanvas.drawPath(highlightPath, mRenderPaint)

                    highlightPath.reset()
                    highlightPath.moveTo(cur.x, cur.y * phaseY)
                }
                // A lone active entry with inactive neighbours triggers no stroke above, so it is
                // added as a key point and shown as an alert dot. Entry 0 gets the same treatment
                // when it is active and entry 1 is not.
                if (activePrev != activeRightNow) {

                    if (activeRightNow && (!activeNext || i == dataSet.entryCount)) {
                        keyPoints.add(i)
                    }
                    if (activePrev && i == 1) {
                        keyPoints.add(0)
                    }
                }
                prevPrev = prev
                prev = cur
                cur = nextCur
                i++
            }


            // The last open segment is stroked in alertColor if the final entry is active, and
            // otherwise in the data set colour.
            if (!highlightPath.isEmpty) {
                trans.pathValueToPixel(highlightPath)

                mRenderPaint.color = if (activeRightNow) alertColor else dataSet.color
                mRenderPaint.style = Paint.Style.STROKE
                mBitmapCanvas.drawPath(highlightPath, mRenderPaint)
            }

            // With exactly two visible entries, the right one is always dotted.
            if (mXBounds.range == 1) {
                keyPoints.add(mXBounds.max)
            }

            keyPoints.forEach {
                val index = it.toInt()
                val entry = dataSet.getEntryForIndex(index)

                // Dots use alertColor only for active entries and only when highlighting is
                // enabled.
                pointPaint.color = if (!dataSet.isHighlightEnabled)
                    dataSet.color
                else
                    if (isActive(entry!!)) alertColor else dataSet.color

                val value = floatArrayOf(entry.x, entry.y * phaseY)

                // Dots at either end of the visible range are twice the line width.
                if (index == mXBounds.min || index == mXBounds.max) {
                    pointPaint.strokeWidth = mRenderPaint.strokeWidth * 2
                } else {
                    pointPaint.strokeWidth = mRenderPaint.strokeWidth
                }

                trans.pointValuesToPixel(value)

                mBitmapCanvas.drawPoint(value[0], value[1], pointPaint)
            }
        }

        // Draw fill
        if (dataSet.isDrawFilledEnabled) {
            cubicFillPath.reset()
            cubicFillPath.addPath(cubicPath)

            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds)
        }

        mRenderPaint.color = dataSet.color
        mRenderPaint.style = Paint.Style.STROKE

        trans.pathValueToPixel(cubicPath)

        mRenderPaint.pathEffect = null
    }

    /**
     * Draws a vertical line across the whole content area at x, ignoring y and the data set.
     */
    override fun drawHighlightLines(c: Canvas, x: Float, y: Float, set: ILineScatterCandleRadarDataSet) {
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint)
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val lineData = mChart.lineData

        for (high in indices) {

            val set = lineData.getDataSetByIndex(high.dataSetIndex) ?: continue

            if (set.isHighlightEnabled) {

                val e = set.getEntryForXValue(high.x, high.y)

                if (!isInBoundsX(e, set)) {
                    continue
                }

                val trans = mChart.getTransformer(set.axisDependency)

                val pix = trans.getPixelForValues(e.x, e.y * mAnimator.phaseY)
                high.setDraw(pix.x.toFloat(), pix.y.toFloat())

                // draw the lines
                drawHighlightLines(c, pix.x.toFloat(), 0f, set)
                val dataSetCount = lineData.dataSetCount
                for (j in 0 until dataSetCount) {
                    val set2 = lineData.getDataSetByIndex(j) as ILineDataSet

                    if (!set2.isVisible || !set2.isHighlightEnabled) {
                        continue
                    }

                    // Every visible, highlight-enabled set whose x range covers the highlighted x
                    // gets a marker. The marker sits at the highlighted entry's pixel x and at
                    // that set's own y.
                    if (high.x >= set2.xMin && high.x <= set2.xMax) {
                        // get the entry
                        val entry = set2.getEntryForXValue(e.x, pix.y.toFloat())

                        if (!isInBoundsX(entry, set2)) {
                            continue
                        }

                        val trans = mChart.getTransformer(set2.axisDependency)

                        var pixelValues = trans.getPixelForValues(entry.x, entry.y * mAnimator.phaseY)

                        c.drawCircle(pix.x.toFloat(), pixelValues.y.toFloat(), circleRadius, circleFillPaint)

                        // The ring colour is chosen by label substring. insideTemp sets must hold
                        // DetailEntry data and humidity sets must hold Int data, or the cast
                        // throws. A humidity value of 0 gives targetTempColor, and any other value
                        // gives alertColor.
                        ringPaint.color = when {
                            set2.label.contains("insideTemp") -> if ((entry.data as DetailEntry).tempException == 0f) insideTempNormalColor else alertColor
                            set2.label.contains("targetTemp") -> targetTempColor
                            set2.label.contains("humidity") -> if ((entry.data as Int) == 0) targetTempColor else alertColor
                            else -> insideTempNormalColor
                        }
                        c.drawCircle(pix.x.toFloat(), pixelValues.y.toFloat(), highlightRingRadius, ringPaint)
                    }
                }
            }
        }
    }

}
