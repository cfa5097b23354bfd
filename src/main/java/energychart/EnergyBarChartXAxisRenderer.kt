package energychart

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.roundToInt

/**
 * X axis of the energy bar chart: the labels sit under bars, spread over the bar indexes
 * 0 until dataSize and rounded to whole indexes, since the formatters read each label value as a
 * bar index.
 */
class EnergyBarChartXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    private var dataSize = 0

    fun setDataSize(dataSize: Int) {
        this.dataSize = dataSize
    }

    override fun computeAxisValues(min: Float, max: Float) {
        // Without data the axis range is labelled as it is.
        if (dataSize <= 0) {
            super.computeAxisValues(min, max)
            return
        }
        super.computeAxisValues(0f, (dataSize - 1).toFloat())
        for (i in 0 until mXAxis.mEntryCount) {
            mXAxis.mEntries[i] = mXAxis.mEntries[i].roundToInt().toFloat()
        }
    }
}
