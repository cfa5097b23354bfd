/*
 * Draws the highlight for a selected point on the thermostat line chart: a vertical line through
 * the full content height, plus circles at the entry's inside and target temperatures, coloured by
 * device state. drawHighlighted is the entry point. For each highlight it converts values to
 * pixels through the data set's axis transformer, records the draw position on the Highlight,
 * draws the circles and then calls drawHighlightLines. The ring and dot paints are shared fields
 * whose colours are rewritten on every highlight.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.iot.cloud.bean.thing.result.ChartEntryData

class TrvLineChartRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * ARGB colour ints; the ring and dot colours are picked from these for each highlight.
     */
    private val colorNavy = 0xFF252525.toInt()
    private val colorGray = 0xFFB4B4B4.toInt()
    private val colorOrange = 0xFFFF9A3D.toInt()
    private val colorGreen = 0xFF00ccb4.toInt()

    private val highlightLinePaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = colorNavy
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = ScreenUtils.dpToPxSystem(0.5f)
    }

    private val ringPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = colorOrange
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtils.dpToPxSystem(2f)
    }
    private val dotPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = colorGreen
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtils.dpToPxSystem(2f)
    }

    /**
     * Draws only a vertical line from content top to content bottom at x; y and dataSet are
     * ignored, so no horizontal highlight line appears.
     */
    override fun drawHighlightLines(
        canvas: Canvas,
        x: Float,
        y: Float,
        dataSet: ILineScatterCandleRadarDataSet
    ) {
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), highlightLinePaint)
    }

    override fun drawHighlighted(canvas: Canvas, indices: Array<out Highlight>) {
        val lineData = mChart.lineData
        for (high in indices) {
            // A highlight is skipped if no data set exists at its index or if that set has
            // highlighting turned off.
            val set = lineData.getDataSetByIndex(high.dataSetIndex) as ILineDataSet?
            if (set == null || !set.isHighlightEnabled) {
                continue
            }
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) {
                continue
            }
            // Every entry must carry a ChartEntryData in data, or this cast throws.
            val chartData = e.data as ChartEntryData
            val pix =
                mChart.getTransformer(set.axisDependency)
                    .getPixelForValues(e.x, e.y * mAnimator.phaseY)
            val x = pix.x.toFloat()
            val y = pix.y.toFloat()
            high.setDraw(x, y)
            // Values are scaled by phaseY so the circles follow the vertical animation; for
            // example, insideTemp 20 at phaseY 0.5 is placed at value 10.
            val pix2 =
                mChart.getTransformer(set.axisDependency)
                    .getPixelForValues(e.x, chartData.insideTemp * mAnimator.phaseY)
            val insideTempY = pix2.y.toFloat()
            val pix3 =
                mChart.getTransformer(set.axisDependency)
                    .getPixelForValues(e.x, chartData.targetTemp * mAnimator.phaseY)
            val targetTempY = pix3.y.toFloat()
            // draw highlighted point
            val size: Float = ScreenUtils.dpToPxSystem(4f)
            // A no-data entry gets a single gray dot at the inside temperature and no ring. Frost
            // protection gets a gray ring; any other state gets an orange ring. Both of those
            // cases draw the green dot at the inside temperature.
            if (chartData.deviceState.contains("device_no_data")) {
                ringPaint.color = colorGray
                dotPaint.color = colorGray
                canvas.drawCircle(x, insideTempY, size, dotPaint)
            } else if (chartData.deviceState.contains("frost_protection")) {
                ringPaint.color = colorGray
                dotPaint.color = colorGreen
                canvas.drawCircle(x, targetTempY, size, ringPaint)
                canvas.drawCircle(x, insideTempY, size, dotPaint)
            } else {
                ringPaint.color = colorOrange
                dotPaint.color = colorGreen
                canvas.drawCircle(x, targetTempY, size, ringPaint)
                canvas.drawCircle(x, insideTempY, size, dotPaint)
            }

            drawHighlightLines(canvas, x, y, set)
        }
    }
}
