/*
 * Holds a URL together with a Long expiry value and an md5 string.
 */
package com.jaltatia.iot.cloud.bean.robot

data class SignedUrl(
    val url: String,
    val urlExpiresAt: Long,
    val md5: String
)
