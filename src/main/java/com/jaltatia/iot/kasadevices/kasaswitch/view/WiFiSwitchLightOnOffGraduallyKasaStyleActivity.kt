/*
 * Shows a device's fade on and fade off settings and lets the user open a duration screen for
 * either one. In onCreate, initData runs before the binding is set up, and that setup creates the
 * view model. Data is loaded only after the view model is observed. Each onOffGraduallyLiveData
 * result rewrites the right-hand text of both rows, and clicking a row starts
 * WiFiSwitchLightDurationSetActivity with the row's type.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult

class WiFiSwitchLightOnOffGraduallyKasaStyleActivity :
    IoTMVVMBaseActivity<ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding>(), View.OnClickListener {

    /**
     * Lazy, so the factory reads mDeviceIdMD5 on first access, which is in setupBinding after
     * initData has run.
     */
    private val settingsViewModel by lazy { createViewModel(this) }

    // Type passed to the duration screen: 1 = light on gradually, 2 = light off gradually
    private val lightOnType = 1
    private val lightOffType = 2

    private fun createViewModel(activity: WiFiSwitchLightOnOffGraduallyKasaStyleActivity): WiFiSwitchSettingsViewModel {
        return ViewModelProvider(
            activity,
            IoTViewModelFactory(
                activity,
                activity.mDeviceIdMD5
            )
        )[WiFiSwitchSettingsViewModel::class.java]
    }

    /**
     * Gives the layout the view model and this activity as click handler and lifecycle owner, so
     * bound LiveData updates follow this screen's lifecycle.
     */
    private fun setupBinding() {
        mBinding.apply {
            viewModel = settingsViewModel
            onClickListener = this@WiFiSwitchLightOnOffGraduallyKasaStyleActivity
            lifecycleOwner = this@WiFiSwitchLightOnOffGraduallyKasaStyleActivity
        }
    }

    override fun getLayoutId(): Int {
        return com.jaltatia.kasa_android.R.layout.activity_wifi_switch_light_on_off_gradually_kasa_style
    }

    /**
     * Both rows start as instant until the first result arrives.
     */
    override fun initView() {
        setToolbarTitle(com.jaltatia.kasa_android.R.string.fade_on_and_off)
        mBinding.itemFirst.rightAnnotationTv.text = getString(R.string.schedule_instant)
        mBinding.itemSecond.rightAnnotationTv.text = getString(R.string.schedule_instant)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        setupBinding()
        initView()
        // Subscribing before loadData means the result that loading produces reaches
        // updateAnnotations.
        subscribeToViewModel()
        loadData()
    }

    override fun subscribeToViewModel() {
        settingsViewModel.onOffGraduallyLiveData.observe(
            this,
            Observer { result ->
                updateAnnotations(result)
            }
        )
    }

    /**
     * A null result or a disabled state shows instant. An enabled state with a null duration
     * counts as 1 second. For example, a duration of 1 uses time_second, while 5 uses
     * int_x_seconds.
     */
    private fun updateAnnotations(result: OnOffGraduallyInfoResult?) {
        if (result?.on_state?.enable == true) {
            val duration = result.on_state?.duration ?: 1
            mBinding.itemSecond.rightAnnotationTv.text = if (duration == 1) {
                String.format(getString(R.string.time_second), duration)
            } else {
                String.format(getString(R.string.int_x_seconds), duration)
            }
        } else {
            mBinding.itemSecond.rightAnnotationTv.text = getString(R.string.schedule_instant)
        }
        if (result?.off_state?.enable == true) {
            val duration = result.off_state?.duration ?: 1
            mBinding.itemFirst.rightAnnotationTv.text = if (duration == 1) {
                String.format(getString(R.string.time_second), duration)
            } else {
                String.format(getString(R.string.int_x_seconds), duration)
            }
        } else {
            mBinding.itemFirst.rightAnnotationTv.text = getString(R.string.schedule_instant)
        }
    }

    /**
     * A click on any other view, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_light_on_gradually -> {
                WiFiSwitchLightDurationSetActivity.start(
                    this,
                    mDeviceIdMD5,
                    lightOnType
                )
            }
            R.id.item_light_off_gradually -> {
                WiFiSwitchLightDurationSetActivity.start(
                    this,
                    mDeviceIdMD5,
                    lightOffType
                )
            }
        }
    }
}
