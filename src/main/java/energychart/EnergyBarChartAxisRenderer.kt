package energychart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Y axis of the energy bar chart: besides the labels it draws the axis line at its side of the
 * content and a grid line at each label, both with the axis's dash effects.
 */
class EnergyBarChartAxisRenderer(viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {

    private val linePaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
    }

    override fun renderAxisLabels(c: Canvas) {
        if (!mYAxis.isEnabled) return
        linePaint.color = mYAxis.gridColor
        linePaint.strokeWidth = mYAxis.gridLineWidth
        if (mYAxis.isDrawAxisLineEnabled) {
            linePaint.pathEffect = mYAxis.axisLineDashPathEffect
            val x = if (mYAxis.axisDependency == YAxis.AxisDependency.LEFT) mViewPortHandler.contentLeft()
            else mViewPortHandler.contentRight()
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint)
        }
        if (mYAxis.isDrawGridLinesEnabled) {
            // The label values give the grid heights, so they are worked out here as for the labels.
            computeAxisValues(mYAxis.mAxisMinimum, mYAxis.mAxisMaximum)
            linePaint.pathEffect = mYAxis.gridDashPathEffect
            val point = FloatArray(2)
            for (i in 0 until mYAxis.mEntryCount) {
                point[0] = 0f
                point[1] = mYAxis.mEntries[i]
                mTrans.pointValuesToPixel(point)
                c.drawLine(mViewPortHandler.contentLeft(), point[1], mViewPortHandler.contentRight(), point[1], linePaint)
            }
        }
        super.renderAxisLabels(c)
    }
}
