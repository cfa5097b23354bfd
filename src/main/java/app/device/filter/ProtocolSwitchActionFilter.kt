/*
 * Decides per device whether it stays in a selection list by reading the current action list from
 * the injected accessor on every test call and looking for an entry that names the device.
 */
package app.device.filter

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Non-protocol-switch devices always pass.
 * Protocol switches with any existing action binding are excluded.
 */
class ProtocolSwitchActionFilter(
    private val mThingActionsAccessor: () -> List<SmartThingAction>
) : DevicePredicate {

    override fun test(device: BaseALIoTDevice): Boolean {
        if (!device.isTapoProtocolSwitch) return true
        return !hasAction(device, mThingActionsAccessor())
    }

    private fun hasAction(device: BaseALIoTDevice, actions: List<SmartThingAction>): Boolean {
        if (actions.isEmpty()) return false
        // A match needs exact string equality of thingName and deviceId, so an action whose
        // thingName is null never matches a device with an id.
        return actions.any { it.thingName == device.deviceId }
    }
}
