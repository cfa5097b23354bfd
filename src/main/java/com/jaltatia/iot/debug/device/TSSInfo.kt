/*
 * Holds a public and private key string pair read from dotted JSON keys.
 */
package com.jaltatia.iot.debug.device

import com.google.gson.annotations.SerializedName

/**
 * Gson reads each dotted key as one literal name, not as a nested path.
 */
data class TSSInfo(
    @SerializedName("TssSecret.pub")
    val tssSecretPublicKey: String,
    @SerializedName("TssSecret.pri")
    val tssSecretPrivateKey: String
)
