package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common

import com.google.gson.annotations.SerializedName

/**
 * 查询触发日志接口 返回结果
 * @property startId 查询结果列表中第一条触发日志的 ID
 * @property sum 日志数量
 * @property logs 触发日志列表
 */
data class TriggerLogsResult (
    @SerializedName("start_id") var startId: Int,
    var sum: Int,
    var logs: List<TriggerLog>
)
