/*
 * Adds the switch-specific rows to the common settings screen. inflateFeatureExt inflates them
 * into the base screen's slot, and initView attaches the LED feature to the third row. onClick
 * opens the pages of the first two rows. onResume reads the delay action again, so the second row
 * shows changes made on its page.
 */
package com.jaltatia.iot.devices.switches.view

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.LayoutSwitchSettingsFeatureExtBinding
import com.jaltatia.iot.devicecommon.view.IoTSettingsBaseActivity
import com.jaltatia.iot.devices.switches.viewmodel.SwitchSettingsViewModel
import com.jaltatia.iot.kasadevices.common.feature.KasaLedStatusFeature
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity
import com.jaltatia.kasa_android.R

/**
 * Settings screen of a hub child switch: the common settings, plus its default state, delay-off
 * and LED rows.
 */
class SwitchSettingsActivity : IoTSettingsBaseActivity<SwitchSettingsViewModel>(SwitchSettingsViewModel::class.java) {

    /**
     * initView and onClick both read this, so they rely on inflateFeatureExt having run first.
     */
    private lateinit var featureExtBinding: LayoutSwitchSettingsFeatureExtBinding

    override fun inflateFeatureExt(flFeatureExt: FrameLayout) {
        // The last argument is true, so the rows are attached straight into flFeatureExt.
        featureExtBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_switch_settings_feature_ext,
            flFeatureExt,
            true
        )
        bindExtLayout(featureExtBinding)
        setFeatureExtVisible(true)
        settingsBinding.featureExtBottomDivider.visibility = View.GONE
    }

    override fun initView() {
        super.initView()
        KasaLedStatusFeature.instance.bindLed(this, mDeviceIdMD5, featureExtBinding.thirdSetting)
    }

    override fun onClick(v: View?) {
        // Rows not matched here, the LED row among them, go to the base class's click handling.
        when (v) {
            featureExtBinding.firstSetting -> gotoActivityByDeviceIdMD5(TapoIoTDefaultStatesActivity::class.java, mDeviceIdMD5)
            featureExtBinding.secondSetting -> gotoActivityByDeviceIdMD5(SwitchSetDelayOffActivity::class.java, mDeviceIdMD5)
            else -> super.onClick(v)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshDelayAction()
    }
}
