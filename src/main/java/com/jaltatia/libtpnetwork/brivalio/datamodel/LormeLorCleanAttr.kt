/*
 * Gson-serialized cleaning attributes; each field is nullable and defaults to null, zero or false.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * cleanItemList is read and written under the area_list key.
 */
data class LormeLorCleanAttr(
    @SerializedName("clean_mode")
    val cleanMode: Int? = 0,
    @SerializedName("map_id")
    val mapId: Int? = null,
    @SerializedName("clean_order")
    val cleanOrder: Boolean? = false,
    @SerializedName("room_list")
    val roomList: List<Int>? = null,
    @SerializedName("area_list")
    val cleanItemList: List<RobotCleanItemParams>? = null,
    @SerializedName("custom_rule_id")
    val customRuleId: Int? = null
)
