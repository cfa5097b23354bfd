/*
 * Speaker setting that holds the volume as a string rather than a number.
 */
package com.jaltatia.libtapocameranetwork.model

data class SpeakerInfo (
    var volume: String
)
