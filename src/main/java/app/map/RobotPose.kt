package app.map

import android.graphics.Point
import android.graphics.PointF
import app.robotmap2.MapPosition
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanErrorType
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle

/**
 * A point of the map where the robot met cleaning errors, with those errors. Stores the position
 * as MapPosition; getPointAt applies the map rotation on each call, so the pose itself never
 * changes with the view angle.
 */
class RobotPose(position: PointF) {
    private val position = MapPosition(position)
    var errorInfo: MutableList<RobotCleanErrorType> = mutableListOf()

    fun getPointAt(mapAngle: RobotMapAngle): Point {
        return position.getRotatedPoint(mapAngle)
    }
}
