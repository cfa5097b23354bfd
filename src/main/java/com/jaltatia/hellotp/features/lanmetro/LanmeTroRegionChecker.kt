/*
 * Answers whether LanmeTro is available, or coming soon, in the user's region. It reads either the
 * newer repository's country status or the legacy cached device info, depending on the stored
 * account version.
 */
package com.jaltatia.hellotp.features.lanmetro

import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.midetec.iot.devices.DeviceContext
import com.midetec.lanmetro.v3.model.KCCountryStatus

class LanmeTroRegionChecker(
    private val lanmeTroV2Repository: LanmeTroInfoRepository,
    private val lanmeTroV3Repository: LanmeTroRepository,
    private val lanmeTroInfoPersistence: LanmeTroInfoPersistence
) {
    /**
     * Read once at construction: only an account version equal to "v2", ignoring case, selects the
     * legacy path. Any other value, or null, selects the newer one, and a later change to the
     * stored version is not seen by this instance.
     */
    private var useV3 = !"v2".equals(
        lanmeTroInfoPersistence.accountVersion, ignoreCase = true
    )

    fun isAvailable(deviceContext: DeviceContext): Boolean {
        if (useV3) {
            return KCCountryStatus.available == lanmeTroV3Repository.countryStatus
        }
        // With no cached legacy info for the device the answer is false, so a device that has
        // never been fetched reads as unavailable.
        val info = lanmeTroV2Repository.getCachedDeviceInfo(deviceContext) ?: return false
        return "available".equals(
            info.getLanmeTroAvailabilityToUserRegion(),
            ignoreCase = true
        )
    }

    /**
     * Same pattern as isAvailable but matching "comingSoon", so for one device the two checks are
     * never both true.
     */
    fun isComingSoon(deviceContext: DeviceContext): Boolean {
        if (useV3) {
            return KCCountryStatus.comingSoon == lanmeTroV3Repository.countryStatus
        }
        val info = lanmeTroV2Repository.getCachedDeviceInfo(deviceContext) ?: return false
        return "comingSoon".equals(
            info.getLanmeTroAvailabilityToUserRegion(),
            ignoreCase = true
        )
    }


}
