/*
 * Builds a stepper control from an inflated layout of a minus button, a value label and a plus
 * button, all three wired to this view's onClick. A click on either button moves value by one,
 * notifies the optional ClickListener, and then refreshUi redraws the label as value followed by
 * unit and disables whichever button sits at min or max. Callers set the range with
 * setUnitAndRange and later adjust it with the ...WithCheck setters, which ignore out-of-range
 * input and clamp. setAccessibilityDescriptions chooses string resources by temperature versus
 * humidity and by highest versus lowest bound.
 */
package com.jaltatia.iot.widget.ths

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.accessibility.getPercentText
import app.accessibility.getTemperatureText
import android.widget.TextView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName

class THSComfortRangeControlView(
    private val context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), View.OnClickListener {

    interface ClickListener {
        fun onMinusClick()

        fun onAddClick()

        fun onValueClick()
    }

    private val minusButton: ImageView
    private val valueText: TextView
    private val addButton: ImageView

    /**
     * The defaults give a 0..200 range starting at 0; setUnitAndRange stores all four fields as
     * given, while clampValue and the ...WithCheck setters pull value back into min..max.
     */
    var value = 0
    var min = 0
    var max = 200
    var unit = ""

    /**
     * Stays null until setOnClickListener is called; every call goes through ?. so clicks still
     * step the value when no listener is set.
     */
    private var clickListener: ClickListener? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_ths_comfort_range_control, this, true)
        minusButton = view.findViewById(R.id.iv_minus)
        valueText = view.findViewById(R.id.tv_value)
        addButton = view.findViewById(R.id.iv_add)
        minusButton.setOnClickListener(this)
        addButton.setOnClickListener(this)
        valueText.setOnClickListener(this)
        // The production flag switches the button art here, and refreshUi repeats the same choice
        // whenever it re-enables a button.
        if (ServiceKeys.isProduction()) {
            minusButton.setImageResource(R.drawable.bt_minus_kasa)
            addButton.setImageResource(R.drawable.bt_add_kasa)
        }
    }

    /**
     * For example, min 0, max 200 and value 250 gives 200, and value -5 gives 0; the label and
     * button states are redrawn in every case.
     */
    fun clampValue() {
        if (value > max) {
            value = max
        } else if (value < min) {
            value = min
        }
        refreshUi()
    }

    /**
     * The this passed into each lambda is this control view, and the description helpers read its
     * context and its value label through it.
     */
    fun setAccessibilityDescriptions(isTemperature: Boolean, isHighest: Boolean) {
        addButton.defaultDelegate().setButtonClassName()
            .description { increaseDescription(this, isTemperature) }
        minusButton.defaultDelegate().setButtonClassName()
            .description { decreaseDescription(this, isTemperature) }
        announceRange(isTemperature, isHighest)
    }

    private fun announceRange(
        isTemperature: Boolean,
        isHighest: Boolean,
    ) {
        // The first id describes the current value and the second becomes the action label that
        // announces editing of that bound.
        val (valueDescriptionResourceId, comfortRangeResourceId) = rangeResourceIds(
            isTemperature = isTemperature,
            isHighest = isHighest,
        )
        valueText.defaultDelegate().setButtonClassName()
            .description {
                valueDescription(
                    this,
                    valueDescriptionResourceId,
                    isTemperature
                )
            }.setActionLabel {
                resourceDescription(
                    this,
                    comfortRangeResourceId
                )
            }
    }

    private fun rangeResourceIds(
        isTemperature: Boolean,
        isHighest: Boolean,
    ): Pair<Int, Int> {
        // isHighest is checked first, so the four flag combinations map to highest or lowest
        // temperature or humidity strings.
        return when {
            isHighest && isTemperature -> {
                R.string.highest_comfort_temp to R.string.edit_highest_comfort_temp
            }
            isHighest -> {
                R.string.highest_comfort_hum to R.string.edit_highest_comfort_hum
            }
            isTemperature -> {
                R.string.lowest_comfort_temp to R.string.edit_lowest_comfort_temp
            }
            else -> {
                R.string.lowest_comfort_hum to R.string.edit_lowest_comfort_hum
            }
        }
    }

    private fun refreshUi() {
        // For example, value 72 with unit "%" shows "72%"; an empty unit shows the bare number.
        val valText = String.format("%d%s", value, unit)
        valueText.text = valText
        // A bound counts as reached at equality, so with min 10 and value 10 the minus button is
        // disabled and shown with its disabled image.
        if (value <= min) {
            minusButton.isEnabled = false
            minusButton.setImageResource(R.mipmap.minus_disable)
        } else {
            minusButton.isEnabled = true
            minusButton.setImageResource(if (ServiceKeys.isProduction()) R.drawable.bt_minus_kasa else R.mipmap.minus)
        }
        if (value >= max) {
            addButton.isEnabled = false
            addButton.setImageResource(R.mipmap.add_disable)
        } else {
            addButton.isEnabled = true
            addButton.setImageResource(if (ServiceKeys.isProduction()) R.drawable.bt_add_kasa else R.mipmap.add)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_minus -> {
                // The value changes before the listener runs, so onMinusClick and onAddClick
                // observe the new value.
                value -= 1
                clickListener?.onMinusClick()
            }

            R.id.iv_add -> {
                value += 1
                clickListener?.onAddClick()
            }

            R.id.tv_value -> {
                clickListener?.onValueClick()
            }
        }
        // Runs for every click, including clicks on the value label, so the text and button states
        // always match value afterwards.
        refreshUi()
    }

    fun setMaxWithCheck(newMax: Int) {
        // For example, with min 10 a call with 5 is ignored, while a call with 50 lowers max and
        // clamps value down to 50 if it was higher.
        if (newMax < min) return
        this.max = newMax
        clampValue()
    }

    fun setMinWithCheck(newMin: Int) {
        // A new min above max is ignored; otherwise value is raised to the new min if it was below
        // it.
        if (newMin > max) return
        this.min = newMin
        clampValue()
    }

    /**
     * This overload takes the control's own ClickListener; the view itself stays registered as the
     * plain click listener on its three children.
     */
    fun setOnClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    fun setUnitAndRange(min: Int, max: Int, value: Int, unit: String) {
        this.min = min
        this.max = max
        this.value = value
        this.unit = unit
        refreshUi()
    }

    fun setValueWithCheck(newValue: Int) {
        // Values outside min..max are dropped without change rather than clamped.
        if (newValue > max || newValue < min) return
        value = newValue
        clampValue()
    }

    companion object {
        private fun increaseDescription(
            view: THSComfortRangeControlView,
            isTemperature: Boolean,
        ): String = view.context.getString(
            com.jaltatia.kasa_android.R.string.raise_comfort_hum.takeUnless { isTemperature }
                ?: com.jaltatia.kasa_android.R.string.increase_temp_by_one_degree
        )

        private fun decreaseDescription(
            view: THSComfortRangeControlView,
            isTemperature: Boolean,
        ): String = view.context.getString(
            com.jaltatia.kasa_android.R.string.lower_comfort_hum.takeUnless { isTemperature }
                ?: com.jaltatia.kasa_android.R.string.lower_temp_by_one_degree
        )

        /**
         * Formats the chosen resource with the label's current text read as a temperature or as a
         * percentage.
         */
        private fun valueDescription(
            view: THSComfortRangeControlView,
            resId: Int,
            isTemperature: Boolean,
        ): String = view.context.getString(
            resId,
            if (isTemperature) view.valueText.getTemperatureText()
            else view.valueText.getPercentText()
        )

        private fun resourceDescription(
            view: THSComfortRangeControlView,
            resId: Int,
        ): String = view.context.getString(resId)
    }
}
