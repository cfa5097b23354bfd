/*
 * Keeps one robot map view per container ViewGroup and has static helpers that draw map bitmaps
 * and editing overlays. Two insertion-ordered maps hold the views and the layout params, both
 * keyed by container. Most public methods find the container's RobotMapEditor, change it, then
 * push it back with refreshMap or updateMapDrawable; they do nothing for a container without a
 * view. refreshMap reuses an existing view and otherwise calls renderMap, which creates one. The
 * draw helpers turn cell coordinates into pixels by subtracting a reference point, scaling by cell
 * size, adding padding and multiplying by a ratio.
 */
package app.resource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.map.RobotPath
import app.map.Room
import app.mapbitmap.MapBitmapGenerator
import app.mapgeometry.AppLogger
import app.mapgeometry.MapGeometry
import app.robotmap2.MapPosition
import com.jaltatia.kasa_android.R
import jaltalor.PointListCallback
import jaltalor.RobotCallback
import app.robotmap2.RobotMapViewLayoutParams
import app.robotmap2.RobotMapEditor
import app.robotmap2.RobotRoomInfo
import com.jaltatia.libtprobotmapcommon.model.viewitem.AreaDrawableBean
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtprobotmapcommon.enumclass.RobotIconState
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import com.jaltatia.libtprobotmaprender.widget.TPRobotMapView

/**
 * Keeps one [TPRobotMapView] per container and forwards map changes to it.
 */
class RobotMapRenderer {

    companion object {
        private const val TAG = "TPRobotMapRender"

        /**
         * Draws the drawable at the given size, tinted with the color resource; null when the
         * drawable cannot be loaded.
         */
        fun createTintedBitmap(
            context: Context,
            @DrawableRes drawableRes: Int,
            @ColorRes colorRes: Int,
            width: Int,
            height: Int
        ): Bitmap? {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate() ?: return null
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
            // Bitmap.createBitmap throws for a zero or negative width or height, so both must be
            // positive.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Setting the bounds to the full bitmap stretches the drawable to width x height.
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            return bitmap
        }

        /**
         * Cell position in the map bitmap: cells are counted from the map's top left corner, the
         * padding is added around them, and the whole is shrunk by the bitmap's ratio.
         */
        private fun cellLeft(x: Int, cellSize: Int, referencePoint: Point, padding: Int, ratio: Float) =
            ((x - referencePoint.x) * cellSize + padding) * ratio

        /**
         * Same as cellLeft on the y axis. For example, y 12, reference y 10, cellSize 8, padding 4
         * and ratio 0.5 give ((12 - 10) * 8 + 4) * 0.5 = 10.
         */
        private fun cellTop(y: Int, cellSize: Int, referencePoint: Point, padding: Int, ratio: Float) =
            ((y - referencePoint.y) * cellSize + padding) * ratio

        /** Fills one square per cell into the map bitmap. */
        fun drawCells(
            cells: List<MapPosition>,
            cellSize: Int,
            referencePoint: Point,
            mapAngle: RobotMapAngle,
            padding: Int,
            ratio: Float,
            canvas: Canvas,
            paint: Paint
        ) {
            // The side is scaled by ratio just like the positions, so neighbouring cells still
            // meet after shrinking.
            val side = cellSize * ratio
            cells.forEach { cell ->
                val point = cell.getRotatedPoint(mapAngle)
                // Each cell is rotated to the current map angle before it is placed against
                // referencePoint.
                val left = cellLeft(point.x, cellSize, referencePoint, padding, ratio)
                val top = cellTop(point.y, cellSize, referencePoint, padding, ratio)
                canvas.drawRect(left, top, left + side, top + side, paint)
            }
        }

        /** Draws a square of barrierSize centred on each barrier cell. */
        fun drawBarriers(
            cleanPoints: List<MapPosition>,
            barrierSize: Int,
            cellSize: Int,
            referencePoint: Point,
            mapAngle: RobotMapAngle,
            padding: Int,
            ratio: Float,
            canvas: Canvas,
            paint: Paint
        ) {
            // Both halves are in bitmap pixels, so a barrierSize larger than cellSize spills into
            // neighbouring cells. For example, with cellSize 10, barrierSize 6 and ratio 1, a cell
            // whose left edge is 20 has cx 25 and a square from 22 to 28.
            val half = barrierSize * ratio / 2
            val cellHalf = cellSize * ratio / 2
            cleanPoints.forEach { cell ->
                val point = cell.getRotatedPoint(mapAngle)
                val cx = cellLeft(point.x, cellSize, referencePoint, padding, ratio) + cellHalf
                val cy = cellTop(point.y, cellSize, referencePoint, padding, ratio) + cellHalf
                canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint)
            }
        }

        /** Draws the cleaned region under the robot's path, then the path itself. */
        fun drawRobotPath(
            pathState: RobotPath,
            cellSize: Int,
            referencePoint: Point,
            mapAngle: RobotMapAngle,
            padding: Int,
            ratio: Float,
            canvas: Canvas,
            pathPaint: Paint,
            regionPaint: Paint
        ) {
            // An empty path draws nothing, not even the cleaned region.
            if (pathState.isEmpty()) {
                return
            }
            // Path points are in cells; the half cell puts the line through the cells' centres.
            val matrix = Matrix().apply {
                // The matrix steps run in order and match cellLeft plus half a cell. For example,
                // x 12, reference 10, cell 8, padding 4 and ratio 0.5 give ((12 - 10 + 0.5) * 8 +
                // 4) * 0.5 = 12.
                postTranslate(-referencePoint.x + 0.5f, -referencePoint.y + 0.5f)
                postScale(cellSize.toFloat(), cellSize.toFloat())
                postTranslate(padding.toFloat(), padding.toFloat())
                postScale(ratio, ratio)
            }
            // Both paths get the same matrix, so the region stays under the line.
            val region = pathState.toCleanPath(mapAngle).apply { transform(matrix) }
            val path = pathState.toPath(mapAngle).apply { transform(matrix) }
            // The region is drawn first so the path line lies on top of it.
            canvas.drawPath(region, regionPaint)
            canvas.drawPath(path, pathPaint)
        }

        /** Draws the selected icon above the room's name, at the room's centre. */
        fun drawSelectedRoomIcon(
            room: Room,
            cellSize: Int,
            mapAngle: RobotMapAngle,
            ratio: Float,
            bitmapPaint: Paint,
            icon: Bitmap,
            textSize: Int,
            canvas: Canvas
        ) {
            // The centre is in cells, and the icon is a square of textSize * ratio. With centre y
            // 5, cellSize 10, textSize 20 and ratio 0.5, the icon spans y 30 to 40, just above the
            // centre at 50.
            val center = room.getCenterAt(mapAngle)
            val side = textSize * ratio
            val cx = center.x * cellSize.toFloat()
            val bottom = center.y * cellSize - side
            canvas.drawBitmap(
                icon,
                Rect(0, 0, icon.width, icon.height),
                RectF(cx - side / 2, bottom - side, cx + side / 2, bottom),
                bitmapPaint
            )
        }

        /**
         * Length of a line in meters, the map's unit scale giving the millimeters of one cell,
         * e.g. 25 cells at 50 mm are "1.3 m".
         */
        private fun formatMeters(context: Context, cells: Double, unitScale: Int): String {
            // String.format uses the default locale, so the decimal separator follows that locale.
            return String.format("%.1f %s", cells * unitScale / 1000, context.getString(R.string.unit_meter))
        }

        /**
         * Draws the virtual walls: the saved ones, or the ones being edited. While editing, the
         * selected wall also gets its end handles, its length and the delete icon, which sits
         * where MapOperationUtil.hitTestVirtualWall looks for it.
         */
        fun drawVirtualWalls(
            map: RobotMapEditor,
            cellSize: Int,
            isEdit: Boolean,
            isDisabled: Boolean,
            ratio: Float,
            linePaint: Paint,
            lineWidth: Float,
            pathEffect: PathEffect,
            outerPointPaint: Paint,
            outerPointSize: Int,
            innerPointPaint: Paint,
            innerPointSize: Int,
            bitmapPaint: Paint,
            deleteIcon: Bitmap,
            deleteIconSize: Int,
            deleteTouchSize: Float,
            textPaint: Paint,
            textSize: Int,
            textOffset: Float,
            canvas: Canvas,
            context: Context
        ) {
            // The elvis return only covers the else branch: when not editing and the saved walls
            // are null, nothing is drawn.
            val walls = if (isEdit) map.getWalls() else map.getSavedWalls() ?: return
            val angle = map.getMapAngle()
            // The width and dash effect are written into the caller's Paint and stay set after
            // this call.
            linePaint.strokeWidth = lineWidth * ratio
            linePaint.pathEffect = if (isEdit) pathEffect else null
            walls.forEach { wall ->
                val start = wall.getStartAt(angle)
                val end = wall.getEndAt(angle)
                // Wall ends are in cells; multiplying by cellSize gives canvas coordinates.
                val sx = start.x * cellSize
                val sy = start.y * cellSize
                val ex = end.x * cellSize
                val ey = end.y * cellSize
                canvas.drawLine(sx, sy, ex, ey, linePaint)
                // The overlays are drawn only for the selected wall, matched by reference, and
                // only while editing is on and not disabled. Every other wall gets just its line.
                if (!isEdit || isDisabled || map.getSelectedVirtualWall() !== wall) {
                    return@forEach
                }
                // end handles
                listOf(PointF(sx, sy), PointF(ex, ey)).forEach { point ->
                    canvas.drawCircle(point.x, point.y, outerPointSize * ratio, outerPointPaint)
                    canvas.drawCircle(point.x, point.y, innerPointSize * ratio, innerPointPaint)
                }
                // Length text and delete icon along the wall, rotated with it about its start.
                val length = MapGeometry.distance(sx, sy, ex, ey).toFloat()
                val rotation = MapGeometry.calculateAngleBetweenF(PointF(sx, sy), PointF(ex, ey)).toFloat()
                // save and restore keep the rotation to this wall; without restore, the next wall
                // would be drawn rotated.
                canvas.save()
                canvas.rotate(rotation, sx, sy)
                textPaint.textSize = textSize * ratio
                textPaint.textAlign = Paint.Align.CENTER
                // The label uses the wall's length in cells times the map's unit scale, not the
                // on-canvas length. In the rotated frame it sits on the other side of the wall
                // from the icon, one offset plus one text height away.
                canvas.drawText(
                    formatMeters(context, wall.getLength(), map.getUnitScale()),
                    sx + length / 2,
                    sy + textOffset * ratio + textPaint.textSize,
                    textPaint
                )
                val iconCx = sx + length / 2
                // The icon is centred above the wall's midpoint, away by the handle radius plus
                // deleteIconSize. Because half is deleteIconSize * ratio, the icon is twice
                // deleteIconSize wide.
                val iconCy = sy - (outerPointSize + deleteIconSize) * ratio
                val half = deleteIconSize * ratio
                canvas.drawBitmap(
                    deleteIcon,
                    Rect(0, 0, deleteIcon.width, deleteIcon.height),
                    RectF(iconCx - half, iconCy - half, iconCx + half, iconCy + half),
                    bitmapPaint
                )
                // This undoes the rotation before the next wall.
                canvas.restore()
            }
        }

        /**
         * Draws clean or exclusion areas. Applied areas get a solid border, areas being edited a
         * dashed one. While editing, the selected area gets the delete icon at its top left
         * corner, handles at the other corners and its size, matching
         * MapOperationUtil.hitTestAreaEdit.
         */
        fun drawAreas(
            areas: List<AreaDrawableBean>,
            map: RobotMapEditor,
            cellSize: Int,
            isApply: Boolean,
            isEdit: Boolean,
            isDisabled: Boolean,
            ratio: Float,
            bitmapPaint: Paint,
            operationIcon: Bitmap,
            operationTouchSlop: Float,
            surroundPaint: Paint,
            surroundStrokeWidth: Float,
            borderPathEffect: PathEffect,
            innerPaint: Paint,
            cornerPointPaint: Paint,
            cornerPointWidth: Float,
            cornerInnerPaint: Paint,
            cornerInnerWidth: Float,
            textPaint: Paint,
            textSize: Int,
            canvas: Canvas,
            context: Context
        ) {
            val angle = map.getMapAngle()
            // The style, stroke and dash settings stay on the caller's paints after the call.
            surroundPaint.style = Paint.Style.STROKE
            surroundPaint.strokeWidth = surroundStrokeWidth * ratio
            surroundPaint.pathEffect = if (isApply) null else borderPathEffect
            innerPaint.style = Paint.Style.FILL
            areas.forEach { area ->
                val rect = RectF(
                    area.getRotatedMinX(angle) * cellSize,
                    area.getRotatedMinY(angle) * cellSize,
                    area.getRotatedMaxX(angle) * cellSize,
                    area.getRotatedMaxY(angle) * cellSize
                )
                // The fill is drawn first, then the border on top, so the border stays visible.
                canvas.drawRect(rect, innerPaint)
                canvas.drawRect(rect, surroundPaint)
                // Only the selected area gets handles, icon and size, and only while editing is on
                // and not disabled.
                if (!isEdit || isDisabled || !map.isSelectedArea(area)) {
                    return@forEach
                }
                // Handles go on three corners only; the top left corner holds the operation icon.
                listOf(
                    PointF(rect.right, rect.top),
                    PointF(rect.left, rect.bottom),
                    PointF(rect.right, rect.bottom)
                ).forEach { corner ->
                    canvas.drawCircle(corner.x, corner.y, cornerPointWidth * 2 * ratio, cornerPointPaint)
                    canvas.drawCircle(corner.x, corner.y, cornerInnerWidth * ratio, cornerInnerPaint)
                }
                val half = operationTouchSlop * ratio
                // The icon is a square of twice operationTouchSlop * ratio, centred on the top
                // left corner.
                canvas.drawBitmap(
                    operationIcon,
                    Rect(0, 0, operationIcon.width, operationIcon.height),
                    RectF(rect.left - half, rect.top - half, rect.left + half, rect.top + half),
                    bitmapPaint
                )
                textPaint.textSize = textSize * ratio
                textPaint.textAlign = Paint.Align.CENTER
                val unitScale = map.getUnitScale()
                // The label shows width x height in the map's units. For example, 20 by 30 cells
                // at unit scale 50 reads 1.0 and 1.5, each followed by the meter unit string.
                // Lowering the baseline by a third of the text size keeps the text near the
                // rectangle's vertical centre.
                canvas.drawText(
                    formatMeters(context, area.getWidth().toDouble(), unitScale) + " x " +
                        formatMeters(context, area.getHeight().toDouble(), unitScale),
                    rect.centerX(),
                    rect.centerY() + textPaint.textSize / 3,
                    textPaint
                )
            }
        }

        /**
         * Draws the split line of the room being split, with a handle at each end, where
         * MapOperationUtil.hitTestWallEdit looks for them.
         */
        fun drawRooms(
            map: RobotMapEditor,
            cellSize: Int,
            ratio: Float,
            linePaint: Paint,
            lineWidth: Int,
            pathEffect: PathEffect,
            operationPaint: Paint,
            operationPointSize: Int,
            operationPathPaint: Paint,
            operationPathWidth: Int,
            canvas: Canvas,
            context: Context
        ) {
            // Nothing is drawn unless a last selected room exists and has a divider.
            val divider = map.getLastSelectedRoom()?.divider ?: return
            val angle = map.getMapAngle()
            val start = divider.getStartAt(angle)
            val end = divider.getEndAt(angle)
            // The stroke settings stay on the caller's paint after the call.
            linePaint.style = Paint.Style.STROKE
            linePaint.strokeWidth = lineWidth * ratio
            linePaint.pathEffect = pathEffect
            canvas.drawLine(start.x * cellSize, start.y * cellSize, end.x * cellSize, end.y * cellSize, linePaint)
            // Each end of the divider gets operationPaint's circle, with operationPathPaint's
            // circle drawn over it.
            listOf(start, end).forEach { point ->
                canvas.drawCircle(point.x * cellSize, point.y * cellSize, operationPointSize * ratio, operationPaint)
                canvas.drawCircle(point.x * cellSize, point.y * cellSize, operationPathWidth * ratio, operationPathPaint)
            }
        }
    }

    /**
     * Entries are added only in renderMap, so a container has a view here only after it has been
     * rendered once.
     */
    private val mapViews by lazy { LinkedHashMap<ViewGroup, TPRobotMapView>() }
    /**
     * Params are stored even when no view exists yet, so renderMap can apply them to a view it
     * creates later.
     */
    private val mapLayoutParams by lazy { LinkedHashMap<ViewGroup, RobotMapViewLayoutParams>() }

    /**
     * Each map copy in renderMap receives this value as its map version. Changing it affects only
     * later renders.
     */
    private var mapStyle = 0

    fun setMapStyle(mapStyle: Int) {
        this.mapStyle = mapStyle
    }

    fun createMapBitmap(
        context: Context,
        mapData: RobotMapEditor,
        roomColors: List<*>?,
        maxBytes: Int
    ): Bitmap? {
        return MapBitmapGenerator.createBitmap(context, mapData, roomColors, maxBytes)
    }

    fun getMapDrawableBean(container: ViewGroup?): RobotMapEditor? {
        return mapViews[container]?.curMapDrawableBean
    }

    /**
     * Only the lookup is cleared. Layout params stay, and the old views remain in their containers
     * until a later renderMap removes them and adds new views.
     */
    fun clearMapViews() {
        mapViews.clear()
    }

    fun addMapItem(container: ViewGroup, data: RobotMapViewItem?) {
        // Like every editor-based method here, this does nothing when the container has no view,
        // because getMapDrawableBean then returns null.
        getMapDrawableBean(container)?.let {
            it.addItemAtPoint(data)
            refreshMap(container, it, null)
        }
    }

    fun setMapInteractive(container: ViewGroup, isInteractive: Boolean) {
        mapViews[container]?.setDisplayMapViewInteractive(isInteractive)
    }

    fun setRobotPathVisible(container: ViewGroup, isVisible: Boolean) {
        mapViews[container]?.setDisplayRobotPath(isVisible)
    }

    /**
     * The counts come from the editor's current items. DRY_AREA, null, any other type, and a
     * container without a view all give 0.
     */
    fun getItemCount(container: ViewGroup, type: RobotMapViewItem?): Int {
        return getMapDrawableBean(container)?.let {
            when (type) {
                RobotMapViewItem.VIRTUAL_WALL -> it.getWalls().size
                RobotMapViewItem.EXCLUSION_AREA -> it.getExclusionAreas().size
                RobotMapViewItem.CLEAN_AREA -> it.getCleanAreas().size
                RobotMapViewItem.DRY_AREA -> 0
                else -> 0
            }
        } ?: 0
    }

    fun setEditOperation(
        container: ViewGroup, editOperation: RobotMapEditOperation, refresh: Boolean
    ) {
        mapViews[container]?.setEditOperation(editOperation, refresh)
    }

    fun setMapItems(container: ViewGroup?, rooms: List<RobotCallback>?) {
        mapViews[container]?.setListeners(rooms)
    }

    fun setErrorPointListener(container: ViewGroup?, pointListCallback: PointListCallback?) {
        mapViews[container]?.setShowErrorPointListener(pointListCallback)
    }

    fun clearMap(container: ViewGroup) {
        getMapDrawableBean(container)?.let {
            it.commitMergedRoom()
            refreshMap(container, it, null)
        }
    }

    fun setMapAngle(container: ViewGroup, mapAngle: RobotMapAngle) {
        getMapDrawableBean(container)?.let {
            it.rotateAngleBy(mapAngle)
            // refreshMap pushes the rotated editor to the view, and redrawMap then adapts the
            // view's size and invalidates it. setCurMapAngle follows the same order.
            refreshMap(container, it)
            redrawMap(container)
        }
    }

    fun setRoomItems(container: ViewGroup, rooms: List<Pair<String, RobotCleanConfig>>?) {
        getMapDrawableBean(container)?.let {
            // applyItems already calls updateMapDrawable. refreshMap then also sets the editor on
            // the view.
            applyItems(container, it, rooms)
            refreshMap(container, it)
        }
    }

    fun setRobotIconState(container: ViewGroup, stateIcon: RobotIconState) {
        mapViews[container]?.setCurRobotIconState(stateIcon);
    }

    fun setMapLayoutParams(container: ViewGroup, params: RobotMapViewLayoutParams) {
        mapLayoutParams[container] = params
        mapViews[container]?.let {
            it.setMapLayoutParams(params)
            it.invalidate()
        }
    }

    fun setExclusionAreas(container: ViewGroup, rooms: List<RobotRoomInfo>?) {
        getMapDrawableBean(container)?.let {
            it.applyRoomConfigs(rooms)
            refreshMap(container, it)
        }
    }

    /**
     * Performs the split: on success it switches the view to split-room editing and refreshes it,
     * and with no map data it returns false.
     */
    fun applyDorroBex(container: ViewGroup): Boolean {
        getMapDrawableBean(container)?.let {
            val success = it.tryDorroBex()
            if (success) {
                // The split edit mode is set, with refresh, before the map is refreshed.
                setEditOperation(container, RobotMapEditOperation.OPERATION_SPLIT_ROOM, true)
                refreshMap(container, it, null)
            }
            return success
        }
        return false
    }

    fun setRobotAtBase(container: ViewGroup, atBase: Boolean) {
        mapViews[container]?.setCurRobotAtBase(atBase)
    }

    fun setCleanAreas(container: ViewGroup, rooms: List<String>?) {
        getMapDrawableBean(container)?.let {
            it.selectRoomsById(rooms)
            refreshMap(container, it)
        }
    }

    fun applyViewItemStates(container: ViewGroup, rooms: List<RobotMapViewItem>?) {
        val viewItemsMap = LinkedHashMap<RobotMapViewItem, Boolean>()
        // Builds an entry for every RobotMapViewItem, true only for the listed ones, so a null
        // list turns every item off. For example, [VIRTUAL_WALL] gives VIRTUAL_WALL true and all
        // others false.
        RobotMapViewItem.values().forEach { viewItem ->
            val enabled = rooms?.firstOrNull { it == viewItem } != null
            viewItemsMap[viewItem] = enabled
        }
        applyViewItemDrawables(container, viewItemsMap)
    }

    fun reselectConfiguredRooms(container: ViewGroup) {
        getMapDrawableBean(container)?.let {
            it.reselectConfiguredRooms()
            refreshMap(container, it)
        }
    }

    fun setRoomCleanConfig(
        container: ViewGroup,
        roomId: String,
        config: RobotCleanConfig
    ) {
        getMapDrawableBean(container)?.let {
            it.updateRoomConfig(roomId, config)
            // Unlike most setters here, this only calls updateMapDrawable and does not call
            // refreshMap.
            updateMapDrawable(container, it)
        }
    }

    fun setSelectedItem(container: ViewGroup, type: RobotMapViewItem) {
        getMapDrawableBean(container)?.let {
            it.clearItemsOfType(type)
            // The edit operation is reset to none with refresh after that type's items are
            // cleared.
            setEditOperation(container, RobotMapEditOperation.OPERATION_NONE, true)
        }
    }

    fun setRooms(container: ViewGroup, rooms: List<AreaDrawableBean>?) {
        getMapDrawableBean(container)?.let {
            it.setCleanAreasSnapshot(rooms)
            // Like setRoomCleanConfig, this only updates the view's drawable.
            updateMapDrawable(container, it)
        }
    }

    fun setCurMapAngle(container: ViewGroup, mapAngle: RobotMapAngle) {
        getMapDrawableBean(container)?.let {
            it.setMapAngle(mapAngle)
            refreshMap(container, it)
            redrawMap(container)
        }
    }

    fun setUnselectedRoomGray(container: ViewGroup, selected: Boolean) {
        mapViews[container]?.setUnselectedRoomColorGray(selected)
    }

    private fun applyItems(
        container: ViewGroup,
        robotMapDrawableBean: RobotMapEditor,
        items: List<Pair<String, RobotCleanConfig>>?
    ) {
        robotMapDrawableBean.setRoomConfigs(items)
        updateMapDrawable(container, robotMapDrawableBean)
    }

    private fun updateMapDrawable(
        container: ViewGroup,
        robotMapDrawableBean: RobotMapEditor
    ) {
        mapViews[container]?.updateMapDrawable(robotMapDrawableBean)
    }

    private fun applyViewItemDrawables(
        container: ViewGroup,
        map: MutableMap<RobotMapViewItem, Boolean>
    ) {
        mapViews[container]?.setViewItemDrawable(map)
    }

    /**
     * Refreshes the map shown in the container, rendering a new map view if none exists yet.
     *
     * @param container container of the map view
     * @param robotMapDrawableBean map data to show
     * @param displayRoomList view items to show, or null to leave them unchanged
     */
    fun refreshMap(
        container: ViewGroup?,
        robotMapDrawableBean: RobotMapEditor,
        displayRoomList: List<RobotMapViewItem>? = null
    ) {
        // A null container is ignored.
        if (container == null) {
            return
        }

        AppLogger.log(TAG, "refreshMap... \n ")
        mapViews[container]?.let {
            // An existing view gets the caller's editor itself, not the copy that renderMap makes.
            it.setRobotMap(robotMapDrawableBean)
            displayRoomList?.let {
                applyViewItemStates(container, it)
            }
            AppLogger.log(
                TAG, "refreshMap done \n "
            )
            return
        }
        // No view exists yet, so renderMap creates one.
        renderMap(container, robotMapDrawableBean, displayRoomList)
    }

    fun redrawMap(container: ViewGroup) {
        // adaptMapSize runs before invalidate, so the next draw uses the adapted size.
        mapViews[container]?.adaptMapSize(true)
        mapViews[container]?.invalidate()
    }

    /**
     * Renders a copy of the map in the container, creating the map view when needed.
     *
     * @param container container of the map view
     * @param drawableBean map data to show
     * @param displayRoomList view items to show, or null to leave them unchanged
     */
    fun renderMap(
        container: ViewGroup?,
        drawableBean: RobotMapEditor,
        displayRoomList: List<RobotMapViewItem>?
    ) {
        // judge if viewGroup is null or not
        container?.let { container ->
            val cloneDrawableBean = drawableBean.copy()
            AppLogger.log(
                TAG,
                "renderMap: \n container = ${container} " + "\n drawableBean = ${drawableBean} " + "\n cloneDrawableBean = ${cloneDrawableBean} " + "\n mapView.isAttachedToWindow = ${mapViews[container]?.isAttachedToWindow} " + "\n mapView.container = ${mapViews[container]?.container} " + "\n mapView.parent = ${mapViews[container]?.parent} " + "\n mapView.measuredWidth = ${mapViews[container]?.measuredWidth} " + "\n mapView.measuredHeight = ${mapViews[container]?.measuredHeight} " + "\n mapView.visibility = ${mapViews[container]?.visibility} " + "\n container.measuredWidth = ${container.measuredWidth} " + "\n container.measuredHeight = ${container.measuredHeight} " + "\n container.childCount = ${container.childCount} " + "\n container.visibility =  ${container.visibility}"
            )
            // Only the copy gets the map version, so the caller's editor is left unchanged.
            cloneDrawableBean.setMapVersion(mapStyle)

            val mapView = mapViews[container]
            // The stored view is reused only while it is still a child of this container.
            // Otherwise a new view replaces the entry.
            if (mapView != null && mapView.parent == container) {
                mapView.setRobotMap(cloneDrawableBean)
            } else {
                // This also removes any other children the container had.
                container.removeAllViews()

                val mapView = TPRobotMapView(container)
                container.addView(mapView)
                // Params stored earlier by setMapLayoutParams are applied before the map data is
                // set.
                mapLayoutParams[container]?.let { layoutParams ->
                    mapView.setMapLayoutParams(layoutParams)
                }
                mapView.setRobotMap(cloneDrawableBean)
                mapViews[container] = mapView
            }

            // The layout check runs only when the container is visible.
            if (container.visibility == View.VISIBLE) {
                // 强制更新地图大小
                mapViews[container]?.let { mapView ->
                    mapView.visibility = View.VISIBLE
                    mapView.requestFocus()
                    // Relayout is requested when either measured side is 0, or when the size
                    // differs from the container's. For example, a 0 x 800 or a 1080 x 800 view in
                    // a 1080 x 1920 container both trigger it.
                    if (mapView.measuredWidth * mapView.measuredHeight == 0 || mapView.measuredWidth != container.measuredWidth || mapView.measuredHeight != container.measuredHeight) {
                        mapView.requestLayout()
                    }
                }
            }

            // View item states are applied last, once the view holds the new map.
            displayRoomList?.let {
                applyViewItemStates(container, displayRoomList)
            }
        }
    }

}
