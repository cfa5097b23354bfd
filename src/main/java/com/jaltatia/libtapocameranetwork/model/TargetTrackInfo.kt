package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's motion tracking section: whether tracking is on ("on"/"off").
 */
data class TargetTrackInfo(
    var enabled: String?
)
