package device.state

/**
 * What the default state text needs to know of the device: whether its brightness can be set, in
 * which case a custom default state reads with its brightness.
 */
interface DeviceStateHelper {
    val isBrightnessEnabled: Boolean
}
