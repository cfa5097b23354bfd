package com.jaltatia.libtapocameranetwork.model

/**
 * Holds two mutable relay flags, normal and refactor, both false by default.
 */
data class PreFlag(
    var relayNormalFlag: Boolean = false,
    var relayRefactorFlag: Boolean = false
)
