package com.jaltatia.libtdp.bean.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TDPTpapInfo(
    /**
     * TLS Status
     *
     * A key indicator of whether TLS(Transport Layer Security) is enabled.
     * The value is either [TLS_NONE] or an integer between the range of [TLS_SKIP_VERIFY] and [TLS_NEED_VERIFY].
     * Possible values:
     * * [TLS_NONE] 0. No TLS.
     * * [TLS_SKIP_VERIFY] 1. TLS without verifying the server certificate.
     * * [TLS_NEED_VERIFY] 2. TLS with server certificate verification.
     */
    @TLSStatus
    var tls: Int,

    /**
     * DAC Status
     *
     * Possible values:
     * * [DAC_NONE] 0.
     * * [DAC_INSTALLED] 1.
     */
    @DACStatus
    val dac: Int,

    /**
     * NOC Status
     *
     * Possible values:
     * * [NOC_NONE] 0.
     * * [NOC_ISSUED] 1.
     */
    @NOCStatus
    val noc: Int,

    /**
     * Available PAKE Types
     * Possible values:
     * * [PAKE_SETUPCODE] 1.
     * * [PAKE_USER_PASSCODE] 2.
     * * [PAKE_SHARED_TOKEN] 3.
     * * [PAKE_USER_NAME] 5.
     * * [PAKE_DEFAULT_PASSCODE] 0.
     */
    val pake: List<@PAKEType Int>?,

    /**
     * TPAP port
     */
    val port: Int?,

    /**
     * Username Hash Type
     * TYPE_MD5 = 0;
     * TYPE_SHA256 = 1;
     */
    @SerializedName("user_hash_type")
    @UsernameHashType
    val userHashType: Int,

    /**
     * Owner
     */
    @SerializedName("owner")
    val owner: String?,
) : Serializable {
    /**
     * Falls back to PAKE_DEFAULT_PASSCODE (0) when the list is null or empty; otherwise only the
     * first listed type is used, so order matters.
     */
    val pakeType: Int get() = pake?.firstOrNull() ?: PAKEType.PAKE_DEFAULT_PASSCODE
    val isNOCEnabled: Boolean get() = noc == NOCStatus.NOC_ISSUED
    /**
     * Checks the list itself, not pakeType, so a list holding only 0 still counts as enabled.
     */
    val isPakeEnabled: Boolean get() = !pake.isNullOrEmpty()

    /**
     * Targets TYPE so it can annotate the list's element type rather than the property.
     */
    @Target(AnnotationTarget.TYPE)
    annotation class PAKEType {
        companion object {
            const val PAKE_SETUPCODE = 1
            const val PAKE_USER_PASSCODE = 2
            const val PAKE_SHARED_TOKEN = 3
            const val PAKE_USER_NAME = 5
            const val PAKE_DEFAULT_PASSCODE = 0
        }
    }

    annotation class UsernameHashType {
        companion object {
            const val TYPE_MD5 = 0
            const val TYPE_SHA256 = 1
        }
    }

    annotation class TLSStatus {
        companion object {
            const val TLS_NONE = 0
            const val TLS_SKIP_VERIFY = 1
            const val TLS_NEED_VERIFY = 2
        }
    }

    annotation class DACStatus {
        companion object {
            const val DAC_NONE = 0
            const val DAC_INSTALLED = 1
        }
    }

    annotation class NOCStatus {
        companion object {
            const val NOC_NONE = 0
            const val NOC_ISSUED = 1
        }
    }
}
