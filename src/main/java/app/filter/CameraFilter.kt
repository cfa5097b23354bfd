/*
 * Accepts only devices whose isCamera() check returns true.
 */
package app.filter

import app.device.filter.DevicePredicate
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class CameraFilter : DevicePredicate {
    override fun test(device: BaseALIoTDevice): Boolean {
        return device.isCamera()
    }
}
