/*
 * Holds a room's id and name, copied from a RoomCleanItem by the companion factory.
 */
package app.robot.model3

import app.dorrobex.RoomCleanItem

data class RobotCleanRoomItem(val roomId: String, val roomName: String) {

    companion object RobotCleanRoomItemFactory {
        fun fromInfo(info: RoomCleanItem): RobotCleanRoomItem {
            return RobotCleanRoomItem(info.roomId, info.roomName)
        }
    }
}
