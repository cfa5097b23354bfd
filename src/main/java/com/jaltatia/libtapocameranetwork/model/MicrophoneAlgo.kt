/*
 * Holds four microphone processing switches as text, and each check is true only for exactly the
 * lowercase word on.
 */
package com.jaltatia.libtapocameranetwork.model

data class MicrophoneAlgo(
    var ns: String,
    var hs: String,
    var aec: String,
    var sys_aec: String,
) {
    fun isNsOn() = "on" == ns

    fun isHsOn() = "on" == hs

    fun isAecOn() = "on" == aec

    fun isSysAecOn() = "on" == sys_aec
}
