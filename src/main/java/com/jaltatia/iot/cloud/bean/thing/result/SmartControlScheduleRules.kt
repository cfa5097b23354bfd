/*
 * Gson-mapped rule set. Snake_case JSON keys fill the camelCase fields, and sum has no annotation,
 * so it reads the key sum. Every field is nullable.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SmartControlScheduleRules(
    @SerializedName("schedule_mode")
    var scheduleMode: String?,
    @SerializedName("day_segment")
    var daySegment: Int?,
    @SerializedName("start_index")
    var startIndex: Int?,
    var sum: Int?,
    @SerializedName("schedule_list")
    var scheduleList: List<Schedule>?
) : Serializable
