/*
 * Holds a single integer that Gson reads from the JSON field error_code.
 */
package com.jaltatia.libtapotpap.bean

import com.google.gson.annotations.SerializedName

data class TpapHttpExRsp(
    @SerializedName("error_code")
    val errorCode: Int
)
