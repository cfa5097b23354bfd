/*
 * Mirrors the cloud layer's VoicePackage with the same four strings, converting field by field in
 * both directions.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class VoicePackage(
    val id: String,
    val avatarUrl: String,
    val title: String,
    val name: String
) {

    companion object {
        /**
         * Inside run, each name refers to the cloud bean's property.
         */
        fun createFromCloudModel(voicePackage: com.jaltatia.iot.cloud.bean.robot.VoicePackage): VoicePackage {
            return voicePackage.run {
                VoicePackage(
                    id = id,
                    avatarUrl = avatarUrl,
                    title = title,
                    name = name
                )
            }
        }
    }

    fun toCloudModel(): com.jaltatia.iot.cloud.bean.robot.VoicePackage {
        return let {
            with(it) {
                // Arguments are positional, so this order must match the cloud constructor's
                // parameters.
                com.jaltatia.iot.cloud.bean.robot.VoicePackage(id, avatarUrl, title, name)
            }
        }
    }

}
