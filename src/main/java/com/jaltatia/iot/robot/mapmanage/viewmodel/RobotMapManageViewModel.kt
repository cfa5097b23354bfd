/*
 * Backs a robot map management screen with LiveData built from the device state, the map
 * repository and the current edit operation. Actions (rename, delete, rotate, split, merge, room
 * info, virtual walls, exclusion areas, auto switch, build map) send requests through repositories
 * as Rx streams and show a progress flag while they run. Most map edits then wait a fixed delay,
 * refresh the map view, reload the map list without cache and reset the edit operation to none.
 * The mapItems list is shared state: it is replaced on each load, changed in place by selection,
 * thumbnail and rename updates, and posted again. Edit and save actions read the selected map id
 * and do nothing until selectMap has stored one that parses as an integer.
 */
package com.jaltatia.iot.robot.mapmanage.viewmodel

import android.app.Application
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.extensions.addTo
import app.logging2.AppLog
import app.robot.model3.TextSource
import app.robot.ui.RobotMapHelper
import app.robotmap.RobotMapApi
import app.robotmap2.RobotMapThumbnail
import app.robotmap2.RobotRoomInfo
import app.util2.Codec
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotAreaData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CleanState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.PauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotDetailRepository
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotMapManageRepository
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotMapRepository
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import app.util5.ErrorCodeMapper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class RobotMapManageViewModel(mApplication: Application, private val deviceContext: TPRobotDeviceContext) : AndroidViewModel(mApplication) {
    companion object {
        private const val TAG = "RobotMapManageViewModel"
        /**
         * Default wait in milliseconds before refreshMapViewDelayed refreshes the map view and
         * reloads the list.
         */
        private const val REFRESH_DELAY = 2000L
    }

    private val application: Application = mApplication
    /**
     * Null until the first list load finishes. onMapListLoaded replaces it, while markCurrentMap,
     * onThumbnailLoaded and renameMapInList change its items in place and post the same list
     * again.
     */
    private var mapItems: MutableList<TextSource>? = null

    /**
     * The repositories are looked up for this device on first use, so building the ViewModel makes
     * no lookups.
     */
    private val detailRepository: RobotDetailRepository by lazy { provideDetailRepository() }
    private val mapManageRepository: RobotMapManageRepository by lazy { provideMapManageRepository() }
    private val mapRepository: RobotMapRepository by lazy { provideMapRepository() }

    /**
     * A single container holds every subscription made here, so that onCleared can stop them all
     * together.
     */
    private val disposables by lazy { createDisposables() }

    // Whether the cleaning path may be shown on non-room display items
    private var pathEnabled = true

    val alIoTDeviceLiveData by deviceContext.deviceLiveDataFromContext()

    /**
     * Posts only when the device is a robot device with a non-null current state. A null or
     * non-robot device keeps the last state.
     */
    val robotStateLiveData: LiveData<RobotState> by lazy {
        MediatorLiveData<RobotState>().apply {
            addSource(alIoTDeviceLiveData) { device -> updateRobotState(this, device) }
        }
    }

    /**
     * False when the device is not a robot device or has no component information.
     */
    val autoSwitchSupportedLiveData: LiveData<Boolean> by lazy {
        alIoTDeviceLiveData.map { isAutoSwitchSupportedDevice(it) }
    }

    /**
     * Shows the more icon once a map is selected and the add icon while no map is selected.
     */
    val menuIconLiveData: LiveData<Drawable?> by lazy {
        mapSelectedMutable.map { selected -> menuIconDrawable(selected) }
    }

    /**
     * The map id source only reflags the current map. Full lists are posted directly by the load,
     * thumbnail and rename paths.
     */
    private val mapListMediator: MediatorLiveData<List<TextSource>> by lazy {
        MediatorLiveData<List<TextSource>>().apply {
            addSource(mapRepository.mapIdLiveData) { mapId -> markCurrentMap(this, mapId) }
        }
    }

    val mapListLiveData: LiveData<List<TextSource>> by lazy { mapListMediator }

    private val mapSelectedMutable by lazy { MutableLiveData(false) }

    /**
     * Mapping through onMapSelected has a side effect. Each time a map becomes selected, the
     * display item resets to ROOM, but only while this LiveData has an observer.
     */
    val mapSelectedLiveData: LiveData<Boolean> by lazy {
        mapSelectedMutable.map { onMapSelected(it) }
    }

    private val selectedMapMutable by lazy { MutableLiveData<TextSource>() }

    val selectedMapLiveData: LiveData<TextSource> by lazy { selectedMapMutable }

    /**
     * Follows the selected map's name. renameMapInList also posts here directly, so a rename shows
     * before the list reloads.
     */
    private val selectedMapNameMediator: MediatorLiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            addSource(selectedMapLiveData) { map -> postValue(map.mapName) }
        }
    }

    val selectedMapNameLiveData: LiveData<String> by lazy { selectedMapNameMediator }

    private val showLoadingMutable by lazy { MutableLiveData(false) }

    val showLoadingLiveData: LiveData<Boolean> by lazy { showLoadingMutable }

    /**
     * The title is the generic maps string while no map is selected, and otherwise the selected
     * map's name. Both sources feed it so that a change to either one updates it.
     */
    private val titleMediator: MediatorLiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            addSource(selectedMapNameLiveData) { name -> onSelectedMapNameChanged(this, name) }
            addSource(mapSelectedMutable) { selected -> onMapSelectedChanged(this, selected) }
        }
    }

    val titleLiveData: LiveData<String> by lazy { titleMediator }

    /**
     * True for every operation except none and any other values that are not listed, so edit-only
     * UI stays hidden when no edit is active.
     */
    val editModeLiveData: LiveData<Boolean> by lazy {
        editOperationLiveData.map { isSplitOrMergeOrEdit(it) }
    }

    val operationTitleLiveData: LiveData<String> by lazy {
        editOperationLiveData.map { getOperationTitle(it) }
    }

    val editableOperationLiveData: LiveData<Boolean> by lazy {
        editOperationLiveData.map { isEditableOperation(it) }
    }

    /**
     * Starts at false so that showTips reads false rather than null before any operation is set.
     * onMapOperationStatusChanged also writes here directly for wall and exclusion area statuses.
     */
    private val tipsWarningEnabledMediator: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            postValue(false)
            addSource(editOperationLiveData) { operation ->
                postValue(
                    operation == RobotMapEditOperation.OPERATION_SPLIT_ROOM ||
                        operation == RobotMapEditOperation.OPERATION_MERGE_ROOM ||
                        operation == RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO ||
                        operation == RobotMapEditOperation.OPERATION_EDIT_CARPET_AREA
                )
            }
        }
    }

    val tipsWarningEnabledLiveData: LiveData<Boolean> by lazy { tipsWarningEnabledMediator }

    /**
     * Only forces the warning off when warnings become disabled. A true value comes only from
     * showTips.
     */
    private val tipsWarningMediator: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(tipsWarningEnabledLiveData) { enabled ->
                if (!enabled) {
                    postValue(false)
                }
            }
        }
    }

    val tipsWarningLiveData: LiveData<Boolean> by lazy { tipsWarningMediator }

    private val tipsMutable by lazy { MutableLiveData<String>() }

    val tipsLiveData: LiveData<String> by lazy { tipsMutable }

    private val toastMutable by lazy { MutableLiveData<String>() }

    val toastLiveData: LiveData<String> by lazy { toastMutable }

    private val pendingActionMutable by lazy { MutableLiveData<Boolean>() }

    val pendingActionLiveData: LiveData<Boolean> by lazy { pendingActionMutable }

    val roomOperationLiveData: LiveData<Boolean> by lazy {
        editOperationLiveData.map { isRoomRelatedOperation(it) }
    }

    /**
     * Recomputes from both the operation and the confirm state, because the split and merge icon
     * depends on both.
     */
    private val operationDrawableMediator: MediatorLiveData<Drawable> by lazy {
        MediatorLiveData<Drawable>().apply {
            addSource(editOperationLiveData) { updateOperationDrawable() }
            addSource(confirmEnabledLiveData) { updateOperationDrawable() }
        }
    }

    val operationDrawableLiveData: LiveData<Drawable> by lazy { operationDrawableMediator }

    val operationTitleV1LiveData: LiveData<String> by lazy {
        editOperationLiveData.map { getOperationTitleV1(it) }
    }

    /**
     * Has no initial value. updateOperationDrawable treats null as enabled and shows the success
     * icon.
     */
    private val confirmEnabledMutable by lazy { MutableLiveData<Boolean>() }

    val confirmEnabledLiveData: LiveData<Boolean> by lazy { confirmEnabledMutable }

    /**
     * Starts at ROOM, so the path is hidden until another display item is chosen.
     */
    private val displayItemMutable by lazy { MutableLiveData(RobotMapViewItem.ROOM) }

    val displayItemLiveData: LiveData<RobotMapViewItem> by lazy { displayItemMutable }

    private val progressMutable by lazy { MutableLiveData<Boolean>() }

    val progressLiveData: LiveData<Boolean> by lazy { progressMutable }

    private val selectedMapIdMutable by lazy { MutableLiveData<String>() }

    val selectedMapIdLiveData: LiveData<String> by lazy { selectedMapIdMutable }

    /**
     * Initialized eagerly, unlike most fields, because the lazy mappers above read
     * editOperationLiveData when they are first accessed.
     */
    private val editOperationMutable = MutableLiveData(RobotMapEditOperation.OPERATION_NONE)

    val editOperationLiveData: LiveData<RobotMapEditOperation> = editOperationMutable

    private val editRoomMutable by lazy { MutableLiveData<RobotRoomInfo?>() }

    val editRoomLiveData: LiveData<RobotRoomInfo?> by lazy { editRoomMutable }

    private val roomFlagMutable by lazy { MutableLiveData<Boolean>() }

    val roomFlagLiveData: LiveData<Boolean> by lazy { roomFlagMutable }

    private val errorMutable by lazy { MutableLiveData<Boolean>() }

    val errorLiveData: LiveData<Boolean> by lazy { errorMutable }

    /**
     * The path shows only for display items other than ROOM, and only while pathEnabled is set.
     */
    private val pathVisibleMediator: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(displayItemLiveData) { item -> updatePathVisible(this, item) }
        }
    }

    /**
     * Initialized eagerly, which forces the lazy mediator and the display item chain during
     * construction. It has to stay below the lazy properties it reads.
     */
    val pathVisibleLiveData: LiveData<Boolean> = pathVisibleMediator

    /**
     * Same icon in both states, tinted black when the path is visible and with the lighter
     * black_28 color when it is hidden.
     */
    val pathIconLiveData: LiveData<Drawable?> by lazy {
        pathVisibleLiveData.map { menuPathDrawable(it) }
    }

    private val buildMapErrorMutable by lazy { MutableLiveData<String>() }

    private val buildMapErrorLiveData: LiveData<String> by lazy { buildMapErrorMutable }

    private val buildMapSuccessMutable by lazy { MutableLiveData<Boolean>() }

    val buildMapSuccessLiveData: LiveData<Boolean> by lazy { buildMapSuccessMutable }

    /** Whether the robot switches maps by itself, as the device last confirmed. */
    val mapLoadedLiveData: LiveData<Boolean> get() = mapRepository.autoChange

    private fun provideDetailRepository() =
        RepositoryLookup.forRobotDevice(deviceContext, RobotDetailRepository::class.java)

    private fun provideMapRepository() =
        RepositoryLookup.forRobotDevice(deviceContext, RobotMapRepository::class.java)

    private fun provideMapManageRepository() =
        RepositoryLookup.forRobotDevice(deviceContext, RobotMapManageRepository::class.java)

    private fun createDisposables(): CompositeDisposable = CompositeDisposable()

    /**
     * Called for each device update. A missing state leaves the previous value in place instead of
     * posting null.
     */
    private fun updateRobotState(data: MediatorLiveData<RobotState>, device: BaseALIoTDevice?) {
        val robotDevice = device as? ALRobotDevice
        val curState = robotDevice?.robotBaseDeviceInfo?.curRobotState
        if (curState != null) {
            data.postValue(curState)
        }
    }

    private fun isAutoSwitchSupportedDevice(device: BaseALIoTDevice?): Boolean {
        val robotDevice = device as? ALRobotDevice
        val robotComponent: RobotComponent? = robotDevice?.robotBaseDeviceInfo?.robotComponent
        return robotComponent?.isSupportAutoSwitchMap() ?: false
    }

    /**
     * When mapId matches an item, every flag is cleared and then that item is marked, so exactly
     * one item stays selected. If no item matches, the flags stay as they are but the list is
     * still posted. Does nothing before the first load.
     */
    private fun markCurrentMap(data: MediatorLiveData<List<TextSource>>, mapId: String?) {
        mapItems?.let { items ->
            items.firstOrNull { it.mapId == mapId }?.let { current ->
                items.forEach { item -> item.selected = false }
                current.selected = true
            }
            data.postValue(items)
        }
    }

    /**
     * Returns the input unchanged so that mapSelectedLiveData mirrors mapSelectedMutable.
     */
    private fun onMapSelected(selected: Boolean): Boolean {
        if (selected) {
            displayItemMutable.postValue(RobotMapViewItem.ROOM)
        }
        return selected
    }

    /**
     * While no map is selected, a name change still yields the generic title, so a late name
     * cannot replace it.
     */
    private fun onSelectedMapNameChanged(data: MediatorLiveData<String>, name: String?) {
        data.postValue(if (mapSelectedMutable.value != true) application.getString(R.string.common_maps) else name)
    }

    /**
     * When a map is selected but its name is not known yet, nothing is posted. The title stays as
     * it was until onSelectedMapNameChanged sees the name.
     */
    private fun onMapSelectedChanged(data: MediatorLiveData<String>, selected: Boolean) {
        val title = if (selected) {
            selectedMapNameLiveData.value
        } else {
            application.getString(R.string.common_maps)
        }
        if (title != null) {
            data.postValue(title)
        }
    }

    /**
     * Example: ROOM gives false. VIRTUAL_WALL with pathEnabled true gives true. The comparison
     * skips posting a value equal to the current one.
     */
    private fun updatePathVisible(data: MediatorLiveData<Boolean>, item: RobotMapViewItem) {
        val visible = item != RobotMapViewItem.ROOM && pathEnabled
        if (data.value != visible) {
            data.postValue(visible)
        }
    }

    private fun menuIconDrawable(selected: Boolean): Drawable? {
        return if (selected) {
            ContextCompat.getDrawable(application, R.mipmap.ic_more_dark)
        } else {
            ContextCompat.getDrawable(application, R.mipmap.ic_menu_add)
        }
    }

    private fun menuPathDrawable(pathVisible: Boolean): Drawable? {
        return ContextCompat.getDrawable(application, R.drawable.ic_robot_path)
            ?.apply {
                if (pathVisible) {
                    setTint(ContextCompat.getColor(application, R.color.black))
                } else {
                    setTint(ContextCompat.getColor(application, R.color.black_28))
                }
            }
    }

    /**
     * Covers split, merge, virtual wall and exclusion area. Every other operation, including room
     * info and rotate, gives an empty title.
     */
    private fun getOperationTitleV1(it: RobotMapEditOperation): String {
        return when (it) {
            RobotMapEditOperation.OPERATION_SPLIT_ROOM -> application.getString(R.string.robot_map_edit_room_split)
            RobotMapEditOperation.OPERATION_MERGE_ROOM -> application.getString(R.string.robot_map_edit_room_merge)
            RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> application.getString(R.string.robot_map_virtual_wall)
            RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> application.getString(R.string.robot_map_exclusion_area)
            else -> ""
        }
    }

    /**
     * Like getOperationTitleV1, but uses the _v2 strings for split and merge and also has titles
     * for room info and rotate. Other operations give an empty string.
     */
    private fun getOperationTitle(it: RobotMapEditOperation): String {
        return when (it) {
            RobotMapEditOperation.OPERATION_SPLIT_ROOM -> application.getString(R.string.robot_map_edit_room_split_v2)
            RobotMapEditOperation.OPERATION_MERGE_ROOM -> application.getString(R.string.robot_map_edit_room_merge_v2)
            RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO -> application.getString(R.string.robot_map_edit_room_more_v2)
            RobotMapEditOperation.OPERATION_ROTATE_MAP -> application.getString(R.string.robot_rotate_map)
            RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> application.getString(R.string.robot_map_virtual_wall)
            RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> application.getString(R.string.robot_map_exclusion_area)
            else -> ""
        }
    }

    /**
     * True for room info, rotate, virtual wall, exclusion area and carpet area. Split and merge
     * are left out.
     */
    private fun isEditableOperation(it: RobotMapEditOperation) = it == RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO ||
        it == RobotMapEditOperation.OPERATION_ROTATE_MAP ||
        it == RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL ||
        it == RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA ||
        it == RobotMapEditOperation.OPERATION_EDIT_CARPET_AREA

    /**
     * True for every operation in isEditableOperation plus split and merge.
     */
    private fun isSplitOrMergeOrEdit(it: RobotMapEditOperation) = it == RobotMapEditOperation.OPERATION_SPLIT_ROOM ||
        it == RobotMapEditOperation.OPERATION_MERGE_ROOM ||
            it == RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO ||
            it == RobotMapEditOperation.OPERATION_ROTATE_MAP ||
            it == RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL ||
            it == RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA ||
            it == RobotMapEditOperation.OPERATION_EDIT_CARPET_AREA

    /**
     * True for split and merge and also for virtual wall and exclusion area, as the checks stand.
     */
    private fun isRoomRelatedOperation(it: RobotMapEditOperation) = it == RobotMapEditOperation.OPERATION_SPLIT_ROOM ||
        it == RobotMapEditOperation.OPERATION_MERGE_ROOM ||
            it == RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL ||
            it == RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA

    /**
     * Clears the changing-status flag that buildMap set when it subscribed, signals success, then
     * starts the build-map operation on the robot and resets the client session.
     */
    private fun onBuildMapSucceeded() {
        progressMutable.postValue(false)
        detailRepository.setChangingRobotStatus(false)
        buildMapSuccessMutable.postValue(true)
        operateRobot(RobotState.RobotOperation.BUILD_MAP)
    }

    /**
     * Progress and the changing-status flag are cleared for every failure. Four listed codes each
     * post their own toast, and any other code raises the error flag instead.
     */
    private fun handleBuildMapError(e1: Throwable) {
        detailRepository.setChangingRobotStatus(false)
        progressMutable.postValue(false)
        AppLog.logErrorWithThrowable(TAG, e1, "buildMap() failed")
        when (ErrorCodeMapper.getErrorCode(e1)) {
            -3008 -> toastMutable.postValue(application.getString(R.string.robot_power_switch_turn_off))
            -3005 -> toastMutable.postValue(application.getString(R.string.robot_operation_start_clean_failed_upgrading))
            -3003 -> toastMutable.postValue(application.getString(R.string.robot_operation_start_clean_failed_emptying))
            -3001 -> toastMutable.postValue(application.getString(R.string.robot_operation_start_clean_failed_low_battery))
            else -> errorMutable.postValue(true)
        }
    }

    /**
     * Only code -3017 posts the split-failed toast and hides progress. Any other code raises the
     * error flag.
     */
    private fun handleDorroBexError(e1: Throwable) {
        if (ErrorCodeMapper.getErrorCode(e1) == -3017) {
            toastMutable.postValue(application.getString(R.string.robot_split_room_failed_tips))
            progressMutable.postValue(false)
        } else {
            errorMutable.postValue(true)
        }
    }

    /**
     * Needs a selected map id that parses as an integer. Example: "3" gives 3, while "abc" or no
     * selection returns at once. It also returns when the operation is null. It then sends the
     * current operation to the matching action. Other operations, and a null container, do
     * nothing.
     */
    fun onMapContainerReady(mapViewContainer: ViewGroup?) {
        val mapId = selectedMapIdLiveData.value?.toIntOrNull() ?: return
        mapViewContainer?.let { container ->
            val operation = editOperationMutable.value ?: return
            when (operation) {
                RobotMapEditOperation.OPERATION_SPLIT_ROOM -> {
                    dorroBex(mapId, container)
                }

                RobotMapEditOperation.OPERATION_MERGE_ROOM -> {
                    mergeSelectedRooms(mapId, container)
                }

                RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> {
                    addViewItem(RobotMapViewItem.VIRTUAL_WALL, container)
                }

                RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> {
                    addViewItem(RobotMapViewItem.EXCLUSION_AREA, container)
                }

                RobotMapEditOperation.OPERATION_EDIT_CARPET_AREA -> {
                    addViewItem(RobotMapViewItem.DRY_AREA, container)
                }

                else -> Unit
            }
        }
    }

    /**
     * Checks the item count the map view reports before adding. Virtual walls and exclusion areas
     * have a limit of 10. Example: with 10 walls drawn, the toast is posted and nothing is added,
     * and with 9 a new wall is added.
     */
    private fun addViewItem(viewItem: RobotMapViewItem, mapViewContainer: ViewGroup) {
        val count = RobotMapApi.getMapViewItemCount(deviceContext.deviceIdMD5, mapViewContainer, viewItem)
        val maxCount = when (viewItem) {
            RobotMapViewItem.VIRTUAL_WALL, RobotMapViewItem.EXCLUSION_AREA -> 10
            else -> 0
        }
        if (count >= maxCount) {
            toastMutable.postValue(application.getString(R.string.robot_view_item_limit_reached_tips))
            return
        }
        RobotMapApi.addMapViewItem(deviceContext.deviceIdMD5, mapViewContainer, viewItem)
    }

    /**
     * Reads the room id and two split points from the map view and sends them with the map id. If
     * the map view returns no summary, no request is made. On success the map view is reset before
     * the delayed refresh.
     */
    private fun dorroBex(mapId: Int, mapViewContainer: ViewGroup) {
        RobotMapApi.getMapRoomSummary(deviceContext.deviceIdMD5, mapViewContainer)
            ?.let { splitInfo ->
                mapManageRepository.dorroBex(mapId, splitInfo.roomId, splitInfo.splitPoint1, splitInfo.splitPoint2)
                    .doOnSubscribe { progressMutable.postValue(true) }
                    .doOnComplete {
                        RobotMapApi.resetMapView(deviceContext.deviceIdMD5, mapViewContainer)
                        refreshMapViewDelayed(mapId, mapViewContainer)
                    }
                    .doOnError { handleDorroBexError(it) }
                    .subscribe()
                    .addTo(disposables)
            }
    }

    /**
     * Each id the map view reports is turned into a string and parsed, and ids that do not parse
     * are dropped. At least two must remain, and only the first two are merged. Example: [4, "x",
     * 7, 9] becomes [4, 7, 9] and merges 4 with 7. On success the view is cleared before the
     * delayed refresh.
     */
    private fun mergeSelectedRooms(mapId: Int, mapViewContainer: ViewGroup) {
        RobotMapApi.getMapPoints(deviceContext.deviceIdMD5, mapViewContainer)
            ?.mapNotNull { roomId -> roomId.toString().toIntOrNull() }
            ?.takeIf { it.size > 1 }
            ?.let { roomIds ->
                mapManageRepository.mergeRooms(mapId, roomIds[0], roomIds[1])
                    .doOnSubscribe { progressMutable.postValue(true) }
                    .doOnComplete {
                        RobotMapApi.clearMapView(deviceContext.deviceIdMD5, mapViewContainer)
                        refreshMapViewDelayed(mapId, mapViewContainer)
                    }
                    .doOnError { errorMutable.postValue(true) }
                    .subscribe()
                    .addTo(disposables)
            }
    }

    /**
     * Sends only the entries from the map view that are lists. On success the view is switched to
     * the exclusion area item, then refreshed after the delay.
     */
    private fun saveExclusionAreas(mapId: Int, mapViewContainer: ViewGroup) {
        RobotMapApi.getMapForbiddenZones(deviceContext.deviceIdMD5, mapViewContainer)
            ?.let { areas ->
                mapManageRepository.setForbidAreas(mapId, areas.filterIsInstance<List<Point>>())
                    .doOnSubscribe { progressMutable.postValue(true) }
                    .doOnComplete {
                        RobotMapApi.setMapViewItem(deviceContext.deviceIdMD5, mapViewContainer, RobotMapViewItem.EXCLUSION_AREA)
                        refreshMapViewDelayed(mapId, mapViewContainer)
                    }
                    .doOnError { errorMutable.postValue(true) }
                    .subscribe()
                    .addTo(disposables)
            }
    }

    /**
     * Same flow as saveExclusionAreas, but for virtual walls. On success the view is switched to
     * the wall item.
     */
    private fun saveVirtualWalls(mapId: Int, mapViewContainer: ViewGroup) {
        RobotMapApi.getMapVirtualWalls(deviceContext.deviceIdMD5, mapViewContainer)
            ?.let { walls ->
                mapManageRepository.setVirtualWalls(mapId, walls.filterIsInstance<List<Point>>())
                    .doOnSubscribe { progressMutable.postValue(true) }
                    .doOnComplete {
                        RobotMapApi.setMapViewItem(deviceContext.deviceIdMD5, mapViewContainer, RobotMapViewItem.VIRTUAL_WALL)
                        refreshMapViewDelayed(mapId, mapViewContainer)
                    }
                    .doOnError { errorMutable.postValue(true) }
                    .subscribe()
                    .addTo(disposables)
            }
    }

    /**
     * The warning shows only when the caller asks for it, warnings are enabled right now and the
     * text is non-empty. The enabled flag is read synchronously, so a value posted and still
     * pending is not seen yet. The tip is always posted, and an empty string clears it.
     */
    private fun showTips(tips: String, includeClient: Boolean) {
        val showWarning = includeClient && tipsWarningEnabledLiveData.value == true && tips.isNotEmpty()
        tipsWarningMediator.postValue(showWarning)
        tipsMutable.postValue(tips)
    }

    /**
     * Waits on the main thread, then refreshes the map view if a container is given. After that it
     * reloads the list without cache and resets the operation to none. With the defaults, as in
     * deleteMap, the refresh step completes at once and only the reload and reset run after 2000
     * ms.
     */
    private fun refreshMapViewDelayed(mapId: Int? = null, mapViewContainer: ViewGroup? = null, delay: Long = REFRESH_DELAY) {
        Observable.just(true)
            .delay(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .flatMapCompletable { refreshMapViewSource(mapViewContainer, mapId, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { refreshMapView(mapViewContainer) }
            .doOnError { refreshMapViewError(it) }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Falls back to an already completed source when there is no container or the map API returns
     * no source, so the reload and reset in refreshMapView still run.
     */
    private fun refreshMapViewSource(mapViewContainer: ViewGroup?, mapId: Int?, trigger: Boolean): CompletableSource {
        if (mapViewContainer != null) {
            val source = RobotMapApi.refreshMapView(deviceContext.deviceIdMD5, mapViewContainer, mapId?.toString())
            if (source != null) {
                return source
            }
        }
        return Completable.complete()
    }

    /**
     * Reloads from the device rather than from cache so that the list shows the edit. Resetting to
     * none also clears the tip and re-enables the map view for the none operation.
     */
    private fun refreshMapView(mapViewContainer: ViewGroup?) {
        loadMaps(false)
        setEditOperation(mapViewContainer, RobotMapEditOperation.OPERATION_NONE)
    }

    /**
     * Any failure in the delay, the refresh or the reload lands here and raises the error flag.
     */
    private fun refreshMapViewError(e1: Throwable) {
        AppLog.logErrorWithThrowable(TAG, e1, "refreshDisplayMapViewAfterEdit failed")
        errorMutable.postValue(true)
    }

    /**
     * The operation is posted, while the map view call below runs at once. Split, merge and room
     * info each get a tip. Any other operation posts an empty tip, which clears the old one. The
     * warning is always hidden here because includeClient is false.
     */
    fun setEditOperation(mapViewContainer: ViewGroup?, operation: RobotMapEditOperation) {
        editOperationMutable.postValue(operation)
        var tips = ""
        when (operation) {
            RobotMapEditOperation.OPERATION_SPLIT_ROOM -> {
                tips = application.getString(R.string.robot_select_room_to_split_tips)
            }
            RobotMapEditOperation.OPERATION_MERGE_ROOM -> {
                tips = application.getString(R.string.robot_select_room_to_merge_tips)
            }
            RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO -> {
                tips = application.getString(R.string.robot_select_room_to_edit_tips)
            }
            else -> Unit
        }
        showTips(tips, false)
        mapViewContainer?.let {
            RobotMapApi.setMapEditOperationEnabled(
                deviceContext.deviceIdMD5,
                mapViewContainer,
                operation,
                true
            )
        }
    }

    /**
     * Reads both sources synchronously. For split and merge, only an explicit false confirm state
     * shows the disabled icon, and null or true shows the success icon. Wall and area editing show
     * the add icon. Other operations post nothing, so the previous icon stays.
     */
    private fun updateOperationDrawable() {
        val successIcon = R.mipmap.robot_edit_map_success
        val drawableRes: Int? = when (editOperationLiveData.value) {
            RobotMapEditOperation.OPERATION_SPLIT_ROOM,
            RobotMapEditOperation.OPERATION_MERGE_ROOM ->
                if (confirmEnabledLiveData.value == false) R.mipmap.robot_edit_map_success_dis else successIcon
            RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL,
            RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> R.mipmap.robot_edit_map_add
            else -> null
        }
        drawableRes?.let { res ->
            ContextCompat.getDrawable(application, res)?.let { operationDrawableMediator.postValue(it) }
        }
    }

    /**
     * The session reset runs even when there is no current state to operate on.
     */
    private fun operateRobot(operation: RobotState.RobotOperation) {
        deviceContext.curRobotState?.operate(operation)
        detailRepository.resetClientSession()
    }

    /**
     * The status codes come from the map view for the given operation, and each listed code picks
     * a tip. enableOperation stays null when the confirm button should keep its state. Split
     * enables confirm only on status 0 and disables it for every other status, even an unlisted
     * one. A null or unlisted operation enables confirm.
     */
    fun onMapOperationStatusChanged(operation: RobotMapEditOperation?, status: Int) {
        AppLog.logSevere("onMapOperationStatusChanged: \n operation = $operation \n  status = $status")
        var tips: String? = null
        var enableOperation: Boolean? = null
        var includeClient: Boolean = false
        when (operation) {
            RobotMapEditOperation.OPERATION_SPLIT_ROOM -> {
                when (status) {
                    -1 -> tips = application.getString(R.string.robot_select_room_to_split_tips)
                    -10 -> {
                        includeClient = true
                        tips = application.getString(R.string.robot_split_room_too_small_tips)
                    }
                    0 -> tips = application.getString(R.string.robot_confirm_split_room_tips)
                    -9 -> {
                        tips = application.getString(R.string.robot_split_line_should_pass_thought_room_tips)
                        includeClient = true
                    }
                    -8 -> tips = application.getString(R.string.robot_select_room_to_split_tips)
                    -4 -> {
                        includeClient = true
                        tips = application.getString(R.string.robot_split_line_through_virtual_wall_tips)
                    }
                    -2 -> {
                        includeClient = true
                        tips = application.getString(R.string.robot_split_line_through_charging_station_tips)
                    }
                    -16 -> {
                        includeClient = true
                        tips = application.getString(R.string.robot_split_line_too_short_tips)
                    }
                }
                enableOperation = status == 0
            }
            RobotMapEditOperation.OPERATION_MERGE_ROOM -> {
                when (status) {
                    -1 -> {
                        tips = application.getString(R.string.robot_choose_rooms_tips)
                        enableOperation = false
                        includeClient = true
                    }
                    -13 -> {
                        // Posts only a toast. The tip and the confirm state are left as they were.
                        toastMutable.postValue(application.getString(R.string.robot_select_room_to_merge_oversize_tips))
                    }
                    -14 -> {
                        enableOperation = false
                        tips = application.getString(R.string.robot_select_room_to_merge_tips)
                    }
                    0 -> {
                        tips = application.getString(R.string.robot_confirm_merge_room_tips)
                        enableOperation = true
                    }
                    // Disables confirm without changing the tip.
                    1 -> enableOperation = false
                }
            }
            RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> {
                when (status) {
                    0 -> {
                        tipsWarningEnabledMediator.postValue(false)
                    }
                    -2 -> {
                        // Set synchronously, unlike the postValue calls nearby, so that showTips
                        // below already reads true and shows the warning for this tip. A
                        // main-thread caller is required.
                        tipsWarningEnabledMediator.value = true
                        tips = application.getString(R.string.robot_virtual_wall_close_to_charge_tips)
                        includeClient = true
                    }
                    -11 -> {
                        tipsWarningEnabledMediator.postValue(true)
                        tips = application.getString(R.string.robot_add_virtual_wall_tips)
                    }
                }
            }
            RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> {
                when (status) {
                    0 -> {
                        tipsWarningEnabledMediator.postValue(false)
                    }
                    -2 -> {
                        // Same synchronous write as for virtual walls, so that the warning for
                        // this tip appears in the same call.
                        tipsWarningEnabledMediator.value = true
                        tips = application.getString(R.string.robot_no_go_zone_close_to_charge_tips)
                        includeClient = true
                    }
                    -12 -> {
                        tipsWarningEnabledMediator.postValue(true)
                        tips = application.getString(R.string.robot_add_exclusion_area_tips)
                    }
                }
            }
            else -> enableOperation = true
        }
        if (tips != null) {
            showTips(tips, includeClient)
        }
        if (enableOperation != null) {
            confirmEnabledMutable.postValue(enableOperation)
        }
    }

    /**
     * Discarding resets to none at once. Saving needs a selected map id and a container, and sends
     * the matching request without resetting. The reset happens later, in refreshMapView, after
     * the request succeeds. Saving with any other operation does nothing.
     */
    fun finishEdit(mapViewContainer: ViewGroup?, save: Boolean) {
        if (save) {
            val mapId = selectedMapIdLiveData.value?.toIntOrNull() ?: return
            if (mapViewContainer == null) {
                return
            }
            when (editOperationLiveData.value) {
                RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO -> {
                    RobotMapApi.getMapRoomInfoList2(deviceContext.deviceIdMD5, mapViewContainer, true)
                        ?.let { saveRoomInfo(mapViewContainer, it.filterIsInstance<RobotRoomInfo>()) }
                }
                RobotMapEditOperation.OPERATION_ROTATE_MAP -> {
                    RobotMapApi.getMapAngle(deviceContext.deviceIdMD5, mapViewContainer)
                        ?.let { rotateMap(it, mapViewContainer) }
                }
                RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL -> saveVirtualWalls(mapId, mapViewContainer)
                RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA -> saveExclusionAreas(mapId, mapViewContainer)
                else -> Unit
            }
            return
        }
        setEditOperation(mapViewContainer, RobotMapEditOperation.OPERATION_NONE)
    }

    /**
     * Ignores room taps unless room info editing is active.
     */
    fun selectRoomForEdit(selectedRoom: RobotRoomInfo?) {
        if (editOperationMutable.value == RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO) {
            editRoomMutable.postValue(selectedRoom)
        }
    }

    fun setRoomFlag(roomFlag: Boolean) {
        roomFlagMutable.postValue(roomFlag)
    }

    fun setShowLoading(showLoading: Boolean) {
        showLoadingMutable.postValue(showLoading)
    }

    /**
     * Progress shows on subscription and hides through doFinally, whether the request succeeds or
     * fails.
     */
    fun setAutoSwitch(auto: Boolean) {
        mapRepository.setAutoChangeEnabled(auto)
            .doOnSubscribe { progressMutable.postValue(true) }
            .doFinally { progressMutable.postValue(false) }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Flips the path from the value shown now and stores it in pathEnabled, so that later display
     * item changes keep the choice. Example: visible true makes pathEnabled false, and switching
     * from ROOM back to a wall view keeps the path hidden. Does nothing while the value is still
     * unset.
     */
    fun togglePathDisplay() {
        pathVisibleLiveData.value?.let {
            pathEnabled = !it
            pathVisibleMediator.postValue(pathEnabled)
        }
    }

    /**
     * Only the four listed items are accepted. Any other item falls back to ROOM.
     */
    fun setDisplayItem(item: RobotMapViewItem) {
        when (item) {
            RobotMapViewItem.ROOM,
            RobotMapViewItem.VIRTUAL_WALL,
            RobotMapViewItem.EXCLUSION_AREA,
            RobotMapViewItem.DRY_AREA -> displayItemMutable.postValue(item)
            else -> displayItemMutable.postValue(RobotMapViewItem.ROOM)
        }
    }

    /** The robot has no map yet, or the list is not loaded. */
    fun isMapEmpty(): Boolean = mapListLiveData.value.isNullOrEmpty()

    /**
     * Reads the first entry's selected flag. An empty or unloaded list gives false.
     */
    fun isFirstMapEnabled(): Boolean {
        return mapListLiveData.value?.firstOrNull()?.selected ?: false
    }

    /**
     * A cleaning or paused state counts as working. An unknown state does not.
     */
    fun isRobotWorking(): Boolean {
        val state = robotStateLiveData.value ?: return false
        return state is CleanState || state is PauseState
    }

    /**
     * Uses setValue, so it must be called on the main thread. A non-null id stores the matching
     * item only if it is in the loaded list, then marks a map selected and stores the id anyway. A
     * null id only clears the selected flag and keeps the previous id and map.
     */
    fun selectMap(selectedMapId: String?) {
        selectedMapId?.let {
            mapItems?.let { texts ->
                texts.firstOrNull { it.mapId == selectedMapId }
                    ?.let { selectedMapMutable.value = it }
            }
            mapSelectedMutable.value = true
            selectedMapIdMutable.value = selectedMapId
        } ?: run {
            mapSelectedMutable.value = false
        }
    }

    /**
     * Refresh paths pass false to skip the cache. The list is handled in onMapListLoaded, which
     * returns a thumbnail stream. Each thumbnail is then applied as it arrives, and a failure
     * anywhere in the chain goes to handleLoadMapsError.
     */
    fun loadMaps(useCache: Boolean = true) {
        val deviceIdMD5 = deviceContext.deviceIdMD5
        (RobotMapApi.getMapListInfoCached(deviceIdMD5, useCache) as Observable<List<RobotMapInfo>>)
            .doOnSubscribe { progressMutable.postValue(true) }
            .flatMap { mapInfoList -> onMapListLoaded(deviceIdMD5, mapInfoList) }
            .doOnNext { onThumbnailLoaded(it) }
            .doOnError { handleLoadMapsError(it) }
            .subscribe()
            .let { disposables.add(it) }
    }

    /**
     * Builds items flagged against the current map id from the map API and moves the current map
     * to the front. Example: ids [1, 5, 7] with current "5" become [5, 1, 7]. Thumbnails already
     * loaded are copied over by id, so icons do not blank out while they reload. Progress is
     * hidden before the thumbnails arrive.
     */
    private fun onMapListLoaded(deviceIdMD5: String, mapInfoList: List<RobotMapInfo>): ObservableSource<RobotMapThumbnail> {
        val currentMapId = RobotMapApi.getMapName(deviceIdMD5)
        val items = mapInfoList.map { info ->
            TextSource.fromMapInfo(application, info, info.mapId.toString() == currentMapId)
        }.toMutableList()
        // The current map is listed first
        items.firstOrNull { it.selected }?.let { current ->
            items.remove(current)
            items.add(0, current)
        }
        // Keep thumbnails that were already loaded
        items.forEach { item ->
            mapItems?.firstOrNull { it.mapId == item.mapId }?.let { previous ->
                item.mapIcon = previous.mapIcon
            }
        }
        mapItems = items
        mapListMediator.postValue(items)
        progressMutable.postValue(false)
        return RobotMapApi.loadMapSummary(deviceIdMD5, application, RobotMapHelper.getItemsWithoutPath()) as Observable<RobotMapThumbnail>
    }

    /**
     * A thumbnail with no bitmap clears the item's icon. Thumbnails for ids that are not in the
     * list are ignored, and the same list is posted again for each one applied.
     */
    private fun onThumbnailLoaded(thumbnail: RobotMapThumbnail) {
        val drawable = thumbnail.mapBitmap?.let { BitmapDrawable(application.resources, it) }
        mapItems?.let { items ->
            items.firstOrNull { it.mapId == thumbnail.mapId }?.let {
                it.mapIcon = drawable
                mapListMediator.postValue(items)
            }
        }
    }

    /**
     * Hides progress and raises the error flag for any failure in the list or thumbnail stream.
     */
    private fun handleLoadMapsError(e1: Throwable) {
        progressMutable.postValue(false)
        errorMutable.postValue(true)
        AppLog.logErrorWithThrowable(TAG, e1, "getRobotMapList() failed")
    }

    /**
     * Does nothing without a selected map id that parses as an integer. Unlike the edit actions,
     * it shows no progress here.
     */
    fun renameMap(newName: String) {
        selectedMapIdLiveData.value?.toIntOrNull()?.let { mapId ->
            mapManageRepository.setMapName(mapId, newName)
                .doOnComplete { renameMapInList(mapId, newName) }
                .doOnError { handleRenameError(it) }
                .subscribe()
                .addTo(disposables)
        }
    }

    /**
     * Updates the title source, the matching item and the list at once without reloading from the
     * device, then clears the loading flag.
     */
    private fun renameMapInList(mapId: Int, newName: String) {
        selectedMapNameMediator.postValue(newName)
        mapItems?.firstOrNull { it.mapId == mapId.toString() }
            ?.mapName = newName
        mapListMediator.postValue(mapItems)
        setShowLoading(false)
    }

    private fun handleRenameError(e1: Throwable) {
        errorMutable.postValue(true)
    }

    /**
     * On success, only the list reload and the reset to none run after the default delay, because
     * no container is passed.
     */
    fun deleteMap(mapId: Int) {
        mapManageRepository.deleteMap(mapId)
            .doOnSubscribe { progressMutable.postValue(true) }
            .doOnComplete { refreshMapViewDelayed() }
            .doOnError { handleDeleteError() }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Completion is held back 2500 ms before the list is reloaded without cache.
     */
    fun startMapDeletion(mapId: Int) {
        RobotMapApi.getMapViewById(deviceContext.deviceIdMD5, mapId.toString())
            .doOnSubscribe { progressMutable.postValue(true) }
            .delay(2500L, TimeUnit.MILLISECONDS)
            .doOnComplete { loadMaps(false) }
            .doOnError { handleDeleteError() }
            .subscribe()
            .addTo(disposables)
    }

    private fun handleDeleteError() {
        errorMutable.postValue(true)
    }

    /**
     * Sends the angle's value for the selected map, then refreshes the given container after the
     * delay.
     */
    fun rotateMap(rotateAngle: RobotMapAngle, mapViewContainer: ViewGroup) {
        selectedMapIdLiveData.value?.toIntOrNull()?.let { mapId ->
            mapManageRepository.rotateMap(mapId, rotateAngle.value())
                .doOnSubscribe { progressMutable.postValue(true) }
                .doOnComplete { refreshMapViewDelayed(mapId, mapViewContainer) }
                .doOnError { errorMutable.postValue(true) }
                .subscribe()
                .addTo(disposables)
        }
    }

    /**
     * Rooms whose id is null or does not parse are dropped. Example: ids ["2", null, "x"] send
     * only room 2. Names go through Codec.encode, and a null name stays null. Each entry is typed
     * "room" and carries the room color value if it has one.
     */
    fun saveRoomInfo(mapViewContainer: ViewGroup, roomInfoList: List<RobotRoomInfo>) {
        selectedMapIdLiveData.value?.toIntOrNull()?.let { mapId ->
            val roomDataList = roomInfoList.map { roomInfo ->
                val roomId = roomInfo.roomId?.toIntOrNull() ?: return@map null
                RobotAreaData(
                    roomInfo.roomName?.let {
                        Codec.encode(it)
                    },
                    roomId,
                    null,
                    "room",
                    roomInfo.roomColor?.value
                )
            }.filterNotNull()
            mapManageRepository.setRooms(mapId, roomDataList)
                .doOnSubscribe { progressMutable.postValue(true) }
                .doOnComplete { refreshMapViewDelayed(mapId, mapViewContainer) }
                .doOnError {
                    progressMutable.postValue(false)
                    errorMutable.postValue(true)
                }
                .subscribe()
                .addTo(disposables)
        }
    }

    /**
     * Marks the robot status as changing and shows progress when subscribed. A successful switch
     * is passed on 1500 ms later.
     */
    fun buildMap() {
        detailRepository.switchFastMapping2(true)
            .doOnSubscribe {
                detailRepository.setChangingRobotStatus(true)
                progressMutable.postValue(true)
            }
            .delay(1500L, TimeUnit.MILLISECONDS)
            .doOnComplete { onBuildMapSucceeded() }
            .doOnError { handleBuildMapError(it) }
            .subscribe()
            .let { disposables.add(it) }
    }

    /**
     * Disposing stops pending requests and delayed refreshes, so none of them posts to LiveData
     * after the ViewModel is cleared.
     */
    private fun onDispose() {
        disposables.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        onDispose()
    }
}
