/*
 * Pairs each of five room palette slots with a normal color resource, a light color resource and
 * an integer code; findByValue turns a stored code back into its slot.
 */
package com.jaltatia.libtprobotmapcommon.enumclass

import androidx.annotation.ColorRes
import resources.R

/**获取区域背景颜色id的枚举**/
enum class RobotRoomColor private constructor(@ColorRes val colorId: Int, @ColorRes val lightColorId: Int, val value: Int) {
    /**区域颜色1**/
    ROOM_COLOR_1(R.color.robot_map_room_space_1, R.color.robot_map_room_space_1_light, 1),

    /**区域颜色2**/
    ROOM_COLOR_2(R.color.robot_map_room_space_2, R.color.robot_map_room_space_2_light, 2),

    /**区域颜色3**/
    ROOM_COLOR_3(R.color.robot_map_room_space_3, R.color.robot_map_room_space_3_light, 3),

    /**区域颜色4**/
    ROOM_COLOR_4(R.color.robot_map_room_space_4, R.color.robot_map_room_space_4_light, 4),

    /**区域颜色5**/
    ROOM_COLOR_5(R.color.robot_map_room_space_5, R.color.robot_map_room_space_5_light, 5);

    companion object {
        /**
         * 根据区域的背景颜色枚举的值得到枚举元素
         *
         * @param integer 整型值
         * @return 区域颜色枚举元素
         */
        fun findByValue(integer: Int?): RobotRoomColor? {
            // Linear scan over all five constants, returning the first whose code equals the
            // argument.
            for (roomColor in values()) {
                if (integer != null && roomColor.value == integer) {
                    return roomColor
                }
            }
            // Reached for a null argument or any code outside 1..5, such as 0 or 6, so callers
            // receive null rather than a default color.
            return null
        }
    }
}
