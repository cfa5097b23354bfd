/*
 * Error code, method name and patrol result of one response entry, all nullable, keyed by
 * snake_case JSON names.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PatrolInfoContent(
        @SerializedName("error_code") var errorCode: String?,
        @SerializedName("method") var method: String?,
        @SerializedName("result") var result: PatrolInfoWrapperList?
)
