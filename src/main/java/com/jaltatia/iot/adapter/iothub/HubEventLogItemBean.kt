/*
 * Holds one hub event log row: either a date header or an entry carrying an event log, with its
 * optional timestamp.
 */
package com.jaltatia.iot.adapter.iothub

import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog

data class HubEventLogItemBean(
    val type: Int,
    var timestamp: Long? = null,
    var eventLog: ThingEventLog? = null
) {

    companion object {
        const val VIEW_TYPE_DATE_HEADER = 1
    }

    inline val isDateHeader: Boolean
        get() = type == VIEW_TYPE_DATE_HEADER
}
