/*
 * Gson cleaning parameters: times, suction and cistern default to 1, 2 and 2, and a null room
 * list, area list or rule id is omitted by Gson's default serialization.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotCleanAttrParams(
    @SerializedName("clean_number")
    var cleanTimes: Int = 1,
    @SerializedName("suction")
    var sweepLevel: Int = 2,
    @SerializedName("cistern")
    var mopLevel: Int = 2,
    @SerializedName("room_list")
    val roomList: List<Int>? = null,
    @SerializedName("area_list")
    val cleanItemList: List<RobotCleanItemParams>? = null,
    @SerializedName("custom_rule_id")
    val customRuleId: Int? = null,
)
