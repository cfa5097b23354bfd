/*
 * Builds the settings screen for a sensor device on top of the shared IoT settings base: it fills
 * in a feature-extension panel and a top tip card, sends taps on sensor rows to their sub-screens,
 * and can block the firmware upgrade action. The features are created in subscribeToViewModel, and
 * both onUpgradeClick and onResume depend on those features and on the tip binding already
 * existing. On every resume it asks the view model to refresh sensitivity, double-click and alarm
 * state, re-checks the gateway type, and can show the tip card.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.analytics4.EventTracker
import app.belvilor.DeviceDialogUtils
import com.jaltatia.iot.Utils.extension.underlineText
import com.jaltatia.iot.Utils.iot.isGatewayCamera
import com.jaltatia.iot.Utils.iot.isGatewayHub
import com.jaltatia.iot.Utils.iot.isGatewayPlug
import com.jaltatia.iot.Utils.iot.isSupportIxvaFen
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.databinding.LayoutHubVersionLowerTipCardBinding
import com.jaltatia.iot.databinding.LayoutSensorSettingsFeatureExtBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicecommon.view.IoTSettingsBaseActivity
import com.jaltatia.iot.devicefeature.doubleclick.DoubleClickActivity
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.showTransferFailedDialog
import com.jaltatia.iot.devices.sensor.viewmodel.SensorSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import tracker.AnalyticsTracker

class SensorSettingActivity : IoTSettingsBaseActivity<SensorSettingViewModel>(SensorSettingViewModel::class.java) {
    private lateinit var mTopTipExtBinding: LayoutHubVersionLowerTipCardBinding
    private lateinit var mFeatureExtBinding: LayoutSensorSettingsFeatureExtBinding
    private lateinit var mLowBatteryFeature: LowBatteryFeature
    /**
     * Stays null when the view model reports a user-role device, so every use goes through a safe
     * call.
     */
    private var firmwareErrorStatusFeature: FirmwareErrorStatusFeature? = null
    /**
     * Lazy, so the tracker is built on first use with the device's MD5 id, after mDeviceIdMD5 is
     * available.
     */
    private val helper: AnalyticsTracker by lazy { AnalyticsTracker(mDeviceIdMD5, "1.2.1") }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Firmware error tracking is set up only for devices that are not user-role devices.
        if (!requireViewModel().isUserRoleDevice()) {
            firmwareErrorStatusFeature = FirmwareErrorStatusFeature.create(this,
                null,
                requireViewModel().sensorHelper)
        }
        // Always created and started here; onUpgradeClick reads this lateinit field, so this
        // method must run before any upgrade tap or the read throws.
        mLowBatteryFeature = LowBatteryFeature.create(this,
            mDeviceIdMD5,
            requireViewModel().sensitivityController)
        mLowBatteryFeature.start()
    }

    override fun inflateFeatureExt(flFeatureExt: FrameLayout) {
        mFeatureExtBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_sensor_settings_feature_ext, flFeatureExt, true)
        // Hands the inflated binding to the base class; the layout is attached directly to
        // flFeatureExt because attachToParent is true.
        registerBinding(mFeatureExtBinding)
        setFeatureExtVisible(true)
    }

    override fun inflateTopTipExt(flTopTipContextExt: FrameLayout) {
        mTopTipExtBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_hub_version_lower_tip_card, flTopTipContextExt, true)
        registerBinding(mTopTipExtBinding)
        // Applies the underline extension to the tip card's sub text.
        mTopTipExtBinding.subText.underlineText()
    }

    /**
     * The two blockers are checked only when firmware info exists and says an upgrade is needed. A
     * transfer error wins over low battery, and either one shows its dialog and returns without
     * the base flow. With no info, no upgrade needed, or neither blocker, the base upgrade handler
     * runs.
     */
    override fun onUpgradeClick() {
        val settingsDeviceInfo: ThingFirmware? = requireViewModel().getSettingsLiveData().value
        if (settingsDeviceInfo != null && settingsDeviceInfo.isNeedToUpgrade) {
            // Comparing with true makes a null feature (the user-role case) count as no error.
            if (firmwareErrorStatusFeature?.isError() == true) {
                showTransferFailedDialog(this, deviceId, {})
                return
            }
            if (mLowBatteryFeature.isLowBattery()) {
                DeviceDialogUtils.showLowBatteryDialog(this, deviceId)
                return
            }
        }
        super.onUpgradeClick()
    }

    override fun initView() {
        super.initView()
        // The install guide row is shown only when the device model supports it; otherwise it is
        // GONE and takes no space.
        val visible = requireViewModel().getDeviceModel2().isSupportIxvaFen()
        getSettingsBinding().itemIxvaFen.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        // Ids not matched here, including a null view, fall through to the base handler.
        when (v?.id) {
            R.id.item_sensitivity -> {
                gotoActivityByDeviceIdMD5(SensorSetSensitivityActivity::class.java, mDeviceIdMD5)
            }
            R.id.item_report_interval -> {
                gotoActivityByDeviceIdMD5(SensorSetReportIntervalActivity::class.java, mDeviceIdMD5)
            }
            R.id.item_notification -> {
                gotoActivityByDeviceIdMD5(SensorNotificationsActivity::class.java, mDeviceIdMD5)
            }
            R.id.item_double_click -> {
                gotoActivityByDeviceIdMD5(DoubleClickActivity::class.java, mDeviceIdMD5)
            }
            R.id.item_alarm_volume -> {
                gotoActivityByDeviceIdMD5(SensorAlarmVolumeActivity::class.java, mDeviceIdMD5)
            }
            R.id.item_effective_range_test -> {
                // Unlike the other rows, this one logs an event first and opens its screen without
                // passing the device id.
                EventTracker.effectiveRangeTest(mDeviceIdMD5)
                gotoActivity(SensorEffectiveRangeTestActivity::class.java)
            }
            R.id.item_install_guide ->{
                gotoActivityByDeviceIdMD5(SensorIxvaFenActivity::class.java, mDeviceIdMD5)
            }
            R.id.tv_subg_update_hub -> {
                helper.onUpdateHubClick(this)
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireViewModel().refreshSensitivity()
        requireViewModel().refreshDoubleClick()
        requireViewModel().refreshSensorAlarm()

        // 先判断一次设备网关
        val device = TPIoTClientManager.getDeviceByIdMD5(mDeviceIdMD5)
        // The sensor type is refreshed only when the device is a hub, camera or plug gateway.
        if (device.isGatewayHub()
            || device.isGatewayCamera()
            || device.isGatewayPlug()) {
            requireViewModel().updateSensorType()
        }
        // Reads the lateinit top tip binding, so inflateTopTipExt must have run before any resume
        // where isSupported is true.
        if (requireViewModel().isSupported){
            val root = mTopTipExtBinding.root
            helper.showTip(root)
        }

    }
}
