/*
 * Wraps a device with a mutable support flag and optional firmware, whose state decides whether an
 * upgrade is needed.
 */
package app.featured

import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

data class FeaturedActionDeviceInfo(
    val device: BaseALIoTDevice,
    var isSupport: Boolean = false,
    var firmware: ThingFirmware? = null
) {
    /**
     * Missing firmware counts as no upgrade.
     */
    fun isFirmwareUpgradeNeeded(): Boolean {
        return firmware?.isNeedToUpgrade() ?: false
    }

    override fun toString(): String {
        return "FeaturedActionDeviceInfo(device=$device, isSupport=$isSupport, firmware=$firmware)"
    }
}
