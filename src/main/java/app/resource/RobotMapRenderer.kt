package app.resource

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.mapbitmap.MapBitmapGenerator
import app.mapgeometry.AppLogger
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
    }

    /**
     * Views are keyed by their container, so each container holds at most one map view and a
     * renderer can serve several containers.
     */
    private val mapViews by lazy { LinkedHashMap<ViewGroup, TPRobotMapView>() }
    private val mapLayoutParams by lazy { LinkedHashMap<ViewGroup, RobotMapViewLayoutParams>() }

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

    fun clearMapViews() {
        // Only the view map is cleared; saved layout params stay and are applied to views rendered
        // later.
        mapViews.clear()
    }

    fun addMapItem(container: ViewGroup, data: RobotMapViewItem?) {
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

    fun getItemCount(container: ViewGroup, type: RobotMapViewItem?): Int {
        return getMapDrawableBean(container)?.let {
            when (type) {
                RobotMapViewItem.VIRTUAL_WALL -> it.getWalls().size
                RobotMapViewItem.EXCLUSION_AREA -> it.getExclusionAreas().size
                RobotMapViewItem.CLEAN_AREA -> it.getCleanAreas().size
                // Dry areas are not counted here and always report 0, as do null and other item
                // types.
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
            // The rotation changes the map's drawn extent, so the view is resized to fit and
            // invalidated after the refresh.
            refreshMap(container, it)
            redrawMap(container)
        }
    }

    fun setRoomItems(container: ViewGroup, rooms: List<Pair<String, RobotCleanConfig>>?) {
        getMapDrawableBean(container)?.let {
            applyItems(container, it, rooms)
            refreshMap(container, it)
        }
    }

    fun setRobotIconState(container: ViewGroup, stateIcon: RobotIconState) {
        mapViews[container]?.setCurRobotIconState(stateIcon);
    }

    fun setMapLayoutParams(container: ViewGroup, params: RobotMapViewLayoutParams) {
        // Params are stored even when the container has no view yet, so renderMap can apply them
        // once it creates one.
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
     * Despite the name this performs the split: on success it switches the view to split-room
     * editing and refreshes it, and with no map data it returns false.
     */
    fun canDorroBex(container: ViewGroup): Boolean {
        getMapDrawableBean(container)?.let {
            val success = it.tryDorroBex()
            if (success) {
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
        // Every enum value gets an entry, so items absent from the list, or all items when the
        // list is null, are sent as disabled rather than left out.
        RobotMapViewItem.values().forEach { viewItem ->
            val enabled = rooms?.firstOrNull { it == viewItem } != null
            viewItemsMap[viewItem] = enabled
        }
        applyViewItemDrawables(container, viewItemsMap)
    }

    fun clearEdits(container: ViewGroup) {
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
            updateMapDrawable(container, it)
        }
    }

    fun setSelectedItem(container: ViewGroup, type: RobotMapViewItem) {
        getMapDrawableBean(container)?.let {
            it.clearItemsOfType(type)
            setEditOperation(container, RobotMapEditOperation.OPERATION_NONE, true)
        }
    }

    fun setRooms(container: ViewGroup, rooms: List<AreaDrawableBean>?) {
        getMapDrawableBean(container)?.let {
            it.setCleanAreasSnapshot(rooms)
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
        if (container == null) {
            return
        }

        AppLogger.log(TAG, "refreshMap... \n ")
        // With a view already stored for the container, the map is set on it directly; renderMap,
        // which copies the map data and may rebuild the view, runs only when no view is stored
        // yet.
        mapViews[container]?.let {
            it.setRobotMap(robotMapDrawableBean)
            displayRoomList?.let {
                applyViewItemStates(container, it)
            }
            AppLogger.log(
                TAG, "refreshMap done \n "
            )
            return
        }
        renderMap(container, robotMapDrawableBean, displayRoomList)
    }

    fun redrawMap(container: ViewGroup) {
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
            // The style is set on the copy only, so the caller's map data keeps its own version
            // value.
            cloneDrawableBean.setMapVersion(mapStyle)

            val mapView = mapViews[container]
            // An existing view is reused only while it is still a child of this container; if it
            // was detached or moved, the container is cleared and a new view is created and stored
            // under the same key.
            if (mapView != null && mapView.parent == container) {
                mapView.setRobotMap(cloneDrawableBean)
            } else {
                // Everything in the container is removed, not only an old map view, so the new map
                // view ends up as the container's only child.
                container.removeAllViews()

                val mapView = TPRobotMapView(container)
                container.addView(mapView)
                // Layout params saved earlier by setMapLayoutParams are applied to a new view
                // here, so params set before the view existed still take effect.
                mapLayoutParams[container]?.let { layoutParams ->
                    mapView.setMapLayoutParams(layoutParams)
                }
                mapView.setRobotMap(cloneDrawableBean)
                // Replaces any earlier entry for this container, so later lookups reach the view
                // that is now attached.
                mapViews[container] = mapView
            }

            if (container.visibility == View.VISIBLE) {
                // 强制更新地图大小
                mapViews[container]?.let { mapView ->
                    mapView.visibility = View.VISIBLE
                    mapView.requestFocus()
                    // Measured width times height is zero when either side is zero, e.g. 1080x0
                    // gives 0, so a view with no measured area gets a layout pass, as does one
                    // whose size differs from the container's.
                    if (mapView.measuredWidth * mapView.measuredHeight == 0 || mapView.measuredWidth != container.measuredWidth || mapView.measuredHeight != container.measuredHeight) {
                        mapView.requestLayout()
                    }
                }
            }

            displayRoomList?.let {
                applyViewItemStates(container, displayRoomList)
            }
        }
    }

}
