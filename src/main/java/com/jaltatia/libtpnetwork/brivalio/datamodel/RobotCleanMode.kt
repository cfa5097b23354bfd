/*
 * Gson-mapped cleaning mode read from "clean_status", with a nullable working flag from
 * "is_working" whose constructor default is false.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotCleanMode(
    @SerializedName(CLEAN_STATUS)
    val cleanMode: Int,

    @SerializedName("is_working")
    val workStatus: Boolean? = false
) {
    companion object {
        // 该Bean对应的 String
        const val CLEAN_STATUS = "clean_status"
    }
}
