/*
 * Chooses which candidate highlight a touch selects on the power chart, letting entries with
 * negative values win over nearer ones.
 */
package app.energy.chart

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.ChartHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2

class PowerLineHighlighter(chart: PowerLineChartV2) : ChartHighlighter<PowerLineChartV2>(chart) {
    override fun getClosestHighlightByPixel(
        closestValues: MutableList<Highlight>,
        x: Float,
        y: Float,
        axis: YAxis.AxisDependency?,
        minSelectionDistance: Float,
    ): Highlight? {
        var closest: Highlight? = null
        var distance = minSelectionDistance
        for (i in closestValues.indices) {
            val high = closestValues[i]
            if (axis == null || high.axis == axis) {
                val cDistance = getDistance(x, y, high.xPx, high.yPx)
                // A candidate with y below zero replaces the current choice at any distance, and
                // its distance becomes the value a later candidate must beat. For example, with a
                // limit of 20, a negative candidate at 30 px is chosen, and a later one at 25 px
                // then replaces it.
                if (cDistance < distance || high.y < 0f) {
                    closest = high
                    distance = cDistance
                }
            }
        }
        return closest
    }
}
