/*
 * Lets the user view and change a device's default power-on state and its re-power behaviour, then
 * turns the controls back into a DefaultStatesBean. onViewCreated reads the arguments, resolves
 * the device id and builds the view model before handing off to the base class. The default-states
 * LiveData fills the controls once, and the presets LiveData feeds the brightness view. The view
 * model's enabled state picks between two mappings: with it set, a default-states group and a
 * re-power group are used separately. Without it, only the re-power group is used and is encoded
 * into the bean's type and state, both when loading and when saving.
 */
package com.jaltatia.iot.kasadevices.common.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.iot.query.IoTDeviceQuery
import com.jaltatia.iot.devicefeature.defaultstates.IoTDefaultStatesViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesStateBean
import com.jaltatia.iot.databinding.FragmentDimmerDefaultStatesBinding

class TapoSwitchStripDefaultStatesFragment : IoTMVVMBaseFragment<FragmentDimmerDefaultStatesBinding>() {

    companion object {
        /**
         * Writes position and the id md5 into the arguments under the same keys that onViewCreated
         * reads back, so the two must stay in step.
         */
        fun create(
            position: Int,
            deviceIdMD5: String,
        ): TapoSwitchStripDefaultStatesFragment {
            val bundle = Bundle().apply {
                putInt("position", position)
                putString("device_id_md5", deviceIdMD5)
            }
            return TapoSwitchStripDefaultStatesFragment().apply { arguments = bundle }
        }
    }

    private var position: Int = 0
    private lateinit var mDimmerViewModel: IoTDefaultStatesViewModel
    private var deviceId: String = ""

    private val lastStateId = R.id.rb_state_last
    private val customStateId = R.id.rb_state_custom

    private val alwaysOnId = R.id.rb_re_power_state_always_on
    private val alwaysOffId = R.id.rb_re_power_state_always_off
    private val lastRePowerStateId = R.id.rb_re_power_state_last_state
    private val toggleStateId = R.id.rb_re_power_state_toggle_state

    /**
     * Holds the bean that was last applied to the controls; collectDefaultStates copies its
     * capability and support flag from here, so before any load those come out null or false.
     */
    private var defaultStates: DefaultStatesBean? = null
    /**
     * Makes sure only the first non-null bean fills the controls; later emissions are ignored so
     * they cannot overwrite choices the user has already made.
     */
    private var statesApplied = false

    override fun getLayoutId(): Int = R.layout.fragment_dimmer_default_states


    override fun initView() {
        super.initView()
        mBinding.titleText.text = mDimmerViewModel.getTitle()
        mBinding.defaultStatesSetting.rbStateLast.text = mDimmerViewModel.getLastStateText()
        mBinding.rePowerSetting.tvRePowerTitle.text = mDimmerViewModel.getRePowerTitle()
        mBinding.enabledState = mDimmerViewModel.getEnabledState()

        // This also fires when applyDefaultStates calls check, so the brightness view tracks the
        // loaded type as well as user taps.
        mBinding.defaultStatesSetting.rgDefaultStates
            .setOnCheckedChangeListener { _, checkedId ->
                mBinding.brightnessSettingView.visibility = if (checkedId == customStateId) View.VISIBLE else View.GONE
            }

        mBinding.rePowerSetting.rbRePowerStateAlwaysOff.text = getString(R.string.common_off)
        mBinding.rePowerSetting.rbRePowerStateAlwaysOn.text = getString(R.string.common_on)
        mBinding.rePowerSetting.rbRePowerStateLastState.text = getString(R.string.last_on_state)

    }

    override fun setupListeners() {
        super.setupListeners()

        // The observers take Any? and cast, so the LiveData must emit a DefaultStatesBean (or
        // null) and a list of ints respectively.
        mDimmerViewModel.getDefaultStatesLiveData()
            .observe(viewLifecycleOwner, FunctionObserver { value -> handleDefaultStates(value as DefaultStatesBean?) })

        mDimmerViewModel.getPresetsLiveData()
            .observe(viewLifecycleOwner, FunctionObserver { value -> applyPresets(value as MutableList<Int>) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing arguments bundle or key falls back to position 0 and an empty id md5.
        position = arguments?.getInt("position") ?: 0
        val deviceIdMD5 = arguments?.getString("device_id_md5") ?: ""
        deviceIdMD5.let {
            setDeviceIdMd5(it)
            // The view model factory is keyed by this derived id, not by the raw md5 argument.
            deviceId = IoTDeviceQuery.findDimmerCalibrationIdMd5(getDeviceIdMd5()).toString()
        }
        // Assigned before super.onViewCreated so that whatever the base class runs from there
        // finds the view model set.
        mDimmerViewModel = ViewModelProvider(
            this,
            IoTViewModelFactory(this, deviceId)
        )[IoTDefaultStatesViewModel::class.java]

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Equality follows the wrapped lambda, so two wrappers around the same function compare equal
     * and share a hash code.
     */
    private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is FunctionObserver && function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /**
     * Reads the current control state at call time; nothing is sent until a caller invokes this.
     */
    fun saveDefaultStates() {
        mDimmerViewModel.setDefaultStates(collectDefaultStates())
    }

    /**
     * Null beans and every bean after the first are dropped before any control is touched.
     */
    private fun applyDefaultStates(defaultStates: DefaultStatesBean?) {
        defaultStates ?: return
        if (statesApplied) return
        statesApplied = true
        this.defaultStates = defaultStates

        val type = defaultStates.type
        val brightness = defaultStates.state?.brightness
        if (mDimmerViewModel.getEnabledState().get()) {
            val supportRePower = defaultStates.isSupportRepowerType
            val supportRePowerOff = defaultStates.isSupportRepowerAlwaysOff
            val supportToggleStates = defaultStates.isSupportRepowerToggleStates

            with(mBinding.rePowerSetting) {
                root.visibility = if (supportRePower) View.VISIBLE else View.GONE
                rbRePowerStateAlwaysOff.visibility =
                    if (supportRePowerOff) View.VISIBLE else View.GONE
                rbRePowerStateToggleState.visibility =
                    if (supportToggleStates) View.VISIBLE else View.GONE
            }

            val isCustom = type == "custom"

            with(mBinding) {
                defaultStatesSetting.rgDefaultStates.check(if (isCustom) customStateId else lastStateId)
                // A missing state or brightness shows 100.
                brightnessSettingView.setBrightness(brightness ?: 100)
                brightnessSettingView.visibility = if (isCustom) View.VISIBLE else View.GONE
            }

            // An unrecognised rePowerType maps to -1, and RadioGroup.check(-1) clears the
            // selection instead of picking a button.
            val repowerCheckedId = when (defaultStates.rePowerType) {
                "always_on" -> alwaysOnId
                "always_off" -> alwaysOffId
                "last_states" -> lastRePowerStateId
                "toggle_states" -> toggleStateId
                else -> -1
            }
            mBinding.rePowerSetting.rgRePowerState.check(repowerCheckedId)
        } else {
            // Without the default-states section, the re-power group alone reflects the state.
            val supportRePower = true
            val supportRePowerOff = true
            val supportToggleStates = defaultStates.isSupportRepowerToggleStates

            with(mBinding.rePowerSetting) {
                root.visibility = if (supportRePower) View.VISIBLE else View.GONE
                rbRePowerStateAlwaysOff.visibility =
                    if (supportRePowerOff) View.VISIBLE else View.GONE
                rbRePowerStateToggleState.visibility =
                    if (supportToggleStates) View.VISIBLE else View.GONE
            }
            // For example, type custom with state.isOn true checks always-on; custom with no state
            // checks always-off; any type other than custom or toggle_states checks last state.
            if (type == "custom") {
                val isEnabled = defaultStates.state?.isOn ?: false
                val repowerCheckedId = if (isEnabled) {
                    alwaysOnId
                } else {
                    alwaysOffId
                }
                mBinding.rePowerSetting.rgRePowerState.check(repowerCheckedId)
            } else if (type == "toggle_states") {
                mBinding.rePowerSetting.rgRePowerState.check(toggleStateId)
            } else {
                mBinding.rePowerSetting.rgRePowerState.check(lastRePowerStateId)
            }
        }
    }

    /**
     * An empty list falls back to the view's default presets instead of showing none.
     */
    private fun applyPresets(presets: MutableList<Int>) {

        if (presets.isNotEmpty()) {
            mBinding.brightnessSettingView.setPresets(presets)
        } else {
            mBinding.brightnessSettingView.setDefaultPresets()
        }
    }

    private fun handleDefaultStates(defaultStates: DefaultStatesBean?) {
        defaultStates?.let {
            applyDefaultStates(it)
        }
    }

    /**
     * Builds a fresh bean and does not modify the one stored in defaultStates.
     */
    private fun collectDefaultStates(): DefaultStatesBean {
        return DefaultStatesBean().apply {
            // Null when no bean has been applied yet.
            rePowerTypeCapability = defaultStates?.rePowerTypeCapability

            if (mDimmerViewModel.getEnabledState().get()) {
                // checkedRadioButtonId is -1 when nothing is checked, which matches neither branch
                // and leaves type and state at the bean's defaults.
                val checkedId = mBinding.defaultStatesSetting.rgDefaultStates.checkedRadioButtonId
                when (checkedId) {
                    lastStateId -> type = "last_states"
                    customStateId -> {
                        type = "custom"
                        state = DefaultStatesStateBean().apply {
                            brightness = mBinding.brightnessSettingView.getBrightness()
                        }
                    }
                }

                // rePowerType is only filled when the loaded bean said re-power is supported;
                // otherwise it is null even if a button is checked.
                val rePowerType = if (defaultStates?.isSupportRepowerType == true) {
                    when (mBinding.rePowerSetting.rgRePowerState.checkedRadioButtonId) {
                        alwaysOnId -> "always_on"
                        alwaysOffId -> "always_off"
                        lastRePowerStateId -> "last_states"
                        toggleStateId -> "toggle_states"
                        else -> null
                    }
                } else null

                this.rePowerType = rePowerType
            } else {
                // This reverses the loading branch: always-on gives type custom with isOn true,
                // always-off gives custom with isOn false, so a loaded custom bean with isOn true
                // saves back the same way.
                when (mBinding.rePowerSetting.rgRePowerState.checkedRadioButtonId) {
                    alwaysOnId -> {
                        type = "custom"
                        state = DefaultStatesStateBean().apply { isOn = true }
                    }

                    alwaysOffId -> {
                        type = "custom"
                        state = DefaultStatesStateBean().apply { isOn = false }
                    }

                    lastRePowerStateId -> {
                        type = "last_states"
                    }

                    toggleStateId -> {
                        type = "toggle_states"
                    }
                }
            }
        }
    }
}
