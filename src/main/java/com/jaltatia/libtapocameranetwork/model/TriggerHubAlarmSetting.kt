package com.jaltatia.libtapocameranetwork.model

/**
 * The hub alarm sound config and the hub siren play state, read from one batched reply by method name.
 */
data class TriggerHubAlarmSetting(
    var hubAlarmSoundConfig: HubAlarmSoundConfig?,
    var hubSrienPlayStatus: HubSirenPlayStatus?
) {
    companion object : UnwrapFromMultipleResponse<TriggerHubAlarmSetting> {
        override fun fromMultipleResponse(response: MultipleResponse): TriggerHubAlarmSetting {
            val setting = TriggerHubAlarmSetting(null, null)
            response.responses.forEach {
                when (it.method) {
                    Method.GET_HUB_ALARM_SOUND_CONFIG.value -> setting.hubAlarmSoundConfig = Model.typeCastFromWrappers(it.result, HubAlarmSoundConfig::class.java)
                    Method.GET_HUB_SIREN_PLAY.value -> setting.hubSrienPlayStatus = Model.typeCastFromWrappers(it.result, HubSirenPlayStatus::class.java)
                }
            }
            return setting
        }
    }
}
