package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's msg push plan info section of a reply: the plan switch ("on"/"off") and the plan
 * string that ScheduleParser reads and writes.
 */
data class MsgPushPlanInfo(
    @SerializedName("enabled") var enabled: String?,
    @SerializedName("plan") var plan: String?
)
