/*
 * Parameters for fetching schedule rules; Gson writes both fields under snake_case JSON keys.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.SerializedName

data class GetScheduleRulesRequestParams(
    @SerializedName(value = "schedule_mode")
    var scheduleMode: String?,
    @SerializedName(value = "start_index")
    var start_index: Int?
)
