/*
 * Gathers image light, audio recording, UPnP, third-party account and main video settings from one
 * batched response into a single object. The companion walks each sub-response, matches its method
 * name against Method values, and converts its result with Model.typeCast (or typeCastJson for
 * video quality) for the matching module and section. Fields whose method never appears in the
 * batch stay null.
 */
package com.jaltatia.libtapocameranetwork.model

data class AdvanceSetting(
    var light:Light?,
    var lightFrequencyCapability:LightFrequencyCapability?,
    var recordAudioInfo:RecordAudioInfo?,
    var upnpInfo: UpnpInfo?,
    var accountInfo: AccountInfo?,
    var mainVideoCapability: VideoCapability?,
    var mainVideoQuality: VideoQuality?
){
    companion object : UnwrapFromMultipleResponse<AdvanceSetting> {
        override fun fromMultipleResponse(response: MultipleResponse): AdvanceSetting {
            // Starts with every field null, so missing sub-responses leave their fields empty.
            val lightConfig = AdvanceSetting(null,null,null,null,null,null,null)
            for (multipleRequest in response.responses) {
                val result = multipleRequest.result
                // Sub-responses with an unlisted method are skipped; a repeated method overwrites
                // the earlier value, so the last one wins.
                when (multipleRequest.method) {
                    Method.GET_LIGHT_FREQUENCY_INFO.value -> {
                        lightConfig.light = Model.typeCast(result, Module.IMAGE, Section.COMMON) as Light?
                    }
                    Method.GET_LIGHT_FREQUENCY_CAPABILITY.value -> {
                        lightConfig.lightFrequencyCapability = Model.typeCast(result, Module.IMAGE, Section.LIGHT_FREQUENCY_CAPABILITY) as LightFrequencyCapability?
                    }
                    Method.GET_AUDIO_CONFIG.value->
                    {
                        lightConfig.recordAudioInfo = Model.typeCast(result, Module.AUDIO_CONFIG, Section.RECORD_AUDIO) as RecordAudioInfo?

                    }
                    Method.GET_UPNP_INFO.value->
                    {
                        lightConfig.upnpInfo = Model.typeCast(result, Module.UPNPC, Section.UPNPC_INFO) as UpnpInfo?

                    }
                    Method.GET_THIRD_ACCOUNT.value->
                    {
                        lightConfig.accountInfo = Model.typeCast(result, Module.USER_MANAGEMENT, Section.THIRD_ACCOUNT) as AccountInfo?

                    }
                    Method.GET_VIDEO_CAPABILITY.value->
                    {
                        lightConfig.mainVideoCapability = Model.typeCast(result, Module.VIDEO_CAPABILITY, Section.VIDEO_MAIN) as VideoCapability?

                    }
                    Method.GET_VIDEO_QUALITIES.value->
                    {
                        // Video quality alone uses typeCastJson, which is given the target class
                        // instead of a cast.
                        lightConfig.mainVideoQuality = Model.typeCastJson(result, Module.VIDEO, Section.VIDEO_MAIN,VideoQuality::class.java)

                    }
                }
            }
            return lightConfig
        }
    }
}
