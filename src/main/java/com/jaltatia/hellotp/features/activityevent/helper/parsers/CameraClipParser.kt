/*
 * Builds camera clip list items from activities and, for grouped clips, picks which member's
 * trigger type and video URL the group shows. toClipItems maps each activity through toClipItem
 * and drops activities without event data. toClipItem takes IDs and the timestamp from the event,
 * and takes upload status and URL from a snapshot when extractSnapshot finds one.
 * applyIntelligenceFilter works on an item whose thumbnails hold the rest of its group, and it
 * reads filter sources from items.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers

import app.cloud.query.QueryFilterSource
import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemComparator
import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel
import com.midetec.common.listing.StringSetFilter
import com.midetec.common.media.Image
import com.midetec.iot.activities.Activity
import com.midetec.iot.events.data.CameraEventData
import com.midetec.iot.events.data.EventData
import com.midetec.iot.events.data.VideoSummaryEventData

/**
 * Shared helpers for parsers that build camera clip items.
 */
abstract class CameraClipParser : BaseActivityParser() {

    /**
     * Only camera and video summary event data carry a snapshot; any other data type yields null,
     * which leaves the clip's status and URL unset.
     */
    protected open fun extractSnapshot(eventData: EventData): Image? {
        return when (eventData) {
            is CameraEventData -> eventData.snapshot
            is VideoSummaryEventData -> eventData.snapshot
            else -> null
        }
    }

    /**
     * Returns null only for null input; an empty list, or one where no activity has event data,
     * gives an empty list.
     */
    protected open fun toClipItems(activities: List<Activity>?): List<CameraClipItemViewModel>? {
        if (activities == null) return null
        val items = mutableListOf<CameraClipItemViewModel>()
        activities.forEach { activity ->
            toClipItem(activity)?.let { items.add(it) }
        }
        return items
    }

    protected open fun toClipItem(activity: Activity): CameraClipItemViewModel? {
        if (!hasEventData(activity)) return null

        val event = activity.event
        val clipItem = CameraClipItemViewModel(activity.id, event.id, event.timestamp.toLong())
        val media = extractSnapshot(event.data)
        if (media != null) {
            clipItem.uploadStatus = media.status
            clipItem.videoUrl = media.url
        }
        // When the event name maps to no trigger type, the clip falls back to MOTION.
        clipItem.triggerType =
            CameraClipItemViewModel.triggerTypeFromName(activity.event.name)
                ?: CameraClipItemViewModel.TriggerType.MOTION
        return clipItem
    }

    protected open fun hasEventData(activity: Activity): Boolean {
        if (activity.event == null || activity.event.data == null) return false
        return true
    }

    /**
     * Sets the trigger type and video URL of a grouped clip from the group: the last item after
     * sorting by trigger type, unless an intelligence classification filter selects a matching one.
     */
    protected open fun applyIntelligenceFilter(cameraClipItemViewModel: CameraClipItemViewModel) {
        // Without thumbnails, or with an empty list, the clip keeps its own trigger type and URL.
        val _thumbnails = (cameraClipItemViewModel.thumbnails as List<CameraClipItemViewModel>?) ?: return
        if (_thumbnails.isEmpty()) {
            return
        }
        val thumbnails = ArrayList<CameraClipItemViewModel>()
        // The clip itself joins the candidates, so its own trigger type can win.
        thumbnails.add(cameraClipItemViewModel)
        thumbnails.addAll(_thumbnails)
        thumbnails.sortWith(CameraClipItemComparator())

        // The sort is ascending by priority number, so last takes the highest number; for example,
        // RING(2) and MOTION(5) sort as RING, MOTION, and MOTION is chosen, while unmapped types
        // sort after both.
        var clipItem = thumbnails.last()
        // Takes the first source typed Intelligence_Classification_Filter that has a stringSet
        // filter, then that source's first stringSet filter; if that filter is not a
        // StringSetFilter, the result is null.
        val intelligenceFilter = (items as List<QueryFilterSource>?)?.firstOrNull {
            it.typeString == "Intelligence_Classification_Filter" && it.queryFilters.any { filter -> filter.filterType == "stringSet" }
        }?.queryFilters?.firstOrNull { filter -> filter.filterType == "stringSet" } as? StringSetFilter
        if (intelligenceFilter != null && !intelligenceFilter.`in`.isNullOrEmpty()) {
            val filterTypes = ArrayList<CameraClipItemViewModel.TriggerType>()
            for (filterType in intelligenceFilter.`in`) {
                val triggerType = CameraClipItemViewModel.triggerTypeFromName(filterType)
                if (triggerType != null) {
                    filterTypes.add(triggerType)
                }
            }
            // The first match in sorted order wins; for example, a PERSON and MOTION filter over
            // RING, PERSON and MOTION picks PERSON. Names with no trigger type are ignored, and
            // when nothing matches, the last item stays.
            val targetClipItem = thumbnails.firstOrNull { it.triggerType in filterTypes }
            if (targetClipItem != null) {
                clipItem = targetClipItem
            }
        }
        cameraClipItemViewModel.triggerType = clipItem.triggerType
        cameraClipItemViewModel.videoUrl = clipItem.videoUrl
    }
}
