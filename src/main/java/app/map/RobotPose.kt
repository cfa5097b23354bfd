package app.map

import android.graphics.Point
import android.graphics.PointF
import app.robotmap2.MapPosition
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle

/**
 * Stores the position as MapPosition; getPointAt applies the map rotation on each call, so the
 * pose itself never changes with the view angle.
 */
class RobotPose(position: PointF) {
    private val position = MapPosition(position)
    var trail: MutableList<MapPosition> = mutableListOf()
        private set

    fun getPointAt(mapAngle: RobotMapAngle): Point {
        return position.getRotatedPoint(mapAngle)
    }

    /**
     * A null list clears the trail instead of keeping the old one; a non-null list is copied, so
     * later edits to the caller's list do not reach the trail.
     */
    fun updateTrail(list: List<MapPosition>?) {
        trail = list?.toMutableList() ?: mutableListOf()
    }
}
