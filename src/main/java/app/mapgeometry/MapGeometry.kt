/*
 * Groups stateless geometry helpers for a robot map. Occupancy queries turn map coordinates into
 * grid cells through MapGridConverter and test "x,y" keys, built by toCoordinateKey, against a map
 * the caller passes in; findOccupiedSegments uses these queries to walk along a line. Rotations
 * handle only the four RobotMapAngle quarter turns, the angle and distance helpers take Android
 * Point and PointF values, and the bounds checks widen rectangles by the absolute tolerance. Only
 * scalePoint changes its argument; the other methods return new values.
 */
package app.mapgeometry

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.TypedValue
import app.mapgrid.MapGridConverter
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Map geometry utilities and conversions.
 */
object MapGeometry {

    // --- Grid-based queries ---

    fun isSpaceOccupiedNearby(mapX: Float, mapY: Float, spacePointList: Map<String, Any>, radius: Int = 0): Boolean {
        // Map coordinates become grid indices first so the key lookup matches grid cells; with the
        // default radius 0 only the cell itself is checked.
        val gridX = MapGridConverter.toGridIndex(mapX)
        val gridY = MapGridConverter.toGridIndex(mapY)
        return hasOccupiedPointNear(gridX, gridY, spacePointList, radius)
    }

    /**
     * Builds every key in the (2·radius+1)-wide square around (x, y), e.g. 9 keys for radius 1,
     * and is true if any is a key of spacePointList; values are ignored, and a negative radius
     * gives empty ranges and false.
     */
    fun hasOccupiedPointNear(x: Int, y: Int, spacePointList: Map<String, Any>, radius: Int): Boolean {
        val nearbyKeys = mutableListOf<String>()
        for (xOffset in x - radius..x + radius) {
            for (yOffset in y - radius..y + radius) {
                nearbyKeys.add(toCoordinateKey(xOffset, yOffset))
            }
        }
        return nearbyKeys.any { spacePointList.containsKey(it) }
    }

    fun isPointNearOccupied(point: Point, spacePointList: Map<String, Any>, radius: Int): Boolean {
        return hasOccupiedPointNear(point.x, point.y, spacePointList, radius)
    }

    // --- Rotation and transforms ---

    fun rotatePoint(x: Int, y: Int, angle: RobotMapAngle): Point {
        // toInt truncates toward zero, so a rotated (-1.5, 2.7) becomes (-1, 2).
        val rotated = rotatePointF(x.toFloat(), y.toFloat(), angle)
        return Point(rotated.x.toInt(), rotated.y.toInt())
    }

    fun rotatePointF(x: Float, y: Float, angle: RobotMapAngle): PointF {
        return rotateByAngle(x, y, angle)
    }

    // --- Angles and distances ---

    fun calculateAngle(p1X: Float, p1Y: Float, p2X: Float, p2Y: Float): Double {
        val dx = p2X - p1X
        // atan returns -90..90 degrees; when dx is 0 the quotient is infinite and the angle comes
        // out as 90 or -90.
        var angle = Math.toDegrees(Math.atan(((p2Y - p1Y) / dx).toDouble()))
        // atan cannot tell opposite directions apart, so left-pointing vectors are shifted by 180;
        // e.g. (0,0) to (-1,-1): atan(1) = 45, plus 180 gives 225.
        if (dx < 0) {
            angle += 180.0
        }
        // Only right-pointing vectors below the x axis are negative here; adding 360 keeps results
        // in 0..360, e.g. -45 becomes 315.
        if (angle < 0) {
            angle += 360
        }
        return angle
    }

    fun calculateAngleInt(x1: Int, y1: Int, x2: Int, y2: Int): Double {
        return calculateAngle(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat())
    }

    fun calculateAngleBetween(point1: Point, point2: Point): Double {
        return calculateAngleInt(point1.x, point1.y, point2.x, point2.y)
    }

    fun calculateAngleBetweenF(point1: PointF, point2: PointF): Double {
        return calculateAngle(point1.x, point1.y, point2.x, point2.y)
    }

    fun distanceBetweenPoints(p1: PointF, point: PointF): Double {
        return distanceBetweenFloatPoints(p1, point)
    }

    /**
     * Returns the shortest distance from point to segment AB, not to the infinite line.
     */
    fun distanceToLine(point: PointF, linePointA: PointF, linePointB: PointF): Double {
        val lineLength = distanceBetweenFloatPoints(linePointA, linePointB)
        val p1p2 = distanceBetweenFloatPoints(point, linePointA)
        val p1p3 = distanceBetweenFloatPoints(point, linePointB)

        // Law of cosines: both strict inequalities mean the angles at A and B are acute, so the
        // perpendicular foot falls inside the segment.
        if (lineLength.toFloat().pow(2) + p1p2.toFloat().pow(2) > p1p3.toFloat().pow(2) &&
            lineLength.toFloat().pow(2) + p1p3.toFloat().pow(2) > p1p2.toFloat().pow(2)) {
            // Twice the triangle's area (the cross product) divided by the base AB; e.g. point
            // (1,1), A (0,0), B (2,0) gives 2 / 2 = 1.
            return Math.abs((point.x * linePointA.y - point.x * linePointB.y + linePointB.y * linePointA.x - linePointA.x * point.y + point.y * linePointB.x - linePointB.x * linePointA.y)) /
                distanceBetweenFloatPoints(linePointA, linePointB)
        }
        // Otherwise the closest point of the segment is one of its endpoints.
        return Math.min(p1p2, p1p3)
    }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt((dx * dx + dy * dy).toDouble())
    }

    fun distanceBetweenIntPoints(p1: Point, p2: Point): Double {
        return distance(p1.x.toFloat(), p1.y.toFloat(), p2.x.toFloat(), p2.y.toFloat())
    }

    fun distanceBetweenFloatPoints(p1: PointF, p2: PointF): Double {
        return distance(p1.x, p1.y, p2.x, p2.y)
    }

    /**
     * Moves oldPoint in place along the line from middlePoint by scaleRatio and returns nothing;
     * e.g. old (2,4), middle (0,0), ratio 0.5 gives (1,2).
     */
    fun scalePoint(oldPoint: PointF, middlePoint: PointF, scaleRatio: Float) {
        val newX = (oldPoint.x - middlePoint.x) * scaleRatio + middlePoint.x
        val newY = (oldPoint.y - middlePoint.y) * scaleRatio + middlePoint.y
        AppLogger.logger.log("CommonMethod", "calculatePointAfterScale: \n oldPoint = $oldPoint" +
            " \n middlePoint = $middlePoint \n scaleRatio = $scaleRatio \n newX = $newX  newY = $newY")
        oldPoint.set(newX, newY)
    }

    // --- Bounds checks ---

    fun isInsideRect(x: Float, y: Float, left: Float, top: Float, right: Float, bottom: Float, tolerance: Float): Boolean {
        // All four edges are widened by the tolerance's absolute value and both ranges are
        // inclusive; if left > right or top > bottom a range is empty and the result is false.
        val expandedLeft = left - abs(tolerance)
        val expandedRight = right + abs(tolerance)
        val expandedTop = top - abs(tolerance)
        val expandedBottom = bottom + abs(tolerance)
        return x in expandedLeft..expandedRight && y in expandedTop..expandedBottom
    }

    fun isInsideRectInt(x: Int, y: Int, left: Int, top: Int, right: Int, bottom: Int, tolerance: Int): Boolean {
        return isInsideRect(x.toFloat(), y.toFloat(), left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), tolerance.toFloat())
    }

    fun isPointInRect(point: Point, rectPointA: Point, rectPointB: Point, tolerance: Int): Boolean {
        return isPointInRectF(
            PointF(point.x.toFloat(), point.y.toFloat()),
            PointF(rectPointA.x.toFloat(), rectPointA.y.toFloat()),
            PointF(rectPointB.x.toFloat(), rectPointB.y.toFloat()),
            tolerance.toFloat()
        )
    }

    fun isPointInRectF(point: PointF, rectPointA: PointF, rectPointB: PointF, tolerance: Float): Boolean {
        // min and max put the corners in order, so any two opposite corners work.
        val left = min(rectPointA.x, rectPointB.x) - abs(tolerance)
        val right = max(rectPointA.x, rectPointB.x) + abs(tolerance)
        val top = min(rectPointA.y, rectPointB.y) - abs(tolerance)
        val bottom = max(rectPointA.y, rectPointB.y) + abs(tolerance)
        return (point.x in left..right) && (point.y in top..bottom)
    }

    /**
     * Parameter order for a is right, bottom, left, top. Rectangle b is widened by the tolerance,
     * and the two overlap unless a lies wholly to one side of it; touching edges count as
     * overlapping because the tests use >= and <=.
     */
    fun isRectOverlapping(aRight: Float, aBottom: Float, aLeft: Float, aTop: Float, bLeft: Float, bTop: Float, bRight: Float, bBottom: Float, tolerance: Float): Boolean {
        val aLeftBound = bLeft - abs(tolerance)
        val aRightBound = bRight + abs(tolerance)
        val aTopBound = bTop - abs(tolerance)
        val aBottomBound = bBottom + abs(tolerance)
        return aRight >= aLeftBound && aBottom >= aTopBound && aLeft <= aRightBound && aTop <= aBottomBound
    }

    fun isRectOverlappingInt(aRight: Int, aBottom: Int, aLeft: Int, aTop: Int, bLeft: Int, bTop: Int, bRight: Int, bBottom: Int, tolerance: Int): Boolean {
        return isRectOverlapping(
            aRight.toFloat(), aBottom.toFloat(), aLeft.toFloat(), aTop.toFloat(),
            bLeft.toFloat(), bTop.toFloat(), bRight.toFloat(), bBottom.toFloat(),
            tolerance.toFloat()
        )
    }

    // --- Metrics ---

    fun dpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    fun dpToPxInt(dp: Int, context: Context): Int {
        // toInt truncates, so 1.5 px becomes 1.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }

    // --- Helpers ---

    fun toCoordinateKey(x: Int, y: Int): String {
        // Keys in spacePointList must use this exact form, e.g. "3,-2", for occupancy lookups to
        // match.
        return "$x,$y"
    }

    fun toPointKey(point: Point): String {
        return toCoordinateKey(point.x, point.y)
    }

    /**
     * Quarter turns by swapping and negating coordinates: ANGLE_90 sends (1,0) to (0,1); the when
     * covers all four enum values and returns a new PointF.
     */
    fun rotateByAngle(x: Float, y: Float, angle: RobotMapAngle): PointF {
        return when (angle) {
            RobotMapAngle.ANGLE_0 -> PointF(x, y)
            RobotMapAngle.ANGLE_90 -> PointF(-y, x)
            RobotMapAngle.ANGLE_180 -> PointF(-x, -y)
            RobotMapAngle.ANGLE_270 -> PointF(y, -x)
        }
    }

    fun buildUniqueId(accountId: String = "admin", tag: String = "partition"): String {
        // Appends the millisecond clock and a random 0..999 with no separator between them, e.g.
        // "admin_partition_" + millis + "42".
        return accountId + "_" + tag + "_" + System.currentTimeMillis() + (Math.random() * 1000).toInt()
    }

    // Samples the line every 0.1 units and collects runs of occupied samples as start/end pairs.
    fun findOccupiedSegments(
        linePoint1: PointF,
        linePoint2: PointF,
        spacePointList: Map<String, Any>
    ): List<Pair<PointF, PointF>> {
        val startX = linePoint1.x
        val startY = linePoint1.y
        val endX = linePoint2.x
        val endY = linePoint2.y
        val deltaX = endX - startX
        val deltaY = endY - startY
        val lineLength = distance(startX, startY, endX, endY)
        // The length divided by 0.1, truncated: a 1.05-long line gives 10, so the loop takes 11
        // samples at offsets 0 to 1.0.
        val segmentCount = (lineLength / 0.1).toInt()

        val occupiedSegments = mutableListOf<Pair<PointF, PointF>>()
        var currentStart: PointF? = null
        var currentEnd: PointF? = null

        for (i in 0..segmentCount) {
            val offset = i * 0.1
            // Each sample lies offset units from linePoint1 along the unit direction toward
            // linePoint2.
            val sampleY = (startY + offset * deltaY / lineLength).toFloat()
            val sampleX = (startX + deltaX * offset / lineLength).toFloat()
            
            // With the default radius only the sample's own grid cell is tested.
            if (isSpaceOccupiedNearby(sampleX, sampleY, spacePointList)) {
                // A run is stored as its first and last occupied samples, so a lone occupied
                // sample, which never sets currentEnd, yields no pair.
                if (currentStart == null) {
                    currentStart = PointF(sampleX, sampleY)
                } else {
                    currentEnd = PointF(sampleX, sampleY)
                }
            } else {
                if (currentStart != null && currentEnd != null) {
                    occupiedSegments.add(Pair(currentStart, currentEnd))
                }
                // Clearing both ends lets the next occupied sample start a new run.
                currentStart = null
                currentEnd = null
            }
        }
        return occupiedSegments
    }

    /**
     * Same mapping as rotateByAngle but takes a PointF; the input is not changed.
     */
    fun rotatePointFByAngle(point: PointF, angle: RobotMapAngle): PointF {
        return when (angle) {
            RobotMapAngle.ANGLE_0 -> PointF(point.x, point.y)
            RobotMapAngle.ANGLE_90 -> PointF(-point.y, point.x)
            RobotMapAngle.ANGLE_180 -> PointF(-point.x, -point.y)
            RobotMapAngle.ANGLE_270 -> PointF(point.y, -point.x)
        }
    }

    fun rotateByInverseAngle(x: Float, y: Float, angle: RobotMapAngle): PointF {
        // Rotates by the angle RobotMapAngle.fromDegrees returns for 360 minus angle.value().
        return rotatePointF(x, y, RobotMapAngle.fromDegrees(360 - angle.value()))
    }
}
