/*
 * Assembles a quick-response configuration from a batched reply by walking each sub-response and
 * choosing, by its method name, whether to fill the capability or the audio list.
 */
package com.jaltatia.libtapocameranetwork.model

data class QuickResponseConfig(
        var quickRespCapability: QuickRespCapability?,
        var quickRespList: List<QuickRespItem>?) {

    companion object: UnwrapFromMultipleResponse<QuickResponseConfig> {
        override fun fromMultipleResponse(response: MultipleResponse): QuickResponseConfig {
            // Starts with both parts null, so a part stays null when its method is absent from the
            // batch.
            val quickResponseConfig = QuickResponseConfig(null, null)
            for (singleResponse in response.responses) {
                val result = singleResponse.result
                val method = singleResponse.method
                // Sub-responses with other methods are ignored; a repeated method overwrites the
                // earlier value.
                if (method == Method.GET_QUICK_RESP_CAPABILITY.getValue()) {
                    quickResponseConfig.quickRespCapability = Model
                            .typeCast(result, Module.QUICK_RESP, Section.CAPABILITY) as QuickRespCapability?
                } else if (method == Method.GET_QUICK_RESP_LIST.getValue()) {
                    // A section value that is not a list makes this cast throw.
                    quickResponseConfig.quickRespList = Model.extractMapList(Model
                            .typeCast(result, Module.QUICK_RESP, Section.QUICK_RESP_AUDIO) as List<*>?)
                }
            }

            return quickResponseConfig
        }
    }

}
