package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * A robot's reply to one request: its error code (0 on success), the method it answers and the result.
 */
data class Response<T>(
    @SerializedName("error_code")
    val errorCode: Int = 0,
    val method: String? = null,
    val result: T? = null
) {
    val isSuccess get() = errorCode == 0

    /** The same reply carrying another result (by default this one, retyped unchecked). */
    @Suppress("UNCHECKED_CAST")
    fun <R> repack(result: Any? = this.result): Response<R> {
        return Response(errorCode, method, result as R?)
    }
}
