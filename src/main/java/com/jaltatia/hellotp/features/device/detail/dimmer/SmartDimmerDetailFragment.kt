/*
 * Shows the detail screen for a dimmer device on top of the shared light detail fragment, adding
 * timer, away and a combined smart-control-or-presets button. Which of the two that button shows
 * and opens depends only on the device model. Each resume asks the presenter for smart mode state
 * on devices in the KS220M family. showSmartMode, the DimmerLightView callback, caches that state
 * and updates a sensor indicator, and returning from the back stack re-evaluates the indicator
 * from the cache. createPresenter assembles a DimmerDordeRo from the app's dependency container
 * and AppConfig.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer

import app.core.AppController
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.AppConfig
import app.device.util.DeviceUtils
import app.prefs.SmartPlugPrefs
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.util3.SmartModeText
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor
import com.jaltatia.hellotp.domain.device.light.LightCommand
import com.jaltatia.hellotp.features.countdown.DeviceCountDownActivity
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectionActivity
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartControlActivity
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartControlAndSensorStateInteractorImpl
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartModeState
import com.jaltatia.hellotp.features.device.detail.light.common.AbstractLightCommonDetailFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity
import com.midetec.iot.devices.DeviceContext
import lanveria.DimmerDordeRo
import lanveria.DimmerLightView
import lanveria.SmartModeView2

class SmartDimmerDetailFragment : AbstractLightCommonDetailFragment<DimmerLightView, SmartModeView2>(),
    View.OnClickListener, DimmerLightView {
    /**
     * These fields are filled in onViewCreated and are null before it, so every use goes through
     * safe calls.
     */
    private var sensorStateIndicator: View? = null
    private var smartOrPresetIcon: ImageView? = null
    private var smartOrPresetText: TextView? = null
    private var smartOrPresetButton: View? = null
    /**
     * Holds the last non-null state passed to showSmartMode; a null delivery never clears it.
     */
    private var smartModeState: SmartModeState? = null

    // Only these dimmer models open smart control; the others open light presets
    private fun usesSmartControl(iotDevice: DeviceContext?): Boolean = iotDevice?.run {
        "KS220M" == model || "ES20M" == model
    } ?: false

    /**
     * Devices outside DeviceUtils.isKs220mFamily trigger no load here, so nothing from this path
     * updates their sensor indicator.
     */
    private fun requestSmartModeState() {
        if (DeviceUtils.isKs220mFamily(deviceContext)) {
            presenter.loadSmartMode(deviceContext)
        }
    }

    /**
     * The indicator is visible only when all of these hold: a state exists, its smart mode
     * isEnable() returns 1, the per-device flag keyed by the constant plus deviceId is false, and
     * the alert type is not 0. For example, an enabled mode with alert type 0 hides it.
     */
    private fun updateSensorIndicator(smartModeState: SmartModeState?) {
        if (smartModeState != null && smartModeState.smartMode?.isEnable() == 1
            && !SmartPlugPrefs.getInstance(context).getFlag("TAG_SMART_MODE_SENSOR_NEED_DETAIL_INDICATOR" + deviceContext.deviceId)
            && SmartModeText.getAlertTypeFromState(smartModeState) != 0
        ) {
            sensorStateIndicator?.visibility = View.VISIBLE
        } else {
            sensorStateIndicator?.visibility = View.GONE
        }
    }

    private fun initView() {

        // Uses the same model check as onClick, so the label and the screen it opens always agree.
        if (usesSmartControl(deviceContext)) {
            smartOrPresetIcon?.setImageResource(DrawableIds.ic_light_smart)
            smartOrPresetText?.text = getString(StringIds.smart_control)
            // The accessibility click label repeats the visible text for the chosen mode.
            smartOrPresetButton?.defaultDelegate()?.asButton()?.withClickActionLabel(getString(StringIds.smart_control))
        } else {
            smartOrPresetIcon?.setImageResource(DrawableIds.ic_light_presets)
            smartOrPresetText?.text = getString(StringIds.device_settings_light_presets)
            smartOrPresetButton?.defaultDelegate()?.asButton()?.withClickActionLabel(getString(StringIds.device_settings_light_presets))
        }

    }

    /**
     * Re-applies the cached state without a new load, so a changed preference flag is picked up
     * when this screen returns.
     */
    override fun onBackStackPopped() {
        super.onBackStackPopped()
        updateSensorIndicator(smartModeState)
    }

    override fun onClick(v: View?) {
        val viewID: Int? = v?.id
        // Ids not handled here fall through to the base fragment's onClick.
        when (viewID) {
            ViewIds.button_timer -> DeviceCountDownActivity.start(activity, deviceContext.deviceId)
            ViewIds.button_away -> AwayModeKasaStyleActivity.start(activity, deviceContext.deviceId)
            ViewIds.button_smart_or_preset -> {
                if (usesSmartControl(deviceContext)) {
                    SmartControlActivity.start(activity as Activity, deviceContext);
                } else {
                    PresetSelectionActivity.startPresetSelection(activity, deviceContext)
                }
            }
            else -> super.onClick(v)
        }
    }

    /**
     * Reloads smart mode on every resume, including after returning from the activities opened in
     * onClick.
     */
    override fun onResume() {
        super.onResume()
        requestSmartModeState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnTimer: View? = view.findViewById(ViewIds.button_timer)
        btnTimer?.setOnClickListener(this)
        btnTimer?.defaultDelegate()?.asButton()?.withClickActionLabel(getString(StringIds.device_detail_timer))
        val btnAway: View? = view.findViewById(ViewIds.button_away)
        btnAway?.setOnClickListener(this)
        btnAway?.defaultDelegate()?.asButton()?.withClickActionLabel(getString(StringIds.device_detail_away))
        // The result comes from a platform type and is used directly, so a layout without
        // button_smart_or_preset throws on the next line.
        val btnSmartOrPreset = view.findViewById<View>(ViewIds.button_smart_or_preset)
        btnSmartOrPreset.setOnClickListener(this)

        sensorStateIndicator = view.findViewById(ViewIds.sensor_state_indicator)
        smartOrPresetIcon = view.findViewById(ViewIds.iv_smart_or_preset)
        smartOrPresetText = view.findViewById(ViewIds.text_smart_or_preset)
        smartOrPresetButton = view.findViewById(ViewIds.button_smart_or_preset)
        // Runs after the lookups above so the icon, text and button exist when initView sets them.
        initView()
    }

    override val layoutResId: Int
        get() = LayoutRes2.fragment_smart_dimmer_detail

    companion object {
        /**
         * Only the device id travels in the arguments, under the key EXTRA_KEY_DEVICE_ID.
         */
        fun newInstance(deviceContext: DeviceContext): SmartDimmerDetailFragment {
            val args = Bundle()
            args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.deviceId)
            val fragment = SmartDimmerDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null state hides the indicator but keeps the old cache, so a later onBackStackPopped can
     * show it again from the earlier state.
     */
    override fun showSmartMode(smartModeState: SmartModeState?) {
        if (smartModeState != null) {
            this.smartModeState = smartModeState
        }
        updateSensorIndicator(smartModeState)
    }

    /**
     * Three collaborators are fetched from the dependency container by class and cast to that
     * type, and a cast to a non-null type throws if the container returns null. The smart control
     * interactor is built directly from AppConfig.
     */
    override fun createPresenter(): DimmerDordeRo {
        val getLightStateInteractor = AppController.getInstance().dependencyContainer.get(
            GetLightStateInteractor::class.java
        ) as GetLightStateInteractor
        val lightCommand = AppController.getInstance().dependencyContainer.get(
            LightCommand::class.java
        ) as LightCommand
        val deviceRequestInvoker = AppController.getInstance().dependencyContainer.get(
            DeviceRequestInvoker::class.java
        ) as DeviceRequestInvoker
        val smartControlInteractor = SmartControlAndSensorStateInteractorImpl(
            AppConfig.getOrCreateInstance(context)
        )
        return DimmerDordeRo(
            AppConfig.getOrCreateInstance(context),
            AppController.getInstance().appManager,
            getLightStateInteractor,
            lightCommand,
            deviceRequestInvoker,
            smartControlInteractor
        )

    }
}
