package energychart

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis of the power line chart: the labels are spread over the part of the axis in view, so that
 * after a zoom the label count set by the chart covers the visible hours rather than the whole range.
 */
class PowerXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun computeAxisValues(min: Float, max: Float) {
        val content = mViewPortHandler.contentRect
        // Before the first layout the content area is empty and the whole range is used.
        if (content.width() <= 0f) {
            super.computeAxisValues(min, max)
            return
        }
        val left = mTrans.getValuesByTouchPoint(content.left, content.bottom).x.toFloat()
        val right = mTrans.getValuesByTouchPoint(content.right, content.bottom).x.toFloat()
        super.computeAxisValues(left.coerceIn(min, max), right.coerceIn(min, max))
    }
}
