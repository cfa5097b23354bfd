package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import control.ControlTimeRecorder
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.accessibility.formatDurationWithSeconds
import app.iot.capability.DeviceCapabilities
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromManager
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.HubLoadHelper
import com.jaltatia.iot.kasadevices.kasatrv.utils.BoostState
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.utils.ScheduleUtils
import com.jaltatia.iot.kasadevices.kasatrv.utils.hasTrvState
import com.jaltatia.iot.model.home.LocalDeviceBean
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import com.jaltatia.libtapoiotapi.repository.CloudConnectRepository
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.params.SubDeviceInfoParams
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoostGetBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoostSetBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoundTRVInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.DefaultBoostTimeBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.DefaultHoldOnTimeBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.HoldOnGetBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.HoldOnSetBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.LocalPast24hTempAndHumidityData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.getEndTimeFromDuration
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import app.model2.PendingStatus
import event.Event
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx2.await
import result.ApiResult
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * State and requests of the room thermostat (KE110) detail screen and of its TRV binding pages:
 * the thermostat itself, its boost and hold-on, its smart control schedule, the TRVs bound to it,
 * and the load, firmware and cloud state of the hub it hangs on.
 */
class KasaTrvKe110ViewModel(
    application: Application,
    private val iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    private val mTRVRepository: TRVRepository by TrvRepositoryDelegate(iotDeviceContext)
    private val mTPIoTClientManager: TPIoTClientManager =
        PresenterProvider.providePresenter(iotDeviceContext.accountContext, TPIoTClientManager::class.java)

    val deviceIdMd5: String = iotDeviceContext.deviceIdMD5 ?: ""

    /** Key under which this thermostat's values are cached. */
    val deviceKey: String
        get() = deviceIdMd5

    /** Time zone id of the thermostat; schedule times are in this zone. */
    val deviceRegion: String
        get() = iotDeviceContext.ioTDevice?.localIoTDevice?.region ?: ""

    private val parentDevice: BaseALIoTDevice? = iotDeviceContext.ioTDevice
        ?.takeIf { it.isSubDevice }
        ?.let { TPIoTClientManager.findDeviceByIdMD5(it.parentDeviceIDMD5) }

    private val hubRepository: HubRepository
        get() = RepositoryLookup.forThingDeviceId(parentDevice?.deviceIdMD5 ?: "", HubRepository::class.java)

    private val deviceLiveData: LiveData<BaseALIoTDevice> by mTPIoTClientManager.deviceLiveDataFromManager(deviceIdMd5)

    val trvDevice: LiveData<IoTSubDevice?> = deviceLiveData.map { it?.localIoTDevice as? IoTSubDevice }
    val hubDevice: LiveData<BaseALIoTDevice?> = mTPIoTClientManager.deviceListLiveData.map { devices ->
        devices?.firstOrNull { it.deviceIdMD5 == parentDevice?.deviceIdMD5 }
    }
    val batteryUpdated: LiveData<Int> = trvDevice.map { KasaTrvHelper.getBatteryLevel(it) }
    val batteryIconRes: LiveData<Int> = MutableLiveData(R.drawable.ic_trv_low_battery)

    val boostInfo = MutableLiveData<BoostGetBean?>()
    val holdOnInfo = MutableLiveData<HoldOnGetBean?>()
    val childProtection = MutableLiveData<ChildProtectionBean?>()
    val frostProtection = MutableLiveData<FrostProtectionBean?>()
    val past24hData = MutableLiveData<LocalPast24hTempAndHumidityData?>()

    /** Remaining boost time as text, pushed once a second by the countdown. */
    val boostRemainText = MutableLiveData<String>()

    /** Remaining hold-on seconds, pushed once a second by the countdown. */
    val holdOnRemainTime = MutableLiveData<Int>()

    /** Boost length the device uses when none is given, in seconds. */
    private var defaultBoostTime = DEFAULT_BOOST_SECONDS

    /** Hold-on length the device uses when none is given, in minutes; 0 holds until the next time block. */
    var defaultHoldOnTime = DEFAULT_HOLD_ON_MINUTES
        private set

    val scheduleRuleList = MediatorLiveData<List<BoostState>>()
    private val smartControlEnabledData = MutableLiveData<Boolean>()
    val smartControlEnabled: LiveData<Boolean> = smartControlEnabledData
    val hasNextSchedule = MutableLiveData<Boolean>()

    val boundTrvInfo = MutableLiveData<BoundTRVInfo?>()
    val boundDeviceCount: LiveData<Int?> = boundTrvInfo.map { it?.boundDeviceList?.size }
    val refreshBoundTrv = MutableLiveData<Boolean>()
    private val boundTrvInfoMerged = MediatorLiveData<List<PendingStatus>>().apply {
        addSource(boundTrvInfo) { postValue(toBoundRows()) }
        addSource(mTPIoTClientManager.deviceListLiveData) { postValue(toBoundRows()) }
    }
    private val scheduleEvent = MutableLiveData<Int>()
    private val errorEvent = MutableLiveData<Int>()

    /** Control requests that failed while the thermostat was offline. */
    val offlineActionCount = MutableLiveData(0)

    private val cloudConnectRepository: CloudConnectRepository? = parentDevice?.let {
        RepositoryLookup.forThingDevice(TPIoTClientManager.getThingContext(it.deviceIdMD5), CloudConnectRepository::class.java)
    }
    val cloudConnectState = MutableLiveData<ApiResult<*>>()
    val cloudConnectEvent = MediatorLiveData<Event<Boolean>>().apply {
        cloudConnectRepository?.let { repository -> addSource(repository.connectStateData) { postValue(Event(true)) } }
    }
    val localOnlyEnabled: LiveData<Boolean> = hubDevice.map { it?.isSupportIoTCloud == true }

    private val deviceNameLiveData: LiveData<String> = deviceLiveData.map { device ->
        DeviceIconUtils.getDeviceDisplayName(getApplication<Application>(), device)
    }
    private val subtitleLiveData: LiveData<String> = deviceLiveData.map { DeviceIconUtils.getRoomName(it) }
    private val summerStyleLiveData: LiveData<Boolean> = trvDevice.map { hasTrvState(it, EnumTRVState.SHUTDOWN) }
    private val boundDeviceCountText = MediatorLiveData<String>().apply {
        addSource(boundDeviceCount) { count -> value = count?.toString() ?: "" }
    }
    private val smartControlStateIcon = MediatorLiveData<Int>().apply {
        addSource(smartControlEnabled) { enabled -> value = if (enabled == true) R.drawable.ic_schedule else 0 }
    }

    private var pollingTimer: Disposable? = null

    fun getDeviceNameLiveData(): LiveData<String> = deviceNameLiveData

    /** The room of the thermostat, shown under its name. */
    fun getSubtitleLiveData(): LiveData<String> = subtitleLiveData

    fun getSubtitleVisibleLiveData(): LiveData<Boolean> = subtitleLiveData.map { !it.isNullOrEmpty() }

    /** The low battery icon beside the name, shown while the thermostat reports a low battery. */
    fun getTitleIconVisibleLiveData(): LiveData<Boolean> = trvDevice.map { hasTrvState(it, EnumTRVState.LOW_BATTERY) }

    fun getTitleIconResLiveData(): LiveData<Int> = batteryIconRes

    /** Summer mode (shutdown) switches the screen to its summer cards. */
    fun getSummerStyleLiveData(): LiveData<Boolean> = summerStyleLiveData

    fun getBoundDeviceCountTextLiveData(): MediatorLiveData<String> = boundDeviceCountText

    fun getSmartControlStateIconLiveData(): MediatorLiveData<Int> = smartControlStateIcon

    fun getHoldOnVisibleLiveData(): LiveData<Boolean> = holdOnInfo.map { it?.enable == true }

    fun getParentDevice(): BaseALIoTDevice? = parentDevice

    fun getDeviceContext(): ThingContext = iotDeviceContext

    /** Whether the thermostat is reached over the HTTP transport. */
    fun isHttpTMPAvailable(): Boolean = mTRVRepository.isHttpTMPAvailable

    /** The thermostat's own device id, not its MD5. */
    fun getDeviceId2(): String = iotDeviceContext.ioTDevice?.deviceId ?: ""

    fun getTrvRepositoryOf(deviceId: String): TRVRepository =
        RepositoryLookup.forThingDevice(TPIoTClientManager.getThingContext(deviceId), TRVRepository::class.java)

    // ── device state ────────────────────────────────────────────────

    /** Reloads the thermostat's info and the values shown around it. */
    fun refreshDeviceInfo() {
        mTRVRepository.deviceRunningInfo.subscribe({}, {})
        mTRVRepository.getBoostInfo().subscribe({ boostInfo.postValue(it) }, {})
        mTRVRepository.getHoldOnInfo().subscribe({ holdOnInfo.postValue(it) }, {})
        mTRVRepository.fetchChildProtection().subscribe({ childProtection.postValue(it) }, {})
        mTRVRepository.fetchFrostProtection().subscribe({ frostProtection.postValue(it) }, {})
        mTRVRepository.getDefaultBoostTime().subscribe({ defaultBoostTime = it.defaultBoostTime }, {})
        mTRVRepository.getDefaultHoldOnTime().subscribe({ defaultHoldOnTime = it.defaultHoldOnTime }, {})
        refreshBoundTrvInfo()
    }

    fun refreshTrvInfoAsync(): Completable = mTRVRepository.deviceRunningInfo.ignoreElements()

    /** Called when the page shows again: the schedule may have changed elsewhere. */
    fun onPageResume() {
        refreshScheduleAsync().subscribe({}, {})
    }

    fun startPolling() {
        pollingTimer?.dispose()
        pollingTimer = Observable.interval(POLLING_SECONDS, POLLING_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshTrvInfoAsync().subscribe({}, {}) }
    }

    fun stopPolling() {
        pollingTimer?.dispose()
        pollingTimer = null
    }

    override fun onCleared() {
        super.onCleared()
        stopPolling()
    }

    suspend fun loadReportData() {
        mTRVRepository.getPast24hTempAndHumidity()
            .doOnNext { past24hData.postValue(it) }
            .ignoreElements()
            .await()
    }

    fun setSubDeviceParams(params: SubDeviceInfoParams): Completable =
        mTRVRepository.setDeviceInfo(params).doOnError { countOfflineAction() }

    fun setTargetTemp(temp: Float, unit: EnumTemperatureUnit): Completable =
        setSubDeviceParams(SubDeviceInfoParams().apply {
            targetTemp = temp
            tempUnit = unit.value
        }).doOnComplete { ControlTimeRecorder.onTempControlled(deviceIdMd5) }

    fun setFrostProtection(on: Boolean): Completable =
        setSubDeviceParams(SubDeviceInfoParams().apply { frostProtectionOn = on })

    /** Summer mode of the thermostat and its bound TRVs: on stops heating until turned off. */
    fun setShutdown(on: Boolean): Completable = mTRVRepository.setShutdown(on).doOnError { countOfflineAction() }
        .doOnComplete { ControlTimeRecorder.onSummerModeControlled(deviceIdMd5) }

    fun isSummerStyleUi(): Boolean = hasTrvState(trvDevice.value, EnumTRVState.SHUTDOWN)

    /** Tips about TRVs in summer mode make sense only while the thermostat itself is not in it. */
    fun isSummerModeTipsEnabled(): Boolean = !isSummerStyleUi()

    /** Readings are highlighted as abnormal when the thermostat reports exceptions at all. */
    fun isExceptionHighlightEnabled(): Boolean = trvDevice.value?.currentTempException != null

    fun toBatteryPercent(level: Int): Int = level.coerceIn(0, 100)

    private fun countOfflineAction() {
        if (deviceLiveData.value?.isDeviceOffLine == true) {
            offlineActionCount.postValue((offlineActionCount.value ?: 0) + 1)
        }
    }

    // ── boost ───────────────────────────────────────────────────────

    fun getDefaultBoostTime(): Int = defaultBoostTime

    /** Starts a boost of [duration] seconds; with [useDeviceDefault] the device applies its own length. */
    suspend fun startBoost(duration: Int, useDeviceDefault: Boolean = false) {
        mTRVRepository.setBoost(BoostSetBean(true, if (useDeviceDefault) null else duration))
            .doOnError { countOfflineAction() }
            .await()
        val applied = if (useDeviceDefault) defaultBoostTime else duration
        boostInfo.postValue(BoostGetBean(true, applied, getEndTimeFromDuration(applied)))
    }

    suspend fun stopBoost() {
        mTRVRepository.setBoost(BoostSetBean(false)).doOnError { countOfflineAction() }.await()
        boostInfo.postValue(BoostGetBean(false, 0, 0))
    }

    /** Makes [duration] seconds the boost length used from now on. */
    fun setBoostDuration(duration: Int) {
        mTRVRepository.setDefaultBoostTime(DefaultBoostTimeBean(duration))
            .subscribe({ defaultBoostTime = duration }, {})
    }

    fun setBoostRemainTime(remainSeconds: Int) {
        boostRemainText.value = formatDurationWithSeconds(getApplication(), remainSeconds)
    }

    /** Gives every bound TRV the thermostat's current boost. */
    fun setBoostForSubDevices(): Completable = mTRVRepository.setBoostForSubDevices()

    // ── hold-on ─────────────────────────────────────────────────────

    /** Holds the current temperature for [minutes]; 0 until the next time block, 999 until resumed. */
    suspend fun setHoldOnTime(minutes: Int) {
        mTRVRepository.setHoldOn(HoldOnSetBean(true, minutes)).doOnError { countOfflineAction() }.await()
        mTRVRepository.getHoldOnInfo().doOnNext { holdOnInfo.postValue(it) }.ignoreElements().await()
    }

    /** Makes [minutes] the hold-on length used from now on. */
    fun setHoldOnDuration(minutes: Int) {
        mTRVRepository.setDefaultHoldOnTime(DefaultHoldOnTimeBean(minutes))
            .subscribe({ defaultHoldOnTime = minutes }, {})
    }

    fun setHoldOnRemainTime(remainSeconds: Int) {
        holdOnRemainTime.value = remainSeconds
    }

    /** Ends a hold-on so the smart control schedule takes over again. */
    fun resumeSmartControl(): Completable =
        mTRVRepository.setHoldOn(HoldOnSetBean(false))
            .doOnComplete { holdOnInfo.postValue(HoldOnGetBean(false, 0, 0)) }

    // ── smart control schedule ──────────────────────────────────────

    fun refreshScheduleAsync(): Completable = mTRVRepository.getSmartControlSchedule()
        .doOnNext { schedule ->
            smartControlEnabledData.postValue(schedule.info?.enable == true)
            schedule.rules?.let { postBuiltScheduleRules(it, scheduleRuleList, this) }
        }
        .ignoreElements()

    fun getNextSmartControlRule(): BoostState? = nextSmartControlRule(this)

    /** Seconds until the next time block starts, 0 when no block is known. */
    val secondsToNextTimeBlock: Int
        get() = getNextSmartControlRule()?.let {
            ScheduleUtils.calcSecondDiff(it.startTime, Calendar.getInstance(TimeZoneUtils.getTimeZone(deviceRegion)))
        } ?: 0

    fun setHasNextSchedule(hasNext: Boolean) {
        hasNextSchedule.postValue(hasNext)
    }

    // ── bound TRVs ──────────────────────────────────────────────────

    fun getDeviceLoadInfo(): Observable<BoundTRVInfo> =
        mTRVRepository.loadBoundTRVInfo().doOnNext { info ->
            boundTrvInfo.postValue(info)
            cacheBindTrvNum(this, info.boundDeviceList?.size ?: 0)
        }

    fun refreshBoundTrvInfo() {
        getDeviceLoadInfo().subscribe({}, {})
    }

    fun getBoundTrvCount(): Int = boundTrvInfo.value?.boundDeviceList?.size ?: 0

    fun getBoundTrvInfoMerged(): LiveData<List<PendingStatus>> = boundTrvInfoMerged

    /** Whether the bound TRVs are shown on the home list. */
    fun getTrvLoadInfo(): LiveData<Boolean> = boundTrvInfo.map { it?.hidden != true }

    fun setTrvEnabled(enabled: Boolean) {
        val info = BoundTRVInfo(boundTrvInfo.value?.boundDeviceList, !enabled)
        mTRVRepository.setBoundTrvInfo(info).subscribe({ boundTrvInfo.postValue(info) }, {})
    }

    /** Status of the last unbind: 0 running, 1 done, -1 failed. */
    fun getScheduleEvent(): LiveData<Int> = scheduleEvent

    /** Status of the last removal sync: 0 running, 1 done, -1 failed. */
    fun getErrorEvent(): LiveData<Int> = errorEvent

    /** Asks the thermostat to release [device] from its bound TRVs. */
    fun unbindTrv(device: BaseALIoTDevice) {
        val remaining = boundTrvInfo.value?.boundDeviceList.orEmpty().filter { it != device.deviceId }
        mTRVRepository.setBoundTrvInfo(BoundTRVInfo(remaining, boundTrvInfo.value?.hidden))
            .doOnSubscribe { scheduleEvent.postValue(0) }
            .subscribe({
                scheduleEvent.postValue(1)
                refreshBoundTrv.postValue(true)
            }, { scheduleEvent.postValue(-1) })
    }

    /** Brings the bound TRV list in line after [devices] were removed. */
    fun syncDevices(devices: List<BaseALIoTDevice>) {
        mTRVRepository.syncDevices(devices.map { it.deviceId })
            .doOnSubscribe { errorEvent.postValue(0) }
            .subscribe({
                errorEvent.postValue(1)
                refreshBoundTrv.postValue(true)
            }, { errorEvent.postValue(-1) })
    }

    fun hasUnboundChildDevice(): Boolean {
        val bound = boundTrvInfo.value?.boundDeviceList.orEmpty()
        return mTPIoTClientManager.deviceListLiveData.value.orEmpty().any { device ->
            KasaTrvHelper.isKe100Device(device) && !device.isDeviceOffLine &&
                device.parentDeviceIDMD5 == parentDevice?.deviceIdMD5 && device.deviceId !in bound
        }
    }

    fun getCachedBoundDevices(): List<IoTSubDevice> {
        val bound = boundTrvInfo.value?.boundDeviceList.orEmpty()
        return mTPIoTClientManager.deviceListLiveData.value.orEmpty()
            .filter { it.deviceId in bound }
            .mapNotNull { it.localIoTDevice as? IoTSubDevice }
    }

    /** Reads the running info of every bound TRV before returning them. */
    suspend fun fetchBoundDevices(): List<IoTSubDevice> {
        getCachedBoundDevices().forEach { awaitSubDeviceRunningInfo(this, it) }
        return getCachedBoundDevices()
    }

    private fun toBoundRows(): List<PendingStatus> {
        val bound = boundTrvInfo.value?.boundDeviceList.orEmpty()
        return mTPIoTClientManager.deviceListLiveData.value.orEmpty()
            .filter { it.deviceId in bound }
            .map { LocalDeviceBean(it) }
    }

    // ── hub ─────────────────────────────────────────────────────────

    /** Whether the hub has no room for another device of [loadType]; [fromCache] reuses its last load info. */
    fun getLoadInfoStream(fromCache: Boolean, loadType: DeviceLoadInfo.LoadType): Observable<Boolean> {
        val hub = parentDevice ?: return Observable.just(true)
        val deviceList = mTPIoTClientManager.deviceListLiveData.value
        val cached = hubRepository.getLoadInfoLiveData().value
        return if (cached == null || !fromCache) {
            hubRepository.fetchLoadInfo().map { HubLoadHelper.isLoadFull(hub, it, deviceList) }
        } else {
            Observable.just(HubLoadHelper.isLoadFull(hub, cached, deviceList))
        }
    }

    /** Whether the hub needs a firmware update first; a failed check counts as no. */
    val firmwareUpgradeStatus: Observable<Boolean>
        get() = if (parentDevice == null) Observable.just(false) else
            hubRepository.firmwareLatestInfo.map { it.isNeedToUpgrade }.onErrorReturnItem(false)

    fun canConfigureCloudConnect(): Boolean = DeviceCapabilities.supportsCloudConnect(parentDevice?.deviceIdMD5)

    /** The local-only card is for a hub that has no cloud connection. */
    fun isLocalOnlyCardNeeded(): Boolean = parentDevice?.isSupportIoTCloud != true

    fun isHubLocalOnly(): Boolean = parentDevice?.isLocalOnly == true

    fun queryCloudConnectState() {
        cloudConnectRepository?.queryCloudConnectState()
            ?.subscribe({ result -> cloudConnectState.postValue(ApiResult(0, result)) }, {})
    }

    companion object {
        private const val DEFAULT_BOOST_SECONDS = 1800
        private const val DEFAULT_HOLD_ON_MINUTES = 0
        private const val POLLING_SECONDS = 5L
    }
}
