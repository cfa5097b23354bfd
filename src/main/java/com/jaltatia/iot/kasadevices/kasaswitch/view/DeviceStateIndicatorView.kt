package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R

/**
 * One dot each for the devices a smart switch controls that are on, off and in an unknown state;
 * a dot shows only while at least one device is in its state.
 */
class DeviceStateIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val onDot = createDot(R.color.common_iot_main_blue)
    private val offDot = createDot(R.color.common_iot_light_black)
    private val unknownDot = createDot(R.color.common_iot_red)

    init {
        orientation = HORIZONTAL
        showStates(false, false, false)
    }

    private fun createDot(colorRes: Int): View {
        val size = resources.displayMetrics.density.times(8).toInt()
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, colorRes))
            addView(this, LayoutParams(size, size).apply { marginEnd = size / 2 })
        }
    }

    fun showStates(hasOn: Boolean, hasOff: Boolean, hasUnknown: Boolean) {
        onDot.visibility = if (hasOn) View.VISIBLE else View.GONE
        offDot.visibility = if (hasOff) View.VISIBLE else View.GONE
        unknownDot.visibility = if (hasUnknown) View.VISIBLE else View.GONE
    }
}
