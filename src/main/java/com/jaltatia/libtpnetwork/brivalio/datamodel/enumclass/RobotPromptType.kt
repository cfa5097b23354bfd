/*
 * Robot prompt codes 1 to 23, named for low battery, mop module, dust collection, charging and
 * upgrade events; fromValue maps any unknown code to ROBOT_PROMPT_NULL.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

enum class RobotPromptType(val value: Int) {
    ROBOT_PROMPT_LOW_BATTERY_START(1),          //低电量
    ROBOT_PROMPT_LOW_BATTERY_START2(2),         //低电量
    ROBOT_PROMPT_MOP_INSTALL(3),                //进入执行拖地功能，提示用户拖地模块安装
    ROBOT_PROMPT_MOP_REMOVE(4),                 //拖地自动归位，提示用户拖地模块移除
    ROBOT_PROMPT_START_COLLECT_DUST(5),         //执行自动集尘，并提示
    ROBOT_PROMPT_CLEAN_FINISH(6),               //完成清扫，提示
    ROBOT_PROMPT_LOW_BATTERY_UP(7),             //低电量，开始清扫
    ROBOT_PROMPT_UPGRADING_CLEAN(8),            //升级时提示
    ROBOT_PROMPT_CHARGE_DONE(9),                //充电完成
    ROBOT_PROMPT_CHARGE_UNKNOWN(10),            //充电异常
    ROBOT_PROMPT_DUST_BAG_FULL(11),             //尘袋满载提示
    ROBOT_PROMPT_DUST_BAG_UNINSTALLED(12),      //尘袋卸载提示
    ROBOT_PROMPT_DUST_STUCK(13),                //尘盒卡住
    ROBOT_PROMPT_FREQUENT_DUST(14),             //频繁自动集尘提示
    ROBOT_PROMPT_LOW_BATTERY_OFF(15),           //低电量，不允许清扫
    ROBOT_PROMPT_UP_FAILED(16),                 //升级失败
    ROBOT_PROMPT_UP_SUCCESS(17),                //升级成功
    ROBOT_PROMPT_CHARGE_START_POSE(18),         //开始充电，提示
    ROBOT_PROMPT_CHARGE_CLOSE(19),              //正在回充
    ROBOT_PROMPT_COLLECT_DUST_DONE(20),         //集尘完成
    ROBOT_PROMPT_DESIGNATED_AREA_LIMIT(21),     //指定区域作业限制，提示
    ROBOT_PROMPT_RECREATING_MAP(22),            //正式地图重建
    ROBOT_PROMPT_RESTRICTED_AREA_DETECTED(23),
    /**
     * Sentinel for unmatched codes; -1 lies outside the 1 to 23 range of the other constants, so
     * it cannot collide with them.
     */
    ROBOT_PROMPT_NULL(-1);

    companion object {
        fun fromValue(value: Int?): RobotPromptType {
            // Null, 0, 24 or any unlisted code returns ROBOT_PROMPT_NULL, so the result is never
            // null and unknown input shows up only as that constant.
            return values().firstOrNull { it.value == value } ?: ROBOT_PROMPT_NULL
        }
    }
}
