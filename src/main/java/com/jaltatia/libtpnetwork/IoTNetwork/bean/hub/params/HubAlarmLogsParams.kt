/*
 * Holds two Int fields that Gson serializes under the JSON keys start_id and page_size.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params

import com.google.gson.annotations.SerializedName

data class HubAlarmLogsParams (
        @SerializedName("start_id") var startId: Int,
        @SerializedName("page_size") var pageSize: Int
)
