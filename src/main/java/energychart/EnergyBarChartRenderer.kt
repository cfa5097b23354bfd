package energychart

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer of the energy bar chart: a highlighted bar also gets a dashed line, in the set's
 * highlight colour, from the top of the content down to the bar, where the chart draws its dot.
 */
class EnergyBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private val highlightLinePaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeWidth = 4f
        pathEffect = DashPathEffect(floatArrayOf(12f, 10f), 0f)
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        super.drawHighlighted(c, indices)
        val barData = mChart.barData ?: return
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex) ?: continue
            if (!set.isHighlightEnabled || set.getEntryForXValue(high.x, high.y) == null) continue
            // drawX and drawY were set by the base class to the top centre of the bar.
            highlightLinePaint.color = set.highLightColor
            c.drawLine(high.drawX, mViewPortHandler.contentTop(), high.drawX, high.drawY, highlightLinePaint)
        }
    }
}
