package provisionee

import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceInfo

/**
 * Told when a device found for pairing is tapped in the list.
 */
interface ProvisioneeListener {
    fun onDeviceClick(deviceInfo: PairingDeviceInfo)
}
