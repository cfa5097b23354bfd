/*
 * Accepts devices whose type appears in the remodel type list, or Kasa switches flagged as Tapo
 * remodels.
 */
package app.filter

import app.device.filter.DevicePredicate
import app.device.types.DeviceTypeLists
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class TapoRemodelFilter : DevicePredicate {
    override fun test(device: BaseALIoTDevice): Boolean {
        return device.deviceType in DeviceTypeLists.getRemodelDeviceTypes() || device.isTapoRemodelKasaSwitch
    }
}
