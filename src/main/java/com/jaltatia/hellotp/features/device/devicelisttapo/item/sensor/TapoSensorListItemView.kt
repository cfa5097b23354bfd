/*
 * Draws the status area of a device-list row for sub-device sensors: a water-leak state, a
 * temperature/humidity reading or the latest trigger log, plus a low-battery badge. Views are
 * looked up in onFinishInflate. hideOfflineState picks which status to draw, then refreshes the
 * trigger log and battery badge, then announces the row text. Every status path writes into the
 * same two text views, divider and warning icon through setCurrentTempAndHumidityState or
 * setCurrentInfoVisible. So each path resets colours and icon visibility rather than relying on
 * earlier state. Subclasses can override getTriggerLog and refreshTriggerLogState.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo.item.sensor

import app.accessibility.TalkbackTextFormatter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel
import com.jaltatia.hellotp.features.device.devicelisttapo.item.NoMvpTapoDeviceListItemView
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtapoiotnetwork.enumerate.EnumWaterLeakStatus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import app.device3.IotDevice
import app.devicedisplay.DeviceDisplayUtils
import app.devicedisplay.TriggerLogFormatter
import app.iot.capability2.ThingRepositoryHelper
import res.R

open class TapoSensorListItemView : NoMvpTapoDeviceListItemView<TapoDeviceListItemViewModel> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Every view field stays null until onFinishInflate. The null-safe calls make UI updates
     * before inflation do nothing rather than throw.
     */
    private var divider: View? = null
    private var lowBatteryLayout: View? = null
    private var lowBatteryDivider: View? = null

    private var statusLayout: View? = null
    private var currentTempView: TextView? = null
    private var currentHumidityView: TextView? = null

    private var waterLeakIcon: ImageView? = null

    /**
     * Only Tapo sensors are checked; they are looked up by their MD5 device id in the
     * SensorRepository. Any other device reports false.
     */
    private fun isLowBattery(alIoTDevice: BaseALIoTDevice): Boolean {
        if (alIoTDevice.isTapoSensor) {
            return (RepositoryLookup.forThingDeviceId(alIoTDevice.deviceIdMD5, SensorRepository::class.java)).isLowBattery()
        }
        return false
    }

    /**
     * Fills the accessibility state strings for a temperature/humidity device. An exception value
     * of exactly zero means within the comfort range; any other value, negative included, means
     * outside it.
     */
    private fun updateThsDetailText(thsDevice: IoTSubDevice, formattedTemp: String, formattedHum: String) {
        deviceItemState.setTemperature(
            TalkbackTextFormatter.formatTemperatureText(
                resources.getString(
                    R.string.value_home_ths_temperature,
                    formattedTemp
                )
            )
        )
        deviceItemState.setHumidity(
            TalkbackTextFormatter.formatHumidityText(
                resources.getString(
                    R.string.value_home_ths_humidity,
                    formattedHum
                )
            )
        )
        // The float is compared exactly with 0.0f, matching the red/neutral colour choice in
        // setTHSStateUI.
        if (thsDevice.currentTempException == 0.0f) {
            deviceItemState.setTemperatureException(
                resources.getString(
                    R.string.value_home_ths_within_the_comfort_range
                )
            )
        } else {
            deviceItemState.setTemperatureException(
                resources.getString(
                    R.string.value_home_ths_not_within_the_comfort_range
                )
            )
        }
        if (thsDevice.currentHumidityException == 0) {
            deviceItemState.setHumidityException(
                resources.getString(
                    R.string.value_home_ths_within_the_comfort_range
                )
            )
        } else {
            deviceItemState.setHumidityException(
                resources.getString(
                    R.string.value_home_ths_not_within_the_comfort_range
                )
            )
        }
    }

    /**
     * When the location text is visible, the divider between it and the battery badge is shown.
     * Otherwise the location view is cleared and made INVISIBLE, which keeps its space, and the
     * divider is removed.
     */
    private fun updateLowBatteryDivider() {
        if (locationView?.visibility == View.VISIBLE) {
            lowBatteryDivider?.visibility = View.VISIBLE
        } else {
            locationView?.visibility = View.INVISIBLE
            locationView?.text = ""
            lowBatteryDivider?.visibility = View.GONE
        }
    }

    /**
     * Devices that are not ALIoTDevice, or that lack BATTERY_DETECT, return early with the badge
     * hidden.
     */
    private fun updateLowBatteryUi(baseALIoTDevice: BaseALIoTDevice) {
        // The badge is hidden first, so each refresh starts from "not low" and only a positive
        // check below shows it again.
        lowBatteryLayout?.visibility = View.GONE
        if (baseALIoTDevice is ALIoTDevice) {
            if (!baseALIoTDevice.isSupportIoTComponent(EnumIoTComponent.BATTERY_DETECT)) {
                return
            }
        } else {
            return
        }
        if (isLowBattery(baseALIoTDevice)) {
            lowBatteryLayout?.visibility = View.VISIBLE
            deviceItemState.setBattery(resources.getString(R.string.switch_low_battery))
            updateLowBatteryDivider()
        }
    }

    /**
     * Toggles only the container; setCurrentInfoVisible also toggles the children inside it.
     */
    private fun setStatusLayoutVisible(visible: Boolean) {
        statusLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Runs only when the local device is an IoTSubDevice. Any exception thrown while formatting or
     * setting state is printed, and the row keeps whatever it showed before.
     */
    private fun setTHSStateUI(device: BaseALIoTDevice?) {
        (device?.localIoTDevice as? IoTSubDevice)?.let { thsDevice ->
            try {
                // The temperature text is the formatted value followed by the unit text looked up
                // from tempUnit. Humidity is the raw value with a percent sign.
                val formattedTemp = DeviceDisplayUtils.formatTemperature(thsDevice.currentTemp) +
                        EnumTemperatureUnit.fromValue(thsDevice.tempUnit).unitText
                val formattedHum = "${thsDevice.currentHumidity}%"
                setCurrentTempAndHumidityState(
                    currentTemp = formattedTemp,
                    currentHumidity = formattedHum,
                    tempException = thsDevice.currentTempException != 0.0f,
                    humidityException = thsDevice.currentHumidityException != 0
                )
                updateThsDetailText(
                    thsDevice = thsDevice,
                    formattedTemp = formattedTemp,
                    formattedHum = formattedHum
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Leak is tested before dry, so if both match, the leak display wins. If neither matches, the
     * status row is hidden.
     */
    private fun setWaterLeakSensorUI(baseALIoTDevice: BaseALIoTDevice) {
        if (baseALIoTDevice.localIoTDevice is IoTSubDevice) {
            val isLeak =
                TriggerLogFormatter.matchesWaterLeak(baseALIoTDevice, EnumWaterLeakStatus.WATER_LEAK)
            val isDry =
                TriggerLogFormatter.matchesWaterLeak(baseALIoTDevice, EnumWaterLeakStatus.WATER_DRY)
            when {
                (isLeak) -> {
                    setCurrentInfoVisible(true)
                    val formattedTime = TriggerLogFormatter.formatTimeIfNonZero(
                        context,
                        baseALIoTDevice,
                        (baseALIoTDevice.localIoTDevice as IoTSubDevice).triggerTimestamp
                    )
                    currentTempView?.text = context.getString(R.string.water_leak)
                    currentHumidityView?.text = formattedTime
                    // Leak state: both texts and the divider turn red and the warning icon shows.
                    // The dry branch below restores the neutral colour and hides the icon, because
                    // these views are shared with the other status displays.
                    currentTempView?.setTextColor(resources.getColor(R.color.color_FF5156))
                    currentHumidityView?.setTextColor(resources.getColor(R.color.color_FF5156))
                    divider?.setBackgroundColor(resources.getColor(R.color.color_FF5156))
                    waterLeakIcon?.visibility = View.VISIBLE
                    deviceItemState.setWaterLeakOrSolved(resources.getString(R.string.value_home_detected_water_leak))
                }
                (isDry) -> {
                    setCurrentInfoVisible(true)
                    val formattedTime = TriggerLogFormatter.formatTimeIfNonZero(
                        context,
                        baseALIoTDevice,
                        (baseALIoTDevice.localIoTDevice as IoTSubDevice).triggerTimestamp
                    )
                    currentTempView?.text = context.getString(R.string.water_leak_solved)
                    currentHumidityView?.text = formattedTime
                    currentTempView?.setTextColor(resources.getColor(R.color.color_4A4A4A))
                    currentHumidityView?.setTextColor(resources.getColor(R.color.color_4A4A4A))
                    divider?.setBackgroundColor(resources.getColor(R.color.color_4A4A4A))
                    waterLeakIcon?.visibility = View.GONE
                    deviceItemState.setWaterLeakOrSolved(resources.getString(R.string.value_home_detected_water_leak_solved))
                }
                else -> {
                    setCurrentInfoVisible(false)
                }
            }
        }
    }

    /**
     * Offline rows hide the status and battery areas. They register an accessibility custom action
     * that announces mDeviceDetailStr and has an empty handler.
     */
    override fun showOfflineState() {
        super.showOfflineState()
        setStatusLayoutVisible(false)
        lowBatteryLayout?.visibility = View.GONE
        defaultDelegate(this)
            .withCustomAction(
                id = id,
                announcement = mDeviceDetailStr
            ) { }
    }

    /**
     * The status row is hidden first. Each branch below then shows it again only if it has
     * something to display.
     */
    override fun hideOfflineState() {
        super.hideOfflineState()
        setStatusLayoutVisible(false)
        val device =
            viewModel.baseDevice
        device?.let {
            // At most one of these runs. Water-leak support is checked first, so a device matching
            // both tests is drawn as a water-leak sensor.
            when {
                (TriggerLogFormatter.isSupportedDevice(device)) ->
                    setWaterLeakSensorUI(device)
                (DeviceDisplayUtils.supportsTemperatureHumidity(device)) ->
                    setTHSStateUI(device)
            }
            // For the two device kinds above, this call does nothing because of its own exclusion
            // check. It only draws rows for other trigger-log devices.
            refreshTriggerLogState(device)
            updateLowBatteryUi(device)
            // Runs last, after the battery and status updates above.
            announceStatus(mDeviceDetailStr)
        }
    }

    /**
     * Returns the current value held in the sub-device repository's trigger-log LiveData. It
     * returns null if the repository is not an AbstractSubThingRepository or no value has been
     * posted yet.
     */
    open fun getTriggerLog(baseALIoTDevice: BaseALIoTDevice): TriggerLog? {
        val repo =
            ThingRepositoryHelper.getThingRepository(baseALIoTDevice.deviceIdMD5)
                    as? AbstractSubThingRepository
        return repo?.getTriggerLogLiveData()?.value
    }

    open fun refreshTriggerLogState(baseALIoTDevice: BaseALIoTDevice) {
        var isSupportTriggerLog = false
        if (baseALIoTDevice is ALIoTDevice) {
            isSupportTriggerLog =
                baseALIoTDevice.isSupportIoTComponent(EnumIoTComponent.TRIGGER_LOG)
        }
        val isUnsupportDevice =
            (baseALIoTDevice.isTapoSwitch
                    || TriggerLogFormatter.isSupportedDevice(baseALIoTDevice)
                    || DeviceDisplayUtils.supportsTemperatureHumidity(baseALIoTDevice))
        // Only trigger-log devices that are not switches, water-leak or temperature/humidity
        // devices reach here. Those other kinds get their status row from hideOfflineState's own
        // branches.
        if (isSupportTriggerLog && !isUnsupportDevice) {
            val triggerLog = getTriggerLog(baseALIoTDevice)
            // A missing log or a timestamp of zero or less hides the status row.
            if (triggerLog != null && triggerLog.timestamp > 0) {
                // Rotation logs are shown as text built from their rotation degrees; any other log
                // shows its event title. The formatted time goes in the second slot, with neutral
                // colours.
                val triggerLogDisplayData = if (TriggerLogFormatter.isRotationLog(triggerLog)) {
                    val rotationDegrees = TriggerLogFormatter.getRotationDegrees(triggerLog)
                    TriggerLogFormatter.getRotationText(context, rotationDegrees)
                } else {
                    TriggerLogFormatter.getEventTitle(context, triggerLog.event)
                }
                setCurrentTempAndHumidityState(
                    triggerLogDisplayData,
                    TriggerLogFormatter.formatTime(
                        context,
                        baseALIoTDevice,
                        triggerLog.timestamp
                    ),
                    false, false
                )
            } else {
                setCurrentInfoVisible(false)
            }
        }
    }

    override fun updateStatusImage(viewModel: IotDevice, isOn: Boolean) {
        // The isOn argument is ignored and true is always passed up, so sensors always get the
        // "on" status image.
        super.updateStatusImage(viewModel, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        statusLayout = findViewById(R.id.ll_status)
        currentTempView = findViewById(R.id.tv_current_temp)
        currentHumidityView = findViewById(R.id.tv_current_humidity)
        waterLeakIcon = findViewById(R.id.iv_walter_leak_warning)
        divider = findViewById(R.id.divider)
        lowBatteryLayout = findViewById(R.id.ll_low_battery)
        lowBatteryDivider = findViewById(R.id.divider_low_battery)
    }

    /**
     * Shows or hides the container, both text views and the divider together. The water-leak icon
     * is left as it is.
     */
    fun setCurrentInfoVisible(visible: Boolean) {
        setStatusLayoutVisible(visible)
        currentTempView?.visibility = if (visible) View.VISIBLE else View.GONE
        currentHumidityView?.visibility = if (visible) View.VISIBLE else View.GONE
        divider?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shared writer for the status row, used for temperature/humidity readings and trigger logs.
     * It first resets the warning icon and divider colour that the water-leak display may have
     * changed.
     */
    fun setCurrentTempAndHumidityState(
        currentTemp: CharSequence?,
        currentHumidity: CharSequence?,
        tempException: Boolean = false,
        humidityException: Boolean = false,
    ) {
        // If either text is null, the whole row is hidden rather than showing half of it.
        if (currentTemp == null || currentHumidity == null) {
            setCurrentInfoVisible(false)
            return
        }
        setCurrentInfoVisible(true)
        waterLeakIcon?.visibility = View.GONE
        divider?.setBackgroundColor(resources.getColor(R.color.color_4A4A4A))
        currentTempView?.text = currentTemp
        currentHumidityView?.text = currentHumidity
        // An exception flag turns that text red; without one, the text is set back to neutral, so
        // a colour from an earlier reading never stays on.
        if (tempException) {
            currentTempView?.setTextColor(resources.getColor(R.color.color_FF5156))
        } else {
            currentTempView?.setTextColor(resources.getColor(R.color.color_4A4A4A))
        }
        if (humidityException) {
            currentHumidityView?.setTextColor(resources.getColor(R.color.color_FF5156))
        } else {
            currentHumidityView?.setTextColor(resources.getColor(R.color.color_4A4A4A))
        }
    }

}
