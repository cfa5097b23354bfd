/*
 * Lets the user switch a plug's power protection on or off and choose its power threshold with a
 * seek bar, sending each user change to the view model. The bar works in steps of ten: progress 0
 * means 1 and any other progress p means p*10, and its maximum comes from the device's reported
 * max power. Observers fill the switch, bar and label from the view model's live data. Saving
 * shows a loading dialog that the result observer dismisses, with a tip shown on failure.
 */
package com.jaltatia.iot.view.iotplug.settings

import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityPowerProtectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.iotplug.PowerProtectionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.MaxPowerResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PowerProtectionConfig
import event.Event

class PowerProtectionActivity : IoTMVVMBaseActivity<ActivityPowerProtectionBinding>() {

    private val powerUnit by lazy { loadPowerUnit() }

    private val defaultMaxPower = 2000

    private val viewModel by lazy { createViewModel() }

    /**
     * Stays 2000 until a max power result arrives; saveConfig checks it for zero.
     */
    private var maxPower = defaultMaxPower

    override fun getLayoutId(): Int {
        return R.layout.activity_power_protection
    }

    override fun initView() {
        setToolbarTitle(R.string.power_protection)
        // Only user toggles save, so setting isChecked from the config observer does not send the
        // config back.
        mBinding.switchPowerProtection.setOnSwitchCheckedChangeListener { _, isChecked, isFromUser ->
            if (isFromUser) {
                saveConfig()
                setSeekBarVisibility(isChecked)
            }
        }
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows the drag live, but the config is saved only once the touch
                // ends.
                mBinding.tvPowerProtectionValue.text =
                    formatPowerText(progressToPower(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                saveConfig()
            }
        })
        mBinding.tvMin.text = String.format("%d%s", 1, powerUnit)
    }

    private fun progressToPower(progress: Int): Int {
        // Example: progress 0 gives 1 and progress 5 gives 50.
        return if (progress == 0) 1 else progress * 10
    }

    private fun powerToProgress(power: Int?): Int {
        // Inverse of progressToPower: 1 or null gives 0, and 1234 gives 123 because integer
        // division drops the remainder.
        return if (power == 1 || power == null) 0 else power / 10
    }

    private fun formatPowerText(power: Int?): String {
        return getString(R.string.threshold) + " " + String.format("%d%s", power ?: 0, powerUnit)
    }

    override fun subscribeToViewModel() {
        viewModel.maxPowerLiveData.observe(this, { maxPowerResult ->
            if (maxPowerResult != null) {
                // Rounds down to a multiple of ten, e.g. 2345 becomes 2340 with a bar max of 234,
                // so the bar's top maps back to exactly maxPower.
                maxPower = maxPowerResult.maxPower / 10 * 10
                mBinding.tvMax.text = String.format("%d%s", maxPower, powerUnit)
                mBinding.seekBar.max = maxPower / 10
            }
        })
        viewModel.powerProtectionConfigLiveData.observe(this, { powerProtectionConfig ->
            if (powerProtectionConfig != null) {
                if (powerProtectionConfig.protectionPower != null && powerProtectionConfig.protectionPower == 0) {
                    // 取值为0时，显示的默认值为最大值的90%
                    if (viewModel.maxPowerLiveData.value != null) {
                        // Uses the raw reported value, not the rounded maxPower field: 2345 * 0.9
                        // = 2110.5, which gives 2110 and progress 211.
                        val maxPowerWithoutUnit: Int = viewModel.maxPowerLiveData.value!!.maxPower
                        // 向下取整到10的倍数
                        val defaultPower = (maxPowerWithoutUnit * 0.9).toInt() / 10 * 10
                        mBinding.seekBar.progress = powerToProgress(defaultPower)
                        mBinding.tvPowerProtectionValue.text = formatPowerText(defaultPower)
                    } else {
                        // With no max power known yet, it falls back to 90% of 2000, which is 1800
                        // at progress 180.
                        mBinding.seekBar.progress = powerToProgress(defaultMaxPower / 10 * 9)
                        mBinding.tvPowerProtectionValue.text =
                            formatPowerText(defaultMaxPower / 10 * 9)
                    }
                } else {
                    // A null protectionPower puts the bar at 0 and shows a threshold of 0, since
                    // formatPowerText maps null to 0.
                    mBinding.seekBar.progress = powerToProgress(powerProtectionConfig.protectionPower)
                    mBinding.tvPowerProtectionValue.text = formatPowerText(powerProtectionConfig.protectionPower)
                }
                mBinding.switchPowerProtection.isChecked = powerProtectionConfig.enabled
                setSeekBarVisibility(powerProtectionConfig.enabled)
            }
        })
        viewModel.getResultLiveData().observe(this, { event: Event<Boolean>? ->
            if (event != null) {
                val result = event.content
                // The loading dialog is dismissed only when the event carries a non-null result.
                if (result != null) {
                    DialogUtils.dismissLoadingDialog()
                    if (!result) {
                        DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
                    }
                }
            }
        })
    }

    private fun loadPowerUnit(): String {
        return getString(R.string.power_unit_W)
    }

    private fun saveConfig() {
        val powerProtectionConfig = PowerProtectionConfig(mBinding.switchPowerProtection.isChecked, progressToPower(mBinding.seekBar.progress))
        // When protection is on and the rounded max power is zero (a reported value under 10), no
        // threshold is sent at all.
        if (powerProtectionConfig.enabled && maxPower == 0) {
            powerProtectionConfig.protectionPower = null
        }
        viewModel.saveConfig(powerProtectionConfig)
        DialogUtils.showLoading(this)
    }

    /**
     * The bar, its value label and the min/max row are shown or hidden together.
     */
    private fun setSeekBarVisibility(checked: Boolean) {
        mBinding.apply {
            seekBar.visibility = if (checked) View.VISIBLE else View.GONE
            tvPowerProtectionValue.visibility = if (checked) View.VISIBLE else View.GONE
            rlMinMax.visibility = if (checked) View.VISIBLE else View.GONE
        }
    }

    private fun createViewModel(): PowerProtectionViewModel {
        val viewModelFactory = IoTViewModelFactory(this, mDeviceIdMD5)
        return ViewModelProvider(this, viewModelFactory).get(PowerProtectionViewModel::class.java)
    }
}
