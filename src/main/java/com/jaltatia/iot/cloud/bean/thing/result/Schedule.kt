/*
 * Pairs an id with its rules, read from the JSON key rule_list.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Schedule(
    var id: String?,
    @SerializedName("rule_list")
    var ruleList: List<Rule>?
) : Serializable
