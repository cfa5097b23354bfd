/*
 * A labelled slider: an inflated layout holds a progress label and a SeekBar, and ProgressRange
 * maps a caller-facing integer range onto the SeekBar's zero-based progress. Every progress change
 * goes through one internal listener, which rewrites the label, slides it over the thumb and then
 * forwards to the caller's listener. With TalkBack, scroll actions move the value by stepSize and
 * custom actions change stepSize. Call setADAType after construction so those step actions and the
 * matching strings are installed.
 */
package com.jaltatia.iot.widget.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import androidx.core.view.marginStart
import com.jaltatia.iot.databinding.LayoutLabelSeekbarBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import attrs.AttrStyleables
import kotlin.math.max
import kotlin.math.min

class RangeableLabelSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Offset mapping between a value and a progress. For example, with min 10 and max 40, range is
     * 30 and progress 5 maps to value 15. Every setter recomputes range.
     */
    class ProgressRange {
        var min = 0
            private set
        var max = 100
            private set
        var range = max - min
            private set

        fun toValue(progress: Int) = (min + progress)

        fun toProgress(value: Int) = (value - min)

        private fun updateRange() {
            range = max - min
        }

        fun setMax(maxValue: Int) {
            max = maxValue
            updateRange()
        }

        fun setMin(minValue: Int) {
            min = minValue
            updateRange()
        }

        fun setMinAndMax(minValue: Int, maxValue: Int) {
            min = minValue
            max = maxValue
            updateRange()
        }
    }

    /**
     * Passing true attaches the inflated views to this layout, so they are its children.
     */
    private val binding = LayoutLabelSeekbarBinding.inflate(LayoutInflater.from(context), this, true)

    private val valueText: TextView
    private val seekBar: SeekBar
    private var showDivider = true

    private var seekBarListener: OnSeekBarChangeListener? = null

    private val range = ProgressRange()
    /**
     * Zero or negative sizes are ignored and the previous step is kept.
     */
    var stepSize = 5
        set(value) {
            if (value > 0) {
                field = value
            }
        }


    /**
     * adaType 1 selects humidity and percent strings, and any other number selects temperature and
     * degree strings; isOver chooses the over or below hint.
     */
    private var adaType = 0
    private var isOver = true

    private fun getSeekbarHint(): String {
        return when (adaType) {
            1 -> {
                if (isOver) {
                    context.getString(R.string.smart_trigger_humidity_over)
                } else {
                    context.getString(R.string.smart_trigger_humidity_below)
                }
            }
            else -> {
                if (isOver) {
                    context.getString(R.string.smart_trigger_temperature_over)
                } else {
                    context.getString(R.string.smart_trigger_temperature_below)
                }
            }
        }
    }

    private fun getStepDescription(step: Int): String {
        return if (adaType == 1) {
            context.getString(R.string.desc_adjust_step_size, step)
        } else {
            context.getString(R.string.desc_adjust_step_size_degree_celsius, step)
        }
    }

    private fun getStepSizeText(step: String): String {
        return if (adaType == 1) {
            context.getString(R.string.desc_brightness_current_step_size_percent, step)
        } else {
            context.getString(R.string.desc_current_step_size_degree_celsius, step)
        }
    }

    private fun setupAccessibility() {
        defaultDelegate()
            .description { getAccessibilityDescription() }
            .withScrollForwardAction { increaseValue() }
            .withScrollBackwardAction { decreaseValue() }
    }

    /**
     * The descriptions are built from adaType when this runs, so the actions only match the
     * current type if setADAType has already stored it.
     */
    private fun setupStepActions() {
        defaultDelegate()
            .withCustomAction(getAdaViewId(1), getStepDescription(1)) {
                applyStepOne()
            }.withCustomAction(getAdaViewId(2), getStepDescription(5)) {
                applyStepFive()
            }.withCustomAction(getAdaViewId(3), getStepDescription(10)) {
                applyStepTen()
            }
    }

    private fun getAccessibilityDescription(): String {
        return joinStrings(getSeekbarHint(), binding.tvProgress.text.toString())
    }

    /**
     * Writing value sets the SeekBar progress, which the SeekBar clamps to 0..max; the internal
     * listener refreshes tvProgress, so the announcement reads the new label.
     */
    private fun increaseValue() {
        value += stepSize
        announceForAccessibilityIfEnabled(binding.tvProgress.text.toString())
    }

    private fun decreaseValue() {
        value -= stepSize
        announceForAccessibilityIfEnabled(binding.tvProgress.text.toString())
    }

    private fun applyStepOne() {
        stepSize = 1
        announceForAccessibilityIfEnabled(getStepSizeText("1"))
    }

    private fun applyStepFive() {
        stepSize = 5
        announceForAccessibilityIfEnabled(getStepSizeText("5"))
    }

    private fun applyStepTen() {
        stepSize = 10
        announceForAccessibilityIfEnabled(getStepSizeText("10"))
    }

    /**
     * Only the SeekBar's max changes here, not its progress. Changing min shifts what the same
     * progress means: with progress 20, raising min from 0 to 10 turns value 20 into 30.
     */
    var maxValue
        get() = range.max
        set(max) {
            range.setMax(max)
            seekBar.max = range.range
        }

    var minValue
        get() = range.min
        set(min) {
            range.setMin(min)
            seekBar.max = range.range
        }

    /**
     * Derived from the live progress, so it always lies within min..max after clamping.
     */
    var value
        get() = range.toValue(seekBar.progress)
        set(value) {
            seekBar.progress = range.toProgress(value)
        }

    init {
        context.obtainStyledAttributes(attrs, AttrStyleables.RangeableLabelSeekbar).apply {
            setShowDivider(getBoolean(AttrStyleables.RangeableLabelSeekbar_rls_divider, true))
        }.recycle()

        valueText = binding.tvProgress
        seekBar = binding.seekBar

        // The label shows the mapped value, while the forwarded callback still receives the raw
        // progress.
        seekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updateThumb(value)

                seekBarListener?.onProgressChanged(seekBar, progress, fromUser)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekBarListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekBarListener?.onStopTrackingTouch(seekBar)
            }
        })

        // default max value
        this.maxValue = 100
        // Posted because the SeekBar has no width until it is laid out, and the label position
        // depends on that width.
        seekBar.post { updateThumb(value) }
        setupAccessibility()
    }

    /**
     * The default shows the value as a plain decimal integer.
     */
    private var valueTransformer: (Int) -> String = { value -> String.format("%d", value) }

    /**
     * Measuring with UNSPECIFIED gives the label's natural width. x is the thumb position, which
     * is the track width times progress/max plus paddingLeft, minus half the label width, clamped
     * to 0..(seekBar.width − label width). For example, width 400, paddings 20 each, progress 50
     * of 100 and label 40 give 360·0.5 + 20 − 20 = 180.
     */
    private fun updateThumb(value: Int) {
        valueText.text = valueTransformer(value)

        valueText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        // 计算valueText在滑动条中的偏移量
        // 保证不会超出滑动条
        val x = min(max(0, (
            (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight)
                * (seekBar.progress.toFloat() / seekBar.max.toFloat())
                + seekBar.paddingLeft - valueText.measuredWidth.toFloat() / 2
            ).toInt()), seekBar.width - valueText.measuredWidth)
        // Adding the SeekBar's own start margin aligns the label within this layout's coordinates.
        val trackPadStart = x + seekBar.marginStart
        // Move ValueTextView
        val layoutParam = valueText.layoutParams as LayoutParams
        layoutParam.marginStart = trackPadStart
        // Reassigning the params makes the new margin take effect on the next layout.
        valueText.layoutParams = layoutParam
    }

    /**
     * With TalkBack on, touches anywhere on the layout go straight to the SeekBar. Parents are
     * kept from intercepting until ACTION_UP, so the drag is not stolen by a scrolling container.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when {
            isTalkBackEnabled(context) -> {
                parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                return seekBar.onTouchEvent(event)
            }

            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * Stores the type and direction, then rebuilds the step actions so their descriptions match.
     */
    fun setADAType(type: Int, isOver: Boolean) {
        adaType = type
        this.isOver = isOver
        setupStepActions()
    }

    /**
     * Sets both bounds before updating the SeekBar, so range is computed once from the final pair.
     */
    fun setMinAndMaxValue(minVal: Int, maxVal: Int) {
        range.setMinAndMax(minVal, maxVal)
        seekBar.max = range.range
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
        binding.divider.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The lambda is wrapped so start and stop tracking are ignored. With updateRightNow it fires
     * once at once with fromUser false and the raw progress, not the mapped value.
     */
    fun setOnProgressChangedListener(listener: (SeekBar, Int, Boolean) -> Unit, updateRightNow: Boolean = true) {
        seekBarListener = ProgressChangeListener(listener)

        if (updateRightNow) {
            listener.invoke(seekBar, seekBar.progress, false)
        }
    }

    /**
     * The immediate call comes before the listener is stored, so the listener is not also reached
     * through the forwarding path.
     */
    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener, useRightNow: Boolean = true) {
        if (useRightNow) {
            listener.onProgressChanged(seekBar, seekBar.progress, false)
        }
        seekBarListener = listener

    }

    private class ProgressChangeListener(val listener: (SeekBar, Int, Boolean) -> Unit) : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            listener(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {

        }
    }

    /**
     * Takes effect on the next updateThumb, so the label is not redrawn here.
     */
    fun setValueTextTransformer(transformer: (Int) -> String) {
        valueTransformer = transformer
    }

    /**
     * When the view becomes visible, the label is repositioned after the pending layout, because
     * widths measured while hidden may be stale.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            seekBar.post { updateThumb(value) }
        }
    }
}
