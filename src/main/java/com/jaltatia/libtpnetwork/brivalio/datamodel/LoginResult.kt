package com.jaltatia.libtpnetwork.brivalio.datamodel

/**
 * @desc login登录接口的响应实体
 */
data class LoginResult(
    /**
     * 登录的token
     */
    val token: String
)
