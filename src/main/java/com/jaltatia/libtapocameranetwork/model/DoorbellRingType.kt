/*
 * Maps each doorbell ring sound to its string code, held in value.
 */
package com.jaltatia.libtapocameranetwork.model

enum class DoorbellRingType(val value: String) {
    SIREN("0"),
    TONE("1"),
    BARK("2")
}
