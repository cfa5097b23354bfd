package app.device.filter

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Non-robot devices always pass.
 * Robots are excluded when any trigger from [mThingTriggersAccessor] refers to them.
 */
class RobotTriggerFilter(private val mThingTriggersAccessor: () -> List<SmartThingTrigger>) : DevicePredicate {
    /**
     * Match is exact on device id versus thing name; any trigger at all on a robot excludes it,
     * whatever its event.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        if (!device.isRobot) return true
        return !hasTrigger(device, mThingTriggersAccessor())
    }

    private fun hasTrigger(device: BaseALIoTDevice, triggers: List<SmartThingTrigger>): Boolean =
        triggers.any { device.deviceId == it.thingName }
}
