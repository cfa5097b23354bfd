/*
 * Holds the mutable editing state of one robot map: its bounds, rotation, robot pose, rooms and
 * room selection, and the working lists of virtual walls and of exclusion, dry and clean areas.
 * Wall and clean points widen the bounds, and the bounds drive item placement near the centre, the
 * rotated corners and every out-of-bounds check, which uses a 4000/mapScale margin. An edit fits
 * this order: clearItemsOfType snapshots a list, the items are changed, applyEdit clamps or
 * reverts the selected item, applyOperation returns a result code (0 or a negative error), and
 * restoreFromSnapshot rolls back. Room merges and splits act on the selection: a merge is computed
 * in applyOperation and only reaches rooms through commitMergedRoom, while tryDorroBex replaces
 * the room at once. Only applyOperation takes a lock; the other methods read and write the shared
 * fields directly.
 */
package app.robotmap2

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import app.map.Divider
import app.map.RobotPath
import app.map.RobotPose
import app.map.Room
import app.map.Wall
import app.mapgeometry.MapGeometry
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotMapResolutionUnitType
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import com.jaltatia.libtprobotmapcommon.enumclass.RobotPathPointType
import com.jaltatia.libtprobotmapcommon.model.viewitem.AreaDrawableBean
import com.jaltatia.libtprobotmapcommon.model.viewitem.AreaDrawableBean.Companion.RobotAreaCategory
import io.reactivex.Observable
import kotlin.math.ceil

/**
 * mapScale divides every fixed length in the editor: 4000 for the bounds margin, 1000 for new
 * items, and 800 through getUnitScale. It must therefore be nonzero. For example, mapScale 50
 * gives an 80-unit margin and 20-unit new items. baseX and baseY are only handed back by
 * getDockPoint, and copy() reuses all five values.
 */
class RobotMapEditor(private val mMapId: String, private val mapScale: Int,
                     private val mMapResolutionUnit: RobotMapResolutionUnitType
                     , private val baseX: Int, private val baseY: Int) {
    /**
     * Bounding box of the wall and clean points added since the last resetMapBounds. addWallPoint
     * and addCleanPoint only widen it. Width, height, centre, corners, placement and the
     * out-of-bounds checks all read it.
     */
    private var minX = 0
    private var maxX = 0
    private var minY = 0
    private var maxY = 0
    private var mapVersion = 0
    private var mapName: String? = null
    /**
     * Created on the first setRobotPosition. Its offset is the heading derived from the previous
     * and the new position.
     */
    private var robotPosition: PointTracker? = null
    /**
     * Point that checkWalls, checkExclusionAreas and checkDorroBex keep items away from; while it
     * is null those distance checks are skipped.
     */
    private var positionMarker: MapPosition? = null
    /**
     * Snapshots taken by clearItemsOfType or set directly; restoreFromSnapshot copies them back
     * item by item.
     */
    private var savedWalls: List<Wall>? = null
    private var savedExclusionAreas: List<AreaDrawableBean>? = null
    private var savedDryAreas: List<AreaDrawableBean>? = null
    /**
     * Filled by clearItemsOfType for clean areas or by setCleanAreasSnapshot; restoreFromSnapshot
     * does not read it.
     */
    private var cleanAreasSnapshot: List<AreaDrawableBean>? = null
    /**
     * Full room list. It is null until setRooms, and while it is null the room lookups return null
     * or do nothing.
     */
    private var rooms: List<Room>? = null
    private val savedPoints = mutableListOf<RobotPose>()
    @get:JvmName("defaultVirtualWallDelegate")
    private val defaultVirtualWall by lazy { Wall() }
    @get:JvmName("defaultExclusionAreaDelegate")
    private val defaultExclusionArea by lazy { Divider() }
    /**
     * Items added through addWall and addAreaOfCategory go in at index 0, so there index 0 is the
     * newest item. removeFirstWall and popAreaOfCategory remove from that end.
     */
    private var walls = mutableListOf<Wall>()
    private var exclusionAreas = mutableListOf<AreaDrawableBean>()
    private var dryAreas = mutableListOf<AreaDrawableBean>()
    private var cleanAreas = mutableListOf<AreaDrawableBean>()
    /**
     * Order matters here. setRoomSelected appends, so the last element is the room used by the
     * split checks and divider edits.
     */
    private var selectedRooms = mutableListOf<Room>()
    @get:JvmName("wallPointMapDelegate")
    private val wallPointMap by lazy { hashMapOf<String, MapPosition>() }
    @get:JvmName("exclusionPointMapDelegate")
    private val exclusionPointMap by lazy { hashMapOf<String, MapPosition>() }
    @get:JvmName("cleanPointMapDelegate")
    private val cleanPointMap by lazy { hashMapOf<String, MapPosition>() }
    private var mapLabel: String = ""
    private var mapAngle: RobotMapAngle = RobotMapAngle.ANGLE_0
    @get:JvmName("transformDelegate")
    private val transform by lazy { RobotPath() }
    /**
     * Set by setPendingPointAt and read by the select-position operation, which returns -7
     * whenever it is set.
     */
    private var pendingPoint: MapPosition? = null
    /**
     * Result of the last successful mergeSelectedRooms, waiting for commitMergedRoom. It is
     * cleared at the start of every merge attempt.
     */
    private var mergedRoom: Room? = null
    private var selectedVirtualWall: Wall? = null
    private var selectedArea: AreaDrawableBean? = null
    private var currentViewItem: RobotMapViewItem? = null
    /**
     * Rooms that received a clean config in setRoomConfigs, in config order;
     * getConfiguredRoomIndex reports positions in it starting at 1.
     */
    private var configuredRooms: List<Room>? = null

    // Map centre followed by ten points stepping away from it in the direction the map is facing.
    private fun buildDirectionalPoints(): MutableList<Point> {
        val scaledPoints = mutableListOf<Point>()
        // Integer division is used here. Bounds 0..100 by 0..40 give the centre (50, 20), and for
        // ANGLE_0 the candidates are then (50, 25), (50, 30) and so on up to (50, 70).
        val centerX = (minX + maxX) / 2
        val centerY = (minY + maxY) / 2
        scaledPoints.add(Point(centerX, centerY))

        // ANGLE_0 steps along +y, ANGLE_180 along −y, ANGLE_270 along −x and ANGLE_90 along +x,
        // each in 5-unit steps up to 50 units out.
        when (mapAngle) {
            RobotMapAngle.ANGLE_0 -> repeat(10) { i ->
                val j = i + 1
                scaledPoints.add(Point(centerX, centerY + 5 * j))
            }
            RobotMapAngle.ANGLE_180 -> repeat(10) { i ->
                val j = i + 1
                scaledPoints.add(Point(centerX, centerY - 5 * j))
            }
            RobotMapAngle.ANGLE_270 -> repeat(10) { i ->
                val j = i + 1
                scaledPoints.add(Point(centerX - 5 * j, centerY))
            }
            RobotMapAngle.ANGLE_90 -> repeat(10) { i ->
                val j = i + 1
                scaledPoints.add(Point(centerX + 5 * j, centerY))
            }
        }
        return scaledPoints
    }

    /**
     * Returns the first of the eleven candidates that no existing item of that type has its centre
     * on, with centres truncated to Int. It returns null for other view items or when every
     * candidate is taken, and addItemAtPoint then adds nothing.
     */
    private fun findUnoccupiedPoint(viewItem: RobotMapViewItem?): Point? {
        val candidatePoints = buildDirectionalPoints()
        return when (viewItem) {
            RobotMapViewItem.VIRTUAL_WALL -> candidatePoints.firstOrNull { point ->
                walls.none { point.equals(it.getCenter().x.toInt(), it.getCenter().y.toInt()) }
            }
            RobotMapViewItem.EXCLUSION_AREA -> candidatePoints.firstOrNull { point ->
                exclusionAreas.none { point.equals(it.getCenter().x.toInt(), it.getCenter().y.toInt()) }
            }
            RobotMapViewItem.CLEAN_AREA -> candidatePoints.firstOrNull { point ->
                cleanAreas.none { point.equals(it.getCenter().x.toInt(), it.getCenter().y.toInt()) }
            }
            else -> null
        }
    }

    /**
     * Returns null when the divider is usable, otherwise an error code, checked in this order: -8
     * no divider, -15 an endpoint outside the map margin, -16 either endpoint inside the room, -9
     * both endpoints outside but no divider points. The endpoints are force-unwrapped, so a
     * divider without a start or end throws.
     */
    private fun checkRoomError(room: Room): Int? {
        val significantDivider = room.divider ?: return -8
        if (isExclusionOutOfBounds(significantDivider)) return -15
        if (!room.containsPointAt(significantDivider.getStart()!!) && !room.containsPointAt(significantDivider.getEnd()!!)) {
            val points = room.getDividerPoints()
            if (points == null || points.isEmpty()) return -9
        } else {
            return -16
        }
        return null
    }

    /**
     * Matches by roomId, as most lookups here do; contains and remove on lists, used in
     * toggleRoom, tryDorroBex and commitMergedRoom, use equals instead.
     */
    private fun isRoomEqual(room: Room, other: Room): Boolean {
        return other.roomId == room.roomId
    }

    private fun getCleanPointMap(): HashMap<String, MapPosition> {
        return cleanPointMap
    }

    /**
     * Pulls an area that sticks out past the bounds plus margin back inside. Example: with
     * mapScale 50 (margin 80), minX 0 and area.left −100, leftOffset is ceil(0 − 80 + 100) = 20.
     * With applyAbsoluteOffset true, the same offset is passed for both the left and right edge
     * arguments, shifting the whole area. Otherwise each offset goes only to its own edge, so only
     * the protruding edge moves in and the area shrinks. Offsets are clamped at 0, so an area
     * already inside is left as it is.
     */
    private fun clampAreaToMap(area: AreaDrawableBean, applyAbsoluteOffset: Boolean) {
        val margin = 4000 / mapScale
        val leftOffset = maxOf(0, ceil((minX - margin - area.left)).toInt())
        val topOffset = maxOf(0, ceil((minY - margin - area.top)).toInt())
        val rightOffset = maxOf(0, ceil((area.right - maxX - margin.toFloat())).toInt())
        val bottomOffset = maxOf(0, ceil((area.bottom - maxY - margin.toFloat())).toInt())

        if (applyAbsoluteOffset) {
            if (leftOffset > 0) area.adjustEdgesInt(leftOffset, 0, leftOffset, 0)
            if (topOffset > 0) area.adjustEdgesInt(0, topOffset, 0, topOffset)
            if (rightOffset > 0) area.adjustEdgesInt(-rightOffset, 0, -rightOffset, 0)
            if (bottomOffset > 0) area.adjustEdgesInt(0, -bottomOffset, 0, -bottomOffset)
        } else {
            area.adjustEdgesInt(leftOffset, topOffset, -rightOffset, -bottomOffset)
        }
    }

    private fun getTransform(): RobotPath = transform

    private fun getDefaultExclusionArea(): Divider = defaultExclusionArea

    /**
     * On the split-room path, an out-of-bounds divider is restored from the saved default. An
     * in-bounds one becomes the new default through resetSelectedExclusionArea, which reads the
     * same last-selected-room divider.
     */
    private fun resetExclusionArea(divider: Divider) {
        if (isExclusionOutOfBounds(divider)) {
            divider.copyFrom(getDefaultExclusionArea())
        } else {
            resetSelectedExclusionArea()
        }
    }

    private fun getDefaultVirtualWall(): Wall = defaultVirtualWall

    /**
     * Applies the same accept-or-revert rule to the selected wall: out of bounds reverts it to the
     * default, in bounds stores it as the new default.
     */
    private fun resetVirtualWall(wall: Wall) {
        if (isWallOutOfBounds(wall)) {
            wall.copyFrom(getDefaultVirtualWall())
        } else {
            resetSelectedVirtualWall()
        }
    }

    private fun getWallPointMap(): HashMap<String, MapPosition> = wallPointMap

    fun clearCleanAreas() {
        cleanAreas.clear()
    }

    private fun getExclusionPointMap(): HashMap<String, MapPosition> = exclusionPointMap

    /**
     * Clears the room selection, the pending point and the working walls, exclusion areas and
     * clean areas. Dry areas, snapshots, point maps and bounds are left as they are.
     */
    fun resetEditState() {
        clearSelectedRooms()
        pendingPoint = null
        walls.clear()
        exclusionAreas.clear()
        clearCleanAreas()
    }

    /**
     * Does nothing when no room is selected or the last selected room has no divider.
     */
    fun resetSelectedExclusionArea() {
        val lastRoom = getLastSelectedRoom() ?: return
        val divider = lastRoom.divider ?: return
        getDefaultExclusionArea().copyFrom(divider)
    }

    fun resetSelectedVirtualWall() {
        val wall = selectedVirtualWall ?: return
        getDefaultVirtualWall().copyFrom(wall)
    }

    fun getMapId(): String = mMapId

    fun getMapLabel(): String = mapLabel

    /**
     * Divisor for the 800-unit marker clearance: mapScale when the unit is millimetres, ten times
     * it otherwise. With mapScale 50 that is 800/50 = 16 in millimetres, against 800/500 = 1 in
     * integer division otherwise.
     */
    fun getUnitScale(): Int {
        return if (mMapResolutionUnit == RobotMapResolutionUnitType.UNIT_TYPE_MM) mapScale else 10 * mapScale
    }

    fun clearSelectedRooms() {
        selectedRooms.clear()
    }

    /**
     * Returns null when rooms is unset or no room has that id.
     */
    fun buildRoomBean(roomId: String?, isEdit: Boolean, context: Context?): RobotRoomInfo? {
        val room = rooms?.find { it.roomId == roomId } ?: return null
        return RobotRoomInfo.fromRoom(room, isEdit, context)
    }

    fun removeCleanPoint(point: Point) {
        cleanPointMap.remove(MapGeometry.toPointKey(point))
    }

    fun buildAllRoomBeans(isEdit: Boolean, context: Context?): List<RobotRoomInfo>? {
        return rooms?.map { RobotRoomInfo.fromRoom(it, isEdit, context) }
    }

    /**
     * Removes the area at index 0 (addAreaOfCategory inserts new areas there) and returns its
     * name; returns null when the list is empty.
     */
    fun popAreaOfCategory(areaCategory: RobotAreaCategory): String? {
        val targetList = when (areaCategory) {
            RobotAreaCategory.EXCLUSION_AREA -> exclusionAreas
            RobotAreaCategory.DRY_AREA -> dryAreas
            RobotAreaCategory.CLEAN_AREA -> cleanAreas
        }
        if (targetList.isEmpty()) return null
        return targetList.removeAt(0).name
    }

    /**
     * Opposite corner to getTopLeftCorner, taking the largest rotated x and y. The cases match
     * rotating (x, y) to (−y, x) for ANGLE_90, to (−x, −y) for ANGLE_180 and to (y, −x) for
     * ANGLE_270.
     */
    fun getCornerPoint(): Point {
        return when (mapAngle) {
            RobotMapAngle.ANGLE_90 -> Point(-minY, maxX)
            RobotMapAngle.ANGLE_180 -> Point(-minX, -minY)
            RobotMapAngle.ANGLE_270 -> Point(maxY, -minX)
            RobotMapAngle.ANGLE_0 -> Point(maxX, maxY)
        }
    }

    /**
     * Removes the wall at index 0, where addWall inserts; does nothing when there are no walls.
     */
    fun removeFirstWall() {
        if (walls.size > 0) walls.removeAt(0)
    }

    /**
     * The centre is computed with integer division before it is rotated.
     */
    fun getMapCenter(): Point = MapGeometry.rotatePoint((minX + maxX) / 2, (minY + maxY) / 2, mapAngle)

    fun removeWallPoint(point: Point) {
        wallPointMap.remove(MapGeometry.toPointKey(point))
    }

    /**
     * Smallest rotated x and y of the bounding box for each angle. For example, bounds x 0..100
     * and y 0..40 at ANGLE_90 give (−40, 0).
     */
    fun getTopLeftCorner(): Point {
        return when (mapAngle) {
            RobotMapAngle.ANGLE_90 -> Point(-maxY, minX)
            RobotMapAngle.ANGLE_180 -> Point(-maxX, -maxY)
            RobotMapAngle.ANGLE_270 -> Point(minY, -maxX)
            RobotMapAngle.ANGLE_0 -> Point(minX, minY)
        }
    }

    /**
     * Rotates relative to the current angle, and ANGLE_0 leaves it unchanged; setMapAngle sets an
     * absolute angle.
     */
    fun rotateAngleBy(angle: RobotMapAngle) {
        when (angle) {
            RobotMapAngle.ANGLE_90 -> mapAngle = mapAngle.clockwiseRotate()
            RobotMapAngle.ANGLE_180 -> mapAngle = mapAngle.reverseRotate()
            RobotMapAngle.ANGLE_270 -> mapAngle = mapAngle.anticlockwiseRotate()
            else -> {}
        }
    }

    fun getTransformState(): RobotPath = getTransform()

    /**
     * Starts the edit of one item type. It rounds the current items, keeps that list object as the
     * snapshot and gives the editor a new empty list, so later adds and removals do not touch the
     * snapshot list. Clean areas go to cleanAreasSnapshot, and types not listed do nothing.
     */
    fun clearItemsOfType(viewItem: RobotMapViewItem?) {
        when (viewItem) {
            RobotMapViewItem.VIRTUAL_WALL -> {
                walls.forEach { it.roundCoordinates() }
                savedWalls = walls
                walls = mutableListOf()
            }
            RobotMapViewItem.EXCLUSION_AREA -> {
                exclusionAreas.forEach { it.truncateToInt() }
                savedExclusionAreas = exclusionAreas
                exclusionAreas = mutableListOf()
            }
            RobotMapViewItem.CLEAN_AREA -> {
                cleanAreas.forEach { it.truncateToInt() }
                cleanAreasSnapshot = cleanAreas
                cleanAreas = mutableListOf()
            }
            RobotMapViewItem.DRY_AREA -> {
                dryAreas.forEach { it.truncateToInt() }
                savedDryAreas = dryAreas
                dryAreas = mutableListOf()
            }
            else -> {}
        }
    }

    fun getMapHeight(): Int = maxY - minY

    /**
     * Single-select toggle by index. Returns null when rooms is unset or the index is out of
     * range.
     */
    fun toggleRoomAt(index: Int): Boolean? {
        val room = rooms?.getOrNull(index) ?: return null
        return toggleRoom(room)
    }

    // Adds or removes the room at the index in the selection; a limit only applies when adding.
    fun toggleRoomSelectionAt(index: Int, maxSelectedCount: Int? = null): Boolean? {
        val room = rooms?.getOrNull(index) ?: return null
        val isSelected = containsRoom(room)
        // takeIf drops the limit when the room is already selected, so deselecting cannot be
        // refused. With limit 3 and 3 rooms selected, adding another returns false while removing
        // one returns true.
        val limit = maxSelectedCount?.takeIf { !isSelected }
        if (limit != null) {
            if (getSelectedRoomCount() < limit) {
                setRoomSelected(room, !isSelected)
                return true
            }
            return false
        }
        setRoomSelected(room, !isSelected)
        return true
    }

    /**
     * Builds the id from the category's string form, the current list size and a trailing 1, so
     * the first area in an empty list ends in "01". The area is inserted at index 0 and becomes
     * the selected area.
     */
    private fun addAreaOfCategory(category: RobotAreaCategory, left: Int, top: Int, right: Int, bottom: Int) {
        val targetList = when (category) {
            RobotAreaCategory.EXCLUSION_AREA -> exclusionAreas
            RobotAreaCategory.DRY_AREA -> dryAreas
            RobotAreaCategory.CLEAN_AREA -> cleanAreas
        }
        val uniqueId = "${category}${targetList.size}1"
        val newArea = AreaDrawableBean(uniqueId, category, left, top, right, bottom)
        targetList.add(0, newArea)
        setSelectedArea(newArea)
    }

    /**
     * Square of side 1000/mapScale centred on the point. With mapScale 50 the side is 20, so (50,
     * 25) gives left 40, top 15, right 60, bottom 35. Odd sides lose one unit: mapScale 30 gives
     * side 33, half 16, and a box 32 wide.
     */
    private fun addAreaAtPoint(category: RobotAreaCategory, point: Point) {
        val rectSize = 1000 / mapScale
        val halfSize = rectSize / 2
        addAreaOfCategory(category,
            point.x - halfSize, point.y - halfSize,
            point.x + halfSize, point.y + halfSize)
    }

    /**
     * The new wall goes first in the list and becomes the selected wall.
     */
    private fun addWall(startX: Int, startY: Int, endX: Int, endY: Int) {
        val newWall = Wall(startX, startY, endX, endY)
        walls.add(0, newWall)
        setSelectedVirtualWall(newWall)
    }

    /**
     * Length 1000/mapScale: horizontal in map coordinates at ANGLE_0 and ANGLE_180, vertical at
     * ANGLE_90 and ANGLE_270. With mapScale 50 at ANGLE_0, (50, 25) gives a wall from (40, 25) to
     * (60, 25).
     */
    private fun addWallAtPoint(point: Point) {
        val lineLength = 1000 / mapScale
        val isVertical = mapAngle == RobotMapAngle.ANGLE_90 || mapAngle == RobotMapAngle.ANGLE_270

        val startX = if (!isVertical) point.x - lineLength / 2 else point.x
        val startY = if (isVertical) point.y - lineLength / 2 else point.y
        val endX = if (!isVertical) point.x + lineLength / 2 else point.x
        val endY = if (isVertical) point.y + lineLength / 2 else point.y

        addWall(startX, startY, endX, endY)
    }

    /**
     * Edges are truncated to Int. The area counts as out of bounds when the overlap test against
     * the bounds and the 4000/mapScale margin fails.
     */
    private fun isAreaOutOfBounds(area: AreaDrawableBean): Boolean {
        val margin = 4000 / mapScale
        return !MapGeometry.isRectOverlappingInt(
            area.left.toInt(), area.top.toInt(),
            area.right.toInt(), area.bottom.toInt(),
            minX, minY, maxX, maxY, margin
        )
    }

    /**
     * Returns 0 unless the selected area is a clean area outside the bounds, which gives -15.
     * Having no clean areas is not an error here, unlike no walls (-11) or no exclusion areas
     * (-12).
     */
    private fun checkSelectedCleanArea(): Int {
        val declareArea = selectedArea?.takeIf { it.category == RobotAreaCategory.CLEAN_AREA }
        if (declareArea != null && isAreaOutOfBounds(declareArea)) return -15
        return 0
    }

    /**
     * Codes, in order: -12 no exclusion areas, -15 selected exclusion area out of bounds, -2 any
     * exclusion area within 800/getUnitScale() of the position marker, otherwise 0. The marker is
     * tested against every area, not only the selected one.
     */
    private fun checkExclusionAreas(): Int {
        if (exclusionAreas.isEmpty()) return -12
        val declareArea = selectedArea?.takeIf { it.category == RobotAreaCategory.EXCLUSION_AREA }
        if (declareArea != null && isAreaOutOfBounds(declareArea)) return -15

        positionMarker?.toPoint()?.let { pos ->
            if (exclusionAreas.any { it.containsPoint(pos, 800 / getUnitScale()) }) {
                return -2
            }
        }
        return 0
    }

    /**
     * Same sequence for walls: -11 none, -15 selected wall out of bounds, -2 any wall near the
     * position marker, otherwise 0.
     */
    private fun checkWalls(): Int {
        if (walls.isEmpty()) return -11
        selectedVirtualWall?.takeIf { isWallOutOfBounds(it) }?.let { return -15 }

        positionMarker?.toPoint()?.let { pos ->
            if (walls.any { it.isNearPoint(pos, 800 / getUnitScale()) }) {
                return -2
            }
        }
        return 0
    }

    /**
     * Out of bounds when either endpoint lies outside the bounds widened by 4000/mapScale; a null
     * endpoint throws.
     */
    private fun isWallOutOfBounds(wall: Wall): Boolean {
        val start = wall.getStart()
        val end = wall.getEnd()
        val margin = 4000 / mapScale
        return !MapGeometry.isInsideRectInt(
            start!!.x.toInt(), start.y.toInt(),
            minX, minY, maxX, maxY, margin
        ) || !MapGeometry.isInsideRectInt(end!!.x.toInt(), end.y.toInt(), minX, minY, maxX, maxY, margin)
    }

    /**
     * Same endpoint test, applied to a room divider.
     */
    private fun isExclusionOutOfBounds(divider: Divider): Boolean {
        val start = divider.getStart()
        val end = divider.getEnd()
        val margin = 4000 / mapScale
        return !MapGeometry.isInsideRectInt(
            start!!.x.toInt(), start.y.toInt(),
            minX, minY, maxX, maxY, margin
        ) || !MapGeometry.isInsideRectInt(end!!.x.toInt(), end.y.toInt(), minX, minY, maxX, maxY, margin)
    }

    // Merges pairs until one room is left; succeeds only if the last pass still merged something.
    private fun mergeSelectedRooms(): Int {
        // Cleared first so a failed attempt leaves nothing for commitMergedRoom.
        mergedRoom = null
        if (selectedRooms.size < 2) return -14

        // Works on a copy, so selectedRooms keeps the original rooms for commitMergedRoom to
        // remove.
        val roomsToMerge = ArrayList(selectedRooms)
        var mergedFlag = false

        while (roomsToMerge.size > 1) {
            val loopSize = roomsToMerge.size
            mergedFlag = false
            var i = 0
            while (i < loopSize && !mergedFlag) {
                // Example: for [A, B, C] where A and B merge into AB, j is removed before i
                // because j > i, which keeps index i valid and gives [C, AB]. The next pass then
                // tries C with AB. If a pass finds no pair, the loop stops with mergedFlag false
                // and the result is -1, even when earlier passes merged.
                for (j in i + 1 until roomsToMerge.size) {
                    val mergedResult = Room.merge(roomsToMerge[i], roomsToMerge[j])
                    if (mergedResult != null) {
                        roomsToMerge.removeAt(j)
                        roomsToMerge.removeAt(i)
                        roomsToMerge.add(mergedResult)
                        mergedFlag = true
                    }
                    if (mergedFlag) break
                }
                i++
            }
            if (!mergedFlag) break
        }

        if (roomsToMerge.size == 1 && mergedFlag) {
            mergedRoom = roomsToMerge[0]
        }
        return if (mergedFlag) 0 else -1
    }

    /**
     * Checks a split of the last selected room: the room errors come first (-8, -15, -16, -9). It
     * then returns -2 when the position marker lies inside the room and less than 4.0 from the
     * divider line, otherwise 0.
     */
    private fun checkDorroBex(): Int {
        val room = getLastSelectedRoom() ?: return -8
        val roomErrorVal = checkRoomError(room)
        if (roomErrorVal != null) return roomErrorVal

        val divider = room.divider ?: return -8
        positionMarker?.mPosition?.let { posPoint ->
            if (room.containsPointAt(posPoint, mapAngle, 1) &&
                MapGeometry.distanceToLine(posPoint, divider.getStart()!!, divider.getEnd()!!) < 4.0) {
                return -2
            }
        }
        return 0
    }

    /**
     * Empties the clean-point map; setBarrierPoints calls it before refilling that map.
     */
    private fun clearWallPoints() {
        cleanPointMap.clear()
    }

    fun getWallPoints(): List<MapPosition> {
        return wallPointMap.values.toList()
    }

    /**
     * Collapses the bounds to the first point, or to (0, 0) for an empty list. It then clears the
     * wall-point map and re-adds every point, so the bounds become exactly those of this list.
     * Clean points stay in their map but no longer count toward the bounds until they are added
     * again.
     */
    fun resetMapBounds(spacePointList: List<Point>) {
        val firstPoint = spacePointList.firstOrNull()
        minX = firstPoint?.x ?: 0
        maxX = minX
        minY = firstPoint?.y ?: 0
        maxY = minY

        clearExclusionPoints()
        addWallPoints(spacePointList)
    }

    /**
     * Empties the wall-point map, which resetMapBounds does before re-adding points.
     */
    private fun clearExclusionPoints() {
        wallPointMap.clear()
    }

    fun getMapName(): String? = mapName

    fun setMapName(name: String?) {
        mapName = name
    }

    /**
     * The lists and point maps get new containers holding the same item objects. Adding or
     * removing items in one editor does not affect the other, but changing a shared wall, area or
     * room does. rooms, the saved snapshots, robotPosition and positionMarker are shared by
     * reference, and each editor keeps its own default wall and divider.
     */
    fun copy(): RobotMapEditor {
        return RobotMapEditor(mMapId, mapScale, mMapResolutionUnit, baseX, baseY).apply {
            this@apply.mapLabel = this@RobotMapEditor.mapLabel
            this@apply.robotPosition = this@RobotMapEditor.robotPosition
            this@apply.mapAngle = this@RobotMapEditor.mapAngle
            this@apply.minX = this@RobotMapEditor.minX
            this@apply.maxX = this@RobotMapEditor.maxX
            this@apply.minY = this@RobotMapEditor.minY
            this@apply.maxY = this@RobotMapEditor.maxY
            this@apply.mapVersion = this@RobotMapEditor.mapVersion
            this@apply.mapName = this@RobotMapEditor.mapName
            this@apply.positionMarker = this@RobotMapEditor.positionMarker
            this@apply.savedWalls = this@RobotMapEditor.savedWalls
            this@apply.savedExclusionAreas = this@RobotMapEditor.savedExclusionAreas
            this@apply.savedDryAreas = this@RobotMapEditor.savedDryAreas
            this@apply.cleanAreasSnapshot = this@RobotMapEditor.cleanAreasSnapshot
            this@apply.transform.setPoints(this@RobotMapEditor.transform.getPoints())
            this@apply.rooms = this@RobotMapEditor.rooms
            this@apply.pendingPoint = this@RobotMapEditor.pendingPoint
            this@apply.savedPoints.addAll(this@RobotMapEditor.savedPoints)
            this@apply.currentViewItem = this@RobotMapEditor.currentViewItem
            this@apply.mergedRoom = this@RobotMapEditor.mergedRoom
            this@apply.walls = ArrayList(this@RobotMapEditor.walls)
            this@apply.exclusionAreas = ArrayList(this@RobotMapEditor.exclusionAreas)
            this@apply.dryAreas = ArrayList(this@RobotMapEditor.dryAreas)
            this@apply.cleanAreas = ArrayList(this@RobotMapEditor.cleanAreas)
            this@apply.selectedRooms = ArrayList(this@RobotMapEditor.selectedRooms)
            this@apply.configuredRooms = this@RobotMapEditor.configuredRooms?.let { ArrayList(it) }
            this@apply.wallPointMap.putAll(this@RobotMapEditor.wallPointMap)
            this@apply.exclusionPointMap.putAll(this@RobotMapEditor.exclusionPointMap)
            this@apply.cleanPointMap.putAll(this@RobotMapEditor.cleanPointMap)
            this@apply.selectedVirtualWall = this@RobotMapEditor.selectedVirtualWall
            this@apply.selectedArea = this@RobotMapEditor.selectedArea
        }
    }

    fun getPendingPoint(): MapPosition? = pendingPoint

    fun setPendingPointAt(x: Int, y: Int) {
        // Passes the mapAngle current at call time to setRotatedPointInt along with the
        // coordinates.
        pendingPoint = MapPosition().apply { setRotatedPointInt(x, y, mapAngle) }
    }

    fun getSelectedArea(): AreaDrawableBean? = selectedArea

    fun setRobotPositionF(point: PointF) {
        setRobotPosition(point.x, point.y)
    }

    fun getRoomIds(): List<String> = selectedRooms.map { it.roomId }

    /**
     * Stores a new mutable copy of the given list.
     */
    fun setRooms(roomList: List<Room>) {
        rooms = roomList.toMutableList()
    }

    fun getRoomNamePairs(context: Context): List<Pair<String, String?>> {
        return selectedRooms.map { room ->
            room.roomId to room.getDisplayName(context)
        }
    }

    /**
     * Rebuilds the list: it drops any entry with the same roomId, then appends the room when
     * selected. Reselecting therefore moves the room to the end and makes it the last selected
     * room.
     */
    fun setRoomSelected(roomDrawableBean: Room, selected: Boolean) {
        val newList = ArrayList(selectedRooms)
        newList.removeAll { isRoomEqual(roomDrawableBean, it) }
        if (selected) newList.add(roomDrawableBean)
        this.selectedRooms = newList
    }

    fun getSelectedRoomCount(): Int = selectedRooms.size

    fun getSelectedVirtualWall(): Wall? = selectedVirtualWall

    fun setSelectedArea(area: AreaDrawableBean?) {
        selectedArea = area
    }

    fun getRoomIdAt(index: Int): String? = rooms?.getOrNull(index)?.roomId

    fun setSelectedVirtualWall(wall: Wall?) {
        selectedVirtualWall = wall
    }

    /**
     * Width and height swap at 90 and 270 degrees; getDisplayHeight does the reverse.
     */
    fun getDisplayWidth(): Int = when (mapAngle) {
        RobotMapAngle.ANGLE_0, RobotMapAngle.ANGLE_180 -> getMapWidth()
        RobotMapAngle.ANGLE_90, RobotMapAngle.ANGLE_270 -> getMapHeight()
    }

    fun getMapAngle(): RobotMapAngle = mapAngle

    /**
     * Splits the single selected room along its divider into two new rooms; returns false,
     * changing nothing, when the selection, the divider or the halves do not qualify.
     */
    fun tryDorroBex(): Boolean {
        if (selectedRooms.size != 1) return false

        val parentRoom = selectedRooms[0]
        val basisLine = parentRoom.divider ?: return false

        val basisStart = basisLine.getStart()!!
        val basisEnd = basisLine.getEnd()!!

        val baseAngle = MapGeometry.calculateAngleBetweenF(basisStart, basisEnd).toInt()
        val alignmentVector: Point
        val alignmentAngle: Int

        // The origin is the divider start when the line angle is at most 180, otherwise the end
        // with 180 subtracted, so alignmentAngle stays between 0 and 180.
        if (baseAngle <= 180) {
            alignmentVector = Point(basisStart.x.toInt(), basisStart.y.toInt())
            alignmentAngle = baseAngle
        } else {
            alignmentVector = Point(basisEnd.x.toInt(), basisEnd.y.toInt())
            alignmentAngle = baseAngle - 180
        }

        val leftSideCollection = mutableListOf<Point>()
        val rightSideCollection = mutableListOf<Point>()

        // Points are sorted by their truncated angle from the origin. With alignmentAngle 90, a
        // point at 120 goes left, one at 300 goes right, and one at 90 or 270 lies on the line and
        // goes into both halves.
        parentRoom.points.forEach { mapPos ->
            val pt = mapPos.toPoint()
            val vectorAngle = MapGeometry.calculateAngleBetween(alignmentVector, pt).toInt()
            if (vectorAngle == alignmentAngle || vectorAngle == 180 + alignmentAngle) {
                leftSideCollection.add(pt)
                rightSideCollection.add(pt)
            } else if (vectorAngle in (alignmentAngle + 1)..(alignmentAngle + 179)) {
                leftSideCollection.add(pt)
            } else {
                rightSideCollection.add(pt)
            }
        }

        // Fails when every point falls on one side.
        if (leftSideCollection.isEmpty() || rightSideCollection.isEmpty()) return false

        val childRoom1 = Room(MapGeometry.buildUniqueId()).apply { setSpacePoints(leftSideCollection) }
        val childRoom2 = Room(MapGeometry.buildUniqueId()).apply { setSpacePoints(rightSideCollection) }

        // Both halves must be at least 10 wide and 10 high.
        if (childRoom1.width < 10 || childRoom1.height < 10 || childRoom2.width < 10 || childRoom2.height < 10) {
            return false
        }

        // The parent is removed by equals, and two more rooms with fresh ids are built from the
        // same halves and added. When rooms is null, only the selection is cleared.
        rooms?.let { currentRooms ->
            val newRoomList = currentRooms.toMutableList()
            newRoomList.remove(parentRoom)
            newRoomList.add(Room(MapGeometry.buildUniqueId()).apply { setSpacePoints(leftSideCollection) })
            newRoomList.add(Room(MapGeometry.buildUniqueId()).apply { setSpacePoints(rightSideCollection) })
            rooms = newRoomList
        }

        clearSelectedRooms()
        return true
    }

    fun getRobotPointF(): PointF? = robotPosition?.getPoint()?.mPosition

    fun setMapAngle(angle: RobotMapAngle) {
        mapAngle = angle
    }

    /**
     * Places a new wall or area at the first free candidate near the map centre and selects it.
     */
    fun addItemAtPoint(viewItem: RobotMapViewItem?) {
        val freePoint = findUnoccupiedPoint(viewItem) ?: return
        when (viewItem) {
            RobotMapViewItem.VIRTUAL_WALL -> addWallAtPoint(freePoint)
            RobotMapViewItem.EXCLUSION_AREA -> addAreaAtPoint(RobotAreaCategory.EXCLUSION_AREA, freePoint)
            RobotMapViewItem.CLEAN_AREA -> addAreaAtPoint(RobotAreaCategory.CLEAN_AREA, freePoint)
            else -> {}
        }
    }

    fun getMapWidth(): Int = maxX - minX

    fun setMapVersion(version: Int) {
        mapVersion = version
    }

    fun addWallPoint(point: Point) {
        val pKey = MapGeometry.toPointKey(point)
        // Re-adding the same key replaces the stored entry.
        wallPointMap[pKey] = MapPosition(point)
        removeCleanPoint(point)
        if (point.x < minX) minX = point.x
        if (point.x > maxX) maxX = point.x
        if (point.y < minY) minY = point.y
        if (point.y > maxY) maxY = point.y
    }

    /**
     * Adds the robot's offset (0 without a tracker) to the map angle's value and wraps once past
     * 360. A sum of 390 returns 30, while exactly 360 is returned as 360.
     */
    fun getRobotHeading(): Int {
        val headingAngle = robotPosition?.getOffset() ?: 0
        return if (mapAngle.value() + headingAngle > 360) {
            mapAngle.value() + headingAngle - 360
        } else {
            mapAngle.value() + headingAngle
        }
    }

    /**
     * Replaces all clean points with the list; each point is also removed from the wall map and
     * widens the bounds.
     */
    fun setBarrierPoints(barrierPointList: List<Point>) {
        clearWallPoints()
        addBarrierPoints(barrierPointList)
    }

    /**
     * Rotated by the current map angle, unlike getRobotPointF, which returns the stored point.
     */
    fun getRobotPoint(): Point? = robotPosition?.getPoint()?.getRotatedPoint(mapAngle)

    fun setPositionMarker(x: Float, y: Float) {
        // Updates the existing marker in place, otherwise creates it.
        positionMarker?.setRotatedPointF(x, y) ?: run {
            positionMarker = MapPosition(PointF(x, y))
        }
    }

    /**
     * Position in configuredRooms by roomId, counting from 1; -1 when the room is not configured
     * or no configs were set.
     */
    fun getConfiguredRoomIndex(roomDrawableBean: Room): Int {
        val configList = configuredRooms ?: return -1
        val matchIndex = configList.indexOfFirst { it.roomId == roomDrawableBean.roomId }
        return if (matchIndex < 0) -1 else matchIndex + 1
    }

    fun setSavedPoints(list: List<RobotPose>) {
        savedPoints.clear()
        savedPoints.addAll(list)
    }

    fun setSavedExclusionAreas(exclusionAreaList: List<AreaDrawableBean>) {
        savedExclusionAreas = exclusionAreaList
    }

    fun getRooms(): List<Room>? = rooms

    // Setting the robot position from the second-to-last and then the last path point gives its heading.
    fun setTransformPoints(pointList: List<Pair<PointF, RobotPathPointType>>) {
        pointList.getOrNull(pointList.lastIndex - 1)?.let { setRobotPositionF(it.first) }
        pointList.lastOrNull()?.let { setRobotPositionF(it.first) }
        transform.setPoints(pointList)
    }

    /**
     * Position in the selection by roomId, counting from 1; -1 when the room is not selected.
     */
    fun getRoomIndex(roomDrawableBean: Room): Int {
        val matchIndex = selectedRooms.indexOfFirst { it.roomId == roomDrawableBean.roomId }
        return if (matchIndex < 0) -1 else matchIndex + 1
    }

    fun setRobotPosition(x: Float, y: Float) {
        // Before the move, the offset is set to the angle between the new point and the stored
        // one. The first call leaves the tracker's default offset, and each later call records the
        // direction of travel.
        robotPosition?.let { tracker ->
            val existingPt = tracker.getPoint().mPosition
            tracker.setOffset(MapGeometry.calculateAngle(x, y, existingPt.x, existingPt.y).toInt())
            tracker.moveBy(x, y)
        } ?: run {
            val newTracker = PointTracker()
            newTracker.moveBy(x, y)
            robotPosition = newTracker
        }
    }

    /**
     * Checks the current edit for the operation and emits one result code: 0 means accepted, and
     * operations not listed give 0. The work runs synchronously under the editor's lock before the
     * Observable is returned. A merge that returns 0 must still be followed by commitMergedRoom to
     * change rooms.
     */
    fun applyOperation(operation: RobotMapEditOperation?): Observable<Int> {
        var resultCode = 0
        synchronized(this) {
            when (operation) {
                RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> resultCode = checkWalls()
                RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> resultCode = checkExclusionAreas()
                RobotMapEditOperation.OPERATION_SPLIT_ROOM -> resultCode = checkDorroBex()
                RobotMapEditOperation.OPERATION_MERGE_ROOM -> resultCode = mergeSelectedRooms()
                RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA -> resultCode = checkSelectedCleanArea()
                RobotMapEditOperation.OPERATION_SELECT_POSITION -> {
                    val targetPt = pendingPoint?.toPoint()
                    if (targetPt != null) {
                        // The results of these checks do not affect the returned code.
                        robotPosition?.getPoint()?.toPoint()?.let { MapGeometry.distanceBetweenIntPoints(targetPt, it) }
                        positionMarker?.toPoint()?.let { MapGeometry.distanceBetweenIntPoints(targetPt, it) }
                        savedExclusionAreas?.forEach { area ->
                            MapGeometry.isInsideRect(
                                targetPt.x.toFloat(), targetPt.y.toFloat(),
                                area.left, area.top, area.right, area.bottom, 4.0f)
                        }
                        savedWalls?.forEach { wall ->
                            wall.isNearPoint(targetPt, 4)
                        }
                        cleanPointMap.values.forEach { pos ->
                            MapGeometry.distanceBetweenIntPoints(targetPt, pos.toPoint())
                        }
                        if (MapGeometry.isInsideRectInt(targetPt.x, targetPt.y, minX, minY, maxX, maxY, 4)) {
                            wallPointMap.values.forEach { pos ->
                                MapGeometry.distanceBetweenIntPoints(targetPt, pos.toPoint())
                            }
                        }
                        // Any pending point gives -7; without one the code stays 0.
                        resultCode = -7
                    }
                }
                else -> {}
            }
            return Observable.just(resultCode)
        }
    }

    /**
     * Assigns each config to the room with the matching id, which changes the shared Room objects.
     * Those rooms are recorded in config order as configuredRooms. Unknown ids are skipped, null
     * configs leave an empty list, and with rooms unset nothing changes.
     */
    fun setRoomConfigs(configs: List<Pair<String, RobotCleanConfig>>?) {
        val currentRooms = rooms ?: return
        val selectedTargets = mutableListOf<Room>()
        configs?.forEach { (roomId, config) ->
            currentRooms.find { it.roomId == roomId }?.let { matchedRoom ->
                selectedTargets.add(matchedRoom)
                matchedRoom.cleanConfig = config
            }
        }
        configuredRooms = selectedTargets
    }

    fun getCleanPoints(): List<MapPosition> {
        return getCleanPointMap().values.toList()
    }

    fun isSelectedArea(area: AreaDrawableBean): Boolean {
        return area == selectedArea
    }

    fun getPositionPoint(): Point? {
        return positionMarker?.getRotatedPoint(mapAngle)
    }

    /**
     * True when the bounds span at least one axis; a single point gives false.
     */
    fun hasSize(): Boolean {
        return (getMapWidth() != 0 || getMapHeight() != 0)
    }

    fun getCleanAreasSnapshot(): List<AreaDrawableBean>? {
        return cleanAreasSnapshot
    }

    fun containsConfiguredRoom(room: Room): Boolean {
        return configuredRooms?.any { it.roomId == room.roomId } ?: false
    }

    /**
     * Adds the points without clearing first, unlike setBarrierPoints.
     */
    fun addBarrierPoints(barrierPointList: List<Point>) {
        barrierPointList.forEach { point ->
            addCleanPoint(point)
        }
    }

    fun getSavedPoints(): List<RobotPose> {
        return savedPoints
    }

    fun hasRooms(): Boolean {
        val rooms = rooms
        return null != rooms && rooms.isNotEmpty()
    }

    fun setCleanAreasSnapshot(areas: List<AreaDrawableBean>?) {
        // Keeps only clean-area entries; null stays null.
        cleanAreasSnapshot = areas?.filter { it.category == RobotAreaCategory.CLEAN_AREA }
    }

    fun getConfiguredRooms(): List<Room>? {
        return configuredRooms
    }

    fun containsRoom(room: Room): Boolean {
        return selectedRooms.any { it.roomId == room.roomId }
    }

    fun getCleanAreas(): MutableList<AreaDrawableBean> {
        return cleanAreas
    }

    fun hasWallPoint(point: Point): Boolean {
        return wallPointMap[MapGeometry.toPointKey(point)] != null
    }

    /**
     * Copies name and colour onto rooms matched by id; other fields and unknown ids are ignored.
     */
    fun applyRoomConfigs(roomBeans: List<RobotRoomInfo>?) {
        roomBeans?.forEach { newBean ->
            rooms?.find { it.roomId == newBean.roomId }?.apply {
                name = newBean.roomName
                color = newBean.roomColor
            }
        }
    }

    fun getDryAreas(): MutableList<AreaDrawableBean> {
        return dryAreas
    }

    fun isSameVirtualWall(virtualWall: Wall): Boolean {
        return virtualWall == selectedVirtualWall
    }

    /**
     * Clears the selection first, then selects in id order; unknown ids are skipped, and null ids
     * leave nothing selected.
     */
    fun selectRoomsById(roomIds: List<String>?) {
        clearSelectedRooms()
        roomIds?.forEach { roomId ->
            rooms?.find { it.roomId == roomId }?.let { setRoomSelected(it, true) }
        }
    }

    fun getExclusionAreas(): MutableList<AreaDrawableBean> {
        return exclusionAreas
    }

    /**
     * Selects the objects from rooms, matched by id, rather than the configured objects
     * themselves.
     */
    fun reselectConfiguredRooms() {
        clearSelectedRooms()
        configuredRooms?.forEach { room ->
            rooms?.find { it.roomId == room.roomId }?.let { setRoomSelected(it, true) }
        }
    }

    fun updateRoomConfig(roomId: String, config: RobotCleanConfig) {
        rooms?.find { it.roomId == roomId }?.cleanConfig = config
    }

    fun getWalls(): MutableList<Wall> {
        return walls
    }

    fun addWallPoints(spacePointList: List<Point>) {
        spacePointList.forEach { point ->
            addWallPoint(point)
        }
    }

    fun getWallSegments(): List<List<PointF>> {
        // Each wall becomes a two-point list, and a missing endpoint throws.
        return walls.map { listOf(it.getStart()!!, it.getEnd()!!) }
    }

    fun getSavedExclusionAreas(): List<AreaDrawableBean>? {
        return savedExclusionAreas
    }

    fun getDisplayHeight(): Int {
        return when (mapAngle) {
            RobotMapAngle.ANGLE_0, RobotMapAngle.ANGLE_180 -> getMapHeight()
            RobotMapAngle.ANGLE_90, RobotMapAngle.ANGLE_270 -> getMapWidth()
        }
    }

    fun getLastSelectedRoom(): Room? {
        return selectedRooms.lastOrNull()
    }

    /**
     * Single selection: returns the new state after clearing the other selections. Returns null
     * when rooms is unset or does not contain this object by equals.
     */
    fun toggleRoom(room: Room): Boolean? {
        return rooms?.takeIf { it.contains(room) }?.let {
            val toggleSelection = !containsRoom(room)
            clearSelectedRooms()
            setRoomSelected(room, toggleSelection)
            toggleSelection
        }
    }

    /**
     * Mirror of addWallPoint: the key moves into the clean map and the bounds widen.
     */
    fun addCleanPoint(point: Point) {
        cleanPointMap[MapGeometry.toPointKey(point)] = MapPosition(point)
        removeWallPoint(point)
        if (point.x < minX) minX = point.x
        if (point.x > maxX) maxX = point.x
        if (point.y < minY) minY = point.y
        if (point.y > maxY) maxY = point.y
    }

    /**
     * Takes the other editor's items, selections and config state, with new list containers, but
     * keeps this editor's rooms, bounds and points. For rooms, only cleanConfig is copied onto the
     * rooms with matching ids.
     */
    fun copyFrom(other: RobotMapEditor?) {
        if (other == null) return
        mergedRoom = other.mergedRoom
        currentViewItem = other.currentViewItem
        mapVersion = other.mapVersion
        cleanAreasSnapshot = other.cleanAreasSnapshot
        configuredRooms = other.configuredRooms
        selectedVirtualWall = other.selectedVirtualWall
        selectedArea = other.selectedArea
        walls = ArrayList(other.walls)
        exclusionAreas = ArrayList(other.exclusionAreas)
        dryAreas = ArrayList(other.dryAreas)
        cleanAreas = ArrayList(other.cleanAreas)
        selectedRooms = ArrayList(other.selectedRooms)

        other.rooms?.forEach { room ->
            rooms?.find { it.roomId == room.roomId }?.apply {
                cleanConfig = room.cleanConfig
            }
        }

        // Only while no path is set, and only if both editors have a robot point. The heading
        // becomes the angle from this point to the other one, or the other's offset when the
        // points are equal.
        if (transform.isEmpty()) {
            other.getRobotPointF()?.let { otherPointF ->
                getRobotPointF()?.let { thisPointF ->
                    robotPosition?.let { tracker ->
                        val offsetCalculation = if (thisPointF != otherPointF) {
                            MapGeometry.calculateAngle(thisPointF.x, thisPointF.y, otherPointF.x, otherPointF.y).toInt()
                        } else {
                            other.robotPosition?.getOffset()
                        }
                        offsetCalculation?.let { tracker.setOffset(it) }
                    }
                }
            }
        }
    }

    fun getExclusionPoints(): List<MapPosition> {
        return getExclusionPointMap().values.toList()
    }

    /**
     * Replaces the exclusion points and leaves the bounds unchanged.
     */
    fun setExclusionPoints(spacePointList: List<Point>) {
        exclusionPointMap.clear()
        spacePointList.forEach { point ->
            exclusionPointMap[MapGeometry.toPointKey(point)] = MapPosition(point)
        }
    }

    fun getSavedWalls(): List<Wall>? {
        return savedWalls
    }

    fun setSavedWalls(wallList: List<Wall>) {
        // Stores a mutable copy of the given list.
        savedWalls = wallList.toMutableList()
    }

    fun getMapVersion(): Int {
        return mapVersion
    }

    /**
     * Needs a merge that returned 0 first. It removes each selected room by equals, appends the
     * merged room, then clears the pending merge and the selection. With no merged room or rooms
     * unset, nothing happens.
     */
    fun commitMergedRoom() {
        val mergeTarget = mergedRoom ?: return
        val updatedList = rooms?.toMutableList() ?: return
        selectedRooms.forEach { oldRoom -> updatedList.remove(oldRoom) }
        updatedList.add(mergeTarget)
        rooms = updatedList
        mergedRoom = null
        clearSelectedRooms()
    }

    /**
     * Reverts an edit. Walls, exclusion areas and dry areas (the carpet case) are rebuilt from
     * copies of their snapshots, leaving the snapshot items as they were. Custom room clean clears
     * the selection, and OPERATION_NONE resets the edit state. Clean areas have no case here.
     */
    fun restoreFromSnapshot(operation: RobotMapEditOperation?) {
        when (operation) {
            RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> {
                walls.clear()
                savedWalls?.forEach { savedWall -> walls.add(savedWall.copy()) }
            }
            RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> {
                exclusionAreas.clear()
                savedExclusionAreas?.forEach { bean -> exclusionAreas.add(bean.copy()) }
            }
            RobotMapEditOperation.OPERATION_EDIT_CARPET_AREA -> {
                dryAreas.clear()
                savedDryAreas?.forEach { bean -> dryAreas.add(bean.copy()) }
            }
            RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN -> clearSelectedRooms()
            RobotMapEditOperation.OPERATION_NONE -> resetEditState()
            else -> {}
        }
    }

    /**
     * Walls and split dividers revert to their last in-bounds state or store the new one;
     * exclusion and clean areas are clamped, with undoLayer choosing a shift (true) or edge
     * trimming (false). Each case needs a matching selected item and otherwise does nothing.
     */
    fun applyEdit(operation: RobotMapEditOperation?, undoLayer: Boolean) { when (operation) {
        RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> selectedVirtualWall?.let { resetVirtualWall(it) }
        RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> selectedArea?.takeIf { it.category == RobotAreaCategory.EXCLUSION_AREA }?.let { clampAreaToMap(it, undoLayer) }
        RobotMapEditOperation.OPERATION_SPLIT_ROOM -> getLastSelectedRoom()?.divider?.let { resetExclusionArea(it) }
        RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA -> selectedArea?.takeIf { it.category == RobotAreaCategory.CLEAN_AREA }?.let { clampAreaToMap(it, undoLayer) }
        else -> {}
        }
    }

    /**
     * Divider points of the last selected room, or null when no room is selected.
     */
    fun getDividerPoints(): List<PointF>? {
        return getLastSelectedRoom()?.getDividerPoints()
    }

    fun getDockPoint(): Point {
        return Point(baseX, baseY)
    }

    companion object
}
