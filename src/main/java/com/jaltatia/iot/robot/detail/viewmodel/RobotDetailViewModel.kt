package com.jaltatia.iot.robot.detail.viewmodel

import android.app.Application
import android.graphics.Point
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.dorrobex.RoomCleanItem
import app.extensions.addTo
import app.logging2.AppLog
import app.robot.ui.RobotUiUtils
import app.robotmap.RobotMapApi
import app.util5.ErrorCodeMapper
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.robot.detail.model.RobotErrorInfo
import com.jaltatia.iot.robot.detail.model.RobotStartCleanException
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecord
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleData
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetScheduleRulesParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotAreaData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotSwitchCleanParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotPromptType
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.AtBaseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapPauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotCustomCleanRepository
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotDetailRepository
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotScheduleRepository
import com.jaltatia.libtprobotmapcommon.enumclass.RobotIconState
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * State and commands of the robot detail page: the robot's state from the device list, the clean
 * mode the user picks, custom and advanced clean rules of the current map, and the commands sent
 * through [RobotDetailRepository].
 */
open class RobotDetailViewModel(
    application: Application,
    private val deviceContext: TPRobotDeviceContext
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "RobotDetailViewModel"

        /** Seconds between two status polls; the same interval the repository uses for the shadow. */
        private const val POLL_INTERVAL_SECONDS = 8L

        /** A command's result is applied after this delay, so the next poll reads the new state. */
        private const val COMMAND_SETTLE_MILLIS = 1500L
    }

    private val deviceIdMd5: String = deviceContext.deviceIdMD5

    protected val detailRepository: RobotDetailRepository by lazy {
        RepositoryLookup.forRobotDevice(deviceContext, RobotDetailRepository::class.java)
    }
    protected val customCleanRepository: RobotCustomCleanRepository by lazy {
        RepositoryLookup.forRobotDevice(deviceContext, RobotCustomCleanRepository::class.java)
    }
    private val scheduleRepository: RobotScheduleRepository by lazy {
        RepositoryLookup.forRobotDevice(deviceContext, RobotScheduleRepository::class.java)
    }
    protected val compositeDisposable = CompositeDisposable()
    private var pollDisposable: Disposable? = null

    private val deviceLiveData: LiveData<BaseALIoTDevice> by deviceContext.deviceLiveDataFromContext()
    private var component: RobotComponent? = deviceContext.robotComponent

    /** Clean mode to select once the running task has been stopped by [switchCleanMode]. */
    private var pendingTask: RobotCleanModeType? = null
    private var tipDialogShown = false
    private val dismissedErrorIds = HashSet<Long>()
    private var lastOpenedRecordTime = 0L

    // region robot state, read from the device in the device list
    val robotState: LiveData<RobotState> = MediatorLiveData<RobotState>().apply {
        addSource(deviceLiveData) { device ->
            val state = robotInfo(device)?.curRobotState
            if (state != null && value != state) {
                value = state
            }
        }
    }
    val robotWorking: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(deviceLiveData) { device ->
            val working = robotInfo(device)?.isWorkStatus ?: return@addSource
            if (value != working) {
                value = working
            }
        }
    }

    /** Battery percentage and whether the robot sits on its base charging. */
    val batteryStatus: LiveData<Pair<Int, Boolean>> = deviceLiveData.map { device ->
        val info = robotInfo(device)
        Pair(info?.batteryPercentage ?: 0, info?.curRobotState is AtBaseState)
    }
    val mopEquipped: LiveData<Boolean> = deviceLiveData.map { robotInfo(it)?.isMopEquipped ?: false }

    private val errorListData = MediatorLiveData<List<RobotErrorInfo>>().apply {
        addSource(deviceLiveData) { value = buildErrorList(it) }
    }
    val errorList: LiveData<List<RobotErrorInfo>> = errorListData
    val hasError: LiveData<Boolean> = errorList.map { it.isNotEmpty() }
    val hasMultipleErrors: LiveData<Boolean> = errorList.map { it.size > 1 }
    private val errorStatusListShownData = MutableLiveData(false)
    val errorStatusListShown: LiveData<Boolean> = errorStatusListShownData
    // endregion

    // region component
    private val hasMapData = MutableLiveData<Boolean>()
    /** The robot manages maps, so the map page and the map views are offered. */
    val hasMap: LiveData<Boolean> = hasMapData
    private val supportMopData = MutableLiveData<Boolean>()
    val supportMop: LiveData<Boolean> = supportMopData
    private val supportCollectDustData = MutableLiveData<Boolean>()
    val supportCollectDust: LiveData<Boolean> = supportCollectDustData
    private val extendedPanelReadyData = MutableLiveData<Boolean>()
    /** Posted once the component is known: true shows the advanced clean part of the panel. */
    val extendedPanelReady: LiveData<Boolean> = extendedPanelReadyData
    // endregion

    // region map
    /** Id of the map the robot uses, as the map presenter keeps it. */
    val currentMapId: LiveData<String> = RobotMapApi.getMapLiveData(deviceIdMd5)
    private val mapReadyData = MutableLiveData<Boolean>()
    val mapReady: LiveData<Boolean> = mapReadyData
    private val mapEmptyData = MutableLiveData<Boolean>()
    val mapEmpty: LiveData<Boolean> = mapEmptyData
    private val robotIconStateData = MutableLiveData<RobotIconState>()
    val robotIconState: LiveData<RobotIconState> = robotIconStateData
    private val cleanAreaCountData = MutableLiveData(0)
    /** Number of clean areas drawn on the main map for area cleaning. */
    val cleanAreaCount: LiveData<Int> = cleanAreaCountData
    val showAboutMap: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(hasMap) { value = it && mapEmpty.value == false }
        addSource(mapEmpty) { value = hasMap.value == true && !it }
    }
    // endregion

    // region clean mode and settings
    private val cleanModeData = MutableLiveData<RobotCleanModeType>()
    val cleanMode: LiveData<RobotCleanModeType> = cleanModeData
    /** Tab of the clean mode: 0 room or custom rule, 1 standard or advanced, 2 area. */
    val cleanModeIndex: LiveData<Int> = cleanMode.map { mode ->
        when {
            mode is RobotCleanModeType.RoomType -> 0
            mode is RobotCleanModeType.CustomType && mode.customRuleId != 0 -> 0
            mode is RobotCleanModeType.AreaType -> 2
            else -> 1
        }
    }
    /** Advanced clean is the custom mode with rule id 0. */
    val advancedCleanEnabled: LiveData<Boolean> = cleanMode.map {
        it is RobotCleanModeType.CustomType && it.customRuleId == 0
    }
    val customCleanShortcutShown: LiveData<Boolean> = cleanMode.map {
        it is RobotCleanModeType.RoomType || (it is RobotCleanModeType.CustomType && it.customRuleId != 0)
    }

    /** The running task's config while a task runs, the global config otherwise. */
    val currentCleanConfig: LiveData<RobotCleanConfig> = MediatorLiveData<RobotCleanConfig>().apply {
        addSource(robotWorking) { working -> pickCleanConfig(working)?.let { value = it } }
        addSource(detailRepository.getRunningCleanConfigLiveData()) { config ->
            if (isInCleanTask()) value = config
        }
        addSource(detailRepository.getGlobalCleanConfigLiveData()) { config ->
            if (!isInCleanTask()) value = config
        }
    }

    /** Rooms of the running task, or the rooms picked for the next advanced clean. */
    private val cleanRoomsData = MediatorLiveData<List<Int>?>().apply {
        addSource(detailRepository.roomListLiveData) { value = it }
    }
    val cleanRooms: LiveData<List<Int>?> = cleanRoomsData
    val cleanAreas: LiveData<List<RobotCleanItemParams>?> = detailRepository.cleanItemListLiveData

    /** Custom clean rules of the current map; rule 0 is the advanced clean rule and is left out. */
    val customCleanRules: LiveData<List<CustomCleanRuleInfo>> = MediatorLiveData<List<CustomCleanRuleInfo>>().apply {
        addSource(customCleanRepository.ruleListView) { value = rulesOfMap(it, currentMapId.value) }
        addSource(currentMapId) { value = rulesOfMap(customCleanRepository.ruleListView.value, it) }
    }
    private val currentCustomRuleData = MutableLiveData<CustomCleanRuleData>()
    /** The custom rule the user picked (rule id other than 0). */
    val currentCustomRule: LiveData<CustomCleanRuleData> = currentCustomRuleData
    private val selectedCustomRuleData = MutableLiveData<CustomCleanRuleData?>()
    /** The advanced clean rule (rule id 0) of the current map. */
    val selectedCustomRule: LiveData<CustomCleanRuleData?> = selectedCustomRuleData

    private val areaUnitData = MutableLiveData<Int>()
    val areaUnit: LiveData<Int> = areaUnitData
    val scheduleRules: LiveData<List<ScheduleRule>> = scheduleRepository.getLiveSchedules()
    val needToUpdate: LiveData<Boolean> = detailRepository.getFirmwareLatestInfoData().map {
        (it as? ThingFirmware)?.isNeedToUpgrade == true
    }
    private val doNotDisturbInfoShownData = MediatorLiveData<Boolean>().apply {
        addSource(detailRepository.getDoNotDisturbActiveData()) { value = it }
    }
    val doNotDisturbInfoShown: LiveData<Boolean> = doNotDisturbInfoShownData
    private val maintenanceInfoShownData = MutableLiveData<Boolean>()
    val maintenanceInfoShown: LiveData<Boolean> = maintenanceInfoShownData
    private val hasNewCleanRecordData = MutableLiveData<Boolean>()
    val hasNewCleanRecord: LiveData<Boolean> = hasNewCleanRecordData
    // endregion

    // region page state and messages
    private val initLoadingData = MutableLiveData<Boolean>()
    val initLoading: LiveData<Boolean> = initLoadingData
    private val initFailedData = MutableLiveData<Boolean>()
    val initFailed: LiveData<Boolean> = initFailedData
    private val loadingData = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = loadingData
    private val commandResultData = SingleLiveEvent<Boolean>()
    val commandResult: LiveData<Boolean> = commandResultData
    private val operationFailedCodeData = SingleLiveEvent<Int>()
    val operationFailedCode: LiveData<Int> = operationFailedCodeData
    private val networkUnstableData = SingleLiveEvent<Boolean>()
    val networkUnstable: LiveData<Boolean> = networkUnstableData
    private val localOnlyTipShownData = SingleLiveEvent<Boolean>()
    val localOnlyTipShown: LiveData<Boolean> = localOnlyTipShownData
    private val tipEventData = SingleLiveEvent<String>()
    /** Text of a prompt shown in a dialog, one at a time (see [setTipDialogShown]). */
    val tipEvent: LiveData<String> = tipEventData
    private val infoMessageData = SingleLiveEvent<String>()
    val infoMessage: LiveData<String> = infoMessageData
    private val tipMessageData = SingleLiveEvent<String>()
    val tipMessage: LiveData<String> = tipMessageData
    /** Text of the latest prompt the robot reported. */
    val bannerMessage: LiveData<String?> = detailRepository.getPromptStatus().map { prompts ->
        prompts.lastOrNull()?.let { RobotUiUtils.getPromptText(getApplication(), it.promptCode) }
    }
    // endregion

    private fun robotInfo(device: BaseALIoTDevice?) = (device as? ALRobotDevice)?.robotBaseDeviceInfo

    private fun buildErrorList(device: BaseALIoTDevice?): List<RobotErrorInfo> {
        return robotInfo(device)?.errorStatusList.orEmpty()
            .filter { it.errorCode > 0 && it.errorId !in dismissedErrorIds }
            .mapNotNull { RobotErrorInfo.fromStatus(getApplication(), it) }
    }

    private fun pickCleanConfig(working: Boolean): RobotCleanConfig? {
        return if (working) {
            detailRepository.getRunningCleanConfigLiveData().value
        } else {
            detailRepository.getGlobalCleanConfigLiveData().value
        }
    }

    private fun rulesOfMap(rules: List<CustomCleanRuleInfo>?, mapId: String?): List<CustomCleanRuleInfo> {
        val id = mapId?.toIntOrNull() ?: return emptyList()
        return rules.orEmpty().filter { it.mapId == id && it.id != 0 }
    }

    private fun currentMapIdInt(): Int? = currentMapId.value?.toIntOrNull()

    // region loading
    fun setInitLoading(loading: Boolean) {
        initLoadingData.value = loading
    }

    /**
     * Loads the component, the robot's settings and records, its status and the schedules. The
     * init loading ends when all are in; on failure the page offers to try again.
     */
    fun loadData() {
        initFailedData.value = false
        val componentSource = component?.let { Observable.just(it) } ?: detailRepository.getComponentNegotiation()
        componentSource
            .subscribeOn(Schedulers.io())
            .doOnNext { updateComponent(it) }
            .flatMapCompletable { detailRepository.fetchRobotInfo(it) }
            .doOnComplete { onRobotInfoLoaded() }
            .andThen(detailRepository.fetchInstantInfo(true, false).ignoreElements())
            .doOnComplete { loadSchedules() }
            .subscribe({
                initLoadingData.postValue(false)
                localOnlyTipShownData.postValue(deviceContext.ioTDevice?.isLocalOnly == true)
            }, {
                AppLog.logErrorWithThrowable(TAG, it, "loadData() failed")
                initFailedData.postValue(true)
            })
            .addTo(compositeDisposable)
    }

    private fun updateComponent(robotComponent: RobotComponent) {
        component = robotComponent
        hasMapData.postValue(robotComponent.isSupportMapManagement())
        supportMopData.postValue(robotComponent.isSupportMopMode())
        supportCollectDustData.postValue(robotComponent.isSupportDustCollection())
        extendedPanelReadyData.postValue(robotComponent.isSupportMapManagement())
    }

    private fun onRobotInfoLoaded() {
        detailRepository.getAreaUnit()?.let { areaUnitData.postValue(it) }
        customCleanRepository.syncRuleInfoList(detailRepository.getCustomCleanRuleInfo())
        getLatestCleanRecord()?.let { hasNewCleanRecordData.postValue(it.timestamp > lastOpenedRecordTime) }
    }

    private fun loadSchedules() {
        scheduleRepository.getRules(GetScheduleRulesParams())
            .subscribe({ }, { AppLog.logErrorWithThrowable(TAG, it, "loadSchedules() failed") })
            .addTo(compositeDisposable)
    }

    /** Firmware and device info, for the update red point and the settings page. */
    fun loadDeviceInfo() {
        detailRepository.fetchDeviceInfoWithFallback()
            .subscribe({ }, { AppLog.logErrorWithThrowable(TAG, it as Throwable, "loadDeviceInfo() failed") })
            .addTo(compositeDisposable)
        detailRepository.getFirmwareLatestInfo()
            .subscribe({ }, { AppLog.logErrorWithThrowable(TAG, it as Throwable, "getFirmwareLatestInfo() failed") })
            .addTo(compositeDisposable)
    }

    /** Polls the robot's status every [POLL_INTERVAL_SECONDS] until [stopPolling]. */
    fun startStatusPolling() {
        stopPolling()
        pollDisposable = Observable.interval(0L, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .flatMap {
                detailRepository.fetchInstantInfo(true, false)
                    .onErrorResumeNext { _: Throwable ->
                        networkUnstableData.postValue(true)
                        Observable.empty<Boolean>()
                    }
            }
            .subscribe()
    }

    fun stopPolling() {
        pollDisposable?.dispose()
        pollDisposable = null
        detailRepository.stopAutoRefreshShadow()
    }

    /** Fetches the clean config of the running task, or the global one outside a task. */
    fun refreshCleanStatus() {
        detailRepository.fetchCleanConfig(isInCleanTask())
            .onErrorComplete()
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun loadCustomCleanRules(forceRefresh: Boolean) {
        // Without a forced refresh the rules already held by the repository are reused.
        if (!forceRefresh && customCleanRepository.ruleListView.value != null) {
            return
        }
        customCleanRepository.getCustomCleanRuleInfoList2()
            .subscribe({ }, { AppLog.logErrorWithThrowable(TAG, it, "loadCustomCleanRules() failed") })
            .addTo(compositeDisposable)
    }
    // endregion

    // region state queries
    fun isInCleanTask(): Boolean = robotWorking.value == true

    fun isBuildingMap(): Boolean = robotState.value.let { it is BuildMapState || it is BuildMapPauseState }

    fun isAdvancedCleanOn(): Boolean = advancedCleanEnabled.value == true

    fun isLocalOnly(): Boolean = deviceContext.ioTDevice?.isLocalOnly == true

    /** Shared (user role) robots get no remote control. */
    fun isRemoteControlHidden(): Boolean = deviceContext.ioTDevice?.isUserRoleTypeDevice == true

    /** A task interrupted to charge can be resumed where the robot continues from its breakpoint. */
    fun hasPausedTask(): Boolean = component?.isSupportContinueBreakPointSweep() == true

    /** The mode of the last task started from this page. */
    fun getLastCleanMode(): RobotCleanModeType? = detailRepository.getCleanMode()

    fun getLatestCleanRecord(): CleanRecord? = detailRepository.getCleanRecords()?.recordList?.maxByOrNull { it.timestamp }
    // endregion

    // region page flags
    fun setPendingTask(task: RobotCleanModeType?) {
        pendingTask = task
    }

    fun setTipDialogShown(shown: Boolean) {
        tipDialogShown = shown
    }

    fun setErrorStatusListShown(shown: Boolean) {
        errorStatusListShownData.value = shown
    }

    fun dismissError(position: Int) {
        val error = errorList.value?.getOrNull(position) ?: return
        dismissedErrorIds.add(error.errorId)
        errorListData.value = errorList.value?.filter { it.errorId != error.errorId }
    }

    fun dismissDoNotDisturbInfo() {
        doNotDisturbInfoShownData.removeSource(detailRepository.getDoNotDisturbActiveData())
        doNotDisturbInfoShownData.value = false
    }

    fun dismissMaintenanceInfo() {
        maintenanceInfoShownData.value = false
    }

    fun onCleanRecordOpened() {
        lastOpenedRecordTime = getLatestCleanRecord()?.timestamp ?: lastOpenedRecordTime
        hasNewCleanRecordData.value = false
    }

    fun setRobotIconState(state: RobotIconState) {
        if (robotIconStateData.value != state) {
            robotIconStateData.value = state
        }
    }

    /** Reported by the map loader: whether the map has any data. */
    fun setSwitchOn(hasMapData: Boolean) {
        mapEmptyData.postValue(!hasMapData)
        mapReadyData.postValue(true)
    }

    fun updateCleanAreaCount(count: Int) {
        cleanAreaCountData.postValue(count)
    }

    /** The panel was closed: the status it showed is fetched again. */
    fun onSheetClosed() {
        refreshCleanStatus()
    }

    fun addMapItem(container: ViewGroup, item: RobotMapViewItem) {
        RobotMapApi.addMapViewItem(deviceIdMd5, container, item)
    }
    // endregion

    // region clean mode
    fun selectCleanMode(mode: RobotCleanModeType) {
        cleanModeData.value = mode
        val custom = mode as? RobotCleanModeType.CustomType ?: return
        loadCustomCleanRule(custom.mapId, custom.customRuleId)
            .subscribe({ rule ->
                if (custom.customRuleId == 0) {
                    selectedCustomRuleData.postValue(rule)
                } else {
                    currentCustomRuleData.postValue(rule)
                }
            }, { AppLog.logErrorWithThrowable(TAG, it, "selectCleanMode() failed") })
            .addTo(compositeDisposable)
    }

    /** Stops the running task, then selects [mode] for the next one. */
    fun switchCleanMode(mode: RobotCleanModeType) {
        pendingTask = mode
        runCommand(detailRepository.switchClean(RobotSwitchCleanParams(false)), RobotState.RobotOperation.STOP_CLEAN)
            .subscribe({
                pendingTask?.let { selectCleanMode(it) }
                pendingTask = null
            }, {
                operationFailedCodeData.postValue(ErrorCodeMapper.getErrorCode(it))
                pendingTask = null
            })
            .addTo(compositeDisposable)
    }

    private fun loadCustomCleanRule(mapId: Int, ruleId: Int): Observable<CustomCleanRuleData> {
        return customCleanRepository.getCachedRuleData(mapId, ruleId)?.let { Observable.just(it) }
            ?: customCleanRepository.getCustomCleanRuleData2(mapId, ruleId)
    }

    /** Rooms picked in the advanced clean guidance, in their clean order. */
    fun setCleanRooms(rooms: List<Int>) {
        cleanRoomsData.value = rooms
    }

    /** Adds a custom rule for the current map; rooms without a numeric id are left out. */
    fun addCustomCleanRule(ruleName: String, roomList: List<RoomCleanItem>) {
        val mapId = currentMapIdInt() ?: return
        val cleanItems = roomList.mapNotNull { room ->
            room.roomId.toIntOrNull()?.let {
                RobotCleanItemParams(it, cleanTimes = room.cleanConfig.cleanTimes,
                    sweepLevel = room.cleanConfig.sweepLevel, mopLevel = room.cleanConfig.mopLevel)
            }
        }
        val rule = CustomCleanRuleData(mapId = mapId, cleanItemList = cleanItems)
        rule.setRuleName(ruleName)
        customCleanRepository.addCustomCleanRule2(rule, true)
            .doOnSubscribe { loadingData.postValue(true) }
            .doFinally { loadingData.postValue(false) }
            .subscribe({ loadCustomCleanRules(true) }, { operationFailedCodeData.postValue(ErrorCodeMapper.getErrorCode(it)) })
            .addTo(compositeDisposable)
    }

    /** Changes one setting of the config shown (running task or global). */
    fun updateCleanConfig(type: RobotCleanConfigType, value: Int) {
        val config = (currentCleanConfig.value ?: RobotCleanConfig()).copy()
        when (type) {
            RobotCleanConfigType.TYPE_CLEAN_TIMES -> config.cleanTimes = value
            RobotCleanConfigType.TYPE_SWEEP_LEVEL -> config.sweepLevel = value
            RobotCleanConfigType.TYPE_MOP_LEVEL -> config.mopLevel = value
        }
        detailRepository.setCleanConfig(config, isInCleanTask())
            .subscribe({ }, { commandResultData.postValue(false) })
            .addTo(compositeDisposable)
    }
    // endregion

    // region commands
    /**
     * Starts a clean in the selected mode; room and area modes send what is selected on the map
     * shown in [container], custom modes send the rule's rooms.
     */
    fun startClean(container: ViewGroup) {
        val mode = cleanMode.value ?: RobotCleanModeType.StandardType
        val mapId = currentMapIdInt()
        val params: Observable<RobotSwitchCleanParams> = when (mode) {
            is RobotCleanModeType.CustomType -> loadCustomCleanRule(mode.mapId, mode.customRuleId).map {
                RobotSwitchCleanParams(true, mode.value, mode.mapId, false, true, null, it.cleanItemList, mode.customRuleId)
            }
            RobotCleanModeType.RoomType -> {
                val rooms = RobotMapApi.getMapPoints(deviceIdMd5, container)?.mapNotNull { it.toString().toIntOrNull() }
                Observable.just(RobotSwitchCleanParams(true, mode.value, mapId, roomList = rooms))
            }
            RobotCleanModeType.AreaType -> {
                val areas = RobotMapApi.getMapCleanAreas(deviceIdMd5, container)?.filterIsInstance<List<*>>()?.map { area ->
                    val vertexes = area.filterIsInstance<Point>().map { listOf(it.x, it.y) }
                    RobotCleanItemParams(vertexes = vertexes, type = RobotAreaData.AREA_TYPE_AREA)
                }
                Observable.just(RobotSwitchCleanParams(true, mode.value, mapId, cleanItemList = areas))
            }
            else -> Observable.just(RobotSwitchCleanParams(true))
        }
        params.flatMapCompletable { runCommand(detailRepository.switchClean(it), RobotState.RobotOperation.START_CLEAN) }
            .doOnComplete { detailRepository.setCleanModeAndMapId(mode, mapId?.toString()) }
            .subscribe({ }, { onStartCleanFailed(it) })
            .addTo(compositeDisposable)
    }

    /**
     * Codes -3008 and -3005 are explained in a dialog, -3003 in a tip, and -3001 (battery too low)
     * as the robot's low battery prompt; other codes are shown as they are.
     */
    private fun onStartCleanFailed(error: Throwable) {
        AppLog.logErrorWithThrowable(TAG, error, "startClean() failed")
        val app = getApplication<Application>()
        if (error is RobotStartCleanException) {
            tipMessageData.postValue(error.tips)
            return
        }
        when (val code = ErrorCodeMapper.getErrorCode(error)) {
            -3008 -> infoMessageData.postValue(app.getString(R.string.robot_power_switch_turn_off))
            -3005 -> infoMessageData.postValue(app.getString(R.string.robot_operation_start_clean_failed_upgrading))
            -3003 -> tipMessageData.postValue(app.getString(R.string.robot_operation_start_clean_failed_emptying))
            -3001 -> showTip(RobotPromptType.ROBOT_PROMPT_LOW_BATTERY_START.value)
            else -> operationFailedCodeData.postValue(code)
        }
    }

    private fun showTip(promptCode: Int) {
        if (tipDialogShown) return
        val text = RobotUiUtils.getPromptText(getApplication(), promptCode) ?: return
        tipDialogShown = true
        tipEventData.postValue(text)
    }

    /** Pauses or resumes the clean or the mapping. */
    fun setCleanPaused(paused: Boolean): Completable {
        val operation = if (paused) RobotState.RobotOperation.PAUSE_CLEAN else RobotState.RobotOperation.START_CLEAN
        return command(detailRepository.switchPause(paused), operation)
    }

    fun setBuildMapPaused(paused: Boolean) {
        val operation = if (paused) RobotState.RobotOperation.PAUSE_CLEAN else RobotState.RobotOperation.BUILD_MAP
        command(detailRepository.switchPause(paused), operation)
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun goCharge(): Completable {
        return command(detailRepository.switchGotoCharge(true), RobotState.RobotOperation.GOTO_CHARGE)
    }

    fun stopGoCharge() {
        command(detailRepository.switchGotoCharge(false), RobotState.RobotOperation.STOP_GOTO_CHARGE)
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun startCollectDust() {
        command(detailRepository.switchCollectDust(true), RobotState.RobotOperation.START_COLLECT_DUST)
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun startBuildMap() {
        command(detailRepository.switchFastMapping2(true), RobotState.RobotOperation.BUILD_MAP)
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun stopBuildMap() {
        command(detailRepository.switchFastMapping2(false), RobotState.RobotOperation.STOP_CLEAN)
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun updateScheduleRule(rule: ScheduleRule) {
        scheduleRepository.editRule(rule)
            .subscribe({ }, { operationFailedCodeData.postValue(ErrorCodeMapper.getErrorCode(it)) })
            .addTo(compositeDisposable)
    }

    /**
     * Sends one command while the repository's changing flag holds the polled status back. After
     * [COMMAND_SETTLE_MILLIS] the robot's state is moved by [operation] and the status fetched
     * again.
     */
    private fun runCommand(command: Observable<Boolean>, operation: RobotState.RobotOperation): Completable {
        return command
            .doOnSubscribe {
                detailRepository.setChangingRobotStatus(true)
                loadingData.postValue(true)
            }
            .delay(COMMAND_SETTLE_MILLIS, TimeUnit.MILLISECONDS)
            .doOnNext {
                deviceContext.curRobotState?.operate(operation)
                detailRepository.setChangingRobotStatus(false)
                detailRepository.resetClientSession()
                commandResultData.postValue(true)
            }
            .doOnError { detailRepository.setChangingRobotStatus(false) }
            .doFinally { loadingData.postValue(false) }
            .ignoreElements()
    }

    /** [runCommand] whose failure is reported by its error code and then ends the chain. */
    private fun command(command: Observable<Boolean>, operation: RobotState.RobotOperation): Completable {
        return runCommand(command, operation)
            .doOnError { operationFailedCodeData.postValue(ErrorCodeMapper.getErrorCode(it)) }
            .onErrorComplete()
    }
    // endregion

    override fun onCleared() {
        stopPolling()
        compositeDisposable.dispose()
        super.onCleared()
    }
}
