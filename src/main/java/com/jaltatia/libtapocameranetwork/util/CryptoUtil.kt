/*
 * Provides string helpers for URL encoding in UTF-8, MD5 hex digests and RSA encryption with a
 * fixed embedded public key. computeMd5 hashes the string's bytes and renders the digest through
 * toHexString. rsaEncrypt uses PKCS#1 padding and returns single-line Base64.
 */
package com.jaltatia.libtapocameranetwork.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * These digits are uppercase, so every hex string produced here is uppercase.
 */
private val hexDigits = "0123456789ABCDEF".toCharArray()
private val publicKeyBase64 = """
    MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4D6i0oD/Ga5qb//RfSe8MrPVI
    rMIGecCxkcGWGj9kxxk74qQNq8XUuXoy2PczQ30BpiRHrlkbtBEPeWLpq85tfubT
    UjhBz1NPNvWrC88uaYVGvzNpgzZOqDC35961uPTuvdUa8vztcUQjEZy16WbmetRj
    URFIiWJgFCmemyYVbQIDAQAB
    """
/**
 * The key is decoded and parsed when the file's class is first loaded, not on each call.
 */
private val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)))

@Throws(UnsupportedEncodingException::class)
fun String.urlEncode(): String {
    return URLEncoder.encode(this, "UTF-8")
}

@Throws(UnsupportedEncodingException::class)
fun String.urlDecode(): String {
    return URLDecoder.decode(this, "UTF-8")
}

fun String.computeMd5(): String {
    try {
        with(MessageDigest.getInstance("MD5")) {
            // Kotlin's toByteArray defaults to UTF-8.
            update(this@computeMd5.toByteArray())
            return digest().toHexString()
        }
    } catch (exception: NoSuchAlgorithmException) {
        exception.printStackTrace()

        // Returns an empty string instead of throwing when MD5 is unavailable.
        return ""
    }
}

fun ByteArray.toHexString(): String {
    with(StringBuffer()) {
        // high nibble first, then low nibble
        for (b in this@toHexString) {
            // Masking happens before the shift, which discards sign extension. For byte 0xAB,
            // toInt gives 0xFFFFFFAB, the mask gives 0xA0, and the shift gives 10, which is 'A'.
            append(hexDigits[b.toInt() and 0xF0 ushr 4])
            append(hexDigits[b.toInt() and 0x0F])
        }

        return toString()
    }
}

fun String.rsaEncrypt(): String {
    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    // NO_WRAP keeps the Base64 output free of line breaks.
    return String(Base64.encode(cipher.doFinal(toByteArray()), Base64.NO_WRAP))
}
