package app.device.filter

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Non-Hub devices always pass. Hubs are excluded when an action with the "ring" service
 * refers to them — parallel to [HubRingTriggerFilter] but on the action side.
 */
class HubRingActionFilter(
    private val mThingActionsAccessor: () -> List<SmartThingAction>
) : DevicePredicate {

    /**
     * Only hubs read the action list; every other device passes.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        if (!device.isHub) return true
        return !hasRingAction(device, mThingActionsAccessor())
    }

    /**
     * Actions with no service never match, since the id comparison gets null.
     */
    private fun hasRingAction(device: BaseALIoTDevice, actions: List<SmartThingAction>): Boolean =
        actions.any { action ->
            device.deviceId == action.thingName && "ring" == action.service?.serviceId
        }
}
