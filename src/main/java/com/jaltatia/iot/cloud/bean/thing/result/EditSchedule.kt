/*
 * Carries a schedule edit (mode, id and rule list) with every field nullable and mutable.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization also needs each Rule held in ruleList to be Serializable.
 */
data class EditSchedule(

    @SerializedName(
        value = "schedule_mode"
    )
    var scheduleMode: String?,

    var id: String?,

    @SerializedName(
        value = "rule_list"
    )
    var ruleList: MutableList<Rule>?

) : Serializable
