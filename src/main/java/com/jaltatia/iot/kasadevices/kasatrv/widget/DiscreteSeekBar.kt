package com.jaltatia.iot.kasadevices.kasatrv.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.abs

/**
 * A seek bar that stops only at a list of values, such as durations: the default stops plus any
 * preset added before [setUpWithSeekBar]. It reports the value under the thumb while dragging and
 * the chosen value on release.
 */
class DiscreteSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {

    interface ProgressCallback {
        fun onPresetValueChanged(value: Int)
        fun onStartTracking()
        fun onStopTrackingTouch(value: Int)
    }

    private val values = mutableListOf<Int>()
    private var progressCallback: ProgressCallback? = null

    /** Spoken name of the bar. */
    var title: String? = null
        set(value) {
            field = value
            contentDescription = value
        }

    fun setProgressCallback(callback: ProgressCallback) {
        progressCallback = callback
    }

    fun setDefaultTimes(times: List<Int>) {
        values.clear()
        values.addAll(times)
    }

    /** Adds an extra stop in its sorted place; a value already on the bar is not added twice. */
    fun addPresetDuration(value: Int) {
        if (value !in values) {
            values.add(value)
            values.sort()
        }
    }

    /** Builds the stops and puts the thumb on the stop nearest to [initialValue]. */
    fun setUpWithSeekBar(initialValue: Int) {
        setOnSeekBarChangeListener(null)
        max = maxOf(values.size - 1, 0)
        progress = values.indices.minByOrNull { abs(values[it] - initialValue) } ?: 0
        setOnSeekBarChangeListener(this)
    }

    fun setLineColor(color: Int) {
        val tint = ColorStateList.valueOf(color)
        progressTintList = tint
        thumbTintList = tint
    }

    fun setAccessibilityLabel(label: String) {
        title = label
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && progress in values.indices) {
            progressCallback?.onPresetValueChanged(values[progress])
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        progressCallback?.onStartTracking()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (progress in values.indices) {
            progressCallback?.onStopTrackingTouch(values[progress])
        }
    }
}
