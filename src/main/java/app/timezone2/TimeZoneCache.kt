package app.timezone2

import com.jaltatia.iot.view.lab.locationandtime.TimeZoneActivity
import location.TimeZoneComparator
import app.device.offline.TimeUtils

/**
 * Zone list cache keyed on the DST state, so the sort order is rebuilt only when DST changes.
 */
object TimeZoneCache {
    private var cachedDstState: Boolean? = null

    private var sortedZones: List<SimpleTimeZone> = emptyList()

    /**
     * Rebuild the sorted zone list only when the current DST state differs from the cached state.
     * Uses synchronized for thread-safety so a single rebuild is performed even if accessed concurrently.
     */
    @Synchronized
    private fun refreshZones() {
        val currentDst = TimeUtils.isDstRuleActive()
        // A null cached state never equals a Boolean, so the first call always builds the list.
        if (cachedDstState == currentDst) return

        val list = ArrayList<SimpleTimeZone>(TimeZoneActivity.getTimeZoneList())
        list.sortWith(TimeZoneComparator())
        // The list is assigned before the state, and readers get a fully sorted list or the
        // previous one.
        sortedZones = list
        cachedDstState = currentDst
    }

    @JvmStatic
    val zones: List<SimpleTimeZone> get() = getZoneList()

    private fun getZoneList(): List<SimpleTimeZone> {
        refreshZones()
        return sortedZones
    }
}
