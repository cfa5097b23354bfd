/*
 * Keeps a recorded robot route as typed points and turns it into drawable Android Paths. setPoints
 * replaces the whole list with MapPosition copies of the given points. toPath and toCleanPath
 * rotate each point to the requested view angle while drawing, and getPoints hands the points back
 * at ANGLE_0.
 */
package app.map

import android.graphics.Path
import android.graphics.PointF
import app.robotmap2.MapPosition
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import com.jaltatia.libtprobotmapcommon.enumclass.RobotPathPointType

class RobotPath {
    private var points: List<Pair<MapPosition, RobotPathPointType>> = listOf()

    fun getPoints(): List<Pair<PointF, RobotPathPointType>> {
        val result: MutableList<Pair<PointF, RobotPathPointType>> = mutableListOf()
        points.forEach {
            result.add(Pair(it.first.getRotatedPointF(RobotMapAngle.ANGLE_0), it.second))
        }
        return result
    }

    fun setPoints(pointList: List<Pair<PointF, RobotPathPointType>>) {
        val tempList: MutableList<Pair<MapPosition,RobotPathPointType>> = mutableListOf()
        tempList.addAll(pointList.map{ Pair(MapPosition(it.first), it.second)})
        this.points = tempList
    }
    fun toPath(mapAngle: RobotMapAngle): Path {
        val path = Path()
        points.forEachIndexed { index: Int, pair: Pair<MapPosition, RobotPathPointType> ->
            val newPoint = pair.first.getRotatedPointF(mapAngle)
            // The first point and every TYPE_BREAK point start a new subpath instead of joining
            // the previous one, so a break leaves a gap in the drawn line.
            if (index == 0 || (pair.second == RobotPathPointType.TYPE_BREAK)) {
                path.moveTo(newPoint.x, newPoint.y)
            } else {
                path.lineTo(newPoint.x, newPoint.y)
            }
        }
        return path
    }

    fun toCleanPath(mapAngle: RobotMapAngle): Path {
        val path = Path()
        val it = points.iterator()
        if (!it.hasNext()) {
            return path
        }
        // 相邻两点组成一段
        val sequence = points.zipWithNext().iterator()
        while (sequence.hasNext()) {
            val item = sequence.next()

            val startPoint = item.first.first.getRotatedPointF(mapAngle)
            val endPoint = item.second.first.getRotatedPointF(mapAngle)
            val pointType = item.first.second
            // A segment is drawn only when both of its points are TYPE_CLEAN; a clean start with a
            // non-clean end only moves the pen. For the types CLEAN, CLEAN, BREAK, CLEAN the pairs
            // give one line, then one bare moveTo, then nothing.
            if (pointType == RobotPathPointType.TYPE_CLEAN) {
                path.moveTo(startPoint.x, startPoint.y)
                if (item.second.second == RobotPathPointType.TYPE_CLEAN) {
                    path.lineTo(endPoint.x, endPoint.y)
                }
            }
        }
        return path
    }
    fun isEmpty(): Boolean {
        return points.isEmpty()
    }
}
