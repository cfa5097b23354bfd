/*
 * A battery indicator that fills an inner clip drawable in proportion to the percentage and colors
 * it by level and charging state. The set functions store state and then redraw through
 * updateView. The mBatteryPercent and mCharging setters only store values, so writing them
 * directly leaves the image unchanged until a set function runs.
 */
package com.jaltatia.iot.robot.widget

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.LayoutRobotBatteryViewBinding
import com.jaltatia.kasa_android.R

class RobotBatteryView : FrameLayout {
    val mBinding: LayoutRobotBatteryViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_robot_battery_view, this, true)

    var mBatteryPercent: Int
        get() = batteryPercent
        set(percent) {
            // Clamped to 0..100; for example 150 gives 100 and -5 gives 0.
            batteryPercent = Math.min(100, Math.max(0, percent))
        }
    var mCharging: Boolean
        get() = charging
        set(charging) {
            this.charging = charging
        }
    private var batteryPercent = 100
    private var charging = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun updateView() = with(mBinding) {
        val batteryResId: Int
        // Charging is always green; otherwise 30 and above is black, 20–29 yellow and below 20
        // red.
        if (charging) {
            ivChargingIcon.visibility = View.VISIBLE
            batteryResId = R.drawable.clip_robot_battery_green
        } else {
            ivChargingIcon.visibility = View.GONE
            batteryResId = if (batteryPercent >= 30) {
                R.drawable.clip_robot_battery_black
            } else if (batteryPercent >= 20) {
                R.drawable.clip_robot_battery_yellow
            } else R.drawable.clip_robot_battery_red
        }
        with(ivInnerIcon) {
            setImageResource(batteryResId)
            val drawable = getDrawable()
            if (drawable is ClipDrawable) {
                // ClipDrawable levels run 0..10000, so 45% becomes level 4500 and shows 45% of the
                // drawable.
                drawable.setLevel(batteryPercent * 100)
            }
        }
    }

    fun setBatteryPercent(percent: Int) {
        mBatteryPercent = percent
        updateView()
    }

    fun setBatteryStatus(percent: Int, charging: Boolean) {
        mBatteryPercent = percent
        this.charging = charging
        updateView()
    }

    fun setChargingStatus(charging: Boolean) {
        this.charging = charging
        updateView()
    }
}
