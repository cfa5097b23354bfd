package app.energy.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs

class PowerYAxisRenderer(viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {


    private var customValue: Int? = null
    private var labelPaint: Paint? = null

    fun setCustomValue(customValue: Int?) {
        this.customValue = customValue
    }

    override fun drawYLabels(
        c: Canvas,
        fixedPosition: Float,
        positions: FloatArray,
        offset: Float,
    ) {
        // These follow the base axis flags for whether the bottom and top entries are drawn.
        val from = if (!mYAxis.isDrawBottomYLabelEntryEnabled) 1 else 0
        val to =
            if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1
        if (labelPaint == null) {
            labelPaint = Paint()
            labelPaint?.run {
                color = -54956
                textSize = mAxisLabelPaint.textSize
                textAlign = mAxisLabelPaint.textAlign
                style = mAxisLabelPaint.style
                flags = mAxisLabelPaint.flags
            }
        }
        // point[1] stays 0 when customValue is null, so default labels near pixel 0 could still be
        // dropped below.
        val point = mutableListOf(0f, 0f).toFloatArray()
        // The custom value is drawn in the threshold colour at its own pixel height, in addition
        // to the axis labels.
        customValue?.run {
            point[1] = this.toFloat()
            mTrans.pointValuesToPixel(point)
            c.drawText(this.toString(), fixedPosition, point[1] + offset, labelPaint!!)
        }
        for (i in from until to) {
            val text = mYAxis.getFormattedLabel(i)
            // Any regular label within one text height of the custom label is left out, so that
            // the two do not overlap.
            if (abs(point[1] - positions[i * 2 + 1]) > mAxisLabelPaint.textSize)
                c.drawText(
                    text,
                    fixedPosition,
                    positions[i * 2 + 1] + offset,
                    mAxisLabelPaint,
                )
        }
    }

}
