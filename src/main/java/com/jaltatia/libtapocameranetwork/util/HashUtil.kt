package com.jaltatia.libtapocameranetwork.util

import android.util.Base64

/**
 * Hashes for camera ids and passwords (MD5, upper-case hex) and the Base64 text coding of encoded JSON strings.
 */
object HashUtil {
    @JvmStatic
    fun hash(text: String): String = text.computeMd5()

    /** The hashed form of a password that a login marked "hashed" carries. */
    @JvmStatic
    fun digest(password: String): String = password.computeMd5()

    @JvmStatic
    fun encode(text: String): String = String(Base64.encode(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)

    @JvmStatic
    fun decode(text: String): String = String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8)
}
