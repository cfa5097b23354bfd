package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common

import com.jaltatia.iot.cloud.bean.smart.common.RelatedSmartInfo
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog

/**
 * 触发日志信息
 * @property id 日志ID
 * @property timestamp 日志触发时间
 * @property event 日志触发事件标识
 * @property params 触发参数
 * @property sourceSmart 来源自动化
 * @property triggerSmartList 触发自动化
 */
data class TriggerLog(
    var id: Int,
    var timestamp: Long,
    var event: String?,
    var params: Map<String, Any?>?,
    var sourceSmart: RelatedSmartInfo?,
    var triggerSmartList: List<RelatedSmartInfo>?
) {
    // 日志事件ID
    var eventId: String? = null

    /**
     * Builds a log from a ThingEventLog. A missing logId becomes 0, since id is non-null. Its name
     * fills event, and the rest are copied field by field.
     */
    constructor(thingEventLog: ThingEventLog) : this (
        thingEventLog.logId ?: 0,
        thingEventLog.timestamp,
        thingEventLog.name,
        thingEventLog.params,
        thingEventLog.sourceSmart,
        thingEventLog.triggerSmartList
    ) {
        // eventId has no primary-constructor parameter, so it is set here after delegation.
        eventId = thingEventLog.eventId
    }


}
