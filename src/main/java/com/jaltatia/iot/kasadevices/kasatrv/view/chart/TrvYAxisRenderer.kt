/*
 * Renders the Y axis without tick labels and draws each enabled limit line as a horizontal path
 * across the content area, with its label placed to the left of the content. Each line reuses the
 * base renderer's buffer, path, clip rect and paint, so every paint property is set again before
 * each line and again before each label.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class TrvYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    trans: Transformer
) : YAxisRenderer(viewPortHandler, yAxis, trans) {

    /**
     * Left empty so no Y axis value labels are drawn.
     */
    override fun renderAxisLabels(c: Canvas) {
    }

    override fun renderLimitLines(canvas: Canvas) {
        val limitLines: MutableList<LimitLine> = mYAxis.limitLines
        if (limitLines == null || limitLines.size <= 0) {
            return
        }
        val pts = mRenderLimitLinesBuffer
        // Only pts[1] is used; the x value gets transformed but is ignored, because the line
        // always spans contentLeft to contentRight.
        pts[0] = 0f
        pts[1] = 0f
        val limitLinePath = mRenderLimitLines
        limitLinePath.reset()
        val limitLinePathSize = limitLines.size
        for (i in 0 until limitLinePathSize) {
            val l = limitLines[i]
            if (l.isEnabled) {
                val clipRestoreCount = canvas.save()
                mLimitLineClippingRect.set(mViewPortHandler.contentRect)
                // A negative inset grows the clip above and below by the line width, so a limit
                // lying on the content edge is not cut off.
                mLimitLineClippingRect.inset(0.0f, -l.lineWidth)
                canvas.clipRect(mLimitLineClippingRect)
                mLimitLinePaint.style = Paint.Style.STROKE
                mLimitLinePaint.color = l.lineColor
                mLimitLinePaint.strokeWidth = l.lineWidth
                mLimitLinePaint.pathEffect = l.dashPathEffect
                pts[1] = l.limit
                mTrans.pointValuesToPixel(pts)
                limitLinePath.moveTo(
                    mViewPortHandler.contentLeft(),
                    pts[1]
                )
                limitLinePath.lineTo(
                    mViewPortHandler.contentRight(),
                    pts[1]
                )
                canvas.drawPath(limitLinePath, mLimitLinePaint)
                // The clip is restored before the label is drawn, because the label sits left of
                // contentLeft and would fall outside the clip.
                canvas.restoreToCount(clipRestoreCount)
                limitLinePath.reset()
                val label = l.label

                // draw the label when it is not empty
                if (label != null && label != "") {
                    mLimitLinePaint.style = l.textStyle
                    mLimitLinePaint.pathEffect = null
                    mLimitLinePaint.color = l.textColor
                    mLimitLinePaint.typeface = l.typeface
                    mLimitLinePaint.strokeWidth = 0.5f
                    mLimitLinePaint.textSize = l.textSize
                    val labelLineHeight = Utils.calcTextSize(
                        mLimitLinePaint,
                        label
                    )
                    // The text ends l.xOffset to the left of the content; with contentLeft 100,
                    // xOffset 8 and a width of 30, it starts at 62.
                    val xOffset = (
                        mViewPortHandler.contentLeft() -
                            l.xOffset -
                            labelLineHeight.width
                        )
                    // Adding half the text height to the line's pixel y puts the baseline so the
                    // text sits roughly centred on the line.
                    val yOffset = pts[1] + labelLineHeight.height / 2
                    mLimitLinePaint.textAlign = Paint.Align.LEFT
                    canvas.drawText(
                        label,
                        xOffset,
                        yOffset,
                        mLimitLinePaint
                    )
                }
            }
        }
    }
}
