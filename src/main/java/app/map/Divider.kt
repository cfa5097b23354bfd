/*
 * Holds one straight segment in unrotated map coordinates, which Room creates and clears as its
 * divider. The plain getters return the stored ends, and the At getters rotate them through
 * MapGeometry for a view angle. The move methods take a delta given at that angle and write it
 * back unrotated, so the stored values do not depend on the view.
 */
package app.map

import android.graphics.PointF
import app.mapgeometry.MapGeometry
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle

class Divider {
    private var startX: Float = 0F
    private var startY: Float = 0F
    private var endX: Float = 0F
    private var endY: Float = 0F

    fun getStart(): PointF {
        return PointF(startX, startY)
    }

    fun getStartAt(mapAngle: RobotMapAngle): PointF {
        return MapGeometry.rotatePointF(startX, startY, mapAngle)
    }

    fun getEnd(): PointF {
        return PointF(endX, endY)
    }

    fun getEndAt(mapAngle: RobotMapAngle): PointF {
        return MapGeometry.rotatePointF(endX, endY, mapAngle)
    }

    fun copyFrom(source: Divider) {
        this.startX = source.startX
        this.startY = source.startY
        this.endX = source.endX
        this.endY = source.endY
    }

    fun setStart(x: Float, y: Float) {
        this.startX = x
        this.startY = y
    }

    /**
     * Maps the view delta onto map axes by swapping and negating it per angle. At ANGLE_90 a drag
     * of (5, 2) adds 2 to startX and subtracts 5 from startY, and at ANGLE_180 both signs flip.
     */
    fun moveStart(x: Float, y: Float, mapAngle: RobotMapAngle) {
        when (mapAngle) {
            RobotMapAngle.ANGLE_0 -> {
                startX += x
                startY += y
            }
            RobotMapAngle.ANGLE_90 -> {
                startX += y
                startY -= x
            }
            RobotMapAngle.ANGLE_180 -> {
                startX -= x
                startY -= y
            }
            RobotMapAngle.ANGLE_270 -> {
                startX -= y
                startY += x
            }
        }
    }

    fun setEnd(x: Float, y: Float) {
        this.endX = x
        this.endY = y
    }

    /**
     * Same per-angle mapping as moveStart, applied to the end point.
     */
    fun moveEnd(x: Float, y: Float, mapAngle: RobotMapAngle) {
        when (mapAngle) {
            RobotMapAngle.ANGLE_0 -> {
                endX += x
                endY += y
            }
            RobotMapAngle.ANGLE_90 -> {
                endX += y
                endY -= x
            }
            RobotMapAngle.ANGLE_180 -> {
                endX -= x
                endY -= y
            }
            RobotMapAngle.ANGLE_270 -> {
                endX -= y
                endY += x
            }
        }
    }
}
