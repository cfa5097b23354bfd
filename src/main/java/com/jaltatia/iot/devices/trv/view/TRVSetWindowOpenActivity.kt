/*
 * Shows a screen with a title and a hint line about a window-open duration of 5 to 60.
 */
package com.jaltatia.iot.devices.trv.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityTrvSetWindowOpenBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R

class TRVSetWindowOpenActivity : IoTMVVMBaseActivity<ActivityTrvSetWindowOpenBinding>() {

    private val viewModel by lazy { ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[TRVSettingsViewModel::class.java] }

    override fun getLayoutId(): Int {
        return R.layout.activity_trv_set_window_open
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_window_open_title)
        // The 5 and 60 here are the same as the bounds of windowOpenRange, so change both
        // together.
        mBinding.hintText.text = getString(R.string.trv_auto_shutoff_duration_hint, 5, 60)
    }

    companion object {
        private val windowOpenRange = (5..60).toList()
    }
}
