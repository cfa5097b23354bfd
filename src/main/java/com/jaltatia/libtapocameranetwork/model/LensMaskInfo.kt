package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's lens mask info section of a reply: whether the lens is masked ("on") or not ("off").
 */
data class LensMaskInfo(val enabled: String?)
