/*
 * Builds the live-view settings by running the patrol and quick-response parsers over the same
 * batched response. It copies their fields into one holder, so one multi-method request serves
 * both.
 */
package com.jaltatia.libtapocameranetwork.model

data class LiveViewConfig(
    var patrolStatus: Boolean?,
    var patrolInfo: List<MarkPointInfo>?,
    // 巡航配置信息
    var patrolAction: PatrolAction?,
    var quickRespCapability: QuickRespCapability?,
    var quickRespList: List<QuickRespItem>?
) {
    companion object: UnwrapFromMultipleResponse<LiveViewConfig> {
        override fun fromMultipleResponse(response: MultipleResponse): LiveViewConfig {
            // Every field starts null and is then replaced by what the sub-parsers produced, which
            // may itself be null.
            val config = LiveViewConfig(null, null, null, null, null)

            val patrolConfig = PatrolConfig.fromMultipleResponse(response)
            val quickResponseConfig = QuickResponseConfig.fromMultipleResponse(response)

            // patrolInfo takes the patrol config's marked position list.
            config.patrolInfo = patrolConfig.markPositionList
            config.patrolAction = patrolConfig.patrolAction
            config.patrolStatus = patrolConfig.patrolStatus
            config.quickRespList = quickResponseConfig.quickRespList
            config.quickRespCapability = quickResponseConfig.quickRespCapability
            return config
        }
    }
}
