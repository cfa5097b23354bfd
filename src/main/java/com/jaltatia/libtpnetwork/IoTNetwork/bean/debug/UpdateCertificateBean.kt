/*
 * Wraps one Int field named type. The meaning of its values is not set here.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.debug

data class UpdateCertificateBean (
        val type : Int
)
