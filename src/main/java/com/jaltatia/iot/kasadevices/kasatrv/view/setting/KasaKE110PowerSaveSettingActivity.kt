/*
 * Screen that switches a device's report mode between long battery life and high sensitivity. On
 * load it calls clearReportMode on the view model, whose report-mode LiveData then sets the
 * switch, with checked meaning long battery life. Switch changes and the card's accessibility
 * action both go to doOnSwitchChanged, which sends the mapped mode and awaits the Rx result. A
 * dialog shows while the request runs and a failure message appears on any exception. The view
 * model is built lazily, on first use, with the device's MD5 id.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.setting

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityKasaTrvSetPowerSaveBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.ths.viewmodel.THSReportModeViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.bindSwitchAccessibility
import com.jaltatia.libtpnetwork.enumerate.EnumTHSReportMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class KasaKE110PowerSaveSettingActivity : IoTMVVMBaseActivity<ActivityKasaTrvSetPowerSaveBinding>() {

    override fun getLayoutId() = R.layout.activity_kasa_trv_set_power_save

    override fun initView() {
        setToolbarTitle(R.string.bat_cam_power_saving_mode)
    }

    override fun loadData() {
        viewModel.clearReportMode()
    }

    override fun setupDataBinding() {
        mBinding.switchButton.setOnSwitchCheckedChangeListener { _, isChecked, isProgrammatic ->
            if (isProgrammatic) {
                doOnSwitchChanged(isChecked)
            }
        }
    }

    override fun subscribeToViewModel() {
        viewModel.reportModeLiveData.observe(this) {
            it?.let {
                // A null report leaves the switch as it is; for example, a reportMode equal to
                // HIGH_SENSITIVITY's value makes isHighSensitivity true and unchecks the switch.
                isHighSensitivity = TextUtils.equals(
                    it.reportMode,
                    EnumTHSReportMode.HIGH_SENSITIVITY.value
                )
                mBinding.switchButton.isChecked = !isHighSensitivity
            }
        }
    }

    override fun configureForAccessibility() {
        mBinding.cvSwitch.bindSwitchAccessibility(
            switchView = mBinding.switchButton,
            valueTextView = mBinding.tvSwitchDesc
        ) {
            // The accessibility action sends the switch's current checked state, not a toggled
            // one.
            doOnSwitchChanged(mBinding.switchButton.isChecked)
        }
    }

    private val viewModel by lazy { createViewModel() }

    private var isHighSensitivity = true

    private fun createViewModel(): THSReportModeViewModel {
        return ViewModelProvider(
            this,
            IoTViewModelFactory(
                this,
                mDeviceIdMD5
            )
        )[THSReportModeViewModel::class.java]
    }

    private fun doOnSwitchChanged(isCheck: Boolean) {
        mBinding.switchButton.disableForDelay()
        lifecycleScope.launch {
            try {
                showMessageOrDefault()
                // Checked maps to LONG_BATTERY_LIFE and unchecked to HIGH_SENSITIVITY; await
                // suspends until the Rx source ends, and an error goes to the catch below.
                viewModel.buildSetReportMode(if (isCheck) EnumTHSReportMode.LONG_BATTERY_LIFE else EnumTHSReportMode.HIGH_SENSITIVITY).await()
                dismissActiveDialog()
            } catch (e: Exception) {
                showCommonFailed()
            }
        }
    }
}
