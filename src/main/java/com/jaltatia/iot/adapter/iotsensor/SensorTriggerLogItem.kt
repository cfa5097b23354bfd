/*
 * Holds one trigger log list row, either a date header with a day timestamp or an event with its
 * trigger log.
 */
package com.jaltatia.iot.adapter.iotsensor

import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog

data class SensorTriggerLogItem(
    val type: Int,
    var timestamp: Long? = null,
    var triggerLog: TriggerLog? = null,
) {
    /**
     * The flags are computed once from the immutable type. Any type other than 1 or 2 gives a row
     * that is neither a header nor a log item.
     */
    private val dateHeader = type == VIEW_TYPE_DATE_HEADER
    private val logItem = type == VIEW_TYPE_EVENT_LOG

    val isDateHeader get() = dateHeader
    val isLogItem get() = logItem

    companion object {
        const val VIEW_TYPE_DATE_HEADER = 1
        const val VIEW_TYPE_EVENT_LOG = 2
    }
}
