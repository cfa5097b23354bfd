package app.device.filter

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Non-Hub devices always pass. Camera hubs are excluded when a "ringEvent" trigger refers to them;
 * other hubs are excluded when a trigger accepted by [SmartTriggerDescriptions.isTriggerInAlarm]
 * refers to them.
 */
class HubRingTriggerFilter(
    private val mThingTriggersAccessor: () -> List<SmartThingTrigger>
) : DevicePredicate {

    /**
     * The trigger list is fetched only for hubs, so non-hub devices never call the accessor.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        if (!device.isHub) return true
        val triggers = mThingTriggersAccessor()
        val isDorviDor = device.isDorviDor

        // Camera hubs are checked only for a ring event; alarm triggers alone do not exclude them,
        // and other hubs ignore ring events unless the alarm check accepts them.
        return if (isDorviDor) {
            !hasRingTrigger(device, triggers)
        } else {
            !hasMatchingTrigger(device, triggers)
        }
    }

    /**
     * A trigger with no event never matches, because its name comparison yields null.
     */
    private fun hasRingTrigger(device: BaseALIoTDevice, triggers: List<SmartThingTrigger>): Boolean =
        triggers.any { trigger ->
            device.deviceId == trigger.thingName && trigger.event?.name == "ringEvent"
        }

    private fun hasMatchingTrigger(device: BaseALIoTDevice, triggers: List<SmartThingTrigger>): Boolean =
        triggers.any { trigger ->
            device.deviceId == trigger.thingName && SmartTriggerDescriptions.isTriggerInAlarm(trigger)
        }
}
