package app.device.filter

import android.text.TextUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.iot.view.smart.utils.isStateOff
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import devicetype.DeviceTypeChecker

/**
 * Devices accepted by [DeviceTypeChecker.requiresUsageCheck] are excluded when the first action
 * referring to them is not in the off state, or the smart info has 2+ action items.
 * All other devices pass.
 */
class HubActionStateFilter(
    private val mSmartInfoAccess: () -> SmartInfo,
    private val mThingActionsAccessor: () -> List<SmartThingAction>
) : DevicePredicate {

    /**
     * Devices outside the usage check never read actions or smart info.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        if (!DeviceTypeChecker.requiresUsageCheck(device)) return true
        return !hasActionState(device, mThingActionsAccessor())
    }

    private fun hasActionState(device: BaseALIoTDevice, actions: List<SmartThingAction>): Boolean {
        // Smart info is counted before the device lookup, so it is read even when no action
        // matches.
        val items = SmartUtils.countActionItems(mSmartInfoAccess())
        // Only the first action referring to the device decides
        val action = actions.firstOrNull { TextUtils.equals(it.thingName, device.deviceId) } ?: return false
        // Example: one action item in the off state keeps the device; an on action, or two or more
        // items, excludes it.
        return !isStateOff(action) || items > 1
    }
}
