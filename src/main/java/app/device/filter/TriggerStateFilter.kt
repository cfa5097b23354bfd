package app.device.filter

import android.text.TextUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Devices whose first matching trigger is a single-click trigger are excluded.
 * Other devices pass.
 */
class TriggerStateFilter(
    private val mThingTriggersAccessor: () -> List<SmartThingTrigger>
) : DevicePredicate {

    /**
     * A device with no matching trigger passes; only the first match is checked, so a later
     * single-click trigger does not exclude it.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        val trigger = mThingTriggersAccessor().firstOrNull { TextUtils.equals(it.thingName, device.deviceId) }
            ?: return true
        return !SmartTriggerDescriptions.isSmartSingleClick(trigger)
    }
}
