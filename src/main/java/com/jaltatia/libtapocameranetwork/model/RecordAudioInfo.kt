/*
 * Carries a single non-null enabled flag, stored as a string.
 */
package com.jaltatia.libtapocameranetwork.model

data class RecordAudioInfo(
        var enabled: String
)
