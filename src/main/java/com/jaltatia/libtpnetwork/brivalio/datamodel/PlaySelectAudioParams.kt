/*
 * Gson-serialized parameters that choose which audio to play, sent under the audio_type key.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Defaults to TYPE_SEEK_ME when no type is passed.
 */
data class PlaySelectAudioParams(@SerializedName("audio_type") val audioType: String = TYPE_SEEK_ME) {

    companion object {

        const val TYPE_SEEK_ME = "seek_me"

        const val TYPE_TEST = "test"
    }
}
