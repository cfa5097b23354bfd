/*
 * Chooses, from candidate bar highlights on the given axis (or on any axis when it is null), the
 * one whose pixel position is nearest the touch point and strictly closer than
 * minSelectionDistance, returning null when none qualifies.
 */
package chart2

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.ChartHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.jaltatia.iot.kasadevices.kasatrv.view.chart.BaseBarChart

class BarHighlighter(barChart: BaseBarChart) : ChartHighlighter<BaseBarChart>(barChart) {
    override fun getClosestHighlightByPixel(closestValues: MutableList<Highlight>, x: Float, y: Float, axis: YAxis.AxisDependency?, minSelectionDistance: Float): Highlight? {
        var closest: Highlight? = null
        var distance = minSelectionDistance
        val count = closestValues.count()
        var i = 0
        while (i < count) {
            val high = closestValues[i]
            if (axis == null || high.axis == axis) {
                val cDistance = getDistance(x, y, high.getXPx(), high.getYPx())

                if (cDistance < distance) {
                    // A candidate with y of exactly -1000 is never chosen, even when it is
                    // nearest, and it does not shrink the search distance.
                    if (high.y != -1000f) {
                        closest = high
                        distance = cDistance
                    }

                }
            }
            i++
        }
        return closest
    }
}
