/*
 * Holds patrol status, action and mark-point list taken from a multiple-request response, with
 * parsing delegated to SettingComposite.
 */
package com.jaltatia.libtapocameranetwork.model

data class PatrolConfig(
        var patrolStatus: Boolean?,
        var patrolAction: PatrolAction?,
        var markPositionList: List<MarkPointInfo>?
) {

    companion object : UnwrapFromMultipleResponse<PatrolConfig> {
        override fun fromMultipleResponse(response: MultipleResponse): PatrolConfig {
            return SettingComposite.fromMultipleResponse(response).let {
                // Always returns a PatrolConfig; if SettingComposite yields null, every field
                // stays null.
                PatrolConfig(null, null, null).apply {
                    patrolStatus = it?.patrolStatus
                    markPositionList = it?.patrolInfo
                    patrolAction = it?.patrolAction
                }
            }
        }
    }
}
