/*
 * Speaker settings whose ns and hs strings count as on only when they equal the value of
 * Switch.ON.
 */
package com.jaltatia.libtapocameranetwork.model

data class SpeakerAlgo (
    var ns: String,
    var hs: String
) {
    fun isHsOn() = hs == Switch.ON.value

    fun isNsOn() = ns == Switch.ON.value
}
