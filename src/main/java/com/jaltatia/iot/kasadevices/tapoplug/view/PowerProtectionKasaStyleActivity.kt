/*
 * Drives a power-protection settings screen: a switch turns protection on or off, and a slider
 * plus an edit dialog set the threshold in watts. Settings go out through saveProtection or the
 * dialog into the view model's saveConfig. They come back through three observed live-data
 * streams, which set the slider range, set the threshold and switch, and close the loading dialog
 * with a tip on failure. The slider works in 10 W steps, with progress 0 standing for 1 W. The
 * slider, label and range rows stay hidden while protection is off.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view

import android.view.View
import android.widget.Button
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityPowerProtectionKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.EditMaxPowerDialog
import com.jaltatia.iot.viewmodel.iotplug.PowerProtectionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PowerProtectionConfig

/**
 * The activity's own listener callbacks are not attached to the slider, which gets an anonymous
 * listener instead; the activity's onProgressChanged is only called directly by the accessibility
 * scroll actions.
 */
class PowerProtectionKasaStyleActivity : IoTMVVMBaseActivity<ActivityPowerProtectionKasaStyleBinding>(),
    SeekBar.OnSeekBarChangeListener {

    /**
     * Fallback device maximum in watts, used until the view model reports one and to size the
     * slider when the config arrives first.
     */
    private val mDefaultMaxPower = 2000
    val mViewModel: PowerProtectionViewModel by lazy {  ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(PowerProtectionViewModel::class.java) }

    /**
     * Device maximum rounded down to a multiple of 10 W; saveProtection checks it for 0.
     */
    private var mMaxPower = mDefaultMaxPower
    val mUnitText: String by lazy { getString(R.string.power_unit_W) }
    /**
     * Accessibility scroll step in progress units, where 1 unit is 10 W; the custom actions switch
     * it between 1 and 10.
     */
    private var mStepSize = 1

    override fun getLayoutId() = R.layout.activity_power_protection_kasa_style

    override fun initView() {
        setToolbarTitle(R.string.power_protection)
        // The controls stay hidden until the config observer shows them according to its enabled
        // flag.
        setSeekBarVisible(false)

        mBinding.apply {
            switchPowerProtection.setOnSwitchCheckedChangeListener { _, isChecked, fromUser ->
                if (fromUser) {
                    saveProtection(isChecked)
                    setSeekBarVisible(isChecked)
                }
            }

            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Runs for every change, including progress set from code, so the label
                    // follows the slider.
                    mBinding.tvPowerProtectionValue.text = formatWatts(progressToWatts(progress))
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // A drag is saved once when the touch ends, not on every intermediate value.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    saveProtection(switchPowerProtection.isChecked)
                }
            })

            tvMin.text = String.format("%d%s", 1, mUnitText)

            editBtn.setOnClickListener {
                // The label holds bare digits from formatWatts, so it parses straight to watts; if
                // parsing fails, the slider's value is used.
                val currentPower = mBinding.tvPowerProtectionValue.text.toString().toIntOrNull()
                    ?: progressToWatts(mBinding.seekBar.progress)
                EditMaxPowerDialog.newInstance(mDeviceIdMD5, currentPower)
                    .setListener { power ->
                        val config = PowerProtectionConfig(true, power)
                        mViewModel.saveConfig(config)
                        // 同步 seekBar 和 tvPowerProtectionValue
                        mBinding.seekBar.progress = wattsToProgress(power)
                        mBinding.tvPowerProtectionValue.text = formatWatts(power)
                    }
                    .showSingle(supportFragmentManager)
            }
        }

        setupAccessibility()
    }

    private fun setupAccessibility() {
        val binding = mBinding
        // The row reads as one checkable item carrying the switch's state; the delegate turns its
        // own click off and a click listener is set below.
        binding.rlPowerProtect.defaultDelegate()
            .disableClick()
            .description {
                getString(R.string.power_protection)
            }
            .checkedState {
                binding.switchPowerProtection.isChecked
            }

        binding.rlPowerProtect.setOnClickListener {
            // The row click does nothing unless TalkBack is on; it clicks the switch, then saves
            // and sets visibility from the switch's state after that click.
            if (isTalkBackEnabled(this)) {
                binding.switchPowerProtection.performClick()
                saveProtection(mBinding.switchPowerProtection.isChecked)
                setSeekBarVisible(mBinding.switchPowerProtection.isChecked)
            }
        }

        binding.tvMin.defaultDelegate()
            .description {
                getString(
                    R.string.desc_watt_minimum,
                    String.format("%d", 1)
                )
            }

        binding.tvMax.defaultDelegate()
            .description {
                getString(
                    R.string.desc_watt_maximum,
                    binding.tvMax.text.toString()
                )
            }

        // Announced as a button with the edit label and no custom actions.
        binding.editBtn.defaultDelegate()
            .description {
                getString(R.string.edit_threshold_value)
            }
            .withClassName(Button::class.java.name)
            .clearCustomActions()

        binding.llSeekbar.defaultDelegate()
            .description {
                buildSeekBarDescription()
            }
            .withScrollBackwardAction {
                // mStepSize is in progress units, so 1 moves 10 W and 10 moves 100 W; SeekBar
                // keeps the result within 0..max.
                binding.seekBar.progress -= mStepSize
                // Setting progress from code fires the anonymous listener with fromUser false,
                // which only updates the label, so the activity's callback is called with true to
                // save the new value.
                onProgressChanged(binding.seekBar, binding.seekBar.progress, true)
                binding.seekBar.announceForAccessibilityIfEnabled(buildSeekBarDescription())
            }
            .withScrollForwardAction {
                binding.seekBar.progress += mStepSize
                onProgressChanged(binding.seekBar, binding.seekBar.progress, true)
                binding.seekBar.announceForAccessibilityIfEnabled(buildSeekBarDescription())
            }
            .withCustomAction(getAdaViewId(1), getString(R.string.ada_custom_action_adjust_step_size_watts, 10)) {
                mStepSize = 1
                binding.seekBar.announceForAccessibilityIfEnabled(getString(R.string.ada_custom_action_current_step_size_watts, 10))
            }
            .withCustomAction(getAdaViewId(2), getString(R.string.ada_custom_action_adjust_step_size_watts, 100)) {
                mStepSize = 10
                binding.seekBar.announceForAccessibilityIfEnabled(getString(R.string.ada_custom_action_current_step_size_watts, 100))
            }
    }

    /**
     * Reads the current watts from the slider, uses the singular string only for exactly 1 W
     * (progress 0), and prefixes the threshold label.
     */
    private fun buildSeekBarDescription(): String {
        val watts = progressToWatts(mBinding.seekBar.progress)
        val wattDesc = if (watts == 1) {
            getString(R.string.desc_watt, String.format("%d", watts))
        } else {
            getString(R.string.desc_watts, String.format("%d", watts))
        }

        return joinStrings(
            getString(R.string.threshold),
            wattDesc
        )
    }

    /**
     * Reached only from the accessibility scroll actions, which pass fromUser true, so each step
     * sends a save.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            saveProtection(mBinding.switchPowerProtection.isChecked)
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    override fun subscribeToViewModel() {
        mViewModel.maxPowerLiveData.observe(this) {
            it?.let { result ->
                mMaxPower = result.maxPower / 10 * 10
                mBinding.tvMax.text = String.format("%d%s", mMaxPower, mUnitText)
                mBinding.seekBar.max = mMaxPower / 10
            }
        }

        mViewModel.powerProtectionConfigLiveData.observe(this) {
            it?.let { config ->
                if (config.protectionPower == null || config.protectionPower != 0) {
                    mBinding.seekBar.progress = wattsToProgress(config.protectionPower)
                    mBinding.tvPowerProtectionValue.text = formatWatts(config.protectionPower)
                } else {
                    // With no known maximum, uses 90% of the 2000 W fallback: max 200, progress
                    // 180, label 1800.
                    if (mViewModel.maxPowerLiveData.value == null) {
                        mBinding.seekBar.max = mDefaultMaxPower / 10
                        mBinding.seekBar.progress = wattsToProgress(mDefaultMaxPower / 10 * 9)
                        mBinding.tvPowerProtectionValue.text = formatWatts(mDefaultMaxPower / 10 * 9)
                    } else {
                        // Takes 90% of the reported maximum, rounded down to 10 W; e.g. 2345 * 0.9
                        // = 2110.5, which gives 2110 W and progress 211.
                        val default = ((mViewModel.maxPowerLiveData.value!!.maxPower * 0.9).toInt() / 10) * 10
                        mBinding.seekBar.progress = wattsToProgress(default)
                        mBinding.tvPowerProtectionValue.text = formatWatts(default)
                    }
                }
                // Runs after the slider is set; visibility follows the device's enabled flag.
                mBinding.switchPowerProtection.isChecked = config.enabled
                setSeekBarVisible(config.enabled)
            }

        }

        // Each result closes the loading dialog opened by saveProtection and shows a retry tip
        // when the save reported false.
        mViewModel.getResultLiveData().observe(this) { event ->
            event?.content?.let {
                DialogUtils.dismissLoadingDialog()
                if (!it) {
                    DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
                }
            }
        }
    }

    /**
     * seekBar 的进度以 10 W 为一档，进度 0 对应 1 W
     */
    private fun progressToWatts(progress: Int) = if (progress == 0) 1 else progress * 10
    /**
     * Inverse of progressToWatts: null and 1 W map to 0, and other values divide down, so 25 W
     * gives progress 2 (20 W).
     */
    private fun wattsToProgress(watts: Int?) = if (watts == null || watts == 1) 0 else watts / 10
    /**
     * Null prints as 0.
     */
    private fun formatWatts(watts: Int?) = watts?.let { String.format("%d", it) } ?: String.format("%d", 0)


    /**
     * Builds the config from the slider's current value, so the slider must be up to date before
     * this is called.
     */
    private fun saveProtection(isCheck: Boolean) {
        val config = PowerProtectionConfig(isCheck, progressToWatts(mBinding.seekBar.progress))
        // When the maximum came back as 0, an enabled config is sent without a power value.
        if (config.enabled && mMaxPower == 0) {
            config.protectionPower = null
        }
        mViewModel.saveConfig(config)
        // Stays up until the result observer dismisses it.
        DialogUtils.showLoading(this)
    }

    /**
     * Shows or hides the slider, its container, the range row and the value row together.
     */
    private fun setSeekBarVisible(visible: Boolean) {
        mBinding.seekBar.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.llSeekbar.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.rlMinMax.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.llValue.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
