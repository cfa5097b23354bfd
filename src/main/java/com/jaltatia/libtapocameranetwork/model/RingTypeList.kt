package com.jaltatia.libtapocameranetwork.model

/**
 * The ring types a doorbell offers.
 */
data class RingTypeList(
    val list: ArrayList<String>?
)
