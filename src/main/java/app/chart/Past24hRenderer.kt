package app.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws x labels only under chosen entries (the quarter hours of the past 24 hours, the days or
 * the Sundays of a longer chart), each with the axis formatter's text for its entry index.
 */
class Past24hRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    private var labelIndexes = IntArray(0)

    fun setXLabelIndexes(indexes: IntArray) {
        labelIndexes = indexes
    }

    override fun renderAxisLabels(c: Canvas) {
        if (!mXAxis.isEnabled || !mXAxis.isDrawLabelsEnabled) return
        mAxisLabelPaint.color = mXAxis.textColor
        mAxisLabelPaint.textSize = mXAxis.textSize
        val position = FloatArray(2)
        for (index in labelIndexes) {
            position[0] = index.toFloat()
            position[1] = 0f
            mTrans.pointValuesToPixel(position)
            c.drawText(
                mXAxis.valueFormatter.getFormattedValue(index.toFloat()), position[0],
                mViewPortHandler.contentBottom() + mAxisLabelPaint.textSize, mAxisLabelPaint
            )
        }
    }
}
