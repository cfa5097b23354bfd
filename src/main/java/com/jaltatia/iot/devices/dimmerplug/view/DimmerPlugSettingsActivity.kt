/*
 * Settings screen for a dimmer plug that adds a feature-extension panel to the shared settings
 * base screen and fills its rows from view model data. The panel binding is lateinit and is set
 * only in inflateFeatureExt, so initView and the observers registered in subscribeToViewModel
 * depend on that call having run first. On each resume the view model refreshes either the full
 * dimmer settings or only the delay action. Three live data streams then update the delay, fade
 * and default-state rows. Taps on extension rows open the matching sub-screen keyed by
 * mDeviceIdMD5, and any other id falls back to the base handler.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.LayoutDimmerPlugSettingsFeatureExtBinding
import com.jaltatia.iot.kasadevices.common.feature.KasaLedStatusFeature
import com.jaltatia.iot.devicecommon.view.IoTSettingsBaseActivity
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity
import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel
import com.jaltatia.iot.devices.switches.view.SwitchSetDelayOffActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import app.analytics4.logEnterFadeOnOffPage
import app.analytics4.logEnterPresetPage
import device.state.DefaultStatesFormatter

class DimmerPlugSettingsActivity : IoTSettingsBaseActivity<DimmerPlugSettingsViewModel>(DimmerPlugSettingsViewModel::class.java) {
    /**
     * Assigned only in inflateFeatureExt; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFeatureExtBinding: LayoutDimmerPlugSettingsFeatureExtBinding

    /**
     * An enabled delay shows its time on the third row, e.g. time 30 is formatted into the
     * time_seconds string; a disabled delay shows the disabled label.
     */
    private fun updateDelayInfo(info: DelayActionInfoBean) {
        if (info.enabled) {
            mFeatureExtBinding.thirdSettingItem.setItemInfo(
                getString(R.string.time_seconds, info.time)
            )
        } else {
            mFeatureExtBinding.thirdSettingItem.setItemInfo(getString(R.string.item_disabled))
        }
    }

    private fun onDelayInfoChanged(bean: DelayActionInfoBean?) {
        // A null bean leaves the row's previous text unchanged.
        bean?.let {
            updateDelayInfo(it)
        }
    }

    private fun onGraduallyInfoChanged(result: OnOffGraduallyInfoResult?) {
        // Shows on when either the on or the off fade state is enabled, e.g. on_state.enable true
        // with off_state null gives on; a null result, or both flags false or null, gives off.
        if (!(result?.on_state?.enable != true && result?.off_state?.enable != true)) {
            mFeatureExtBinding.sixthSettingItem.setItemInfo(getString(R.string.common_on))
        } else {
            mFeatureExtBinding.sixthSettingItem.setItemInfo(getString(R.string.common_off))
        }
    }

    private fun onDefaultStatesChanged(device: IoTPlugDevice?) {
        // The possibly null default states and the view model's settings callback go to the
        // formatter, whose result becomes the second row's text.
        val formatter = DefaultStatesFormatter.describeDefaultState(
            this,
            device?.defaultStates,
            getViewModel().settingsCallback
        )
        mFeatureExtBinding.secondSettingItem.setItemInfo(formatter)
    }

    override fun inflateFeatureExt(flFeatureExt: FrameLayout) {
        // With attachToParent set to true, the inflated layout is added directly into
        // flFeatureExt.
        mFeatureExtBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_dimmer_plug_settings_feature_ext, flFeatureExt, true);
        bindExtLayout(mFeatureExtBinding)
        setFeatureExtVisible(true)
        settingsBinding.featureExtBottomDivider.visibility = View.GONE
    }

    override fun initView() {
        super.initView()
        // Runs after super.initView, and needs mFeatureExtBinding to be set already because the
        // fifth row is bound to this device's LED status.
        KasaLedStatusFeature.instance.bindLed(this, mDeviceIdMD5, mFeatureExtBinding.fifthSettingItem)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_brightness_preset -> {
                logEnterPresetPage(mDeviceIdMD5)
                gotoActivityByDeviceIdMD5(
                    DimmerPlugBrightnessPresetActivity::class.java,
                    mDeviceIdMD5
                )
            }
            R.id.item_delay_off -> {
                gotoActivityByDeviceIdMD5(
                    SwitchSetDelayOffActivity::class.java,
                    mDeviceIdMD5
                )
            }
            R.id.item_default_state -> {
                gotoActivityByDeviceIdMD5(
                    TapoIoTDefaultStatesActivity::class.java,
                    mDeviceIdMD5
                )
            }
            R.id.item_light_on_off_gradually -> {
                logEnterFadeOnOffPage(mDeviceIdMD5)
                gotoActivityByDeviceIdMD5(
                    DimmerPlugLightOnOffGradually::class.java,
                    mDeviceIdMD5
                )
            }
            R.id.item_dimming_calibration -> {
                // Allow to calibrate Dimmer Lamps
                gotoActivityByDeviceIdMD5(
                    DimmerPlugConnectLampsActivity::class.java,
                    mDeviceIdMD5
                )
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If brightness supports, fetch more features
        if (viewModel.brightnessEnabled.get()) {
            // Subscribing starts the dimmer settings request; no result handler is attached here.
            viewModel.getDimmerSettingsAction().subscribe()
        } else {
            viewModel.refreshDelayAction()// fetch delayed action on this page onResume
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        with(viewModel) {
            runningInfoLiveData.observe(this@DimmerPlugSettingsActivity) { this@DimmerPlugSettingsActivity.onDelayInfoChanged(it) }
            // The fade on/off result arrives on usageLiveData, and the device whose default states
            // fill the second row arrives on plugDeviceInfoLiveData.
            usageLiveData.observe(this@DimmerPlugSettingsActivity) { this@DimmerPlugSettingsActivity.onGraduallyInfoChanged(it) }
            plugDeviceInfoLiveData.observe(this@DimmerPlugSettingsActivity) { this@DimmerPlugSettingsActivity.onDefaultStatesChanged(it) }
        }
    }

}
