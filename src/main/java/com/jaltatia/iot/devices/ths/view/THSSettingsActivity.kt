/*
 * Extends the shared settings screen for a sensor with a feature section, a hub version tip card,
 * report mode and comfort items, and guarded firmware upgrades. inflateFeatureExt and
 * inflateTopTipExt fill two lateinit bindings that initView, the observers and onResume read, so
 * both must run before those. subscribeToViewModel builds the firmware error and low battery
 * features that onUpgradeClick consults. onClick routes item taps to other screens, passing the
 * device id, unit or model each one needs.
 */
package com.jaltatia.iot.devices.ths.view

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.Utils.extension.underlineText
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.databinding.LayoutHubVersionLowerTipCardBinding
import com.jaltatia.iot.databinding.LayoutThsSettingsFeatureExtBinding
import com.jaltatia.iot.kasadevices.kasasensor.view.SensorComfortConfigKasaStyleActivity
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicecommon.view.IoTSettingsBaseActivity
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.showTransferFailedDialog
import com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.enumerate.EnumTHSReportMode
import app.belvilor.DeviceDialogUtils
import app.devices.hub.SubDeviceHubVersionReminder

class THSSettingsActivity : IoTSettingsBaseActivity<THSSettingsViewModel>(THSSettingsViewModel::class.java) {

    private lateinit var mTopTipExtBinding: LayoutHubVersionLowerTipCardBinding
    private lateinit var mFeatureExtBinding: LayoutThsSettingsFeatureExtBinding

    /**
     * Created on first use, by a hub-update tap or the first onResume, from the device id and a
     * fixed version string.
     */
    private val hubUpdater: SubDeviceHubVersionReminder by lazy {
        SubDeviceHubVersionReminder(mDeviceIdMD5, "1.2.1")
    }

    /**
     * Stays null for user-role devices, since subscribeToViewModel only creates it otherwise;
     * onUpgradeClick treats null as no error.
     */
    private var firmwareErrorStatusFeature: FirmwareErrorStatusFeature? = null
    /**
     * Assigned in subscribeToViewModel and read without a guard in onUpgradeClick, so
     * subscribeToViewModel must run before any upgrade tap.
     */
    private lateinit var mLowBatteryFeature: LowBatteryFeature

    override fun inflateFeatureExt(flFeatureExt: FrameLayout) {
        // Inflated with attach set to true, so the section is added to the container directly.
        mFeatureExtBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.layout_ths_settings_feature_ext, flFeatureExt, true
        )
        bindExtLayout(mFeatureExtBinding)
        setFeatureExtVisible(true)
    }

    override fun inflateTopTipExt(flTopTipContextExt: FrameLayout) {
        mTopTipExtBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.layout_hub_version_lower_tip_card, flTopTipContextExt, true
        )
        bindExtLayout(mTopTipExtBinding)
        mTopTipExtBinding.subText.underlineText()
    }

    /**
     * The checks run only when the current settings value is a ThingFirmware that needs an
     * upgrade; any other value, null included, goes straight to the base flow. A transfer error
     * takes priority over low battery, and the base upgrade starts only when neither applies.
     */
    override fun onUpgradeClick() {
        val firmware = viewModel.getSettingsLiveData().value as? ThingFirmware
        if (firmware?.isNeedToUpgrade == true) {
            val errorStatusFeature = firmwareErrorStatusFeature
            if (errorStatusFeature?.isError() == true) {
                showTransferFailedDialog(this@THSSettingsActivity, viewModel.alIoTDeviceLiveData.value, {
                })
            } else if (mLowBatteryFeature.isLowBattery()) {
                DeviceDialogUtils.showLowBatteryDialog(this@THSSettingsActivity, viewModel.alIoTDeviceLiveData.value)
            } else {
                super.onUpgradeClick()
            }
        } else {
            super.onUpgradeClick()
        }
    }

    override fun initView() {
        super.initView()
        // 非T310
        if (!viewModel.getIsT310Model()) {
            // Both branches hide the default info block and show the divider. They differ only in
            // which info block of the feature section is shown.
            settingsBinding.defaultInfoLayout.visibility = View.GONE
            mFeatureExtBinding.fourthInfoLayout.visibility = View.VISIBLE
            mFeatureExtBinding.dividerAboveTips.visibility = View.VISIBLE
        } else {
            settingsBinding.defaultInfoLayout.visibility = View.GONE
            mFeatureExtBinding.dividerAboveTips.visibility = View.VISIBLE
            mFeatureExtBinding.secondInfoLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_subg_update_hub -> {
                hubUpdater.openHubUpdate(this)
            }
            R.id.item_temp_unit -> {
                // 摄氏度、华氏度
                gotoActivityByDeviceIdMD5(TemperatureUnitsActivity::class.java, mDeviceIdMD5)
            }
            R.id.item_comfort_config -> {
                // Maps the displayed unit symbol back to a unit value. The first symbol gives
                // CELSIUS and the second FAHRENHEIT; anything else, including null before the unit
                // loads, defaults to CELSIUS.
                val temperatureUnits = viewModel.unitTextLiveData.value
                val unit = when (temperatureUnits) {
                    "\u2103" -> {
                        EnumTemperatureUnit.CELSIUS.value
                    }
                    "\u2109" -> {
                        EnumTemperatureUnit.FAHRENHEIT.value
                    }
                    else -> {
                        EnumTemperatureUnit.CELSIUS.value
                    }
                }
                SensorComfortConfigKasaStyleActivity.start(this, mDeviceIdMD5, unit)
            }
            R.id.item_tips -> {
                // 使用提示
                gotoActivity(THSTipsForUseActivity::class.java)
            }
            R.id.item_effective_range_test -> {
                // 有效范围测试
                gotoActivity(THSEffectiveRangeTestActivity::class.java)
            }
            R.id.item_placement_guide -> {
                // 安装指南
                val device = viewModel.alIoTDeviceLiveData.value
                // A null device sends a null model, which the guide screen replaces with its
                // default model.
                THSPlacementGuideActivity.start(this, device?.deviceModel)
            }
            R.id.item_report_mode -> {
                // 汇报方式
                gotoActivityByDeviceIdMD5(
                    THSReportModeActivity::class.java,
                    mDeviceIdMD5
                )
            }
            else -> {
                // A null view also lands here, since v?.id is then null.
                super.onClick(v)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so values changed on child screens, such as the temperature unit
        // or report mode, show when returning. The tip card is rebound each time too.
        viewModel.refreshSensorSettings()

        mTopTipExtBinding.root.apply {
            hubUpdater.bindTipCard(this)
        }

        viewModel.refreshSensorInfo()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        if (!viewModel.isUserRoleDevice()) {
            firmwareErrorStatusFeature = FirmwareErrorStatusFeature.create(
                this, null,
                viewModel.sensorStatusHelper
            )
        }

        // Created and started on every subscription regardless of user role, so mLowBatteryFeature
        // is set once this method returns.
        mLowBatteryFeature =
            LowBatteryFeature.create(this, mDeviceIdMD5, viewModel.comfortAlertController)
        mLowBatteryFeature.start()

        viewModel.alIoTDeviceLiveData.observe(this) {
            // The report mode item shows only when the device is an ALIoTDevice that supports the
            // REPORT_MODE component; any other or null value hides it.
            mFeatureExtBinding.itemReportMode.isVisible =
                (it as? ALIoTDevice)?.isSupportIoTComponent(EnumIoTComponent.REPORT_MODE) ?: false
        }

        viewModel.sensorStateLiveData.observe(this) {
            it?.let {
                // Any report mode other than the high sensitivity value is labelled as long
                // battery life.
                mFeatureExtBinding.itemReportMode.setItemInfo(
                    if (TextUtils.equals(
                            it.reportMode,
                            EnumTHSReportMode.HIGH_SENSITIVITY.value
                        )
                    ) {
                        getString(R.string.report_mode_high_sensitivity)
                    } else {
                        getString(R.string.report_mode_long_battery_life)
                    }
                )
            }
        }
    }
}
