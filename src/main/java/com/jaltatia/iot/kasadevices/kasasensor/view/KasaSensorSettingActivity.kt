/*
 * Drives the sensor settings screen on top of a shared settings base. It inflates a feature
 * section and a hub-version tip card into frames the base supplies, and routes each settings row
 * click to its own screen. It also fills the rows' right-hand annotations from view-model
 * LiveData. Both bindings are lateinit, so initFeatureExt must run before initView and the
 * observers touch mFeatureExtBinding, and initTopTipExt must run before onResume binds the tip
 * card. subscribeToViewModel builds the low-battery and firmware-error features that
 * openFirmwareUpdate consults before starting an update.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import com.jaltatia.iot.devices.sensor.view.SensorNotificationsActivity
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.Utils.extension.underlineText
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import app.guide.UserManualLinks
import com.jaltatia.iot.databinding.LayoutHubVersionLowerTipCardBinding
import com.jaltatia.iot.databinding.LayoutSensorSettingsFeatureExtKasaStyleBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicefeature.doubleclick.DoubleClickActivity
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.showTransferFailedDialog
import com.jaltatia.iot.devices.sensor.view.SensorAlarmVolumeActivity
import com.jaltatia.iot.devices.sensor.view.SensorEffectiveRangeTestActivity
import com.jaltatia.iot.devices.sensor.view.SensorIxvaFenActivity
import com.jaltatia.iot.devices.sensor.view.SensorSetReportIntervalActivity
import com.jaltatia.iot.devices.sensor.view.SensorSetSensitivityActivity
import com.jaltatia.iot.devices.sensor.viewmodel.SensorSettingViewModel
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingsBaseActivity
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.analytics4.EventTracker
import app.belvilor.DeviceDialogUtils
import app.devices.hub.SubDeviceHubVersionReminder

class KasaSensorSettingActivity :
    TapoIoTSettingsBaseActivity<SensorSettingViewModel>(SensorSettingViewModel::class.java) {
    /**
     * Set only in initTopTipExt and initFeatureExt; reading either before then throws.
     */
    private lateinit var mTopTipExtBinding: LayoutHubVersionLowerTipCardBinding
    private lateinit var mFeatureExtBinding: LayoutSensorSettingsFeatureExtKasaStyleBinding

    /**
     * Stays null for user-role devices, so the error check in openFirmwareUpdate is skipped for
     * them.
     */
    private var firmwareErrorStatusFeature: FirmwareErrorStatusFeature? = null
    private lateinit var mLowBatteryFeature: LowBatteryFeature

    /**
     * lazy, so getMDeviceIdMD5 is first called on first use rather than while the activity is
     * constructed.
     */
    private val upgradeHelper by lazy { SubDeviceHubVersionReminder(getMDeviceIdMD5(), "1.2.1") }

    private fun showFirstAnnotation(string: String?) {
        mFeatureExtBinding.firstItem.setRightAnnotationTv(string)
    }

    private fun showSecondAnnotation(string: String?) {
        mFeatureExtBinding.secondItem.setRightAnnotationTv(string)
    }

    private fun showTimeAnnotation(integer: Int?) {
        mFeatureExtBinding.sixthItem.setRightAnnotationTv(getString(R.string.time_seconds, integer))
    }

    private fun showSoundSensitivityAnnotation(mode: String?) {
        // Maps the running mode to a label. Null or any mode other than the three listed gives an
        // empty string, so the row shows no label.
        val text = when (mode) {
            "normal" ->
                getString(R.string.mode_sound_sensitive_normal)
            "low" ->
                getString(R.string.mode_sound_sensitive_low)
            "high" ->
                getString(R.string.mode_sound_sensitive_high)
            else -> ""
        }
        mFeatureExtBinding.seventhItem.setRightAnnotationTv(text)
    }

    private fun showThirdAnnotation(string: String?) {
        mFeatureExtBinding.fourthItem.setRightAnnotationTv(string)
    }

    private fun updateTipVisibility(supportHubUpgrade: Boolean?) {
        // A null value leaves the card's visibility as it was. Otherwise the card shows when the
        // hub supports upgrade or the model is not one isT110Model matches. For example, false on
        // a matching model hides it.
        if (supportHubUpgrade != null) {
            if (supportHubUpgrade || !viewModel.isT110Model()) {
                binding.topTipLayout.visibility = View.VISIBLE
            } else {
                binding.topTipLayout.visibility = View.GONE
            }
        }
    }

    override fun initFeatureExt(flFeatureExt: FrameLayout) {
        // attachToRoot is true, so the inflated layout is added straight into flFeatureExt.
        mFeatureExtBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.layout_sensor_settings_feature_ext_kasa_style, flFeatureExt,
            true
        )
        bindVariables(mFeatureExtBinding)
        // The frame is made visible only after the extension has been inflated into it.
        binding.flFeatureExt.visibility = View.VISIBLE
    }

    override fun initTopTipExt(flTopTipContextExt: FrameLayout) {
        mTopTipExtBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.layout_hub_version_lower_tip_card,
            flTopTipContextExt, true
        )
        bindVariables(mTopTipExtBinding)
        mTopTipExtBinding.subText.underlineText()
    }

    /**
     * Checks run in order. A transfer error wins over low battery, and either one stops the
     * update. The base update runs only when neither applies, or when no upgrade is needed.
     * Example: an upgrade is needed, there is no error and the battery is low, so only the
     * low-battery dialog appears.
     */
    override fun openFirmwareUpdate() {
        val thingFirmware = viewModel.getSettingsLiveData().value
        if (thingFirmware != null && thingFirmware.isNeedToUpgrade) {
            // == true treats a null feature, as for user-role devices, as no error.
            if (firmwareErrorStatusFeature?.isError() == true) {
                showTransferFailedDialog(this, getDevice(), {})
                return
            }

            // mLowBatteryFeature is created in subscribeToViewModel, which must have run before an
            // update can be opened.
            if (mLowBatteryFeature.isLowBattery()) {
                // 仅提示低电量提示弹窗，不触发UG
                DeviceDialogUtils.showLowBatteryDialog(this, getDevice())
                return
            }

            super.openFirmwareUpdate()
        } else {
            super.openFirmwareUpdate()
        }
    }


    override fun initView() {
        super.initView()
        binding.itemExtraSetting.visibility = View.GONE
        // The placement guide row is shown only for models that DeviceModelUtils reports as
        // supporting it.
        mFeatureExtBinding.itemPlacementGuide.visibility =
            if (DeviceModelUtils.isPlacementGuideSupported(viewModel.getDeviceModel()))
                View.VISIBLE else View.GONE
    }

    override fun onClick(view: View?) {
        // Rows with their own screen are handled here, and every other id falls through to the
        // base click handler. Most targets receive the hashed device id. The effective range test
        // logs an analytics event first and is opened without the id.
        when (view?.id) {
            R.id.tv_subg_update_hub -> {
                upgradeHelper.openHubUpdate(this)
            }
            R.id.item_sensitivity -> {
                gotoActivityByDeviceIdMD5(
                    SensorSetSensitivityActivity::class.java, getMDeviceIdMD5()
                )
            }
            R.id.item_report_interval -> {
                gotoActivityByDeviceIdMD5(
                    SensorSetReportIntervalActivity::class.java, getMDeviceIdMD5()
                )
            }
            R.id.item_notification -> {
                gotoActivityByDeviceIdMD5(
                    SensorNotificationsActivity::class.java, getMDeviceIdMD5()
                )
            }
            R.id.item_double_click -> {
                gotoActivityByDeviceIdMD5(
                    DoubleClickActivity::class.java, getMDeviceIdMD5()
                )
            }
            R.id.item_alarm_volume -> {
                gotoActivityByDeviceIdMD5(
                    SensorAlarmVolumeActivity::class.java, getMDeviceIdMD5()
                )
            }
            R.id.item_effective_range_test -> {
                EventTracker.effectiveRangeTest(getMDeviceIdMD5())
                gotoActivity(SensorEffectiveRangeTestActivity::class.java)
            }
            R.id.item_placement_guide -> {
                gotoActivityByDeviceIdMD5(
                    SensorIxvaFenActivity::class.java, getMDeviceIdMD5()
                )
            }
            R.id.item_user_manual -> {
                WebViewerActivity.start(this, UserManualLinks.buildGuideUrl(getDevice()))
            }
            else -> {
                super.onClick(view)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, not just on creation, so values changed on a sub-screen show
        // when the user returns.
        viewModel.refreshSensitivity()
        viewModel.refreshDoubleClick()
        viewModel.refreshSensorAlarm()

        val tpDevice = TPIoTClientManager.getDeviceByIdMD5(getMDeviceIdMD5())

        // The sensor type is re-read only when the device has at least one of the type, mode or
        // kind settings.
        if (DeviceModelUtils.hasSensorTypeSetting(tpDevice)
            || DeviceModelUtils.hasSensorModeSetting(tpDevice)
            || DeviceModelUtils.hasSensorKindSetting(tpDevice)
        ) {
            viewModel.updateSensorType()
        }

        // The tip card is bound only when the view model reports support.
        if (viewModel.isSupported)
            upgradeHelper.bindTipCard(mTopTipExtBinding.root)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Firmware error tracking is created only for devices that are not user-role.
        if (!viewModel.isUserRoleDevice()) {
            firmwareErrorStatusFeature =
                FirmwareErrorStatusFeature.create(this, null, viewModel.sensorHelper)
        }
        // Created and started here, so openFirmwareUpdate queries a feature that is already
        // running.
        mLowBatteryFeature =
            LowBatteryFeature.create(this, getMDeviceIdMD5(), viewModel.sensitivityController)
        mLowBatteryFeature.start()

        // Each observer is tied to this activity's lifecycle and writes one row's annotation,
        // except cloudSupport, which drives the tip card's visibility instead.
        viewModel.run {
            alarmVolumeText.observe(this@KasaSensorSettingActivity) { showFirstAnnotation(it) }
            doubleClickInfo.observe(this@KasaSensorSettingActivity) { showSecondAnnotation(it) }
            reportInterval.observe(this@KasaSensorSettingActivity) { showTimeAnnotation(it) }
            runningInfo.observe(this@KasaSensorSettingActivity) {
                showSoundSensitivityAnnotation(it)
            }
            pushSettingText.observe(this@KasaSensorSettingActivity) { showThirdAnnotation(it) }

            cloudSupport.observe(this@KasaSensorSettingActivity) { updateTipVisibility(it) }
        }
    }
}
