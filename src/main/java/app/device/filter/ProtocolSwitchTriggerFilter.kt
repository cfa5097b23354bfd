/*
 * Decides per device whether it stays in a selection list by fetching the latest trigger list from
 * the injected accessor on each test call and searching it for an entry naming the device.
 */
package app.device.filter

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Non-protocol-switch devices always pass.
 * Protocol switches with an existing trigger binding are excluded.
 */
class ProtocolSwitchTriggerFilter(
    private val mThingTriggersAccessor: () -> List<SmartThingTrigger>
) : DevicePredicate {

    override fun test(device: BaseALIoTDevice): Boolean {
        if (!device.isTapoProtocolSwitch) return true
        return !hasTrigger(device, mThingTriggersAccessor())
    }

    private fun hasTrigger(device: BaseALIoTDevice, triggers: List<SmartThingTrigger>): Boolean {
        if (triggers.isEmpty()) return false
        // Kotlin equality on the two strings decides the match, so case differences or a null
        // thingName against a real device id count as no binding.
        return triggers.any { it.thingName == device.deviceId }
    }
}
