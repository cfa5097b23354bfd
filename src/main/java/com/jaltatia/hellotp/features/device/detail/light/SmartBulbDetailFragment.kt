/*
 * Shows the detail screen for one smart bulb or light strip and sends clicks on its effects button
 * to LorleTecActivity. The device's "traits.devices.VeldeRixLorleTec" trait picks the layout, and
 * it and light-effect support decide which of the presets and effects buttons show. After the base
 * class builds the view, onViewCreated looks up four buttons, sets their visibility, wires the
 * effects click and adds accessibility labels. createPresenter builds the presenter from the
 * AppController instance and its dependency container.
 */
package com.jaltatia.hellotp.features.device.detail.light

import app.core.AppController
import android.app.Activity
import android.os.Bundle
import android.view.View
import app.config.AppConfig
import app.device.util.DeviceUtils
import app.lighting2.LightControlUtils
import resources.LayoutRes
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor
import com.jaltatia.hellotp.domain.device.light.LightCommand
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.features.device.detail.light.common.AbstractLightCommonDetailFragment
import com.jaltatia.hellotp.features.device.detail.light.common.LanveRiaPresenter
import com.jaltatia.hellotp.features.device.detail.light.common.LanveRiaView
import com.jaltatia.hellotp.features.lorletec.LorleTecActivity
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.iot.devices.DeviceContext

class SmartBulbDetailFragment : AbstractLightCommonDetailFragment<LanveRiaView, LanveRiaPresenter>() {
    private var lorleTecButton: View? = null
    private var presetsButton: View? = null
    private var scheduleButton: View? = null
    private var runtimeButton: View? = null

    companion object {
        /**
         * Only the device id goes into the arguments, as a string under "EXTRA_KEY_DEVICE_ID"; the
         * DeviceContext object itself is not put in the Bundle.
         */
        fun newInstance(deviceContext: DeviceContext): SmartBulbDetailFragment {
            val arguments: Bundle = Bundle()
            arguments.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId())
            val fragment: SmartBulbDetailFragment = SmartBulbDetailFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }

    /**
     * Each button's accessibility delegate gets a localized description and a button role. A
     * button missing from the layout, or a null delegate, is skipped by the safe calls.
     */
    private fun initAccessibilityLabels() {
        this.presetsButton?.let { presets ->
            presets.defaultDelegate()?.description { getString(StringIds.device_settings_light_presets) }?.asButton()
        }

        this.lorleTecButton?.let { effects ->
            effects.defaultDelegate()?.description { getString(StringIds.text_effects) }?.asButton()
        }

        this.scheduleButton?.let { schedule ->
            schedule.defaultDelegate()?.description { getString(StringIds.device_detail_schedule) }?.asButton()
        }

        this.runtimeButton?.let { usage ->
            usage.defaultDelegate()?.description { getString(StringIds.device_detail_usage) }?.asButton()
        }
    }

    // Light strips with lighting effects hide the presets button; other bulbs show effects only when supported.
    private fun updateButtonVisibility() {
        // The trait check runs first, so a device that has the trait and also supports light
        // effects still hides presets and shows effects.
        if (DeviceUtils.hasTrait(deviceContext, "traits.devices.VeldeRixLorleTec")) {
            presetsButton?.visibility = View.GONE
            lorleTecButton?.visibility = View.VISIBLE
        } else if (LightControlUtils.supportsLightEffect(deviceContext)) {
            presetsButton?.visibility = View.VISIBLE
            lorleTecButton?.visibility = View.VISIBLE
        } else {
            presetsButton?.visibility = View.VISIBLE
            lorleTecButton?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById returns null when the chosen layout lacks an id, which is why these fields
        // are nullable and used only through safe calls.
        this.lorleTecButton = view.findViewById(ViewIds.button_lighting_effects)
        this.presetsButton = view.findViewById(ViewIds.button_presets)
        this.scheduleButton = view.findViewById(ViewIds.button_schedule)
        this.runtimeButton = view.findViewById(ViewIds.button_runtime)
        // This has to run after the lookups above. Before them the fields are still null, so the
        // safe calls would change nothing.
        updateButtonVisibility()
        // Only the effects button is registered with this fragment here. onClick passes every
        // other view on to the base class.
        this.lorleTecButton?.setOnClickListener(this)
        initAccessibilityLabels()
    }

    /**
     * This uses the same trait test as updateButtonVisibility, so a strip layout always gets the
     * presets-hidden, effects-shown state.
     */
    override val layoutResId: Int
        get() = if (DeviceUtils.hasTrait(deviceContext, "traits.devices.VeldeRixLorleTec")) {
            LayoutRes.fragment_smart_light_strip_detail
        } else {
            LayoutRes.fragment_smart_bulb_detail
        }

    override fun onClick(view: View?) {
        if (view?.getId() == ViewIds.button_lighting_effects) {
            LorleTecActivity.start(activity as Activity, deviceContext)
        } else {
            super.onClick(view)
        }
    }

    /**
     * The rate limiter is made for this fragment's deviceContext. The config uses the fragment's
     * context, and the other four values come from the AppController instance and its dependency
     * container.
     */
    override fun createPresenter(): SmartBulbDetailPresenter {
        return SmartBulbDetailPresenter(
            AppConfig.getOrCreateInstance(context),
            AppController.getInstance().appManager,
            DeviceRateLimiter.create(deviceContext),
            AppController.getInstance().dependencyContainer.get(GetLightStateInteractor::class.java),
            AppController.getInstance().dependencyContainer.get(LightCommand::class.java),
            AppController.getInstance().dependencyContainer.get(DeviceRequestInvoker::class.java)
        )
    }
}
