/*
 * One row of a device selection list, where type tells which of title, real device or placeholder
 * it carries. Each secondary constructor sets the matching type and fills only that field, leaving
 * the other two null. isSelected lives outside the constructor, so equals, hashCode and copy
 * ignore it.
 */
package app.featured

data class FeaturedActionDeviceSelectBean(
    val type: Int,
    val title: String? = null,
    val deviceInfo: FeaturedActionDeviceInfo? = null,
    val devicePlaceholder: DevicePlaceholder? = null
) {
    /**
     * Starts false and is changed by callers after construction.
     */
    var isSelected = false

    /**
     * True when this bean holds a real device
     */
    fun isDeviceInfoType() = type == TYPE_DEVICE_INFO

    /**
     * Auxiliary constructor for title
     */
    constructor(title: String) : this(
        TYPE_TITLE,
        title,
        null,
        null
    )

    /**
     * Auxiliary constructor for real device
     */
    constructor(deviceInfo: FeaturedActionDeviceInfo) : this(
        TYPE_DEVICE_INFO,
        null,
        deviceInfo,
        null
    )

    /**
     * Auxiliary constructor for placeholder device
     */
    constructor(devicePlaceholder: DevicePlaceholder) : this(
        TYPE_DEVICE_PLACEHOLDER,
        null,
        null,
        devicePlaceholder
    )

    override fun toString(): String {
        return "FeaturedActionDeviceSelectBean(type=$type, title=$title, deviceInfo=$deviceInfo, devicePlaceholder=$devicePlaceholder)"
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_DEVICE_INFO = 1
        const val TYPE_DEVICE_PLACEHOLDER = 2
    }

}
