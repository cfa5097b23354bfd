package app.device.filter

import com.jaltatia.iot.view.smart.utils.SmartDeviceGroups
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Included device must be on the Smart allow-list for both its enum device type
 * (in [SmartDeviceGroups.allowedDeviceTypes]) and its category string (in
 * [SmartDeviceGroups.controllableCategories]). Null enum type or empty category → excluded.
 */
class CategoryTypeFilter : DevicePredicate {

    /**
     * Both checks must hold, so a device on only one allow-list is still excluded.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        val deviceType = device.enumDeviceType
        val allowedByType = deviceType != null && deviceType in SmartDeviceGroups.allowedDeviceTypes
        val category = device.category
        // Empty category is rejected before the set lookup, so an empty string never reaches it
        // even if the set contains one.
        val allowedByCategory = !category.isNullOrEmpty() && category in SmartDeviceGroups.controllableCategories
        return allowedByType && allowedByCategory
    }
}
