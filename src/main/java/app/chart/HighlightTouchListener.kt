/*
 * Makes taps toggle the highlight. Tapping the highlighted value, or any value at the same x,
 * clears it, and tapping elsewhere moves it.
 */
package app.chart

import android.graphics.Matrix
import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.BarLineChartTouchListener

/**
 * 锁定高亮结果
 */
class HighlightTouchListener(
    private val chart: BarLineChartBase<*>,
    private val mMatrix: Matrix,
    private val dragTriggerDistance: Float
) : BarLineChartTouchListener(chart, mMatrix, dragTriggerDistance) {

    override fun performHighlight(h: Highlight?, e: MotionEvent?) {
        var resHighlight = h
        // mLastHighlighted becomes the result below, so a tap after clearing highlights again
        // instead of toggling.
        if (h == null || h.equalTo(mLastHighlighted)) {
            mChart.highlightValue(null, true)
            resHighlight = null
        } else {
            if (mLastHighlighted != null && mLastHighlighted!!.x == h.x) {
                mChart.highlightValue(null, true)
                resHighlight = null
            } else {
                mChart.highlightValue(h, true)
            }
        }
        mLastHighlighted = resHighlight
    }
}
