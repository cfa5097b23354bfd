/*
 * Binds a device panel's control views (power button, brightness picker, fan controller, and a
 * timer power button with an auto-off countdown) and passes their user events to one
 * ControlListener. It also applies device state pushed in from outside. A caller passes its layout
 * to bindControlView, which recurses into groups and stores each control it finds, and then
 * installs the receiver with setListener. The apply methods push power, brightness and fan level
 * into whichever controls were bound, and every access is null-safe, so controls that were never
 * bound are skipped. The countdown show, start, stop and hide calls drive the ring view and the
 * auto-off layout inside the timer button together.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.features.device.DevicePowerButtonView2
import com.jaltatia.hellotp.features.device.detail.dimmer.DevicePowerButtonView3
import com.jaltatia.hellotp.features.device.detail.fan.FanControllerView
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessPicker
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.view.autooff.AutoOffCountdownLayout
import com.jaltatia.libbaseui.base.widget.CountdownRingView
import com.midetec.iot.devices.common.LightState

/**
 * Acts as the one listener for all bound controls, so each bind call registers this object rather
 * than a separate callback.
 */
class DevicePanelController : View.OnClickListener,
    BrightnessPicker.BrightnessChangeListener,
    FanControllerView.FanModeOrLevelChangeListener,
    AutoOffCountdownLayout.CountdownCallback,
    CountdownRingView.Callback {

    private var device: BaseALIoTDevice? = null

    private var powerButton: DevicePowerButtonView2? = null
    private var brightnessPicker: BrightnessPicker? = null
    private var fanController: FanControllerView? = null
    private var timerPowerButton: DevicePowerButtonView3? = null
    /**
     * Receives every forwarded event; while it is null, user events are dropped without notice.
     */
    private var listener: ControlListener? = null

    private var savedValue: Int = 0

    /**
     * Implemented by the host, which gets power toggles, brightness and fan level changes, and the
     * end or cancellation of a countdown.
     */
    interface ControlListener {
        fun onPowerToggled(isOn: Boolean)
        fun onBrightnessChanged(lightState: LightState, fromUser: Boolean)
        fun onLevelChanged(level: Int)
        fun onCountdownFinished()
        fun onCountdownStopped()
    }

    fun setSavedValue(value: Int) {
        this.savedValue = value
    }

    fun getSavedValue(): Int {
        return savedValue
    }

    fun setDevice(device: BaseALIoTDevice?) {
        this.device = device
    }

    fun setListener(listener: ControlListener?) {
        this.listener = listener
    }

    /**
     * Returns true only when the view itself is a control. For a container it binds every control
     * child but still returns false, so a parent scan keeps looking at later siblings.
     */
    fun bindControlView(controlView: View): Boolean {
        if (controlView is DevicePowerButtonView2) {
            bindPowerButton(controlView)
            return true
        }
        if (controlView is BrightnessPicker) {
            bindBrightnessPicker(controlView)
            return true
        }
        if (controlView is FanControllerView) {
            bindFanController(controlView)
            return true
        }
        if (controlView is DevicePowerButtonView3) {
            bindTimerPowerButton(controlView)
            return true
        }
        if (controlView is ViewGroup) {
            bindChildViews(controlView)
        }
        return false
    }

    private fun bindChildViews(viewGroup: ViewGroup) {
        // Binds every child that is a control view or a group holding control views
        for (i in 0 until viewGroup.childCount) {
            bindControlView(viewGroup.getChildAt(i))
        }
    }

    private fun bindPowerButton(devicePowerButtonView2: DevicePowerButtonView2) {
        powerButton = devicePowerButtonView2
        powerButton!!.setOnClickListener(this)
    }

    private fun bindBrightnessPicker(brightnessPicker: BrightnessPicker) {
        this.brightnessPicker = brightnessPicker
        this.brightnessPicker!!.setEnabled(true)
        this.brightnessPicker!!.setBrightnessChangeListener(this)
    }

    private fun bindFanController(fanControllerView: FanControllerView) {
        fanController = fanControllerView
        fanController!!.setFanModeOrLevelChangeListener(this)
    }

    /**
     * The timer button wraps its own power control, so binding it replaces powerButton with that
     * inner view. If a plain power button was bound earlier in the same scan, the later one wins,
     * and onClick and isPowerOn read from it.
     */
    private fun bindTimerPowerButton(devicePowerButtonView3: DevicePowerButtonView3) {
        timerPowerButton = devicePowerButtonView3
        powerButton = devicePowerButtonView3.powerControlView
        powerButton?.setOnClickListener(this)
        timerPowerButton?.autoOffCountdownLayout?.setCallback(this)
        timerPowerButton?.countingDownRingView?.setCallback(this)
    }

    /**
     * Reports the button's current isPowerOn to the listener, counting only clicks on the view
     * whose id is button_power. With no bound button, the reported value falls back to false.
     */
    override fun onClick(view: View?) {
        if (view != null && view!!.id == R.id.button_power) {
            listener?.onPowerToggled(powerButton?.isPowerOn ?: false)
        }
    }

    /**
     * When power is unknown, the button is shown as off and the brightness picker keeps its
     * enabled state. When power is known, the picker is enabled only while the device is on. The
     * loading state is applied in both cases.
     */
    fun applyPowerState(isOn: Boolean, isLoading: Boolean, powerKnown: Boolean) {
        if (!powerKnown) {
            powerButton?.setPowerState(false)
        } else {
            powerButton?.setPowerState(isOn)
            brightnessPicker?.setEnabled(isOn)
        }
        powerButton?.setLoadingState(isLoading)
    }

    fun applyBrightness(brightness: Int) {
        brightnessPicker?.setBrightness(brightness)
    }

    /**
     * Brightness is updated only when the state carries one, and the picker's enabled state
     * follows the button's current power. For example, a brightness of 40 while the button shows
     * off sets the picker to 40 but leaves it disabled.
     */
    fun applyLightState(lightState: LightState) {
        val brightness: Int? = lightState.getBrightness()
        if (brightness != null) {
            var brightness = brightness.toInt()
            var isOn: Boolean = powerButton?.isPowerOn ?: false
            brightnessPicker?.setBrightness(brightness)
            brightnessPicker?.setEnabled(isOn)
        }
    }

    /**
     * Wraps the picker's raw brightness in a new LightState that carries only that value, and
     * passes fromUser through unchanged.
     */
    override fun onBrightnessChanged(brightness: Int, fromUser: Boolean) {
        var lightState = LightState()
        lightState.setBrightness(brightness)
        listener?.onBrightnessChanged(lightState, fromUser)
    }

    override fun onFanLevelChanged(level: Int) {
        listener?.onLevelChanged(level)
    }

    fun applyFanLevel(level: Int) {
        fanController?.setFanLevel(level)
    }

    fun isPowerOn(): Boolean {
        return powerButton?.isPowerOn ?: false
    }

    /**
     * Hides the ring and the layout before notifying, so the listener sees the panel already back
     * to the plain ring circle.
     */
    override fun onCountdownFinished() {
        hideCountdown()
        listener?.onCountdownFinished()
    }

    /**
     * Swaps back to the static ring circle and stops both timers. The ring is made invisible
     * rather than gone, so it keeps its layout space.
     */
    fun hideCountdown() {
        timerPowerButton?.countingDownRingView?.setVisibility(View.INVISIBLE)
        timerPowerButton?.autoOffCountdownLayout?.setVisibility(View.GONE)
        timerPowerButton?.ringCircle?.setVisibility(View.VISIBLE)
        timerPowerButton?.autoOffCountdownLayout?.stopCountdown()
        timerPowerButton?.countingDownRingView?.stopCountdown()
    }

    /**
     * Only changes visibility; startCountdown calls this before starting the timers.
     */
    fun showCountdown() {
        timerPowerButton?.countingDownRingView?.setVisibility(View.VISIBLE)
        timerPowerButton?.autoOffCountdownLayout?.setVisibility(View.VISIBLE)
        timerPowerButton?.ringCircle?.setVisibility(View.GONE)
    }

    fun stopCountdown() {
        timerPowerButton?.countingDownRingView?.stopCountdown()
        timerPowerButton?.autoOffCountdownLayout?.stopCountdown()
    }

    /**
     * A cancel from either countdown view reports a stop to the listener without hiding the
     * countdown, leaving the next step to the host.
     */
    override fun onCancel() {
        listener?.onCountdownStopped()
    }

    /**
     * Both views get the same start time. A 5 minute duration becomes 300000 ms for the ring,
     * while the auto-off layout receives only the start time.
     */
    fun startCountdown(startTime: Long, durationMinutes: Int) {
        showCountdown()
        // Duration is given in minutes, the ring expects milliseconds
        timerPowerButton?.countingDownRingView?.startCountdown(startTime, durationMinutes * 60000L)
        timerPowerButton?.autoOffCountdownLayout?.startCountdown(startTime)
    }

    companion object {
    }
}
