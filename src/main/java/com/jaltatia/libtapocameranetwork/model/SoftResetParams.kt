/*
 * Request body that carries a reset type as a plain string.
 */
package com.jaltatia.libtapocameranetwork.model

data class SoftResetParams(
    val type: String
)
