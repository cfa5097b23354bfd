/*
 * Stream service description that holds a port number, which may be null.
 */
package com.jaltatia.libtapocameranetwork.model

data class StreamService (
    val port: Int?
)
