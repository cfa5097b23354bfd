/*
 * Holds one camera alarm setting, built from a response by casting its MSG_ALARM/MSG_ALARM_INFO
 * section to Chn1MsgAlarmInfo and copying the fields across.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * model of alarm related info json fetching from camera
 */
data class AlarmInfo(
    @SerializedName("alarm_type") val alarmType: String?,
    val enabled: String?,
    @SerializedName("light_type") val lightType: String?,
    @SerializedName("alarm_mode") val modes: List<String>?,
    @SerializedName("alarm_volume") var alarmVolume: String?,
    @SerializedName("alarm_duration") var alarmDuration: String?
) {
    /**
     * Volume and duration start as null here; both are var and may be assigned later.
     */
    constructor(alarmType: String, enabled: String, lightType: String, modes: List<String>) :
            this(alarmType, enabled, lightType, modes, null, null)

    companion object : UnwrapFromResponse<AlarmInfo> {
        // Unlike AlarmEventTypeInfo, the method is not checked and the result is never null: if
        // the cast yields null, every field of the returned AlarmInfo is null.
        override fun fromResponse(response: Response<Wrappers>): AlarmInfo {
            val info = Model.typeCast(
                response.result,
                Module.MSG_ALARM,
                Section.MSG_ALARM_INFO
            ) as Chn1MsgAlarmInfo?
            return AlarmInfo(
                info?.alarmType,
                info?.enabled,
                info?.lightType,
                info?.alarmMode,
                info?.alarmVolume,
                info?.alarmDuration
            )
        }
    }
}
