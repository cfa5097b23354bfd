/*
 * Connects a light's on-screen controls to one device and keeps them in step with its reported
 * state. bindControl walks a view tree, keeps a reference to each control type it recognises and
 * registers this object as that control's listener. updateFromState then pushes a LightState into
 * the power button, brightness picker and the white and color pickers. In the other direction,
 * each picker change becomes a fresh LightState holding only the changed field and goes to the
 * Listener, while power clicks go to onPowerToggled. Unbound controls are skipped through
 * null-safe calls, so updates made before binding change nothing.
 */
package app.device6

import android.view.View
import android.view.ViewGroup
import app.cursor.ColorCursor
import app.device.util.DeviceUtils
import app.lighting2.LightColorHelper
import app.lighting2.LightControlUtils
import app.lighting2.isLightingEffectActive
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.DevicePowerButtonView2
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.SmartModeView
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.ColorSpectrumPickerView
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.WhiteLightCirclePickerView
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.WhiteLightPalettes
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessPicker
import com.jaltatia.hellotp.util.AppLog
import com.midetec.common.color.ColorUtils
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState

/**
 * Holds at most one view per control type; binding a second view of the same type replaces the
 * earlier reference.
 */
class LightControlPanel(
    private val deviceContext: DeviceContext,
) : View.OnClickListener,
    BrightnessPicker.BrightnessChangeListener,
    WhiteLightCirclePickerView.SelectionListener,
    ColorSpectrumPickerView.SpectrumSelectionListener,
    SmartModeView.SmartModeListener {

    private var powerButton: DevicePowerButtonView2? = null
    private var brightnessPicker: BrightnessPicker? = null
    private var whiteLightPicker: WhiteLightCirclePickerView? = null
    private var colorSpectrumPicker: ColorSpectrumPickerView? = null
    private var smartModeView: SmartModeView? = null
    private var listener: Listener? = null

    /**
     * Reads the bound button's own flag, so this returns false until a power button is bound.
     */
    fun isPowerOn(): Boolean = powerButton?.isPowerOn ?: false

    /**
     * Applies only the fields present in lightState. The picker branches form a priority chain: an
     * active lighting effect beats color, color beats color temperature, and reset comes last, so
     * at most one branch runs.
     */
    fun updateFromState(lightState: LightState) {
        lightState.relayState?.let {
            // Any relay value above zero counts as on, for example 1 or 100, and any relay update
            // also ends the loading state.
            powerButton?.setPowerState(it > 0)
            powerButton?.setLoadingState(false)
        }

        updateButtonText(lightState)

        lightState.brightness?.let {
            val brightness = it.toInt()
            // This reads the button after the relay step above, so a state with relayState 0 and
            // brightness 40 shows 40 but disables the picker.
            val isPowerOn = powerButton?.isPowerOn ?: false
            brightnessPicker?.setBrightness(brightness)
            brightnessPicker?.setEnabled(isPowerOn)
        }

        if (lightState.isLightingEffectActive) {
            whiteLightPicker?.apply {
                reset()
                invalidate()
            }
            colorSpectrumPicker?.apply {
                hideSelectedCursor()
                invalidate()
            }
        } else if (LightControlUtils.isColorState(lightState)) {
            val hue = lightState.hue
            val saturation = lightState.saturation

            // Both values are required; a color state missing either one leaves both pickers
            // untouched.
            if (hue != null && saturation != null) {
                colorSpectrumPicker?.setSelectedColor(hue.toInt(), saturation.toInt())
                whiteLightPicker?.apply {
                    reset()
                    invalidate()
                }
            }
        } else if (LightControlUtils.hasColorTemperature(lightState)) {
            lightState.colorTemperature?.let { colorTemperature ->
                whiteLightPicker?.setSelectedRect(colorTemperature.toInt())
                whiteLightPicker?.invalidate()
                colorSpectrumPicker?.apply {
                    hideSelectedCursor()
                    invalidate()
                }
            }
        } else if (LightControlUtils.isResetState(deviceContext, lightState)) {
            colorSpectrumPicker?.apply {
                hideSelectedCursor()
                invalidate()
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Without a known power state the button shows off whatever powerOn says, while the loading
     * flag is applied in every case.
     */
    fun updatePowerButton(powerOn: Boolean, isLoading: Boolean, hasPowerState: Boolean) {
        if (!hasPowerState) {
            powerButton?.setPowerState(false)
        } else {
            powerButton?.setPowerState(powerOn)
        }

        powerButton?.setLoadingState(isLoading)
    }

    /**
     * Returns true only when controlView is itself one of the five control types. A ViewGroup is
     * searched but still returns false. The type checks come before the ViewGroup case, so a
     * control that is also a ViewGroup is bound and its children are not visited.
     */
    fun bindControl(controlView: View): Boolean {
        when (controlView) {
            is DevicePowerButtonView2 -> bindPowerButton(controlView)
            is BrightnessPicker -> bindBrightnessPicker(controlView)
            is WhiteLightCirclePickerView -> bindWhiteLightPicker(controlView)
            is ColorSpectrumPickerView -> bindColorSpectrumPicker(controlView)
            is SmartModeView -> bindSmartModeView(controlView)
            is ViewGroup -> {
                attachControls(controlView)
                return false
            }

            else -> return false
        }

        return true
    }

    // Binds every child that is a control or a group holding controls
    private fun attachControls(view: ViewGroup) {
        // Recursion through bindControl lets nested groups bind too, and every child is visited.
        for (k in 0 until view.childCount) {
            val child = view.getChildAt(k)
            bindControl(child)
        }
    }

    private fun bindBrightnessPicker(picker: BrightnessPicker) {
        brightnessPicker = picker
        picker.setBrightnessChangeListener(this)
    }

    private fun bindColorSpectrumPicker(picker: ColorSpectrumPickerView) {
        colorSpectrumPicker = picker
        picker.setSpectrumSelectionListener(this)
    }

    private fun bindPowerButton(button: DevicePowerButtonView2) {
        powerButton = button
        powerButton?.setOnClickListener(this)
    }

    private fun bindSmartModeView(view: SmartModeView) {
        smartModeView = view
        view.setSmartModeChangeListener(this)
    }

    private fun bindWhiteLightPicker(picker: WhiteLightCirclePickerView) {
        whiteLightPicker = picker
        whiteLightPicker?.setSelectionListener(this)

        // A picker that already has a palette keeps it; otherwise a palette is built from the
        // device's light type.
        val isPaletteSet = whiteLightPicker?.hasPalette() ?: false

        if (!isPaletteSet) {
            applyColorTemperatureConfig(deviceContext)
        }

        if (DeviceUtils.isVariableColorTempLight(deviceContext)) {
            whiteLightPicker?.setShowText(false)
        }
    }

    private fun updateButtonText(lightState: LightState) {
        var primaryText: String? = null
        var secondaryText: String? = null
        // Uses the same rule as updateFromState, where a relay value above zero means on.
        val isOn = Utils.get(lightState.relayState, 0) > 0

        // Text is set only when DeviceUtils.hasLorleTec holds; otherwise the button text is not
        // touched here.
        if (DeviceUtils.hasLorleTec(deviceContext)) {
            if (isOn) {
                // A missing brightness falls back to 1, which shows "1%", while 75 shows "75%" and
                // 0 leaves the primary text null.
                var brightness = lightState.brightness ?: 1

                if (brightness > 0) {
                    primaryText = "$brightness%"
                }

                when {
                    // Follows the same priority as updateFromState; a state that matches no case
                    // leaves the secondary text null.
                    lightState.isLightingEffectActive -> secondaryText = lightState.lightingEffectState?.name
                    LightControlUtils.isColorState(lightState) -> {
                        secondaryText = powerButton?.resources?.getString(StringIds.text_color)
                    }
                    LightControlUtils.hasColorTemperature(lightState) -> {
                        secondaryText = powerButton?.resources?.getString(StringIds.color_white)
                    }
                }
            }

            // Also runs when the light is off, and then passes null for both texts.
            powerButton?.setButtonTextView(primaryText, secondaryText)
        }
    }

    /**
     * The light type comes from the deviceContext parameter and decides which white palette the
     * picker gets.
     */
    private fun applyColorTemperatureConfig(deviceContext: DeviceContext) {
        whiteLightPicker?.hasPalette()

        val lightType = LightColorHelper.getLightType(deviceContext)
        val palette = WhiteLightPalettes.createPalette(lightType)
        whiteLightPicker?.applyPalette(palette)
    }

    /**
     * When no listener is set, the state is dropped.
     */
    private fun notifyListener(lightState: LightState, fromUser: Boolean) {
        listener?.onLightStateChanged(lightState, fromUser)
    }

    override fun onBrightnessChanged(brightness: Int, fromUser: Boolean) {
        AppLog.fatal(TAG, "onBrightnessChanged")
        // The listener gets a partial state that carries brightness only.
        val state = LightState()
        state.brightness = brightness
        notifyListener(state, fromUser)
    }

    override fun onClick(view: View?) {
        AppLog.fatal(TAG, "onClick")
        // Only clicks on the view with id button_power are forwarded, together with the button's
        // isPowerOn value at click time.
        if (view?.id == ViewIds.button_power) {
            listener?.onPowerToggled(powerButton?.isPowerOn ?: false)
        }
    }

    override fun onSelectionChanged(
        colorHSV: FloatArray,
        fromUser: Boolean,
        colorCursor: ColorCursor,
    ) {
        AppLog.fatal(TAG, "onSpectrumSelectedChanged")
        // Only hue and saturation are kept from the converted array, and colorCursor is not used.
        val hsv = ColorUtils.toHueSaturation(colorHSV)
        val hue = hsv[0]
        val saturation = hsv[1]
        val state = LightState()
        state.hue = hue
        state.saturation = saturation
        notifyListener(state, fromUser)
    }

    override fun onValueChanged(value: Int?, fromUser: Boolean) {
        AppLog.fatal(TAG, "onSelectionChanged")
        val state = LightState()
        // A null value is passed through to the listener as a null colorTemperature.
        state.colorTemperature = value
        notifyListener(state, fromUser)
    }

    override fun onSmartModeSelected() {
    }

    override fun onManualModeSelected(manualModePosition: Int) {
    }

    override fun onRoutineSelected(routineModePosition: Int) {
    }

    companion object {
        private val TAG = LightControlPanel::class.java.simpleName
    }

    /**
     * Receives the panel's outgoing changes: partial light states and power toggles.
     */
    interface Listener {
        fun onLightStateChanged(
            lightState: LightState,
            fromUser: Boolean,
        )

        fun onPowerToggled(isPowerOn: Boolean)
    }
}
