/*
 * Draws one bar data set as narrow bars with rounded top corners, and marks the selected bar with
 * a vertical line from its top to the top of the canvas. drawData takes bar rectangles from the
 * base renderer's first buffer after mapping them to pixels, then redraws each one around its
 * centre at a fixed width. drawHighlighted uses only the first highlight and reads the bar top
 * from mBarRect, which the base class fills.
 */
package chart2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.jaltatia.iot.kasadevices.kasatrv.utils.floatToDp
import com.jaltatia.iot.kasadevices.kasatrv.utils.intToDp

class HeatingBarRenderer(
        private val chart: BarDataProvider,
        private val animator: ChartAnimator,
        private val viewPortHandler: ViewPortHandler) : BarChartRenderer(chart, animator, viewPortHandler) {

    private val highlightPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = 0x14333333
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 4f
    }
    private val cornerRadius = floatToDp(1.5f)
    /**
     * Half of the drawn bar width; each bar spans twice this value around its centre, whatever the
     * data's bar width is.
     */
    private var halfBarWidth = 2.intToDp()

    override fun drawData(c: Canvas) {
        val trans = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // Only data set 0 and bar buffer 0 are used, so any further data sets are not drawn.
        val dataSet = mChart.barData.getDataSetByIndex(0) as IBarDataSet
        val buffer = mBarBuffers[0]

        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(0)
        buffer.setInverted(mChart.isInverted(YAxis.AxisDependency.LEFT))
        buffer.setBarWidth(mChart.barData.barWidth)

        buffer.feed(dataSet)

        trans.pointValuesToPixel(buffer.buffer)

        var j = 0
        while (j < buffer.size()) {
            // Each bar takes four floats in the buffer: left, top, right and bottom in pixels.
            // Bars whose right edge lies left of the viewport are skipped, and the first bar whose
            // left edge is past the right edge ends the loop.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break
            }

            val x = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2
            val barWidth = halfBarWidth
            val left = x - barWidth
            val right = x + barWidth
            val top = (buffer.buffer[j + 1])
            val bottom = (buffer.buffer[j + 3])

            // The top corners are rounded with quadratic curves of radius cornerRadius, and the
            // bottom corners stay square.
            val path = Path()
            path.moveTo(left, top + cornerRadius)
            path.quadTo(left, top, left + cornerRadius, top)
            path.lineTo(right - cornerRadius, top)
            path.quadTo(right, top, right, top + cornerRadius)
            path.lineTo(right, bottom)
            path.lineTo(left, bottom)
            path.close()

            mRenderPaint.color = dataSet.color
            c.drawPath(path, mRenderPaint)

            j += 4
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<out Highlight>) {
        if (indices.isNotEmpty()) {
            val dataSet = mChart.barData.getDataSetByIndex(0) as IBarDataSet
            val highlight = indices[0]
            val entry = dataSet.getEntryForXValue(highlight.x, highlight.y) as BarEntry
            val trans = mChart.getTransformer(YAxis.AxisDependency.LEFT)
            val y = entry.y
            // prepareBarHighlight fills mBarRect with the bar's pixel rectangle from its value
            // down to 0. Its top is where the highlight line starts.
            prepareBarHighlight(entry.x, y, 0f, mChart.barData.barWidth / 2f, trans)
            val rectF = RectF(mBarRect)
            setHighlightDrawPos(highlight, mBarRect)
            c.drawLine(mBarRect.centerX(), rectF.top, mBarRect.centerX(), 0f, highlightPaint)
        }
    }
}
