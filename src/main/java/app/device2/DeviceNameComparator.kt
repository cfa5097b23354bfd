/*
 * Orders devices by their DeviceFormatter display name using case-sensitive String.compareTo, so
 * devices with empty names sort first.
 */
package app.device2

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class DeviceNameComparator : Comparator<BaseALIoTDevice> {
    override fun compare(o1: BaseALIoTDevice, o2: BaseALIoTDevice): Int {
        return DeviceFormatter.getDisplayName(o1).compareTo(DeviceFormatter.getDisplayName(o2))
    }
}
