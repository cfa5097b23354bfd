/*
 * Carries the selected classifications as plain booleans and rebuilds them from a query source
 * like the one IntelligenceClassificationFilter.build produces, mapping each tag back to its flag.
 */
package app.intelligence

import app.cloud.query.QueryFilterSource
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker
import com.midetec.common.listing.StringSetFilter

class IntelligenceClassificationState(
        var personDetected: Boolean,
        var motionTriggered: Boolean,
        var babyCryDetected: Boolean,
        var soundTriggered: Boolean,
        var ring: Boolean
) : FilterPicker {

    /**
     * Reads only the first query filter and casts it, so an empty list or a different filter type
     * throws. Tags only ever set flags to true: flags that are already true stay true, and unknown
     * tags are ignored.
     */
    override fun loadFromContext(notificationSearchContext: QueryFilterSource) {
        val filter = notificationSearchContext.queryFilters[0] as StringSetFilter
        filter.`in`?.let { it ->
            it.forEach {
                when(it) {
                    "PERSON_DETECTED" -> personDetected = true
                    "MOTION_TRIGGERED" -> motionTriggered = true
                    "BABY_CRY_DETECTED" -> babyCryDetected = true
                    "SOUND_TRIGGERED" -> soundTriggered = true
                    "RING" -> ring = true
                }
            }
        }
    }
}
