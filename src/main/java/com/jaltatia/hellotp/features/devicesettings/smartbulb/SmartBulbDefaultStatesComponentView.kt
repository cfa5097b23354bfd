/*
 * Renders a smart light's default-state settings: its state when turned on from the app, when
 * turned on at the power switch, and, where supported, after power returns. onFinishInflate
 * creates the presenter and binds the three ControlRow delegates, whose clicks go to the optional
 * Listener. bind must run after inflation because it uses those lateinit delegates. bind fills the
 * description texts, shows values from the device state it is given, and then asks the presenter
 * to show the device for the current user. showDeviceInfo, the DeviceEventView callback, turns
 * LightDeviceState into the rows' value texts.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.RePowerState
import com.midetec.iot.devices.light.impl.LightDeviceState
import app.config.AppConfig
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import app.core.AppController
import app.device.view.DefaultStatePresenter
import app.device.view.DeviceActionView
import app.device.view.DeviceEventView
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.lighting2.LightColorHelper
import app.lighting2.LightControlUtils
import app.lighting2.isLightingEffectActive
import app.resources4.StringIds
import app.resources4.ViewIds

class SmartBulbDefaultStatesComponentView : AbstractMvpLinearLayout<DeviceEventView, DeviceActionView>, DeviceEventView {
    companion object {
        private val TAG: String = SmartBulbDefaultStatesComponentView::class.java.simpleName
    }

    /**
     * Resolved when the view is constructed; its executor is handed to the presenter.
     */
    val app = AppController.getInstance()
    private lateinit var onFromAppViewDelegate: ControlRow
    private lateinit var onFromPowerViewDelegate: ControlRow
    private lateinit var rePowerViewDelegate: ControlRow
    private lateinit var rePowerDivider: View
    /**
     * With no listener set, row clicks are ignored.
     */
    var listener: Listener? = null

    // <editor-fold desc="View">
    override fun onFinishInflate() {
        // In the layout editor nothing is bound, so the lateinit rows stay unset and a later bind
        // or showDeviceInfo call would throw.
        if (isInEditMode) {
            return
        }
        super.onFinishInflate()
        presenter = createPresenter()

        onFromAppViewDelegate = ControlRow(findViewById(ViewIds.view_on_from_app))
        onFromAppViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(context.getString(StringIds.bulb_default_states_picker_title_on_from_app))
                .setClickListener { listener?.onFromAppClick() }
                .build()
        )

        onFromPowerViewDelegate = ControlRow(findViewById(ViewIds.view_on_from_power))
        onFromPowerViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(context.getString(StringIds.bulb_default_states_picker_title_on_from_pwr))
                .setClickListener { listener?.onFromPowerClick() }
                .build()
        )

        rePowerViewDelegate = ControlRow(findViewById(ViewIds.view_re_power))
        rePowerViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(context.getString(StringIds.smart_light_default_states_re_power_title))
                .setClickListener { listener?.onRePowerClick() }
                .build()
        )

        rePowerDivider = findViewById(ViewIds.divider_re_power)

        setupAccessibility()
    }

    /**
     * Only the two turn-on rows are announced as buttons; the re-power row keeps its default
     * accessibility role.
     */
    private fun setupAccessibility() {
        onFromAppViewDelegate.rowView.defaultDelegate()
            .withClassName(Button::class.java.name)
        onFromPowerViewDelegate.rowView.defaultDelegate()
            .withClassName(Button::class.java.name)
    }

    private fun setupSubText(deviceContext: DeviceContext) {
        // The four listed strip models are called a light strip in both descriptions; any other
        // model, including null, is called a smart bulb.
        val deviceName = when (deviceContext.model) {
            "KL400L5" -> resources.getString(StringIds.light_strip)
            "KL420L5" -> resources.getString(StringIds.light_strip)
            "KL430" -> resources.getString(StringIds.light_strip)
            "KL400L10" -> resources.getString(StringIds.light_strip)
            else -> resources.getString(StringIds.smart_bulb)
        }
        val tvSubOnFromApp = findViewById<TextView>(ViewIds.tvOnFromAppDescription)
        tvSubOnFromApp.text = resources.getString(StringIds.smart_light_default_states_on_from_app_desc, deviceName)

        val tvSubOnFromPower = findViewById<TextView>(ViewIds.tvOnFromPowerDescription)
        tvSubOnFromPower.text = resources.getString(StringIds.smart_light_default_states_on_from_power_desc, deviceName)
    }

    /**
     * Turns a default light state into a row value. Circadian and last-state modes map to fixed
     * strings, while a custom preset is resolved by its index against preferredStates. A null
     * state, any other mode, a missing list or an unmatched index all give an empty string.
     */
    private fun describeLightState(lightState: LightState?, preferredStates: List<LightState>?): String {
        return when (lightState?.mode) {
            LightMode.CIRCADIAN -> context.getString(StringIds.bulb_circadian)
            LightMode.LAST_STATUS -> context.getString(StringIds.bulb_last_on_state)
            LightMode.CUSTOMIZE_PRESET -> {
                preferredStates?.let {
                    // lightState is non-null here because its mode matched a constant.
                    val index = lightState.index
                    val selectedState = findStateByIndex(it, index)
                    if (selectedState != null) {
                        // An active effect shows the effect name and brightness. Otherwise a
                        // missing hue, saturation or colour temperature is taken as 0 before the
                        // colour is named, and a missing brightness shows as 0%.
                        if (selectedState.isLightingEffectActive) {
                            "${selectedState.lightingEffectState.name} ${selectedState.brightness}%"
                        } else {
                            val lightColorString = LightColorHelper.getLightColorString(
                                context,
                                selectedState.hue ?: 0,
                                selectedState.saturation ?: 0,
                                selectedState.colorTemperature ?: 0
                            )
                            "$lightColorString ${selectedState.brightness ?: 0}%"
                        }
                    } else
                        ""
                } ?: ""
            }
            else -> ""
        }
    }

    /**
     * Null or any other re-power state shows an empty value.
     */
    private fun describeRePowerState(state: RePowerState?): String {
        return when (state) {
            RePowerState.LAST_STATES -> context.getString(StringIds.text_turn_on_off)
            RePowerState.ALWAYS_ON -> context.getString(StringIds.turn_on)
            else -> ""
        }
    }

    /**
     * Returns the first preset whose index is set and equal to the one requested. For example,
     * index 2 against presets indexed 0, 1 and 2 picks the third; a null list or no match gives
     * null.
     */
    private fun findStateByIndex(lightStateList: List<LightState>?, index: Int): LightState? {
        return lightStateList?.firstOrNull {
            it.index != null && it.index == index
        }
    }

    /**
     * The view is filled from the passed context before the presenter is asked, so values appear
     * without waiting for it.
     */
    fun bind(deviceContext: DeviceContext) {
        setupSubText(deviceContext)
        showDeviceInfo(deviceContext)
        val userContext = AppIotUtils.newUserContext(AppConfig.getInstance())
        // The presenter may be null and is then skipped, but a null user context throws here.
        presenter?.showDeviceForUser(deviceContext, userContext!!)
    }

    override fun showDeviceInfo(deviceContext: DeviceContext) {
        // The re-power row and its divider are shown or removed together; GONE frees their space.
        val isSupportedRepower = LightControlUtils.supportsRePower(deviceContext)
        rePowerViewDelegate.rowView.visibility = if (isSupportedRepower) VISIBLE else GONE
        rePowerDivider.visibility = if (isSupportedRepower) VISIBLE else GONE

        // With no LightDeviceState every value below is null, so the turn-on rows and the re-power
        // row all show empty text.
        val lightDeviceState = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState::class.java) as LightDeviceState?
        val preferredStates = lightDeviceState?.preferredState
        val onFromAppState = lightDeviceState?.defaultLightStateApp
        val onFromPowerState = lightDeviceState?.defaultLightStatePower
        val rePowerState = lightDeviceState?.defaultRePowerState

        onFromAppViewDelegate.setValueText(describeLightState(onFromAppState, preferredStates))
        onFromPowerViewDelegate.setValueText(describeLightState(onFromPowerState, preferredStates))
        rePowerViewDelegate.setValueText(describeRePowerState(rePowerState))
    }

    /**
     * Called once from onFinishInflate, with the app controller's executor.
     */
    override fun createPresenter(): DefaultStatePresenter {
        return DefaultStatePresenter(
            app.executor
        )
    }

    interface Listener {
        fun onFromAppClick()
        fun onFromPowerClick()
        fun onRePowerClick()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    // </editor-fold>
}
