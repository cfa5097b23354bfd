/*
 * On and off states, whose value strings are compared against string fields such as those in
 * SpeakerAlgo.
 */
package com.jaltatia.libtapocameranetwork.model

enum class Switch(val value: String) {
    ON("on"),
    OFF("off")
}
