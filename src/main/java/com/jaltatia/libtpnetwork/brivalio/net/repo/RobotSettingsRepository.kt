/*
 * Exposes a robot vacuum's settings as reactive request calls plus cached LiveData streams. Each
 * operation builds a Request from a Method and a params object and sends it through the inherited
 * sendRequestTyped or sendRequest. It passes the reply through a RobotResultMapper transformer,
 * runs the work on the IO scheduler and, in most cases, delivers the result on the main thread.
 * Successful fetches and sets write their outcome into private MutableLiveData fields, which the
 * get...LiveData methods expose, so those streams stay empty until some call has run. Device-info
 * changes are also pushed to the local IoT device and re-announced through the IoT client manager,
 * and fetchMultipleSettings batches several reads into one request whose sub-responses are routed
 * to the matching streams.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.common.EnumRobotTransportType
import com.jaltatia.libtpnetwork.brivalio.datamodel.CarpetClean
import com.jaltatia.libtpnetwork.brivalio.datamodel.ChildLockParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.ChildLockResult
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecords
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanWhileMoving
import com.jaltatia.libtpnetwork.brivalio.datamodel.ConsumableResult
import com.jaltatia.libtpnetwork.brivalio.datamodel.DeleteCleanRecordParam
import com.jaltatia.libtpnetwork.brivalio.datamodel.DeviceInfoParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.DirectionAwayStationTimeParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.DirectionControlParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.DoNotDisturb
import com.jaltatia.libtpnetwork.brivalio.datamodel.EmptyingSettings
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetRobotCleanConfigParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleRequest
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleResponse
import com.jaltatia.libtpnetwork.brivalio.datamodel.PlaySelectAudioParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request
import com.jaltatia.libtpnetwork.brivalio.datamodel.ResetConsumablesTimeParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfigParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent

import app.login.presenter.PresenterProvider
import context.AppContextHolder
import app.functional.ThrowingFunction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import brivalio.RobotResultMapper

/**
 * 扫地机设置类 Repository，负责：
 * 1. 设置项读取与写入（免打扰/地毯清洁/集尘/清洁参数/儿童锁/方向控制/耗材/边走边扫/清扫记录）
 * 2. 设备信息设置（名称/位置）与提示音播放
 * 3. 设置项输出（LiveData）
 */
class RobotSettingsRepository(private val deviceContext: TPRobotDeviceContext) : RobotRepository(deviceContext) {
    /**
     * Resolved once per repository from the application context. It supplies the device list and
     * the device-update LiveData used by publishDeviceInfo and getMergedDeviceInfoLiveData.
     */
    private val iotClientManager: TPIoTClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager::class.java)

    private val doNotDisturbLiveData = MutableLiveData<DoNotDisturb>()
    private val emptyingSettingsLiveData = MutableLiveData<EmptyingSettings>()
    private val carpetCleanLiveData = MutableLiveData<CarpetClean>()
    private val childLockLiveData = MutableLiveData<Boolean>()
    private val statusLiveData = MutableLiveData<Any>()
    /**
     * Last known device info. setLocation and setNickname copy its other fields into the full
     * SET_DEVICE_INFO payload, so before any info has arrived those fields are sent as null.
     */
    private val deviceInfoLiveData = MutableLiveData<RobotBaseDeviceInfo>()
    private val robotLiveData = MutableLiveData<ALRobotDevice>()
    private val cleanRecordsLiveData = MutableLiveData<CleanRecords>()

    // 按时间戳倒序排列的清扫记录
    private val sortedCleanRecordsLiveData = lazy {
        // The map mutates the emitted CleanRecords in place and returns the same object. For
        // example, timestamps 5, 9, 7 become 9, 7, 5, and a null recordList is left untouched.
        cleanRecordsLiveData.map { records ->
            records.recordList?.sortedByDescending { it.timestamp }?.let { records.recordList = it }
            records
        }
    }
    /**
     * Built lazily on the first getter call, so every caller shares one derived LiveData instead
     * of getting a new map each time.
     */
    private val cleanRecordsMappedLiveData = lazy { cleanRecordsLiveData.map { it } }
    private val poseCleanConfigLiveData = MutableLiveData<RobotCleanConfig>()
    private val globalCleanConfigLiveData = MutableLiveData<RobotCleanConfig>()
    /**
     * Holds remaining life in the fixed order roll brush, edge brush, filter, sensor. It becomes
     * an empty array when fetchConsumables fails.
     */
    private val consumablesLiveData = MutableLiveData<IntArray>()

    /**
     * Posts asynchronously, so it can run on any thread. It then re-posts the device-update
     * LiveData's current value, which notifies that stream's observers again even though the value
     * itself does not change.
     */
    private fun publishDeviceInfo(info: RobotBaseDeviceInfo?) {
        deviceInfoLiveData.postValue(info)
        deviceContext.getIoTDevice().updateLocalIoTDevice(info)
        iotClientManager.getDeviceUpdateLiveData().postValue(iotClientManager.getDeviceUpdateLiveData().value)
    }

    /**
     * The transport argument is null here, unlike setNickname, which forces LOCAL. The cache is
     * updated on the main thread after observeOn, and errors are printed but still reach the
     * subscriber.
     */
    fun getCleanRecords() = sendRequestTyped(Request(Method.GET_CLEAN_RECORDS, null), CleanRecords::class.java, null)
        .compose(RobotResultMapper.defaultResultTransformer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            updateCleanRecords(it)
        }.doOnError {
            it.printStackTrace()
        }

    /**
     * Uses postValue, so callers off the main thread can feed records in. Observers see the value
     * on a later main-thread pass.
     */
    fun updateCleanRecords(cleanRecords: CleanRecords) {
        cleanRecordsLiveData.postValue(cleanRecords)
    }

    fun getCleanRecordsLiveData(): LiveData<CleanRecords> = cleanRecordsMappedLiveData.value

    fun getSortedCleanRecordsLiveData(): LiveData<CleanRecords> = sortedCleanRecordsLiveData.value

    /**
     * Deleting does not touch cleanRecordsLiveData, so the cached list still contains the record
     * until getCleanRecords runs again.
     */
    fun deleteCleanRecord(recordIndex: Int) =
        sendRequestTyped(Request(Method.DELETE_CLEAN_RECORDS, DeleteCleanRecordParam(recordIndex)), Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getCarpetCleanLiveData(): LiveData<CarpetClean> = carpetCleanLiveData

    /**
     * checkedResponseTransformer receives the request it is validating. The carpet stream changes
     * only after the device confirms the change, not optimistically.
     */
    fun setCarpetClean(mode: String): Observable<Boolean> {
        val request = Request(Method.SET_CARPET_CLEAN, CarpetClean(mode))
        return sendRequestTyped(request, Void::class.java, null)
            .compose(RobotResultMapper.checkedResponseTransformer(request))
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Direct value assignment needs the main thread, which the observeOn placed before
                // this doOnNext guarantees.
                carpetCleanLiveData.value = CarpetClean(mode)
            }
    }

    fun getChildLockLiveData(): LiveData<Boolean> = childLockLiveData

    /**
     * The cached lock state is written only after a successful reply. A failed call leaves the
     * previous state visible.
     */
    fun setChildLock(status: Boolean): Observable<Boolean> {
        val request = Request(Method.SET_CHILD_LOCK_INFO, ChildLockParams(status))
        return sendRequestTyped(request, Void::class.java, null)
            .compose(RobotResultMapper.checkedResponseTransformer(request))
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                childLockLiveData.value = status
            }
    }

    /**
     * Tries the base fetchDeviceInfo first. Only errors that tryRemote accepts fall back to the
     * cloud, using the thing URL and name taken from mThingContext cast to TPRobotDeviceContext.
     * Any result from either source is published on the main thread.
     */
    fun getDeviceInfo(): Observable<RobotBaseDeviceInfo> = fetchDeviceInfo()
        .onErrorResumeNext(object : ThrowingFunction<Throwable, ObservableSource<RobotBaseDeviceInfo>> {
            // 本地获取失败时，按需改从云端获取
            override fun apply(throwable: Throwable): ObservableSource<RobotBaseDeviceInfo> {
                // Any other error is re-emitted unchanged, so the subscriber still sees the
                // original failure.
                if (tryRemote(throwable)) {
                    return fetchRemoteInfoAndStore(
                        (mThingContext as TPRobotDeviceContext).thingUrl,
                        (mThingContext as TPRobotDeviceContext).thingName
                    )
                }
                return Observable.error(throwable)
            }

        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            publishDeviceInfo(it)
        }.doOnError {
            it.printStackTrace()
        }

    /**
     * Uses the default transport with no cloud fallback. The cached location is changed only after
     * the device accepts the request.
     */
    fun setLocation(location: String): Observable<Boolean> {
        val request = Request(Method.SET_DEVICE_INFO, DeviceInfoParams(deviceInfoLiveData.value?.nickname, location, deviceInfoLiveData.value?.avatar, deviceInfoLiveData.value?.lang))
        return sendRequestTyped(request, Void::class.java, null)
            .compose(RobotResultMapper.checkedResponseTransformer(request))
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                updateLocalLocation(location)
            }
    }

    /**
     * Forces the local transport and drops the reply body with ignoreElements. On a
     * tryRemote-approved error it updates only the nickname through the cloud thing setting, and
     * either successful path ends in updateLocalNickName on the main thread.
     */
    fun setNickname(deviceName: String): Completable {
        val request = Request(Method.SET_DEVICE_INFO, DeviceInfoParams(deviceName, deviceInfoLiveData.value?.location, deviceInfoLiveData.value?.avatar, deviceInfoLiveData.value?.lang))
        return sendRequestTyped(request, Void::class.java, EnumRobotTransportType.LOCAL)
            .compose(RobotResultMapper.checkedResponseTransformer(request))
            .ignoreElements()
            // 本地设置失败时，按需改经云端设置名称
            .onErrorResumeNext { throwable: Throwable ->
                if (tryRemote(throwable)) {
                    return@onErrorResumeNext thingCloudRepository.updateThingSetting(
                        (mThingContext as TPRobotDeviceContext).thingUrl,
                        (mThingContext as TPRobotDeviceContext).thingName,
                        ThingSetting().apply { nickname = deviceName })
                } else {
                    return@onErrorResumeNext Completable.error(throwable)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { updateLocalNickName(deviceName) }
    }

    /**
     * Unlike most setters, this doOnNext sits before observeOn and so runs on the IO thread, which
     * is why it uses postValue. It mutates the cached config object in place, posts nothing when
     * no config of that type is cached, and ignores types other than "pose" and "global".
     */
    fun setCleanConfig(sweepLevel: Int, mopLevel: Int, cleanTimes: Int, type: String): Observable<Boolean> =
        sendRequestTyped(Request(Method.SET_CLEAN_ATTR, RobotCleanConfigParams(type, cleanTimes, sweepLevel, mopLevel)), Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map { true }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                when (type) {
                    "pose" -> poseCleanConfigLiveData.value?.let {
                        val setConfig = it.apply {
                            this.cleanTimes = cleanTimes
                            this.sweepLevel = sweepLevel
                            this.mopLevel = mopLevel
                        }
                        poseCleanConfigLiveData.postValue(setConfig)
                    }
                    "global" -> globalCleanConfigLiveData.value?.let {
                        val setConfig = it.apply {
                            this.cleanTimes = cleanTimes
                            this.sweepLevel = sweepLevel
                            this.mopLevel = mopLevel
                        }
                        globalCleanConfigLiveData.postValue(setConfig)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

    fun getPoseCleanConfigLiveData(): LiveData<RobotCleanConfig> = poseCleanConfigLiveData

    fun getGlobalCleanConfigLiveData(): LiveData<RobotCleanConfig> = globalCleanConfigLiveData

    fun getEmptyingSettingsLiveData(): LiveData<EmptyingSettings> = emptyingSettingsLiveData

    /**
     * Each call creates a new mediator with its own two sources. The device-list source forwards
     * the robot info whose deviceIdMD5 matches this context. The device-info source overwrites the
     * incoming info's location with the mediator's current one. For example, if the list delivered
     * location A and a fetch returns B, observers see A. Because postValue is asynchronous,
     * mediatorLiveData.value may not yet reflect a post made just before.
     */
    fun getMergedDeviceInfoLiveData(): LiveData<RobotBaseDeviceInfo> {
        val mediatorLiveData = MediatorLiveData<RobotBaseDeviceInfo>()
        mediatorLiveData.addSource(iotClientManager.getDeviceListLiveData()) {
            if (it != null && it.isNotEmpty()) {
                for (device in it) {
                    if (device is ALRobotDevice) {
                        if (device.deviceIdMD5 == deviceContext.deviceIdMD5) {
                            mediatorLiveData.postValue(device.robotBaseDeviceInfo)
                        }
                    }
                }
            }
        }
        mediatorLiveData.addSource(deviceInfoLiveData) {
            if (it != null) {
                it.location = mediatorLiveData.value?.location
            }
            mediatorLiveData.postValue(it)
        }
        return mediatorLiveData
    }

    /**
     * Either argument may be null and is sent as given. The same pair is cached only after a
     * successful reply.
     */
    fun setDustCollectionInfo(state: Boolean?, mode: Int?): Observable<Boolean> =
        sendRequestTyped(Request(Method.SET_DUST_COLLECTION_INFO, EmptyingSettings(state, mode)), Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                emptyingSettingsLiveData.value = EmptyingSettings(state, mode)
            }

    /**
     * Also reachable through fetchMultipleSettings. Both paths write the same
     * doNotDisturbLiveData, so the latest reply wins.
     */
    fun fetchDoNotDisturb(): Observable<DoNotDisturb> =
        sendRequestTyped(Request(Method.GET_DO_NOT_DISTURB, null), DoNotDisturb::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                doNotDisturbLiveData.value = it
            }

    fun getDoNotDisturbLiveData(): LiveData<DoNotDisturb> = doNotDisturbLiveData

    /**
     * The cached value is rebuilt from the arguments rather than taken from the device's reply.
     */
    fun setDoNotDisturb(status: Boolean, startTime: Int, endTime: Int): Observable<Boolean> {
        val request = Request(Method.SET_DO_NOT_DISTURB, DoNotDisturb(status, startTime, endTime))
        return sendRequestTyped(request, Void::class.java, null)
            .compose(RobotResultMapper.checkedResponseTransformer(request))
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                doNotDisturbLiveData.value = DoNotDisturb(status, startTime, endTime)
            }
    }

    /**
     * Sends a raw direction value with the same DIRECTION_CONTROL method as setDirectionControl
     * but discards the reply.
     */
    fun setDirection(direction: Int) =
        sendRequestTyped(Request(Method.DIRECTION_CONTROL, DirectionControlParams(direction)), Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Entering control mode sends direction 0 with the flag true, and leaving sends 4 with false.
     * The typed DirectionAwayStationTimeParams reply is returned to the caller and not cached.
     */
    fun setDirectionControl(inControlMode: Boolean):
        Observable<DirectionAwayStationTimeParams> =
        sendRequestTyped(Request(Method.DIRECTION_CONTROL, DirectionControlParams(if (inControlMode) 0 else 4, inControlMode)), DirectionAwayStationTimeParams::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .map { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getConsumablesLiveData(): LiveData<IntArray> {
        return consumablesLiveData
    }

    /**
     * On success the four life values are cached in the fixed order above. On failure an empty
     * array is set so observers can tell there is no data, and the error still propagates.
     */
    fun fetchConsumables(): Observable<ConsumableResult> =
        sendRequestTyped(Request(Method.GET_CONSUMABLES_INFO, null), ConsumableResult::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                consumablesLiveData.value = intArrayOf(
                    it.rollBrushLife,
                    it.edgeBrushLife,
                    it.filterLife,
                    it.sensorLife
                )
            }
            .doOnError {
                consumablesLiveData.value = intArrayOf()
            }

    /**
     * The single part name is wrapped in a one-element list. The consumables cache is not
     * refreshed, so callers need fetchConsumables to see the reset values.
     */
    fun resetConsumablesTime(param: String): Observable<Boolean> =
        sendRequestTyped(Request(Method.RESET_CONSUMABLES_TIME, ResetConsumablesTimeParams(listOf(param))), Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .subscribeOn(Schedulers.io())
            .map { true }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Fire-and-confirm calls that emit true on success and cache nothing.
     */
    fun playAudio(audioType: String): Observable<Boolean> =
        sendRequestTyped(Request(Method.PLAY_SELECT_AUDIO, PlaySelectAudioParams(audioType)), Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun setSweepWalkEnabled(state: Boolean): Observable<Boolean> =
        sendRequestTyped(Request(Method.SET_SWEEP_WALK, CleanWhileMoving(state)), Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Not cached. Each call reads the current state from the device.
     */
    fun getSweepWalk(): Observable<CleanWhileMoving> =
        sendRequestTyped(Request(Method.GET_SWEEP_WALK, null), CleanWhileMoving::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The reply is stored under the requested type, and any other type is returned without being
     * cached.
     */
    fun fetchCleanConfig(type: String): Observable<RobotCleanConfig> =
        sendRequestTyped(Request(Method.GET_CLEAN_ATTR, GetRobotCleanConfigParams(type)), RobotCleanConfig::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (type) {
                    "pose" -> poseCleanConfigLiveData.value = it
                    "global" -> globalCleanConfigLiveData.value = it
                }
            }

    /**
     * Always batches five reads and adds a sixth for dust collection only when the component
     * supports it. The untyped sendRequest is used because each sub-result is converted separately
     * below. Dispatch runs on the IO thread, hence postValue throughout, and the emitted true only
     * means a reply came through the transformer.
     */
    fun fetchMultipleSettings(component: RobotComponent): Observable<Boolean> {
        val requests = mutableListOf<Request<*>>(
            Request(Method.GET_CARPET_CLEAN, null),
            Request(Method.GET_CHILD_LOCK_INFO, null),
            Request(Method.GET_DO_NOT_DISTURB, null),
            Request(Method.GET_CLEAN_ATTR, GetRobotCleanConfigParams("pose")),
            Request(Method.GET_CONSUMABLES_INFO, null)
        )
        if (component.isSupportDustCollection()) {
            requests += Request(Method.GET_DUST_COLLECTION_INFO, null)
        }
        val multipleRequest = Request(Method.MULTIPLE_REQUEST, MultipleRequest(requests))
        return sendRequest(multipleRequest)
            .compose(RobotResultMapper.responseTransformer(multipleRequest))
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // 按子请求的方法名分发各项结果
                val multipleResponse = (it.result as MultipleResponse?)
                    ?.takeIf { _ -> it.isSuccess }
                // When isSuccess is false, multipleResponse is null and no stream is updated.
                multipleResponse?.responses?.forEach { response ->
                    when (response.method) {
                        // A failed conversion posts null here and clears the carpet stream,
                        // whereas the dust, child-lock, clean-config and consumables branches skip
                        // null results.
                        Method.GET_CARPET_CLEAN.value -> {
                            carpetCleanLiveData.postValue(
                                RobotResultMapper.convertObjectSafely(response.result, CarpetClean::class.java)
                            )
                        }
                        Method.GET_DUST_COLLECTION_INFO.value -> {
                            RobotResultMapper.convertObjectSafely(response.result, EmptyingSettings::class.java)?.let {
                                emptyingSettingsLiveData.postValue(it)
                            }
                        }
                        Method.GET_CHILD_LOCK_INFO.value -> {
                            RobotResultMapper.convertObjectSafely(response.result, ChildLockResult::class.java)?.let {
                                childLockLiveData.postValue(it.childLockStatus)
                            }
                        }
                        // Like the carpet branch, a failed conversion posts null into the
                        // do-not-disturb stream.
                        Method.GET_DO_NOT_DISTURB.value -> {
                            doNotDisturbLiveData.postValue(
                                RobotResultMapper.convertObjectSafely(response.result, DoNotDisturb::class.java)
                            )
                        }
                        // Only the "pose" config is requested in this batch, so every
                        // GET_CLEAN_ATTR result goes to the pose stream.
                        Method.GET_CLEAN_ATTR.value -> {
                            RobotResultMapper.convertObjectSafely(response.result, RobotCleanConfig::class.java)?.let {
                                poseCleanConfigLiveData.postValue(it)
                            }
                        }
                        Method.GET_CONSUMABLES_INFO.value -> {
                            RobotResultMapper.convertObjectSafely(response.result, ConsumableResult::class.java)?.let {
                                consumablesLiveData.postValue(
                                    intArrayOf(it.rollBrushLife, it.edgeBrushLife, it.filterLife, it.sensorLife)
                                )
                            }
                        }
                    }
                }
            }
            .map { true }
    }

    /**
     * Mutates the cached info object in place and republishes it. When nothing is cached, null is
     * posted and handed to updateLocalIoTDevice.
     */
    private fun updateLocalNickName(name: String) {
        deviceInfoLiveData.value?.nickname = name
        publishDeviceInfo(deviceInfoLiveData.value)
    }

    /**
     * Same in-place update as the nickname path. Observers of getMergedDeviceInfoLiveData may
     * still see the device-list location, because that stream overwrites the location.
     */
    private fun updateLocalLocation(location: String) {
        deviceInfoLiveData.value?.location = location
        publishDeviceInfo(deviceInfoLiveData.value)
    }
}
