/*
 * Raw robot reply; result stays a JsonElement until it is decoded and repacked into a typed
 * Response.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

/*
* 接口返回值格式
* */
data class TPRobotResponse(
    @SerializedName("error_code")
    var errorCode: Int = 0,
    var errorMsg: String? = null,
    var method: String? = null,
    var result: JsonElement? = null
) {
    /**
     * Only an errorCode of 0 counts as success.
     */
    val isSuccess get() = errorCode == 0
    /**
     * errorMsg is not carried into the Response.
     */
    fun <R> repack(data: R): Response<R> {
        return Response(errorCode, method, data)
    }

    override fun toString(): String {
        return "#########$method#########\r\nerrorCode:$errorCode\r\nresult:$result\r\n"
    }
}
