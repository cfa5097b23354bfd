/*
 * Models cleaning modes as a sealed hierarchy: singleton modes with codes 0 to 4, plus CustomType
 * instances carrying map and rule ids; fromValue rebuilds a mode from a code.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

sealed class RobotCleanModeType(val value: Int) {
    /** 标准模式 */
    object StandardType : RobotCleanModeType(0)
    /** 边界模式 */
    object WallType : RobotCleanModeType(1)
    /** 定点模式 */
    object PoseType : RobotCleanModeType(2)
    /** 选区模式 */
    object RoomType : RobotCleanModeType(3)
    object AreaType : RobotCleanModeType(4)
    /** 自定义模式 */
    open class CustomType(val mapId: Int, var customRuleId: Int) : RobotCleanModeType(VALUE) {
        companion object CustomType : RobotCleanModeType.CustomType(Int.MIN_VALUE, Int.MIN_VALUE) {
            const val VALUE = 5
        }
    }

    val typeString: String get() = if (this is PoseType) "pose" else "global"

    companion object {
        fun fromValue(value: Int?, mapId: Int? = null, customRuleId: Int? = null): RobotCleanModeType? {
            return when(value) {
                StandardType.value -> StandardType
                PoseType.value -> PoseType
                RoomType.value ->
                    CustomType(mapId ?: return RoomType, customRuleId?.let { if (customRuleId == 0) return@let null else return@let customRuleId } ?: return RoomType)
                AreaType.value -> AreaType
                // Code 5 needs both ids, else null; WallType's code 1 also returns null.
                CustomType.VALUE -> CustomType(mapId ?: return null, customRuleId ?: return null)
                else -> null
            }
        }
    }
}
