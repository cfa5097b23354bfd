/*
 * Renders a robot cleaning map as a custom Android view and turns touch gestures into pans, pinch
 * zooms and edits on a RobotMapEditor. The static layer (room fills, barriers and robot path) is
 * painted on a worker thread into an off-screen bitmap, which is shrunk when the map is large.
 * onDraw then applies mapMatrix and draws that bitmap with per-frame overlays such as walls,
 * areas, robot, base station, labels and clean configs. On ACTION_DOWN, hit tests run in a fixed
 * priority and store an integer currentOperationMode; ACTION_MOVE and ACTION_UP branch on it.
 * Edits are validated through requestOperationStatus on an Rx single scheduler, and results reach
 * the listeners on the main thread. setEditOperation, updateMapDrawable and adaptMapSize do
 * nothing until setRobotMap has supplied a map.
 */
package com.jaltatia.libtprobotmaprender.widget

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jaltatia.libtprobotmapcommon.enumclass.RobotIconState
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import com.jaltatia.libtprobotmapcommon.enumclass.RobotRoomColor
import com.jaltatia.libtprobotmapcommon.model.viewitem.AreaDrawableBean

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.LinkedList

import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

import app.mapgeometry.AppLogger
import app.mapgeometry.MapGeometry

import app.map.Room

import lantadex.MapOperationUtil
import app.resource.RobotMapRenderer

import resources.ColorIds
import app.resource.DrawableIds
import app.resource.IconIds

import jaltalor.ListCallback
import jaltalor.MapEditCallback
import jaltalor.PointListCallback
import jaltalor.RobotCallback
import jaltalor.RobotCleanConfigCallback

import app.robotmap2.RobotMapViewLayoutParams
import app.robotmap2.RobotMapEditor

/**
 * Takes the container so it can re-request layout when the container's layout changes; onMeasure
 * sizes the view to its parent's measured size rather than to the measure specs.
 */
@SuppressLint("ViewConstructor")
class TPRobotMapView(
    val container: ViewGroup,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(container.context, attrs, defStyle) {

    // region ********************* 地图数据有关 *********************//

    var curMapDrawableBean: RobotMapEditor? = null
        /**
         * Outside code can read the current map, but only setRobotMap and updateMapDrawable
         * replace it. Almost every draw, touch and edit path returns early while it is null.
         */
        private set
    /**
     * Map size in pixels (display cells times mapCellSize) recorded by the last adaptMapSize. A
     * product of zero marks the first fit, and setRobotMap resets both to zero when the map id
     * changes.
     */
    private var cachedMapWidth = 0
    private var cachedMapHeight = 0

    /**
     * Item type tied to the current edit operation, set in setEditOperation. drawItems moves it to
     * the front of mItemDrawOrder, which draws it last and therefore on top.
     */
    private var editViewItem: RobotMapViewItem? = null
    private var editOperation: RobotMapEditOperation? = null
    /**
     * Set on ACTION_DOWN from whichever hit test matched. moveArea reads it to decide whether a
     * drag is validated as a clean-area or an exclusion-area edit.
     */
    private var selectedViewItem: RobotMapViewItem? = null
    /**
     * Integer gesture mode chosen on ACTION_DOWN by the hit tests and reset to 0 on ACTION_UP.
     * Mode 1 pans the map and mode 20 selects a position; ACTION_MOVE and ACTION_UP dispatch on
     * the stored value.
     */
    private var currentOperationMode: Int = 0
    /**
     * When true, drawRobot places the icon on the base station point, falling back to the robot
     * point when the map has no base station.
     */
    private var robotAtBase = false
    /**
     * Set after the first pinch zoom. It stops adaptMapSize from refitting on a map size change
     * unless the refit is forced or is the first fit, and setRobotMap clears it for a new map id.
     */
    private var mapScaled = false
    /**
     * True between ACTION_DOWN and ACTION_UP; adaptMapSize does not auto-refit while a finger is
     * down.
     */
    private var touchDown: Boolean = false
    private var touchMoved = false

    // endregion

    // region ******************* 回调接口/事件有关 *******************//

    private var pinchDistance: Double = 0.0
    /**
     * Filled by setListeners; one listener object may fill several of these roles.
     */
    private var roomListener: ListCallback? = null
    private var operationListener: MapEditCallback? = null
    private var cleanConfigListener: RobotCleanConfigCallback? = null
    /**
     * Set only through setShowErrorPointListener. It is reset on every ACTION_DOWN and receives
     * the view coordinates of a tapped error point on ACTION_UP.
     */
    private var errorPointListener: PointListCallback? = null

    // endregion

    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    /**
     * mapBitmap is the static layer drawn in onDraw. newMapBitmap carries a freshly painted bitmap
     * from the worker thread. oldMapBitmap holds the replaced one until onDraw recycles it.
     */
    private var mapBitmap: Bitmap? = null
    private var newMapBitmap: Bitmap? = null
    private var oldMapBitmap: Bitmap? = null
    /**
     * Map center in map pixels from the previous adaptMapSize. When no refit happens, the change
     * since then, scaled by currentScaleRatio, is added to mapMiddlePointInView.
     */
    private var lastMapOrigin: PointF? = null
    /**
     * When true, drawRoomSpaces fills every room the editor does not contain with the gray color.
     * This check comes before any operation-specific light color.
     */
    private var unselectedRoomColorGray = false
    /**
     * Turned on by onOperationValidated when validation returns -15 during a drag in the wall,
     * area or split operations. It is cleared on release through setOperationMode and when
     * setEditOperation refreshes data.
     */
    private var showValidRange = false

    /**
     * When false, both dispatchTouchEvent and onTouchEvent return false, so the view neither
     * consumes touches nor blocks parent interception.
     */
    private var displayInteractive = true

    //region 机器人资源

    /**机器人标准形态图 */
    private val mRobotDefaultIconBitmap by lazy { loadRobotDefaultIcon() }

    /** 机器人扫地或拖地状态图 */
    private val mRobotWorkingIconBitmap by lazy { loadRobotWorkingIcon() }

    /** 机器人充电连接态图 */
    private val mRobotChargingIconBitmap by lazy { loadRobotChargingIcon() }

    /** 机器人错误状态图 */
    private val mRobotErrorIconBitmap by lazy { loadRobotErrorIcon() }

    /** 底座位置 */
    private val mBaseStationBitmap by lazy { loadBaseStationBitmap() }

    /** 房间选中图标 */
    private val mSelectedRoomIconBitmap by lazy { loadSelectedRoomIcon() }

    /** 地图内长按位置图标 */
    private val mTouchedLocationBitmap by lazy { loadEditLocationIcon() }


    //region 编辑地图资源
    /** 删除区域红色图标 */
    private val mDeleteRedIconBitmap by lazy { loadDeleteRedIcon() }
    /** 删除区域蓝色图标 */
    private val mDeleteBlueIconBitmap by lazy { loadDeleteBlueIcon() }
    /** 房间选择清扫次数选中图标 */
    private val mCleanTimeIconSelectBitmaps by lazy { loadCleanTimeSelectBitmaps() }
    /** 房间选择清扫次数未选择图标 */
    private val mCleanTimeIconUnselectBitmaps by lazy { loadCleanTimeUnselectBitmaps() }
    /** 房间选择吸力选中图标 */
    private val mSuctionLevelSelectBitmaps by lazy { loadSuctionLevelSelectBitmaps() }
    /** 房间选择吸力未选择图标 */
    private val mSuctionLevelUnselectBitmaps by lazy { loadSuctionLevelUnselectBitmaps() }
    /** 房间选择拖地选中图标 */
    private val mMopLevelSelectBitmaps by lazy { loadMopLevelSelectBitmaps() }
    /** 房间选择拖地未选择图标 */
    private val mMopLevelUnselectBitmaps by lazy { loadMopLevelUnselectBitmaps() }
    //endregion
    //endregion

    //region 尺寸参数
    /** 单位长度地图尺寸*/
    private val mapCellSize = MapGeometry.dpToPxInt(5, context)

    /** 地图边距 */
    private val mapPadding = MapGeometry.dpToPxInt(40, context)

    /** 机器人图标大小 */
    private val robotIconBaseSize = MapGeometry.dpToPxInt(9, context)

    /** 机器人图标大小最小值 */
    private val robotIconMinSize = MapGeometry.dpToPxInt(10, context)

    /** 基站大小 */
    private val baseStationBaseSize = MapGeometry.dpToPxInt(9, context)

    /** 基站大小最小值 */
    private val baseStationMinSize = MapGeometry.dpToPxInt(10, context)

    /** 点击位置标记大小 */
    private val touchedLocationSize = MapGeometry.dpToPxInt(40, context)

    /** 障碍物绘制尺寸 */
    private val barrierSize = MapGeometry.dpToPxInt(5, context)

    /** 虚拟墙线宽最小值 */
    private val virtualWallMinWidth = MapGeometry.dpToPxInt(2, context)

    /** 虚拟墙线宽最大值 */
    private val virtualWallMaxWidth = MapGeometry.dpToPxInt(4, context)

    /**
     * Touch radius for virtual wall end points in hit testing; it is also the touch size of the
     * wall delete icon when drawing.
     */
    private val virtualWallPointSize = MapGeometry.dpToPxInt(12, context)

    /**
     * Passed to RobotMapRenderer.drawVirtualWalls as the offset of the wall size text.
     */
    private val virtualWallSizeInfoOffset = MapGeometry.dpToPxInt(8, context)

    /**
     * Shared by several uses: doubled and divided by the scale it becomes the dash phase for walls
     * and room dividers, it is the outer point size for wall handles, and it is the margin for
     * virtual wall hit testing.
     */
    private val virtualWallDashBase = MapGeometry.dpToPxInt(6, context)

    /** 虚拟墙控制点小圆圈 */
    private val virtualWallInnerPointSize = MapGeometry.dpToPxInt(4, context)

    /** 虚拟墙删除图标 */
    private val virtualWallDeleteIconSize = MapGeometry.dpToPxInt(10, context)

    /** 房间分割线线宽 */
    private val roomDividerSize = MapGeometry.dpToPxInt(2, context)

    /** 房间分割线线添加点大小 */
    private val roomDividerPointSize = MapGeometry.dpToPxInt(7, context)

    /** 房间分割线线添加点小圆圈*/
    private val roomDividerInnerSize = MapGeometry.dpToPxInt(4, context)

    /** 房间号文字大小 */
    private val roomTextBaseSize = MapGeometry.dpToPxInt(16, context)

    /** 房间号文字大小最大值 */
    private val roomTextMaxSize = MapGeometry.dpToPxInt(24, context)

    /** 房间号文字大小最小值 */
    private val roomTextMinSize = MapGeometry.dpToPxInt(12, context)

    /** 房间序号圆背景间距 */
    private val roomNameCirclePadding = MapGeometry.dpToPxInt(4, context)

    /** 房间序号圆形半径 */
    private val roomNameCircleBaseSize = MapGeometry.dpToPxInt(16, context)

    /** 房间序号圆形半径最大值 */
    private val roomNameCircleMaxSize = MapGeometry.dpToPxInt(24, context)

    /** 房间序号圆形半径最小值 */
    private val roomNameCircleMinSize = MapGeometry.dpToPxInt(12, context)

    /** 清扫配置间隔 */
    private val cleanConfigGap = MapGeometry.dpToPxInt(2, context)

    /** 机器人路径线宽 */
    private val robotPathStrokeWidth = MapGeometry.dpToPx(1.6f, context)

    /** 路径宽度 */
    private val pathRegionStrokeWidth = MapGeometry.dpToPxInt(30, context)

    /** 区描边宽度 */
    private val areaStrokeWidth = MapGeometry.dpToPxInt(2, context)

    /**
     * Touch tolerance for clean and exclusion area hit testing, and the operation icon touch slop
     * when areas are drawn; stored as Float because those calls take floats.
     */
    private val areaTouchSlop = MapGeometry.dpToPxInt(10, context).toFloat()

    /** 区控制点大小 */
    private val areaHandleSize = MapGeometry.dpToPxInt(5, context).toFloat()

    /** 区控制点内圆大小 */
    private val areaSizeInfoInset = MapGeometry.dpToPxInt(3, context).toFloat()

    /** 地图水平外边距 */
    private val mapHorizontalMargin = MapGeometry.dpToPxInt(40, context)

    /** 地图垂直外边距 */
    private val mapVerticalMargin = MapGeometry.dpToPxInt(40, context)

    /** 异常点尺寸 */
    private val errorPointSize = MapGeometry.dpToPxInt(20, context)

    /** 异常点文字大小 */
    private val errorPointTextSize = MapGeometry.dpToPxInt(20, context)

    /** 布局水平默认边距 */
    private val layoutHorizontalDefault = MapGeometry.dpToPxInt(40, context)

    /** 布局垂直默认边距 */
    private val layoutVerticalDefault = MapGeometry.dpToPxInt(40, context)

    /** 清扫配置图标尺寸 */
    private val cleanIconSize = MapGeometry.dpToPxInt(20, context)

    /** 清扫配置最大尺寸 */
    private val cleanConfigMaxSize = MapGeometry.dpToPxInt(30, context)

    /** 清扫配置最小尺寸 */
    private val cleanConfigMinSize = MapGeometry.dpToPxInt(15, context)

    /** 清扫配置内边距 */
    private val cleanConfigInset = MapGeometry.dpToPxInt(2, context)
    //endregion
    //region *********************** bitmap 数据 ***********************//
    private var compressRatio = 1.0f
    //endregion

    //region ********************* 缩放/平移参数 *********************//
    private val mUnselectedRoomGrayColor by lazy { getUncleanRoomSpaceColor() }
    /**
     * View center in pixels, set in onMeasure. adaptMapSize centers the map on it after shifting
     * it by half the margin difference.
     */
    private val mViewMiddlePoint by lazy { createMapMiddlePoint() }
    /**
     * Product of every scale factor applied to mapMatrix since adaptMapSize last reset it to 1.
     * Many overlay sizes are divided by it so they keep a steady on-screen size under the scaled
     * canvas.
     */
    private var currentScaleRatio = 1.0f
    /**
     * Source is the whole bitmap and destination is its extent in map pixels. The destination is
     * divided by compressRatio, so a shrunk bitmap still covers the full map area.
     */
    private var bitmapSrcRect: Rect = Rect()
    private var bitmapDstRect: RectF = RectF()
    /**
     * Mutable overlay order; drawItems rotates the edited item to index 0 and then draws from the
     * end of the list backwards.
     */
    private val mItemDrawOrder by lazy { createDrawOrderList() }
    /**
     * Lower bound for pinch zoom. adaptMapSize lowers it below 0.2 when fitting the map needs a
     * smaller scale, so the user can still zoom back out to the fitted size.
     */
    private var minScaleRatio: Float = 0.2f

    /***  margin 参数 */
    private var marginLeft = 0
    private var marginRight = 0
    private var marginTop = 0
    private var marginBottom = 0

    /***  map border 参数 */
    private var borderLeft = 0
    private var borderRight = 0
    private var borderTop = 0
    private var borderBottom = 0

    /**
     * mapMatrix maps map pixels to view pixels for onDraw and for every hit test.
     * mapMiddlePointInView is the map center in view pixels, moved in step with every translate
     * and scale so edges can be tested without inverting the matrix.
     */
    private var mapMatrix: Matrix = Matrix()
    private var mapMiddlePointInView: PointF = PointF()
    //endregion

    private var viewItemDrawableMap: MutableMap<RobotMapViewItem, Boolean>
    /**
     * Selects one of the four robot icons in drawRobot.
     */
    private var robotIconState: RobotIconState = RobotIconState.ROBOT_DEFAULT_STATE

    /**
     * One-pixel threshold. A single-finger move at or below it is ignored and lastTouchPoint is
     * not updated, so small moves add up until they cross it; moves over four times the threshold
     * set touchMoved.
     */
    private val touchSlop = 1
    /**
     * lastTouchPoint is the previous single-finger position used for drag deltas. pinchCenter is
     * the fixed point that scaleMap zooms around.
     */
    private var lastTouchPoint: PointF = PointF()
    private var pinchCenter: PointF = PointF()

    //region ******************* 画笔 ********************//
    private val mBarrierPaint by lazy { createBarrierPaint() }
    private val mSpacePaint by lazy { createSpacePaint() }
    private val mUndefinedPaint by lazy { createUndefinedPaint() }
    private val mPathPaint by lazy { createPathPaint() }
    private val mPathRegionPaint by lazy { createPathRegionPaint() }
    private val mBitmapPaint by lazy { createBitmapPaint() }
    private val mCleanConfigBitmapPaint by lazy { createCleanConfigBitmapPaint() }
    private val mVirtualWallPaint by lazy { createVirtualWallPaint() }
    private val mRoomDividerPaint by lazy { createRoomDividerPaint() }
    private val mAreaInnerPaint by lazy { createAreaInnerPaint() }
    private val mAreaOutlinePaint by lazy { createAreaOutlinePaint() }
    private val mAreaCornerOuterPointPaint by lazy { createAreaCornerOuterPointPaint() }
    private val mAreaCornerInnerPointPaint by lazy { createAreaCornerInnerPointPaint() }
    private val mAreaSizeInfoPaint by lazy { createAreaSizeInfoPaint() }
    private val mCleanErrorPointPaint by lazy { createCleanErrorPointPaint() }
    private val mCleanErrorTextPaint by lazy { createCleanErrorTextPaint() }
    private val mRoomNameBgPaint by lazy { createRoomNameBgPaint() }
    private val mRoomNamePaint by lazy { createRoomNamePaint() }
    private val mCleanConfigBgPaint by lazy { createCleanConfigBgPaint() }
    private val mValidRangePaint by lazy { createValidRangePaint() }
    //endregion

    init {
        // Margins and borders take their 40dp defaults here until setMapLayoutParams overrides
        // them.
        marginLeft = layoutHorizontalDefault
        marginRight = layoutHorizontalDefault
        marginTop = layoutVerticalDefault
        marginBottom = layoutVerticalDefault
        borderLeft = mapHorizontalMargin
        borderRight = mapHorizontalMargin
        borderTop = mapVerticalMargin
        borderBottom = mapVerticalMargin

        // Every item starts visible, and LinkedHashMap keeps the enum's declaration order.
        viewItemDrawableMap = RobotMapViewItem.entries.associateWithTo(LinkedHashMap()) { true }

        // addOnLayoutChangeListener
        container.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            onContainerLayoutChange(v)
        }
    }

    //region *********************** 绘制 ***********************//
    private fun drawRoomNames(drawableBean: RobotMapEditor, canvas: Canvas) {
        // Draws each room's display name at its rotated center, in map pixels, when rooms are
        // visible. It runs per frame on the scaled canvas and not into the static bitmap.
        if (viewItemDrawableMap[RobotMapViewItem.ROOM] == true) {
            val angle = drawableBean.getMapAngle()
            // Text size is clamped on screen and then converted to map space. Base 16dp at scale 2
            // gives 32dp, clamped to 24dp, divided by 2 to 12 map units, which shows as 24dp. At
            // scale 0.5 it gives 8dp, raised to 12dp, which becomes 24 map units and shows as
            // 12dp.
            drawableBean.getRooms()?.forEach { room ->
                val textSize = max(
                    roomTextMinSize.toFloat(),
                    min(roomTextMaxSize.toFloat(), roomTextBaseSize * currentScaleRatio)
                ) / currentScaleRatio
                val x = (room.getCenterAt(angle).x * mapCellSize).toFloat()
                val y = (room.getCenterAt(angle).y * mapCellSize).toFloat()
                // In split, merge and custom-clean operations, rooms in the editor's selection get
                // dark text and the rest faded text. Room-order operations use a medium tone for
                // selected rooms, and all other operations use the medium tone for every room.
                val textColor = when (editOperation) {
                    RobotMapEditOperation.OPERATION_SPLIT_ROOM,
                    RobotMapEditOperation.OPERATION_MERGE_ROOM,
                    RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN,
                    RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN -> {
                        if (drawableBean.containsRoom(room)) {
                            ContextCompat.getColor(context, ColorIds.text_dark_black)
                        } else {
                            ContextCompat.getColor(context, ColorIds.text_black_24)
                        }
                    }

                    RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER,
                    RobotMapEditOperation.OPERATION_DISPLAY_ROOM_ORDER -> {
                        if (drawableBean.containsRoom(room)) {
                            ContextCompat.getColor(context, ColorIds.text_black_64)
                        } else {
                            ContextCompat.getColor(context, ColorIds.text_black_24)
                        }
                    }

                    else -> ContextCompat.getColor(context, ColorIds.text_black_64)
                }
                // A new Paint is built per room so the shared paints keep their own settings.
                val paint = Paint()
                paint.color = textColor
                paint.textAlign = Paint.Align.CENTER
                paint.textSize = textSize
                paint.isAntiAlias = true
                canvas.drawText(room.getDisplayName(context), x, y, paint)
            }
        }
    }

    /**
     * Moves the matrix and the tracked middle point by the same delta, then pulls the map back if
     * too little of it would stay visible.
     */
    private fun translateMap(dx: Float, dy: Float) {
        postTranslateMap(dx, dy)
        AppLogger.log(
            TAG,
            "postMatrixTranslate: \n dx = $dx,  dy = $dy \n mRobotMapMiddlePointInView = $mapMiddlePointInView"
        )
        clampMapBorder()
    }

    /**
     * Draws order badges over rooms. They show when the clean-order item is visible or the
     * operation is update-order or display-custom-clean, and they are suppressed during custom
     * room clean. Display-custom-clean numbers configured rooms by configured index; other cases
     * number selected rooms by selection index, and negative indexes are skipped.
     */
    private fun drawCleanOrderNumbers(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.ROOM] != true) return
        val rooms = drawableBean.getRooms() ?: return
        val showOrder = (viewItemDrawableMap[RobotMapViewItem.ROOM_CLEAN_ORDER] == true
                || editOperation == RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
                || editOperation == RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN)
                && editOperation != RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN
        if (!showOrder) return
        if (editOperation == RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN) {
            rooms.filter { it.cleanConfig != null }.forEach { room ->
                drawableBean.getConfiguredRoomIndex(room).takeIf { it >= 0 }?.let { index ->
                    drawRoomOrderNumber(room, drawableBean.getMapAngle(), index, canvas)
                }
            }
        } else {
            rooms.filter { drawableBean.containsRoom(it) }.forEach { room ->
                drawableBean.getRoomIndex(room).takeIf { it >= 0 }?.let { index ->
                    drawRoomOrderNumber(room, drawableBean.getMapAngle(), index, canvas)
                }
            }
        }
    }

    /**
     * Starts a new thread on each call to repaint the static bitmap. Callers use it after anything
     * that changes room fills, barriers or the path, because overlays alone are redrawn by
     * invalidate.
     */
    private fun scheduleMapPreparation() {
        thread { prepareDrawRobotMap() }
    }

    /**
     * Draws a white circle with the number above the room name; index 0 draws nothing. The circle
     * center is lifted by the text height and the radius. With padding 4dp and number size 16dp at
     * scale 1, the radius is 10dp. The baseline is lowered by size/2.4 to roughly center the
     * digits.
     */
    private fun drawRoomOrderNumber(room: Room, angle: RobotMapAngle, index: Int, canvas: Canvas) {
        if (index > 0) {
            val point = room.getCenterAt(angle)
            val textSize = max(
                roomTextMinSize.toFloat(),
                min(roomTextMaxSize.toFloat(), roomTextBaseSize * currentScaleRatio)
            )
            val numberTextSize = max(
                roomNameCircleMinSize.toFloat(),
                min(roomNameCircleMaxSize.toFloat(), roomNameCircleBaseSize * currentScaleRatio)
            ) / currentScaleRatio
            val radius = (roomNameCirclePadding / currentScaleRatio + numberTextSize) / 2
            val cx = point.x.toFloat() * mapCellSize
            val cy = point.y.toFloat() * mapCellSize - textSize / currentScaleRatio - radius
            canvas.drawCircle(cx, cy, radius, mRoomNameBgPaint)
            mRoomNamePaint.textSize = numberTextSize
            canvas.drawText(index.toString(), cx, cy + numberTextSize / 2.4f, mRoomNamePaint)
        }
    }

    /**
     * Runs on a worker thread: it paints room fills, then barriers, then the path into a new ARGB
     * bitmap with mapPadding on each side. It returns without work when there is no map.
     */
    private fun prepareDrawRobotMap() {
        val map = curMapDrawableBean ?: return
        AppLogger.log(TAG, "prepareDrawRobotMap...")
        val bitmapWidth = map.getDisplayWidth() * mapCellSize + mapPadding * 2
        val bitmapHeight = map.getDisplayHeight() * mapCellSize + mapPadding * 2
        val pixelCount = bitmapWidth * bitmapHeight
        // 限制地图位图大小
        compressRatio = if (pixelCount * 2 > 10485760) {
            sqrt(10485760 / (pixelCount * 2.0f))
        } else {
            1.0f
        }
        AppLogger.log(
            TAG,
            "prepareDrawRobotMap: \n bitmapWidth = $bitmapWidth  bitmapHeight = $bitmapHeight \n mCompressRatio = $compressRatio"
        )
        val bitmap = Bitmap.createBitmap(
            (bitmapWidth * compressRatio).toInt(),
            (bitmapHeight * compressRatio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawRoomSpaces(map, canvas)
        drawBarriers(map, canvas)
        drawRobotPath(map, canvas)
        // onMapBitmapPrepared runs later on the UI thread through post and installs whatever
        // newMapBitmap holds.
        post { onMapBitmapPrepared(map) }
        newMapBitmap = bitmap
    }

    /**
     * During room merge only, draws the selected-room icon on each room the editor contains; the
     * icon is scaled by the inverse zoom.
     */
    private fun drawMergeRoomIcons(drawableBean: RobotMapEditor, canvas: Canvas) {
        val rooms = drawableBean.getRooms() ?: return
        if (editOperation != RobotMapEditOperation.OPERATION_MERGE_ROOM) return
        rooms.filter { drawableBean.containsRoom(it) }.forEach { room ->
            RobotMapRenderer.drawSelectedRoomIcon(
                room,
                mapCellSize,
                drawableBean.getMapAngle(),
                1 / currentScaleRatio,
                mBitmapPaint,
                mSelectedRoomIconBitmap,
                roomTextBaseSize,
                canvas
            )
        }
    }

    /**
     * Installs the new bitmap on the UI thread and places it in map pixels. The top-left cell
     * times mapCellSize minus the padding gives the origin. Width and height are divided by
     * compressRatio: a 2501 px bitmap at ratio 0.812 spans about 3080 map pixels.
     */
    private fun onMapBitmapPrepared(map: RobotMapEditor) {
        val bitmap = newMapBitmap ?: return
        val left = map.getTopLeftCorner().x * mapCellSize
        val top = map.getTopLeftCorner().y * mapCellSize
        val padding = mapPadding.toFloat()
        // Keeps the outgoing bitmap so onDraw can recycle it after the new one has been drawn
        // once.
        oldMapBitmap = mapBitmap
        bitmapSrcRect.set(0, 0, bitmap.width, bitmap.height)
        bitmapDstRect.set(
            left - padding,
            top - padding,
            left + bitmap.width / compressRatio - padding,
            top + bitmap.height / compressRatio - padding
        )
        mapBitmap = bitmap
        invalidate()
        AppLogger.log(TAG, "prepareDrawRobotMap done!")
    }

    /**
     * Paints room cells into the static bitmap when rooms are visible and the list is not empty,
     * then paints exclusion points in the undefined color. Otherwise it paints the wall points in
     * the space color. Cells are offset by the top-left corner and padding and scaled by
     * compressRatio inside RobotMapRenderer.drawCells.
     */
    private fun drawRoomSpaces(drawableBean: RobotMapEditor, canvas: Canvas) {
        val rooms = drawableBean.getRooms()?.takeIf {
            viewItemDrawableMap[RobotMapViewItem.ROOM] == true && it.isNotEmpty()
        }
        if (rooms != null) {
            for (i in rooms.indices) {
                val room = rooms[i]
                // Rooms without an assigned color pick from RobotRoomColor by numeric roomId, or
                // by list position when the id is not a number, modulo the color count. With five
                // colors, roomId "7" would pick index 2.
                val roomColor = room.color ?: RobotRoomColor.values().let { colors ->
                    colors[(room.roomId.toIntOrNull() ?: i) % colors.size]
                }
                var fillColor = ContextCompat.getColor(context, roomColor.colorId)
                // Only rooms outside the editor's selection are recolored. Gray mode comes first.
                // Room-order, split and merge operations use the light color. Custom-clean
                // operations use the light color only for rooms that also lack a configuration.
                if (!drawableBean.containsRoom(room)) {
                    if (unselectedRoomColorGray) {
                        fillColor = mUnselectedRoomGrayColor
                    } else if (editOperation == RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
                        || editOperation == RobotMapEditOperation.OPERATION_DISPLAY_ROOM_ORDER
                        || editOperation == RobotMapEditOperation.OPERATION_SPLIT_ROOM
                        || editOperation == RobotMapEditOperation.OPERATION_MERGE_ROOM
                    ) {
                        fillColor = ContextCompat.getColor(context, roomColor.lightColorId)
                    } else if (!drawableBean.containsConfiguredRoom(room)
                        && (editOperation == RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN
                                || editOperation == RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN)
                    ) {
                        fillColor = ContextCompat.getColor(context, roomColor.lightColorId)
                    }
                }
                RobotMapRenderer.drawCells(
                    room.points,
                    mapCellSize,
                    drawableBean.getTopLeftCorner(),
                    drawableBean.getMapAngle(),
                    mapPadding,
                    compressRatio,
                    canvas,
                    Paint().apply { color = fillColor }
                )
            }
            RobotMapRenderer.drawCells(
                drawableBean.getExclusionPoints(),
                mapCellSize,
                drawableBean.getTopLeftCorner(),
                drawableBean.getMapAngle(),
                mapPadding,
                compressRatio,
                canvas,
                mUndefinedPaint
            )
            return
        }
        RobotMapRenderer.drawCells(
            drawableBean.getWallPoints(),
            mapCellSize,
            drawableBean.getTopLeftCorner(),
            drawableBean.getMapAngle(),
            mapPadding,
            compressRatio,
            canvas,
            mSpacePaint
        )
    }

    /**
     * Called on ACTION_UP after a drag mode to commit the edit through applyEdit; the flag passed
     * is true only for mode 5. It also hides the valid-range shading and redraws.
     */
    private fun setOperationMode(operationMode: Int) {
        curMapDrawableBean?.applyEdit(editOperation, operationMode == 5)
        showValidRange = false
        invalidate()
    }

    /**
     * Draws the pending long-press marker at the rotated pending point. Scale is the target size
     * over the bitmap width times the zoom: an 80 px icon with an 80 px target gives 1 at zoom 1
     * and 0.5 at zoom 2, so it keeps its on-screen size.
     */
    private fun drawTouchedLocation(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.TOUCHED_LOCATION] == true) {
            val point = drawableBean.getPendingPoint()?.getRotatedPoint(drawableBean.getMapAngle()) ?: return
            val matrix = Matrix()
            val halfWidth = mTouchedLocationBitmap.width / 2.0f
            val scale = touchedLocationSize / (2 * halfWidth * currentScaleRatio)
            matrix.postScale(scale, scale, halfWidth, halfWidth)
            matrix.postTranslate(point.x * mapCellSize - halfWidth, point.y * mapCellSize - halfWidth)
            canvas.drawBitmap(mTouchedLocationBitmap, matrix, mBitmapPaint)
        }
    }

    /**
     * Shades the allowed editing range while showValidRange is set and the operation is a wall,
     * area or split edit. The map bounds are grown by 4000 / unitScale cells on each side;
     * unitScale 50 gives 80 cells.
     */
    private fun drawValidRange(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (showValidRange && (editOperation == RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL
                    || editOperation == RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA
                    || editOperation == RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA
                    || editOperation == RobotMapEditOperation.OPERATION_SPLIT_ROOM)
        ) {
            val minPoint = drawableBean.getTopLeftCorner()
            val maxPoint = drawableBean.getCornerPoint()
            val extend = 4000f / drawableBean.getUnitScale()
            canvas.drawRect(
                (minPoint.x - extend) * mapCellSize,
                (minPoint.y - extend) * mapCellSize,
                (maxPoint.x + extend) * mapCellSize,
                (maxPoint.y + extend) * mapCellSize,
                mValidRangePaint
            )
        }
    }

    /**
     * Draws virtual walls every frame. Dash lengths are divided by the zoom so they keep their
     * on-screen length. Line width is the minimum width times the zoom clamped to 2..4dp; zoom 1.5
     * gives 3dp. Edit handles and delete icons appear only during wall editing.
     */
    private fun drawVirtualWalls(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.VIRTUAL_WALL] == true) {
            val isEdit = editOperation == RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL
            val lineDash = MapGeometry.dpToPxInt(4, context) / currentScaleRatio
            val spaceDash = MapGeometry.dpToPxInt(2, context) / currentScaleRatio
            val effect = DashPathEffect(
                floatArrayOf(lineDash, spaceDash),
                virtualWallDashBase * 2 / currentScaleRatio
            )
            // mAreaCornerOuterPointPaint is shared with the area drawers, which set their own
            // colors; each drawer must set it before use because the order in onDraw varies with
            // mItemDrawOrder.
            mAreaCornerOuterPointPaint.color = ContextCompat.getColor(context, ColorIds.virtual_wall_color)
            mVirtualWallPaint.color = ContextCompat.getColor(context, ColorIds.virtual_wall_color)
            val lineWidth = max(
                virtualWallMinWidth.toFloat(),
                min(virtualWallMaxWidth.toFloat(), virtualWallMinWidth * currentScaleRatio)
            )
            RobotMapRenderer.drawVirtualWalls(
                map = drawableBean,
                cellSize = mapCellSize,
                isEdit = isEdit,
                isDisabled = false,
                ratio = 1 / currentScaleRatio,
                linePaint = mVirtualWallPaint,
                lineWidth = lineWidth,
                pathEffect = effect,
                outerPointPaint = mAreaCornerOuterPointPaint,
                outerPointSize = virtualWallDashBase,
                innerPointPaint = mAreaCornerInnerPointPaint,
                innerPointSize = virtualWallInnerPointSize,
                bitmapPaint = mBitmapPaint,
                deleteIcon = mDeleteRedIconBitmap,
                deleteIconSize = virtualWallDeleteIconSize,
                deleteTouchSize = virtualWallPointSize.toFloat(),
                textPaint = mAreaSizeInfoPaint,
                textSize = roomTextBaseSize,
                textOffset = virtualWallSizeInfoOffset.toFloat(),
                canvas = canvas,
                context = context
            )
        }
    }

    /**
     * For merge, split, update-order and edit-room-info, reports the editor's current room id list
     * to roomListener.
     */
    private fun notifyRoomEdit(map: RobotMapEditor, operation: RobotMapEditOperation?) {
        if (operation == RobotMapEditOperation.OPERATION_MERGE_ROOM
            || operation == RobotMapEditOperation.OPERATION_SPLIT_ROOM
            || operation == RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
            || operation == RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO
        ) {
            roomListener?.onItemsSelected(map.getRoomIds())
        }
    }
    //endregion

    //region *********************** 初始化 ***********************//
    private fun createAreaCornerInnerPointPaint(): Paint {
        return Paint().run {
            isDither = true
            isAntiAlias = true
            color = ContextCompat.getColor(context, ColorIds.white)
            this
        }
    }

    /**
     * Its color is left unset here; drawVirtualWalls, drawCleanAreas and drawExclusionAreas assign
     * one before each use.
     */
    private fun createAreaCornerOuterPointPaint(): Paint {
        return Paint().run {
            isDither = true
            isAntiAlias = true
            this
        }
    }

    /**
     * Its color is assigned by whichever area drawer runs, so it carries the last drawer's color
     * until reset.
     */
    private fun createAreaInnerPaint(): Paint {
        return Paint().run {
            isDither = true
            isAntiAlias = true
            this
        }
    }

    private fun createAreaOutlinePaint(): Paint {
        return Paint().run {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = areaStrokeWidth.toFloat()
            this
        }
    }

    private fun createAreaSizeInfoPaint(): Paint {
        return Paint().run {
            color = ContextCompat.getColor(context, ColorIds.black)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            this
        }
    }

    private fun createBarrierPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, ColorIds.robot_map_barrier)
        }
    }

    private fun loadBaseStationBitmap(): Bitmap {
        return BitmapFactory.decodeResource(resources, IconIds.base_station_icon)
    }

    private fun createBitmapPaint(): Paint {
        return Paint().apply { isAntiAlias = true }
    }

    /**
     * Requests a new layout when v is null or its measured size differs from the container's;
     * onMeasure then re-reads the parent size and refits the map.
     */
    private fun onContainerLayoutChange(v: View?) {
        if (v == null || v.measuredWidth != container.measuredWidth || v.measuredHeight != container.measuredHeight) {
            AppLogger.log(
                TAG,
                "OnLayoutChangeListener: \n v = $v \n container = $container \n v.measuredWidth = ${v?.measuredWidth}  v.measuredHeight = ${v?.measuredHeight} " +
                        "\n container.measuredWidth = ${container.measuredWidth}  container.measuredHeight = ${container.measuredHeight}" +
                        " \n this.measuredWidth = $measuredWidth  this.measuredHeight = $measuredHeight"
            )
            requestLayout()
        }
    }

    /**
     * Round caps turn the thick straight stroke drawn in drawCleanConfigs into a pill-shaped
     * background; stroke width and color are set per room.
     */
    private fun createCleanConfigBgPaint(): Paint {
        return Paint().run {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            this
        }
    }

    private fun createCleanConfigBitmapPaint(): Paint {
        return Paint().run {
            isAntiAlias = true
            this
        }
    }

    private fun createCleanErrorPointPaint(): Paint {
        return Paint().run {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, ColorIds.robot_clean_error_point_bg)
            this
        }
    }

    /**
     * Assigns each listener to every role whose interface it implements. Later entries of the same
     * type replace earlier ones, a null list changes nothing, and errorPointListener is not set
     * here.
     */
    fun setListeners(listeners: List<RobotCallback>?) {
        listeners?.forEach { listener ->
            if (listener is ListCallback) {
                roomListener = listener
            }
            if (listener is MapEditCallback) {
                operationListener = listener
            }
            if (listener is RobotCleanConfigCallback) {
                cleanConfigListener = listener
            }
        }
    }

    /**
     * Hit-tests room divider handles, only while rooms are visible and the operation is room
     * split. On a hit it stores the returned mode, resets the selected exclusion area and returns
     * true; return@let otherwise falls through to false.
     */
    private fun handleDorroBexTouch(event: MotionEvent): Boolean {
        curMapDrawableBean?.let { map ->
            val hitMap = map.takeIf {
                viewItemDrawableMap[RobotMapViewItem.ROOM] == true && editOperation == RobotMapEditOperation.OPERATION_SPLIT_ROOM
            } ?: return@let
            val mode = MapOperationUtil.hitTestWallEdit(
                robotMapEditor = hitMap,
                mapMatrix = mapMatrix,
                scale = mapCellSize,
                event = event,
                touchSlop = roomDividerPointSize
            )
            if (mode != null) {
                currentOperationMode = mode
                hitMap.resetSelectedExclusionArea()
                return true
            }
        }
        return false
    }

    private fun createCleanErrorTextPaint(): Paint {
        return Paint().run {
            color = ContextCompat.getColor(context, ColorIds.white)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            this
        }
    }

    /**
     * Hit-tests exclusion areas only during exclusion-area editing with that item visible; a
     * non-null mode becomes currentOperationMode.
     */
    private fun handleExclusionAreaTouch(event: MotionEvent): Boolean {
        if (viewItemDrawableMap[RobotMapViewItem.EXCLUSION_AREA] == true && editOperation == RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA) {
            val map = curMapDrawableBean ?: return false
            val mode = MapOperationUtil.hitTestAreaEdit(
                AreaDrawableBean.Companion.RobotAreaCategory.EXCLUSION_AREA,
                map,
                mapMatrix,
                mapCellSize,
                event,
                areaTouchSlop,
                areaHandleSize
            )
            if (mode != null) {
                currentOperationMode = mode
                return true
            }
        }
        return false
    }

    /**
     * White icons indexed by cleanTimes - 1. A tint that returns null is left out, so the list can
     * be shorter than three; drawCleanConfigs falls back to the first selected icon when an index
     * is out of range.
     */
    private fun loadCleanTimeSelectBitmaps(): MutableList<Bitmap> {
        return mutableListOf<Bitmap>().apply {
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_clean_times_1,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_clean_times_2,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_clean_times_3,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
        }
    }

    /**
     * Validates the editor's state for an operation. Because doOnSubscribe sits above subscribeOn,
     * its status-1 callback runs on the single scheduler's thread. Results are observed on the
     * main thread and passed to onOperationValidated, and errors are only logged. The single
     * scheduler runs successive validations one after another.
     */
    private fun requestOperationStatus(
        map: RobotMapEditor?,
        operation: RobotMapEditOperation?
    ) {
        map ?: return
        map.applyOperation(operation)
            .doOnSubscribe {
                operationListener?.onMapEditOperation(operation, 1)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onOperationValidated(operation, map, it)
            }
            .doOnError {
                AppLogger.logError(TAG, "refreshEditOperationStatus failed", it)
            }
            .subscribe()
    }

    /**
     * Gray counterparts of the clean-times icons, used for rooms outside the selection; indexing
     * matches the white list.
     */
    private fun loadCleanTimeUnselectBitmaps(): MutableList<Bitmap> {
        return mutableListOf<Bitmap>().apply {
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_clean_times_1,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_clean_times_2,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_clean_times_3,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
        }
    }

    private fun loadDeleteBlueIcon(): Bitmap {
        return BitmapFactory.decodeResource(resources, IconIds.robot_delete_area_blue_icon)
    }

    private fun loadDeleteRedIcon(): Bitmap {
        return BitmapFactory.decodeResource(resources, IconIds.robot_delete_area_red_icon)
    }

    /**
     * Forwards the validation code to operationListener on the main thread. For wall, area and
     * split edits it turns on the valid-range shading only during a drag with code -15. For custom
     * room clean it reports the first selected room that has a config.
     */
    private fun onOperationValidated(operation: RobotMapEditOperation?, map: RobotMapEditor, checkEditOperationValid: Int?) {
        AppLogger.log(
            TAG,
            "refreshEditOperationStatus: \n" +
                    "operation = $operation   checkEditOperationValid = $checkEditOperationValid"
        )
        operationListener?.onMapEditOperation(operation, checkEditOperationValid!!)
        when (operation) {
            RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA,
            RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA,
            RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL,
            RobotMapEditOperation.OPERATION_SPLIT_ROOM -> {
                showValidRange = currentOperationMode != 0 && checkEditOperationValid == -15
            }

            RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN -> {
                cleanConfigListener?.let { listener ->
                    map.getRooms()?.firstOrNull { map.containsRoom(it) && it.cleanConfig != null }?.let { room ->
                        listener.onCleanConfigUpdated(room.roomId, room.getDisplayName(context), room.cleanConfig)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Initial overlay order. drawItems has branches only for VIRTUAL_WALL and EXCLUSION_AREA, so
     * the DRY_AREA and ROOM entries affect ordering but draw nothing there.
     */
    private fun createDrawOrderList(): LinkedList<RobotMapViewItem> {
        return LinkedList<RobotMapViewItem>().apply {
            add(RobotMapViewItem.VIRTUAL_WALL)
            add(RobotMapViewItem.EXCLUSION_AREA)
            add(RobotMapViewItem.DRY_AREA)
            add(RobotMapViewItem.ROOM)
        }
    }

    /**
     * White mop icons indexed directly by mopLevel, levels 0 to 3.
     */
    private fun loadMopLevelSelectBitmaps(): MutableList<Bitmap> {
        return mutableListOf<Bitmap>().apply {
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_mop_level_0,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_mop_level_1,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_mop_level_2,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_mop_level_3,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
        }
    }

    /**
     * Gray mop icons indexed the same way as the white list.
     */
    private fun loadMopLevelUnselectBitmaps(): MutableList<Bitmap> {
        return mutableListOf<Bitmap>().apply {
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_mop_level_0,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_mop_level_1,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_mop_level_2,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_mop_level_3,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
        }
    }

    private fun createPathPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, ColorIds.robot_map_path)
            style = Paint.Style.STROKE
            strokeWidth = robotPathStrokeWidth
            isAntiAlias = true
        }
    }

    /**
     * Hit-tests rooms during the five room operations while rooms are visible. A hit stores the
     * returned mode and returns true from the whole function, not just from the let.
     */
    private fun handleRoomTouch(event: MotionEvent): Boolean {
        if (viewItemDrawableMap[RobotMapViewItem.ROOM] == true && (editOperation == RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO
                    || editOperation == RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
                    || editOperation == RobotMapEditOperation.OPERATION_MERGE_ROOM
                    || editOperation == RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN || editOperation == RobotMapEditOperation.OPERATION_SPLIT_ROOM)
        ) {
            curMapDrawableBean?.let { map ->
                MapOperationUtil.hitTestWall(map, mapMatrix, mapCellSize, event)?.let {
                    currentOperationMode = it
                    return true
                }
            }
        }
        return false
    }

    private fun createPathRegionPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(
                context,
                ColorIds.robot_map_path_region
            )
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = pathRegionStrokeWidth.toFloat()
            isAntiAlias = true
        }
    }

    /**
     * Hit-tests clean areas during clean-area editing or custom area clean while clean areas are
     * visible.
     */
    private fun handleCleanAreaTouch(event: MotionEvent): Boolean {
        if (viewItemDrawableMap[RobotMapViewItem.CLEAN_AREA] == true && (editOperation == RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA
                    || editOperation == RobotMapEditOperation.OPERATION_CUSTOM_AREA_CLEAN)
        ) {
            val map = curMapDrawableBean ?: return false
            val mode = MapOperationUtil.hitTestAreaEdit(
                AreaDrawableBean.Companion.RobotAreaCategory.CLEAN_AREA,
                map,
                mapMatrix,
                mapCellSize,
                event,
                areaTouchSlop,
                areaHandleSize
            )
            if (mode != null) {
                currentOperationMode = mode
                return true
            }
        }
        return false
    }

    private fun loadRobotChargingIcon(): Bitmap {
        return BitmapFactory.decodeResource(resources, IconIds.robot_charging_icon)
    }

    /**
     * Hit-tests virtual walls during wall editing; a hit stores the mode and resets the editor's
     * selected wall.
     */
    private fun handleVirtualWallTouch(event: MotionEvent): Boolean {
        curMapDrawableBean?.let { map ->
            val hitMap = map.takeIf {
                viewItemDrawableMap[RobotMapViewItem.VIRTUAL_WALL] == true && editOperation == RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL
            } ?: return@let
            val mode = MapOperationUtil.hitTestVirtualWall(
                drawableBean = hitMap,
                mapMatrix = mapMatrix,
                scale = mapCellSize,
                event = event,
                margin = virtualWallDashBase,
                textSize = virtualWallDeleteIconSize,
                touchSlop = virtualWallPointSize
            )
            if (mode != null) {
                currentOperationMode = mode
                hitMap.resetSelectedVirtualWall()
                return true
            }
        }
        return false
    }

    private fun loadRobotDefaultIcon(): Bitmap {
        return BitmapFactory.decodeResource(resources, IconIds.robot_default_icon)
    }

    /**
     * Keeps part of the map in view by testing its half extents around mapMiddlePointInView.
     * Example: border 80, half width 500, middle x -450 gives a right edge at 50, so the map
     * shifts by 80 - 500 + 450 = 30 and the edge lands on 80. postTranslateMap is used so the
     * clamp does not recurse.
     */
    private fun clampMapBorder() {
        curMapDrawableBean?.let { map ->
            val p = mapMiddlePointInView
            val halfMapWidth = map.getDisplayWidth() * mapCellSize * currentScaleRatio * 0.5f
            val halfMapHeight = map.getDisplayHeight() * mapCellSize * currentScaleRatio * 0.5f
            if (p.x + halfMapWidth < borderLeft) {
                postTranslateMap(borderLeft - halfMapWidth - p.x, 0f)
            }
            if (p.x - halfMapWidth > viewWidth - borderRight) {
                postTranslateMap(viewWidth - borderRight + halfMapWidth - p.x, 0f)
            }
            if (p.y + halfMapHeight < borderTop) {
                postTranslateMap(0f, borderTop - halfMapHeight - p.y)
            }
            if (p.y - halfMapHeight > viewHeight - borderBottom) {
                postTranslateMap(0f, viewHeight - borderBottom + halfMapHeight - p.y)
            }
        }
        AppLogger.log(TAG, "checkRobotMapBorderRange: \n mRobotMapMiddlePointInView = $mapMiddlePointInView")
    }

    private fun loadRobotErrorIcon(): Bitmap {
        return BitmapFactory.decodeResource(resources, IconIds.robot_error_icon)
    }

    /**
     * Returns the factor to apply now, not the new absolute scale: the target current times
     * requested is clamped to min..max (0.2..2.0 by default). Current 1.8 with a request of 1.5
     * targets 2.7, clamps to 2.0 and returns 1.11.
     */
    private fun clampScaleRatio(scaleRatio: Float, specifiedMinScaleRatio: Float? = null, specifiedMaxScaleRatio: Float? = null): Float {
        val newScaleRatio = max(specifiedMinScaleRatio ?: 0.2f, min(specifiedMaxScaleRatio ?: 2.0f, currentScaleRatio * scaleRatio))
        AppLogger.log(
            TAG,
            "checkScaleRatioRange($scaleRatio): \n mCurrentScaleRatio = $currentScaleRatio \n newScaleRatio = $newScaleRatio \n return ${newScaleRatio / currentScaleRatio}"
        )
        return newScaleRatio / currentScaleRatio
    }

    private fun loadRobotWorkingIcon(): Bitmap {
        return BitmapFactory.decodeResource(resources, IconIds.robot_working_icon)
    }

    private fun createRoomDividerPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, ColorIds.robot_map_room_divider)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    /** 处理异常点点击事件 */
    private fun handleErrorPointTouch(event: MotionEvent): Boolean {
        curMapDrawableBean?.takeIf { viewItemDrawableMap[RobotMapViewItem.ERROR_POINT] == true }?.let { map ->
            val mode = MapOperationUtil.hitTestWallPoint(
                robotMapEditor = map, mapMatrix = mapMatrix,
                scale = mapCellSize, event = event,
                touchSlop = errorPointSize
            )
            if (mode != null) {
                currentOperationMode = mode
                return true
            }
        }
        return false
    }

    private fun createRoomNameBgPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, ColorIds.white)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Marks a tap as position selection (mode 20) during the select-position operation.
     * ACTION_MOVE turns mode 20 into panning once the finger travels far enough.
     */
    private fun enterSelectPositionMode(): Boolean {
        return (editOperation == RobotMapEditOperation.OPERATION_SELECT_POSITION).also { shouldSelectPosition ->
            if (shouldSelectPosition) currentOperationMode = 20
        }
    }

    private fun createRoomNamePaint(): Paint {
        return Paint().run {
            color = ContextCompat.getColor(context, ColorIds.text_dark_black)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            this
        }
    }

    /**
     * Moves matrix and tracked center together without clamping; every map translation must keep
     * the two in step.
     */
    private fun postTranslateMap(x: Float, y: Float) {
        mapMatrix.postTranslate(x, y)
        mapMiddlePointInView.offset(x, y)
    }

    private fun loadSelectedRoomIcon(): Bitmap {
        return BitmapFactory.decodeResource(resources, DrawableIds.selected)
    }

    /**
     * Paints barriers into the static bitmap, offset by the top-left corner and padding and scaled
     * by compressRatio.
     */
    private fun drawBarriers(map: RobotMapEditor, canvas: Canvas) {
        RobotMapRenderer.drawBarriers(
            cleanPoints = map.getCleanPoints(),
            barrierSize = barrierSize,
            cellSize = mapCellSize,
            referencePoint = map.getTopLeftCorner(),
            mapAngle = map.getMapAngle(),
            padding = mapPadding,
            ratio = compressRatio,
            canvas = canvas,
            paint = mBarrierPaint
        )
    }

    private fun createSpacePaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(
                context,
                ColorIds.robot_map_space
            )
        }
    }

    /**
     * Draws the base station at its point each frame. The half height is the larger of
     * baseSize*300/unitScale and minSize/zoom, and the half width follows the bitmap's aspect
     * ratio. With 18 px, unitScale 50 and zoom 1 this gives max(108, 20)/2 = 54; an aspect of 0.8
     * gives a half width of 43.
     */
    private fun drawBaseStation(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.BASE_STATION] == true) {
            drawableBean.getPositionPoint()?.let { point ->
                // 底座图片长宽不同，以高度计算尺寸，宽度做等比例缩放
                val mapUnitScale = drawableBean.getUnitScale()
                val cx = point.x * mapCellSize
                val cy = point.y * mapCellSize
                val bitmapWHRatio = mBaseStationBitmap.width.toFloat() / mBaseStationBitmap.height
                /** 尺寸的一半 */
                val size = (max(
                    (baseStationBaseSize * 300).toFloat() / mapUnitScale,
                    baseStationMinSize / currentScaleRatio
                ) / 2).toInt()
                val halfWidth = (size * bitmapWHRatio).toInt()
                val srcRect = Rect(0, 0, mBaseStationBitmap.width, mBaseStationBitmap.height)
                val dstRect = Rect(cx - halfWidth, cy - size, cx + halfWidth, cy + size)
                canvas.drawBitmap(mBaseStationBitmap, srcRect, dstRect, mBitmapPaint)
                AppLogger.log(
                    TAG,
                    "drawBaseStation: \n x = ${point.x}  y = ${point.y}"
                )
            }
        }
    }

    /**
     * White suction icons indexed directly by sweepLevel, levels 0 to 4.
     */
    private fun loadSuctionLevelSelectBitmaps(): MutableList<Bitmap> {
        return mutableListOf<Bitmap>().apply {
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_0,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_1,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_2,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_3,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_4,
                ColorIds.white,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
        }
    }

    /**
     * Draws clean areas when visible. During clean-area edit or custom area clean it uses the live
     * areas with edit handles; otherwise it uses the snapshot drawn in applied style. Dash lengths
     * are divided by the zoom.
     */
    private fun drawCleanAreas(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.CLEAN_AREA] == true) {
            mAreaInnerPaint.color = ContextCompat.getColor(context, ColorIds.temp_area_inner_color)
            mAreaOutlinePaint.color =
                ContextCompat.getColor(context, ColorIds.temp_area_outline_color)
            mAreaCornerOuterPointPaint.color =
                ContextCompat.getColor(context, ColorIds.temp_area_outline_color)

            val tempEdit =
                (editOperation == RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA || editOperation == RobotMapEditOperation.OPERATION_CUSTOM_AREA_CLEAN)
            val areas = if (tempEdit) {
                drawableBean.getCleanAreas()
            } else {
                drawableBean.getCleanAreasSnapshot()
            }
            val isApply = !tempEdit

            val dashLength = MapGeometry.dpToPxInt(4, context) / currentScaleRatio
            val dashSpace = MapGeometry.dpToPxInt(2, context) / currentScaleRatio
            val effect = DashPathEffect(floatArrayOf(dashLength, dashSpace), 0f)

            areas?.let { touchAreas ->
                RobotMapRenderer.drawAreas(
                    areas = touchAreas,
                    map = drawableBean,
                    cellSize = mapCellSize,
                    isApply = isApply,
                    isEdit = tempEdit,
                    isDisabled = false,
                    ratio = 1 / currentScaleRatio,
                    bitmapPaint = mBitmapPaint,
                    operationIcon = mDeleteBlueIconBitmap,
                    operationTouchSlop = areaTouchSlop,
                    surroundPaint = mAreaOutlinePaint,
                    surroundStrokeWidth = areaStrokeWidth.toFloat(),
                    borderPathEffect = effect,
                    innerPaint = mAreaInnerPaint,
                    cornerPointPaint = mAreaCornerOuterPointPaint,
                    cornerPointWidth = areaHandleSize,
                    cornerInnerPaint = mAreaCornerInnerPointPaint,
                    cornerInnerWidth = areaSizeInfoInset,
                    textPaint = mAreaSizeInfoPaint,
                    textSize = roomTextBaseSize,
                    canvas = canvas,
                    context = context
                )
            }
        }
    }

    /**
     * Gray suction icons indexed the same way as the white list.
     */
    private fun loadSuctionLevelUnselectBitmaps(): MutableList<Bitmap> {
        return mutableListOf<Bitmap>().apply {
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_0,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_1,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_2,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_3,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
            RobotMapRenderer.createTintedBitmap(
                context,
                DrawableIds.ic_robot_suction_level_4,
                ColorIds.robot_clean_config_unselect_icon,
                cleanIconSize,
                cleanIconSize
            )?.let { add(it) }
        }
    }

    private fun setViewItemSelected(item: RobotMapViewItem?) {
        selectedViewItem = item
    }

    /**
     * Moves the edited item to index 0 and then draws from the end backwards, so it lands on top.
     * Editing exclusion areas gives [EXCLUSION, VIRTUAL, DRY, ROOM], drawn ROOM, DRY, VIRTUAL,
     * EXCLUSION. Room divider lines are drawn after all of them.
     */
    private fun drawItems(drawableBean: RobotMapEditor, canvas: Canvas) {
        editViewItem?.let { itemToDraw ->
            for (i in 0 until mItemDrawOrder.size) {
                if (mItemDrawOrder[i] == itemToDraw) {
                    mItemDrawOrder.removeAt(i)
                    mItemDrawOrder.add(0, itemToDraw)
                }
            }
        }
        for (i in mItemDrawOrder.size - 1 downTo 0) {
            when (mItemDrawOrder[i]) {
                RobotMapViewItem.VIRTUAL_WALL -> {
                    drawVirtualWalls(drawableBean, canvas)
                }

                RobotMapViewItem.EXCLUSION_AREA -> {
                    drawExclusionAreas(drawableBean, canvas)
                }

                else -> {}
            }
        }
        drawDorroBexLine(drawableBean, canvas)
    }

    private fun loadEditLocationIcon(): Bitmap {
        return BitmapFactory.decodeResource(resources, DrawableIds.icon_edit_location)
    }

    /**
     * Draws saved error points as filled circles numbered from 0 by list position. Radius and text
     * size are divided by the zoom, and the baseline is lowered by 0.36 of the text size to center
     * the digits.
     */
    private fun drawErrorPoints(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.ERROR_POINT] == true) {
            drawableBean.getSavedPoints().forEachIndexed { index, errorPoint ->
                val point = errorPoint.getPointAt(drawableBean.getMapAngle())
                // 绘制圆和文字
                val cx = point.x.toFloat() * mapCellSize
                val cy = point.y.toFloat() * mapCellSize
                val radius = errorPointSize / currentScaleRatio / 2
                val textSize = errorPointTextSize / currentScaleRatio
                mCleanErrorTextPaint.textSize = textSize
                canvas.drawCircle(cx, cy, radius, mCleanErrorPointPaint)
                canvas.drawText(
                    index.toString(),
                    cx,
                    cy + textSize * 0.36f,
                    mCleanErrorTextPaint
                )
            }
        }
    }

    private fun createUndefinedPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(
                context,
                ColorIds.robot_map_undefined
            )
        }
    }

    /**
     * Draws exclusion areas from the live list while they are being edited and from the saved list
     * otherwise. They switch to the disabled colors during virtual wall editing, while the corner
     * handle paint keeps the normal outline color.
     */
    private fun drawExclusionAreas(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.EXCLUSION_AREA] == true) {
            val tempEdit = editOperation == RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA
            val isDisableEdit = editOperation == RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL
            val areas = if (tempEdit) {
                drawableBean.getExclusionAreas()
            } else {
                drawableBean.getSavedExclusionAreas()
            }

            mAreaInnerPaint.color =
                (if (isDisableEdit) ContextCompat.getColor(
                    context,
                    ColorIds.exclusion_area_inner_disable_color
                )
                else ContextCompat.getColor(context, ColorIds.exclusion_area_inner_color))

            mAreaOutlinePaint.color =
                (if (isDisableEdit) ContextCompat.getColor(
                    context,
                    ColorIds.exclusion_area_outline_disable_color
                )
                else ContextCompat.getColor(context, ColorIds.exclusion_area_outline_color))
            mAreaCornerOuterPointPaint.color =
                ContextCompat.getColor(context, ColorIds.exclusion_area_outline_color)

            val dashLength =
                MapGeometry.dpToPxInt(4, context) / currentScaleRatio
            val dashSpace =
                MapGeometry.dpToPxInt(2, context) / currentScaleRatio
            val effect = DashPathEffect(floatArrayOf(dashLength, dashSpace), 0f)

            areas?.let { touchAreas ->
                RobotMapRenderer.drawAreas(
                    areas = touchAreas,
                    map = drawableBean,
                    cellSize = mapCellSize,
                    isApply = false,
                    isEdit = tempEdit,
                    isDisabled = isDisableEdit,
                    ratio = 1 / currentScaleRatio,
                    bitmapPaint = mBitmapPaint,
                    operationIcon = mDeleteRedIconBitmap,
                    operationTouchSlop = areaTouchSlop,
                    surroundPaint = mAreaOutlinePaint,
                    surroundStrokeWidth = areaStrokeWidth.toFloat(),
                    borderPathEffect = effect,
                    innerPaint = mAreaInnerPaint,
                    cornerPointPaint = mAreaCornerOuterPointPaint,
                    cornerPointWidth = areaHandleSize,
                    cornerInnerPaint = mAreaCornerInnerPointPaint,
                    cornerInnerWidth = areaSizeInfoInset,
                    textPaint = mAreaSizeInfoPaint,
                    textSize = roomTextBaseSize,
                    canvas = canvas,
                    context = context
                )
            }
        }
    }

    private fun getUncleanRoomSpaceColor(): Int {
        return ContextCompat.getColor(
            context,
            ColorIds.robot_map_unclean_room_space
        )
    }

    /**
     * Paints the robot path into the static bitmap, skipping it when the path is hidden or the
     * editor has no transform state.
     */
    private fun drawRobotPath(drawableBean: RobotMapEditor, canvas: Canvas) {
        val pathState = drawableBean.getTransformState().takeIf { viewItemDrawableMap[RobotMapViewItem.PATH] == true }
            ?: return
        RobotMapRenderer.drawRobotPath(
            pathState = pathState,
            cellSize = mapCellSize,
            referencePoint = drawableBean.getTopLeftCorner(),
            mapAngle = drawableBean.getMapAngle(),
            padding = mapPadding,
            ratio = compressRatio,
            canvas = canvas,
            pathPaint = mPathPaint,
            regionPaint = mPathRegionPaint
        )
    }

    private fun createValidRangePaint(): Paint {
        return Paint().run {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(
                context,
                ColorIds.robot_valid_range_color
            )
            isAntiAlias = true
            this
        }
    }

    /**
     * Draws the robot icon for the current state each frame. The matrix first rotates by heading -
     * 90 about the bitmap center, then scales so the half width equals size, then moves that
     * center onto the point. Size follows the base station formula: the larger of the unit-scaled
     * and the zoom-limited minimum.
     */
    private fun drawRobot(drawableBean: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.ROBOT] == true) {
            val robotIconBitmap = when (robotIconState) {
                RobotIconState.ROBOT_DEFAULT_STATE -> mRobotDefaultIconBitmap
                RobotIconState.ROBOT_WORKING_STATE -> mRobotWorkingIconBitmap
                RobotIconState.ROBOT_CHARGING_STATE -> mRobotChargingIconBitmap
                RobotIconState.ROBOT_ERROR_STATE -> mRobotErrorIconBitmap
            }
            val point = if (robotAtBase) {
                drawableBean.getPositionPoint() ?: drawableBean.getRobotPoint()
            } else {
                drawableBean.getRobotPoint()
            }
            point?.let {
                val matrix = Matrix()
                val mapUnitScale = drawableBean.getUnitScale()
                val centerPointF = robotIconBitmap.width.toFloat() / 2
                /** 尺寸的一半 */
                val size = max(
                    (robotIconBaseSize * 300).toFloat() / mapUnitScale,
                    robotIconMinSize / currentScaleRatio
                ) / 2.0f
                // 设置缩放比例和旋转角度
                matrix.setRotate((drawableBean.getRobotHeading() - 90).toFloat(), centerPointF, centerPointF)
                val scale = size / centerPointF
                matrix.postScale(scale, scale, centerPointF, centerPointF)
                // 平移到目标位置
                val translateX = point.x * mapCellSize - centerPointF
                val translateY = point.y * mapCellSize - centerPointF
                matrix.postTranslate(translateX, translateY)
                // 绘制机器人
                canvas.drawBitmap(robotIconBitmap, matrix, mBitmapPaint)
                AppLogger.log(
                    TAG,
                    "drawRobot: \n x = ${point.x}  y = ${point.y}"
                )
            }
        }
    }

    private fun createMapMiddlePoint(): PointF {
        return PointF()
    }

    /**
     * Draws three config icons (times, suction, mop) on a pill above each configured room. Outside
     * custom-clean operations it draws only when the config item is visible, and room-order
     * operations hide it. Selected rooms get the tinted background and white icons.
     */
    private fun drawCleanConfigs(map: RobotMapEditor, canvas: Canvas) {
        // 不同操作则返回
        if (viewItemDrawableMap[RobotMapViewItem.ROOM_CLEAN_CONFIG] != true
            && editOperation != RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN
                && editOperation != RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN) return
        // 更新房间顺序(和已选择房间)不显示房间配置参数
        if (editOperation == RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
            || editOperation == RobotMapEditOperation.OPERATION_DISPLAY_ROOM_ORDER
        ) return

        // Text and badge sizes are recomputed exactly as in drawRoomNames and drawRoomOrderNumber
        // so the pill can be stacked above both.
        val textSize = max(roomTextMinSize.toFloat(), min(roomTextMaxSize.toFloat(), roomTextBaseSize * currentScaleRatio)) / currentScaleRatio
        val circleSize = max(roomNameCircleMinSize.toFloat(), min(roomNameCircleMaxSize.toFloat(), roomNameCircleBaseSize * currentScaleRatio)) / currentScaleRatio

        val angle = map.getMapAngle()
        val cellSize = mapCellSize

        // 选项高度
        val itemLength = max(cleanConfigMinSize.toFloat(), min(cleanConfigMaxSize.toFloat(), cleanIconSize * currentScaleRatio)) / currentScaleRatio
        // 选项间距
        val itemGap = cleanConfigInset / currentScaleRatio
        // 两侧间距的合计
        val itemGaps = itemGap * 2
        // 选项背景高度
        val itemBgHeight = 3 * itemLength + itemGaps
        // 选项背景宽度
        val itemBgWidth = itemGaps + itemLength

        // At zoom 1 with 20dp icons and 2dp gaps, the pill is 64dp long and 24dp thick and the
        // icons sit at cx-22, cx and cx+22 dp. Custom room clean lifts it by text size plus 12dp;
        // other operations also leave room for the order badge, adding 8dp and the badge size.
        val verticalOffet = if (editOperation == RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN) {
            -(textSize + itemBgWidth / 2.0f)
        } else {
            -((roomNameCirclePadding + cleanConfigGap * 2) / currentScaleRatio + textSize + circleSize + itemBgWidth / 2.0f)
        }
        /** 仅展示所有已配置的房间参数 */
        val showConfigs = map.getConfiguredRooms() ?: return
        showConfigs.forEach { room ->
            val config = room.cleanConfig ?: return@forEach
            val isSelected = map.containsRoom(room)
            val cx = room.getCenterAt(angle).x.toFloat() * cellSize
            val cy = room.getCenterAt(angle).y * cellSize + verticalOffet
            val itemBgHalfHeight = itemBgHeight / 2
            val path = Path()
            path.moveTo(cx - itemBgHalfHeight, cy)
            path.lineTo(itemBgHalfHeight + cx, cy)
            with(mCleanConfigBgPaint) {
                strokeWidth = itemBgWidth
                color =
                    ContextCompat.getColor(
                        context,
                        if (isSelected) ColorIds.robot_clean_config_select_bg else ColorIds.white
                    )
            }
            canvas.drawPath(path, mCleanConfigBgPaint)
            // 绘制次数
            val timesList =
                if (isSelected) mCleanTimeIconSelectBitmaps else mCleanTimeIconUnselectBitmaps
            // cleanTimes is one-based here; out-of-range values fall back to the first white icon,
            // including for unselected rooms.
            val timesBitmap =
                if (config.cleanTimes - 1 in timesList.indices) timesList[config.cleanTimes - 1] else mCleanTimeIconSelectBitmaps.firstOrNull()
            timesBitmap?.let {
                val dstRect = RectF()
                val centerPointX = cx - itemLength - itemGap
                val centerPointY = cy
                val halfItemLength2 = itemLength / 2
                dstRect.set(
                    centerPointX - halfItemLength2,
                    centerPointY - halfItemLength2,
                    centerPointX + halfItemLength2,
                    centerPointY + halfItemLength2
                )
                val srcRect = Rect(0, 0, it.width, it.height)
                canvas.drawBitmap(it, srcRect, dstRect, mCleanConfigBitmapPaint)
            }
            // 绘制吸力大小
            val suctionLevelList =
                if (isSelected) mSuctionLevelSelectBitmaps else mSuctionLevelUnselectBitmaps
            val suctionLevelBitmap =
                if (config.sweepLevel in suctionLevelList.indices) suctionLevelList[config.sweepLevel] else mSuctionLevelSelectBitmaps.firstOrNull()
            suctionLevelBitmap?.let {
                val dstRect = RectF()
                val centerPointX = cx
                val centerPointY = cy
                val halfItemLength2 = itemLength / 2
                dstRect.set(
                    centerPointX - halfItemLength2,
                    centerPointY - halfItemLength2,
                    centerPointX + halfItemLength2,
                    centerPointY + halfItemLength2
                )
                val srcRect = Rect(0, 0, it.width, it.height)
                canvas.drawBitmap(it, srcRect, dstRect, mCleanConfigBitmapPaint)
            }
            // 绘制拖地大小
            val mopLevelList = if (isSelected) mMopLevelSelectBitmaps else mMopLevelUnselectBitmaps
            val mopLevelBitmap =
                if (config.mopLevel in mopLevelList.indices) mopLevelList[config.mopLevel] else mMopLevelSelectBitmaps.firstOrNull()
            mopLevelBitmap?.let {
                val dstRect = RectF()
                val centerPointX = cx + itemLength + itemGap
                val centerPointY = cy
                val halfItemLength2 = itemLength / 2
                dstRect.set(
                    centerPointX - halfItemLength2,
                    centerPointY - halfItemLength2,
                    centerPointX + halfItemLength2,
                    centerPointY + halfItemLength2
                )
                val srcRect = Rect(0, 0, it.width, it.height)
                canvas.drawBitmap(it, srcRect, dstRect, mCleanConfigBitmapPaint)
            }
        }
    }

    private fun createVirtualWallPaint(): Paint {
        return Paint().run {
            style = Paint.Style.STROKE
            isAntiAlias = true
            this
        }
    }

    /**
     * Draws room divider lines and their handles during room split while rooms are visible, using
     * the same dash pattern as virtual walls.
     */
    private fun drawDorroBexLine(map: RobotMapEditor, canvas: Canvas) {
        if (viewItemDrawableMap[RobotMapViewItem.ROOM] == true && editOperation == RobotMapEditOperation.OPERATION_SPLIT_ROOM) {
            val lineDash = MapGeometry.dpToPxInt(4, context) / currentScaleRatio
            val spaceDash = MapGeometry.dpToPxInt(2, context) / currentScaleRatio
            val effect = DashPathEffect(floatArrayOf(lineDash, spaceDash), virtualWallDashBase * 2 / currentScaleRatio)
            val ratio = 1 / currentScaleRatio
            RobotMapRenderer.drawRooms(
                map = map,
                cellSize = mapCellSize,
                ratio = ratio,
                linePaint = mRoomDividerPaint,
                lineWidth = roomDividerSize,
                pathEffect = effect,
                operationPaint = mAreaCornerOuterPointPaint,
                operationPointSize = roomDividerPointSize,
                operationPathPaint = mAreaCornerInnerPointPaint,
                operationPathWidth = roomDividerInnerSize,
                canvas = canvas,
                context = context
            )
        }
    }

    /**
     * Scales the matrix and the tracked center about pinchCenter, multiplies currentScaleRatio and
     * then clamps position. A factor of zero is ignored because it would collapse the matrix.
     */
    private fun scaleMap(scaleRatio: Float) {
        if (scaleRatio == 0f) return
        mapMatrix.postScale(scaleRatio, scaleRatio, pinchCenter.x, pinchCenter.y)
        currentScaleRatio *= scaleRatio
        MapGeometry.scalePoint(mapMiddlePointInView, pinchCenter, scaleRatio)
        AppLogger.log(
            TAG,
            "postMatrixScale: \n mRobotMapMiddlePointInView = $mapMiddlePointInView"
        )
        clampMapBorder()
    }

    /**
     * Switches the edit operation; repeating the current one is a no-op, even with
     * needRefreshData. Refreshing restores the editor from its snapshot and clears selection and
     * shading. It then validates, notifies room listeners, picks the item to raise and repaints
     * the static bitmap, because room fills depend on the operation.
     */
    fun setEditOperation(operation: RobotMapEditOperation, needRefreshData: Boolean) {
        val map = curMapDrawableBean ?: return
        if (editOperation == operation) {
            return
        }
        if (needRefreshData) {
            map.restoreFromSnapshot(operation)
            setViewItemSelected(null)
            showValidRange = false
        }
        editOperation = operation
        requestOperationStatus(map, operation)
        notifyRoomEdit(map, operation)
        editViewItem = when (operation) {
            RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> RobotMapViewItem.VIRTUAL_WALL
            RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA, RobotMapEditOperation.OPERATION_CUSTOM_AREA_CLEAN -> RobotMapViewItem.CLEAN_AREA
            RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> RobotMapViewItem.EXCLUSION_AREA
            else -> null
        }
        invalidate()
        scheduleMapPreparation()
    }

    /**
     * Swaps in a bean for the same map id and redraws overlays. It does not repaint the static
     * bitmap, so fills, barriers and path keep their last rendering.
     */
    fun updateMapDrawable(drawableBean: RobotMapEditor) {
        if (curMapDrawableBean?.getMapId() == drawableBean.getMapId()) {
            curMapDrawableBean = drawableBean
            invalidate()
        }
    }

    /**
     * Fits the map into the view between the margins when the refit is forced, or when the size
     * changed with no finger down and no user zoom except on the first fit. Otherwise it only
     * moves the tracked center by the change in map center.
     */
    fun adaptMapSize(forceToRefresh: Boolean) {
        curMapDrawableBean?.let { map ->
            val mapWidth = map.getDisplayWidth() * mapCellSize
            val mapHeight = map.getDisplayHeight() * mapCellSize
            val robotPointX = map.getMapCenter().x.toFloat() * mapCellSize
            val robotPointY = map.getMapCenter().y.toFloat() * mapCellSize
            val mapFirstAdapt = cachedMapWidth * cachedMapHeight == 0
            var mapSizeChanged = false
            if (mapWidth != cachedMapWidth) {
                cachedMapWidth = mapWidth
                mapSizeChanged = true
            }
            if (mapHeight != cachedMapHeight) {
                cachedMapHeight = mapHeight
                mapSizeChanged = true
            }
            if (viewWidth != 0 && viewHeight != 0
                && (forceToRefresh || (!touchDown && (!mapScaled || mapFirstAdapt) && mapSizeChanged))
            ) {
                // Resets to the view's own transformation matrix and a scale of 1 before computing
                // the fit, so the new scale is absolute.
                mapMatrix.set(matrix)
                pinchCenter[viewWidth / 2f] = viewHeight / 2f
                currentScaleRatio = 1f
                mapMiddlePointInView[robotPointX] = robotPointY
                val mapSizeRatio = if (mapWidth != 0 || mapHeight != 0) {
                    mapWidth.toFloat() / mapHeight
                } else {
                    1f
                }
                val viewSizeWidth = (viewWidth - marginLeft - marginRight).toFloat()
                val viewSizeHeight = (viewHeight - marginTop - marginBottom).toFloat()
                val viewSizeRatio = viewSizeWidth / viewSizeHeight
                // Fits the limiting side. A 1080x1920 view with 80 px margins leaves 920x1760
                // (ratio 0.52). A 1000x600 map (ratio 1.67) is wider, so scale = 920/1000 = 0.92.
                val scaleRatio = if (mapSizeRatio > viewSizeRatio) {
                    viewSizeWidth / mapWidth
                } else {
                    viewSizeHeight / mapHeight
                }
                AppLogger.log(
                    TAG,
                    "adaptRobotMapSize: \n map.getWidth \t = ${map.getDisplayWidth()} " +
                            "\tmap.getHeight \t = ${map.getDisplayHeight()} " +
                            "\n view.getWidth \t = $viewWidth " +
                            "\tview.getHeight \t = $viewHeight" +
                            " \n mapSizeRatio \t = $mapSizeRatio" +
                            " \n viewSizeRatio \t = $viewSizeRatio"
                )
                // Lets the minimum zoom drop to the fit scale when the fit needs less than 0.2, so
                // pinching out can return to the fitted view.
                minScaleRatio =
                    if (scaleRatio < 0.2f) scaleRatio
                    else 0.2f
                scaleMap(clampScaleRatio(scaleRatio, minScaleRatio))
                // The target center shifts by half the margin difference: top 200 and bottom 80
                // move it 60 px down. Integer division drops half pixels.
                val viewMiddlePointX = mViewMiddlePoint.x + (marginLeft - marginRight) / 2
                val viewMiddlePointY = mViewMiddlePoint.y - (marginBottom - marginTop) / 2
                val offsetX = viewMiddlePointX - mapMiddlePointInView.x
                val offsetY = viewMiddlePointY - mapMiddlePointInView.y
                translateMap(offsetX, offsetY)
            } else {
                lastMapOrigin?.let { origin ->
                    mapMiddlePointInView.offset(
                        (robotPointX - origin.x) * currentScaleRatio,
                        (robotPointY - origin.y) * currentScaleRatio
                    )
                }
            }
            lastMapOrigin = PointF(robotPointX, robotPointY)
        }
    }

    /**
     * Asks the parent not to intercept, so drags inside a scrolling container stay with the map; a
     * non-interactive view returns false first.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!displayInteractive) {
            return false
        }
        // 设置layout没有抢夺TouchEvent的能力
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Draws nothing until the first bitmap is installed. It concatenates mapMatrix so everything
     * below is in map pixels, draws the static bitmap, then draws the overlays in a fixed order.
     * It recycles the replaced bitmap once the new one is on screen, and failures are only logged.
     */
    override fun onDraw(canvas: Canvas) {
        mapBitmap?.takeIf { !it.isRecycled }?.let { bitmap ->
            canvas.concat(mapMatrix)
            try {
                val bitmapSize = bitmap.byteCount / 1024
                AppLogger.log(
                    TAG,
                    "onDraw: \n bitmap size = ${bitmapSize}KB " +
                            "\n mapWidth = ${curMapDrawableBean?.getDisplayWidth()}   mapHeight = ${curMapDrawableBean?.getDisplayHeight()}" +
                            " \n mapMinPoint = ${curMapDrawableBean?.getTopLeftCorner()}   mapMaxPoint = ${curMapDrawableBean?.getCornerPoint()}"
                )
                canvas.drawBitmap(bitmap, bitmapSrcRect, bitmapDstRect, mBitmapPaint)
                curMapDrawableBean?.let { map ->
                    drawValidRange(map, canvas)
                    drawRoomNames(map, canvas)
                    drawItems(map, canvas)
                    drawCleanAreas(map, canvas)
                    drawTouchedLocation(map, canvas)
                    drawErrorPoints(map, canvas)
                    drawBaseStation(map, canvas)
                    drawRobot(map, canvas)
                    drawCleanOrderNumbers(map, canvas)
                    drawMergeRoomIcons(map, canvas)
                    drawCleanConfigs(map, canvas)
                }
                oldMapBitmap?.let {
                    if (bitmap != it && !it.isRecycled) {
                        it.recycle()
                    }
                }
            } catch (throwable: Throwable) {
                AppLogger.logError(TAG, "onDraw failed", throwable)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        AppLogger.log(
            TAG,
            "onLayout..."
        )
    }

    /**
     * Ignores the measure specs and takes the parent's measured size. It resets the matrix and
     * forces a refit on every measure, so a relayout discards the user's pan and zoom.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentGroup = parent as ViewGroup
        viewWidth = parentGroup.measuredWidth
        viewHeight = parentGroup.measuredHeight
        mViewMiddlePoint[viewWidth / 2f] = viewHeight / 2f
        setMeasuredDimension(viewWidth, viewHeight)
        AppLogger.log(
            TAG,
            "onMeasure... \n mViewWidth = $viewWidth  mViewHeight = $viewHeight"
        )
        mapMatrix.set(matrix)
        adaptMapSize(true)
    }

    /**
     * Consumes every event while interactive and keeps per-gesture state in currentOperationMode,
     * lastTouchPoint and the pinch fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!displayInteractive) {
            return false
        }
        when (event.actionMasked) {
            // Hit tests run in priority order: virtual wall, clean area, exclusion area, room
            // divider, room, error point, then position selection. A divider hit leaves
            // selectedViewItem unchanged. When nothing matches, the gesture falls back to panning.
            MotionEvent.ACTION_DOWN -> {
                if (handleVirtualWallTouch(event)) {
                    setViewItemSelected(RobotMapViewItem.VIRTUAL_WALL)
                } else if (handleCleanAreaTouch(event)) {
                    setViewItemSelected(RobotMapViewItem.CLEAN_AREA)
                } else if (handleExclusionAreaTouch(event)) {
                    setViewItemSelected(RobotMapViewItem.EXCLUSION_AREA)
                } else if (!handleDorroBexTouch(event)) {
                    if (handleRoomTouch(event)) {
                        setViewItemSelected(null)
                    } else if (!handleErrorPointTouch(event) && !enterSelectPositionMode()) {
                        // 未命中任何元素时平移地图
                        currentOperationMode = 1
                        setViewItemSelected(null)
                    }
                }
                lastTouchPoint[event.x] = event.y
                touchDown = true
                touchMoved = false
                invalidate()
                errorPointListener?.onReset()
            }

            // A second finger cancels any item edit and switches to pan mode. The pinch start
            // distance and center are recorded only when exactly two pointers are down.
            MotionEvent.ACTION_POINTER_DOWN -> {
                currentOperationMode = 1
                setViewItemSelected(null)
                if (event.pointerCount == 2) {
                    pinchDistance = MapGeometry.distance(
                        event.getX(0),
                        event.getY(0),
                        event.getX(1),
                        event.getY(1)
                    ).toDouble()
                    pinchCenter[(event.getX(0) + event.getX(1)) / 2] =
                        (event.getY(0) + event.getY(1)) / 2
                }
            }

            MotionEvent.ACTION_MOVE -> {
                when (event.pointerCount) {
                    1 -> {
                        val touchPointCurrent = PointF(event.x, event.y)
                        val touchPointDistance = MapGeometry.distanceBetweenFloatPoints(
                            touchPointCurrent,
                            lastTouchPoint
                        )
                        // dx and dy come from the last applied point, so sub-threshold jitter is
                        // skipped but not lost. Moving from (100,100) to (103,104) applies a delta
                        // of (3,4).
                        if (touchPointDistance > touchSlop) {
                            val dx = touchPointCurrent.x - lastTouchPoint.x
                            val dy = touchPointCurrent.y - lastTouchPoint.y
                            val medianTouchDistance = MapGeometry.distanceBetweenPoints(
                                lastTouchPoint,
                                touchPointCurrent
                            )
                            // Taps in mode 14 (room tap) or mode 20 become pans once one step
                            // exceeds four times the slop, so dragging does not also select.
                            if (medianTouchDistance > touchSlop * 4) {
                                touchMoved = true
                                if (currentOperationMode == 14 || currentOperationMode == 20) {
                                    currentOperationMode = 1
                                }
                            }
                            // Dispatches the drag by mode: 1 pans, 2-4 move a wall point, 5 and
                            // 7-13 move an area, and 15-17 move a divider point. Any other mode is
                            // turned into panning.
                            when (currentOperationMode) {
                                1 -> {
                                    translateMap(dx, dy)
                                }

                                2, 3, 4 -> {
                                    moveVirtualWall(dx, dy)
                                }

                                5, in 7..13 -> {
                                    moveArea(dx, dy)
                                }

                                15, 16, 17 -> {
                                    moveDorroBex(dx, dy)
                                }

                                else -> {
                                    currentOperationMode = 1
                                }
                            }
                            invalidate()
                            lastTouchPoint.set(touchPointCurrent)
                        }
                    }

                    2 -> {
                        val newDistance =
                            MapGeometry.distance(
                                event.getX(0),
                                event.getY(0),
                                event.getX(1),
                                event.getY(1)
                            ).toDouble()
                        // Applies the ratio of the new distance to the last one as an incremental
                        // zoom: 300 to 330 px gives 1.1 before clamping. pinchDistance then
                        // advances so the next step is relative again.
                        if (abs(newDistance - pinchDistance) > touchSlop && pinchDistance != 0.0) {
                            val scaleRatio =
                                clampScaleRatio((newDistance / pinchDistance).toFloat(), minScaleRatio)
                            scaleMap(scaleRatio)
                            mapScaled = true
                            pinchDistance = newDistance
                            invalidate()
                        }
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                when (event.pointerCount) {
                    // pointerCount still includes the lifting finger. With actionIndex 1, the
                    // remaining pointers are indexes 2 and 0.
                    3 -> {
                        // from 3 fingers to 2, update pinch distance and center
                        val thirdFingerIndex1 = (event.actionIndex + 1) % 3
                        val thirdFingerIndex2 = (event.actionIndex + 2) % 3
                        pinchDistance = MapGeometry.distance(
                            event.getX(thirdFingerIndex1),
                            event.getY(thirdFingerIndex1),
                            event.getX(thirdFingerIndex2),
                            event.getY(thirdFingerIndex2)
                        ).toDouble()
                        pinchCenter.set(
                            (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2
                        )
                    }

                    // Without this, the next single-finger move would take its delta from a stale
                    // point and make the map jump.
                    2 -> {
                        // from 2 fingers to 1, update lastPoint to the other finger's point
                        val otherFingerIndex = (event.actionIndex + 1) % 2
                        lastTouchPoint.set(
                            event.getX(otherFingerIndex),
                            event.getY(otherFingerIndex)
                        )
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                when (currentOperationMode) {
                    // Drag modes commit through setOperationMode; mode 14 applies the tap to the
                    // selected room.
                    2, 3, 4, 5, in 7..13, 15, 16, 17 -> setOperationMode(currentOperationMode)

                    14 -> applySelectedItemOperation()

                    // 点击异常点
                    19 -> {
                        // Converts the selected error point from map pixels to view pixels through
                        // mapMatrix so the listener can position a popup near it.
                        curMapDrawableBean?.takeIf { viewItemDrawableMap[RobotMapViewItem.ERROR_POINT] == true }?.let { map ->
                            MapOperationUtil.getSelectedWallPoint(map)?.let { errorPoint ->
                                val angle = map.getMapAngle()
                                val points = floatArrayOf(
                                    errorPoint.getPointAt(angle).x.toFloat() * mapCellSize,
                                    errorPoint.getPointAt(angle).y.toFloat() * mapCellSize
                                )
                                mapMatrix.mapPoints(points)
                                val viewPoint = points.map { it.toInt() }
                                errorPointListener?.onPointsChanged(
                                    Point(viewPoint[0], viewPoint[1]),
                                    errorPoint.errorInfo
                                )
                            }
                        }
                    }

                    20 -> selectPosition(event)

                    // Mode 21 removes the first wall during wall editing and revalidates.
                    21 -> {
                        if (editOperation == RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL) {
                            curMapDrawableBean?.let { map ->
                                map.removeFirstWall()
                                requestOperationStatus(map, editOperation)
                                invalidate()
                            }
                        }
                    }

                    // Mode 22 pops the last area of the category for the operation. The custom
                    // area clean branch redraws without revalidating, while the others revalidate.
                    22 -> {
                        curMapDrawableBean?.let { map ->
                            when (editOperation) {
                                RobotMapEditOperation.OPERATION_CUSTOM_AREA_CLEAN -> {
                                    if (map.popAreaOfCategory(AreaDrawableBean.Companion.RobotAreaCategory.CLEAN_AREA) != null) {
                                        invalidate()
                                    }
                                }

                                RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA -> {
                                    if (map.popAreaOfCategory(AreaDrawableBean.Companion.RobotAreaCategory.CLEAN_AREA) != null) {
                                        requestOperationStatus(map, editOperation)
                                        invalidate()
                                    }
                                }

                                RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> {
                                    if (map.popAreaOfCategory(AreaDrawableBean.Companion.RobotAreaCategory.EXCLUSION_AREA) != null) {
                                        requestOperationStatus(map, editOperation)
                                        invalidate()
                                    }
                                }

                                RobotMapEditOperation.OPERATION_EDIT_CARPET_AREA -> {
                                    if (map.popAreaOfCategory(AreaDrawableBean.Companion.RobotAreaCategory.DRY_AREA) != null) {
                                        requestOperationStatus(map, editOperation)
                                        invalidate()
                                    }
                                }

                                else -> {}
                            }
                        }
                    }

                    else -> {}
                }
                // Clears gesture state so the next ACTION_DOWN starts fresh and adaptMapSize may
                // refit again.
                currentOperationMode = 0
                touchDown = false
                touchMoved = false
            }
        }
        logTouchEvent(event)
        return true
    }

    /**
     * Changes only the robot icon's position, so a redraw is enough.
     */
    fun setCurRobotAtBase(atBase: Boolean) {
        robotAtBase = atBase
        invalidate()
    }

    fun setCurRobotIconState(robotIconState: RobotIconState) {
        this.robotIconState = robotIconState
        invalidate()
    }

    /**
     * Takes effect on the next touch event; nothing is redrawn.
     */
    fun setDisplayMapViewInteractive(interactive: Boolean) {
        displayInteractive = interactive
    }

    /**
     * The path lives in the static bitmap, so the bitmap has to be repainted.
     */
    fun setDisplayRobotPath(display: Boolean) {
        viewItemDrawableMap[RobotMapViewItem.PATH] = display
        scheduleMapPreparation()
    }

    /**
     * A null rect leaves the corresponding values unchanged; the refit is forced so the new insets
     * apply at once.
     */
    fun setMapLayoutParams(layoutParams: RobotMapViewLayoutParams) {
        layoutParams.marginRect?.let { rect ->
            marginLeft = rect.left
            marginRight = rect.right
            marginTop = rect.top
            marginBottom = rect.bottom
        }
        layoutParams.borderLengthRect?.let { rect ->
            borderLeft = rect.left
            borderRight = rect.right
            borderTop = rect.top
            borderBottom = rect.bottom
        }
        adaptMapSize(true)
    }

    /**
     * Installs a new map bean after it copies state from the current one, which may be null. A new
     * map id clears the zoom flag and size cache and forces a refit, but only once the view has
     * been measured. It then revalidates the current operation and repaints the static bitmap;
     * exceptions are logged and swallowed.
     */
    fun setRobotMap(newMapBean: RobotMapEditor) {
        try {
            AppLogger.log(TAG, "setRobotMap...")
            val currentMapDrawableBean = curMapDrawableBean
            val isDifferentMap = currentMapDrawableBean?.getMapId() != newMapBean.getMapId()

            if (isDifferentMap) {
                mapScaled = false
                cachedMapWidth = 0
                cachedMapHeight = 0
            }

            newMapBean.copyFrom(curMapDrawableBean)
            curMapDrawableBean = newMapBean

            if (viewHeight > 0 && viewWidth > 0) {
                adaptMapSize(
                    forceToRefresh = isDifferentMap
                )
            }

            requestOperationStatus(newMapBean, editOperation)
            invalidate()
            scheduleMapPreparation()
        } catch (exception: Exception) {
            AppLogger.log(TAG, "setRobotMap failed: ${exception.message}")
        }
    }

    fun setShowErrorPointListener(listener: PointListCallback?) {
        errorPointListener = listener
    }

    /**
     * Affects only the next static bitmap repaint; nothing is scheduled here.
     */
    fun setUnselectedRoomColorGray(colorGray: Boolean) {
        unselectedRoomColorGray = colorGray
    }

    /**
     * Replaces the whole visibility map, so omitted items become hidden, then repaints the static
     * bitmap.
     */
    fun setViewItemDrawable(drawableViewItems: Map<RobotMapViewItem, Boolean>) {
        viewItemDrawableMap = drawableViewItems.toMutableMap()
        scheduleMapPreparation()
    }

    /**
     * Moves the selected area by the drag delta. It validates as a clean-area edit when the
     * selected item is CLEAN_AREA and as an exclusion-area edit otherwise.
     */
    private fun moveArea(dx: Float, dy: Float) {
        curMapDrawableBean?.let { map ->
            MapOperationUtil.handleEditExclusionArea2(
                map,
                selectedViewItem,
                mapCellSize,
                currentScaleRatio,
                currentOperationMode,
                dx,
                dy
            )
            requestOperationStatus(
                map,
                if (selectedViewItem == RobotMapViewItem.CLEAN_AREA) {
                    RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA
                } else {
                    RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA
                }
            )
        }
    }

    /**
     * Runs on release of a room tap. It uses the index picked by MapOperationUtil and returns when
     * the index is negative or past the room list. It acts according to the operation, then
     * revalidates, notifies room listeners and repaints the fills.
     */
    private fun applySelectedItemOperation() {
        curMapDrawableBean?.let { map ->
            val selectedIndex = MapOperationUtil.getSelectedAreaIndex()
            val rooms = map.getRooms() ?: return@let
            if (selectedIndex <= -1 || rooms.size <= selectedIndex) return@let

            when (editOperation) {
                // In split mode, toggling a room into the selection creates its divider and
                // toggling it out clears it.
                RobotMapEditOperation.OPERATION_SPLIT_ROOM -> {
                    rooms.getOrNull(selectedIndex)?.let { room ->
                        if (map.toggleRoomAt(selectedIndex) == true) {
                            room.createDivider()
                        } else {
                            room.clearDivider()
                        }
                    }
                }

                RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO -> {
                    roomListener?.onItemsSelected(map.getRoomIdAt(selectedIndex)?.let { listOf(it) })
                }

                RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER -> {
                    map.toggleRoomAt(selectedIndex)
                }

                // Merge toggling is called with 2; a false result is reported to operationListener
                // as code -13.
                RobotMapEditOperation.OPERATION_MERGE_ROOM -> {
                    val result = map.toggleRoomSelectionAt(selectedIndex, 2)
                    if (result == false) {
                        operationListener?.onMapEditOperation(
                            editOperation,
                            -13
                        )
                    }
                }

                // Toggles only rooms that have a config and are configured. The listener gets the
                // room id when the room becomes selected and null when it is deselected; a null
                // toggle result sends nothing.
                RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN -> {
                    cleanConfigListener?.let { listener ->
                        rooms.getOrNull(selectedIndex)?.takeIf { room ->
                            room.cleanConfig != null && map.containsConfiguredRoom(room)
                        }?.let { selectedRoom ->
                            val select = map.toggleRoom(selectedRoom)
                            if (select != null) {
                                listener.onCleanConfigUpdated(
                                    selectedRoom.roomId.takeIf { select },
                                    selectedRoom.getDisplayName(context),
                                    selectedRoom.cleanConfig
                                )
                            }
                        }
                    }
                }

                else -> {}
            }
            requestOperationStatus(map, editOperation)
            notifyRoomEdit(map, editOperation)
            scheduleMapPreparation()
        }
    }

    /**
     * Moves a room divider point. The mode and validation are updated only when MapOperationUtil
     * returns a new mode.
     */
    private fun moveDorroBex(dx: Float, dy: Float) {
        curMapDrawableBean?.let { map ->
            val mode = MapOperationUtil.handleEditDorroBexPoint(
                map = map,
                cellSize = mapCellSize,
                scaleRatio = currentScaleRatio,
                wallType = currentOperationMode,
                dx = dx,
                dy = dy
            )
            if (mode != null) {
                currentOperationMode = mode
                requestOperationStatus(
                    map,
                    RobotMapEditOperation.OPERATION_SPLIT_ROOM
                )
            }
        }
    }

    /**
     * Moves a virtual wall point and revalidates on every step, adopting a new mode when one is
     * returned.
     */
    private fun moveVirtualWall(dx: Float, dy: Float) {
        curMapDrawableBean?.let { map ->
            val mode = MapOperationUtil.handleEditVirtualWallPoint(
                drawableBean = map,
                mapScale = mapCellSize,
                currentScale = currentScaleRatio,
                operationMode = currentOperationMode,
                offsetX = dx,
                offsetY = dy
            )
            if (mode != null) {
                currentOperationMode = mode
            }
            requestOperationStatus(
                map,
                RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL
            )
        }
    }

    /**
     * Sets the robot position from the touch point mapped back through mapMatrix, then validates
     * and redraws.
     */
    private fun selectPosition(event: MotionEvent) {
        curMapDrawableBean?.let {
            MapOperationUtil.setRobotPosition(it, mapCellSize, mapMatrix, event)
            requestOperationStatus(
                it,
                RobotMapEditOperation.OPERATION_SELECT_POSITION
            )
            invalidate()
        }
    }

    /**
     * Logs the touch in view and map pixels; the inverse of mapMatrix turns the view point back
     * into map coordinates. No state is changed.
     */
    private fun logTouchEvent(event: MotionEvent) {
        // region 这段代码用于调试 event 位置
        val eventX = event.x
        val eventY = event.y
        val invertMatrix = Matrix()
        mapMatrix.invert(invertMatrix)
        val floatArray = floatArrayOf(eventX, eventY)
        invertMatrix.mapPoints(floatArray)
        val realX = floatArray[0]
        val realY = floatArray[1]

        AppLogger.log(
            TAG,
            "onTouchEvent: \n " +
                    "mCurrentOperationMode = $currentOperationMode \n " +
                    "event.action ->  ${event.action}" +
                    "event.pointerCount ->  ${event.pointerCount}" +
                    "event.x = $eventX  event.y = $eventY" +
                    " \n real.x = $realX  real.y = $realY" +
                    " \n "
        )
        // endregion
    }

    companion object {
        private const val TAG = "TPRobotMapView"
    }
}
