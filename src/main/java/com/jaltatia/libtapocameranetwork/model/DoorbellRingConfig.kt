/*
 * Builds a doorbell ring configuration from a batched reply. Each sub-response is matched by its
 * method name, and its result is cast into the matching field. Fields whose method never appears
 * stay null.
 */
package com.jaltatia.libtapocameranetwork.model

import java.util.ArrayList

data class DoorbellRingConfig(var ringTypeList: ArrayList<String>?, var playStatus: RingStatus?, var soundConfig: CommonSoundConfig?) {
    companion object: UnwrapFromMultipleResponse<DoorbellRingConfig> {
        override fun fromMultipleResponse(response: MultipleResponse): DoorbellRingConfig {
            // Starts with every field null; a later sub-response with the same method overwrites
            // an earlier one.
            val config = DoorbellRingConfig(null, null, null)
            response.responses.let {
                for (subResponse in it) {
                    val subResult = subResponse.result
                    when {
                        subResponse.method == Method.GET_RING_TYPE_LIST.value -> {
                            val list = Model.typeCastFromWrappers(subResult, RingTypeList::class.java)
                            // When the cast yields null, ringTypeList keeps its current value,
                            // whereas the other two branches assign whatever the cast returns,
                            // null included.
                            list?.let { config.ringTypeList = it.list }
                        }
                        subResponse.method == Method.GET_RING_SOUND_CONFIG.value -> {
                            config.soundConfig = Model.typeCastFromWrappers(subResult, CommonSoundConfig::class.java)
                        }
                        subResponse.method == Method.GET_RING_PLAY.value -> {
                            config.playStatus = Model.typeCastFromWrappers(subResult, RingStatus::class.java)
                        }
                    }
                }
            }
            return config
        }
    }
}
