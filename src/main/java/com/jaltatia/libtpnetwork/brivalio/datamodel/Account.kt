/*
 * Login credentials for Gson serialization, where encryptType maps to the JSON key encrypt_type.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName
import com.jaltatia.libtapocameranetwork.util.HashUtil

data class Account(
    val username: String,
    val password: String,
    @SerializedName("encrypt_type")
    val encryptType: String?
) {
    /**
     * Stores HashUtil.hash(password) instead of the raw text and sets encryptType to null.
     */
    constructor(username: String, password: String):this(username, HashUtil.hash(password), null)
}
