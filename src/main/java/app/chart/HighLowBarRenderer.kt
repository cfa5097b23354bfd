/*
 * Draws each x position as one narrow rounded bar spanning from a "highest" dataset's value to a
 * "lowest" dataset's value, instead of ordinary bars. drawData picks the two sets by label and
 * stores them, with their indices, in fields that drawHighlightBars and drawHighlighted then read,
 * so drawData must run first. Exception lists, keyed by dataset label, mark entries whose end of
 * the bar is redrawn with clipPaint. A highlighted position gets vertical guide lines above the
 * high end and below the low end.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.jaltatia.libbaseui.base.core.ServiceKeys

class HighLowBarRenderer(
    private val chart: BarDataProvider,
    private val animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val exceptionListMap: Map<String, List<Number>>
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * These are set by drawData. They stay null when no label matches, and keep an earlier match
     * when a later data set lacks one.
     */
    private var highestDataSet: IBarDataSet? = null
    private var lowestDataSet: IBarDataSet? = null
    private var highestIndex = 0
    private var lowestIndex = 0

    private val fillPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = 0x14333333
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 4f
    }

    private val clipPaint = Paint().apply {
        color = 0xFFFF2954.toInt()
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * Both sizes are dp converted to pixels and depend on ServiceKeys.isProduction(). barHalfWidth
     * fixes the drawn width, so that width does not follow the chart's barWidth or zoom.
     */
    private val cornerRadius =
        Utils.convertDpToPixel(if (ServiceKeys.isProduction()) 1.5f else 3f)
    private var barHalfWidth =
        Utils.convertDpToPixel(if (ServiceKeys.isProduction()) 2f else 4f)

    /**
     * Walks both pixel buffers four floats at a time (left, top, right, bottom), so offset j
     * belongs to entry j / 4. Both sets must therefore have entries at the same positions. The !!
     * reads need drawData to have found both sets.
     */
    private fun drawHighlightBars(canvas: Canvas) {
        val y1 = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        val highestBuffer = mBarBuffers[highestIndex]
        val lowestBuffer = mBarBuffers[lowestIndex]

        highestBuffer.setPhases(phaseX, phaseY)
        highestBuffer.setDataSet(highestIndex)
        highestBuffer.setInverted(mChart.isInverted(YAxis.AxisDependency.LEFT))
        highestBuffer.setBarWidth(mChart.barData.barWidth)
        highestBuffer.feed(highestDataSet)

        lowestBuffer.setPhases(phaseX, phaseY)
        lowestBuffer.setDataSet(lowestIndex)
        lowestBuffer.setInverted(mChart.isInverted(YAxis.AxisDependency.LEFT))
        lowestBuffer.setBarWidth(mChart.barData.barWidth)
        lowestBuffer.feed(lowestDataSet)

        // After this call, buffer[j + 1] holds the pixel y of each entry's value, which becomes
        // the top or bottom of the drawn bar.
        y1.pointValuesToPixel(highestBuffer.buffer)
        y1.pointValuesToPixel(lowestBuffer.buffer)

        mRenderPaint.color = highestDataSet!!.color

        // An exception list is indexed like the entries. A value of 0 there means that entry has
        // no exception area.
        val exceptionListForHighest = exceptionListMap[highestDataSet!!.label]
        val exceptionListForLowest = exceptionListMap[lowestDataSet!!.label]

        var j = 0
        while (j < highestBuffer.size()) {
            // Bars entirely left of the view are skipped. The first bar whose left edge lies past
            // the right edge ends the loop.
            if (mViewPortHandler.isInBoundsLeft(highestBuffer.buffer[j + 2])) {
                if (!mViewPortHandler.isInBoundsRight(highestBuffer.buffer[j])) break
                val x = (highestBuffer.buffer[j] + highestBuffer.buffer[j + 2]).div(2).toFloat()

                canvas.drawRoundRect(
                    x - barHalfWidth,
                    highestBuffer.buffer[j + 1],
                    x + barHalfWidth,
                    lowestBuffer.buffer[j + 1],
                    cornerRadius,
                    cornerRadius,
                    mRenderPaint
                )

                // Index 1 holds a y value, so pointValuesToPixel maps the pair as an (x, y) point.
                // Index 0 is unused.
                val exceptionHighestVerticalOffset = floatArrayOf(0f, 0f)
                val exceptionLowestVerticalOffset = floatArrayOf(0f, 0f)

                exceptionListForHighest?.also {
                    // Example: an entry with y 30 and an exception value of 25 gives 5, which is
                    // later mapped to the pixel y of value 5.
                    if (it[j / 4].toFloat() != 0f) {
                        exceptionHighestVerticalOffset[1] =
                            (highestDataSet!!.getEntryForIndex(j / 4) as BarEntry).y - it[j / 4].toFloat()
                    }
                }
                exceptionListForLowest?.also {
                    if (it[j / 4].toFloat() != 0f) {
                        exceptionLowestVerticalOffset[1] =
                            (lowestDataSet!!.getEntryForIndex(j / 4) as BarEntry).y - it[j / 4].toFloat()
                    }
                }

                // draw exception area
                if (exceptionHighestVerticalOffset[1] != 0f) {
                    y1.pointValuesToPixel(exceptionHighestVerticalOffset)
                    canvas.save()
                    canvas.clipRect(
                        x - barHalfWidth,
                        highestBuffer.buffer[j + 1],
                        x + barHalfWidth,
                        exceptionHighestVerticalOffset[1]
                    )

                    canvas.drawRoundRect(
                        x - barHalfWidth,
                        highestBuffer.buffer[j + 1],
                        x + barHalfWidth,
                        lowestBuffer.buffer[j + 1],
                        cornerRadius,
                        cornerRadius,
                        clipPaint
                    )
                    canvas.restore()
                }
                // Same as above for the lowest end, clipped from the mapped offset to the lowest
                // value.
                if (exceptionLowestVerticalOffset[1] != 0f) {
                    y1.pointValuesToPixel(exceptionLowestVerticalOffset)
                    canvas.save()
                    canvas.clipRect(
                        x - barHalfWidth,
                        exceptionLowestVerticalOffset[1],
                        x + barHalfWidth,
                        lowestBuffer.buffer[j + 1]
                    )

                    canvas.drawRoundRect(
                        x - barHalfWidth,
                        highestBuffer.buffer[j + 1],
                        x + barHalfWidth,
                        lowestBuffer.buffer[j + 1],
                        cornerRadius,
                        cornerRadius,
                        clipPaint
                    )
                    canvas.restore()
                }
            }
            j += 4
        }
    }

    /**
     * Matching is by substring, and when several sets match, the last one wins. The base per-set
     * drawing is not called, so only the combined bars appear.
     */
    override fun drawData(c: Canvas) {
        val barData = mChart.barData
        for (i in 0 until barData.dataSetCount) {
            val set = barData.getDataSetByIndex(i) as IBarDataSet
            if (set.label.contains("highest")) {
                highestDataSet = set
                highestIndex = i
            } else if (set.label.contains("lowest")) {
                lowestDataSet = set
                lowestIndex = i
            }
        }
        drawHighlightBars(c)
    }

    /**
     * Only the first highlight is used, and the nearest entry at its x is looked up in each set.
     */
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        if (null == highestDataSet || null == lowestDataSet) return
        if (indices.isEmpty()) return
        val barData = mChart.barData
        val firstIndex = indices[0]

        val highestOffset = highestDataSet!!.getEntryForXValue(firstIndex.x, firstIndex.y)
        val highestEntry = highestOffset as BarEntry

        val lowestOffset = lowestDataSet!!.getEntryForXValue(firstIndex.x, firstIndex.y)
        val lowestEntry = lowestOffset as BarEntry

        val barWidth = barData.barWidth / 2f
        val y1 = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        val y2 = highestEntry.y
        // prepareBarHighlight fills mBarRect in pixels from the value down to 0. It is copied
        // because the next call overwrites mBarRect.
        prepareBarHighlight(highestEntry.x, y2, 0f, barWidth, y1)

        val highlightedBarRectangle = RectF(mBarRect)
        setHighlightDrawPos(firstIndex, mBarRect)
        val y3 = lowestEntry.y
        prepareBarHighlight(lowestEntry.x, y3, 0f, barWidth, y1)

        val lowestHighlightedBarRectangle = RectF(mBarRect)
        c.drawLine(
            mBarRect.centerX(),
            highlightedBarRectangle.top,
            mBarRect.centerX(),
            0f,
            fillPaint
        )
        // This line runs from the lowest value down to the pixel of value 0. Both lines use the
        // lowest bar's centre x, since both entries share the highlighted x.
        c.drawLine(
            mBarRect.centerX(),
            lowestHighlightedBarRectangle.top,
            mBarRect.centerX(),
            lowestHighlightedBarRectangle.bottom,
            fillPaint
        )
    }
}
