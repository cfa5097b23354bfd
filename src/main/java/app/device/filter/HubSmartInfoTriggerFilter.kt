package app.device.filter

import android.text.TextUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import devicetype.DeviceTypeChecker

/**
 * Devices accepted by [DeviceTypeChecker.requiresUsageCheck] are excluded when the first trigger
 * referring to them is off, or the smart info has 2+ triggers or 1+ action item.
 * All other devices pass.
 */
class HubSmartInfoTriggerFilter(
    private val mSmartInfoAccess: () -> SmartInfo,
    private val mThingTriggersAccessor: () -> List<SmartThingTrigger>
) : DevicePredicate {

    /**
     * Devices outside the usage check never read triggers or smart info.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        if (!DeviceTypeChecker.requiresUsageCheck(device)) return true
        return !hasActiveTrigger(device, mThingTriggersAccessor())
    }

    private fun hasActiveTrigger(device: BaseALIoTDevice, triggers: List<SmartThingTrigger>): Boolean {
        // Only the first trigger referring to the device decides
        val trigger = triggers.firstOrNull { TextUtils.equals(it.thingName, device.deviceId) } ?: return false
        // Smart info is read only after a matching trigger is found, so devices with no trigger
        // pass without touching it.
        val isOff = SmartTriggerDescriptions.isTriggerOff(trigger)
        val info = mSmartInfoAccess()
        val triggerCount = SmartUtils.countTriggers(info)
        val actionCount = SmartUtils.countActionItems(info)
        // Example: one trigger item and zero action items with the trigger on keeps the device; a
        // second trigger item or any action item excludes it.
        return isOff || triggerCount > 1 || actionCount >= 1
    }
}
