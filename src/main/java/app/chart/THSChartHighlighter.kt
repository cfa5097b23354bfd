package app.chart

import com.github.mikephil.charting.highlight.ChartHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.jaltatia.iot.devices.ths.view.chart.TempHumidityBaseChart

/**
 * Highlights the touched x on every line of the temperature/humidity chart: besides the nearest
 * highlight it keeps those of all data sets at that x, for the chart to mark each of them.
 */
class THSChartHighlighter(chart: TempHumidityBaseChart) : ChartHighlighter<TempHumidityBaseChart>(chart) {

    /** The highlights of all data sets at the last highlighted x; empty before a touch. */
    val highlights = mutableListOf<Highlight>()

    override fun getHighlight(x: Float, y: Float): Highlight? {
        val closest = super.getHighlight(x, y)
        highlights.clear()
        if (closest != null) {
            highlights.addAll(getHighlightsAtXValue(closest.x, x, y))
        }
        return closest
    }

    /** The chart still shows the same x: its highlights stay as they are. */
    fun keepHighlight() {
    }

    /** The chart moved to another x: its highlight is dropped along with the kept ones. */
    fun clearHighlight() {
        highlights.clear()
        mChart.highlightValue(null, false)
    }
}
