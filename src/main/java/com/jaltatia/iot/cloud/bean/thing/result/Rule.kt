/*
 * Gson-mapped schedule rule holding the start_min and end_min values and the desired states; each
 * field stays null when its key is absent.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Rule(
    @SerializedName("start_min")
    var startMin: Int?,
    @SerializedName("end_min")
    var endMin: Int?,
    @SerializedName("desired_states")
    var desiredStates: DesiredStates?
) : Serializable {
    /**
     * Rule IDs are a mode, a colon, then a day. Each prefix equals a SmartControlScheduleInfo
     * MODE_ constant, so RULE_ID_WEEKDAY_SAT is weekday_sat_sun with saturday.
     */
    companion object{
        const val RULE_ID_EVERYDAY = "everyday:everyday"
        const val RULE_ID_MON = "single_day:monday"
        const val RULE_ID_TUE = "single_day:tuesday"
        const val RULE_ID_WED = "single_day:wednesday"
        const val RULE_ID_THU = "single_day:thursday"
        const val RULE_ID_FRI = "single_day:friday"
        const val RULE_ID_SAT = "single_day:saturday"
        const val RULE_ID_SUN = "single_day:sunday"
        const val RULE_ID_WEEKDAY = "weekday_sat_sun:weekday"
        const val RULE_ID_WEEKDAY_SAT = "weekday_sat_sun:saturday"
        const val RULE_ID_WEEKDAY_SUN = "weekday_sat_sun:sunday"
    }
}
