/*
 * A list row for a thermostat sub-device. It binds the device's state to battery, status,
 * temperature and humidity views, and toggles frost protection when the power button is tapped.
 * onFinishInflate must run first: it looks up the child views and attaches the click listener.
 * Each later bindDevice either resets the row or renders it from the bound IoTSubDevice. Each
 * render writes both the visible views and the deviceItemState talkback strings. A power tap sends
 * a SubDeviceInfoParams update through the TRVRepository found by the device's deviceIdMD5, and
 * the button shows a loading state until the request fails or the row is bound again.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo.item.thermostat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.accessibility.AccessibilitySettings
import app.accessibility.TalkbackTextFormatter
import app.accessibility.ThemeColors
import app.analytics3.TrvEventTracker
import app.devicedisplay.DeviceDisplayUtils
import app.hash.HashUtils
import app.logging2.AppLog
import app.notify.Timeouts
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.thermostat.ThermostatHelper
import com.jaltatia.hellotp.features.device.DevicePowerButtonView
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel
import com.jaltatia.hellotp.features.device.devicelisttapo.item.NoMvpTapoDeviceListItemView
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import accessibility.joinWithSeparator
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.params.SubDeviceInfoParams
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

class TapoThermostatListItemView : NoMvpTapoDeviceListItemView<TapoDeviceListItemViewModel> {

    private var statusIcon: ImageView? = null
    private var statusText: TextView? = null
    private var currentTempLayout: View? = null
    private var currentTempDivider: View? = null
    private var currentTempText: TextView? = null
    private var currentHumLayout: View? = null
    private var currentHumText: TextView? = null
    private var humWarnIcon: ImageView? = null
    private var currentTemp2Layout: View? = null
    private var currentTemp2Text: TextView? = null
    private var tempWarnIcon: ImageView? = null
    private var windowOpenLayout: View? = null
    private var powerButton: DevicePowerButtonView? = null
    private var batteryLayout: View? = null
    private var batteryDivider: View? = null
    private var batteryIcon: ImageView? = null
    private var statusLayout: View? = null

    /**
     * Handles power taps. isChecked is read before anything changes, and the same value goes to
     * the tracker. If the button is not checked, the handler sends frostProtectionOn = true. If it
     * is checked, it sends frostProtectionOn = false along with the stored target temperature and
     * unit.
     */
    private val powerClickListener = View.OnClickListener {
        // Taps on an offline row are ignored entirely, with no tracking and no request.
        if (!isOnline(viewModel)) return@OnClickListener
        // The repository is resolved with the same MD5 device id key that hasTempWarning uses.
        val repository = RepositoryLookup.forThingDeviceId(viewModel!!.baseDevice.deviceIdMD5, TRVRepository::class.java) as TRVRepository
        val deviceId = viewModel!!.baseDevice.deviceIdMD5
        //track event
        TrvEventTracker.trackAllTrvOnOff(deviceId,powerButton?.isChecked==true)

        // This branch needs only the frost flag. The other branch also needs the sub-device's
        // stored target and unit, so it does nothing when localIoTDevice is not an IoTSubDevice.
        if (powerButton?.isChecked != true) {
            onPowerOnRequested()
            powerButton?.setLoading(true)
            val params = SubDeviceInfoParams()
            params.frostProtectionOn = true
            // The success callback is empty, so the spinner stays until bindDevice runs again and
            // calls setLoading(false). The error callback posts the reset to the view's message
            // queue instead of clearing it on the callback's own thread.
            repository.updateDeviceInfo(params).subscribe({ }, { post { powerButton?.setLoading(false) } })
        } else {
            // If the local device is not an IoTSubDevice, a checked tap sends nothing, shows no
            // loading and leaves only the tracking event.
            val subDevice = viewModel!!.baseDevice.localIoTDevice as? IoTSubDevice
            if (subDevice != null) {
                onPowerOnRequested()
                powerButton?.setLoading(true)
                val params = SubDeviceInfoParams()
                // The existing target temperature and unit are sent together with the cleared
                // frost flag in one request.
                params.targetTemp = subDevice.targetTemp
                params.tempUnit = subDevice.tempUnit
                params.frostProtectionOn = false
                repository.updateDeviceInfo(params).subscribe({ }, { post { powerButton?.setLoading(false) } })

                // Sets a per-device boolean preference, keyed by the MD5 of the sub-device's
                // deviceId, the first time this branch runs. The check skips the write when the
                // flag is already true.
                if (!SP.getInstance().getBoolean(HashUtils.md5(subDevice.deviceId))) {
                    SP.getInstance().put(HashUtils.md5(subDevice.deviceId), true)
                }
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Every view field stays null until this runs. A field also stays null if the inflated layout
     * has no view with that id, and every later access uses a safe call.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        batteryLayout = findViewById(app.resources4.ViewIds.ll_battery) as View?
        batteryDivider = findViewById(app.resources4.ViewIds.divider_battery) as View?
        batteryIcon = findViewById(app.resources4.ViewIds.ic_battery) as ImageView?
        statusLayout = findViewById(app.resources4.ViewIds.ll_status) as View?
        statusIcon = findViewById(app.resources4.ViewIds.iv_status_icon) as ImageView?
        statusText = findViewById(app.resources4.ViewIds.tv_status) as TextView?
        powerButton = findViewById(app.resources4.ViewIds.power_button_view) as DevicePowerButtonView?
        powerButton?.setOnClickListener(powerClickListener)
        // These lookups have no cast; the View type of the field fixes the generic type of
        // findViewById.
        currentTempLayout = findViewById(app.resources4.ViewIds.ll_current_temp)
        currentTempDivider = findViewById(app.resources4.ViewIds.divider_current_temp)
        currentTempText = findViewById(app.resources4.ViewIds.tv_current_temp) as TextView?
        currentHumLayout = findViewById(app.resources4.ViewIds.ll_current_hum)
        currentHumText = findViewById(app.resources4.ViewIds.tv_current_hum) as TextView?
        humWarnIcon = findViewById(app.resources4.ViewIds.iv_hum_warn) as ImageView?
        currentTemp2Layout = findViewById(app.resources4.ViewIds.ll_current_temp_2)
        currentTemp2Text = findViewById(app.resources4.ViewIds.tv_current_temp_2) as TextView?
        tempWarnIcon = findViewById(app.resources4.ViewIds.iv_temp_warn) as ImageView?
        windowOpenLayout = findViewById(app.resources4.ViewIds.ll_window_open)
    }

    /**
     * Binding order matters. The loading spinner is always cleared first, then offline or
     * non-sub-device rows are reset. Otherwise the state UI is drawn before the secondary
     * readings, so the secondary temperature talkback overwrites the one set by updateTemperature.
     */
    override fun bindDevice(viewModel: TapoDeviceListItemViewModel?) {
        super.bindDevice(viewModel)
        if (viewModel == null) {
            return
        }
        // This clears the loading state left by a pending power request, including when the row
        // turns out to be offline.
        powerButton?.setLoading(false)
        if (!viewModel.isOnline) {
            resetUi()
            return
        }
        val iotSubDevice = viewModel.baseDevice.localIoTDevice as? IoTSubDevice
        if (iotSubDevice != null) {
            setThermostatStateUI(iotSubDevice)
            announceStatus(customActionText)
            // Only supported devices get the secondary temperature and humidity rows; for others
            // both rows are hidden.
            if (ThermostatHelper.isSupportedDevice(viewModel.baseDevice)) {
                updateCurrentReadings(iotSubDevice, hasTempWarning(viewModel.baseDevice))
            } else {
                updateTemperatureSecondary(null, false)
                updateHumidity(null, false)
            }
        } else {
            resetUi()
        }
    }

    /**
     * Runs three steps in sequence. It first sets battery visibility and talkback, then picks one
     * status branch, and finally writes the heating talkback and the button's power state.
     * showPowerButton is the power state passed to setPowerState at the end, while
     * setPowerButtonVisibility separately controls whether the button is shown at all.
     */
    private fun setThermostatStateUI(iotSubDevice: IoTSubDevice) {
        val tRVStates = iotSubDevice.trvStates ?: emptyList()
        var showPowerButton = true
        when {
            // The null check comes first so the next branch can pass the percentage as a non-null
            // Int. Without a percentage, the low-battery icon is shown only when trvStates
            // contains LOW_BATTERY or the repository reports low battery.
            iotSubDevice.batteryPercentage == null -> {
                val hasLowBattery = tRVStates.contains(EnumTRVState.LOW_BATTERY) ||
                    hasLowBatteryWarning(HashUtils.md5(iotSubDevice.deviceId))
                batteryLayout?.visibility = if (hasLowBattery) View.VISIBLE else View.GONE
                // The battery divider follows the location view's visibility, so it appears only
                // when something sits beside it.
                batteryDivider?.visibility = if (locationView?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                batteryIcon?.setImageResource(DrawableIds.ic_low_battery_4_1)
                if (hasLowBattery) {
                    deviceItemState.setBattery(resources.getString(StringIds.trv_low_battery_tip))
                }
            }
            // This branch is taken when the percentage maps to an icon. For example, 15 maps to
            // the second icon, while 150 or -1 return 0 and fall through to the else branch.
            getBatteryIconRes(iotSubDevice.batteryPercentage) != 0 -> {
                batteryLayout?.visibility = View.VISIBLE
                batteryDivider?.visibility = if (locationView?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                batteryIcon?.setImageResource(getBatteryIconRes(iotSubDevice.batteryPercentage))
                val talkbackText =
                    TalkbackTextFormatter.toTalkbackText(
                        resources.getString(  // Ex. The remaining power is 10%.
                            StringIds.label_home_remaining_battery_percent,
                            iotSubDevice.batteryPercentage.toString()
                        )
                    )

                deviceItemState.setBattery(talkbackText)
            }
            else -> {
                // For a percentage outside 0..100, the branch treats the value as missing and
                // applies the same low-battery rule as the null case.
                val hasLowBattery = tRVStates.contains(EnumTRVState.LOW_BATTERY) ||
                    hasLowBatteryWarning(HashUtils.md5(iotSubDevice.deviceId))
                batteryLayout?.visibility = if (hasLowBattery) View.VISIBLE else View.GONE
                batteryDivider?.visibility = if (locationView?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                batteryIcon?.setImageResource(DrawableIds.ic_low_battery_4_1)
                if (hasLowBattery) {
                    val talkbackLowBatteryText = resources.getString(StringIds.trv_low_battery_tip)
                    deviceItemState.setBattery(talkbackLowBatteryText)
                }
            }
        }
        when {
            tRVStates.contains(EnumTRVState.DEVICE_ERROR) -> {
                showStatusWithText(DrawableIds.ic_trv_error, StringIds.trv_device_error)
                setPowerButtonVisibility(false)
                // The false/false arguments still set the temperature text but hide both the
                // divider and the primary temperature row, and they skip its talkback.
                updateTemperature(ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.currentTemp, iotSubDevice.tempUnit), false, false)

                val talkbackErrorText = resources.getString(StringIds.label_home_something_error)
                deviceItemState.setStatus(talkbackErrorText)

                showPowerButton = false
            }
            tRVStates.contains(EnumTRVState.SHUTDOWN) -> {
                showStatusWithText(DrawableIds.ic_trv_sleep_mode, StringIds.trv_summer_mode_on)
                setPowerButtonVisibility(false)
                setWindowOpenLayoutVisible(false)
                // In summer mode the window-open banner is hidden explicitly, while the current
                // temperature stays visible with its divider.
                updateTemperature(ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.currentTemp, iotSubDevice.tempUnit), true, true)

                val talkbackTrvText = resources.getString(StringIds.trv_summer_mode_on)
                deviceItemState.setStatus(talkbackTrvText)

                showPowerButton = false
            }
            tRVStates.contains(EnumTRVState.PROGRESS_CALIBRATION) -> {
                showStatusWithText(DrawableIds.ic_trv_calibration, StringIds.trv_calibrating)
                setPowerButtonVisibility(false)
                updateTemperature(ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.currentTemp, iotSubDevice.tempUnit), false, false)

                val talkbackCalibrationText = resources.getString(StringIds.trv_calibrating)

                deviceItemState.setStatus(talkbackCalibrationText)

                showPowerButton = false
            }
            // When a window is open, the button is always visible. Its power state depends on
            // frost protection: if frost protection is not inactive, the status line is hidden and
            // the temperature is shown without a divider.
            tRVStates.contains(EnumTRVState.WINDOW_OPEN) -> {
                setWindowOpenLayoutVisible(true)

                val talkbackWindowOpenText = resources.getString(StringIds.trv_open_window_detected)
                deviceItemState.setStatus(talkbackWindowOpenText)

                showPowerButton = ThermostatHelper.isFrostProtectionInactive(iotSubDevice)
                if (!showPowerButton) {
                    setStatusLayoutVisible(false)
                    updateTemperature(ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.currentTemp, iotSubDevice.tempUnit), false, true)
                } else {
                    // Unlike the heating branch below, this status shows only the formatted target
                    // temperature with no "heating to" wording.
                    showStatus(DrawableIds.ic_trv_heating, ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.targetTemp, iotSubDevice.tempUnit))
                    updateTemperature(ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.currentTemp, iotSubDevice.tempUnit), true, true)
                }
                setPowerButtonVisibility(true)
            }
            // This is the only branch that leaves showPowerButton true unchanged.
            ThermostatHelper.isFrostProtectionInactive(iotSubDevice) -> {
                val targetTemp = ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.targetTemp, iotSubDevice.tempUnit)
                showStatus(DrawableIds.ic_trv_heating, context.getString(StringIds.trv_heating_to_v2, targetTemp))
                setPowerButtonVisibility(true)
                setWindowOpenLayoutVisible(false)
                updateTemperature(ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.currentTemp, iotSubDevice.tempUnit), true, true)

                val talkbackTrvText = context.getString(StringIds.ada_trv_heating_to, targetTemp)
                deviceItemState.setStatus(TalkbackTextFormatter.toTalkbackSpeech(talkbackTrvText))
            }
            else -> {
                // Frost protection active shows the button in the off state. If the helper reports
                // neither active nor inactive, the button and the temperature row are both hidden.
                if (ThermostatHelper.isFrostProtectionActive(iotSubDevice)) {
                    setStatusLayoutVisible(false)
                    setWindowOpenLayoutVisible(false)
                    setPowerButtonVisibility(true)
                    updateTemperature(ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.currentTemp, iotSubDevice.tempUnit), false, true)
                } else {
                    setStatusLayoutVisible(false)
                    setWindowOpenLayoutVisible(false)
                    setPowerButtonVisibility(false)
                    updateTemperature(ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.currentTemp, iotSubDevice.tempUnit), false, false)
                }
                showPowerButton = false
            }
        }

        // The heating talkback is chosen from the frost state alone, regardless of which status
        // branch ran above.
        if (ThermostatHelper.isFrostProtectionInactive(iotSubDevice)) {
            val talkbackText = joinWithSeparator(arrayOf(
                resources.getString(StringIds.trv_heating),
                context.getString(
                    StringIds.ada_trv_heating_to,
                    ThermostatHelper.formatTemperatureByUnitCode(iotSubDevice.targetTemp, iotSubDevice.tempUnit)
                )
            ))
            deviceItemState.setTrvValue(TalkbackTextFormatter.toTalkbackSpeech(talkbackText))
        }
        else{
            deviceItemState.setTrvValue(resources.getString(StringIds.no_heating))
        }
        powerButton?.setPowerState(showPowerButton)
    }

    /**
     * The status layout is made visible on every call, so callers do not need to show it
     * separately.
     */
    private fun showStatus(iconRes: Int, text: String) {
        setStatusLayoutVisible(true)
        statusIcon?.setImageResource(iconRes)
        statusText?.text = text
    }

    private fun showStatusWithText(iconRes: Int, textRes: Int) {
        showStatus(iconRes, context.getString(textRes))
    }

    private fun setStatusLayoutVisible(visible: Boolean) {
        statusLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The primary temperature row is hidden here so the reading appears only in the secondary row.
     * Any exception while formatting, such as from the unit lookup, is printed and the readings
     * are left as they were. For example, a humidity of 45 is formatted as "45%".
     */
    private fun updateCurrentReadings(iotSubDevice: IoTSubDevice, isTemperatureException: Boolean?) {
        try {
            currentTempLayout?.visibility = View.GONE
            // A reading counts as outside the comfort range when its exception field is non-zero:
            // a Float for temperature and an Int for humidity.
            showCurrentReadings(
                "${DeviceDisplayUtils.formatTemperature(iotSubDevice.currentTemp)}${EnumTemperatureUnit.fromValue(iotSubDevice.tempUnit).unitText}",
                "${iotSubDevice.currentHumidity}%",
                iotSubDevice.currentTempException != 0f,
                iotSubDevice.currentHumidityException != 0,
                isTemperatureException
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both text values must be non-null for the readings to be shown; otherwise both rows are
     * hidden. isShowException is the repository's comfort-warning flag. When it is null, the
     * colours, warning icons and comfort talkback are left untouched.
     */
    private fun showCurrentReadings(
        formattedTemp: CharSequence?,
        formattedHumidity: CharSequence?,
        isTemperatureException: Boolean,
        isHumidityException: Boolean,
        isShowException: Boolean?
    ) {
        if (formattedTemp != null && formattedHumidity != null) {
            updateTemperatureSecondary(formattedTemp.toString(), true)
            updateHumidity(formattedHumidity.toString(), true)
            AppLog.logDebugTagged("nnnnn", "showException = $isShowException")
            if (isShowException != null) {
                // Highlight readings outside the comfort range and set the talkback text.
                if (isTemperatureException && isShowException) {
                    currentTemp2Text?.setTextColor(ThemeColors.getErrorColor(context))
                    deviceItemState.setTemperatureComfort(resources.getString(StringIds.value_home_ths_not_within_the_comfort_range))
                } else {
                    currentTemp2Text?.setTextColor(ThemeColors.getSecondaryTextColor(context))
                    deviceItemState.setTemperatureComfort(resources.getString(StringIds.value_home_ths_within_the_comfort_range))
                }
                if (isHumidityException && isShowException) {
                    currentHumText?.setTextColor(ThemeColors.getErrorColor(context))
                    deviceItemState.setHumidityComfort(resources.getString(StringIds.value_home_ths_not_within_the_comfort_range))
                } else {
                    currentHumText?.setTextColor(ThemeColors.getSecondaryTextColor(context))
                    deviceItemState.setHumidityComfort(resources.getString(StringIds.value_home_ths_within_the_comfort_range))
                }
                tempWarnIcon?.visibility =
                    if (isTemperatureException && isShowException) View.VISIBLE else View.GONE
                humWarnIcon?.visibility =
                    if (isHumidityException && isShowException) View.VISIBLE else View.GONE
            }
        } else {
            updateTemperatureSecondary(null, false)
            updateHumidity(null, false)
        }
    }

    /**
     * Both tap branches call this before showing the spinner and sending the request. It does
     * nothing when deviceListDelegate is null.
     */
    private fun onPowerOnRequested() {
        // Timeouts.EIGHT_SECONDS bounds how long the list delegate treats the power action
        // as pending.
        deviceListDelegate?.selectGroup(Timeouts.EIGHT_SECONDS)
    }

    /**
     * The button is always hidden in select mode. INVISIBLE is used rather than GONE, so the
     * button keeps its space in the row.
     */
    private fun setPowerButtonVisibility(visible: Boolean) {
        powerButton?.visibility = if (visible && !isSelectMode) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Hides every reading, status and battery view for offline or unrecognised devices. The
     * deviceItemState talkback values are left as they were.
     */
    private fun resetUi() {
        batteryLayout?.visibility = View.GONE
        setStatusLayoutVisible(false)
        setPowerButtonVisibility(false)
        setWindowOpenLayoutVisible(false)
        updateTemperature(null, false, false)
        updateHumidity(null, false)
        updateTemperatureSecondary(null, false)
    }

    private fun setWindowOpenLayoutVisible(visible: Boolean) {
        windowOpenLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Looks up the repository on every bind; its result becomes the isShowException flag for the
     * reading highlights.
     */
    private fun hasTempWarning(baseDevice: BaseALIoTDevice): Boolean {
        return (RepositoryLookup.forThingDeviceId(baseDevice.deviceIdMD5, TRVRepository::class.java) as TRVRepository).shouldShowComfortWarning()
    }

    /**
     * The caller passes the MD5 of the sub-device id as the lookup key.
     */
    private fun hasLowBatteryWarning(deviceId: String): Boolean {
        return (RepositoryLookup.forThingDeviceId(deviceId, TRVRepository::class.java) as TRVRepository).isLowBattery()
    }

    /**
     * Maps a percentage to the first icon whose upper bound is at least the level. 0 to 5 gives
     * icon 0, 6 to 20 icon 1, 21 to 50 icon 2, 51 to 75 icon 3 and 76 to 100 icon 4. Any level
     * outside 0..100 returns 0, which setThermostatStateUI treats as "no icon".
     */
    private fun getBatteryIconRes(level: Int): Int {
        // upper bound of the battery level shown by each icon
        val levels = intArrayOf(5, 20, 50, 75, 100)

        if (level in 0..100) {
            // When accessibility is enabled, the high-contrast set is used. Both sets have five
            // entries, matching the five bounds in levels.
            val array: IntArray = if (AccessibilitySettings.isAccessibilityEnabled()) {
                intArrayOf(
                    DrawableIds.ic_low_battery_4_0_high_contrast,
                    DrawableIds.ic_low_battery_4_1_high_contrast,
                    DrawableIds.ic_low_battery_4_2_high_contrast,
                    DrawableIds.ic_low_battery_4_3_high_contrast,
                    DrawableIds.ic_low_battery_4_4_high_contrast
                )
            } else {
                intArrayOf(
                    DrawableIds.ic_low_battery_4_0,
                    DrawableIds.ic_low_battery_4_1,
                    DrawableIds.ic_low_battery_4_2,
                    DrawableIds.ic_low_battery_4_3,
                    DrawableIds.ic_low_battery_4_4
                )
            }

            for (i in levels.indices) {
                if (level <= levels[i]) {
                    return array[i]
                }
            }
        }
        return 0
    }

    /**
     * The text is set even when the row is hidden. Talkback is written only when the row is shown,
     * and it shares setTemperature with updateTemperatureSecondary, so the last shown call wins.
     */
    private fun updateTemperature(temperature: String?, isShowDivider: Boolean, isShow: Boolean) {
        currentTempDivider?.visibility = if (isShowDivider) View.VISIBLE else View.GONE
        currentTempText?.text = temperature
        currentTempLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            val currentTemperature =
                resources.getString(StringIds.value_home_ths_temperature, temperature)
            deviceItemState.setTemperature(
                TalkbackTextFormatter.toTalkbackSpeech(currentTemperature)
            )
        }
    }

    /**
     * Humidity talkback goes through toTalkbackText, while both temperature methods use
     * toTalkbackSpeech.
     */
    private fun updateHumidity(humidity: String?, isShow: Boolean) {
        currentHumText?.text = humidity
        currentHumLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            val currentHumidity =
                resources.getString(StringIds.value_home_ths_humidity, humidity)
            deviceItemState.setHumidity(TalkbackTextFormatter.toTalkbackText(currentHumidity))
        }
    }

    /**
     * This fills the secondary temperature row used by updateCurrentReadings. It hides the row
     * without touching talkback when isShow is false.
     */
    private fun updateTemperatureSecondary(temperature: String?, isShow: Boolean) {
        currentTemp2Text?.text = temperature
        currentTemp2Layout?.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            val currentTemperature =
                resources.getString(StringIds.value_home_ths_temperature, temperature)
            deviceItemState.setTemperature(
                TalkbackTextFormatter.toTalkbackSpeech(currentTemperature)
            )
        }
    }
}
