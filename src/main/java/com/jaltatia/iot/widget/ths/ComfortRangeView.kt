package com.jaltatia.iot.widget.ths

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.accessibility.getPercentText
import app.accessibility.getTemperatureText
import app.utils.LayoutDirectionUtils
import com.jaltatia.iot.widget.progress.MultistageProgress
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libtapocameranetwork.util.DensityUtils

/**
 * Shows a comfort range bar with labels for its lower and higher bound.
 */
class ComfortRangeView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    var progressView: MultistageProgress
    var tvLower: TextView
    var tvHigher: TextView
    val lowerLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    val higherLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    val colors: IntArray

    // Smallest margin a label may get, in px
    val minMargin: Int = DensityUtils.dpToPx(12f, context)

    val measurePaint = Paint()

    init {
        higherLayoutParams.addRule(ALIGN_PARENT_END)

        // Both arrays have three entries, one per progress segment in setValue: outside, inside
        // and outside the comfort range.
        colors = if (ServiceKeys.isProduction()) {
            intArrayOf(0xFFFF5156.toInt(), 0xFF00CCB4.toInt(), 0xFFFF5156.toInt())
        } else {
            intArrayOf(0xFFFF2954.toInt(), 0xFF1BCBFF.toInt(), 0xFFFF2954.toInt())
        }

        LayoutInflater.from(context).inflate(R.layout.view_ths_comfort_range, this, true)
        progressView = findViewById(R.id.progress)
        tvLower = findViewById(R.id.tv_lower)
        tvHigher = findViewById(R.id.tv_higher)
        // The bar only shows stage colours here, with no moving stage.
        progressView.setCurrentStage(0)
        // Label margins are measured with the label's own text size, so measureText widths match
        // what is drawn.
        measurePaint.textSize = tvLower.textSize
    }

    fun setValue(min: Int, max: Int, lower: Int, higher: Int, unit: String) {
        // The three segment lengths add up to max - min. A lower bound below min or a higher bound
        // above max gives a negative segment.
        val progress: MutableList<Float?> = mutableListOf(
           lower.toFloat() - min,
           higher.toFloat() - lower.toFloat(),
           max - higher.toFloat()
        )
        progressView.setColors(colors, progress.toTypedArray())
        progressView.setElevation(0f)
        tvLower.text = String.format("%d%s", lower, unit)
        tvHigher.text = String.format("%d%s", higher, unit)
        // The margin is taken from the start edge in LTR. In RTL the same value is written to the
        // end side instead, and the left side is zeroed.
        lowerLayoutParams.setMargins(lowerLabelMargin(min, max, lower, "$higher$unit"), 0, 0, 0)
        if (LayoutDirectionUtils.isRtl(context)) {
            lowerLayoutParams.setMargins(0, 0, lowerLabelMargin(min, max, lower, "$higher$unit"), 0)
        }
        tvLower.layoutParams = lowerLayoutParams
        // Sits at the parent's end (see init), so the margin goes on the end side in LTR and on
        // the left side in RTL.
        higherLayoutParams.setMargins(0, 0, higherLabelMargin(min, max, higher, "$lower$unit"), 0)
        if (LayoutDirectionUtils.isRtl(context)) {
            higherLayoutParams.setMargins(higherLabelMargin(min, max, higher, "$lower$unit"), 0, 0, 0)
        }
        tvHigher.layoutParams = higherLayoutParams
    }

    /**
     * Calculate the margin of the higher bound label.
     *
     * @param min    the minimum value of the range.
     * @param max    the maximum value of the range.
     * @param higher the higher bound value.
     * @param lower  the lower bound text.
     * @return margin of the higher bound label.
     */
    fun higherLabelMargin(min: Int, max: Int, higher: Int, lower: String): Int {
        val labelSize = measurePaint.measureText(lower).toInt()
        // Leaves room for the other label's text, measured with measurePaint, so the two labels
        // cannot be pushed past each other.
        val maximumMargin = progressView.width - labelSize
        // Mirror of the lower case, measured from the end: the distance is max - higher. Example:
        // width 300, range 0..100, higher 70 gives 300/100*30 = 90, plus 24dp, less the label
        // width.
        val computedMarginVal = (progressView.width.toFloat() / (max - min) * (max - higher)) +
                DensityUtils.dpToPx(24f, context) - tvHigher.width

        // The margin is kept between the minimum margin and the room left beside the other label's text
        if (computedMarginVal < minMargin) {
            return minMargin
        }

        if (computedMarginVal > maximumMargin) {
            return maximumMargin
        }

        return computedMarginVal.toInt()
    }

    /**
     * Calculate the margin of the lower bound label.
     *
     * @param min    the minimum value of the range.
     * @param max    the maximum value of the range.
     * @param lower  the lower bound value.
     * @param higher the higher bound text.
     * @return margin of the lower bound label.
     */
    fun lowerLabelMargin(min: Int, max: Int, lower: Int, higher: String): Int {
        val labelSize = measurePaint.measureText(higher).toInt()
        // Leaves room for the other label's text, measured with measurePaint, so the two labels
        // cannot be pushed past each other.
        val maximumMargin = progressView.width - labelSize
        // Maps lower's share of the range onto the bar width, adds 24dp and takes away the label's
        // own width. Example: width 300, range 0..100, lower 20 gives 300/100*20 = 60, plus 24dp,
        // less the label width. If max equals min the float division gives infinity or NaN, and
        // neither clamp below catches NaN.
        val computedMarginVal = (progressView.width.toFloat() / (max - min) * (lower - min)) +
                DensityUtils.dpToPx(24f, context) - tvLower.width

        // The margin is kept between the minimum margin and the room left beside the other label's text
        if (computedMarginVal < minMargin) {
            return minMargin
        }

        if (computedMarginVal > maximumMargin) {
            return maximumMargin
        }

        return computedMarginVal.toInt()
    }

    /**
     * Talkback reads the label texts at the time of the action, so it follows later setValue
     * calls.
     */
    fun setupAccessibility(isTemperature: Boolean) {
        markImportantForAccessibility()
        defaultDelegate().description {
            buildDescription(isTemperature)
        }
    }

    private fun buildDescription(isTemperature: Boolean): String {
        val sb = mutableListOf<String>()
        sb.add(
            if (isTemperature) {
                context.getString(R.string.lowest_comfort_temp, tvLower.getTemperatureText())
            } else {
                context.getString(R.string.lowest_comfort_hum, tvLower.getPercentText())
            }
        )

        sb.add(
            if (isTemperature) {
                context.getString(R.string.highest_comfort_temp, tvHigher.getTemperatureText())
            } else {
                context.getString(R.string.highest_comfort_hum, tvHigher.getPercentText())
            }
        )

        return joinStrings(*sb.toTypedArray())
    }
}
