/*
 * Describes a running clean as Gson fields; since every property has a default, an empty call
 * gives clean mode 0, unordered, with no map, rooms, areas or rule.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotRunningCleanConfig(
    @SerializedName("clean_mode") val cleanMode: Int = 0,

    @SerializedName("map_id") val mapId: Int? = null,

    @SerializedName("clean_order") val cleanOrder: Boolean = false,

    @SerializedName("room_list") val roomList: List<Int>? = null,

    @SerializedName("area_list") val cleanItemList: List<RobotCleanItemParams>? = null,

    @SerializedName("custom_rule_id") val customRuleId: Int? = null
)
