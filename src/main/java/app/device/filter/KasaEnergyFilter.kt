package app.device.filter

import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Non-KasaEnergy devices always pass. Kasa-Energy devices (TapoRemodelKasaEnergy) pass only
 * when [KasaTrvHelper.isKe110Device] accepts them.
 */
class KasaEnergyFilter : DevicePredicate {

    /**
     * Only remodelled Kasa energy devices face the extra check.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        if (!device.isTapoRemodelKasaEnergy) return true
        return KasaTrvHelper.isKe110Device(device)
    }
}
