/*
 * Gson-mapped bind result holding an error code, an action status and an owner, each a nullable
 * string.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BindStatus(

    @SerializedName("err_code")
    val errorCode: String?,

    @SerializedName("action_status")
    val status: String?,

    val owner: String?

)
