/*
 * Picks, among highlights near a touch, the one whose pixel position is closest to it, skipping
 * any whose y is -1000f.
 */
package app.chart

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.ChartHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.jaltatia.iot.devices.ths.view.chart.TempHumidityBaseBarChart

class NearestHighlighter constructor(chart: TempHumidityBaseBarChart) : ChartHighlighter<TempHumidityBaseBarChart>(chart) {

    override fun getClosestHighlightByPixel(
        closeValues: List<Highlight>,
        x: Float,
        y: Float,
        axis: YAxis.AxisDependency?,
        minSelectionDistance: Float
    ): Highlight? {
        // Starting at minSelectionDistance means only candidates strictly closer than it count, so
        // null is returned when none are. On equal distances, the earlier candidate is kept.
        var distance = minSelectionDistance
        var closest: Highlight? = null
        for (i in closeValues.indices) {
            val high = closeValues[i]
            if ((axis == null || high.axis == axis)) {
                val tempDistance = getDistance(x, y, high.xPx, high.yPx)
                if (tempDistance < distance && high.y != -1000f) {
                    distance = tempDistance
                    closest = high
                }
            }
        }
        return closest
    }
}
