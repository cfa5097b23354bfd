/*
 * Shows a contact sensor's latest trigger event and its time in the shared status row of a
 * device-list item, and remembers the last event and timestamp it has seen. It takes the trigger
 * log from the inherited getTriggerLog and draws it through setCurrentTempAndHumidityState. Unlike
 * the base class, it has no rotation text. When the event or timestamp changes, it writes them to
 * the cache fields and, for sub-devices, onto the local IoTSubDevice.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo.item.sensor

import android.content.Context
import android.util.AttributeSet
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import app.devicedisplay.DeviceDisplayUtils
import app.devicedisplay.TriggerLogFormatter
import app.logging2.AppLog

class TapoContactSensorListItemView : TapoSensorListItemView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Cache of the last trigger that was shown. The timestamp starts at -1, and only logs with a
     * timestamp above zero get through, so the first valid log always counts as new.
     */
    private var lastTriggerEvent = ""
    private var lastTriggerTimestamp: Long = -1L

    /**
     * Uses the same gate as the base class: the device must support TRIGGER_LOG and must not be a
     * switch, a water-leak sensor or a temperature/humidity device. Those other kinds draw their
     * status row elsewhere in hideOfflineState.
     */
    override fun refreshTriggerLogState(baseALIoTDevice: BaseALIoTDevice) {
        var isSupportTriggerLog = false
        if (baseALIoTDevice is ALIoTDevice) {
            isSupportTriggerLog =
                baseALIoTDevice.isSupportIoTComponent(EnumIoTComponent.TRIGGER_LOG)
        }
        val isUnsupportDevice =
            (baseALIoTDevice.isTapoSwitch
                    || TriggerLogFormatter.isSupportedDevice(baseALIoTDevice)
                    || DeviceDisplayUtils.supportsTemperatureHumidity(baseALIoTDevice))
        if (isSupportTriggerLog && !isUnsupportDevice) {
            updateLatestTriggerLog(baseALIoTDevice)
        }
    }

    private fun updateLatestTriggerLog(baseALIoTDevice: BaseALIoTDevice) {
        val triggerLog = getTriggerLog(baseALIoTDevice)
        val triggerLogEvent = triggerLog?.event
        val triggerLogTimestamp = triggerLog?.timestamp
        // A missing log, event or timestamp, or a timestamp of zero or less, leaves the row
        // untouched; unlike the base class, this does not hide it.
        if (triggerLog != null && triggerLogEvent != null && triggerLogTimestamp != null && triggerLogTimestamp > 0) {
            val message = "updateLatestTriggerLogEventByDevice $triggerLogEvent"
            AppLog.logKeyed("TapoContactSensorListItemView", message)
            // The row is redrawn on every valid log, even when it matches the cache; only the save
            // step below depends on the comparison.
            showTriggerLogState(baseALIoTDevice, triggerLogEvent, triggerLogTimestamp)
            // A change in either the event or the timestamp from the cached ones counts as a new
            // trigger and is recorded.
            if (lastTriggerEvent != triggerLogEvent || lastTriggerTimestamp != triggerLogTimestamp) {
                AppLog.logVerboseTagged(
                    "TapoContactSensorListItemView",
                    "saveLatestTriggerLogToLocalCache  oldTriggerLogEvent +  $lastTriggerEvent +  newTriggerLogEvent + $triggerLogEvent"
                )
                saveLatestTriggerLog(triggerLogEvent, triggerLogTimestamp)
                // Copying the trigger onto the IoTSubDevice means code that reads
                // triggerEvent/triggerTimestamp from the device object sees the same trigger shown
                // here.
                if (baseALIoTDevice.localIoTDevice is IoTSubDevice) {
                    val subDevice = baseALIoTDevice.localIoTDevice as IoTSubDevice
                    subDevice.triggerEvent = triggerLogEvent
                    subDevice.triggerTimestamp =
                        triggerLogTimestamp
                }
            }
        }
    }

    private fun saveLatestTriggerLog(event: String, timestamp: Long) {
        lastTriggerEvent = event
        lastTriggerTimestamp = timestamp
    }

    private fun showTriggerLogState(
        baseALIoTDevice: BaseALIoTDevice,
        event: String,
        timestamp: Long,
    ) {
        // Reuses the temperature/humidity slots: the event title goes in the first text view and
        // the formatted time in the second. Both exception flags are false, so both texts get the
        // neutral colour.
        setCurrentTempAndHumidityState(
            TriggerLogFormatter.getEventTitle(
                context,
                event
            ),
            TriggerLogFormatter.formatTime(
                context,
                baseALIoTDevice,
                timestamp
            ),
            false,
            false
        )
    }
}
