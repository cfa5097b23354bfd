/*
 * Provides the Kasa-style settings screen for a Wi-Fi switch on top of a shared settings base.
 * initFeatureExt inflates an extra feature layout into the base frame and keeps its binding;
 * initView, the click handler and the observers all read that binding, so inflation has to come
 * first. Clicks open sub-screens keyed by the device id MD5, and onResume reloads data. The
 * observers turn view model data into the right-hand texts of the rows: default state, smart
 * switch state, delay-off, LED mode and group count. Two flags pick between alternatives:
 * brightness for the dimmer or gradual-fade screen, and ledVersion3 for the LED screen and its
 * label format.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.iot.capability.DeviceCapabilities

import app.iot.capability.isLocalComponentSupported
import com.jaltatia.iot.databinding.LayoutWifiSwitchSettingsExtKasaStyleBinding
import com.jaltatia.iot.devices.wifiswitch.view.WiFiSwitchBrightnessPresetActivity
import com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration.WiFiSwitchDimmingTestActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingsBaseActivity
import com.jaltatia.iot.kasadevices.tapoplug.view.autooff.AutoOffFeatureKasaStyle
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedStatusKasaStyleActivity
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedStatusKasaStyleV3Activity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import device.state.DefaultStatesFormatter

class WiFiSwitchSettingsKasaStyleActivity :
    TapoIoTSettingsBaseActivity<WiFiSwitchSettingsViewModel>(WiFiSwitchSettingsViewModel::class.java) {

    /**
     * Reading this before initFeatureExt has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mFeatureExtBinding: LayoutWifiSwitchSettingsExtKasaStyleBinding

    /**
     * These rule and night-mode strings are matched exactly, with TextUtils.equals, against
     * ledRule and nightModeType from LedInfoBean.
     */
    private val ruleAlways = "always"
    private val ruleNever = "never"
    private val ruleAuto = "auto"
    private val ruleToggle = "toggle"
    private val ruleNightMode = "night_mode"
    private val nightModeCustom = "custom"
    private val nightModeSunriseSunset = "sunrise_sunset"

    override fun initFeatureExt(flFeatureExt: FrameLayout) {
        mFeatureExtBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_wifi_switch_settings_ext_kasa_style,
            flFeatureExt,
            true,
        )
        bindVariables(mFeatureExtBinding)
    }

    override fun initView() {
        super.initView()

        // The auto-off feature is given this activity as owner and the itemAutoOff layout to
        // drive. The returned value is not kept.
        AutoOffFeatureKasaStyle.newInstance(
            owner = this,
            deviceIdMD5 = getMDeviceIdMD5(),
            layout = mFeatureExtBinding.itemAutoOff,
        )

        // With brightness set, row 7 shows the dimmer configuration title. This matches onClick,
        // which then opens SwitchDimmerConfigurationActivity instead of the gradual on/off screen.
        if (viewModel.brightness.get()) {
            mFeatureExtBinding.settingLayout7.setItemTitleHint(
                getString(R.string.smart_dimmer_configuration_title)
            )
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id falls through to the base class handler.
        when (v?.id) {
            R.id.item_brightness_preset -> {
                gotoActivityByDeviceIdMD5(
                    WiFiSwitchBrightnessPresetActivity::class.java,
                    getMDeviceIdMD5()
                )
            }

            R.id.item_default_state -> {
                gotoActivityByDeviceIdMD5(TapoIoTDefaultStatesActivity::class.java, getMDeviceIdMD5())
            }

            R.id.item_light_on_off_gradually -> {
                if (viewModel.brightness.get()) {
                    gotoActivityByDeviceIdMD5(
                        SwitchDimmerConfigurationActivity::class.java,
                        getMDeviceIdMD5()
                    )
                } else {
                    gotoActivityByDeviceIdMD5(
                        WiFiSwitchLightOnOffGraduallyKasaStyleActivity::class.java,
                        getMDeviceIdMD5(),
                    )
                }
            }

            R.id.item_delay_off -> {
                gotoActivityByDeviceIdMD5(SwitchSetDelayOffKasaStyleActivity::class.java, getMDeviceIdMD5())
            }

            R.id.item_dimming_calibration -> {
                gotoActivityByDeviceIdMD5(WiFiSwitchDimmingTestActivity::class.java, getMDeviceIdMD5())
            }

            R.id.item_led -> {
                // The same ledVersion3 flag also decides, in updateLedAnnotation, whether the row
                // shows a status label or a schedule label.
                if (viewModel.ledVersion3.get()) {
                    TapoLedStatusKasaStyleV3Activity.start(this, getMDeviceIdMD5())
                } else {
                    TapoLedStatusKasaStyleActivity.start(this, getMDeviceIdMD5())
                }
            }

            R.id.item_smart_switch -> {
                gotoActivityByDeviceIdMD5(SmartSwitchActivity::class.java, getMDeviceIdMD5())
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Only one path runs on each resume: a repository refresh of component and device info, or
        // a settings reload. The refresh subscription is not kept.
        if (viewModel.refreshOnResumeFlag().get()) {
            viewModel.deviceRepository().refreshComponentInfoAndDeviceInfo().subscribe()
        } else {
            viewModel.onLoadSettings()
        }
        // LED features are refreshed only for devices whose id passes the LED capability check.
        if (DeviceCapabilities.supportsLed(getMDeviceIdMD5())) {
            viewModel.refreshFeatures()
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        
        viewModel.delayInfoLiveData().observe(this) { delayActionBean ->
            if (delayActionBean != null) {
                updateDelayOff(delayActionBean)
            }
        }

        // The device can be null. Null default states are then passed to the formatter, and both
        // checks below treat the smart switch as off.
        viewModel.iotWiFiSwitchDevice.observe(this) { iotWiFiSwitchDevice ->
            val defaultState: String = DefaultStatesFormatter.describeDefaultState(
                this,
                iotWiFiSwitchDevice?.getDefaultStates(),
                viewModel.brightnessEnabled
            )

            mFeatureExtBinding.settingLayout3.setRightAnnotationTv(defaultState)

            // Only an exact true counts as on, so a null device or null state shows the off text.
            val smartSwitchState: String = if (iotWiFiSwitchDevice?.getSmartSwitchState() == true) {
                getString(R.string.common_on)
            } else {
                getString(R.string.common_off)
            }
            mFeatureExtBinding.settingLayout8.setRightAnnotationTv(smartSwitchState)

            // Auto-off is hidden when the smart switch is on or the AUTO_OFF component is not
            // supported. For example, smart switch off with the component supported leaves it
            // visible.
            mFeatureExtBinding.itemAutoOff.visibility = if (
                iotWiFiSwitchDevice?.getSmartSwitchState() == true ||
                !isLocalComponentSupported(
                    iotWiFiSwitchDevice,
                    EnumIoTComponent.AUTO_OFF
                )
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        viewModel.ledInfo.observe(this) { ledInfoBean ->
            if (ledInfoBean != null) {
                updateLedAnnotation(ledInfoBean)
            }
        }

        viewModel.getGroupCountLiveData().observe(this) { count ->
            binding.itemGroup.defaultDelegate().description {
                buildGroupsDescription(count)
            }
        }
    }

    /**
     * Builds the accessibility description of the groups row. A count of 0 uses the no-group text,
     * 1 the singular text and any other value, null included, the plural text. The chosen text is
     * joined after the groups label.
     */
    private fun buildGroupsDescription(count: Int?): String {
        val valueText = when (count) {
            0 -> {
                getString(R.string.setting_group_item_0)
            }

            1 -> {
                getString(R.string.desc_added_to_group, count)
            }

            else -> {
                getString(R.string.desc_added_to_groups, count)
            }
        }
        return joinStrings(
            getString(R.string.groups),
            valueText,
        )
    }

    private fun formatTimeRange(startStr: String, endStr: String): String {
        // Gives the status_off text followed by the range in parentheses, for example start 20:00
        // and end 07:00 as "(20:00-07:00)".
        return "${getString(R.string.status_off)} ($startStr-$endStr)"
    }

    /**
     * Builds the schedule label used when ledVersion3 is false. The "auto" and "toggle" rules, an
     * unknown rule, a missing night mode or an unknown night mode type all give null.
     */
    private fun getLedScheduleLabel(ledInfoBean: LedInfoBean): String? {
        return if (TextUtils.equals(ledInfoBean.ledRule, ruleAlways)) {
            getString(R.string.kc_vision_mode_auto)
        } else if (TextUtils.equals(ledInfoBean.ledRule, ruleNever)) {
            getString(R.string.always_off)
        } else if (TextUtils.equals(ledInfoBean.ledRule, ruleNightMode)) {
            val nightModeInfoBean = ledInfoBean.nightMode ?: return null

            if (TextUtils.equals(nightModeInfoBean.nightModeType, nightModeCustom)) {
                // Stored times are converted with toInt and passed through the view model's
                // formatMinutes. The result is then used as a minute-of-day value below.
                val now = nightModeInfoBean.startTime?.toInt()?.let {
                    viewModel.formatMinutes(it)
                }
                val end = nightModeInfoBean.endTime?.toInt()?.let {
                    viewModel.formatMinutes(it)
                }

                // Missing times fall back to 20:00 and 07:00, in minutes of the day
                val startTimeStr = TimeFormatUtils.formatMinutesOfDay(this, now ?: 20 * 60)
                val endTimeStr = TimeFormatUtils.formatMinutesOfDay(this, end ?: 7 * 60)
                formatTimeRange(startTimeStr, endTimeStr)
            } else if (TextUtils.equals(nightModeInfoBean.nightModeType, nightModeSunriseSunset)) {
                // The sunrise/sunset mode shows sunset as the start and sunrise as the end,
                // because the LED is off overnight.
                val startTimeStr = getString(R.string.sunset)
                val endTimeStr = getString(R.string.sunrise)
                formatTimeRange(startTimeStr, endTimeStr)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Builds the status label used when ledVersion3 is true. An unknown rule gives an empty
     * string, not null.
     */
    private fun getLedStatusLabel(ledInfoBean: LedInfoBean): String {
        return if (TextUtils.equals(ledInfoBean.ledRule, ruleAlways)) {
            getString(R.string.always_on)
        } else if (TextUtils.equals(ledInfoBean.ledRule, ruleNever)) {
            getString(R.string.always_off)
        } else if (TextUtils.equals(ledInfoBean.ledRule, ruleAuto)) {
            getString(R.string.synchronous)
        } else if (TextUtils.equals(ledInfoBean.ledRule, ruleToggle)) {
            getString(R.string.inverse)
        } else {
            ""
        }
    }

    private fun updateDelayOff(info: DelayActionInfoBean) {
        // When enabled, the delay in info.time is shown through the time_seconds string, so a time
        // of 30 is formatted with 30. When disabled, the disabled text is shown.
        if (info.enabled) {
            mFeatureExtBinding.settingLayout4.setRightAnnotationTv(
                getString(
                    R.string.time_seconds,
                    info.time
                )
            )
        } else {
            mFeatureExtBinding.settingLayout4.setRightAnnotationTv(getString(R.string.item_disabled))
        }
    }

    private fun updateLedAnnotation(ledInfoBean: LedInfoBean) {
        // The schedule branch may produce null, and that value is passed on to the row as is.
        val rightText = if (viewModel.ledVersion3.get()) {
            getLedStatusLabel(ledInfoBean)
        } else {
            getLedScheduleLabel(ledInfoBean)
        }
        mFeatureExtBinding.settingLayout6.setRightAnnotationTv(rightText)
    }
}
