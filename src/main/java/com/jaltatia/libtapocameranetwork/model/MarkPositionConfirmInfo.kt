package com.jaltatia.libtapocameranetwork.model

/**
 * The preset the camera stored for a marked position: its id and name.
 */
data class MarkPositionConfirmInfo(
    val id: Int,
    val name: String
)
