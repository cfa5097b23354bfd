/*
 * Shows a battery icon whose fill, colour and charge mark follow a state code and a 0-100 level.
 * The constructor inflates the layout into this view and draws once with the defaults. Each
 * setLevel or setState call then redraws through updateView, while setText only changes the label,
 * which updateView never touches.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.BatteryStatus

/**
 * Battery view
 * Show battery level and charging state.
 *
 */
class BatteryView : FrameLayout {
    private lateinit var clipView: ImageView
    private lateinit var chargeView: ImageView
    private lateinit var container: FrameLayout
    private lateinit var percentText: TextView

    private var state = BatteryState.STATE_NORMAL
    /**
     * Shown until setLevel is called, and setLevel keeps it within 0-100.
     */
    private var level = 50 //Percentage, range: 0-100

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_battery, this, true)
        clipView = view.findViewById(R.id.iv_clip)
        chargeView = view.findViewById(R.id.iv_charge)
        container = view.findViewById(R.id.fl_container)
        percentText = view.findViewById(R.id.tv_percent)
        updateView()
    }

    /**
     * Each setImageResource replaces the clip drawable, so its level is set after it. The cast
     * expects every clip resource to be a ClipDrawable, whose level runs 0-10000, hence the times
     * 100 (35% becomes 3500).
     */
    private fun updateView() {
        // Codes outside 1-5 fall to the empty else branch and leave the views as they were.
        when (state) {
            BatteryState.STATE_NORMAL -> {
                chargeView.visibility = View.GONE
                clipView.visibility = View.VISIBLE
                container.background = ContextCompat.getDrawable(context, R.drawable.bg_battery)
                // The red or white fill is picked by BatteryStatus.isLowBattery for the current
                // level.
                if (BatteryStatus.isLowBattery(level)) {
                    clipView.setImageResource(R.drawable.clip_battery_red)
                } else {
                    clipView.setImageResource(R.drawable.clip_battery_white)
                }
                (clipView.drawable as ClipDrawable).level = level * 100
            }
            BatteryState.STATE_CHARGING -> {
                chargeView.visibility = View.VISIBLE
                clipView.visibility = View.VISIBLE
                container.background = ContextCompat.getDrawable(context, R.drawable.bg_battery)
                clipView.setImageResource(R.drawable.clip_battery_green)
                (clipView.drawable as ClipDrawable).level = level * 100
            }
            // Fully charged always shows a full fill, whatever the stored level.
            BatteryState.STATE_FULL_CHARGED -> {
                chargeView.visibility = View.VISIBLE
                clipView.visibility = View.VISIBLE
                container.background = ContextCompat.getDrawable(context, R.drawable.bg_battery)
                clipView.setImageResource(R.drawable.clip_battery_green)
                (clipView.drawable as ClipDrawable).level = 100 * 100
            }
            // No fill level is set here because the clip is hidden.
            BatteryState.STATE_NOT_CONNECTED -> {
                chargeView.visibility = View.GONE
                clipView.visibility = View.GONE
                container.background = ContextCompat.getDrawable(context, R.drawable.bg_battery_no_power)
            }
            BatteryState.STATE_LOW_BATTERY -> {
                chargeView.visibility = View.GONE
                clipView.visibility = View.VISIBLE
                container.background = ContextCompat.getDrawable(context, R.drawable.bg_battery)
                clipView.setImageResource(R.drawable.clip_battery_yellow)
                (clipView.drawable as ClipDrawable).level = level * 100
            }
            else -> {
            }
        }
    }

    fun setLevel(level: Int) {
        var level = level
        // Out-of-range input is clamped, so -5 shows as 0 and 150 as 100.
        if (level < 0) {
            level = 0
        } else if (level > 100) {
            level = 100
        }
        this.level = level
        updateView()
    }

    /**
     * Any Int is stored, but only the BatteryState constants change the drawing.
     */
    fun setState(state: Int) {
        this.state = state
        updateView()
    }

    fun setText(text: String?) {
        percentText.text = text
    }

    /**
     * As a named companion, the codes read as BatteryState.STATE_NORMAL as well as
     * BatteryView.STATE_NORMAL.
     */
    companion object BatteryState {
        const val STATE_NORMAL = 1
        const val STATE_CHARGING = 2
        const val STATE_FULL_CHARGED = 3
        const val STATE_NOT_CONNECTED = 4
        const val STATE_LOW_BATTERY = 5
    }
}
