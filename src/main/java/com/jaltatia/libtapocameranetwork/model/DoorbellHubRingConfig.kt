/*
 * Builds a doorbell hub ring configuration from a batched response. It starts with all fields null
 * and checks each single response, using its method name to choose which field the result fills.
 * Responses with other methods are ignored, and a field with no matching response stays null.
 */
package com.jaltatia.libtapocameranetwork.model

data class DoorbellHubRingConfig(
        var ringTypeList: ArrayList<String>?,
        var playStatus: RingStatus?,
        var soundConfig: CommonSoundConfig?
) {
    companion object : UnwrapFromMultipleResponse<DoorbellHubRingConfig> {
        override fun fromMultipleResponse(response: MultipleResponse): DoorbellHubRingConfig {
            with(DoorbellHubRingConfig(null, null, null)) {
                response.responses.forEach { singleResponse ->
                    val result = singleResponse.result
                    when (singleResponse.method) {
                        Method.GET_HUB_RING_TYPE_LIST.value -> {
                            // Only the inner list is kept; a null typed result leaves ringTypeList
                            // unchanged, while sound config and play status are assigned even when
                            // null.
                            result.typedWrapper<RingTypeList>()?.let { this.ringTypeList = it.list }
                        }
                        Method.GET_HUB_RING_SOUND_CONFIG.value -> {
                            this.soundConfig = result.typedWrapper()
                        }
                        Method.GET_HUB_RING_PLAY.value -> {
                            this.playStatus = result.typedWrapper()
                        }
                    }
                }
                return this
            }
        }
    }
}
