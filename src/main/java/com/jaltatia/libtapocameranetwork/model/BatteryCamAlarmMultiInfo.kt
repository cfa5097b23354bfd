/*
 * Collects the alarm-related results of one batched camera request into a single object. The
 * companion walks each sub-response of a MultipleResponse and matches its method string against
 * Method values. It then converts that result into the matching nullable field, so a caller reads
 * config, plan, siren, light and hub alarm data from one place. Fields whose method never appears
 * in the batch stay null.
 */
package com.jaltatia.libtapocameranetwork.model

data class BatteryCamAlarmMultiInfo(
    var batCamAlarmConfig: BatCamAlarmConfig?,
    var batCamAlarmPlan: BatCamAlarmPlan?,
    var sirenTypeList: SirenTypeList?,
    var lightTypeList: LightTypeList?,
    var sirenStatusResult: SirenStatusResult?,
    var hubSirenEnable: CommonStatus?,
    var hubAlarmSoundConfig: HubAlarmSoundConfig?,
    var hubSirenTypeList: SirenTypeList?,
) {
    companion object : UnwrapFromMultipleResponse<BatteryCamAlarmMultiInfo> {
        override fun fromMultipleResponse(response: MultipleResponse): BatteryCamAlarmMultiInfo {
            // Every field starts null, so a method the batch did not include, or one that matches
            // no branch, leaves its field null instead of failing.
            val setter = BatteryCamAlarmMultiInfo(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            // Sub-responses are handled in list order, so if the same method appears twice, the
            // later result overwrites the earlier one.
            response.responses.forEach {
                val result: Wrappers = it.result
                when (it.method) {
                    Method.GET_ALARM_CONFIG.value -> setter.batCamAlarmConfig =
                        Model.typeCastJson(
                            result,
                            BatCamAlarmConfig::class.java
                        )
                    Method.GET_ALARM_PLAN.value -> setter.batCamAlarmPlan = Model.typeCastJson(
                        result,
                        BatCamAlarmPlan::class.java
                    )
                    Method.GET_SIREN_TYPE_LIST.value -> setter.sirenTypeList = Model.typeCastJson(
                        result,
                        SirenTypeList::class.java
                    )
                    Method.GET_LIGHT_TYPE_LIST.value -> setter.lightTypeList =
                        Model.typeCastJson(
                            result,
                            LightTypeList::class.java
                        )
                    Method.GET_SIREN_STATUS.value -> setter.sirenStatusResult =
                        Model.typeCastJson(
                            result,
                            SirenStatusResult::class.java
                        )
                    // The hub branches convert through typeCastFromWrappers rather than
                    // typeCastJson. GET_HUB_SIREN_TYPE_LIST fills its own SirenTypeList, kept
                    // apart from sirenTypeList.
                    Method.GET_HUB_ALARM_STATUS.value -> setter.hubSirenEnable = Model.typeCastFromWrappers(
                        result,
                        CommonStatus::class.java
                    )
                    Method.GET_HUB_ALARM_SOUND_CONFIG.value -> setter.hubAlarmSoundConfig = Model.typeCastFromWrappers(result, HubAlarmSoundConfig::class.java)
                    Method.GET_HUB_SIREN_TYPE_LIST.value -> setter.hubSirenTypeList = Model.typeCastFromWrappers(
                        result,
                        SirenTypeList::class.java
                    )
                }
            }
            return setter
        }
    }
}
