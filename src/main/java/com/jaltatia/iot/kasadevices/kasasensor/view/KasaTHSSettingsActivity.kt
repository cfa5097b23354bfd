/*
 * Builds the settings screen for a temperature and humidity sensor on top of
 * TapoIoTSettingsBaseActivity, adding a feature-item layout and a hub-version tip card into frames
 * that the base supplies. initFeatureExt and initTopTipExt must run before initView and onResume,
 * because those two read the bindings that the init methods assign. subscribeToViewModel creates
 * the low-battery and firmware error-status helpers and feeds three LiveData streams into the
 * report-mode and temperature-unit rows. openFirmwareUpdate checks those helpers before handing
 * off to the base, and onClick sends row taps to other screens, passing unknown ids to the base.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import com.jaltatia.iot.devices.ths.view.THSReportModeActivity
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.Utils.extension.underlineText
import com.jaltatia.iot.databinding.LayoutHubVersionLowerTipCardBinding
import com.jaltatia.iot.databinding.LayoutThsSettingsFeatureExtKasaStyleBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.showTransferFailedDialog
import com.jaltatia.iot.devices.ths.view.THSEffectiveRangeTestActivity
import com.jaltatia.iot.devices.ths.view.THSPlacementGuideActivity
import com.jaltatia.iot.devices.ths.view.THSTipsForUseActivity
import com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingsBaseActivity
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.THSReportMode
import com.jaltatia.libtpnetwork.enumerate.EnumTHSReportMode
import app.belvilor.DeviceDialogUtils
import app.devices.hub.SubDeviceHubVersionReminder

class KasaTHSSettingsActivity :
    TapoIoTSettingsBaseActivity<THSSettingsViewModel>(THSSettingsViewModel::class.java) {

    /**
     * This stays null when the view model reports a user-role device, and then the firmware error
     * check is skipped.
     */
    private var firmwareErrorStatusFeature: FirmwareErrorStatusFeature? = null
    private lateinit var mFeatureExtBinding: LayoutThsSettingsFeatureExtKasaStyleBinding

    private lateinit var mTopTipExtBinding: LayoutHubVersionLowerTipCardBinding

    /**
     * This is assigned in subscribeToViewModel and read by openFirmwareUpdate, so that
     * subscription must happen first.
     */
    private lateinit var mLowBatteryFeature: LowBatteryFeature

    /**
     * Created on first use, so it reads getMDeviceIdMD5() only after the base activity has set it.
     */
    private val subgUpdateHelper: SubDeviceHubVersionReminder by lazy {
        SubDeviceHubVersionReminder(getMDeviceIdMD5(), "1.2.1")
    }

    private fun emptyAction() {
        /* no-op */
    }

    /**
     * The row shows only for an ALIoTDevice that reports the REPORT_MODE component. A null device,
     * or any other device type, hides the row with GONE, so it takes no layout space.
     */
    private fun updateReportModeVisibility(device: BaseALIoTDevice?) {
        val isShow =
            (device as? ALIoTDevice)?.isSupportIoTComponent(EnumIoTComponent.REPORT_MODE) == true
        mFeatureExtBinding.itemReportMode.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * A null mode leaves whatever text the row already shows. Any value other than the
     * high-sensitivity one is labelled as long battery life.
     */
    private fun updateReportModeText(reportMode: THSReportMode?) {
        reportMode?.let {
            val reportModeText =
                if (it.reportMode == EnumTHSReportMode.HIGH_SENSITIVITY.value) {
                    getString(R.string.report_mode_high_sensitivity)
                } else {
                    getString(R.string.report_mode_long_battery_life)
                }
            mFeatureExtBinding.itemReportMode.setRightAnnotationTv(reportModeText)
        }
    }

    private fun updateTempUnitText(text: String?) {
        mFeatureExtBinding.itemTempUnit.setRightAnnotationTv(text)
    }

    override fun initFeatureExt(flFeatureExt: FrameLayout) {
        // The inflated layout is attached straight to flFeatureExt because attachToRoot is true,
        // so no separate addView call is needed.
        mFeatureExtBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_ths_settings_feature_ext_kasa_style,
            flFeatureExt,
            true
        )
        bindVariables(mFeatureExtBinding)
    }

    override fun initTopTipExt(flTopTipContextExt: FrameLayout) {
        mTopTipExtBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_hub_version_lower_tip_card,
            flTopTipContextExt,
            true
        )
        bindVariables(mTopTipExtBinding)
        // This underlines the tip card's sub text once, when the card is inflated.
        mTopTipExtBinding.subText.underlineText()
    }

    override fun openFirmwareUpdate() {
        // The extra checks apply only when the settings say an upgrade is needed. If there is no
        // settings value yet, this falls back to false and the base flow runs directly.
        val isNeedToUpdate = viewModel.getSettingsLiveData().value?.isNeedToUpgrade ?: false
        if (isNeedToUpdate) {
            // The checks run in order. A firmware transfer error shows the transfer-failed dialog;
            // otherwise low battery shows a warning dialog; only if neither applies does the base
            // update flow run. A null feature on a user-role device does not compare as true, so
            // the check moves on to battery.
            if (firmwareErrorStatusFeature?.isError() == true) {
                showTransferFailedDialog(this, getDevice(), { emptyAction() })
            } else {
                if (mLowBatteryFeature.isLowBattery()) {
                    DeviceDialogUtils.showLowBatteryDialog(this, getDevice())
                } else {
                    super.openFirmwareUpdate()
                }
            }
        } else {
            super.openFirmwareUpdate()
        }
    }

    override fun initView() {
        super.initView()
        // mFeatureExtBinding is read after super.initView, so initFeatureExt must already have run
        // by this point.
        binding.itemExtraSetting.visibility = View.GONE
        // Exactly one of the two rows is revealed. T310 models get the effective range test, and
        // all other models get the tips row.
        if (viewModel.getIsT310Model()) {
            mFeatureExtBinding.itemEffectiveRangeTest.visibility = View.VISIBLE
        } else {
            mFeatureExtBinding.itemTips.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_subg_update_hub -> {
                subgUpdateHelper.openHubUpdate(this)
            }

            R.id.item_temp_unit -> {
                gotoActivityByDeviceIdMD5(TemperatureUnitsKasaStyleActivity::class.java, getMDeviceIdMD5())
            }

            R.id.item_comfort_config -> {
                // Fahrenheit is passed only when the unit text equals the exact symbol tested
                // below. Null or any other text gives Celsius, so the comfort screen opens in
                // Celsius until the unit LiveData holds a matching value.
                val temperatureUnit =
                    viewModel.unitTextLiveData.value.let { currentTemperatureUnit ->
                        if (currentTemperatureUnit == "\u2109") {
                            EnumTemperatureUnit.FAHRENHEIT.value
                        } else {
                            EnumTemperatureUnit.CELSIUS.value
                        }
                    }
                SensorComfortConfigKasaStyleActivity.start(this, getMDeviceIdMD5(), temperatureUnit)
            }

            R.id.item_tips -> {
                gotoActivity(THSTipsForUseActivity::class.java)
            }

            R.id.item_effective_range_test -> {
                gotoActivity(THSEffectiveRangeTestActivity::class.java)
            }

            R.id.item_placement_guide -> {
                THSPlacementGuideActivity.start(this, getDevice()?.deviceModel)
            }

            R.id.item_report_mode -> {
                gotoActivityByDeviceIdMD5(THSReportModeActivity::class.java, getMDeviceIdMD5())
            }

            R.id.item_user_manual -> {
                WebViewerActivity.start(this, viewModel.getDeviceType())
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the screen resumes, so sensor settings and info changed on the
        // screens opened from onClick are fetched again.
        viewModel.refreshSensorSettings()

        // The first access here creates subgUpdateHelper. initTopTipExt must have assigned
        // mTopTipExtBinding before this point.
        subgUpdateHelper.bindTipCard(
            mTopTipExtBinding.root
        )
        viewModel.refreshSensorInfo()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Only devices that are not user-role get the firmware error feature.
        if (!viewModel.isUserRoleDevice()) {
            firmwareErrorStatusFeature =
                FirmwareErrorStatusFeature.create(
                    this,
                    null,
                    viewModel.sensorStatusHelper
                )
        }
        mLowBatteryFeature = LowBatteryFeature.create(this, getMDeviceIdMD5(), viewModel.comfortAlertController)
        mLowBatteryFeature.start()
        // Each emission refreshes its row, so the row's visibility and text follow the view model
        // while this activity's lifecycle is active.
        viewModel.alIoTDeviceLiveData.observe(this) {
            updateReportModeVisibility(it)
        }
        viewModel.sensorStateLiveData.observe(this) {
            updateReportModeText(it)
        }
        viewModel.unitTextLiveData.observe(this) {
            updateTempUnitText(it)
        }
    }
}
