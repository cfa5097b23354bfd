package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * 登录返回结果封装类，包含登录返回后服务器的 token 和用户组信息
 */
data class LoginResult(

    @SerializedName("user_group")
    val group: String?,

    @SerializedName("stok")
    val token: String
)
