/*
 * Shows a device's early-start setting as a switch with a matching icon. onCreate asks the shared
 * settings view model to load the value, and the observer in subscribeToViewModel copies it into
 * the switch. User toggles go back through setEarlyStartEnabled. The view model comes from
 * ViewModelProvider with a factory built from mDeviceIdMD5, so every read of the lazy property
 * returns the one instance held for this activity.
 */
package com.jaltatia.iot.devices.trv.view

import android.os.Bundle
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.databinding.ActivityTrvEarlyStartBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TRVEarlyStartBean

class TRVEarlyStartActivity : IoTMVVMBaseActivity<ActivityTrvEarlyStartBinding>() {

    private val viewModel: TRVSettingsViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5),
        )[TRVSettingsViewModel::class.java]
    }

    override fun getLayoutId() = R.layout.activity_trv_early_start

    override fun initView() {
        setToolbarTitle(R.string.trv_early_start_title)
        mBinding.switchButton.setOnSwitchCheckedChangeListener(::onSwitchChanged)
        // The listener only reacts to later changes, so the icon is synced here once to the
        // switch's starting state.
        updateSwitchIcon(mBinding.switchButton.isChecked)
    }

    override fun setupDataBinding() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadEarlyStart()
    }

    override fun subscribeToViewModel() {
        viewModel.getEarlyStartLiveData().observe(this, ::updateSwitch)
    }

    private fun updateSwitch(bean: TRVEarlyStartBean?) {
        // A null bean shows the switch as off.
        mBinding.switchButton.isChecked = bean?.enable ?: false
    }

    private fun updateEarlyStart(isEnable: Boolean) {
        viewModel.setEarlyStartEnabled(isEnable)
    }

    private fun onSwitchChanged(switchButton: CompoundButton, checked: Boolean, fromUser: Boolean) {
        // The icon follows every change, but only changes flagged fromUser are passed on to the
        // view model.
        if (fromUser) {
            mBinding.switchButton.disableForDelay()
            updateEarlyStart(checked)
        }
        updateSwitchIcon(checked)
    }

    private fun updateSwitchIcon(isOn: Boolean) {
        mBinding.ivEarlyStart.setImageResource(
            if (isOn) R.mipmap.early_start_on
            else R.mipmap.early_start_off,
        )
    }
}
