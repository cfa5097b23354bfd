package com.jaltatia.iot.kasadevices.kasaswitch.view

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivitySleepModeBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R

/**
 * Sleep mode interval of the fan child of a switch strip, opened with the fan's deviceIdMD5.
 * The picker shows the interval read from the device; a new value is sent when the picker stops.
 */
class SleepModeActivity : IoTMVVMBaseActivity<ActivitySleepModeBinding>() {

    private val settingsViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[WiFiSwitchSettingsViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.activity_sleep_mode

    override fun initView() {
        setToolbarTitle(R.string.sleep_mode_subtitle)
        mBinding.titleText.setText(R.string.text_interval)
        mBinding.descriptionText.setText(R.string.device_setting_sleep_description)
        mBinding.numberPicker.minValue = MIN_INTERVAL
        mBinding.numberPicker.maxValue = MAX_INTERVAL
        mBinding.numberPicker.setOnValueChangedListener { _, _, newVal ->
            settingsViewModel.setSleepInterval(newVal)
        }
    }

    override fun subscribeToViewModel() {
        settingsViewModel.sleepModeLiveData.observe(this, Observer { interval: Int? ->
            interval?.let { mBinding.numberPicker.value = it.coerceIn(MIN_INTERVAL, MAX_INTERVAL) }
        })
    }

    override fun loadData() {
        settingsViewModel.refreshSleepModeInterval()
    }

    companion object {
        // Interval range offered by the picker, in minutes.
        private const val MIN_INTERVAL = 1
        private const val MAX_INTERVAL = 60
    }
}
