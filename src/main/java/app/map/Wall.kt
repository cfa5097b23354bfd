/*
 * Models a wall as a float segment stored unrotated, with the same view-angle getters and
 * angle-relative moves as Divider. isNearPoint is the hit test for a grid point. The
 * offset-distance methods give the length a move would produce without changing the wall, and
 * copy, copyFrom and roundCoordinates duplicate or snap the endpoints.
 */
package app.map

import android.graphics.Point
import android.graphics.PointF
import app.mapgeometry.MapGeometry
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import kotlin.math.pow

class Wall(
    private var x1: Float = 0f,
    private var y1: Float = 0f,
    private var x2: Float = 0f,
    private var y2: Float = 0f
) {
    constructor(x1: Int, y1: Int, x2: Int, y2: Int) : this(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat())

    fun isNearPoint(point: Point, distance: Int): Boolean {
        val startPoint = PointF(this.x1, this.y1)
        val endPoint = PointF(this.x2, this.y2)
        val pointF = PointF(point.x.toFloat(), point.y.toFloat())
        val outerDistance = MapGeometry.distanceBetweenFloatPoints(startPoint, endPoint)
        val distance1 = MapGeometry.distanceBetweenFloatPoints(pointF, startPoint)
        val distance2 = MapGeometry.distanceBetweenFloatPoints(pointF, endPoint)
        // A point within distance of either end counts as near before any line test runs.
        return if (distance1 < distance || distance2 < distance) {
            true
        } else if (distance < 1 && MapGeometry.distanceToLine(pointF, startPoint, endPoint) < 1.0) {
            distance1 + distance2 <= outerDistance
        } else if (MapGeometry.distanceToLine(pointF, startPoint, endPoint) < distance) {
            val outFor2 = outerDistance.toFloat().pow(2).toFloat()
            val distance1For2 = distance1.toFloat().pow(2).toFloat()
            val distance2For2 = distance2.toFloat().pow(2).toFloat()
            (outFor2 + distance1For2) > distance2For2 && (outFor2 + distance2For2) > distance1For2
        } else {
            false
        }
    }

    fun copy(): Wall {
        return Wall(x1, y1, x2, y2)
    }

    fun getCenter(): PointF {
        return PointF((x1 + x2) / 2f, (y1 + y2) / 2f)
    }

    fun getLength(): Double {
        return MapGeometry.distance(x1, y1, x2, y2)
    }

    fun getStart(): PointF {
        return PointF(x1, y1)
    }

    /**
     * Returns the wall length that the moveStart delta would produce, leaving the wall unchanged.
     * At ANGLE_0, wall (0,0)-(10,0) with delta (3, 0) gives 7.
     */
    fun getStartOffsetDistance(x: Float, y: Float, mapAngle: RobotMapAngle): Double {
        val startNewPoint = when (mapAngle) {
            RobotMapAngle.ANGLE_0 -> PointF(x1 + x, y1 + y)
            RobotMapAngle.ANGLE_90 -> PointF(x1 + y, y1 - x)
            RobotMapAngle.ANGLE_180 -> PointF(x1 - x, y1 - y)
            RobotMapAngle.ANGLE_270 -> PointF(x1 - y, y1 + x)
        }
        return MapGeometry.distanceBetweenFloatPoints(startNewPoint, getEnd())
    }

    /**
     * End-side counterpart of getStartOffsetDistance, measured back to the unchanged start.
     */
    fun getEndOffsetDistance(x: Float, y: Float, mapAngle: RobotMapAngle): Double {
        val endNewPoint = when (mapAngle) {
            RobotMapAngle.ANGLE_0 -> PointF(x2 + x, y2 + y)
            RobotMapAngle.ANGLE_90 -> PointF(x2 + y, y2 - x)
            RobotMapAngle.ANGLE_180 -> PointF(x2 - x, y2 - y)
            RobotMapAngle.ANGLE_270 -> PointF(x2 - y, y2 + x)
        }
        return MapGeometry.distanceBetweenFloatPoints(endNewPoint, getStart())
    }

    fun getEnd(): PointF {
        return PointF(x2, y2)
    }

    fun getStartAt(mapAngle: RobotMapAngle): PointF {
        return MapGeometry.rotatePointF(x1, y1, mapAngle)
    }

    fun getEndAt(mapAngle: RobotMapAngle): PointF {
        return MapGeometry.rotatePointF(x2, y2, mapAngle)
    }

    /**
     * toInt truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
     */
    fun roundCoordinates() {
        x1 = x1.toInt().toFloat()
        y1 = y1.toInt().toFloat()
        x2 = x2.toInt().toFloat()
        y2 = y2.toInt().toFloat()
    }

    /**
     * Uses the same per-angle mapping as Divider.moveStart. At ANGLE_270 a delta of (5, 2)
     * subtracts 2 from x1 and adds 5 to y1.
     */
    fun moveStart(x: Float, y: Float, mapAngle: RobotMapAngle) {
        when (mapAngle) {
            RobotMapAngle.ANGLE_0 -> {
                x1 += x
                y1 += y
            }
            RobotMapAngle.ANGLE_90 -> {
                x1 += y
                y1 -= x
            }
            RobotMapAngle.ANGLE_180 -> {
                x1 -= x
                y1 -= y
            }
            RobotMapAngle.ANGLE_270 -> {
                x1 -= y
                y1 += x
            }
        }
    }

    fun moveEnd(x: Float, y: Float, mapAngle: RobotMapAngle) {
        when (mapAngle) {
            RobotMapAngle.ANGLE_0 -> {
                x2 += x
                y2 += y
            }
            RobotMapAngle.ANGLE_90 -> {
                x2 += y
                y2 -= x
            }
            RobotMapAngle.ANGLE_180 -> {
                x2 -= x
                y2 -= y
            }
            RobotMapAngle.ANGLE_270 -> {
                x2 -= y
                y2 += x
            }
        }
    }

    fun copyFrom(source: Wall) {
        this.x1 = source.x1
        this.y1 = source.y1
        this.x2 = source.x2
        this.y2 = source.y2
    }
}
