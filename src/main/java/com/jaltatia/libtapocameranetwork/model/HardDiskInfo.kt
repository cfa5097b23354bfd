package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's hard disk info section of a reply: the card state and its sizes.
 */
data class HardDiskInfo(
    val status: String?,
    val detectStatus: String?,
    val totalSpace: String?,
    val totalVideoSpace: String?,
    val freeVideoSpace: String?
)
