/*
 * Turns a wrapped audio-config response into speaker and microphone algorithm settings, with the
 * companion pulling each section out of the result through Model.typeCast.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AudioAlgoInfo(
    @SerializedName("speaker_algo")
    var speakerAlgo: SpeakerAlgo?,
    @SerializedName("microphone_algo")
    var microphoneAlgo: MicrophoneAlgo?
) {
    companion object : UnwrapFromResponse<AudioAlgoInfo> {
        override fun fromResponse(response: Response<Wrappers>): AudioAlgoInfo? {
            // Only GET_AUDIO_CONFIG responses are decoded; any other method returns null.
            return when (response.method) {
                Method.GET_AUDIO_CONFIG.value -> response.let {
                    // A null section gives a null field, while a section of another type throws
                    // ClassCastException at the nullable cast.
                    AudioAlgoInfo(
                        it.result.run { Model.typeCast(this, Module.AUDIO_CONFIG, Section.SPEAKER_ALGO) } as SpeakerAlgo?,
                        it.result.run { Model.typeCast(this, Module.AUDIO_CONFIG, Section.MICROPHONE_ALGO) } as MicrophoneAlgo?
                    )
                }
                else -> null
            }
        }
    }
}
