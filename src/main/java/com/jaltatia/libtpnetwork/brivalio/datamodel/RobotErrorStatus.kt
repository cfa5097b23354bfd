package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 *
 * @ClassName [RobotErrorStatus]
 * @Description 错误状态
 *
 */
data class RobotErrorStatus(
    @SerializedName("code")
    val errorCode: Int,
    @SerializedName("id")
    val errorId: Long,
)
