/*
 * Wraps a mutable PointF map position. The getters return it rotated by a RobotMapAngle through
 * MapGeometry, and the setters store coordinates after a quarter-turn remap.
 */
package app.robotmap2

import android.graphics.Point
import android.graphics.PointF
import app.mapgeometry.MapGeometry
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle

class MapPosition(val mPosition: PointF) {

    /**
     * A null point gives the origin (0, 0).
     */
    constructor(point: Point? = null) : this(
        PointF(
            point?.x?.toFloat() ?: 0f,
            point?.y?.toFloat() ?: 0f,
        )
    )

    fun getRotatedPointF(angle: RobotMapAngle): PointF {
        return MapGeometry.rotatePointF(mPosition.x, mPosition.y, angle)
    }

    fun getRotatedPoint(angle: RobotMapAngle): Point {
        // The coordinates are truncated toward zero before rotating, so x = -1.7 becomes -1.
        return MapGeometry.rotatePoint(mPosition.x.toInt(), mPosition.y.toInt(), angle)
    }

    fun toPoint(): Point {
        return Point(this.mPosition.x.toInt(), this.mPosition.y.toInt())
    }

    /**
     * Writes into the existing PointF, so anyone holding mPosition sees the change. For example,
     * with (3, 4): ANGLE_90 stores (4, -3), ANGLE_180 stores (-3, -4) and ANGLE_270 stores (-4,
     * 3).
     */
    fun setRotatedPointF(x: Float, y: Float, angle: RobotMapAngle = RobotMapAngle.ANGLE_0) {
        when (angle) {
            RobotMapAngle.ANGLE_0 -> {
                mPosition.set(x, y)
            }

            RobotMapAngle.ANGLE_90 -> {
                mPosition.set(y, -x)
            }

            RobotMapAngle.ANGLE_180 -> {
                mPosition.set(-x, -y)
            }

            RobotMapAngle.ANGLE_270 -> {
                mPosition.set(-y, x)
            }
        }
    }

    fun setRotatedPointInt(x: Int, y: Int, angle: RobotMapAngle) {
        setRotatedPointF(x.toFloat(), y.toFloat(), angle)
    }
}
