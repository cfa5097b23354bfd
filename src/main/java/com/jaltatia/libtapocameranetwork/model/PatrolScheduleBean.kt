package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * 巡航计划
 */
data class PatrolScheduleBean(
        @SerializedName("patrol_schedule")
        var scheduleTime: String?,
        @SerializedName("enabled")
        var enabled: String?
)
