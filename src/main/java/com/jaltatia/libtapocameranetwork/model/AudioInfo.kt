/*
 * Decodes microphone and speaker settings from a wrapped audio-config response, reading both
 * sections of the same result through Model.typeCast.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AudioInfo(
    @SerializedName("microphone")
    var microPhoneInfo: MicroPhoneInfo?,
    @SerializedName("speaker")
    var speakerInfo: SpeakerInfo?
) {
    companion object : UnwrapFromResponse<AudioInfo> {
        override fun fromResponse(response: Response<Wrappers>): AudioInfo? {
            // A response for any method but GET_AUDIO_CONFIG gives null rather than an empty
            // AudioInfo.
            return when (response.method) {
                Method.GET_AUDIO_CONFIG.value -> response.let {
                    AudioInfo(
                        it.result.run {
                            // The MICROPHONE section fills microPhoneInfo, which Gson maps from
                            // the JSON key "microphone".
                            Model.typeCast(this, Module.AUDIO_CONFIG, Section.MICROPHONE)
                        } as MicroPhoneInfo?,
                        it.result.run { Model.typeCast(this, Module.AUDIO_CONFIG, Section.SPEAKER) } as SpeakerInfo?
                    )
                }
                else -> null
            }
        }
    }
}
