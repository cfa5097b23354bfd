/*
 * Gathers alert configuration from a GET_ALERT_CONFIG response by scanning each wrapper's section
 * and casting its data into the alarm info, the capability or the user-defined audio list. A
 * response for any other method gives null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class MsgAlarmConfigV2(
        @SerializedName("chn1_msg_alarm_info")
        val chn1MsgAlarmInfo: Chn1MsgAlarmInfo?,
        @SerializedName("capability")
        val capability: AlarmCapability?,
        @SerializedName("usr_def_audio")
        val usrDefAudioFiles: List<UsrDefAudioFile>?,
) {
    companion object : UnwrapFromResponse<MsgAlarmConfigV2> {
        override fun fromResponse(response: Response<Wrappers>): MsgAlarmConfigV2? {
            if (response.method == Method.GET_ALERT_CONFIG.value) {
                // Default used when no MSG_ALARM_INFO section arrives, so the result always has
                // non-null alarm info.
                var msgAlarmInfo = Chn1MsgAlarmInfo(
                        "0", emptyList(), "off", "0")
                var capability: AlarmCapability? = null
                var usrDefAudioFiles: List<UsrDefAudioFile>? = null;

                // Sections are matched independently, so a later wrapper with the same section
                // overwrites an earlier one.
                for (wrapper in response.result.wrapperList) {
                    if (wrapper.section.contentEquals(Section.MSG_ALARM_INFO.value)) {
                        // This cast is to a non-null type, so null or other data here throws.
                        msgAlarmInfo = wrapper.data as Chn1MsgAlarmInfo
                    }
                    if (wrapper.section.contentEquals(Section.ALARM_CAPABILITY.value)) {
                        capability = wrapper.data as AlarmCapability?
                    }
                    if (wrapper.section.contentEquals(Section.USR_DEF_AUDIO.value)) {
                        usrDefAudioFiles = extractMapList(wrapper.data as List<*>?)
                    }
                }
                return MsgAlarmConfigV2(msgAlarmInfo, capability, usrDefAudioFiles)
            }
            return null
        }
    }
}
