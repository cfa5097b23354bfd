/*
 * Holds the camera's list of alarm event types and pulls it out of a generic response via
 * Model.typeCast, reading the MSG_ALARM module's MSG_ALARM_TYPE section.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * model of alarm event type json fetching from camera
 */
data class AlarmEventTypeInfo(
    @SerializedName("msg_alarm_type") val alarmTypeList: ArrayList<AlarmType>
) {
    companion object : UnwrapFromResponse<AlarmEventTypeInfo> {
        override fun fromResponse(response: Response<Wrappers>): AlarmEventTypeInfo? {
            // Any response whose method is not GET_ALERT_EVENT_TYPE yields null and is never cast.
            return if (response.method == Method.GET_ALERT_EVENT_TYPE.value) {
                Model.typeCast(
                    response.result,
                    Module.MSG_ALARM,
                    Section.MSG_ALARM_TYPE
                ) as AlarmEventTypeInfo?
            } else {
                null
            }
        }
    }
}
