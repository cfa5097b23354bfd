/*
 * Carries a nullable enabled flag and alarm plan string for Gson.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BatCamAlarmPlan(
    var enabled: String?,
    @SerializedName("alarm_plan")
    var alarmPlan: String?
)
