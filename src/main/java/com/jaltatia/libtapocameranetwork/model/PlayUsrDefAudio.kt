/*
 * Holds a user-defined audio id and a force value, both non-null strings.
 */
package com.jaltatia.libtapocameranetwork.model

data class PlayUsrDefAudio(
    val id: String,
    val force: String
)
