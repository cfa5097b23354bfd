/*
 * Holds an AES key and initialization vector together, both as strings.
 */
package com.jaltatia.libtapocameranetwork.model

data class AESEncryptKey(val aes_key: String, val aes_iv: String)
