/*
 * Accepts a device only when SmartUtils.isSmartCompatible reports it as compatible.
 */
package app.filter

import app.device.filter.DevicePredicate
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class SmartSupportFilter : DevicePredicate {
    override fun test(device: BaseALIoTDevice): Boolean {
        return SmartUtils.isSmartCompatible(device)
    }
}
