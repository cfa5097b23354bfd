/*
 * Fetches robot map, path, map-info and clean-record data through the request methods inherited
 * from RobotRepository and hands the results to callers. The observe methods return a one-item
 * view of a shared PublishSubject and start the request from doOnSubscribe. Per-key AtomicBoolean
 * flags keep a second request for the same key from being sent while one is running. Map and path
 * requests go over LOCAL first. If tryRemote accepts the failure, the code either sends the
 * request again through sendRequest and starts a 5-second polling timer, or, when pass-through is
 * forbidden, fetches only the path. Polled data and cloud topic pushes reach the single
 * MapListener, not the subjects.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import io.reactivex.Completable
import io.reactivex.Observable
import app.support.GsonUtils
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.RobotMapBundle
import com.jaltatia.libtpnetwork.brivalio.common.EnumRobotTransportType
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecordData
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetCleanRecordExtraInfoParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleRequest
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleResponse
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapDataParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfoList
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPathData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPathParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.SetRobotMapInfoParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.StartUpdateMapDataParam
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException
import com.jaltatia.libtpnetwork.brivalio.thingcloud.bean.ThingMapData
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import brivalio.RobotResultMapper
import io.reactivex.schedulers.Schedulers

class RobotMapRepository(deviceContext: TPRobotDeviceContext) : RobotRepository(deviceContext) {
    
    companion object {
        private const val TAG = "RobotMapRepository"
        /**
         * Passed to Observable.interval as the period, which is also the delay before the first
         * tick, so the first poll comes 5 seconds after the timer starts.
         */
        private const val MULTIPLE_MAP_REQUEST_AUTO_REFRESH_MAP_INTERVAL_SEC = 5L
        /**
         * Matched against ThingMapData.type in onThingMapUpdate; a push with any other type value
         * is ignored.
         */
        private const val TYPE_MAP_DATA = 0
        private const val TYPE_PATH_DATA = 2
    }
    
    /**
     * Set by requestMapInfoList while a GET_MAP_INFO request is running; it is reset on both
     * success and error.
     */
    private val mapInfoLoading = AtomicBoolean(false)
    /**
     * A PublishSubject replays nothing, so only observers subscribed when a map-info list is
     * emitted receive it.
     */
    private val mapInfoSubject by lazy { PublishSubject.create<RobotMapInfoList>() }
    /**
     * Keyed by mapId.orEmpty(), so a null mapId and "" share one flag.
     */
    private val mapLoadingFlags = LinkedHashMap<String, AtomicBoolean>()
    /**
     * Uses the same keys as mapLoadingFlags. An entry is removed when its subject is errored, so
     * the next getMapSubject call for that key creates a new subject.
     */
    private val mapSubjects = LinkedHashMap<String, Subject<RobotMapBundle>>()
    
    private val autoChangeSource = MutableLiveData<Boolean>()
    /**
     * The lazy delegate only exposes autoChangeSource read-only; it never holds a separate value.
     */
    val autoChange: LiveData<Boolean> by lazy { autoChangeSource }
    
    /**
     * Holds the single polling timer. enableAutoRefreshMapTimer disposes the old timer before it
     * stores a new one.
     */
    private var startRefreshMapTimerDisposable: Disposable? = null
    private var autoRefreshEnabled = false
    /**
     * lastMapId, lastPathStartPos and lastMapHash are the parameters each timer tick uses.
     * updateMapState only overwrites them with non-null values.
     */
    private var lastMapId: String? = null
    private var lastPathStartPos: Int? = null
    private var lastMapHash: String? = null
    
    /**
     * Posted from requestMapInfoList and setCurrentMapId with postValue, so the new value is
     * delivered later on the main thread.
     */
    private val mutableMapIdLiveData = MutableLiveData<String?>()
    val mapIdLiveData: LiveData<String?> = mutableMapIdLiveData
    
    /**
     * Holds one listener at a time; it receives polled and pushed data in notifyListener and
     * onThingMapUpdate.
     */
    private var listener: RobotMapRepository.MapListener? = null
    
    /**
     * Errors are logged and still passed downstream, because doOnError does not consume them.
     */
    fun getCleanRecordExtraInfo(recordId: Int): Observable<CleanRecordData> {
        return sendRequestForClass(
            Request(
                Method.GET_CLEAN_RECORD_EXTRA_INFO,
                params = GetCleanRecordExtraInfoParams(recordIndex = recordId)
            ),
            CleanRecordData::class.java
        ).compose(RobotResultMapper.defaultResultTransformer())
            .doOnError { logCleanRecordError(it) }
    }
    
    /**
     * If a map-info request is already running, requestMapInfoList sends nothing, and this
     * observer gets that running request's result through the shared subject. take(1) completes
     * after the first list.
     */
    fun observeMapInfoList(bySerial: Boolean): Observable<RobotMapInfoList> {
        return mapInfoSubject
            .take(1)
            .observeOn(Schedulers.io())
            .doOnSubscribe { requestMapInfoList(bySerial) }
    }
    
    /**
     * The response body is ignored; the Completable reports only success or failure of the
     * SET_MAP_INFO call.
     */
    fun changeRobotMap2(mapId: Int): Completable {
        return sendRequestForClass(
            Request(
                Method.SET_MAP_INFO,
                params = SetRobotMapInfoParams(usingMapId = mapId)
            ),
            Void::class.java
        ).compose(RobotResultMapper.defaultResponseTransformer())
            .flatMapCompletable { Completable.complete() }
            .doOnError { logChangeRobotMapError(it) }
    }
    
    /**
     * Returns the last value delivered to the LiveData, so right after setCurrentMapId it can
     * still return the old id.
     */
    fun getCurrentMapId(): String? = mutableMapIdLiveData.value
    
    fun setCurrentMapId(newUsingMapId: String) {
        mutableMapIdLiveData.postValue(newUsingMapId)
    }
    
    /**
     * One subject per mapId; callers that pass the same id, including null and "", share each
     * published bundle.
     */
    fun observeMapAndPath(
        mapId: String?,
        mapHash: String?,
        forbidPassThrough: Boolean,
        pathStartPos: Int
    ): Observable<RobotMapBundle> {
        return getMapSubject(mapId)
            .take(1)
            .observeOn(Schedulers.io())
            .doOnSubscribe { requestMapAndPath(mapId, mapHash, forbidPassThrough, pathStartPos) }
    }
    
    private fun requestMapAndPath(
        mapId: String?,
        mapHash: String?,
        forbidPassThrough: Boolean,
        pathStartPos: Int
    ) {
        // The same request object is used for the LOCAL attempt and for any fallback in
        // handleRequestFailure.
        val request = createMapRequest(mapId, mapHash, pathStartPos)
        // Records whether this call won the flag, so doOnComplete only clears a flag this call
        // set.
        var acquired = false
        
        Observable.just(true)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .filter { getRequestingFlag(mapId).compareAndSet(false, true).also { acquired = it } }
            .flatMap {
                sendRequestWithTransport(request, EnumRobotTransportType.LOCAL)
            }
            .onErrorResumeNext { throwable: Throwable ->
                handleRequestFailure(forbidPassThrough, request, mapId, mapHash, pathStartPos, throwable)
            }
            .compose(RobotResultMapper.responseTransformer(request))
            .doOnNext { response ->
                publishMapBundle(mapId, response)
            }
            .doOnComplete { if (acquired) getRequestingFlag(mapId).set(false) }
            .doOnError { error ->
                onMapDataError(mapId, pathStartPos, error)
            }
            .subscribe({}, {})
    }
    
    /**
     * Only errors for which tryRemote returns true are changed. With forbidPassThrough true, the
     * error becomes code -4, which onMapDataError turns into a path-only fetch.
     * updateMapState(false, …) starts the timer only if none is running.
     */
    private fun handleRequestFailure(
        forbidPassThrough: Boolean,
        request: Request<*>,
        mapId: String?,
        mapHash: String?,
        pathStartPos: Int,
        throwable: Throwable
    ): Observable<Response<Any>> {
        if (tryRemote(throwable)) {
            checkAndSubscribeMapTopic()
            return if (forbidPassThrough) {
                updateMapState(false, mapId, mapHash, pathStartPos)
                Observable.error(RobotException(-4, "PASS THROUGH FORBID"))
            } else {
                // Polling is stopped when the remote request is subscribed. Each response then
                // restarts it with restart=true, so polling continues after a remote fallback.
                sendRequest(request)
                    .doOnSubscribe { disableAutoRefreshMapTimer() }
                    .doOnNext { updateMapState(true, mapId, mapHash, pathStartPos) }
            }
        }
        // Any error that tryRemote rejects is passed on unchanged.
        return Observable.error(throwable)
    }
    
    private fun publishMapBundle(mapId: String?, response: Response<*>) {
        // Bundles are emitted on the keyed subject, so each observeMapAndPath subscriber for that
        // key receives one and then completes through take(1).
        getMapSubject(mapId).onNext(parseMapBundle(response))
        getRequestingFlag(mapId).set(false)
    }
    
    private fun onMapDataError(mapId: String?, pathStartPos: Int, error: Throwable) {
        // The flag is cleared first so a new request for this key can start even when the fallback
        // below is still running.
        getRequestingFlag(mapId).set(false)
        AppLog.logErrorWithThrowable(TAG, error, "doRequestRobotMapData() failed")
        if (error is RobotException) {
            // -4: pass-through forbidden, fall back to fetching only the path data
            if (error.errorCode == -4) {
                // The path-only result is emitted with mapData null. If the path request also
                // fails, the subject is removed and errored with that path error.
                requestPathData(pathStartPos)
                    .doOnNext { data ->
                        getMapSubject(mapId).onNext(RobotMapBundle(mapData = null, pathData = data))
                    }
                    .subscribe({}, { pathError -> synchronized(mapSubjects) { mapSubjects.remove(mapId.orEmpty()) }?.onError(pathError) })
                return
            }
        }
        // Errors other than code -4 end this map key's subject with the error, so its observers
        // receive it and the next request gets a new subject.
        synchronized(mapSubjects) { mapSubjects.remove(mapId.orEmpty()) }?.onError(error)
    }
    
    /**
     * mapId is parsed with toIntOrNull: "3" becomes 3, while "abc" or null becomes a null map id
     * in the params.
     */
    private fun createMapRequest(
        mapId: String?,
        mapHash: String?,
        pathStartPos: Int
    ): Request<MultipleRequest> {
        val multipleRequests = MultipleRequest(
            listOf(
                Request<RobotMapDataParams>(
                    Method.GET_MAP_DATA,
                    RobotMapDataParams(mapId?.toIntOrNull(), mapHash)
                ),
                Request<RobotPathParams>(
                    Method.GET_PATH_DATA,
                    RobotPathParams(pathStartPos)
                )
            )
        )
        return Request(
            Method.MULTIPLE_REQUEST,
            multipleRequests
        )
    }
    
    /**
     * Returns an empty bundle when the result is null or the response is not a success.
     */
    private fun parseMapBundle(response: Response<*>): RobotMapBundle {
        val mapBundle = RobotMapBundle()
        val multipleResponse = response.result as MultipleResponse? ?: return mapBundle
        val res = if (response.isSuccess) {
            multipleResponse
        } else {
            null
        } ?: return mapBundle
        
        // Sub-responses are matched by method string. Unknown methods are skipped, and if a method
        // appears twice the later one wins. A failed conversion returns null and leaves that field
        // unset.
        res.responses?.forEach { single: Response<*> ->
            when (single.method) {
                Method.GET_MAP_DATA.value -> {
                    RobotResultMapper.convertObjectSafely(single.result, RobotMapData::class.java)?.let { mapData ->
                        mapBundle.mapData = mapData
                    }
                }
                Method.GET_PATH_DATA.value -> {
                    RobotResultMapper.convertObjectSafely(single.result, RobotPathData::class.java)?.let { pathData ->
                        mapBundle.pathData = pathData
                    }
                }
            }
        }
        return mapBundle
    }
    
    interface MapListener {
        fun onMapData(mapData: RobotMapData)
        fun onPathData(pathData: RobotPathData)
    }
    
    fun setMapListener(listener: RobotMapRepository.MapListener?) {
        this.listener = listener
    }
    
    /**
     * Calls back only for the parts present in the bundle; if no listener is set, nothing is
     * called.
     */
    private fun notifyListener(response: Response<*>) {
        val bundle = parseMapBundle(response)
        listener?.let { l ->
            bundle.mapData?.let { l.onMapData(it) }
            bundle.pathData?.let { l.onPathData(it) }
        }
    }
    
    /**
     * Re-enables auto refresh and keeps the previous stored values for null arguments. With
     * restart false, the timer is created only when none exists or it is disposed; `isDisposed !=
     * false` is also true for a null disposable.
     */
    private fun updateMapState(restart: Boolean, mapId: String?, mapHash: String?, pathStartPos: Int?) {
        autoRefreshEnabled = true
        mapId?.let { lastMapId = it }
        pathStartPos?.let { lastPathStartPos = it }
        mapHash?.let { lastMapHash = it }
        if (restart || startRefreshMapTimerDisposable?.isDisposed != false) {
            enableAutoRefreshMapTimer()
        }
    }
    
    private fun getRequestingFlag(mapId: String?): AtomicBoolean {
        // getOrPut runs under the lock, so concurrent callers for one key get the same
        // AtomicBoolean.
        return synchronized(mapLoadingFlags) { mapLoadingFlags.getOrPut(mapId.orEmpty()) { AtomicBoolean(false) } }
    }
    
    private fun getMapInfoLoading(): AtomicBoolean = mapInfoLoading
    private fun getMapInfoSubject(): Subject<RobotMapInfoList> = mapInfoSubject
    private fun getAutoChangeSource(): MutableLiveData<Boolean> = autoChangeSource
    
    private fun getMapSubject(mapId: String?): Subject<RobotMapBundle> {
        // Locked like getRequestingFlag, so two concurrent observers of one key subscribe to the
        // same subject.
        return synchronized(mapSubjects) { mapSubjects.getOrPut(mapId.orEmpty()) { PublishSubject.create() } }
    }
    
    /**
     * A null payload is ignored. While auto refresh is on, each push restarts the timer, so the
     * next poll comes 5 seconds after the latest push.
     */
    fun onThingMapUpdate(thingMapData: ThingMapData?) {
        AppLog.logDebugTagged("mapTopic: onThingMapDownloadUpdate", GsonUtils.toJsonSafe(thingMapData))
        thingMapData?.data?.let { data ->
            when (thingMapData.type) {
                TYPE_MAP_DATA -> {
                    var mapId: String? = null
                    var mapHash: String? = null
                    GsonUtils.fromJsonElementSafe<RobotMapData>(data, RobotMapData::class.java)
                        ?.let { map ->
                            listener?.onMapData(map)
                            mapId = map.mapId.toString()
                            mapHash = map.mapHash
                        }
                    // If the map failed to parse, mapId and mapHash stay null and updateMapState
                    // keeps the earlier values.
                    if (autoRefreshEnabled) {
                        updateMapState(true, mapId, mapHash, null)
                    }
                }
                TYPE_PATH_DATA -> {
                    GsonUtils.fromJsonElementSafe<RobotPathData>(data, RobotPathData::class.java)
                        ?.let { path ->
                            listener?.onPathData(path)
                        }
                    if (autoRefreshEnabled) {
                        updateMapState(true, null, null, null)
                    }
                }
            }
        }
    }
    
    private fun logCleanRecordError(e: Throwable) {
        AppLog.logErrorWithThrowable(TAG, e, "getCleanRecordMapData() failed")
    }
    
    /**
     * Observable.interval runs on the computation scheduler.
     */
    private fun enableAutoRefreshMapTimer() {
        startRefreshMapTimerDisposable?.dispose()
        startRefreshMapTimerDisposable = Observable.interval(
            MULTIPLE_MAP_REQUEST_AUTO_REFRESH_MAP_INTERVAL_SEC,
            TimeUnit.SECONDS
        ).doOnNext {
            AppLog.logDebugTagged(
                "RobotMapRepository",
                "createAutoRefreshMapTimer() -> doOnNext \n mStartRefreshMapTimerDisposable = $startRefreshMapTimerDisposable"
            )
            // Ticks do nothing until a map id and a path start position have been stored.
            val currentMapId = lastMapId ?: return@doOnNext
            val currentPathStart = lastPathStartPos ?: return@doOnNext
            val request = createMapRequest(currentMapId, lastMapHash, currentPathStart)
            // Each tick's request is its own subscription and is not held by
            // startRefreshMapTimerDisposable.
            sendRequest(request)
                .compose(RobotResultMapper.responseTransformer(request))
                .doOnNext { response ->
                    notifyListener(response)
                }
                .subscribe({}, { e -> AppLog.logErrorWithThrowable(TAG, e, "auto refresh map request failed") })
        }.subscribe()
    }
    
    private fun disableAutoRefreshMapTimer() {
        AppLog.logDebugTagged(
            "RobotMapRepository",
            "disableAutoRefreshMapTimer() \n mStartRefreshMapTimerDisposable = $startRefreshMapTimerDisposable"
        )
        // Clearing the flag stops onThingMapUpdate from restarting the timer until updateMapState
        // sets it again.
        autoRefreshEnabled = false
        startRefreshMapTimerDisposable?.dispose()
    }

    /**
     * Stops the map topic subscription and the polling timer; the subjects and flags stay in
     * place.
     */
    fun releaseResources() {
        unsubscribeMapTopicOnly()
        disableAutoRefreshMapTimer()
    }
    
    private fun requestMapInfoList(bySerial: Boolean) {
        val autoAddHeader = Request(Method.GET_MAP_INFO, null)
        Observable.just(true)
            .subscribeOn(Schedulers.io())
            .filter { getMapInfoLoading().compareAndSet(false, true) }
            .flatMap {
                sendRequestTypedWithFlag(
                    autoAddHeader,
                    RobotMapInfoList::class.java,
                    null,
                    bySerial
                )
            }
            .compose(RobotResultMapper.defaultResultTransformer())
            .doOnNext { mapList ->
                getMapInfoLoading().set(false)
                getMapInfoSubject().onNext(mapList)
                // usingMapId is posted as a string, so for a usingMapId of 7 mapIdLiveData
                // receives "7".
                mutableMapIdLiveData.postValue(mapList.usingMapId.toString())
            }
            .doOnError { error ->
                getMapInfoLoading().set(false)
                AppLog.logErrorWithThrowable(TAG, error, "doGetMapInfoList() failed")
                // Throwing here makes RxJava pass a CompositeException to the empty error handler.
                // The subject gets nothing, so a waiting observeMapInfoList subscriber receives no
                // value.
                throw error
            }
            .subscribe({}, {})
    }
    
    private fun requestPathData(pathStartPos: Int): Observable<RobotPathData> {
        // Used only by the -4 fallback in onMapDataError; errors are logged together with the
        // start position.
        return sendRequestTyped(Request(Method.GET_PATH_DATA, RobotPathParams(startPos = pathStartPos)), RobotPathData::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .doOnError { logPathDataError(pathStartPos, it) }
    }
    
    private fun logPathDataError(pathStartPos: Int, e: Throwable) {
        AppLog.logErrorWithThrowable(TAG, e, "doGetPathData($pathStartPos) failed")
    }
    
    /**
     * Emits true for each successful response; failures are logged and passed on.
     */
    fun startUpdateMapData2(): Observable<Boolean> {
        return sendRequestForClass(
            Request(
                Method.START_UPDATE_MAP_DATA,
                params = StartUpdateMapDataParam(start = true)
            ),
            Void::class.java
        ).compose(RobotResultMapper.defaultResponseTransformer())
            .map { true }
            .doOnError { error: Throwable -> logStartUpdateError(error) }
    }
    
    private fun logStartUpdateError(e: Throwable) {
        AppLog.logErrorWithThrowable(TAG, e, "startUpdateMapData() failed")
    }
    
    /**
     * The new value is posted only after the device accepts it.
     */
    fun setAutoChangeEnabled(auto: Boolean): Completable {
        return sendRequestForClass(
            Request(
                Method.SET_MAP_INFO,
                params = SetRobotMapInfoParams(autoChangeMap = auto)
            ),
            Void::class.java
        ).compose(RobotResultMapper.defaultResponseTransformer())
            .flatMapCompletable {
                getAutoChangeSource().postValue(auto)
                Completable.complete()
            }
            .doOnError { onSwitchAutoChangeError(it) }
    }
    
    /**
     * Re-posts the current value so observers receive it again. If no value has ever been posted,
     * nothing is posted.
     */
    private fun onSwitchAutoChangeError(e: Throwable) {
        val value = autoChange.value
        if (value != null) {
            getAutoChangeSource().postValue(value)
        }
        AppLog.logErrorWithThrowable(TAG, e, "switchAutoChangeRobotMap() failed")
    }
    
    private fun logChangeRobotMapError(e: Throwable) {
        AppLog.logErrorWithThrowable(TAG, e, "changeRobotMap() failed")
    }
    
    /**
     * The maps are cleared without taking their locks. Clearing the subjects does not complete
     * them, so existing subscribers get no further events.
     */
    override fun onCleared() {
        super.onCleared()
        releaseResources()
        mapSubjects.clear()
        mapLoadingFlags.clear()
    }
}
