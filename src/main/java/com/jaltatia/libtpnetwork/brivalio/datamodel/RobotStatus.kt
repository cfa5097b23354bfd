/*
 * Holds the robot status code and nullable lists of error codes, error ids, prompt codes and
 * prompt ids; STATUS and ERR_STATUS hold two of the keys as constants.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotStatus(
    @SerializedName(STATUS) var status: Int,
    @SerializedName(ERR_STATUS) val errCodeList: List<Int>?,
    @SerializedName("errorCode_id") val errIdList: List<Long>?,
    @SerializedName("prompt") val promptCodeList:List<Int>?,
    @SerializedName("promptCode_id") val promptIdList:List<Long>?,
) {
    companion object{
        const val STATUS = "status"
        const val ERR_STATUS = "err_status"
    }
}
