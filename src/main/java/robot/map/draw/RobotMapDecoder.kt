/*
 * Decodes a robot's raw occupancy grid, path byte stream and map metadata into a RobotMapEditor
 * that holds drawable points. buildMapDrawable is the entry point. It reads the origin and angle
 * from the map header. It then either builds a new editor from the grid through createDrawableBean
 * or reuses the editor passed in. Finally it hands the result to applyMapMetadata. That method
 * converts every raw coordinate to grid units with (raw - origin) / unitScale, negating Y when
 * bFlipY is set. It then fills in markers, areas, error poses, angle, name and path. Path bytes go
 * through parsePath, which calls decodePathPoint, and then through applyPathPoints.
 */
package robot.map.draw

import android.graphics.Point
import android.graphics.PointF
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanErrorInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotAreaData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapDataValue
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanErrorType
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotMapResolutionUnitType
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import com.jaltatia.libtprobotmapcommon.enumclass.RobotPathPointType
import com.jaltatia.libtprobotmapcommon.enumclass.RobotRoomColor
import com.jaltatia.libtprobotmapcommon.model.viewitem.AreaDrawableBean
import app.util.range.BrightnessRange
import app.util.range.ValueRange
import app.robotmap2.RobotPathInfo
import app.robotmap2.RobotMapEditor
import app.map.Room
import app.map.RobotPose
import app.map.Wall
import app.mapgeometry.AppLogger
import app.mapgeometry.MapGeometry

/**
 * Stateless MapBuilder implementation; every value it needs arrives as a parameter or is read back
 * from the editor, so calls do not depend on each other except through the editor passed along.
 */
object RobotMapDecoder : MapBuilder {

    /**
     * Scans the grid once in row-major order. It sorts each byte into barrier, free or room
     * points, builds rooms from the room groups and stores everything on a fresh editor. The
     * bounding box it tracks is only used for the log line.
     */
    private fun createDrawableBean(backgroundColor: String?, mapWidth: Int, unitScale: Int,
                                   mapResolutionUnit: RobotMapResolutionUnitType,
                                   realMapData: ByteArray,
                                   dataValue: RobotMapDataValue?, originX: Int, originY: Int,
                                   isMaskMap: Boolean, bFlipY: Boolean): RobotMapEditor {
        val robotMapEditor = RobotMapEditor(backgroundColor ?: "", unitScale, mapResolutionUnit, originX, originY)
        // Every Y produced here is multiplied by this sign, so with bFlipY set, rows grow downward
        // into negative Y values.
        val flipSign = if (bFlipY) -1 else 1
        var minXPoint: Int? = null
        var minYPoint: Int? = null
        var maxXPoint: Int? = null
        var maxYPoint: Int? = null
        val mapPoints = mutableListOf<Point>()
        val exclusionList = ArrayList<Point>()
        val barrierList = mutableListOf<Point>()
        val spaceMap = mutableMapOf<String, MutableList<Point>>()
        val roomList = mutableListOf<Room>()
        // The defaults apply when dataValue or its fields are null: barrier is 0 and free space is
        // 255.
        val barrierValue = dataValue?.barrierValue ?: 0
        val freeValue = dataValue?.spaceValue ?: 255
        // Builds the room range from the first and last values of roomValue. A single value serves
        // as both ends, an empty list gives 0..0, and a null roomValue uses
        // BrightnessRange.default().
        val roomValue: ValueRange = dataValue?.roomValue?.run { BrightnessRange(firstOrNull() ?: 0, lastOrNull()
                ?: firstOrNull() ?: 0) }
                ?: BrightnessRange.default()
        // Counts every byte value, including those later skipped, so the log shows the full value
        // histogram of the grid.
        val mapDataValueMap = mutableMapOf<Int, Int>() // 这张图的地图上都有哪些字符值
        realMapData.forEachIndexed { index, byte ->
            val byteValue = byte.toInt().and(0xFF)
            // Example: with mapWidth 100, index 250 gives X 50 and Y 2, or -2 when flipped,
            // because truncating division keeps -250 / 100 at -2.
            val pointX = index % mapWidth
            val pointY = flipSign * index / mapWidth
            mapDataValueMap[byteValue] = (mapDataValueMap[byteValue] ?: 0) + 1
            when (byteValue) {
                // Branch order matters: if barrierValue equals freeValue, or a room value equals
                // either, the earlier branch claims the byte.
                barrierValue -> {
                    // 障碍物点，单独收集起来
                    barrierList.add(Point(pointX, pointY))
                }
                freeValue -> {
                    // 可以清扫的区域点，同时收集到mapPoints中
                    mapPoints.add(Point(pointX, pointY))
                    // 将当前点收集到排除面积算法的集合中
                    exclusionList.add(Point(pointX, pointY))
                }
                else -> {
                    // 不在房间取值范围内的点直接跳过，也不参与左上、右下坐标的计算
                    if (byteValue !in roomValue.min..roomValue.max) {
                        // Skipping here also leaves the byte out of the bounding box below, while
                        // barrier and free points still count toward it.
                        return@forEachIndexed
                    }
                    // 房间区域点，按取值分组
                    spaceMap.getOrPut(byteValue.toString()) {
                        mutableListOf()
                    }.add(Point(pointX, pointY))
                    // 同时收集到mapPoints中
                    mapPoints.add(Point(pointX, pointY))
                }
            }

            // 计算左上，右下坐标
            if (minXPoint == null || pointX < minXPoint!!) {
                minXPoint = pointX
            }
            if (minYPoint == null || pointY < minYPoint!!) {
                minYPoint = pointY
            }
            if (maxXPoint == null || pointX > maxXPoint!!) {
                maxXPoint = pointX
            }
            if (maxYPoint == null || pointY > maxYPoint!!) {
                maxYPoint = pointY
            }
        }

        // The editor's bounds come from free and room points only; barrier points never affect
        // them.
        robotMapEditor.resetMapBounds(mapPoints)
        // 将排除算法中的集合，设置到drawable对象中
        robotMapEditor.setExclusionPoints(exclusionList)
        // 仅遮罩地图才保存障碍物点
        if (isMaskMap) {
            // Barrier points reach the editor only for mask maps; otherwise they are collected and
            // discarded.
            robotMapEditor.setBarrierPoints(barrierList)
        }
        // Each room's id is its grid byte value as a string, which applyMapMetadata later matches
        // against area ids of type "room".
        spaceMap.forEach { (k, v) ->
            val room = Room(k)
            room.setSpacePoints(v)
            roomList.add(room)
        }
        robotMapEditor.setRooms(roomList)

        val logContent = StringBuilder().apply {
            append("Robot map BYTE VALUE: \n ")
            mapDataValueMap.forEach { (byte, count) ->
                append("byteValue($byte)x$count ")
            }
            append(" \n ")
            // The log reports bounds in raw units: grid coordinate × unitScale + origin. For
            // example, X 5 with unitScale 10 and originX 100 logs 150. An empty grid logs the
            // origin itself.
            append("minPoint(${(minXPoint ?: 0) * unitScale + originX}, ${(minYPoint
                    ?: 0) * unitScale + originY})")
            append("  maxPoint(${(maxXPoint ?: 0) * unitScale + originX}, ${(maxYPoint
                    ?: 0) * unitScale + originY})")
        }.toString()
        AppLogger.log("buildMapDrawableBean", logContent)
        return robotMapEditor
    }

    /**
     * Layers the non-grid data onto an editor: markers, robot pose, saved areas, walls, error
     * poses, angle, name and path. A null editor short-circuits to null. Each optional input is
     * only applied when non-null, so a null list makes no call to the matching setter.
     */
    private fun applyMapMetadata(
        robotMapEditor: RobotMapEditor?,
        unitScale: Int,
        originX: Int,
        originY: Int,
        angle: Int,
        realPathData: ByteArray?,
        positionMarker: List<Int>?,
        robotPoint: List<Int>?,
        areaList: List<RobotAreaData>?,
        cleanErrorInfo: List<CleanErrorInfo>?,
        mapName: String?,
        bFlipY: Boolean
    ): RobotMapEditor? {
        // 地图数据不为空的情况下才计算
        return if (robotMapEditor != null) {
            // Y轴翻转系数
            val flipSign = if (bFlipY) -1 else 1

            // 保存的房间列表
            val savedRoom = robotMapEditor.getRooms()
            // 保存的标记点
            positionMarker?.run {
                (if (size > 2) this else null)?.run {
                    // Requires at least three entries even though only X and Y are read. Example:
                    // marker (1050, 300) with origin (50, 100) and unitScale 10 becomes (100.0,
                    // 20.0), or (100.0, -20.0) when flipped.
                    val markerX = (this[0] - originX) / unitScale.toFloat()
                    val markerY = flipSign * (this[1] - originY) / unitScale.toFloat()
                    robotMapEditor.setPositionMarker(markerX, markerY)
                }
            }
            // 机器人当前坐标
            (if (robotPoint != null && robotPoint.size > 2) robotPoint else null)?.apply {
                // The same three-entry minimum applies. When no usable robot point is given, the
                // robot is placed at (0, 0) only if the editor's display width is 0.
                val robotX = (this[0] - originX) / unitScale.toFloat()
                val robotY = flipSign * (this[1] - originY) / unitScale.toFloat()
                robotMapEditor.setRobotPosition(robotX, robotY)
            } ?: run {
                if (robotMapEditor.getDisplayWidth() == 0 && robotMapEditor.getDisplayWidth() == 0) {
                    robotMapEditor.setRobotPosition(0f, 0f)
                }
            }

            // 保存的区域列表
            areaList?.run {
                // These lists are built fresh from areaList and set once after the loop, together
                // with the walls.
                val savedExclusionAreas = ArrayList<AreaDrawableBean>()
                val savedWalls = ArrayList<Wall>()
                // 遍历接口中返回的areaList
                forEach { robotAreaData ->
                    if (robotAreaData.type == "room") {
                        // 保存房间名称和颜色
                        savedRoom?.find { it.roomId == robotAreaData.id?.toString() }?.apply {
                            // Matches by string, so an area whose id equals a room's grid byte
                            // value renames and recolours that room. An area with no matching room
                            // is ignored.
                            this.name = robotAreaData.name
                            this.color = RobotRoomColor.findByValue(robotAreaData.color)

                        }
                    } else {
                        // 保存禁区、虚拟墙的坐标点信息
                        val firstPointX = robotAreaData.vertexes?.getOrNull(0)?.getOrNull(0) ?: 0
                        // Both bounds start at the first vertex. With null vertexes they start at
                        // raw (0, 0), so min equals max and the size check below drops the area.
                        var minPointX = (firstPointX - originX) / unitScale.toFloat()
                        var maxPointX = minPointX
                        val firstPointY = robotAreaData.vertexes?.getOrNull(0)?.getOrNull(1) ?: 0
                        var minPointY = flipSign * (firstPointY - originY) / unitScale.toFloat()
                        var maxPointY = minPointY
                        val points = robotAreaData.vertexes
                        if (points != null) {
                            // With exactly two vertices, the first is taken as the min corner and
                            // the second as the max corner in the order given, with no swapping.
                            // This keeps a wall's endpoints as sent.
                            if (points.size == 2) {
                                minPointX = points[0].getOrNull(0)?.let { (it - originX) / unitScale.toFloat() }
                                    ?: minPointX
                                minPointY = points[0].getOrNull(1)?.let { flipSign * (it - originY) / unitScale.toFloat() }
                                    ?: minPointY
                                maxPointX = points[1].getOrNull(0)?.let { (it - originX) / unitScale.toFloat() }
                                    ?: maxPointX
                                maxPointY = points[1].getOrNull(1)?.let { flipSign * (it - originY) / unitScale.toFloat() }
                                    ?: maxPointY
                            } else {
                                // 从points中计算左上角和右下角点
                                points.forEach {
                                    // A missing coordinate falls back to the current minimum, so
                                    // it cannot widen the box.
                                    val currPointX =
                                        it.getOrNull(0)?.let { x -> (x - originX) / unitScale.toFloat() } ?: minPointX
                                    val currPointY =
                                        it.getOrNull(1)?.let { y -> flipSign * (y - originY) / unitScale.toFloat() } ?: minPointY
                                    if (currPointX < minPointX) {
                                        minPointX = currPointX
                                    }
                                    if (currPointX > maxPointX) {
                                        maxPointX = currPointX
                                    }
                                    if (currPointY < minPointY) {
                                        minPointY = currPointY
                                    }
                                    if (currPointY > maxPointY) {
                                        maxPointY = currPointY
                                    }
                                }
                            }
                        }
                        // 两个点距离为0时直接忽略，不记录该区域
                        if (MapGeometry.distance(minPointX, minPointY, maxPointX, maxPointY) > 0) {
                            // Areas whose corners coincide are dropped. "forbid" becomes an
                            // exclusion area keyed by its id, "virtual_wall" becomes a wall, and
                            // any other type is ignored.
                            when (robotAreaData.type) {
                                "forbid" -> {
                                    savedExclusionAreas.add(
                                        AreaDrawableBean(
                                            robotAreaData.id.toString(),
                                            AreaDrawableBean.Companion.RobotAreaCategory.EXCLUSION_AREA, minPointX, minPointY,
                                            maxPointX, maxPointY
                                        )
                                    )
                                }
                                "virtual_wall" -> {
                                    savedWalls.add(Wall(minPointX, minPointY, maxPointX, maxPointY))
                                }
                            }
                        }
                    }
                }
                robotMapEditor.setSavedExclusionAreas(savedExclusionAreas)
                robotMapEditor.setSavedWalls(savedWalls)
            }

            // 保存清扫异常点
            cleanErrorInfo?.run {
                // Each error entry becomes a pose at its converted position.
                val savedPoses = ArrayList<RobotPose>()
                forEach {
                    val pointX = (it.posX - originX) / unitScale.toFloat()
                    val pointY = flipSign * (it.posy - originY) / unitScale.toFloat()
                    val pose = RobotPose(PointF(pointX, pointY))
                    it.errorList?.run {
                        val trail = mutableListOf<RobotCleanErrorType>()
                        this.forEach { error ->
                            trail.add(RobotCleanErrorType.fromValue(error))
                        }

                        // A null errorList leaves errorInfo as RobotPose set it; codes are mapped
                        // one by one in their given order.
                        pose.errorInfo = trail
                    }
                    savedPoses.add(pose)
                }
                robotMapEditor.setSavedPoints(savedPoses)
            }

            // 保存地图朝向
            robotMapEditor.setMapAngle(RobotMapAngle.fromDegrees(angle))

            // 保存地图名称
            robotMapEditor.setMapName(mapName)

            // 保存路径信息到drawable变量中
            realPathData?.run {
                // Path bytes are first decoded to raw points, with Y already flipped, and then
                // converted to editor units by applyPathPoints.
                val pathPointInfoList = parsePath(0, this, bFlipY)
                pathPointInfoList?.run { applyPathPoints(robotMapEditor, pathPointInfoList, bFlipY) }
            }

            robotMapEditor
        } else {
            null
        }
    }

    /**
     * Decodes one path point from two unsigned 16-bit values into signed coordinates plus a point
     * type.
     */
    private fun decodePathPoint(pointXByte: Int, pointYByte: Int, bFlipY: Boolean): RobotPathInfo {
        val flipSign = if (bFlipY) -1 else 1
        // 16位数值转换为有符号坐标
        val pointX = if (pointXByte <= Short.MAX_VALUE) pointXByte else pointXByte - 0x10000
        // Values above 32767 wrap to negative as two's complement, so 0xFFFE (65534) becomes -2.
        val pointY =
            if (pointYByte <= Short.MAX_VALUE) pointYByte else pointYByte - 0x10000
        // 路径点类型由X、Y的低2位组合而成
        val pathPointInfo =
            ((pointXByte and 0x03) shl 2 or (pointYByte and 0x03))
        // The type index is 0..15, taken from X's low two bits and then Y's. For example, X ending
        // in 01 and Y ending in 10 gives 0b0110 = 6. The same bits also stay part of the
        // coordinates.
        val pathPointType = RobotPathPointType.findByValue(pathPointInfo)
        return RobotPathInfo(Point(pointX, flipSign * pointY), pathPointType)
    }

    /**
     * Entry point. A non-zero width with non-null grid data builds a fresh editor and ignores the
     * one passed in. Otherwise the passed editor, possibly null, receives the metadata.
     */
    override fun buildMapDrawable(backgroundColor: String?,
                                  mapWidth: Int, mapHeight: Int, unitScale: Int, mapResolutionUnit: RobotMapResolutionUnitType,
                                  realMapData: ByteArray?, dataValue: RobotMapDataValue?,
                                  realPathData: ByteArray?, mapHeader: List<Int>?,
                                  positionMarker: List<Int>?, robotPoint: List<Int>?,
                                  areaList: List<RobotAreaData>?, cleanErrorInfoList: List<CleanErrorInfo>?,
                                  mapName: String?, bFlipY: Boolean, isMaskMap: Boolean,
                                  robotMapEditor: RobotMapEditor?): RobotMapEditor? {

        // 地图原点与朝向
        val originX = mapHeader?.getOrNull(0) ?: 0
        // The header is read as [originX, originY, angle], and each missing entry defaults to 0.
        val originY = mapHeader?.getOrNull(1) ?: 0
        val angle = mapHeader?.getOrNull(2) ?: 0

        // The mapWidth check also keeps createDrawableBean's index % mapWidth from dividing by
        // zero.
        return (if (mapWidth != 0 && realMapData != null)
            createDrawableBean(backgroundColor, mapWidth, unitScale, mapResolutionUnit, realMapData, dataValue, originX, originY, isMaskMap, bFlipY)
        else
            robotMapEditor).let {
            applyMapMetadata(it, unitScale, originX, originY, angle, realPathData, positionMarker, robotPoint, areaList, cleanErrorInfoList, mapName, bFlipY)
        }
    }

    /**
     * Converts already decoded path points into editor units, using the editor's dock point as
     * origin and its unit scale.
     */
    override fun applyPathPoints(drawableBean: RobotMapEditor, pathPointInfoList: List<RobotPathInfo>?, bFlipY: Boolean) {
        val flipSign = if (bFlipY) -1 else 1
        val unitScale = drawableBean.getUnitScale()
        val originX = drawableBean.getDockPoint().x
        // parsePath has already flipped the point's Y, so the origin is flipped too. (sign·y −
        // sign·oy) / scale then equals sign·(y − oy) / scale, which matches the other conversions.
        val originY = flipSign * drawableBean.getDockPoint().y
        // A null list returns without touching the editor; otherwise the list stays locked while
        // it is read.
        synchronized(pathPointInfoList ?: return) {
            drawableBean.setTransformPoints(mutableListOf<Pair<PointF, RobotPathPointType>>().apply {
                pathPointInfoList.forEach {
                    val pointX = (it.point.x - originX) / unitScale.toFloat()
                    val pointY = (it.point.y - originY).toFloat() / unitScale
                    add(Pair(PointF(pointX, pointY), it.type))
                }
            })
        }
    }

    /**
     * Reads the path as 4-byte records and logs each point and the distances between consecutive
     * points.
     */
    override fun parsePath(id: Int, realPathData: ByteArray, bFlipY: Boolean): List<RobotPathInfo>? {
        val pathPointInfoList: MutableList<RobotPathInfo> = mutableListOf()
        val logContent = StringBuilder().apply {
            append("Robot path BYTE VALUE: \n ")
            var pointXByte: Int = 0
            var pointYByte: Int = 0
            synchronized(realPathData) {
                realPathData.map {
                    it.toInt() and 0xFF
                }.forEachIndexed { index, byteValue ->
                    when (index % 4) {
                        // Each record is big-endian: X high, X low, Y high, Y low. For example, 01
                        // 02 FF FE gives X 258 and Y 65534, which decodes to -2.
                        0 -> pointXByte = byteValue shl 8
                        1 -> pointXByte += byteValue
                        2 -> pointYByte = byteValue shl 8
                        // Points are only emitted on the fourth byte, so trailing bytes that do
                        // not fill a record are dropped.
                        3 -> {
                            pointYByte += byteValue
                            decodePathPoint(pointXByte, pointYByte, bFlipY).apply {
                                append("[${index / 4}, $type]")
                                append("(${this.point.x}, ${this.point.y}) ")
                                pathPointInfoList.add(this)
                            }
                        }
                    }
                }
            }
            append("\n--------------------------------------------------\n")
            // Distances are truncated to Int for the log only; the returned points are unaffected.
            append("Distance of path point: \n ")
            pathPointInfoList.zipWithNext { a, b ->
                MapGeometry.distanceBetweenIntPoints(a.point, b.point)
            }.forEachIndexed { index, distance ->
                append("[$index]${distance.toInt()} ")
            }
        }.toString()
        AppLogger.log("buildMapPathRealPointList", logContent)
        // Always returns a list, which is empty when the byte array is empty or shorter than four
        // bytes.
        return pathPointInfoList
    }
}
