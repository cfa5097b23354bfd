/*
 * Shows a device's child protection setting as a single switch. The switch is set from
 * childProtectionLiveData of the shared settings view model, and user toggles go back through
 * updateChildProtection. The view model is fetched lazily from ViewModelProvider with a factory
 * keyed on mDeviceIdMD5, so this activity holds one instance.
 */
package com.jaltatia.iot.devices.trv.view

import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.databinding.ActivityTrvSetChildProtectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean

class TRVSetChildProtectionActivity : IoTMVVMBaseActivity<ActivityTrvSetChildProtectionBinding>() {

    private val viewModel: TRVSettingsViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5),
        )[TRVSettingsViewModel::class.java]
    }

    override fun getLayoutId() = R.layout.activity_trv_set_child_protection

    override fun initView() {
        setToolbarTitle(R.string.trv_child_protection_title)
    }

    override fun setupDataBinding() {
        mBinding.switchButton.setOnSwitchCheckedChangeListener(::onSwitchChanged)
    }

    override fun subscribeToViewModel() {
        viewModel.childProtectionLiveData.observe(this, ::updateSwitch)
    }

    private fun updateSwitch(bean: ChildProtectionBean?) {
        // A null bean shows the switch as off.
        mBinding.switchButton.isChecked = bean?.enable ?: false
    }

    private fun onSwitchChanged(switchButton: CompoundButton, checked: Boolean, fromUser: Boolean) {
        // Only changes flagged fromUser reach updateChildProtection; any other change to the
        // switch is ignored here, and the switch is passed to disableForDelay before the request.
        if (fromUser) {
            mBinding.switchButton.disableForDelay()
            viewModel.updateChildProtection(checked)
        }
    }
}
