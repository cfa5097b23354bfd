/*
 * Immutable record of a camera's local and remote online flags, id and MAC, plus optional url,
 * model and token.
 */
package com.jaltatia.libtapocameranetwork.model

data class CameraServerContext(
    val isLocalOnline: Boolean,
    val isRemoteOnline: Boolean,
    val id: String,
    val mac: String,
    val url: String?,
    val model: String?,
    val token: String?,
)
