/*
 * Builds the settings screen for a smart bulb out of control rows: name and icon, device info, an
 * optional placement guide, default states and an optional fade on/off row. Nearly every row's
 * click builds a child fragment and hands it, with its tag, to callback.onAliasResult; only the
 * placement guide starts an activity instead. initViews creates and binds the rows, and
 * onBackStackPopped rebinds the name/icon row and the default states so edits made in child
 * screens show on return. onFragmentReady adds accessibility descriptions to the remote control
 * panel and the delete button. The lateinit view fields are set in initViews, so they must be
 * assigned before onBackStackPopped can run.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.lighting2.LightControlUtils
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.jaltatia.hellotp.features.device.DeviceImageResolver
import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment
import com.jaltatia.hellotp.features.device.setdevicename.setting.DeviceSetNameFragment
import com.jaltatia.hellotp.features.devicesettings.base.NoMvpAbstractDeviceSettingFragment
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfosetting.DeviceInfoSettingFragment
import com.jaltatia.hellotp.features.devicesettings.smartbulb.defaultstates.SmartBulbSelectDefaultStateFragment
import com.jaltatia.hellotp.features.devicesettings.smartbulb.fadenonoff.SmartBulbFadeOnOffFragment
import com.jaltatia.hellotp.features.devicesettings.smartbulb.repower.SmartBulbRePowerFragment
import com.jaltatia.hellotp.features.onboarding.prirovik.PriroVikActivity
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.jaltatia.smarthome.model.PortraitManager
import com.midetec.iot.devices.DeviceContext

class SmartBulbDeviceSettingFragment : NoMvpAbstractDeviceSettingFragment() {
    override fun getLayoutResId() = LayoutRes2.fragment_smart_bulb_setting

    /**
     * Always assigned in initViews. The matching row delegate below stays null when the model is
     * not in placementGuideModels, and the holder is hidden instead.
     */
    private lateinit var placementGuideViewHolder: LinearLayout
    private var placementGuideRowDelegate: ControlRow? = null
    /**
     * Created once by initNameAndIconRow and rebound by every setupNameAndIcon call, including the
     * one made after a back-stack pop.
     */
    private lateinit var nameIconControlRowViewDelegate: ControlRow
    private lateinit var smartBulbDefaultStatesComponentView: SmartBulbDefaultStatesComponentView

    /**
     * Stays null when LightControlUtils.supportsFadeOnOff reports no support; fadeOnOffViewHolder
     * is then hidden.
     */
    private var fadeOnOffRowDelegate: ControlRow? = null
    private lateinit var fadeOnOffViewHolder: LinearLayout

    /**
     * From-app and from-power open the same picker fragment with the same device id and differ
     * only in the boolean: false for the app case and true for the power case. Re-power opens its
     * own fragment built from the whole deviceContext.
     */
    private val defaultStatesListener = object : SmartBulbDefaultStatesComponentView.Listener {
        override fun onFromAppClick() {
            callback.onAliasResult(
                SmartBulbSelectDefaultStateFragment.newInstance(
                    deviceContext.deviceId, false
                ), SmartBulbSelectDefaultStateFragment.tag()
            )
        }

        override fun onFromPowerClick() {
            callback.onAliasResult(
                SmartBulbSelectDefaultStateFragment.newInstance(
                    deviceContext.deviceId, true
                ), SmartBulbSelectDefaultStateFragment.tag()
            )
        }

        override fun onRePowerClick() {
            callback.onAliasResult(
                SmartBulbRePowerFragment.newInstance(deviceContext), SmartBulbRePowerFragment.TAG
            )
        }
    }

    /**
     * Handed to DeviceSetNameFragment, so a tap on the icon in that screen comes back here and
     * opens the icon customizer for the context it reports.
     */
    private val nameChangeListener: DeviceSetNameFragment.OnDeviceIconClickListener =
        object : DeviceSetNameFragment.OnDeviceIconClickListener {
            override fun onIconClicked(context: DeviceContext) {
                openCustomizeIcon(context)
            }
        }

    /**
     * Attached to CustomizeIconFragment. When setup completes it triggers the host activity's back
     * handling, and it does nothing if the fragment has no activity.
     */
    private val backListener: SetupCompleteListener = object : SetupCompleteListener {
        override fun onSetupComplete(context: DeviceContext) {
            activity?.onBackPressed()
        }
    }

    override fun onFragmentReady() {
        super.onFragmentReady()

        // Both lookups use safe calls, so a layout without either view simply skips that
        // description.
        view?.findViewById<View>(ViewIds.cl_remote_control_panel_container)?.let {
            it.defaultDelegate().description { getRemoteControlLabel() }
        }
        view?.findViewById<View>(ViewIds.button_delete_device)?.let {
            // Reporting Button's class name makes the delete view announce itself as a button,
            // whatever its real view type.
            it.defaultDelegate().description { getRemoveDeviceLabel() }
                .withClassName(Button::class.java.name)
        }
    }

    /**
     * A child screen may have changed the alias, the icon or a default state, so both parts are
     * rebound when it is popped.
     */
    override fun onBackStackPopped() {
        super.onBackStackPopped()
        setupNameAndIcon()
        updateDefaultStates()
    }

    override fun initViews(
        view: View, savedInstanceState: Bundle?
    ) {
        super.initViews(view, savedInstanceState)

        // Must run before setupNameAndIcon, which binds into the row created here.
        initNameAndIconRow(view)
        setupNameAndIcon()

        ControlRow(view.findViewById(ViewIds.view_device_info)).bind(
            ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_device_info))
                .setClickListener { v -> openDeviceInfo(v) }.build()
        )



        // Only an exact, case-sensitive match against placementGuideModels shows the row. A null
        // or unlisted model hides the whole holder.
        val showPlacementGuide = isPlacementGuideModel(deviceContext.model)
        placementGuideViewHolder = view.findViewById(ViewIds.view_holder_placement_guide)

        if (showPlacementGuide) {
            placementGuideRowDelegate = ControlRow(view.findViewById(ViewIds.view_plaecment_guide))
                .apply {
                    bind(
                        ControlRowModel.Builder().setName(getString(StringIds.kl430_setting_placement_guide))
                            .setClickListener { v -> openPlacementGuide(v) }.build()
                    )
                }
        } else {
            placementGuideViewHolder.visibility = View.GONE
        }

        // The listener is attached before updateDefaultStates binds the component, so its clicks
        // route to defaultStatesListener from the first bind.
        smartBulbDefaultStatesComponentView =
            view.findViewById<SmartBulbDefaultStatesComponentView>(ViewIds.default_states_component)
                .apply { listener = defaultStatesListener }

        updateDefaultStates()

        initFadeOnOffRow(view)
    }

    private fun initFadeOnOffRow(rootView: View) {
        // This decides whether the fade row is bound or its whole holder is hidden.
        val supports = LightControlUtils.supportsFadeOnOff(deviceContext)

        fadeOnOffViewHolder =
            rootView.findViewById<LinearLayout>(ViewIds.view_holder_fade_on_off)


        if (supports) {
            fadeOnOffRowDelegate =
                ControlRow(rootView.findViewById<View>(ViewIds.view_row_fade_on_off)).apply {
                    bind(
                        ControlRowModel.Builder().setName(getString(StringIds.fade_on_off))
                            .setClickListener {
                                openFadeOnOff(it)
                            }.build()
                    )
                }
        } else {
            fadeOnOffViewHolder.visibility = View.GONE
        }
    }

    private fun openFadeOnOff(view: View) {
        callback.onAliasResult(
            SmartBulbFadeOnOffFragment.newInstance(deviceContext), SmartBulbFadeOnOffFragment.TAG
        )
    }

    private fun updateDefaultStates() {
        smartBulbDefaultStatesComponentView.bind(deviceContext)
    }

    /**
     * A null model name returns false without checking the list.
     */
    private fun isPlacementGuideModel(modelName: String?): Boolean {
        return modelName != null && placementGuideModels.contains(modelName)
    }

    private fun openDeviceInfo(view: View) {
        callback.onAliasResult(
            DeviceInfoSettingFragment.newInstance(deviceContext), DeviceInfoSettingFragment.TAG
        )
    }

    private fun openPlacementGuide(view: View) {
        // Unlike the other rows, this one starts an activity and does not go through callback.
        PriroVikActivity.start(activity, deviceContext.deviceId, false)
    }

    private fun initNameAndIconRow(rootView: View) {
        nameIconControlRowViewDelegate = ControlRow(rootView.findViewById(ViewIds.view_device_name_and_icon))
    }

    /**
     * The icon is resolved again from deviceContext on every call, so a changed icon or alias
     * appears after returning from a child screen.
     */
    private fun setupNameAndIcon() {
        val name = deviceContext.deviceAlias
        val nameAndIconDrawable =
            DeviceImageResolver(PortraitManager.create(context), resources, context).getIcon(deviceContext)

        nameIconControlRowViewDelegate.bind(
            ControlRowModel.Builder().setName(name).setClickListener { v -> openSetName(v) }.build()
        )
        nameIconControlRowViewDelegate.setStartActivated(true)
        nameIconControlRowViewDelegate.setStartImageDrawable(nameAndIconDrawable)
    }

    private fun openSetName(view: View) {
        val deviceSetNameFragment =
            DeviceSetNameFragment.newInstance(deviceContext, nameChangeListener)
        callback.onAliasResult(deviceSetNameFragment, DeviceSetNameFragment.TAG)
    }

    private fun getRemoteControlLabel() =
        joinWithOptionalSpace(getString(StringIds.device_settings_remote_control))

    private fun getRemoveDeviceLabel() = getString(StringIds.button_remove_device)


    /**
     * The listener is set before the fragment is handed to callback, so it is in place before that
     * screen can report completion.
     */
    private fun openCustomizeIcon(context: DeviceContext) {
        val customizeIconFragment = CustomizeIconFragment.newInstance(context).apply {
            setListener(backListener)
        }
        callback.onAliasResult(customizeIconFragment, CustomizeIconFragment.TAG)
    }

    companion object Factory {
        private val placementGuideModels = listOf("KL430", "KL400L5", "KL400L10", "KL420L5")

        private val smartBulbModels = listOf("KL430", "KL400L5", "KL400L10", "KL420L5")

        /**
         * The given bundle becomes the fragment's arguments as is.
         */
        fun newInstance(bundle: Bundle) = SmartBulbDeviceSettingFragment().apply {
            arguments = bundle
        }
    }
}
