/*
 * Rejects every device: test returns false whatever it is given.
 */
package app.filter

import app.device.filter.DevicePredicate
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class RejectAllFilter : DevicePredicate {
    override fun test(device: BaseALIoTDevice): Boolean {
        return false
    }
}
