package app.device.filter

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Devices pass only when they support IoTCloud.
 */
class IoTCloudSupportFilter : DevicePredicate {

    /**
     * Pure flag check with no extra conditions.
     */
    override fun test(device: BaseALIoTDevice): Boolean = device.isSupportIoTCloud
}
