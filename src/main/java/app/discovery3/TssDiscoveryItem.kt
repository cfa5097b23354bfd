/*
 * Wraps a cloud provisionee record as a TSS item keyed by its device ID, so isSameItem matches it
 * only against TSS items with that ID.
 */
package app.discovery3

import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.iot.devicefeature.autodiscovery.model.DiscoveryType

class TssDiscoveryItem(
    val provisioneeInfo: DeviceProvisioneeInfoResult
) : DiscoveryItem(DiscoveryType.TSS) {

    /**
     * @return [DeviceProvisioneeInfoResult.getDeviceId]
     */
    override fun getUniqueId(): String {
        return provisioneeInfo.deviceId
    }
}
