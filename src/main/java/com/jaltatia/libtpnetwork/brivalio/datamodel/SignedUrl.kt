/*
 * Holds a URL, its expiry and an MD5, copied field by field from the cloud SignedUrl model.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.jaltatia.iot.cloud.bean.robot.SignedUrl as CloudSignedUrl

data class SignedUrl(
    val url: String,
    val urlExpiresAt: Long,
    val md5: String
) {
    companion object {
        fun createFromCloudModel(signedUrl: CloudSignedUrl) : SignedUrl =
            SignedUrl(signedUrl.url, signedUrl.urlExpiresAt, signedUrl.md5)
    }
}
