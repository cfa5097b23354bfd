package com.jaltatia.libtapocameranetwork.model

/**
 * An alarm sound file on the camera: its id, name, list index and duration.
 */
data class UsrDefAudioFile(
    val id: String,
    val name: String?,
    val index: Int,
    val duration: Int
)
