/*
 * Switches cleaning on or off; only cleanOn must be given, the rest default to DEFAULT_CLEAN_MODE,
 * no force, no order and null targets.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Same keys as RobotRunningCleanConfig plus clean_on and force_clean.
 */
data class RobotSwitchCleanParams(
        @SerializedName("clean_on") var cleanOn: Boolean,

        @SerializedName("clean_mode") val cleanMode: Int = DEFAULT_CLEAN_MODE,

        @SerializedName("map_id") val mapId: Int? = null,

        @SerializedName("force_clean") val forceClean: Boolean = false,

        @SerializedName("clean_order")val cleanOrder: Boolean = false,

        @SerializedName("room_list") val roomList: List<Int>? = null,

        @SerializedName("area_list") val cleanItemList: List<RobotCleanItemParams>? = null,

        @SerializedName("custom_rule_id") val customRuleId: Int? = null
){
        companion object{
                const val DEFAULT_CLEAN_MODE = 0
        }
}
