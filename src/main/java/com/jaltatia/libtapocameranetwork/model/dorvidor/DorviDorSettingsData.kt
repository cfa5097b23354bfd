/*
 * Mutable holder for device settings, every field null until assigned. Unlike the composite, it
 * keeps an SD card cache and network connect info in place of raw disk, loop and basic info.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.jaltatia.libtapocameranetwork.model.LedStatus
import com.jaltatia.libtapocameranetwork.model.NetworkConnectInfo
import com.jaltatia.libtapocameranetwork.model.RebootInfo
import com.jaltatia.libtapocameranetwork.model.SdCardInfoCache
import com.jaltatia.libtapocameranetwork.model.Timezone

class DorviDorSettingsData {
    var rebootInfo: RebootInfo? = null
    var sdCardInfoCache: SdCardInfoCache? = null
    var ledStatus: LedStatus? = null
    var networkConnectInfo: NetworkConnectInfo? = null
    var deviceLoadInfo: DeviceLoadInfo? = null
    var timezone: Timezone? = null
}
