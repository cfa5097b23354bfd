package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common

import com.google.gson.annotations.SerializedName

/**
 * 查询触发日志接口 入参
 * @property deviceId 要查询的设备的 ID
 * @property startId 查询结果列表中第一条触发日志的 ID
 * @property pageSize 查询结果列表的长度
 */
data class TriggerLogsParams(
    @SerializedName("device_id") var deviceId: String,
    @SerializedName("start_id") var startId: Int,
    @SerializedName("page_size") var pageSize: Int
)
