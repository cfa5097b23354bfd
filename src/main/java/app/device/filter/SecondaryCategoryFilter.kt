package app.device.filter

import com.jaltatia.iot.view.smart.utils.SmartDeviceGroups
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Device passes when its enum device type is in [SmartDeviceGroups.supportedDeviceTypes] AND its
 * category is non-empty and is in [SmartDeviceGroups.supportedCategories].
 */
class SecondaryCategoryFilter : DevicePredicate {

    /**
     * Uses the supported sets, not the allow-lists used by the category type filter, so results
     * can differ.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        val deviceType = device.enumDeviceType
        val allowedByType = deviceType != null && deviceType in SmartDeviceGroups.supportedDeviceTypes
        val category = device.category
        // Empty category fails before the set lookup.
        val allowedByCategory = !category.isNullOrEmpty() && category in SmartDeviceGroups.supportedCategories
        return allowedByType && allowedByCategory
    }
}
