package app.device.filter

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Non-robot devices always pass. Robots are excluded when any action from
 * [mThingActionsAccessor] refers to them.
 */
class RobotActionFilter(private val mThingActionsAccessor: () -> List<SmartThingAction>) : DevicePredicate {
    /**
     * Exact id match; any action on a robot excludes it.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        if (!device.isRobot) return true
        return !hasAction(device, mThingActionsAccessor())
    }

    private fun hasAction(device: BaseALIoTDevice, actions: List<SmartThingAction>): Boolean =
        actions.any { device.deviceId == it.thingName }
}
