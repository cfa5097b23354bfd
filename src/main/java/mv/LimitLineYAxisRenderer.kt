/*
 * Draws each enabled Y-axis limit line as a horizontal stroke across the content area. Any label
 * is placed to the left of that area, vertically centered on the line. The regular axis labels are
 * suppressed. The base renderer's shared buffer, path, clipping rectangle and paint are reused and
 * reconfigured for every limit line.
 */
package mv

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class LimitLineYAxisRenderer(viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {
    /**
     * renders the limit lines on the y axis
     */
    override fun renderLimitLines(canvas: Canvas) {
        val limitLines = mYAxis.limitLines ?: return
        if (limitLines.isEmpty()) {
            return
        }

        // Only index 1 (the y value) matters. x stays 0 because the line spans the full content
        // width.
        val pts = mRenderLimitLinesBuffer
        pts[0] = 0f
        pts[1] = 0f

        val limitLinePath = mRenderLimitLines
        limitLinePath.reset()
        val len = limitLines.size
        for (i in 0 until len) {
            val l = limitLines[i]
            if (!l.isEnabled) {
                continue
            }
            // Clipping is saved and restored around each line, so the clip never accumulates
            // across lines.
            val clipRestoreCount = canvas.save()
            mLimitLineClippingRect.set(mViewPortHandler.contentRect)
            // The negative inset grows the clip vertically by the line width, so lines at the top
            // or bottom edge aren't cut off.
            mLimitLineClippingRect.inset(0f, -l.lineWidth)
            canvas.clipRect(mLimitLineClippingRect)

            mLimitLinePaint.style = Paint.Style.STROKE
            mLimitLinePaint.color = l.lineColor
            mLimitLinePaint.strokeWidth = l.lineWidth
            mLimitLinePaint.pathEffect = l.dashPathEffect

            pts[1] = l.limit

            mTrans.pointValuesToPixel(pts)
            limitLinePath.moveTo(mViewPortHandler.contentLeft(), pts[1])
            limitLinePath.lineTo(mViewPortHandler.contentRight(), pts[1])
            canvas.drawPath(limitLinePath, mLimitLinePaint)
            canvas.restoreToCount(clipRestoreCount)
            // The path is reset so the next limit line doesn't redraw this one.
            limitLinePath.reset()
            val label = l.label

            if (label == null || label == "") {
                continue
            }

            mLimitLinePaint.style = l.textStyle
            mLimitLinePaint.pathEffect = null
            mLimitLinePaint.color = l.textColor
            mLimitLinePaint.typeface = l.typeface
            mLimitLinePaint.strokeWidth = 0.5f
            mLimitLinePaint.textSize = l.textSize

            // the label is drawn to the left of the content area
            val calcSize = Utils.calcTextSize(mLimitLinePaint, label)
            // The label's right edge sits l.xOffset to the left of contentLeft. For example,
            // contentLeft 100, xOffset 5 and width 40 give x = 55.
            val xOffset = mViewPortHandler.contentLeft() - l.xOffset - calcSize.width
            // Putting the baseline half the text height below the line centers the text on it.
            val yOffset = pts[1] + calcSize.height / 2
            mLimitLinePaint.textAlign = Paint.Align.LEFT
            canvas.drawText(label, xOffset, yOffset, mLimitLinePaint)
        }
    }

    override fun renderAxisLabels(c: Canvas) {
        // axis labels are not drawn
    }


}
