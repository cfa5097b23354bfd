package robotitem

import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleInfo

/**
 * One entry of the robot's custom clean list: a saved rule of a map, or a fixed entry (fast clean,
 * add custom) without a map.
 */
data class CustomCleanItem(
    val mapId: String?,
    val ruleId: String,
    val title: String,
    var isSelected: Boolean = false /* default = false */
) {

    /** The card is shown highlighted while it is the selected one. */
    val isEnabled: Boolean
        get() = isSelected

    /** Set on the list's first card. */
    var isFirstItem = false

    companion object CustomCleanItemFactory {
        /**
         * Rules without a map id give null so callers can drop them; a missing rule name becomes
         * an empty string and new items start unselected.
         */
        @JvmStatic
        fun fromRuleInfo(info: CustomCleanRuleInfo): CustomCleanItem? {
            val mapId = info.mapId
            return if (mapId != null) {
                CustomCleanItem(
                    mapId.toString(),
                    info.id.toString(),
                    info.getRuleName() ?: "",
                    false
                )
            } else null
        }
    }
}
