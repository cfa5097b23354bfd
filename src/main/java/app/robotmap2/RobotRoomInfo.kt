/*
 * Mutable room summary holding an id, a name and a color; the color defaults to ROOM_COLOR_1.
 */
package app.robotmap2

import android.content.Context
import app.map.Room
import com.jaltatia.libtprobotmapcommon.enumclass.RobotRoomColor

data class RobotRoomInfo(
    var roomId: String? = null,
    var roomName: String? = null,
    var roomColor: RobotRoomColor? = RobotRoomColor.ROOM_COLOR_1,
) {
    companion object {
        /**
         * Copies the id and color from the Room. useRawName chooses room.name instead of
         * getDisplayName(context).
         */
        fun fromRoom(room: Room, useRawName: Boolean, context: Context?) = RobotRoomInfo(
            roomId = room.roomId,
            roomName = if (useRawName) room.name else room.getDisplayName(context),
            roomColor = room.color
        )
    }
}
