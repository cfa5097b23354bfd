/*
 * Lets the user pick the light level that triggers automatic light control. The choices are three
 * preset levels (1, 4 and 7) on radioThree, radioFour and radioTwo, or a custom level on radioOne,
 * set with a seek bar from 0 to 200 Lux. Polling runs from resume to pause, and each config update
 * it brings fills the controls. On back press the choice is turned into a config and applied
 * through the view model. The setConfigResult observer then closes the screen on success, or after
 * a failure tip.
 */
package com.jaltatia.iot.devices.powerstrip.view.autocontrol

import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider

import com.jaltatia.iot.databinding.ActivityAutoLightControlCustomBrightnessBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.powerstrip.viewmodel.autocontrol.BulbAutoControlViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.enumerate.EnumAutoLightControlType

class AutoLightControlCustomBrightnessActivity: IoTMVVMBaseActivity<ActivityAutoLightControlCustomBrightnessBinding>(), View.OnClickListener {

    companion object {
        private const val minBrightness = 0
        private const val maxBrightness = 200
        /**
         * Labels seek bar values, e.g. 150 becomes "150Lux".
         */
        private fun formatLux(lux: Int) = "${lux}Lux"

        /**
         * Shows the seek bar only while radioOne, the custom choice, is checked. The listener also
         * fires on uncheck, so choosing a preset hides the bar.
         */
        private fun updateSeekbarVisibility(binding: ActivityAutoLightControlCustomBrightnessBinding, buttonView: CompoundButton, isChecked: Boolean) {
            binding.seekbarLuminance.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private val valueTextTransformer: (Int) -> String = { value ->
        formatLux(value)
    }

    /**
     * Holds the radio id and seek bar value that the last config update put on screen.
     * shownBrightness stays null until the first update, so that first update is always shown.
     */
    private var shownCheckedId = View.NO_ID
    private var shownBrightness: Int? = null


    /**
     * Built lazily on first access, keyed to mDeviceIdMD5 through the factory.
     */
    val viewModel: BulbAutoControlViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[BulbAutoControlViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.activity_auto_light_control_custom_brightness

    override fun initView() {
        setToolbarTitle(R.string.trigger_levels)
        val binding = mBinding
        binding.clickListener = this
        binding.lifecycleOwner = this
        binding.radioOne.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSeekbarVisibility(binding, buttonView, isChecked)
        }
        binding.seekbarLuminance.setMinAndMaxValue(minBrightness, maxBrightness)
        binding.seekbarLuminance.setValueTextTransformer(valueTextTransformer)
        // The numbers passed here (1, 4, 7) must match the preset levels that onBackPressed saves
        // and the config observer checks, or the labels and saved values drift apart.
        binding.radioThree.text = getString(R.string.trigger_levels_with_lux, getString(R.string.mode_sound_sensitive_low), 1)
        binding.radioFour.text = getString(R.string.trigger_levels_with_lux, getString(R.string.common_medium), 4)
        binding.radioTwo.text = getString(R.string.trigger_levels_with_lux, getString(R.string.mode_sound_sensitive_high), 7)
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    override fun onBackPressed() {
        // Back is the point where this screen saves. Without a loaded config there is nothing to
        // compare or change, so the screen just closes.
        val orignalConfig = viewModel.autoLightLiveData.value ?: return finish()
        val checkedId = mBinding.radioGroup.checkedRadioButtonId
        val configType: String
        val brightness: Int
        when (checkedId) {
            mBinding.radioThree.id -> {
                configType = EnumAutoLightControlType.PRESET.getValue()
                brightness = 1
            }
            mBinding.radioFour.id -> {
                configType = EnumAutoLightControlType.PRESET.getValue()
                brightness = 4
            }
            mBinding.radioTwo.id -> {
                configType = EnumAutoLightControlType.PRESET.getValue()
                brightness = 7
            }
            else -> {
                // Any other case, radioOne or no button checked at all, saves the seek bar value
                // as a custom level.
                configType = EnumAutoLightControlType.CUSTOM.getValue()
                brightness = mBinding.seekbarLuminance.value
            }
        }
        // Only save when the selection differs from the current config
        if (configType != orignalConfig.type || !(
                    (configType == EnumAutoLightControlType.CUSTOM.getValue() && brightness == orignalConfig.customBrightness)
                    || (configType == EnumAutoLightControlType.PRESET.getValue() && orignalConfig.presetBrightness != null && brightness == orignalConfig.presetBrightness)
                )) {
            // Saves only on a change. For example, a PRESET config with presetBrightness 4 and
            // radioFour checked finishes without saving, while radioThree gives 1 ≠ 4 and saves. A
            // PRESET config with a null presetBrightness always counts as changed. The fields are
            // written onto the LiveData's current value object itself before it goes to
            // applyConfig.
            orignalConfig.type = configType
            if (configType == EnumAutoLightControlType.PRESET.getValue()) {
                orignalConfig.presetBrightness = brightness
            } else {
                orignalConfig.customBrightness = brightness
            }
            viewModel.applyConfig(orignalConfig)
            // The screen stays open under the loading dialog until setConfigResult arrives.
            DialogUtils.showLoading(this)
        } else {
            finish()
        }
    }

    /**
     * Receives the clicks wired through binding.clickListener in initView. Only iv_question is
     * handled, and it opens the help sheet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_question -> {
                AutoLightControlHelpDialog().showSingle(supportFragmentManager)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Polling runs only while the screen is in the foreground.
        viewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startPolling()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Each config update resets the radio buttons and seek bar, unless the user has changed
        // them since the last update was shown.
        viewModel.autoLightLiveData.observe(this) { config ->
            if (config == null)  return@observe
            // Skips the update once the user has moved the radio selection or the seek bar away
            // from what was last shown, so polling does not overwrite an edit in progress.
            if (shownBrightness != null && (mBinding.radioGroup.checkedRadioButtonId != shownCheckedId
                        || mBinding.seekbarLuminance.value != shownBrightness)) return@observe
            if (config.type == EnumAutoLightControlType.PRESET.getValue()) {
                // A preset level other than 1, 4 or 7 has no button of its own and falls back to
                // the custom choice.
                when (config.presetBrightness) {
                    1 -> mBinding.radioThree.isChecked = true
                    4 -> mBinding.radioFour.isChecked = true
                    7 -> mBinding.radioTwo.isChecked = true
                    else -> mBinding.radioOne.isChecked = true
                }
            } else {
                mBinding.radioOne.isChecked = true
            }
            // The seek bar always takes customBrightness, even for a preset, so switching to
            // custom shows the stored custom value.
            mBinding.seekbarLuminance.value = config.customBrightness
            // Recorded after the controls are set, for the comparison above.
            shownCheckedId = mBinding.radioGroup.checkedRadioButtonId
            shownBrightness = mBinding.seekbarLuminance.value
        }
        viewModel.lightLiveData.observe(this) { bean ->
            bean ?: return@observe
            // Shows the latest light reading in the title.
            mBinding.titleText.text = "${bean.brightness} lux"
        }
        viewModel.setConfigResult.observe(this) {
            it ?: return@observe
            onOperationResult(it.getContent())
        }
    }

    /**
     * Null is ignored. True closes the screen; false shows a failure tip whose listener then
     * closes it.
     */
    private fun onOperationResult(result: Boolean?) {
        result ?: return
        if (result) {
            finish()
        } else {
            DialogUtils.showTipResWithListener(this, R.string.common_operation_failed) {
                finish()
            }
        }
    }
}
