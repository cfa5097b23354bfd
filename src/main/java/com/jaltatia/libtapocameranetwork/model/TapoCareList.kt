package com.jaltatia.libtapocameranetwork.model

/** One service of a camera's Tapo Care service list, by its component name. */
data class TapoCareList(
    val name: String?
)
