package lantadex

import android.graphics.Matrix
import android.graphics.PointF
import android.util.Log
import android.view.MotionEvent
import app.mapgeometry.MapGeometry
import app.robotmap2.RobotMapEditor
import app.map.RobotPose
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import com.jaltatia.libtprobotmapcommon.model.viewitem.AreaDrawableBean
import com.jaltatia.libtprobotmapcommon.model.viewitem.AreaDrawableBean.Companion.RobotAreaCategory

object MapOperationUtil {

    private var selectedAreaIndex = -1


    // 判断触摸点是否落在选中房间分割线的起点、终点或线段上
    fun hitTestWallEdit(
        robotMapEditor: RobotMapEditor?,
        mapMatrix: Matrix,
        scale: Int,
        event: MotionEvent,
        touchSlop: Int
    ): Int? {
        robotMapEditor?.apply {
            val room = getLastSelectedRoom() ?: return null
            val wall = room.divider ?: return null
            var currentOperation: Int? = null

            // 将地图上墙的点转换为屏幕上的点
            val mappedPoints = floatArrayOf(
                wall.getStartAt(getMapAngle()).x * scale,
                wall.getStartAt(getMapAngle()).y * scale,
                wall.getEndAt(getMapAngle()).x * scale,
                wall.getEndAt(getMapAngle()).y * scale
            )
            // Map coordinates are first multiplied by scale, then mapped by the view matrix to get
            // screen pixels. hitTestWall undoes this in reverse order.
            mapMatrix.mapPoints(mappedPoints)

            val startPoint = PointF(mappedPoints[0], mappedPoints[1])
            val endPoint = PointF(mappedPoints[2], mappedPoints[3])
            val touchPoint = PointF(event.x, event.y)

            // 判断是否点击在墙体起点或终点附近
            if (MapGeometry.distanceBetweenFloatPoints(startPoint, touchPoint) < touchSlop * 3.5) {
                currentOperation = 16
            } else if (MapGeometry.distanceBetweenFloatPoints(endPoint, touchPoint) < touchSlop * 3.5) {
                currentOperation = 17
            } else if (
                MapGeometry.isPointInRectF(touchPoint, startPoint, endPoint, touchSlop * 3.5f) &&
                MapGeometry.distanceToLine(touchPoint, startPoint, endPoint) < touchSlop * 3.5f
            ) {
                currentOperation = 15
            }

            return currentOperation
        }
        return null // 如果 mapEditor 为空，则返回 null
    }


    // 判断触摸点命中的区域及其编辑位置，命中的区域会被移到列表顶部并设为选中
    fun hitTestAreaEdit(
        category: RobotAreaCategory,
        drawableBean: RobotMapEditor,
        mapMatrix: Matrix,
        scale: Int,
        event: MotionEvent,
        selectedPointSize : Float,
        unSelectedPointSize : Float
    ): Int? {
        // This is reset on every call, so the index only ever reflects the latest hitTestWall.
        selectedAreaIndex = -1
        var result: Int? = null

        drawableBean.run { // 使用 run 作用域
            var currentArea: AreaDrawableBean? = null

            // 获取当前操作的区域列表
            val areaList = when (category) {
                RobotAreaCategory.EXCLUSION_AREA -> getExclusionAreas()
                RobotAreaCategory.DRY_AREA -> getDryAreas()
                RobotAreaCategory.CLEAN_AREA -> getCleanAreas()
            }

            for (i in 0 until areaList.size) {
                // 获取当前迭代的区域对象
                val area = areaList[i]

                // 计算区域的边界点并应用变换矩阵
                val boundaryPoints = floatArrayOf(
                    (area.getRotatedMinX(getMapAngle())).toFloat() * scale,
                    (area.getRotatedMinY(getMapAngle())).toFloat() * scale,
                    (area.getRotatedMaxX(getMapAngle())).toFloat() * scale,
                    (area.getRotatedMaxY(getMapAngle())).toFloat() * scale
                )
                mapMatrix.mapPoints(boundaryPoints)

                // 提取边界点的坐标
                val (left, top, right, bottom) = boundaryPoints

                // 根据用户的触摸点，确定操作的位置（点击触发逻辑）
                result = when {
                    // The branches are tried in order: corners, then edges, then the interior. A
                    // touch near a corner is taken as a corner drag and not as an edge or move.
                    // The top-left corner uses the selected point size times 2, while the rest use
                    // the unselected size times 3.5.
                    MapGeometry.distance(event.x, event.y, left, top) < selectedPointSize * 2 -> 22

                        /**  左上 */

                    MapGeometry.distance(event.x, event.y, right, top) < unSelectedPointSize * 3.5 -> 7

                        /**  右上 */

                    MapGeometry.distance(event.x, event.y, left, bottom) < unSelectedPointSize * 3.5 -> 8

                        /**  左下 */

                    MapGeometry.distance(event.x, event.y, right, bottom) < unSelectedPointSize * 3.5 -> 9

                         /** 右下 */

                    MapGeometry.isInsideRect(event.x, event.y, left, top, left, bottom, unSelectedPointSize * 3.5f) ->  10

                        /** 左边 */

                    MapGeometry.isInsideRect(event.x, event.y, left, top, right, top, unSelectedPointSize * 3.5f) -> 11

                          /** 上边 */

                    MapGeometry.isInsideRect(event.x, event.y, right, top, right, bottom, unSelectedPointSize * 3.5f) -> 12

                         /** 右边 */

                    MapGeometry.isInsideRect(event.x, event.y, left, bottom, right, bottom, unSelectedPointSize * 3.5f) -> 13

                        /** 底边 */

                    MapGeometry.isInsideRect(event.x, event.y, left, top, right, bottom, unSelectedPointSize * 3.5f) -> 5

                        /** 移动 */

                    else -> null
                }

                // 如果找到操作模式
                if (result != null) {
                    // 更新选中的区域并将其移动到列表的顶部（如果不是顶部）
                    currentArea = area
                    // The hit area is moved to index 0. Because the loop stops at the first hit,
                    // it is then tested first on the next touch and wins over any areas that
                    // overlap it.
                    if (i != 0) {
                        areaList.removeAt(i)
                        areaList.add(0, area)
                    }
                    // 更新选中区域到 Drawable Bean
                    setSelectedArea(currentArea)
                    // Returning here keeps the selection on the first area hit in list order.
                    // Later areas are not tested.
                    return result
                }
            }

            // 如果没有选中任何区域，清除选中状态
            setSelectedArea(null)
        }

        return result
    }


    /**
     * 判断触摸点是否落在某个房间内，命中时记录该房间的索引。
     *
     * @param robotMapEditor 地图绘制数据对象
     * @param matrix 地图变换矩阵
     * @param scale 缩放比例
     * @param event 触摸事件对象
     * @return 命中时返回操作模式 14，否则返回 null
     */
    fun hitTestWall(
        robotMapEditor: RobotMapEditor,
        matrix: Matrix,
        scale: Int,
        event: MotionEvent
    ): Int? {
        val rooms = robotMapEditor.getRooms()
        rooms?.forEachIndexed { index, room ->
            val invertMatrix = Matrix()
            // The inverse matrix lets the touch be mapped back to map units once, instead of
            // mapping every room point onto the screen.
            if (matrix.invert(invertMatrix)) {
                // 如果矩阵可逆，反向映射触摸点
                val touchPoint = floatArrayOf(event.x, event.y).also {
                    invertMatrix.mapPoints(it)
                }
                // 将触摸点转换为地图上的点并检查是否包含在房间内
                val mapPoint = PointF(touchPoint[0] / scale, touchPoint[1] / scale)
                if (room.containsPointAt(mapPoint, robotMapEditor.getMapAngle(), 2)) {
                    // The matched room's index is kept for getSelectedAreaIndex. The first room in
                    // list order that contains the point wins.
                    selectedAreaIndex = index
                    return 14 // 触摸点在房间内
                }
            } else {
                // 如果矩阵不可逆，遍历房间的所有点并应用映射
                for (point in room.points) {
                    val mappedPoint = floatArrayOf(
                        point.mPosition.x * scale,
                        point.mPosition.y * scale
                    ).also {
                        matrix.mapPoints(it)
                    }
                    // 根据地图角度转换映射后的点
                    val rotatedPoint = MapGeometry.rotatePointF(
                        mappedPoint[0],
                        mappedPoint[1],
                        robotMapEditor.getMapAngle()
                    )
                    if (MapGeometry.isInsideRect(
                            event.x, event.y,
                            rotatedPoint.x, rotatedPoint.y,
                            rotatedPoint.x, rotatedPoint.y,
                            scale.toFloat()
                        )
                    ) {
                        selectedAreaIndex = index
                        return 14
                    }
                }
            }
        }
        return null
    }


    

    // 判断触摸点是否落在某条虚拟墙的标签、端点或线段上，命中的虚拟墙会被移到列表顶部并设为选中
    fun hitTestVirtualWall(
        drawableBean: RobotMapEditor,
        mapMatrix: Matrix,
        scale: Int,
        event: MotionEvent,
        touchSlop: Int,
        textSize:Int,
        margin:Int
    ): Int? {
        var currentOperation: Int? = null
        val walls = drawableBean.getWalls()
        for (i in 0 until walls.size) {
            val wall = walls[i]

            val mappedWallPoints = floatArrayOf(
                wall.getStartAt(drawableBean.getMapAngle()).x * scale,
                wall.getStartAt(drawableBean.getMapAngle()).y * scale,
                wall.getEndAt(drawableBean.getMapAngle()).x * scale,
                wall.getEndAt(drawableBean.getMapAngle()).y * scale
            )
            mapMatrix.mapPoints(mappedWallPoints)

            val touchPoint = PointF(event.x, event.y)
            val startPoint = PointF(mappedWallPoints[0], mappedWallPoints[1])
            val endPoint = PointF(mappedWallPoints[2], mappedWallPoints[3])

            // 获取墙的旋转角度
            val rotationAngle = MapGeometry.calculateAngleBetweenF(startPoint, endPoint)

            // 创建旋转矩阵，用于旋转标签位置
            val rotationMatrix = Matrix().apply {
                setRotate(rotationAngle.toFloat(), startPoint.x, startPoint.y)
            }

            // 计算文本标签的位置
            val textWidth = MapGeometry.distance(
                startPoint.x,
                startPoint.y,
                endPoint.x,
                endPoint.y
            ).toFloat()
            // The label centre sits halfway along the wall and is lifted by margin plus text size,
            // before the wall's rotation is applied about the start point. For a start of
            // (100,200) and an end of (300,200), the length is 200 and the point is (200, 200 -
            // margin - textSize).
            val labelPosition = floatArrayOf(
                startPoint.x + textWidth / 2,
                startPoint.y - margin - textSize
            )
            rotationMatrix.mapPoints(labelPosition)

            val textPoint = PointF(labelPosition[0], labelPosition[1])
            currentOperation = when {
                // The label is tested before the endpoints and the line, so a touch on the label
                // wins even when it is also near the wall.
                MapGeometry.distanceBetweenFloatPoints(
                    textPoint,
                    touchPoint
                ) < textSize * 2 -> 21
                MapGeometry.distanceBetweenFloatPoints(
                    startPoint,
                    touchPoint
                ) < touchSlop * 3.5 -> 3
                MapGeometry.distanceBetweenFloatPoints(
                    endPoint,
                    touchPoint
                ) < touchSlop * 3.5 -> 4
                MapGeometry.distanceToLine(
                    touchPoint,
                    startPoint,
                    endPoint
                ) < touchSlop * 3.5 -> 2
                else -> null
            }

            if (currentOperation != null) {
                // As with areas, the hit wall is moved to the front of the list so it has priority
                // on the next hit test.
                if (i != 0) {
                    walls.removeAt(i)
                    walls.add(0, wall)
                }
                drawableBean.setSelectedVirtualWall(wall)
                return currentOperation
            }
        }
        // When nothing is hit, the selection is cleared and null is returned.
        drawableBean.setSelectedVirtualWall(null)
        return currentOperation
    }

    private var selectedWallPointIndex = -1

    fun hitTestWallPoint(
        robotMapEditor: RobotMapEditor?,
        mapMatrix: Matrix,
        scale: Int,
        event: MotionEvent,
        touchSlop: Int
    ): Int? {

        // Store the provided mapEditor
        val mapEditor: RobotMapEditor? = robotMapEditor

        // Return null if mapEditor is null
        mapEditor ?: return null

        // Retrieve the saved points from the mapEditor
        val savedPoints = mapEditor.getSavedPoints()

        // Iterate over each saved point
        savedPoints.forEachIndexed { index, pose ->
            // Transform the pose coordinates using the scale
            val transformedCoordinates = floatArrayOf(
                (pose.getPointAt(mapEditor.getMapAngle()).x * scale).toFloat(),
                (pose.getPointAt(mapEditor.getMapAngle()).y * scale).toFloat()
            )
            // Apply the map matrix to the transformed coordinates
            mapMatrix.mapPoints(transformedCoordinates)

            val touchPosition = PointF(event.x, event.y)
            val transformedPosition = PointF(transformedCoordinates[0], transformedCoordinates[1])

            // Check if the distance between the touch position and the transformed position is less than 1.5 times the touch slop
            if (
                MapGeometry.distanceBetweenFloatPoints(
                    transformedPosition,
                    touchPosition
                ) < 1.5 * touchSlop
            ) {
                // Store the index of the selected wall point
                selectedWallPointIndex = index

                // Return the edit mode for the selected point
                return 19
            }
        }

        // Return null if no wall point is selected
        return null
    }


    /**
     * Retrieves the index of the selected area.
     *
     * @return The index of the selected area, or -1 if no area is selected.
     */
    fun getSelectedAreaIndex(): Int {
        return selectedAreaIndex
    }


  
    /**
     * This function handles the operation of editing areas on the map.
     * It modifies the coordinates and dimensions of both the exclusion and clean areas.
     * The function ensures that the modifications keep the area within the allowed limits.
     */
    fun handleEditExclusionArea2(drawableBean: RobotMapEditor, selectedItem: RobotMapViewItem?,mapScale: Int,
                                 currentScale: Float,
                                 currentOperationMode: Int,
                                 offsetX: Float,
                                 offsetY: Float): Boolean {
        // Only an area whose category matches the selected view item is edited, so a drag in
        // clean-area mode never resizes a selected exclusion area.
        var selectedArea: AreaDrawableBean?

        val selectArea = drawableBean.getSelectedArea()
        if (selectArea != null) {
            selectedArea = when (selectedItem) {
                RobotMapViewItem.EXCLUSION_AREA -> if (selectArea.category == RobotAreaCategory.EXCLUSION_AREA) selectArea else null
                RobotMapViewItem.CLEAN_AREA -> if (selectArea.category == RobotAreaCategory.CLEAN_AREA) selectArea else null
                else -> null
            }
        } else {
            // False is returned only when nothing is selected or the categories differ. Once an
            // area qualifies the result is true even if the size check below blocked the change.
            return false
        }

        // Fail fast if there is no selected area
        selectedArea ?: return false

        // Calculate offsets for the selected area
        val scale =  mapScale * currentScale
        // The screen offset is turned into map units by dividing by the map scale times the zoom.
        // For example, mapScale 2, currentScale 1.5 and offsetX 30 give dx 10.
        val selectedAreaDx = offsetX / scale
        val selectedAreaDy = offsetY / scale

        // Define minimum and maximum area size limits
        val robotMinSize: Int = 300 / drawableBean.getUnitScale()
        val robotMaxSize: Int = 10000 / drawableBean.getUnitScale()

        Log.w(
            "TPRobotMapView", "handleEditExclusionArea($offsetX, $offsetY): \n " +
                "mCurrentOperationMode = $currentOperationMode " +
                "\n dxInRobotMap = $selectedAreaDx  dyInRobotMap = $selectedAreaDy \n "
        )

        // Handle different operation modes
        when (currentOperationMode) {
            // When moving the whole area
            5 -> {
                // Move the area symmetrically
                selectedArea.adjustEdgesSymmetric(selectedAreaDx, selectedAreaDy, drawableBean.getMapAngle())
            }
            // When editing the top-left point of the area
            6 -> {
                // If the adjusted position is within the size constraints, adjust the top-left corner
                if (selectedArea.isPointWithin(
                        selectedAreaDx,
                        selectedAreaDy,
                        0.0f,
                        0.0f,
                        robotMinSize,
                        robotMaxSize,
                        drawableBean.getMapAngle()
                    )
                ) {
                    // The four offsets are the moves of the left, top, right and bottom edges. The
                    // same tuple is first checked by isPointWithin so the area stays within the
                    // min and max size, and only then applied.
                    selectedArea.adjustEdges(
                        selectedAreaDx,
                        selectedAreaDy,
                        0.0f,
                        0.0f,
                    drawableBean.getMapAngle())
                }
            }

            // When editing the top-right point of the area
            7 -> {
                // If the adjusted position is within the size constraints, adjust the top-right corner
                if (selectedArea.isPointWithin(
                        0.0f,
                        selectedAreaDy,
                        selectedAreaDx,
                        0.0f,
                        robotMinSize,
                        robotMaxSize,
                        drawableBean.getMapAngle()
                    )
                ) {
                    selectedArea.adjustEdges(
                        0.0f,
                        selectedAreaDy,
                        selectedAreaDx,
                        0.0f,
                        drawableBean.getMapAngle(),
                    )
                }
            }

            // When editing the bottom-left point of the area
            8 -> {
                // If the adjusted position is within the size constraints, adjust the bottom-left corner
                if (selectedArea.isPointWithin(
                        selectedAreaDx,
                        0.0f,
                        0.0f,
                        selectedAreaDy,
                        robotMinSize,
                        robotMaxSize,
                        drawableBean.getMapAngle()
                    )
                ) {
                    selectedArea.adjustEdges(
                        selectedAreaDx,
                        0.0f,
                        0.0f,
                        selectedAreaDy,
                        drawableBean.getMapAngle(),
                    )
                }
            }

            // When editing the bottom-right point of the area
            9 -> {
                // If the adjusted position is within the size constraints, adjust the bottom-right corner
                if (selectedArea.isPointWithin(
                        0.0f,
                        0.0f,
                        selectedAreaDx,
                        selectedAreaDy,
                        robotMinSize,
                        robotMaxSize,
                        drawableBean.getMapAngle()
                    )
                ) {
                    selectedArea.adjustEdges(
                        0.0f,
                        0.0f,
                        selectedAreaDx,
                        selectedAreaDy,
                        drawableBean.getMapAngle(),
                    )
                }
            }

            // When editing the left edge of the area
            10 -> {
                // If the adjusted position is within the size constraints, adjust the left edge
                if (selectedArea.isPointWithin(
                        selectedAreaDx,
                        0.0f,
                        0.0f,
                        0.0f,
                        robotMinSize,
                        robotMaxSize,
                        drawableBean.getMapAngle()
                    )
                ) {
                    selectedArea.adjustEdges(
                        selectedAreaDx,
                        0.0f,
                        0.0f,
                        0.0f,
                        drawableBean.getMapAngle(),
                    )
                }
            }

            // When editing the top edge of the area
            11 -> {
                // If the adjusted position is within the size constraints, adjust the top edge
                if (selectedArea.isPointWithin(
                        0.0f,
                        selectedAreaDy,
                        0.0f,
                        0.0f,
                        robotMinSize,
                        robotMaxSize,
                        drawableBean.getMapAngle()
                    )
                ) {
                    selectedArea.adjustEdges(
                        0.0f,
                        selectedAreaDy,
                        0.0f,
                        0.0f,
                        drawableBean.getMapAngle(),
                    )
                }
            }

            // When editing the right edge of the area
            12 -> {
                // If the adjusted position is within the size constraints, adjust the right edge
                if (selectedArea.isPointWithin(
                        0.0f,
                        0.0f,
                        selectedAreaDx,
                        0.0f,
                        robotMinSize,
                        robotMaxSize,
                        drawableBean.getMapAngle()
                    )
                ) {
                    selectedArea.adjustEdges(
                        0.0f,
                        0.0f,
                        selectedAreaDx,
                        0.0f,
                        drawableBean.getMapAngle(),
                    )
                }
            }

            // When editing the bottom edge of the area
            13 -> {
                // If the adjusted position is within the size constraints, adjust the bottom edge
                if (selectedArea.isPointWithin(
                        0.0f,
                        0.0f,
                        0.0f,
                        selectedAreaDy,
                        robotMinSize,
                        robotMaxSize,
                        drawableBean.getMapAngle()
                    )
                ) {
                    selectedArea.adjustEdges(
                        0.0f,
                        0.0f,
                        0.0f,
                        selectedAreaDy,
                        drawableBean.getMapAngle(),
                    )
                }
            }
        }

        return true
    }   /// end 处理禁区, 清扫区


    /**
     * This function handles the operation of editing the divider of the selected room.
     * Depending on the current operation mode, it moves the whole divider or one of its endpoints.
     * An endpoint is only moved if it stays more than 5 away from the other endpoint.
     *
     * @param currentOperationMode An integer representing the current editing mode, e.g., moving the start point, the end point, or the entire divider.
     * @param offsetX The x offset of the touch movement on screen.
     * @param offsetY The y offset of the touch movement on screen.
     * @return The operation mode that was applied, or null if nothing was moved.
     */
    fun handleEditVirtualWall2(
        drawableBean: RobotMapEditor,
        mapScale: Int,
        currentScale: Float,
        currentOperationMode: Int,
        offsetX: Float,
        offsetY: Float
    ): Int? {
        // The operation mode that was actually applied
        var finalOperationMode: Int? = null

        // Attempt to retrieve the selected room, exit if none found
        val room = drawableBean.getLastSelectedRoom() ?: return null
        // Attempt to retrieve the wall of the selected room, exit if none found
        val wall = room.divider ?: return null

        // Calculate movement offsets in terms of map scale
        val scale: Float = mapScale * currentScale
        val wallDx = offsetX / scale
        val wallDy = offsetY / scale
        val mapAngle = drawableBean.getMapAngle()

        Log.w(
            "MapViewOperationUtil", "handleEditVirtualWall($offsetX, $offsetY): \n " +
                    "mCurrentOperationMode = $currentOperationMode " +
                    "\n dxInRobotMap = $wallDx  dyInRobotMap = $wallDy \n "
        )

        // Different actions are taken based on the current operation mode: move wall edit, move start, or move end point
        // 当前操作模式不同时要进行不同的操作: 移动整个虚拟墙/移动虚拟墙的起始端点/移动虚拟墙的结束端点
        when (currentOperationMode) {
            // Move the entire wall

            15 -> {
                // 移动整个虚拟墙

                wall.moveStart(wallDx, wallDy, mapAngle)
                // Both ends move by the same delta, so the divider keeps its length and direction.
                wall.moveEnd(wallDx, wallDy, mapAngle)

                finalOperationMode = 15
            }


            16 -> {
                // 移动虚拟墙的起始端点

                // 获取新起始点和终点
                val newStartX = wall.getStartAt(mapAngle).x + wallDx
                val newStartY = wall.getStartAt(mapAngle).y + wallDy
                val endX = wall.getEndAt(mapAngle).x
                val endY = wall.getEndAt(mapAngle).y

                // 计算新起始点和终点之间的距离
                val distanceToStart = MapGeometry.distance(newStartX, newStartY, endX, endY)
                // This is the distance that would result from moving the end point by the same
                // delta instead.
                val distanceToEnd = MapGeometry.distance(
                    wall.getEndAt(mapAngle).x + wallDx,
                    wall.getEndAt(mapAngle).y + wallDy,
                    wall.getStartAt(mapAngle).x,
                    wall.getStartAt(mapAngle).y
                )

                // 如果新起始点与终点的距离大于 5, 更新起始点位置
                if (distanceToStart > 5.0) {
                    wall.moveStart(wallDx, wallDy, mapAngle)
                    finalOperationMode = 16
                }
                // 否则若移动后的终点与起始点的距离大于 5, 更新结束点位置
                else if (distanceToEnd > 5.0) {
                    wall.moveEnd(wallDx, wallDy, mapAngle)
                    finalOperationMode = 17
                }
            }


            17 -> {
                // 移动虚拟墙的结束端点

                // 获取新终点和起始点
                val newEndX = wall.getEndAt(mapAngle).x + wallDx
                val newEndY = wall.getEndAt(mapAngle).y + wallDy
                val startX = wall.getStartAt(mapAngle).x
                val startY = wall.getStartAt(mapAngle).y

                // 计算新终点和起始点之间的距离
                val distanceToEnd = MapGeometry.distance(newEndX, newEndY, startX, startY)
                val distanceToStart = MapGeometry.distance(
                    wall.getStartAt(mapAngle).x + wallDx,
                    wall.getStartAt(mapAngle).y + wallDy,
                    wall.getEndAt(mapAngle).x,
                    wall.getEndAt(mapAngle).y
                )

                // 如果新终点与起始点的距离大于 5, 更新终点位置
                if (distanceToEnd > 5.0) {
                    wall.moveEnd(wallDx, wallDy, mapAngle)
                    finalOperationMode = 17
                }
                // 否则若移动后的起始点与终点的距离大于 5, 更新起始点位置
                else if (distanceToStart > 5.0) {
                    wall.moveStart(wallDx, wallDy, mapAngle)
                    finalOperationMode = 16
                }
            }
        }


        // Null means either no divider was found or neither endpoint was allowed to move.
        return finalOperationMode

    }   /// end of 处理虚拟墙的移动操作


    /**
     * This function handles the operation of editing a virtual wall.
     * Based on the current editing mode, it processes the movement of the entire wall,
     * its starting endpoint, or its ending endpoint.
     *
     * @param operationMode An integer that signifies the current editing mode.
     * Modes include moving the entire wall, its start point, or its end point.
     * @param offsetX The x offset of the touch movement on screen.
     * @param offsetY The y offset of the touch movement on screen.
     * @return Always returns null.
     */
    fun handleEditVirtualWallPoint(
        drawableBean: RobotMapEditor?,
        mapScale: Int,
        currentScale: Float,
        operationMode: Int,
        offsetX: Float,
        offsetY: Float
    ): Int? {
        // Retrieve the list of walls using a safe call; exit if null
        drawableBean?.getWalls()?.apply {
            // Edits are made while holding the wall list's monitor. Any other code that touches
            // this list under the same lock waits until the edit is done.
            synchronized(this) {
                // Process only if there are walls available
                if (this.size > 0) {
                    val scale: Float = mapScale * currentScale
                    val wallDx = offsetX / scale
                    val wallDy = offsetY / scale
                    // Returning here exits the whole function, still holding nothing once the
                    // synchronized block unwinds.
                    val wall = drawableBean.getSelectedVirtualWall() ?: return null
                    val robotMinSize: Int = 300 / drawableBean.getUnitScale()
                    val robotMaxSize: Int = 10000 / drawableBean.getUnitScale()

                    Log.e(
                        "MapViewOperationUtil", "handleEditVirtualWall($offsetX, $offsetY): \n " +
                            "return $operationMode " +
                            "\n dxInRobotMap = $wallDx  dyInRobotMap = $wallDy \n "
                    )

                    // Different actions to be taken based on the current operation mode
                    when (operationMode) {
                        // Move the entire wall

                        2 -> {
                            // 移动墙体
                            wall.moveStart(wallDx, wallDy, drawableBean.getMapAngle())
                            wall.moveEnd(wallDx, wallDy, drawableBean.getMapAngle())
                        }
                        // Modify the start of the wall if the new position is within acceptable bounds

                        3 -> {
                            // 移动起始点
                            val horizontalLength =
                                wall.getStartOffsetDistance(wallDx, wallDy, drawableBean.getMapAngle())
                            // Both bounds are exclusive. A resulting length exactly equal to
                            // robotMinSize or robotMaxSize is refused.
                            if (horizontalLength > robotMinSize && horizontalLength < robotMaxSize) {
                                wall.moveStart(wallDx, wallDy, drawableBean.getMapAngle())
                            }
                        }
                        // Modify the endpoint of the wall if the new position is within acceptable bounds

                        4 -> {
                            // 移动结束点
                            val horizontalLength =
                                wall.getEndOffsetDistance(wallDx, wallDy, drawableBean.getMapAngle())
                            if (horizontalLength > robotMinSize && horizontalLength < robotMaxSize) {
                                wall.moveEnd(wallDx, wallDy, drawableBean.getMapAngle())
                            }
                        }
                    }
                }
            }
        }

        // Callers get null on every path, including after a successful move.
        return null
    }  // end of 处理虚拟墙端点的编辑操作


    /**
     * Moves the split line of the room being split, as [handleEditVirtualWallPoint] moves a
     * virtual wall: mode 15 moves the whole line, 16 its start and 17 its end.
     *
     * @param dx The x offset of the touch movement on screen.
     * @param dy The y offset of the touch movement on screen.
     * @return The mode when the line was moved, otherwise null.
     */
    fun handleEditDorroBexPoint(
        map: RobotMapEditor?,
        cellSize: Int,
        scaleRatio: Float,
        wallType: Int,
        dx: Float,
        dy: Float
    ): Int? {
        val divider = map?.getLastSelectedRoom()?.divider ?: return null
        val scale = cellSize * scaleRatio
        val dividerDx = dx / scale
        val dividerDy = dy / scale
        val angle = map.getMapAngle()
        when (wallType) {
            15 -> {
                divider.moveStart(dividerDx, dividerDy, angle)
                divider.moveEnd(dividerDx, dividerDy, angle)
            }
            16 -> divider.moveStart(dividerDx, dividerDy, angle)
            17 -> divider.moveEnd(dividerDx, dividerDy, angle)
            else -> return null
        }
        return wallType
    }


    /**
     * Retrieves the selected wall point from the wall points of the provided map editor.
     *
     * @param robotMapEditor Map editor containing wall points.
     * @return The selected wall point, or null if none is selected or editor is null.
     */
    fun getSelectedWallPoint(robotMapEditor: RobotMapEditor?): RobotPose? {
        // Return null if the map editor is null
        robotMapEditor ?: return null

        // Get the selected wall point index and reset it
        val selectedPointIndex = selectedWallPointIndex.also {
            // Reading the index also resets it to -1, so a second call returns null until another
            // hitTestWallPoint hit.
            selectedWallPointIndex = -1
        }

        // Ensure the index is valid and retrieve the corresponding wall point
        return if (selectedPointIndex in robotMapEditor.getSavedPoints().indices) {
            robotMapEditor.getSavedPoints()[selectedPointIndex]
        } else {
            // Return null if the index is out of bounds
            null
        }
    }



   
    fun setRobotPosition(robotMapDrawableBean: RobotMapEditor,scale: Int,mapMatrix:Matrix,event: MotionEvent) {
        // 创建一个用于反向映射的新矩阵
        val reverseMapMatrix = Matrix()
        // The result of invert is not checked. If the matrix is singular, the reverse matrix stays
        // as a new Matrix is created.
        mapMatrix.invert(reverseMapMatrix)

        // 将点击事件的坐标转换为地图上的坐标
        val mapTouchCoordinates = floatArrayOf(event.x, event.y)
        reverseMapMatrix.mapPoints(mapTouchCoordinates)

        // 按缩放比例换算为机器人地图上的坐标
        val mappedX = (mapTouchCoordinates[0] / scale).toInt()
        val mappedY = (mapTouchCoordinates[1] / scale).toInt()

        // 将待定机器人位置设置为从用户点击计算出的位置
        robotMapDrawableBean.setPendingPointAt(mappedX, mappedY)


    }



}
