/*
 * Shows the settings screen for a Kasa TRV sub-device. It inflates an extra feature layout into
 * the base activity's frame and sends each setting row's click to its own activity, keyed by the
 * device's MD5 id. It also keeps each row's right-hand annotation in sync with view-model
 * LiveData. The feature binding is stored in onFeatureExtReady and read by initView,
 * configureForAccessibility, subscribeToViewModel and the click handlers, so it has to be assigned
 * before any of them run. Low-battery state set up in subscribeToViewModel blocks the
 * shutdown-mode and calibration rows. Rows drawn at half opacity are treated as disabled and
 * answered with a tip bar.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.iot.devices.trv.view.TRVSetWindowOpenActivity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import app.accessibility.formatDurationWithSeconds
import app.accessibility.formatDuration
import app.accessibility.getTemperatureText
import app.logging2.AppLog
import app.view.accessibility.joinWithSeparator
import app.devices.hub.SubDeviceHubVersionReminder

import com.jaltatia.iot.Utils.extension.buildMaterialDialogV2
import com.jaltatia.iot.databinding.LayoutTrvKasaSettingsFeatureExtBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.DeviceFeatureChecker
import com.jaltatia.iot.kasadevices.kasatrv.utils.HistoryDataAvailabilityChecker
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.view.base.KasaDeviceSettingsBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.setting.KasaKE110PowerSaveSettingActivity
import com.jaltatia.iot.kasadevices.kasasensor.view.SensorComfortConfigKasaStyleActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.setting.KasaKe110DisplaySettingActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.setting.KasaTRVBoostTemperatureV2Activity
import com.jaltatia.iot.kasadevices.kasatrv.view.setting.boost.KasaTRVBoostTemperatureActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.setting.hold_on.KasaTRVHoldTemperatureActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.setting.offset.KasaTRVOffsetActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.setting.work_mode.KasaTRVWorkModeSettingActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingAvatarActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingNameActivity
import com.jaltatia.iot.widget.trv.ItemSettingLayout2
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState

class KasaTRVSettingsActivity :
    KasaDeviceSettingsBaseActivity<TRVSettingsViewModel>(TRVSettingsViewModel::class.java) {
    /**
     * Built lazily on first use, which is in onResume, so getMDeviceIdMD5() is read only once the
     * activity is running.
     */
    private val featureHelper by lazy {
        SubDeviceHubVersionReminder(getMDeviceIdMD5(), "1.2.3")
    }

    /**
     * Assigned in subscribeToViewModel; onShutdownModeClick and onProgressCalibrationClick read
     * it, so those clicks need subscribeToViewModel to have run first or the lateinit access
     * throws.
     */
    private lateinit var lowBatteryFeature: LowBatteryFeature

    /**
     * Holds the single current observer on the sub-device LiveData so observeSubDeviceState can
     * detach it before attaching a replacement.
     */
    private var subDeviceObserver: Observer<IoTSubDevice?>? = null

    /**
     * Lateinit, so any access before onFeatureExtReady throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var featureExtBinding: LayoutTrvKasaSettingsFeatureExtBinding

    override fun onFeatureExtReady(flFeatureExt: FrameLayout) {
        // Inflated with attachToRoot true, so the feature rows become children of the supplied
        // frame.
        val binding = DataBindingUtil.inflate<LayoutTrvKasaSettingsFeatureExtBinding>(
            layoutInflater,
            R.layout.layout_trv_kasa_settings_feature_ext, flFeatureExt, true
        ).also {
            featureExtBinding = it
        }
        // Hands the new binding to the base class's shared variable binding, so the rows get the
        // same common bindings as the base layout.
        bindCommonVariables(binding)
    }

    override fun configureForAccessibility() {
        super.configureForAccessibility()

        // Boost and hold durations feed only the spoken descriptions, so they are observed here
        // rather than in subscribeToViewModel.
        viewModel.boostDurationLiveData().observe(this) { bindBoostTemperature(it) }
        viewModel.getHoldDuration().observe(this) { bindHoldTemperature(it) }

        val frostProtectionItem = featureExtBinding.itemFrostProtection
        frostProtectionItem.defaultDelegate().apply {
            // The description is a lambda, so the summary is built from whatever annotation text
            // the row shows when the lambda runs, not from the text at setup time.
            description { buildFrostProtectionSummary(frostProtectionItem) }
        }
        val tempOffsetItem = featureExtBinding.itemTempOffset
        tempOffsetItem.defaultDelegate().apply {
            description { buildTempCorrectionSummary(tempOffsetItem) }
        }
    }

    override fun initView() {
        super.initView()

        // Only configures the tip bar here; it is shown later from handleDisabledItemClick when a
        // disabled row is tapped.
        showTempCorrectionBindTip()

        featureExtBinding.itemTempOffset.setRightAnnotationTvVisible(false)
        // KE110 devices label this row with the offset string and all other devices with the
        // temperature correction string, matching the choice of screen made in onClick.
        featureExtBinding.itemTempOffset.setItemTitleHint(
            if (KasaTrvHelper.isKe110DeviceById(getMDeviceIdMD5())) {
                getString(R.string.offset)
            } else {
                getString(R.string.temp_correction)
            }
        )

        // The same hasBoostMode check picks the V2 boost activity in onClick, so the retitled row
        // and the screen it opens stay consistent.
        if (DeviceFeatureChecker.hasBoostMode(getMDeviceIdMD5())) {
            featureExtBinding.itemBoostTemperature.apply {
                setTitleHint(getString(R.string.trv_boost_settings))
                setRightAnnotationVisibility(false)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_avatar -> openActivityByDeviceId(KasaIoTSettingAvatarActivity::class.java)
            R.id.item_name -> openActivityByDeviceId(KasaIoTSettingNameActivity::class.java)
            R.id.item_frost_protection -> {
                if (!handleDisabledItemClick(featureExtBinding.itemFrostProtection)) {
                    openActivityByDeviceId(KasaTRVSetFrostProtectionActivity::class.java)
                }
            }
            R.id.item_comfort_config -> {
                // Does nothing if the sub-device has not loaded yet, because the comfort screen
                // needs its temperature unit.
                viewModel.getSubDeviceLiveData().value?.let {
                    SensorComfortConfigKasaStyleActivity.start(this, getMDeviceIdMD5(), it.tempUnit)
                }
            }
            R.id.item_child_protection -> openActivityByDeviceId(KasaTRVSetChildProtectionActivity::class.java)
            R.id.item_temp_offset -> {
                val entrance = featureExtBinding.itemTempOffset
                // A disabled row consumes the click, and no settings screen opens.
                if (handleDisabledItemClick(entrance)) {
                    return
                }

                // The correction screen opens only when correction is enabled and the device is
                // not a KE110. Every other case, including any KE110, goes to the offset screen.
                if (viewModel.temperatureCorrectionEnabled().get() && !KasaTrvHelper.isKe110DeviceById(getMDeviceIdMD5())) {
                    openActivityByDeviceId(KasaTRVTemperatureCorrectionActivity::class.java)
                } else {
                    openActivityByDeviceId(KasaTRVOffsetActivity::class.java)
                }
            }
            R.id.item_window_open -> openActivityByDeviceId(TRVSetWindowOpenActivity::class.java)
            R.id.item_shutdown_mode -> onShutdownModeClick()
            R.id.item_report_mode -> gotoActivityByDeviceIdMD5(
                KasaKE110PowerSaveSettingActivity::class.java,
                getMDeviceIdMD5()
            )

            R.id.item_progress_calibration -> onProgressCalibrationClick()
            R.id.item_display_settings -> openActivityByDeviceId(KasaTRVScreenSettingActivity::class.java)
            R.id.item_display_settings2 -> openActivityByDeviceId(KasaKe110DisplaySettingActivity::class.java)
            R.id.item_night_mode -> openActivityByDeviceId(KasaTRVNightModeActivity::class.java)
            R.id.item_hold_temperature -> openActivityByDeviceId(KasaTRVHoldTemperatureActivity::class.java)
            R.id.item_boost_temperature -> {
                if (DeviceFeatureChecker.hasBoostMode(getMDeviceIdMD5())) {
                    openActivityByDeviceId(KasaTRVBoostTemperatureV2Activity::class.java)
                } else {
                    openActivityByDeviceId(KasaTRVBoostTemperatureActivity::class.java)
                }
            }
            R.id.item_work_mode -> openActivityByDeviceId(KasaTRVWorkModeSettingActivity::class.java)
            else -> super.onClick(v)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a child settings screen, so the LiveData
        // behind the annotations is re-requested and changes made there show up.
        viewModel.onRefreshSettings()
        featureHelper.showUpdateHubPromptIfNeeded(this)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // The lambda only logs each low-battery emission; click handlers read currentStatus()
        // directly instead of relying on this stream.
        lowBatteryFeature = LowBatteryFeature.create(this, getMDeviceIdMD5(), viewModel.batteryInfo()).apply {
            getLowBatteryLiveData().observe(this@KasaTRVSettingsActivity) {
                AppLog.logAlert("TRV", "TRVSetting lowBatteryStatus: $it")
            }
        }

        viewModel.frostProtectionText().observe(this) {
            updateFrostProtectionAnnotation(it)
        }

        viewModel.displaySettingsText().observe(this) {
            updateDisplaySettingsAnnotation(it)
        }

        viewModel.reportModeText().observe(this) {
            updateReportModeAnnotation(it)
        }

        viewModel.workModeText().observe(this) {
            updateWorkModeAnnotation(it)
        }

        // displaySettingsText also drives the plain display row above; this second observer uses
        // the same text for the second display row, through the sub-device state.
        viewModel.displaySettingsText().observe(this) {
            // Each emission of the display settings 2 text replaces the subDevice observer with
            // one that captures the new name.
            observeSubDeviceState(it)
        }

        viewModel.leftSettingText().observe(this) {
            updateLeftItemAnnotation(it)
        }
    }

    private fun showTempCorrectionBindTip() {
        mBinding.toastTipBar.apply {
            setMessage(getString(R.string.temp_correction_bind_to_ke110_setting_toast))
            setArrowLeftColor(Color.WHITE)
            setOnTipBarClickListener {
                dismiss()
            }
        }
    }

    private fun onProgressCalibrationClick() {
        // On low battery the calibration screen is not opened, and a dialog with a single
        // acknowledge button explains why.
        if (lowBatteryFeature.currentStatus().isLow) {
            buildMaterialDialogV2 {
                messageResId = R.string.disallow_calibrate_due_to_low_battery
                setPositiveButton(R.string.action_got_it, colorMainBlue)
            }.setMargins(8, 8)
                .show()
        } else {
            openActivityByDeviceId(KasaTRVSetProgressCalibrationActivity::class.java)
        }
    }

    private fun onShutdownModeClick() {
        // Same low-battery gate as calibration, with its own message; otherwise the shutdown
        // screen starts with false as its third argument.
        if (lowBatteryFeature.currentStatus().isLow) {
            buildMaterialDialogV2 {
                messageResId = R.string.trv_low_battery_not_work_tip
                setPositiveButton(R.string.action_got_it, colorMainBlue)
            }.setMargins(8, 8)
                .show()
        } else {
            KasaTRVSetShutdownModeActivity.start(this, getMDeviceIdMD5(), false)
        }
    }

    private fun openActivityByDeviceId(activityClass: Class<*>) {
        gotoActivityByDeviceIdMD5(activityClass, getMDeviceIdMD5())
    }

    private fun updateDisplaySettingsAnnotation(power: String?) {
        featureExtBinding.itemDisplaySettings.rightAnnotationTv.text = power
    }

    private fun updateReportModeAnnotation(switchStatus: String?) {
        featureExtBinding.itemReportMode.rightAnnotationTv.text = switchStatus
    }

    private fun updateWorkModeAnnotation(model: String?) {
        featureExtBinding.itemWorkMode.rightAnnotationTv.text = model
    }

    /**
     * Builds the boost row's spoken description from the duration in seconds formatted with
     * seconds kept; the non-null assertion throws if the observed value is null.
     */
    private fun bindBoostTemperature(second: Int?) {
        featureExtBinding.itemBoostTemperature.defaultDelegate().apply {
            description {
                joinWithSeparator(arrayOf(
                    getString(R.string.boost_duration),
                    formatDurationWithSeconds(this@KasaTRVSettingsActivity, second!!)
                ))
            }
        }
    }

    private fun bindHoldTemperature(second: Int?) {
        featureExtBinding.itemHoldTemperature.defaultDelegate().apply {
            description {
                // For 0 or 999, the description reuses the row's visible texts. Any other value is
                // split into hours, minutes and seconds; for example 3725 gives 1, 2 and 5.
                if (second != null && second == 0 || second != null && second == 999) {
                    joinTextViews(*featureExtBinding.itemHoldTemperature.getTextViews().toTypedArray())
                } else {
                    joinWithSeparator(arrayOf(
                        getString(R.string.hold_on_duration),
                        formatDuration(second!! / 3600, second!! % 3600 / 60, second!! % 60)
                    ))
                }
            }
        }
    }

    private fun observeSubDeviceState(name: String?) {
        // Removes the previous observer first, so repeated name emissions leave exactly one
        // observer attached instead of piling them up.
        subDeviceObserver?.let { viewModel.getSubDeviceLiveData().removeObserver(it) }
        subDeviceObserver = Observer<IoTSubDevice?> { subDevice ->
            updateOffState(name, subDevice)
        }.also { viewModel.getSubDeviceLiveData().observe(this, it) }
    }

    /**
     * A null sub-device leaves the annotation unchanged; a SHUTDOWN state shows the off string and
     * otherwise the latest name is shown.
     */
    private fun updateOffState(name: String?, subDevice: IoTSubDevice?) {
        subDevice?.let {
            if (hasTrvState(it, EnumTRVState.SHUTDOWN)) {
                featureExtBinding.itemDisplaySettings2.rightAnnotationTv.text = getString(R.string.common_off)
            } else {
                featureExtBinding.itemDisplaySettings2.rightAnnotationTv.text = name
            }
        }
    }

    private fun updateLeftItemAnnotation(power: String?) {
        featureExtBinding.itemLeftSetting.rightAnnotationTv.text = power
    }

    private fun hasTrvState(subDevice: IoTSubDevice, targetState: EnumTRVState): Boolean {
        val trvStates = subDevice.trvStates

        // A null state list counts as not having the state.
        return trvStates?.contains(targetState) ?: false
    }

    private fun updateFrostProtectionAnnotation(power: String?) {
        featureExtBinding.itemFrostProtection.rightAnnotationTv.text = power
    }

    /**
     * Spoken summary combining the frost-protection label with the temperature read from the row's
     * annotation text view.
     */
    private fun buildFrostProtectionSummary(item: ItemSettingLayout2): String =
        joinWithSeparator(arrayOf(
            getString(R.string.trv_frost_protection),
            item.getRightAnnotationTv().getTemperatureText()
        ))

    /**
     * Uses the temperature correction label even on KE110 devices, whose visible title is the
     * offset string.
     */
    private fun buildTempCorrectionSummary(item: ItemSettingLayout2): String =
        joinWithSeparator(arrayOf(
            getString(R.string.temp_correction),
            item.getRightAnnotationTv().getTemperatureText()
        ))

    // Half-transparent items are disabled: instead of opening them, show the tip bar and announce it.
    private fun handleDisabledItemClick(
        item: ItemSettingLayout2
    ): Boolean {
        // An item counts as disabled when the clicked item itself is at alpha 0.5.
        if (item.alpha == 0.5f) {
            // If changing the unit is disabled, the click is still consumed but no tip is shown or
            // announced.
            if (HistoryDataAvailabilityChecker.isChangeUnitDisabled()) {
                return true
            }

            // Shows the tip bar configured in showTempCorrectionBindTip, passing 3000 to show, and
            // announces its message so screen-reader users hear why nothing opened.
            mBinding.toastTipBar.show(3000)
            item.announceAccessibilityEvent(
                joinTextViews(mBinding.toastTipBar.getMessageTextView())
            )
            return true
        }
        return false
    }
}
