/*
 * Pairs a path point with its RobotPathPointType as one value.
 */
package app.robotmap2

import android.graphics.Point
import com.jaltatia.libtprobotmapcommon.enumclass.RobotPathPointType

data class RobotPathInfo(
    val point: Point,
    val type: RobotPathPointType
)
