/*
 * Wraps a TDP-discovered device as a TDP_DISCOVERY item whose unique ID is the device's MD5 device
 * ID.
 */
package app.discovery3

import com.jaltatia.iot.devicefeature.autodiscovery.model.DiscoveryType
import com.jaltatia.libtdp.bean.TDPIoTDevice

class TdpDiscoveryItem(
    val tdpIoTDevice: TDPIoTDevice
) : DiscoveryItem(
    discoveryType = DiscoveryType.TDP_DISCOVERY
) {

    /**
     * @return [TDPIoTDevice.getDeviceIdMd5]
     */
    override fun getUniqueId(): String {
        return tdpIoTDevice.deviceIdMd5
    }
}
