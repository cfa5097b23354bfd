/*
 * Settings screen for a Wi-Fi switch. It inflates an extra feature section into the base settings
 * layout and sends taps on that section's items to sub-screens keyed by `mDeviceIdMD5`. It keeps
 * the summary text of items 2, 3 and 6 in step with three view-model LiveData streams.
 * `featureExtBinding` is lateinit, so `inflateFeatureExt` must run before `initView` and before
 * any observer fires, or access throws `UninitializedPropertyAccessException`. Each resume either
 * refreshes the device from the repository or reloads settings, depending on a view-model flag.
 */
package com.jaltatia.iot.devices.wifiswitch.view

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.LayoutWifiSwitchSettingsFeatureExtBinding
import com.jaltatia.iot.kasadevices.common.feature.KasaLedStatusFeature
import com.jaltatia.iot.devicecommon.view.IoTSettingsBaseActivity
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity
import com.jaltatia.iot.devices.switches.view.SwitchSetDelayOffActivity
import com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration.WiFiSwitchDimmingTestActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import app.analytics4.logEnterFadeOnOffPage
import app.analytics4.logEnterPresetPage
import device.state.DefaultStatesFormatter

class WiFiSwitchSettingsActivity : IoTSettingsBaseActivity<WiFiSwitchSettingsViewModel>(WiFiSwitchSettingsViewModel::class.java) {

    /**
     * Set only in `inflateFeatureExt`. Every later reader assumes that call has already happened.
     */
    private lateinit var featureExtBinding: LayoutWifiSwitchSettingsFeatureExtBinding

    override fun inflateFeatureExt(flFeatureExt: FrameLayout) {
        // Passing true attaches the inflated layout straight into `flFeatureExt`, so no separate
        // `addView` is needed.
        featureExtBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_wifi_switch_settings_feature_ext,
            flFeatureExt,
            true
        )
        bindExtLayout(featureExtBinding)

        setFeatureExtVisible(true)
        // Hides the base layout's divider below the extra section.
        settingsBinding.featureExtBottomDivider.visibility = View.GONE
    }

    override fun initView() {
        super.initView()
        // Hands item 5 to the shared LED feature, which manages that row for this device.
        KasaLedStatusFeature.instance.bindLed(this, mDeviceIdMD5, featureExtBinding.settingItem5)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which falls through to `super.onClick(null)`.
        when (v?.id) {
            R.id.item_brightness_preset -> {
                logEnterPresetPage(mDeviceIdMD5)
                gotoActivityByDeviceIdMD5(WiFiSwitchBrightnessPresetActivity::class.java, mDeviceIdMD5)
            }
            R.id.item_default_state -> gotoActivityByDeviceIdMD5(TapoIoTDefaultStatesActivity::class.java, mDeviceIdMD5)
            R.id.item_light_on_off_gradually -> {
                logEnterFadeOnOffPage(mDeviceIdMD5)
                gotoActivityByDeviceIdMD5(WiFiSwitchLightOnOffGraduallyActivity::class.java, mDeviceIdMD5)
            }
            R.id.item_delay_off -> gotoActivityByDeviceIdMD5(SwitchSetDelayOffActivity::class.java, mDeviceIdMD5)
            R.id.item_dimming_calibration -> gotoActivityByDeviceIdMD5(WiFiSwitchDimmingTestActivity::class.java, mDeviceIdMD5)
            else -> super.onClick(v)
        }
    }

    /**
     * The two branches are exclusive: a resume with the flag set skips `onLoadSettings` and only
     * refreshes repository data.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.refreshOnResumeFlag().get()) {
            // The returned subscription is not kept, so the refresh is not cancelled when the
            // activity stops.
            viewModel.deviceRepository().refreshComponentInfoAndDeviceInfo().subscribe()
        } else {
            viewModel.onLoadSettings()
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // The observers are bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        viewModel.delayInfoLiveData().observe(this) { onDelayInfoChanged(it) }
        viewModel.onOffGraduallyLiveData.observe(this) { onGraduallyInfoChanged(it) }
        viewModel.iotWiFiSwitchDevice.observe(this) { onDeviceStateChanged(it) }
    }

    private fun onDelayInfoChanged(bean: DelayActionInfoBean?) {
        // A null bean leaves item 3's previous text untouched.
        bean ?: return
        updateDelayInfo(bean)
    }

    private fun updateDelayInfo(info: DelayActionInfoBean) {
        if (info.enabled) {
            // `info.time` fills the `time_seconds` format string; a disabled delay shows the
            // disabled label regardless of `time`.
            featureExtBinding.settingItem3.setItemInfo(getString(R.string.time_seconds, info.time))
        } else {
            featureExtBinding.settingItem3.setItemInfo(getString(R.string.item_disabled))
        }
    }

    private fun onGraduallyInfoChanged(result: OnOffGraduallyInfoResult?) {
        // Shows on if either direction is enabled. For example, `on_state.enable` false and
        // `off_state.enable` true gives on. A null result or null states give off.
        if (result?.on_state?.enable == true || result?.off_state?.enable == true) {
            featureExtBinding.settingItem6.setItemInfo(getString(R.string.common_on))
        } else {
            featureExtBinding.settingItem6.setItemInfo(getString(R.string.common_off))
        }
    }

    private fun onDeviceStateChanged(device: IoTWiFiSwitchDevice?) {
        // A null device passes null default states to the formatter, together with the view
        // model's `brightnessEnabled`.
        featureExtBinding.settingItem2.setItemInfo(
            DefaultStatesFormatter.describeDefaultState(
                this,
                device?.defaultStates,
                viewModel.brightnessEnabled
            )
        )
    }
}
