/*
 * Adapts a camera low-battery reading to ActivityEventItem. id serves as the system info id, and
 * viewModelTimeStamp serves as the timestamp. The handled and dismissed flags are mutable fields
 * declared outside the constructor, so equals, hashCode and copy ignore them.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.camerabatteryitem

import app.event2.ActivityEventItem
import com.midetec.iot.devices.DeviceContext

data class CameraBatteryItemViewModel(
    val id:String,
    private val eventId: String,
    val batteryLevel: Int,
    val deviceContext: DeviceContext,
    val lowBattery: Boolean,
    val viewModelTimeStamp: Long
):ActivityEventItem {

    private var selected: Boolean = false
    private var checked: Boolean = false

    override fun getEventId(): String {
        return eventId
    }

    override fun getSystemInfoId(): String {
        return id
    }

    override fun getTimestamp(): Long {
        return viewModelTimeStamp
    }

    /**
     * isHandled is backed by `selected` and isDismissed by `checked`; both start false.
     */
    override fun isHandled(): Boolean {
        return selected
    }

    override fun setHandled(selected: Boolean) {
        this.selected = selected
    }

    override fun isDismissed(): Boolean {
        return checked
    }

    override fun setDismissed(checked: Boolean) {
        this.checked = checked
    }

}
