/*
 * Holds an alarm plan's enabled flag and plan string, read from JSON by Gson.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AlarmPlanInfo(
        val enabled: String,
        @SerializedName("alarm_plan_1")
        val plan: String
)
