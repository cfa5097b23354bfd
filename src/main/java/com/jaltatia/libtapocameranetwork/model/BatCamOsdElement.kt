/*
 * Holds one display element's required enabled flag and optional text.
 */
package com.jaltatia.libtapocameranetwork.model

data class BatCamOsdElement(
    val enabled: String,
    val text: String?
)
