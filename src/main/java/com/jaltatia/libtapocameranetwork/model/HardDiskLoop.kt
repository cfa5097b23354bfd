package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's hard disk loop section of a reply: whether recording overwrites the oldest footage.
 */
data class HardDiskLoop(val loop: String)
