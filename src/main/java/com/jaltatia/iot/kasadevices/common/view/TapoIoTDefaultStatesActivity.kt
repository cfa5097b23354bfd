/*
 * Lets the user edit a device's power-on default state and its re-power behaviour, and saves the
 * choice when the screen is left. `subscribeToViewModel` observes the view model. The first
 * non-null `DefaultStatesBean` fills the radio groups through `applyDefaultStates`, and brightness
 * presets go to the brightness view. Pressing back or the home button calls
 * `buildDefaultStatesBean`, which turns the checked radios into a new bean for `saveDefaultStates`
 * before `finish`. Both directions depend on `getShowDefaultStates()`. When it is true, the
 * default-state group and the re-power group are read separately. When it is false, the re-power
 * group alone encodes the default state.
 */
package com.jaltatia.iot.kasadevices.common.view

import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityIotDefaultStatesKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devicefeature.defaultstates.IoTDefaultStatesViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesStateBean
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean
import app.iot.query.IoTDeviceQuery

class TapoIoTDefaultStatesActivity : IoTMVVMBaseActivity<ActivityIotDefaultStatesKasaStyleBinding>() {

    /**
     * Set once the first non-null bean has been applied and never reset, so every later emission
     * from the live data is ignored.
     */
    private var defaultStatesLoaded: Boolean = false
    private val lastStateRadioId = R.id.rb_state_last
    private val customStateRadioId = R.id.rb_state_custom

    private val rePowerAlwaysOnRadioId = R.id.rb_re_power_state_always_on
    private val rePowerAlwaysOffRadioId = R.id.rb_re_power_state_always_off
    private val rePowerLastStateRadioId = R.id.rb_re_power_state_last_state
    private val rePowerToggleStateRadioId = R.id.rb_re_power_state_toggle_state

    /**
     * The bean that was applied. `buildDefaultStatesBean` copies its re-power capability and
     * checks its `isSupportRepowerType`. While it is null, the capability is null and no re-power
     * type is saved.
     */
    private var defaultStates: DefaultStatesBean? = null
    /**
     * Lazy, so the factory reads `mDeviceIdMD5` only on first access rather than at construction.
     */
    private val viewModel by lazy {
        createViewModel(this)
    }

    companion object {
        /**
         * Companion helpers take the activity as a parameter and reach its private members through
         * it.
         */
        private fun createViewModel(activity: TapoIoTDefaultStatesActivity): IoTDefaultStatesViewModel {
            return ViewModelProvider(
                activity,
                IoTViewModelFactory(activity, activity.mDeviceIdMD5)
            ).get(IoTDefaultStatesViewModel::class.java)
        }

        private fun updateBrightnessVisibility(
            activity: TapoIoTDefaultStatesActivity,
            radioGroup: RadioGroup,
            checkedId: Int
        ) {
            // `GONE` hides the brightness control and removes its space, so it shows only while
            // "custom" is checked.
            activity.mBinding.brightnessView.visibility =
                if (checkedId == activity.customStateRadioId) View.VISIBLE else View.GONE
        }

        private fun onPresetsChanged(activity: TapoIoTDefaultStatesActivity, presets: List<Int>) {
            // An empty preset list falls back to the view's default presets.
            if (presets.isNotEmpty()) {
                activity.mBinding.brightnessView.setPresets(presets)
            } else {
                activity.mBinding.brightnessView.setDefaultPresets()
            }
        }

        private fun onDefaultStatesChanged(activity: TapoIoTDefaultStatesActivity, defaultStates: DefaultStatesBean?) {
            activity.applyDefaultStates(defaultStates)
        }
    }

    private fun applyDefaultStates(defaultStates: DefaultStatesBean?) {
        // only the first received value is applied to the views
        if (defaultStates == null || defaultStatesLoaded) {
            return
        }
        defaultStatesLoaded = true
        this.defaultStates = defaultStates
        val type = defaultStates.type
        val brightness = defaultStates.state?.brightness
        if (viewModel.getShowDefaultStates().get()) {
            // In this mode the re-power section and its always-off and toggle options are each
            // shown only when the loaded bean reports the matching capability.
            val supportRepowerType = defaultStates.isSupportRepowerType
            val supportRepowerAlwaysOff = defaultStates.isSupportRepowerAlwaysOff
            val supportRepowerToggleState = defaultStates.isSupportRepowerToggleStates
            mBinding.rePowerBinding.root.visibility = if (supportRepowerType) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.rePowerBinding.rbRePowerStateAlwaysOff.visibility = if (supportRepowerAlwaysOff) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.rePowerBinding.rbRePowerStateToggleState.visibility = if (supportRepowerToggleState) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val isCustom = type == "custom"
            mBinding.defaultStatesBinding.rgDefaultStates.check(
                if (isCustom) {
                    customStateRadioId
                } else {
                    lastStateRadioId
                }
            )
            // A missing brightness shows as 100.
            mBinding.brightnessView.setBrightness(brightness ?: 100)
            // An unknown or null `rePowerType` passes -1, which clears the group's selection.
            // Saving then leaves `rePowerType` null.
            mBinding.rePowerBinding.rgRePowerState.check(
                when(defaultStates.rePowerType) {
                    "always_on" -> rePowerAlwaysOnRadioId
                    "always_off" -> rePowerAlwaysOffRadioId
                    "last_states" -> rePowerLastStateRadioId
                    "toggle_states" -> rePowerToggleStateRadioId
                    else -> -1
                }
            )
        } else {
            // without the default state options, the re-power options carry the default state
            val supportRepowerToggleStates = defaultStates.isSupportRepowerToggleStates
            // The re-power section and its always-off option are shown regardless of capability
            // flags here. Only the toggle option depends on support.
            mBinding.rePowerBinding.root.visibility = View.VISIBLE
            mBinding.rePowerBinding.rbRePowerStateAlwaysOff.visibility = View.VISIBLE
            mBinding.rePowerBinding.rbRePowerStateToggleState.visibility = if (supportRepowerToggleStates) { View.VISIBLE } else { View.GONE }

            val isCustom = type == "custom"
            // For example, type "custom" with `isOn` true checks always-on. With `isOn` false or
            // no state at all, it checks always-off.
            if (isCustom) {
                mBinding.rePowerBinding.rgRePowerState.check(
                    if (defaultStates.state?.isOn == true) {
                        rePowerAlwaysOnRadioId
                    } else {
                        rePowerAlwaysOffRadioId
                    }
                )
            } else if (type == "toggle_states") {
                mBinding.rePowerBinding.rgRePowerState.check(rePowerToggleStateRadioId)
            } else {
                // Any other type, including "last_states" or null, checks last-state.
                mBinding.rePowerBinding.rgRePowerState.check(rePowerLastStateRadioId)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_iot_default_states_kasa_style

    override fun initView() {
        setToolbarTitle(R.string.bulb_settings_default_state)
        with(mBinding) {
            val defaultStatesBinding = defaultStatesBinding
            titleText.text = viewModel.getTitle()
            defaultStatesBinding.rbStateLast.text = viewModel.getLastStateText()
            rePowerBinding.tvRePowerTitle.text = viewModel.getRePowerTitle()
            // The view model's show-default-states value is handed to the base activity's
            // `setState`.
            setState(viewModel.getShowDefaultStates())
            // Because the listener is registered here, before data arrives, the programmatic
            // `check` in `applyDefaultStates` also updates brightness visibility.
            defaultStatesBinding.rgDefaultStates.setOnCheckedChangeListener { radioGroup, checkedId ->
                updateBrightnessVisibility(this@TapoIoTDefaultStatesActivity, radioGroup,
                    checkedId
                )
            }

            // For devices that pass this query, the re-power options get generic last-on, on and
            // off labels.
            if (IoTDeviceQuery.isNullableIdSupported(mDeviceIdMD5)) {
                rePowerBinding.rbRePowerStateLastState.text = getString(R.string.last_on_state)
                rePowerBinding.rbRePowerStateAlwaysOn.text = getString(R.string.common_on)
                rePowerBinding.rbRePowerStateAlwaysOff.text = getString(R.string.common_off)
            }
        }
    }

    override fun onBackPressed() {
        // Leaving by back saves the current selection first, the same as the home button below.
        viewModel.saveDefaultStates(buildDefaultStatesBean())
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            viewModel.saveDefaultStates(buildDefaultStatesBean())
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Observed with the activity as lifecycle owner, so callbacks stop when it is destroyed.
        viewModel.getDefaultStatesLiveData().observe(this) { defaultStates ->
            onDefaultStatesChanged(this, defaultStates)
        }
        viewModel.getPresetsLiveData().observe(this) { presets ->
            onPresetsChanged(this, presets)
        }
    }

    /**
     * Builds a fresh bean from the checked radios rather than editing the loaded one. Only the
     * re-power capability is carried over from the loaded bean.
     */
    private fun buildDefaultStatesBean(): DefaultStatesBean {
        val bean = DefaultStatesBean()
        bean.setRePowerTypeCapability(defaultStates?.getRePowerTypeCapability())
        if (viewModel.getShowDefaultStates().get()) {
            val defaultStatesState = mBinding.defaultStatesBinding.rgDefaultStates.checkedRadioButtonId
            // If neither default-state radio is checked, `type` keeps the bean's own default.
            if (defaultStatesState == lastStateRadioId) {
                bean.type = "last_states"
            } else if (defaultStatesState == customStateRadioId) {
                bean.type = "custom"
                val stateBean = DefaultStatesStateBean()
                // Brightness is sent only for "custom". "last_states" carries no state object.
                stateBean.brightness = mBinding.brightnessView.getBrightness()
                bean.state = stateBean
            }
            var repowerType: String? = null
            // The re-power choice is read only when the loaded bean supports it. Otherwise
            // `rePowerType` is saved as null even if a radio is checked.
            if (defaultStates?.isSupportRepowerType == true) {
                val repowerTypeState = mBinding.rePowerBinding.rgRePowerState.checkedRadioButtonId

                if (repowerTypeState == rePowerAlwaysOnRadioId) {
                    repowerType = "always_on"
                } else if (repowerTypeState == rePowerAlwaysOffRadioId) {
                    repowerType = "always_off"
                } else if (repowerTypeState == rePowerLastStateRadioId) {
                    repowerType = "last_states"
                } else if (repowerTypeState == rePowerToggleStateRadioId) {
                    repowerType = "toggle_states"
                }
            }

            bean.rePowerType = repowerType
            return bean
        } else {
            // Reverses the mapping in `applyDefaultStates`'s second branch. For example, always-on
            // gives "custom" with `isOn` true, and loading that bean back checks always-on again.
            // No brightness is sent in this mode.
            val stateCheckedId = mBinding.rePowerBinding.rgRePowerState.checkedRadioButtonId
            if (stateCheckedId == rePowerAlwaysOnRadioId) {
                bean.type = "custom"
                bean.state = DefaultStatesStateBean().apply {
                    this.isOn = true
                }
                return bean
            }

            if (stateCheckedId == rePowerAlwaysOffRadioId) {
                bean.type = "custom"
                bean.state = DefaultStatesStateBean().apply {
                    this.isOn = false
                }
                return bean
            }

            if (stateCheckedId == rePowerLastStateRadioId) {
                bean.type = "last_states"
                return bean
            }

            if (stateCheckedId == rePowerToggleStateRadioId) {
                bean.type = "toggle_states"
                return bean
            }

            // With nothing checked, the bean carries only the re-power capability.
            return bean
        }

    }
}
