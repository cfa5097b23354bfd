/*
 * Wraps one diagnose status string as an immutable value.
 */
package com.jaltatia.libtapocameranetwork.model

data class DiagnoseStatus(
    val status: String
)
