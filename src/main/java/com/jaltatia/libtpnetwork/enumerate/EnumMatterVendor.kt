/*
 * Maps numeric Matter vendor IDs to named vendors through a map built in the companion init.
 * findByVendorId falls back to UNKNOWN for any unlisted ID, so it never returns null.
 */
package com.jaltatia.libtpnetwork.enumerate

/**
 * Matter Vendor Id
 * value: Matter官方定义的vendorId
 */

enum class EnumMatterVendor(val vendorId: Int) {
    UNKNOWN(-1),
    GOOGLE_LLC(0x6006),
    APPLE_HOME(0x1349),
    APPLE_KEYCHAIN(0x1384),
    AMAZON_ALEXA(0x1217),
    AMAZON_PRIME_VIDEO(0x1381),
    SAMSUNG_SMARTTHINGS(0x110a);

    companion object {
        private val vendorIdToEnumVendorMap: MutableMap<Int, EnumMatterVendor> = mutableMapOf()

        init {
            for (vendor in EnumMatterVendor.entries) {
                vendorIdToEnumVendorMap[vendor.vendorId] = vendor
            }
        }

        /**
         * An unlisted ID returns UNKNOWN. Passing -1 also returns UNKNOWN, through that entry's
         * own map slot.
         */
        fun findByVendorId(vendorId: Int): EnumMatterVendor {
            return vendorIdToEnumVendorMap[vendorId] ?: UNKNOWN
        }
    }
}
