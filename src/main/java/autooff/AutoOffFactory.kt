/*
 * Chooses the auto-off controller for a device from the version of its auto-off component, where a
 * missing context, device or component counts as version 0.
 */
package autooff

import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent

internal object AutoOffFactory {

    fun createController(thingContext: ThingContext): AutoOffRepository {
        // Only a version of exactly 2 picks V2; 0, 1 or 3 all get V1.
        return if (isV2Context(thingContext)) {
            AutoOffControllerV2(thingContext)
        } else {
            AutoOffControllerV1(thingContext)
        }
    }

    @JvmStatic
    fun isV2Context(context: ThingContext?): Boolean {
        // A null context or device yields false rather than an exception.
        return isV2Device(context?.getIoTDevice()?.getLocalIoTDevice())
    }

    @JvmStatic
    fun isCloudSupported(context: ThingContext?): Boolean {
        // Only the V2 controller reads the remaining time from the cloud; V1 reports none.
        return isV2Context(context)
    }

    @JvmStatic
    fun isV2Device(device: LocalIoTBaseDevice?): Boolean {
        return getComponentVersion(device) == 2
    }

    fun getContextComponentVersion(context: ThingContext?): Int {
        return getComponentVersion(context?.getIoTDevice()?.getLocalIoTDevice())
    }

    fun getComponentVersion(device: LocalIoTBaseDevice?): Int {
        return device?.getComponentVersion(EnumIoTComponent.AUTO_OFF) ?: 0
    }
}
