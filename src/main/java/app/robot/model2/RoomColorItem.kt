/*
 * Pairs a room color with a mutable selected flag so a color choice can be marked.
 */
package app.robot.model2

import com.jaltatia.libtprobotmapcommon.enumclass.RobotRoomColor

data class RoomColorItem(
    val color: RobotRoomColor,
    var selected: Boolean = false
) {
    override fun toString(): String {
        return "RobotRoomColorItem(color=$color, selected=$selected)"
    }
}
