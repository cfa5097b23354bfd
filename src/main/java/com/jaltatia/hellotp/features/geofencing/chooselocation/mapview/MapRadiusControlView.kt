package com.jaltatia.hellotp.features.geofencing.chooselocation.mapview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.jaltatia.kasa_android.R

/**
 * The radius control of the place map: a seek bar over the radius in meters with the current
 * value shown beside it. Drags report onRadiusChanging; the end of a drag reports onRadiusChanged.
 */
class MapRadiusControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnRadiusChangeListener {
        fun onRadiusChanging(newRadius: Int)

        fun onRadiusChanged(newRadius: Int)
    }

    private var listener: OnRadiusChangeListener? = null

    private val valueText = TextView(context)

    private val seekBar = SeekBar(context)

    /** The radius in meters, kept within the seek bar's range. */
    var radiusMeter: Int = MIN_RADIUS
        set(value) {
            field = value.coerceIn(MIN_RADIUS, MAX_RADIUS)
            seekBar.progress = field - MIN_RADIUS
            valueText.text = descOfRadius
        }

    /** The radius as read out and shown, e.g. "200 m". */
    val descOfRadius: String
        get() = context.getString(R.string.geofencing_radius_meter, radiusMeter)

    init {
        orientation = HORIZONTAL
        seekBar.max = MAX_RADIUS - MIN_RADIUS
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                radiusMeter = progress + MIN_RADIUS
                listener?.onRadiusChanging(radiusMeter)
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit

            override fun onStopTrackingTouch(bar: SeekBar) {
                listener?.onRadiusChanged(radiusMeter)
            }
        })
        radiusMeter = MIN_RADIUS
    }

    fun setOnRadiusChangeListener(listener: OnRadiusChangeListener?) {
        this.listener = listener
    }

    companion object {
        private const val MIN_RADIUS = 100
        private const val MAX_RADIUS = 5000
    }
}
