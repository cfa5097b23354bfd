/*
 * Shows the rows of the device info page from the device LiveData of IoTDeviceInfoCommonViewModel.
 * The view model is built lazily and reads mDeviceIdMD5 at first use, so the id must be set before
 * setupDataBinding or subscribeToViewModel runs.
 */
package com.jaltatia.iot.devicecommon.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityBaseIotDeviceInfoBinding
import com.jaltatia.iot.devicecommon.viewmodel.IoTDeviceInfoCommonViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Device info page opened from the settings of a device: model, hardware and firmware versions,
 * MAC and IP address, kept up to date with the device.
 */
class IoTDeviceInfoCommonActivity : IoTMVVMBaseActivity<ActivityBaseIotDeviceInfoBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(this, TPBaseDeviceViewModelFactory(this, mDeviceIdMD5))[IoTDeviceInfoCommonViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.activity_base_iot_device_info

    override fun setupDataBinding() {
        mBinding.setViewModel(viewModel)
    }

    override fun initView() {
    }

    override fun subscribeToViewModel() {
        viewModel.getDeviceLiveData().observe(this) { showDeviceInfo(it) }
    }

    private fun showDeviceInfo(device: BaseALIoTDevice?) {
        // A null delivery leaves the rows as they were.
        device ?: return
        // Every delivery rewrites all five rows, so a later device update replaces the shown
        // values.
        mBinding.itemSixth.setItemInfo(device.deviceModel)
        mBinding.itemThird.setItemInfo(device.deviceHwVer)
        mBinding.itemSecond.setItemInfo(device.deviceFwVer)
        mBinding.itemFifth.setItemInfo(device.deviceMac)
        mBinding.itemFourth.setItemInfo(device.ip)
    }
}
