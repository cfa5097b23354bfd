/*
 * Places x-axis labels at fixed positions instead of ones computed from the visible range: the
 * integers given to setCustomLabelValues, or 0 to 11 when none are set. The min and max arguments
 * are ignored.
 */
package app.chart

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    private var customLabelValues: IntArray? = null

    fun setCustomLabelValues(labelValues: IntArray?) {
        customLabelValues = labelValues
    }

    override fun computeAxisValues(min: Float, max: Float) {
        val labelCount = mXAxis.labelCount

        // The entries array is rebuilt only when it is no larger than labelCount. Slots past the
        // copied values stay 0f; for example, labelCount 6 with values 0, 4, 8 gives 0, 4, 8, 0,
        // 0, 0.
        if (mAxis.mEntries.size <= labelCount) {
            mAxis.mEntries = FloatArray(labelCount)

            val labelValues = customLabelValues
            if (labelValues != null) {
                for (i in labelValues.indices)
                    mXAxis.mEntries[i] = labelValues[i].toFloat()
            } else {
                // default labels: one per month
                for (i in 0 until 12)
                    mXAxis.mEntries[i] = i.toFloat()
            }
        }

        mXAxis.mEntryCount = labelCount
    }
}
