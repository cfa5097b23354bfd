/*
 * Draws line charts with extra decorations: after the base class draws each data set, a strip of
 * colored bars runs along the bottom of the content area, one per visible entry. Each bar's color
 * comes from the entry's attached data. Highlights are reduced to a single dashed vertical line.
 * drawHighlighted computes each highlight's pixel position and hands it to drawHighlightLines,
 * which draws only that vertical line.
 */
package mv

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class ColoredLineChartRenderer(chart: LineDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    LineChartRenderer(chart, animator, viewPortHandler) {
    private val barHeight = 20.0f
    private val typeOneColor = -0x69005600 //0x96FFAA00
    private val typeTwoColor = -0x6900d6ac //0x96FF2954
    private val typeDefaultColor = 0x30333333

    /**
     * Shared paint for every highlight line: a 4px stroke dashed as 12px on and 10px off.
     */
    private val highlightPaint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = -0xe53401
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 4f
        pathEffect = DashPathEffect(floatArrayOf(12f, 10f), 0f)
    }

    override fun drawDataSet(canvas: Canvas, dataSet: ILineDataSet) {
        super.drawDataSet(canvas, dataSet)

        // Empty data sets get no bars, though the base line drawing above still runs.
        if(dataSet.entryCount < 1) {
            return
        }

        // draws a bar along the bottom of the chart for each visible entry, colored by the entry's data
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mRenderPaint.style = Paint.Style.FILL
        mRenderPaint.color = Color.RED
        mXBounds.set(mChart, dataSet)
        // Bars hang from the bottom of the content rectangle and reach barHeight (20px) above it.
        val bottom = mChart.contentRect.bottom
        // The first visible index must resolve to an entry, otherwise no bars are drawn for this
        // set.
        if (dataSet.getEntryForIndex(mXBounds.min) == null) {
            return
        }
        // The range is inclusive at both ends, covering min through min + range.
        for (i in mXBounds.min..mXBounds.min + mXBounds.range) {
            // For index 0 the previous-entry lookup falls back to index 0 itself. A null at either
            // index skips that bar.
            val prevE = dataSet.getEntryForIndex(if (i == 0) 0 else i - 1)
            val e = dataSet.getEntryForIndex(i)
            if (prevE == null || e == null) {
                continue
            }
            // The pair (x, y) and (x + 1, y) is converted to pixels, so each bar spans one x-unit.
            // For example, x = 3 covers the pixels of 3 through 4.
            val buffer = FloatArray(4)
            buffer[0] = e.x
            buffer[1] = e.y
            buffer[2] = e.x + 1
            buffer[3] = e.y
            trans.pointValuesToPixel(buffer)

            (e.data as? Int?)?.run {
                when (this) {
                    1 -> {
                        mRenderPaint.color = typeOneColor
                    }

                    2 -> {
                        mRenderPaint.color = typeTwoColor
                    }

                    else -> {
                        mRenderPaint.color = typeDefaultColor
                    }
                }
                canvas.drawRect(
                    buffer[0], bottom - barHeight, buffer[2], bottom.toFloat(), mRenderPaint
                )
            }?:
            run {
                mRenderPaint.color = typeDefaultColor
                canvas.drawRect(
                    buffer[0], bottom - barHeight, buffer[2], bottom.toFloat(), mRenderPaint
                )
            }

        }
    }

    /**
     * The y position is ignored. Only a vertical line spanning the full content height is drawn.
     */
    override fun drawHighlightLines(c: Canvas, x: Float, y: Float, set: ILineScatterCandleRadarDataSet) {
        c.drawLine(x,mViewPortHandler.contentTop(),x,mViewPortHandler.contentBottom(),highlightPaint)
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val lineData = mChart.lineData

        for (high in indices) {

            val set = lineData.getDataSetByIndex(high.dataSetIndex) ?: continue
            if (!set.isHighlightEnabled) continue
            // Highlights are skipped when their data set is missing, highlighting is disabled, or
            // the entry lies outside the visible x-bounds.
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue
            // The y value is scaled by the animator's phaseY, so the highlight follows the line
            // while it animates in.
            val pix = mChart.getTransformer(set.axisDependency)
                .getPixelForValues(e.x, e.y * mAnimator.phaseY)
            high.setDraw(pix.x.toFloat(), pix.y.toFloat())
            // draw the lines
            drawHighlightLines(c, pix.x.toFloat(), pix.y.toFloat(), set)

        }

    }

}
