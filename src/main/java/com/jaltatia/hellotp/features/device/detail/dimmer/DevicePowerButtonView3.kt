/*
 * Hosts a device power button together with a countdown ring, an auto-off countdown layout and a
 * ring circle. Each is looked up by id once the layout is inflated and exposed as a public mutable
 * property for other code to drive.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.DevicePowerButtonView2
import com.jaltatia.libbaseui.base.view.autooff.AutoOffCountdownLayout
import com.jaltatia.libbaseui.base.widget.CountdownRingView

class DevicePowerButtonView3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var powerControlView: DevicePowerButtonView2? = null
    var countingDownRingView: CountdownRingView? = null
    var autoOffCountdownLayout: AutoOffCountdownLayout? = null
    var ringCircle: View? = null

    /**
     * The properties stay null until this runs, and stay null for any id the inflated children
     * lack.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        powerControlView = findViewById(ViewIds.button_device_power)
        countingDownRingView = findViewById(ViewIds.countdown_ring_view)
        autoOffCountdownLayout = findViewById(ViewIds.auto_off_countdown_layout)
        ringCircle = findViewById(ViewIds.ring_circle)
    }
}
