/*
 * Turns an activity into a camera battery list item, but only for a low-battery event; every other
 * case returns null. createViewModel first runs isValidActivity, which adds checks for a device
 * and for CameraEventData on top of the base checks, so the later cast to CameraEventData cannot
 * fail.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers

import com.jaltatia.hellotp.features.activitycenterold.list.items.camerabatteryitem.CameraBatteryItemViewModel
import com.midetec.iot.activities.Activity
import com.midetec.iot.events.data.CameraEventData
import app.event2.ActivityEventItem

class CameraBatteryParser : BaseActivityParser() {

    override fun createViewModel(activity: Activity?): ActivityEventItem? {
        if (!isValidActivity(activity))
            return null
        if (activity == null) return null
        val device = activity.device
        val eventTimestamp = activity.event.timestamp
        val eventData = activity.event.data as CameraEventData
        // A missing lowBattery flag counts as false, so such events produce no item.
        val lowBattery = eventData.lowBattery ?: false
        if (!lowBattery) return null
        val percentage = eventData.battery
        return CameraBatteryItemViewModel(
                activity.id,
                activity.event.id,
                percentage!!,
                device!!,
                lowBattery,
                eventTimestamp!!
        )
    }

    /**
     * A null event fails the last check, because the safe call gives null data, which is not
     * CameraEventData.
     */
    override fun isValidActivity(activity: Activity?): Boolean {
        if (!super.isValidActivity(activity))
            return false
        if (activity == null) return false
        if (activity.device == null) return false
        val eventData = activity.event?.data
        if (eventData !is CameraEventData) return false

        return true
    }
}
