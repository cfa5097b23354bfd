package app.robot.model3

import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleInfo

data class RobotCustomCleanItem(
    val mapId: String?,
    val ruleId: String,
    val name: String,
    var selected: Boolean = false /* default = false */
) {

    companion object RobotCustomCleanItemFactory {
        /**
         * Rules without a map id give null so callers can drop them; a missing rule name becomes
         * an empty string and new items start unselected.
         */
        fun fromRuleInfo(info: CustomCleanRuleInfo): RobotCustomCleanItem? {
            val mapId = info.mapId
            return if (mapId != null) {
                RobotCustomCleanItem(
                    mapId.toString(),
                    info.id.toString(),
                    info.getRuleName() ?: "",
                    false
                )
            } else null
        }
    }
}
