/*
 * Gson-mapped parameters sending a required start_pos integer and nothing else.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotPathParams(
    @SerializedName("start_pos")
    val startPos: Int
)
