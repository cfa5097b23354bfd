/*
 * Keeps a robot vacuum's detail state in step with the device. It sends single and batched
 * requests through the inherited sendRequest helpers and parses the replies with
 * RobotResultMapper. Results go into LiveData holders, cached fields and the shared
 * robotBaseDeviceInfo, and mClientManager.notifyDevicesChanged is called after device-info writes.
 * fetchInstantInfo polls status, battery, mop and cleaning figures over the local transport. When
 * that fails and tryRemote accepts the error, it falls back to fetching FenreNo on an eight-second
 * repeating timer. While changingRobotStatus is set, instant polling is skipped and vacStatus is
 * not overwritten. Do-not-disturb data feeds two chained mediators that work out whether quiet
 * hours are active now.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.logging2.AppLog
import io.reactivex.Completable
import io.reactivex.Observable
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventData
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libcloud.utils.SingleLiveEvent
import brivalio.RobotResultMapper
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.RobotRunningInfo
import com.jaltatia.libtpnetwork.brivalio.common.EnumRobotTransportType
import com.jaltatia.libtpnetwork.brivalio.datamodel.AreaUnit
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecords
import com.jaltatia.libtpnetwork.brivalio.datamodel.ConsumableResult
import com.jaltatia.libtpnetwork.brivalio.datamodel.DoNotDisturb
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetCustomCleanRuleInfoResult
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetRobotCleanConfigParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleRequest
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleResponse
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotBatteryInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfigParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanMode
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCollectDustStatus
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotGotoChargeStatus
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMopState
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPause
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPromptStatus
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotStatus
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotSwitchCleanParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.SwitchFastMappingParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotPromptType
import robotstatus.getPromptStatuses
import robotstatus.zipErrorStatuses
import robotstatus.zipPromptStatuses
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds per-device state, so one instance serves one TPRobotDeviceContext. The timer field, the
 * busy flags and the cached results all live here, and unsubscribeTopic is where the timer is torn
 * down.
 */
class RobotDetailRepository constructor(
    mDeviceContext: TPRobotDeviceContext
) : RobotRepository(mDeviceContext) {

    companion object {
        private const val TAG = "RobotDetailRepository"

        /**
         * Period in seconds of the repeating FenreNo fetch. Observable.interval also uses it as
         * the initial delay, so the first fetch fires 8 seconds after the timer starts.
         */
        private const val FETCH_THING_SHADOW_INTERVAL = 8L
    }

    /**
     * 机器人设备信息
     */
    private val deviceContext = mDeviceContext as TPRobotDeviceContext

    /**
     * Seed value for the global config LiveData, so that holder has a value before any fetch. The
     * running config holder starts empty instead.
     */
    private val defaultCleanConfig = RobotCleanConfig()

    /**
     * 获取到的规则列表
     */
    private var customCleanRuleInfo: GetCustomCleanRuleInfoResult? = null

    /**
     * 获取到的面积单位
     */
    private var areaUnit: Int? = null

    /**
     * 获取到的清洁记录
     */
    private var cleanRecords: CleanRecords? = null

    /**
     * 默认全局清洁配置
     */
    private val globalCleanConfigData by lazy { MutableLiveData<RobotCleanConfig>(defaultCleanConfig) }
    /**
     * Refers to the same instance as globalCleanConfigData; the getter hands it out typed as
     * read-only LiveData.
     */
    private val globalCleanConfigLiveData by lazy { globalCleanConfigData }

    /**
     * 正在清洁配置
     */
    private val runningCleanConfigData by lazy {
        // Has no initial value, so observers see nothing until fetchRobotInfo,
        // fetchCleanConfig(true) or setCleanConfig(..., true) posts one.
        MutableLiveData<RobotCleanConfig>()
    }
    /**
     * Same instance as runningCleanConfigData. The three mapped LiveData below derive from it.
     */
    private val runningCleanConfigLiveData by lazy { runningCleanConfigData }

    /**
     * 是否正在改变机器人的工作状态
     */
    private var changingRobotStatus = false

    /**
     * 是否启用自动刷新
     */
    private var autoRefreshShadowEnabled = false

    /**
     * Handle of the current interval subscription. It is null before the first start and is
     * disposed, not nulled, on stop, which is why the start check also looks at isDisposed.
     */
    private var autoRefreshShadowDisposable: Disposable? = null

    /**
     * 当前处于清扫任务的模式
     */
    private var cleanMode: RobotCleanModeType? = null

    /**
     * 当前处于清扫任务的地图ID
     */
    private var mapId: String? = null

    val customRuleIdLiveData by lazy {
        // Emits for every posted running config. It emits null when the config or its
        // runningCleanConfig is null, and it is only computed while it has an active observer.
        this.runningCleanConfigLiveData.map {
            it?.runningCleanConfig?.customRuleId
        }
    }

    /**
     * Same pattern as customRuleIdLiveData: it projects cleanItemList from each running config and
     * yields null when that is missing.
     */
    val cleanItemListLiveData by lazy {
        runningCleanConfigLiveData.map {
            it?.runningCleanConfig?.cleanItemList
        }
    }

    /**
     * Projects roomList from each running config, null-safe in the same way as the two mapped
     * values above.
     */
    val roomListLiveData by lazy {
        runningCleanConfigLiveData.map {
            it?.runningCleanConfig?.roomList
        }
    }

    private val doNotDisturbData by lazy { MutableLiveData<DoNotDisturb>() }
    /**
     * Same instance as doNotDisturbData. fetchRobotInfo fills it, and doNotDisturbActiveMediator
     * observes it.
     */
    private val doNotDisturbLiveData by lazy { doNotDisturbData }

    @get:JvmName("consumablesDataDelegate")

    private val consumablesData by lazy { MutableLiveData<IntArray>() }
    /**
     * Same instance as consumablesData. Each posted array holds four life values in the fixed
     * order roll brush, edge brush, filter, sensor.
     */
    private val consumablesLiveData by lazy { consumablesData }

    /**
     * Derives whether quiet hours are in effect. It is recomputed only when a new DoNotDisturb
     * value arrives, not as the clock moves on.
     */
    private val doNotDisturbActiveMediator: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().also { mediator ->
            mediator.addSource(doNotDisturbLiveData) { dnd ->
                val isActive = if (dnd.doNotDisturb) {
                    // The window bounds are compared as minutes since midnight, in the same
                    // 0..1439 scale as currentMinuteOfDay.
                    val current = currentMinuteOfDay()
                    // A start before the end means a same-day window, checked with an inclusive
                    // range. For example, 540..1020 (09:00 to 17:00) is active at 600.
                    if (dnd.startMin < dnd.endMin) {
                        current in dnd.startMin..dnd.endMin
                    } else {
                        // Otherwise the window wraps past midnight. With start 1320 and end 420,
                        // the check is true at 1380 (23:00) and at 60 (01:00), but false at 720.
                        current >= dnd.startMin || current <= dnd.endMin
                    }
                } else {
                    false
                }
                // postValue dispatches to the main thread later. If several values are posted
                // before that dispatch, observers only see the last one.
                mediator.postValue(isActive)
            }
        }
    }

    @get:JvmName("shadowMediatorDelegate")

    private val shadowMediator: MediatorLiveData<Boolean> by lazy {
        // Gates the active flag behind the per-device do-not-disturb preference, keyed by
        // deviceIdMD5. The preference is read again on each upstream emission, so a change to it
        // alone does not re-emit.
        MediatorLiveData<Boolean>().also { mediator ->
            mediator.addSource(doNotDisturbActiveMediator) { active ->
                val shadowEnabled = SP.getInstance().isDoNotDisturbInfoEnabled(deviceContext.deviceIdMD5)
                // Forces false whenever the preference is off, whatever the time window says.
                mediator.postValue(if (shadowEnabled) active else false)
            }
        }
    }

    @get:JvmName("showEventDelegate")

    private val showEvent by lazy { SingleLiveEvent<Boolean>() }

    /**
     * Same instance as showEvent. SingleLiveEvent is what setShowEventValue posts to and
     * getShowEvent returns.
     */
    private val showEventLiveData by lazy { showEvent }

    /**
     *  是否正在获取实例信息
     */
    private val gettingInstantInfo = AtomicBoolean(false)

    /**
     * Built once on first use and reused by every fetchInstantInfo call. The order of the five
     * requests does not matter to parsing, because parseRunningInfo matches each response by its
     * method.
     */
    private val instantInfoRequest by lazy {
        val requestList = mutableListOf<Request<*>>()
        requestList.add(Request(Method.GET_VAC_STATUS, null))
        requestList.add(Request(Method.GET_CLEAN_STATUS, null))
        requestList.add(Request(Method.GET_BATTERY_INFO, null))
        requestList.add(Request(Method.GET_MOP_STATE, null))
        requestList.add(Request(Method.GET_CLEAN_INFO, null))
        MultipleRequest(requests = requestList)
    }

    /**
     * 机器人的提示信息数据
     */
    private val robotPromptData by lazy { MutableLiveData<List<RobotPromptStatus>>() }
    private val robotPromptLiveData by lazy { robotPromptData }


    /**
     * 机器人的工作状态的数据
     */
    private val vacStatusData by lazy { MutableLiveData<Int>() }
    private val vacStatusLiveData by lazy { vacStatusData }

    /**
     * 当天已过的分钟数
     */
    private fun currentMinuteOfDay(): Int {
        // Setting timeInMillis to now repeats what getInstance already holds, and it uses the
        // default time zone.
        val cal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        // Example: 14:35 gives 14 * 60 + 35 = 875. The result ranges from 0 to 1439.
        return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
    }

    /**
     * 自动定时刷新影子信息
     */
    private fun startAutoRefreshShadowTimer(restart: Boolean) {
        // The flag is set before the timer check, so onFenreNoUpdated can restart the timer
        // even when an existing one was kept.
        autoRefreshShadowEnabled = true
        // A fresh timer is created when restart is requested or when there is no live
        // subscription. Otherwise, with restart false, a running timer is kept and its phase is
        // unchanged.
        if (restart || autoRefreshShadowDisposable == null || autoRefreshShadowDisposable?.isDisposed == true) {
            // Disposing first guarantees that at most one interval from this path is ticking when
            // a new one is created.
            autoRefreshShadowDisposable?.dispose()
            // Emits 0, 1, 2 and so on every 8 seconds on RxJava's computation scheduler. The
            // values are ignored; only the tick matters.
            val r_ = Observable.interval(FETCH_THING_SHADOW_INTERVAL, TimeUnit.SECONDS)
            autoRefreshShadowDisposable = r_
                .doOnNext { l: Long? ->
                    AppLog.logDebugTagged(
                        TAG,
                        "createAutoRefreshShadowTimer() -> doOnNext() \n mStartAutoRefreshShadowTimerDisposable = ${autoRefreshShadowDisposable}"
                    )
                    // Each tick starts an independent fetch whose errors are only logged. A failed
                    // fetch therefore does not end the interval, and overlapping fetches are not
                    // prevented.
                    fetchFenreNo().subscribe({}, {
                        AppLog.logErrorWithThrowable(TAG, it, "createAutoRefreshShadowTimer() fetch failed")
                    })
                }.subscribe()
        }
    }

    /**
     * 停止自动定时刷新影子信息
     */
    private fun stopAutoRefreshShadowTimer() {
        // Logs the handle before disposal, so the log shows which subscription was stopped.
        AppLog.logDebugTagged(
            TAG,
            "disableAutoRefreshShadowTimer() \n mStartAutoRefreshShadowTimerDisposable = ${autoRefreshShadowDisposable}"
        )
        // Clearing the flag stops onFenreNoUpdated from restarting the timer after it is
        // stopped here.
        autoRefreshShadowEnabled = false
        // Safe to call when nothing was started, because of the null check. After this the handle
        // counts as disposed for the next start check.
        autoRefreshShadowDisposable?.dispose()
    }

    /** Stops the timed shadow fetch; the next remote fallback of fetchInstantInfo starts it again. */
    fun stopAutoRefreshShadow() {
        // Goes through the same path as unsubscribeTopic, so autoRefreshShadowEnabled also becomes
        // false and onFenreNoUpdated2 will not restart the timer.
        stopAutoRefreshShadowTimer()
    }



    /**
     * 设置扫地机清洁参数
     */
    fun setCleanConfig(
        cleanConfig: RobotCleanConfig,
        isInCleanTask: Boolean
    ): Observable<Boolean> {
        // The device tells the running-task config apart from the global default by this type
        // string. The same mapping is used in fetchCleanConfig.
        val mode = if (isInCleanTask) { "running" } else { "global" }
        // Passes null as the transport argument, unlike the polling calls, which force LOCAL.
        return sendRequestTyped(
            Request(
                method = Method.SET_CLEAN_ATTR,
                params = RobotCleanConfigParams(mode, cleanConfig)
            ),
            Void::class.java,
            null
        ).compose(RobotResultMapper.defaultResponseTransformer())
            .map {
                // Posts the config that was just sent, not one read back from the device, into the
                // running or global holder that matches isInCleanTask.
                postCleanConfig(isInCleanTask, cleanConfig)
                true
            }
            .doOnError {
                // On failure, re-posts a copy of the current value of the matching holder, so
                // observers receive the last known config again.
                postCleanConfig(isInCleanTask, null)
                AppLog.logErrorWithThrowable(TAG, it, "setRobotCleanConfig() failed")
            }
    }

    /**
     * Always posts a copy(), so observers get a new instance even when the values are equal. With
     * a null config it re-emits the holder's current value, and when the holder is also empty it
     * does nothing.
     */
    private fun postCleanConfig(isInCleanTask: Boolean, cleanConfig: RobotCleanConfig?) {
        if (isInCleanTask) {
            (cleanConfig ?: runningCleanConfigLiveData.value)?.let { config ->
                runningCleanConfigData.postValue(config.copy())
            }
        } else {
            (cleanConfig ?: globalCleanConfigLiveData.value)?.let { config ->
                globalCleanConfigData.postValue(config.copy())
            }
        }
    }

    /**
     * 设置是否展示的事件
     */
    fun setShowEventValue(show: Boolean) {
        // postValue, so it may be called from any thread. Delivery happens later on the main
        // thread, once only per SingleLiveEvent's contract.
        showEvent.postValue(show)
    }

    /**
     * 获取设备信息
     */
    fun fetchRobotInfo(component: RobotComponent): Completable {
        // Built with default params, unlike fetchCleanConfig, which passes the running or global
        // type. Its result is later posted as the running config.
        val getRobotCleanConfigRequest =
            Request(Method.GET_CLEAN_ATTR, GetRobotCleanConfigParams())
        val getAreAUnitRequest = Request(
            Method.GET_AREA_UNIT,
            null
        )
        val getCleanRecordsRequest =
            Request(Method.GET_CLEAN_RECORDS, null)

        val getDoNotDisturbRequest = Request(Method.GET_DO_NOT_DISTURB, null)

        val getConsumablesRequest = Request(Method.GET_CONSUMABLES_INFO, null)

        val getVacMopStateRequest = Request(Method.GET_MOP_STATE, null)

        // Six requests are always sent in one MULTIPLE_REQUEST. A seventh is added only for
        // components with map management.
        val requestList = mutableListOf<Request<out Any>>(
            getRobotCleanConfigRequest,
            getAreAUnitRequest,
            getCleanRecordsRequest,
            getDoNotDisturbRequest,
            getConsumablesRequest,
            getVacMopStateRequest
        )

        if (component.isSupportMapManagement()) {
            val getCustomizationRulesInfoRequest =
                Request(Method.GET_CUSTOMIZATION_RULES_INFO, null)
            requestList.add(getCustomizationRulesInfoRequest)
        }

        // The list is wrapped in a single MULTIPLE_REQUEST, so one round trip returns every
        // sub-response.
        val multipleRequest = Request(Method.MULTIPLE_REQUEST, MultipleRequest(requestList))
        return sendRequest(multipleRequest)
            .compose(RobotResultMapper.responseTransformer(multipleRequest))
            .flatMapCompletable {
                // A null result or an unsuccessful response completes without touching any state.
                // This method only surfaces errors raised by the transport or the transformer.
                val multipleResponse = it.result as MultipleResponse?
                if (multipleResponse != null) {
                    if (it.isSuccess) {
                        // Each sub-response is matched by its method string. Unknown methods are
                        // ignored, and a sub-result that convertObjectSafely cannot convert is
                        // skipped, leaving the earlier value in place.
                        multipleResponse.responses?.forEach { resp ->
                            if (resp.method == Method.GET_CLEAN_ATTR.value) {
                                RobotResultMapper.convertObjectSafely(
                                    resp.result,
                                    RobotCleanConfig::class.java
                                )?.let {
                                    // Goes to the running holder (true), not the global one,
                                    // whatever the robot is currently doing.
                                    postCleanConfig(true, it)
                                }
                            } else if (resp.method == Method.GET_AREA_UNIT.value) {
                                RobotResultMapper.convertObjectSafely(
                                    resp.result,
                                    AreaUnit::class.java
                                )?.let {
                                    // Cached in a plain field with no LiveData, so readers must
                                    // call getAreaUnit after this completes.
                                    areaUnit = it.areaUnit
                                }
                            } else if (resp.method == Method.GET_CUSTOMIZATION_RULES_INFO.value) {
                                RobotResultMapper.convertObjectSafely(
                                    resp.result,
                                    GetCustomCleanRuleInfoResult::class.java
                                )?.let { result ->
                                    customCleanRuleInfo = result
                                }
                            } else if (resp.method == Method.GET_CLEAN_RECORDS.value) {
                                RobotResultMapper.convertObjectSafely(
                                    resp.result,
                                    CleanRecords::class.java
                                )?.let { cRecords ->
                                    cleanRecords = cRecords
                                }
                            } else if (resp.method == Method.GET_DO_NOT_DISTURB.value) {
                                RobotResultMapper.convertObjectSafely(
                                    resp.result,
                                    DoNotDisturb::class.java
                                )?.let { result ->
                                    doNotDisturbData.postValue(result)
                                }
                            } else if (resp.method == Method.GET_CONSUMABLES_INFO.value) {
                                RobotResultMapper.convertObjectSafely(
                                    resp.result,
                                    ConsumableResult::class.java
                                )?.let { consumable ->
                                    val arr = intArrayOf(
                                        consumable.rollBrushLife,
                                        consumable.edgeBrushLife,
                                        consumable.filterLife,
                                        consumable.sensorLife
                                        )
                                    // Index 0 is the roll brush, 1 the edge brush, 2 the filter
                                    // and 3 the sensor. Consumers of getConsumablesData rely on
                                    // this order.
                                    consumablesData.postValue(arr)
                                }
                            } else if (resp.method == Method.GET_MOP_STATE.value) {
                                RobotResultMapper.convertObjectSafely(
                                    resp.result,
                                    RobotMopState::class.java
                                )?.let { mopState ->
                                    val mopEquipped = mopState.mopEquipped
                                    // Writes through robotDevice, whereas the polling paths use
                                    // ioTDevice. Devices are only notified when the mop flag
                                    // actually changes, which avoids redundant refreshes.
                                    deviceContext.robotDevice?.robotBaseDeviceInfo?.let { baseInfo ->
                                        if (baseInfo.isMopEquipped != mopEquipped) {
                                            baseInfo.isMopEquipped = mopEquipped
                                            mClientManager.notifyDevicesChanged()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Completes even when no sub-response was usable, so callers cannot tell a partial
                // result from a full one.
                Completable.complete()
            }
            .doOnError {
                // Only logs; the error still reaches the subscriber.
                AppLog.logErrorWithThrowable(
                    TAG,
                    it,
                    "getRobotDetailCommonInfo() failed"
                )
            }
    }

    /**
     * 免打扰生效状态，设备开关关闭时始终为 false
     */
    fun getShadowMediator(): MediatorLiveData<Boolean> {
        // Returns the mediator itself. It is lazy, so its source chain is only built on the first
        // call.
        return shadowMediator
    }

    /**
     * 是否展示的事件
     */
    fun getShowEvent(): SingleLiveEvent<Boolean> {
        // Same instance that setShowEventValue posts to.
        return showEventLiveData
    }

    /**
     * 机器人的状态
     */
    fun getVacStatusData(): LiveData<Int> {
        // Posted by parseRunningInfo and applyRobotStatus even when no device info exists.
        return vacStatusLiveData
    }

    /**
     * 机器人的提示信息
     */
    fun getPromptStatus(): LiveData<List<RobotPromptStatus>> {
        // Fed both by instant polling and by prompt thing events, so the most recent source wins.
        return robotPromptLiveData
    }

    /**
     * Returns whatever setCleanModeAndMapId last stored. Nothing in this class sets it otherwise.
     */
    fun getCleanMode() = cleanMode

    fun getMapId() = mapId

    /**
     * Null until fetchRobotInfo has parsed a GET_AREA_UNIT reply.
     */
    fun getAreaUnit(): Int? = areaUnit

    /**
     * Reflects only setChangingRobotStatus and resetInstantInfoState; no request result changes
     * it.
     */
    fun isChangingRobotStatus(): Boolean = changingRobotStatus

    /**
     * Null until fetchRobotInfo succeeds with a convertible GET_CLEAN_RECORDS reply.
     */
    fun getCleanRecords(): CleanRecords? = cleanRecords

    /**
     * Only filled when the component supports map management, so it stays null otherwise.
     */
    fun getCustomCleanRuleInfo(): GetCustomCleanRuleInfoResult? = customCleanRuleInfo

    fun getDoNotDisturbData(): LiveData<DoNotDisturb> {
        return doNotDisturbLiveData
    }

    /**
     * Returned as MutableLiveData, so callers can post into it directly.
     */
    fun getConsumablesData(): MutableLiveData<IntArray> {
        return consumablesLiveData
    }

    fun getDoNotDisturbActiveData(): LiveData<Boolean> {
        // Unlike getShadowMediator, this ignores the stored preference and reflects only the time
        // window.
        return doNotDisturbActiveMediator
    }

    /**
     * 获取实例信息
     */
    fun fetchInstantInfo(needRefreshShadow: Boolean, requestBySerial: Boolean): Observable<Boolean> {
        // The five-request batch is wrapped in a new MULTIPLE_REQUEST on each call, but the inner
        // list is the shared lazy instance.
        val multipleRequest = Request(Method.MULTIPLE_REQUEST, instantInfoRequest)
        // Starts from one item so the filter below can drop it. A dropped call completes without
        // emitting anything or sending a request.
        return Observable.just(true)
            .filter {
                // Skips the call while another instant fetch is in flight or a status change is in
                // progress. For example, two calls in a row leave only the first request on the
                // wire.
                if (gettingInstantInfo.get() || changingRobotStatus) {
                    AppLog.logDebugTagged(
                        TAG,
                        "getRobotDetailInstantInfo filter -> \n isGettingDetailInstantInfo = ${gettingInstantInfo.get()} isChangingRobotStatus = $changingRobotStatus"
                    )
                    return@filter false
                }
                true
            }
            .flatMap {
                // Set inside flatMap, at subscription of the request, rather than at assembly
                // time, so building the Observable alone does not mark it busy.
                gettingInstantInfo.set(true)
                // Forces the LOCAL transport. requestBySerial is passed through to the base class
                // unchanged.
                sendRequestWithOptions(multipleRequest, EnumRobotTransportType.LOCAL, requestBySerial)
            }
            .compose(RobotResultMapper.responseTransformer(multipleRequest))
            .map {
                // Cleared on success here and on error below. Both paths must clear it, or every
                // later call would be filtered out.
                gettingInstantInfo.set(false)
                val runningInfo = parseRunningInfo(it)
                // Parsing already posts the status and prompt LiveData; this step then copies the
                // remaining fields onto the device info.
                applyRunningInfoToDevice(runningInfo)
                true
            }
            .onErrorResumeNext { it: Throwable ->
                gettingInstantInfo.set(false)
                // tryRemote decides whether the local failure can fall back to the remote path. If
                // it rejects the error, the error is logged and rethrown.
                if (tryRemote(it)) {
                    if (needRefreshShadow) {
                        // The timer is stopped while this one-off fetch runs and restarted afresh
                        // when it ends, whether it succeeded or failed, so the next tick comes a
                        // full 8 seconds later.
                        fetchFenreNo()
                            .doOnSubscribe {
                                stopAutoRefreshShadowTimer()
                            }
                            .map {
                                true
                            }
                            .doFinally {
                                startAutoRefreshShadowTimer(true)
                            }
                    } else {
                        // Without a refresh, a timer that is already running is kept. Otherwise
                        // one is started, and the call emits false to mark that no local data was
                        // applied.
                        startAutoRefreshShadowTimer(false)
                        Observable.just(false)
                    }
                } else {
                    AppLog.logErrorWithThrowable(
                        TAG,
                        it,
                        "getRobotDetailInstantInfo() failed"
                    )
                    Observable.error(it)
                }
            }
    }

    /** 解析实例信息的多请求响应 */
    private fun parseRunningInfo(response: Response<*>): RobotRunningInfo {
        // Every field starts null, and fields whose sub-response is missing or unconvertible stay
        // null, so applyRunningInfoToDevice leaves them untouched.
        val result = RobotRunningInfo()
        (response.result as MultipleResponse?)?.takeIf { response.isSuccess }
            ?.responses?.forEach { resp ->
                when (resp.method) {
                    // The status branch also posts status and prompt LiveData as a side effect of
                    // parsing, whether or not changingRobotStatus is set.
                    Method.GET_VAC_STATUS.value -> {
                        RobotResultMapper.convertObjectSafely(resp.result, RobotStatus::class.java)?.let { s ->
                            result.status = s.status
                            // zipErrorStatuses pairs the code and id lists. A null result leaves
                            // errStatus null, which keeps the device's previous error list.
                            result.errStatus = zipErrorStatuses(s.errCodeList, s.errIdList)?.toMutableList()
                            zipPromptStatuses(s.promptCodeList, s.promptIdList)?.let { prompts ->
                                robotPromptData.postValue(prompts)
                            }
                            vacStatusData.postValue(s.status)
                        }
                    }
                    Method.GET_CLEAN_STATUS.value -> {
                        RobotResultMapper.convertObjectSafely(resp.result, RobotCleanMode::class.java)?.let { m ->
                            result.cleanMode = m.cleanMode
                            result.workStatus = m.workStatus
                        }
                    }
                    Method.GET_BATTERY_INFO.value -> {
                        RobotResultMapper.convertObjectSafely(resp.result, RobotBatteryInfo::class.java)?.let { b ->
                            result.battery = b.battery
                        }
                    }
                    Method.GET_MOP_STATE.value -> {
                        RobotResultMapper.convertObjectSafely(resp.result, RobotMopState::class.java)?.let { mopState ->
                            result.mopEquipped = mopState.mopEquipped
                        }
                    }
                    Method.GET_CLEAN_INFO.value -> {
                        // cleanTime and cleanArea are written to the device info. unCleanArea is
                        // only kept in the result.
                        RobotResultMapper.convertObjectSafely(resp.result, RobotCleanInfo::class.java)?.let { info ->
                            result.cleanTime = info.cleanTime
                            result.cleanArea = info.cleanArea
                            result.unCleanArea = info.unCleanArea
                        }
                    }
                }
            }
        return result
    }

    private fun applyRunningInfoToDevice(info: RobotRunningInfo) {
        // Without device info nothing is written and no notification is sent; the LiveData posted
        // during parsing still stand.
        val baseInfo = deviceContext.ioTDevice?.robotBaseDeviceInfo ?: return
        // While changingRobotStatus is set, the polled status is dropped so it cannot overwrite a
        // status the caller is changing.
        info.status?.takeIf { !changingRobotStatus }?.let { baseInfo.vacStatus = it }
        info.battery?.let { baseInfo.batteryPercentage = it }
        info.cleanArea?.let { baseInfo.cleanArea = it }
        info.cleanTime?.let { baseInfo.cleanTime = it }
        info.cleanMode?.let { baseInfo.cleanStatus = it }
        info.errStatus?.let { baseInfo.errorStatusList = it }
        info.mopEquipped?.let { baseInfo.isMopEquipped = it }
        info.workStatus?.let { baseInfo.isWorkStatus = it }
        // Fires once after all field writes rather than once per field, even when no field
        // changed.
        mClientManager.notifyDevicesChanged()
    }

    /**
     * 切换快速建图
     */
    fun switchFastMapping2(mappingOn: Boolean): Observable<Boolean> {
        // Only success or failure matters here; the Void-typed result is discarded and replaced by
        // true.
        return sendRequestTyped(
            Request(Method.SWITCH_FAST_MAPPING, SwitchFastMappingParams(mappingOn)),
            Void::class.java,
            null
        )
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map {
                true
            }
            .doOnError {
                AppLog.logErrorWithThrowable(TAG, it, "switchFastMapping() failed")
            }
    }

    /**
     * 是否去充电
     */
    fun switchGotoCharge(gotoCharge: Boolean): Observable<Boolean> {
        // Same shape as switchFastMapping2: send, map success to true, log and propagate failure.
        // No local state is touched.
        return sendRequestTyped(
            Request(
                method = Method.SET_SWITCH_CHARGE,
                params = RobotGotoChargeStatus(gotoCharge)
            ),
            Void::class.java,
            null
        )
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map {
                true
            }
            .doOnError {
                AppLog.logErrorWithThrowable(TAG, it, "switchGotoChargeState() failed")
            }
    }

    /**
     * 是否集尘
     */
    fun switchCollectDust(collectDust: Boolean): Observable<Boolean> {
        // Mirrors switchGotoCharge with the dust collection switch and likewise leaves device info
        // unchanged.
        return sendRequestTyped(
            Request(
                method = Method.SET_SWITCH_DUST_COLLECTION,
                params = RobotCollectDustStatus(collectDust)
            ),
            Void::class.java,
            null
        )
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map {
                true
            }
            .doOnError {
                AppLog.logErrorWithThrowable(TAG, it, "switchCollectDustState() failed")
            }

    }

    /**
     * 是否暂停
     */
    fun switchPause(pause: Boolean): Observable<Boolean> {
        // Pausing does not touch changingRobotStatus; callers manage that flag around this request
        // themselves.
        return sendRequestTyped(
            Request(
                method = Method.SET_ROBOT_PAUSE,
                params = RobotPause(pause)
            ),
            Void::class.java,
            null
        )
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map {
                true
            }
            .doOnError {
                AppLog.logErrorWithThrowable(TAG, it, "switchPauseState() failed")
            }
    }

    /**
     * 切换清扫状态
     */
    fun switchClean(
        cleanParams: RobotSwitchCleanParams
    ): Observable<Boolean> {
        // Only this switch updates local device info. It does so after success, so a failed
        // request leaves cleanStatus unchanged.
        return sendRequestTyped(
            Request(
                method = Method.SET_SWITCH_CLEAN,
                params = cleanParams
            ),
            Void::class.java,
            null
        )
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map {
                // 开启清扫时，将清扫模式同步到本地设备信息
                val desiredMode = cleanParams.cleanMode.takeIf { cleanParams.cleanOn }
                // When cleaning is being turned off, desiredMode is null and the stored clean mode
                // is left as it was.
                if (desiredMode != null) {
                    // fromValue returning null for an unknown mode skips the write rather than
                    // failing the stream.
                    RobotCleanModeType.fromValue(desiredMode)?.let { applyCleanModeToDevice(it) }
                }
                true
            }
            .doOnError {
                AppLog.logErrorWithThrowable(TAG, it, "switchCleanState() failed")
            }
    }

    /**
     * 通过本地请求获取机器人状态，并更新设备信息和状态数据；
     * 失败时若可走远程，则返回已知的状态。
     */
    fun fetchVacStatus(): Observable<Int> {
        // Forces LOCAL. The remote case is handled only by the cached fallback below, never by a
        // remote request.
        return sendRequestTyped(
            Request(Method.GET_VAC_STATUS, null),
            RobotStatus::class.java,
            EnumRobotTransportType.LOCAL
        )
            .compose(RobotResultMapper.defaultResultTransformer())
            .map {
                // Device info and vacStatusData are updated before the status is emitted, so
                // observers and the subscriber see the same value.
                applyRobotStatus(it)
                it.status
            }
            .onErrorResumeNext { it: Throwable ->
                if (tryRemote(it)) {
                    // Emits the last stored vacStatus, which may be stale. With no device info the
                    // original error is passed on instead.
                    deviceContext.ioTDevice?.robotBaseDeviceInfo?.let { info ->
                        Observable.just(info.vacStatus)
                    } ?: Observable.error(it)
                } else {
                    Observable.error(it)
                }
            }
            .doOnError {
                // Sits after onErrorResumeNext, so it logs only errors that were not replaced by
                // the cached value.
                AppLog.logErrorWithThrowable(TAG, it, "getRobotStatus() failed")
            }
    }

    private fun applyRobotStatus(it: RobotStatus) {
        // Uses ioTDevice like the other polling paths. The LiveData post below still runs when
        // this is null.
        val info = deviceContext.ioTDevice?.robotBaseDeviceInfo
        if (info != null) {
            info.vacStatus = it.status
            // Unlike parseRunningInfo, this assigns the zipped list even when it is null.
            info.errorStatusList = zipErrorStatuses(it.errCodeList, it.errIdList)
            mClientManager.notifyDevicesChanged()
        }
        vacStatusData.postValue(it.status)
    }

    /**
     * Method.GET_CLEAN_ATTR
     * 在机器清扫和非清扫状态下，都调用该方法获取清扫配置
     *
     */
    fun fetchCleanConfig(
        isInCleanTask: Boolean
    ): Completable {
        // "running" reads the current task's config and "global" the default one. The result is
        // posted to the matching holder.
        val mode = if (isInCleanTask) { "running" } else { "global" }
        return sendRequestTyped(
            Request(
                method = Method.GET_CLEAN_ATTR,
                params = GetRobotCleanConfigParams(type = mode)
            ),
            RobotCleanConfig::class.java,
            null
        )
            .compose(RobotResultMapper.defaultResultTransformer())
            .flatMapCompletable {
                // postCleanConfig receives a non-null config here, so the value from the device
                // itself is copied and posted.
                postCleanConfig(isInCleanTask, it)
                Completable.complete()
            }
            .doOnError {
                AppLog.logErrorWithThrowable(TAG, it, "getRobotCleanConfig() failed")
            }
    }

    /**
     * 设置是否正在改变机器人的工作状态
     */
    fun setChangingRobotStatus(changing: Boolean) {
        // A plain field with no synchronization. fetchInstantInfo and applyRunningInfoToDevice
        // read it to skip polling and status writes.
        changingRobotStatus = changing
    }

    /**
     * 记录当前清扫任务的模式和地图ID
     */
    fun setCleanModeAndMapId(cleanMode: RobotCleanModeType?, mapId: String?) {
        // Stored only; no request is sent and no device info is written.
        this.cleanMode = cleanMode
        this.mapId = mapId
    }

    /** Reset instant-info busy flags. */
    fun resetInstantInfoState() {
        // Clears both gates so the next fetchInstantInfo call is not filtered out.
        gettingInstantInfo.set(false)
        setChangingRobotStatus(false)
    }

    /**
     * 将清扫模式写入本地设备信息
     */
    fun applyCleanModeToDevice(cleanMode: RobotCleanModeType) {
        // Writes the enum's value as cleanStatus and notifies devices. Nothing happens when there
        // is no device info.
        deviceContext.ioTDevice?.robotBaseDeviceInfo?.let {
            it.cleanStatus = cleanMode.value
            mClientManager.notifyDevicesChanged()
        }
    }

    /**
     * 清零本地设备信息中的清扫面积和时间
     */
    fun resetCleanAreaAndTime() {
        deviceContext.ioTDevice?.robotBaseDeviceInfo?.let {
            // Both figures are zeroed together and followed by a single notification.
            it.cleanArea = 0
            it.cleanTime = 0
            mClientManager.notifyDevicesChanged()
        }
    }

    /**
     * 处理物模型事件：根据提示事件更新拖布安装状态并发布提示信息
     */
    fun handleThingEvents(eventDataList: List<ThingEventData>?) {
        // The whole event list goes into one debug log entry; a null list is logged explicitly.
        val stringBuilder = StringBuilder()
        stringBuilder.append("updateThingEvent() \n ")
        if (eventDataList != null) {
            for (item in eventDataList) {
                stringBuilder.append("[\n ")
                stringBuilder.append("eventId = ${item.eventId}  name = ${item.name} \n ")
                stringBuilder.append("params = ${item.params} \n")
                stringBuilder.append("]\n")
            }
        } else {
            stringBuilder.append("eventDataList is NULL!")
        }
        AppLog.logDebugTagged(TAG, stringBuilder.toString())

        // Only the first event named "prompt" is used. Other events, and any later prompt events,
        // are ignored.
        eventDataList?.find { it.name == "prompt" }?.let { promptEvent ->
            getPromptStatuses(promptEvent)?.let { promptList ->
                val mopEquipped = when {
                    // The remove prompt is checked first, so a list holding both remove and
                    // install codes yields false.
                    promptList.any { it.promptCode == RobotPromptType.ROBOT_PROMPT_MOP_REMOVE.value } -> false
                    promptList.any { it.promptCode == RobotPromptType.ROBOT_PROMPT_MOP_INSTALL.value } -> true
                    else -> null
                }
                // Without either mop prompt, the mop flag is left alone, but the prompt list is
                // still posted below.
                mopEquipped?.let { equipped ->
                    deviceContext.robotDevice?.robotBaseDeviceInfo?.let { info ->
                        if (info.isMopEquipped != equipped) {
                            info.isMopEquipped = equipped
                            // Notifies devices only when the flag actually flips, as in
                            // fetchRobotInfo.
                            mClientManager.notifyDevicesChanged()
                        }
                    }
                }
                robotPromptData.postValue(promptList)
            }
        }
    }

    /**
     * 获取影子信息，并缓存到 [RobotRepository.mThingContext]
     */
    private fun fetchFenreNo(): Observable<FenreNoResult> {
        // Uses the context's thingUrl and thingName. The result is cached on mThingContext before
        // it is passed on.
        return getFenreNo(deviceContext.thingUrl, deviceContext.thingName)
            .map { shadow ->
                (mThingContext as TPRobotDeviceContext).setFenreNo(shadow)
                mClientManager.notifyDevicesChanged()
                shadow
            }
    }

    /**
     * Restarts the timer from zero when auto refresh is on, so the next tick comes 8 seconds after
     * this call. When auto refresh is off it only logs.
     */
    fun onFenreNoUpdated2() {
        AppLog.logDebugTagged(TAG, "updatedFenreNo()")
        if (autoRefreshShadowEnabled) {
            startAutoRefreshShadowTimer(true)
        }
    }

    /**
     * Empty until a running config has been posted.
     */
    fun getRunningCleanConfigLiveData(): LiveData<RobotCleanConfig> {
        return runningCleanConfigLiveData
    }

    /**
     * Starts with defaultCleanConfig, so it always holds a value.
     */
    fun getGlobalCleanConfigLiveData(): LiveData<RobotCleanConfig> {
        return globalCleanConfigLiveData
    }

    /**
     * Stops the timer after the base unsubscribe, which also clears autoRefreshShadowEnabled so
     * later FenreNo updates cannot restart it.
     */
    override fun unsubscribeTopic() {
        super.unsubscribeTopic()
        stopAutoRefreshShadowTimer()
    }
}
