/*
 * Wraps a single integer status code as an immutable value.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class ConnectStatus(
    val status: Int
)
