/*
 * Models one room of the map as a set of integer grid points, held in a hash map under MapGeometry
 * point keys. The room also carries its bounding box, mean centre, display name, colour, clean
 * settings and an optional Divider. setSpacePoints fills the points, bounds and centre together,
 * so hit tests, the divider and getCenterAt read what its last non-empty call stored. Merger.merge
 * builds a new room from two touching rooms by joining their points and passing them to
 * setSpacePoints.
 */
package app.map

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import app.mapgeometry.MapGeometry
import app.resources6.StringResources
import app.robotmap2.MapPosition
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import com.jaltatia.libtprobotmapcommon.enumclass.RobotRoomColor
import kotlin.math.max
import kotlin.math.min

class Room(private val mRoomId: String) {
    // 使用哈希表存储点
    private val pointMap: HashMap<String, MapPosition> by lazy { HashMap() }

    val roomId: String
        get() = mRoomId

    private var minX = 0
    private var minY = 0
    private var maxX = 0
    private var maxY = 0
    val points: List<MapPosition>
        get() = pointMap.values.toList()
    var name: String? = null
    var color: RobotRoomColor? = null
    var divider: Divider? = null
        private set
    /**
     * Mean of all stored points, set by setSpacePoints. This differs from center, which is the
     * bounding-box midpoint: for x values 0, 1 and 8 the mean gives 3 while center gives 4.
     */
    private val centerPoint: Point by lazy { Point() }
    val width: Int get() = maxX - minX
    val height: Int get() = maxY - minY
    val top: Int get() = minY
    val bottom: Int get() = maxY
    val center: Point
        get() = Point((minX + maxX) / 2, (minY + maxY) / 2)
    val minPoint: Point
        get() = Point(minX, minY)
    val maxPoint: Point
        get() = Point(maxX, maxY)

    var cleanConfig: RobotCleanConfig? = null

    fun containsPointAt(point: PointF, mapAngle: RobotMapAngle = RobotMapAngle.ANGLE_0, offset: Int = 0): Boolean {
        // Undoes the view rotation before the lookup, then truncates to Int, so -0.5 becomes 0
        // rather than -1.
        val rotatePoint = MapGeometry.rotateByInverseAngle(point.x, point.y, mapAngle)
        return containsPoint(Point(rotatePoint.x.toInt(), rotatePoint.y.toInt()), offset)
    }

    fun containsPoint(point: Point, offset: Int): Boolean {
        return MapGeometry.isPointNearOccupied(point, pointMap, offset)
    }

    /**
     * 获取中心点
     */
    fun getCenterAt(mapAngle: RobotMapAngle): Point {
        return MapGeometry.rotatePoint(centerPoint.x, centerPoint.y, mapAngle)
    }

    fun clearDivider() {
        divider = null
    }

    fun setSpacePoints(spacePointList: List<Point>) {
        // An empty list leaves the previous points, bounds and centre as they were.
        if (spacePointList.isEmpty()) return
        val firstPoint = spacePointList[0]
        minX = firstPoint.x
        maxX = firstPoint.x
        minY = firstPoint.y
        maxY = firstPoint.y
        for (point in spacePointList) {
            val x = point.x
            if (x > maxX) {
                maxX = x
            }
            val y = point.y
            if (y > maxY) {
                maxY = y
            }
            if (x < minX) {
                minX = x
            }
            if (y < minY) {
                minY = y
            }
        }
        pointMap.clear()
        for (point in spacePointList) {
            pointMap[MapGeometry.toPointKey(point)] = MapPosition(point)
        }
        // Sums every list entry, so a duplicated point counts twice in the mean even though
        // pointMap stores it once. Integer division truncates: an x sum of 10 over 4 points gives
        // 2.
        var roomX = 0;
        var roomY = 0;
        for (point in spacePointList) {
            roomX += point.x
            roomY += point.y
        }
        centerPoint.set(roomX / spacePointList.size, roomY / spacePointList.size);
    }

    /**
     * 分割线任一端点落在房间点附近时返回 null
     */
    fun getDividerPoints(): List<PointF>? {
        val localDivider = divider ?: return null
        if (MapGeometry.isSpaceOccupiedNearby(localDivider.getStart().x, localDivider.getStart().y, pointMap) ||
            MapGeometry.isSpaceOccupiedNearby(localDivider.getEnd().x, localDivider.getEnd().y, pointMap)) {
            return null
        }
        if (localDivider == null) {
            return null
        }
        // Each occupied stretch along the divider yields its two ends, flattened in the order
        // start1, end1, start2, end2 and so on.
        return MapGeometry.findOccupiedSegments(localDivider.getStart(), localDivider.getEnd(), pointMap)
            .flatMap { listOf(it.first, it.second) }
    }

    /**
     * Creates a divider only when none exists. The new one is vertical through the box centre and
     * reaches 10 past top and bottom, so x 0..50 and y 20..80 give (25, 10) to (25, 90).
     */
    fun createDivider() {
        if (divider == null) {
            divider = Divider().apply {
                setStart(center.x.toFloat(), top.toFloat() - 10f)
                setEnd(center.x.toFloat(), bottom.toFloat() + 10f)
            }
        }
    }

    fun getDisplayName(context: Context?) : String {
        val localName = this.name
        // Without a name, falls back to the default room string followed by the id when the id
        // parses as an integer. A null context or a non-numeric id drops that part, so id 7 with
        // no context yields just 7.
        return if (localName == null)
            "${context?.getString(StringResources.default_room_name) ?: ""}${roomId.toIntOrNull() ?: ""}"
        else localName
    }

    companion object Merger {
        fun merge(room1: Room, room2: Room): Room? {
            // 快速边界检查
            if ((room1.minX > room2.maxX + 1 && room2.minX > room1.maxX + 1) ||
                (room1.minY > room2.maxY + 1 && room2.minY > room1.maxY + 1))
                return null
            // 存储交界处的点
            val pointMap = HashMap<Int, HashSet<Int>>()
            // Counts room1 points that pass isPointInRect against room2's box with 1 and also lie
            // within offset 2 of room2's points. pointMap groups their y values by x.
            var mergeImpactCount = 0
            var mergePoint: Point
            val pointList1 = room1.points
            val pointList2 = room2.points
            for (point in pointList1) {
                mergePoint = point.toPoint()
                if (MapGeometry.isPointInRect(
                        mergePoint,
                        room2.minPoint,
                        room2.maxPoint,
                        1
                    )
                ) {
                    if (room2.containsPoint(mergePoint, 2)) {
                        mergeImpactCount++
                        var pointListY = pointMap[mergePoint.x]
                        if (pointListY != null) {
                            pointListY.add(mergePoint.y)
                        } else {
                            pointListY = HashSet()
                            pointListY.add(mergePoint.y)
                            pointMap[mergePoint.x] = pointListY
                        }
                    }
                }
            }
            // 断言 如果没有交界 则表示这两个房间根本不应该合并
            if (mergeImpactCount == 0) {
                return null
            }
            // 新建房间
            val room = Room(MapGeometry.buildUniqueId())
            room.minX = min(room1.minX, room2.minX)
            room.minY = min(room1.minY, room2.minY)
            room.maxX = max(room1.maxX, room2.maxX)
            room.maxY = max(room1.maxY, room2.maxY)
            val pointList = ArrayList<Point>()
            pointList1.forEach {
                pointList.add(it.toPoint())
            }
            pointList2.forEach {
                val point = it.toPoint()
                // A room2 point that matches the exact x and y of a recorded room1 point is
                // skipped; every room1 point is kept.
                var pointListY = pointMap[point.x]
                // 排除已存在的点
                if (pointListY == null || !pointListY.contains(point.y)) {
                    pointList.add(point)
                }
            }
            room.setSpacePoints(pointList)
            return room
        }
    }
}
