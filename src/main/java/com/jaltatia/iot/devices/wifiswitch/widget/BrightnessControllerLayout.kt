/*
 * Wraps a brightness slider, a power checkbox and a text switcher, and forwards user actions to
 * one ControllerStateListener. While a finger is on the slider, a 500 ms interval on the main
 * thread sends changed values as non-final updates, and lifting the finger stops it and sends the
 * final value. Device state comes in the other way through setStatusAndBrightness, which updates
 * all three widgets.
 */
package com.jaltatia.iot.devices.wifiswitch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.LayoutBrightnessControllerBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class BrightnessControllerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    BrightnessControllerView.OnBrightnessChangeListener,
    TPCheckboxCompat.CheckedChangeListener {

    /**
     * Inflates and attaches the layout to this FrameLayout, so the child views below exist as soon
     * as the properties are initialised.
     */
    private val binding: LayoutBrightnessControllerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_brightness_controller,
        this,
        true
    )

    private val brightnessSwitcher: SimpleTextSwitcher = binding.brightnessSwitcher
    private val brightnessController: BrightnessControllerView = binding.brightnessController
    private val switchCheckbox: TPCheckboxCompat = binding.cbSwitch

    /**
     * Holds the running polling interval only between touch down and touch up or cancel; null
     * otherwise.
     */
    private var disposable: Disposable? = null
    /**
     * Lets the first state push set the widgets without animation; later pushes animate.
     */
    private var isFirstUpdate = true
    /**
     * The last power state given to setStatusAndBrightness, compared with the next one to decide
     * whether the text change animates.
     */
    private var isOn = false
    private var lastBrightness = 0

    private var controllerStateListener: ControllerStateListener? = null

    init {
        brightnessController.setOnBrightnessChangeListener(this)
        switchCheckbox.setOnCheckedChangeListener(this)
    }

    fun setControllerStateListener(listener: ControllerStateListener) {
        controllerStateListener = listener
    }

    private fun reenableCheckbox() {
        switchCheckbox.isEnabled = true
    }

    // Reports brightness changes every 500 ms while the slider is being dragged.
    private fun startPolling() {
        // Seeds the comparison with the value at touch down, so the first tick reports only if the
        // slider has moved since then.
        lastBrightness = brightnessController.getBrightness()
        // The first tick comes 500 ms after touch down, so a drag shorter than that sends only the
        // final update from onTouchUp.
        disposable = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { checkBrightnessChange(it) }
            .subscribe()
    }

    private fun checkBrightnessChange(@Suppress("UNUSED_PARAMETER") tick: Long) {
        val currentBrightness = brightnessController.getBrightness()
        // Skips ticks where the slider has not moved, so a finger held still sends nothing.
        if (lastBrightness != currentBrightness) {
            lastBrightness = currentBrightness
            controllerStateListener?.onBrightnessUpdated(currentBrightness, false)
        }
    }

    /**
     * Disposes the interval and clears the field; it does nothing when no polling is running.
     */
    private fun stopPolling() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
    }

    override fun onTouchDown() {
        startPolling()
    }

    /**
     * Stops polling before the final report, so no interval update can follow the value marked as
     * coming from the slider.
     */
    override fun onTouchUp() {
        stopPolling()
        controllerStateListener?.onBrightnessUpdated(brightnessController.getBrightness(), true)
    }

    /**
     * Only stops polling: a cancelled drag sends no brightness at all.
     */
    override fun onTouchCancelled() {
        stopPolling()
    }

    /**
     * Called for every drag step: the text follows immediately without animation, while the
     * listener gets every value, not the throttled polling ones.
     */
    override fun onBrightnessChanged(brightness: Int) {
        brightnessSwitcher.switchText(true, brightness, false)
        controllerStateListener?.onBrightnessDragged(brightness)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, fromUser: Boolean) {
        // Ignores checkbox changes made by code, such as the isChecked assignment in
        // setStatusAndBrightness, so only a user tap sends a power toggle.
        if (fromUser) {
            // Blocks further taps for 800 ms, so rapid tapping sends at most one toggle in that
            // window.
            switchCheckbox.isEnabled = false
            VibratorUtils.vibrateIfEnabled(context, 200L)
            controllerStateListener?.onPowerToggled(isChecked)
            switchCheckbox.postDelayed({ reenableCheckbox() }, 800L)
        }
    }

    /**
     * Stops polling so the interval does not keep ticking after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPolling()
    }

    /**
     * Applies device state pushed from outside; during a drag the slider ignores setBrightness,
     * but the text and checkbox still update.
     */
    fun setStatusAndBrightness(isOn: Boolean, brightnessRaw: Int) {
        // The text animates only after the first update and only when the power state flips, e.g.
        // off to on; a brightness-only change while on switches without animation.
        brightnessSwitcher.switchText(isOn, brightnessRaw, !isFirstUpdate && this.isOn != isOn)
        switchCheckbox.isChecked = isOn
        if (isOn) {
            brightnessController.setBrightness(brightnessRaw, !isFirstUpdate)
        } else {
            // Turning off also ends any drag in progress and resets the slider to zero.
            brightnessController.disable(!isFirstUpdate)
        }
        this.isOn = isOn
        if (isFirstUpdate) {
            isFirstUpdate = false
        }
    }

    /**
     * Receives user actions: power taps, throttled and final slider values (fromSlider true only
     * for the final one), and every drag step.
     */
    interface ControllerStateListener {
        fun onPowerToggled(isOn: Boolean)
        fun onBrightnessUpdated(brightness: Int, fromSlider: Boolean)
        fun onBrightnessDragged(brightness: Int)
    }
}
