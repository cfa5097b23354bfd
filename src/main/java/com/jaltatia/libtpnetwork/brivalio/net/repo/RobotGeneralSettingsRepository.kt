/*
 * Caches a robot's general settings (button and status LEDs, volume, area unit, saved Wi-Fi
 * networks and connection status, scanned access points, voice language and voice packages) in
 * LiveData and refreshes them by request. Each fetch or set method builds a Request from a Method
 * and optional params, sends it, passes the reply through a RobotResultMapper transformer, and
 * writes the result into the matching LiveData in doOnNext, so nothing is sent or stored until the
 * returned Observable is subscribed. fetchGeneralSettings bundles five reads into one
 * MULTIPLE_REQUEST and routes each sub-response to its own LiveData. The voice package list and
 * its signed URL come from the cloud RobotThingApi rather than the device. Failures in the
 * voice-related methods post a VoiceDownloadState with status 4 to the download LiveData. Chains
 * that observe on the main thread before doOnNext write with setValue, and the others use
 * postValue.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.iot.cloud.api.RobotThingApi
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.common.EnumRobotTransportType
import com.jaltatia.libtpnetwork.brivalio.datamodel.AreaUnit
import com.jaltatia.libtpnetwork.brivalio.datamodel.CurrentVoiceLanguage
import com.jaltatia.libtpnetwork.brivalio.datamodel.DelWirelessConnectedItem
import com.jaltatia.libtpnetwork.brivalio.datamodel.LedInfoParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.LedInfoResult
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleRequest
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleResponse
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request
import com.jaltatia.libtpnetwork.brivalio.datamodel.ResetParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.SignedUrl
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoiceDownloadState
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoiceLanguageParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoicePackages
import com.jaltatia.libtpnetwork.brivalio.datamodel.VolumeParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.VolumeResult
import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessConnectedList
import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessConnectedStatus
import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessScanInfoResult
import io.reactivex.Observable
import brivalio.RobotResultMapper
import java.util.ArrayList

/**通用设置界面*/
class RobotGeneralSettingsRepository(deviceContext :TPRobotDeviceContext) : RobotRepository(deviceContext) {
    /**
     * Built on first use from the account's API factory; only fetchVoicePackages and
     * fetchVoicePackageUrl use it.
     */
    private val cloudClient: RobotThingApi by lazy { deviceContext.accountContext.apiFactory.create(RobotThingApi::class.java) }

    // 按键灯
    private val buttonLed = MutableLiveData<Boolean>()
    /**
     * Written by fetchLedInfo with the values read back from the device and by setLedInfo with the
     * values that were sent.
     */
    fun getButtonLed(): LiveData<Boolean> {
        return buttonLed
    }

    //状态灯
    private  val statusLed = MutableLiveData<Boolean>()
    fun getStatusLed(): LiveData<Boolean> {
        return statusLed
    }

    /**
     * Set to true after a successful LED read or write and to false when either fails, so
     * observers learn the outcome apart from the LED values.
     */
    private  val ledResult = MediatorLiveData<Boolean>()
    fun getLedResult(): LiveData<Boolean> {
        return ledResult
    }

    //音量
     private val volume = MutableLiveData<Int>()
    /**
     * Written by fetchVolume, setVolume and fetchGeneralSettings; fetchVolume stores -1 when its
     * read fails, so -1 here is not a level reported by the device.
     */
    fun getVolume(): LiveData<Int> {
        return volume
    }

    // 面积单位
    private val areaUnit = MutableLiveData<Int>()
    /**
     * Written by fetchAreaUnit, setAreaUnit, postAreaUnit and fetchGeneralSettings.
     */
    fun getAreaUnit(): LiveData<Int> {
        return areaUnit
    }

    // wifi配置问题
    private val wirelessConnectedStatus = MutableLiveData<WirelessConnectedStatus>()
    /**
     * Written by fetchWirelessConnectedStatus and fetchGeneralSettings.
     */
    fun getWirelessConnectedStatus(): LiveData<WirelessConnectedStatus> {
        return wirelessConnectedStatus
    }

    /**
     * Written by fetchConnectedList and fetchGeneralSettings; it can hold null when the reply
     * carries no list.
     */
    private val connectedList = MutableLiveData<List<WirelessConnectedStatus?>?>()
    fun getConnectedList(): LiveData<List<WirelessConnectedStatus?>?> {
        return connectedList
    }


    /**
     * Holds the access point list that scanWirelessAp emits; scanWirelessAp is the only method in
     * this class that writes it.
     */
    private val voiceLanguageList = MutableLiveData<MutableList<WirelessScanInfoBean>?>()
    fun getVoiceLanguageList(): LiveData<MutableList<WirelessScanInfoBean>?> {
        return voiceLanguageList
    }



    /**
     * Written only by fetchVoicePackages, with postValue.
     */
    private val voicePackagesSource by lazy { MediatorLiveData<VoicePackages?>() }

    /**
     * Resolves to the same instance as the source, so the getter hands out the object that is
     * posted to, typed as read-only LiveData.
     */
    private val voicePackagesProxy by lazy { voicePackagesSource }
    fun getVoicePackagesLive() : LiveData<VoicePackages?> {
        return voicePackagesProxy
    }


    /**
     * Written on success by fetchVoiceDownloadState, and with status 4 by the error paths of
     * fetchVoiceDownloadState, setVoiceLanguage, fetchVoicePackages and fetchVoicePackageUrl.
     */
    private val voiceDownloadSource by lazy { MediatorLiveData<VoiceDownloadState>() }

    private val voiceDownloadProxy by lazy { voiceDownloadSource }
    fun getVoiceDownloadLive() : LiveData<VoiceDownloadState> {
        return voiceDownloadProxy
    }




    //语言包
    private val voiceLanguageSource by lazy { MutableLiveData<String?>() }

    /**
     * Same instance as voiceLanguageSource; fetchCurrentVoiceLanguage and fetchGeneralSettings
     * post the language name into it.
     */
    private val voiceLanguageProxy by lazy { voiceLanguageSource }
    fun getVoiceLanguageLive() : LiveData<String?> {
        return voiceLanguageProxy
    }

    /**
     * 扫描附近wifi
     * @param params RulePageParams
     */
    fun scanWirelessAp(params : RulePageParams): Observable<ArrayList<WirelessScanInfoBean>> {
        val req = Request(Method.SCAN_AP_LIST, params)
        // The chain captures this list, and retry does not reset it, so each new pass adds to the
        // pages already gathered; only a new call to scanWirelessAp starts from an empty list.
        val apList = ArrayList<WirelessScanInfoBean>()
        // Pages through the access point list by re-subscribing. Each pass appends the returned
        // apList to the shared apList, and retry() then resends the request from
        // params.startIndex. Example: sum = 25 with 10 items per reply gives passes starting at 0,
        // 10 and 20. A pass that adds nothing ends paging with what is held.
        return sendRequestTyped(req, WirelessScanInfoResult::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { result : WirelessScanInfoResult ->
                val sum = result.sum
                // A reported total of zero yields a fresh empty list rather than apList.
                if (sum == 0) {
                    return@map ArrayList<WirelessScanInfoBean>()
                }
                // Once the gathered count has reached sum, the reply is not added, so the list
                // cannot grow past the reported total.
                if (apList.size >= sum) {
                    return@map apList
                }
                if (result.apList != null && result.apList!!.isNotEmpty()) {
                    apList.addAll(result.apList!!)
                } else {
                    return@map apList
                }
                // 未取全时记录下次的起始位置，并触发重试
                if (apList.size < sum) {
                    params.startIndex = (apList.size)
                    // This code and message pair is the marker the retry predicate looks for; the
                    // device never sends it, and it only restarts the request.
                    throw CloudException(-2, "retry_get_data")
                }
                return@map apList
            }
            .retry { throwable ->
                if (throwable is CloudException) {
                    val e = throwable as CloudException
                    // Both the code and the message must match; a CloudException with code -2 but
                    // any other message goes to the subscriber. retry has no count limit here, so
                    // the loop ends only when a pass returns a list instead of throwing.
                    if (e.errCode == -2 && "retry_get_data" == e.msg) {
                        return@retry true
                    }
                }
                // Every other error, including mapper and transport failures, ends the stream.
                return@retry false
            }
            .doOnNext { voiceLanguageList.value = it }
    }


    /**获取面积单位*/
    fun fetchAreaUnit(): Observable<AreaUnit> {
        val req = Request(Method.GET_AREA_UNIT, null)
        // setValue is allowed in doOnNext because observeOn moves delivery to the main thread
        // before it.
        return sendRequestTyped(req, AreaUnit::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { result ->
                areaUnit.value = result.areaUnit
            }
    }

    /**设置面积单位*/
    fun setAreaUnit(areaUnit: Int): Observable<Boolean> {
        val params = AreaUnit(areaUnit)
        val req = Request(Method.SET_AREA_UNIT, params)
        // The device returns no body, so the checked transformer validates the response and map
        // turns it into true; the cached unit is set to the argument only on that success path.
        return sendRequestTyped(req, Void::class.java, null)
            .compose(RobotResultMapper.checkedResponseTransformer<Void>(req))
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { result ->
                this.areaUnit.value = areaUnit
            }
    }

    /**更新面积单位*/
    fun postAreaUnit(areaUnit: Int) {
        // Changes the cache alone without contacting the device; postValue lets it be called from
        // any thread.
        this.areaUnit.postValue(areaUnit)
    }


    /**
     * 获取当前语音包语言
     */
    fun fetchCurrentVoiceLanguage(): Observable<CurrentVoiceLanguage> {
        val req = Request(Method.GET_CURRENT_VOICE_LANGUAGE, null)
        // The voice methods in this class pass IOT_REMOTE, and the other device calls pass null.
        // This chain has no observeOn, so doOnNext posts rather than sets.
        return sendRequestTyped(req, CurrentVoiceLanguage::class.java, EnumRobotTransportType.IOT_REMOTE)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { result ->
                voiceLanguageSource.postValue(result.name)
            }
    }

    /**获取按键灯和状态灯*/
    fun fetchLedInfo(): Observable<LedInfoResult> {
        val req = Request(Method.GET_LED_INFO, null)
        return sendRequestTyped(req, LedInfoResult::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { result ->
                buttonLed.value = result.buttonLed
                // Both LED values are stored before ledResult, so an observer reacting to
                // ledResult already sees the new values.
                statusLed.value = result.statusLed
                ledResult.value = true
            }
            .doOnError { e ->
                e.printStackTrace()
                // On failure only ledResult changes; the LED LiveData keep their previous values.
                ledResult.value = false
            }
    }

    /**设置按键灯和状态灯*/
    fun setLedInfo(buttonLed: Boolean, statusLed: Boolean): Observable<Boolean> {
        val params = LedInfoParams(buttonLed, statusLed)
        val req = Request(Method.SET_LED_INFO, params)
        return sendRequestTyped(req, Void::class.java, null)
            .compose(RobotResultMapper.checkedResponseTransformer(req))
            .map { true }   // just use for a void response
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Stores the requested values, not values read back from the device, once the
                // checked response succeeds.
                this.buttonLed.value = buttonLed
                this.statusLed.value = statusLed
                this.ledResult.value = true
            }.doOnError {
                // The LED LiveData are not rolled back here; they keep whatever they held before
                // the call.
                ledResult.value = false
            }
    }


    /**获取面积单位，音量及已配网络列表*/
    fun fetchGeneralSettings(): Observable<Boolean> {
        // The five reads go out in one MULTIPLE_REQUEST, and each sub-response is matched back by
        // its method string below.
        val list = listOf(
            Request(Method.GET_VOLUME, null),
            Request(Method.GET_AREA_UNIT, null),
            Request(Method.GET_WIRELESS_CONNECTED_LIST, null),
            Request(Method.GET_WIRELESS_CONNECTED_STATUS, null),
            Request(Method.GET_CURRENT_VOICE_LANGUAGE, null)
        )
        val reqParams = MultipleRequest(list)
        val req = Request(Method.MULTIPLE_REQUEST, reqParams)
        // The untyped sendRequest is used because the batch result is a MultipleResponse whose
        // entries are decoded one at a time.
        return sendRequest(req)
            .compose(RobotResultMapper.responseTransformer(req))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { resp ->
                if ((resp.result as MultipleResponse?) != null && resp.isSuccess) {
                    // Entries whose method matches none of the five cases are ignored. When
                    // convertObjectSafely yields null for an entry, that setting keeps its cached
                    // value.
                    val resps = (resp.result as MultipleResponse).responses
                    // doOnNext runs before observeOn, so every update here uses postValue. The map
                    // that follows emits true for any response that reaches it, including one
                    // whose isSuccess check skipped these updates.
                    resps?.forEach { re ->
                        when (re.method) {
                            Method.GET_VOLUME.value -> {
                                (RobotResultMapper.convertObjectSafely(re.result, VolumeResult::class.java) as VolumeResult?)?.let { result ->
                                    volume.postValue(result.volume)
                                }
                            }
                            Method.GET_AREA_UNIT.value -> {
                                (RobotResultMapper.convertObjectSafely(re.result, AreaUnit::class.java) as AreaUnit?)?.let { params ->
                                    areaUnit.postValue(params.areaUnit)
                                }
                            }
                            Method.GET_WIRELESS_CONNECTED_LIST.value -> {
                                (RobotResultMapper.convertObjectSafely(re.result, WirelessConnectedList::class.java) as WirelessConnectedList?)?.let { params ->
                                    connectedList.postValue(params.connectedList)
                                }
                            }
                            Method.GET_WIRELESS_CONNECTED_STATUS.value -> {
                                (RobotResultMapper.convertObjectSafely(re.result, WirelessConnectedStatus::class.java) as WirelessConnectedStatus?)?.let { params ->
                                    wirelessConnectedStatus.postValue(params)
                                }
                            }
                            Method.GET_CURRENT_VOICE_LANGUAGE.value -> {
                                (RobotResultMapper.convertObjectSafely(re.result, CurrentVoiceLanguage::class.java) as CurrentVoiceLanguage?)?.let { params ->
                                    voiceLanguageSource.postValue(params.name)
                                }
                            }
                        }
                    }
                }
            }
            .map { true }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    }

    /**获取当前音量*/
    fun fetchVolume(): Observable<VolumeResult> {
        val req = Request(Method.GET_VOLUME, null)
        return sendRequestTyped(req, VolumeResult::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { result ->
                volume.value = result.volume
            }
            .doOnError {
                // -1 is stored before the error reaches the subscriber.
                volume.value = -1
            }
    }

    /**设置音量*/
    fun setVolume(volume: Int): Observable<Boolean> {
        val params = VolumeParams(volume)
        val req = Request(Method.SET_VOLUME, params)
        return sendRequestTyped(req, Void::class.java, null)
            .compose(RobotResultMapper.checkedResponseTransformer<Void>(req))
            .map { true }   // just use for a void response
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Stores the argument only after the checked response succeeds.
                this.volume.value = volume
            }
    }

    /**获取已配网络列表*/
    fun fetchConnectedList(): Observable<WirelessConnectedList> {
        val req = Request(Method.GET_WIRELESS_CONNECTED_LIST, null)
        // doOnNext comes before observeOn here, so the list is posted rather than set.
        return sendRequestTyped(req, WirelessConnectedList::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { result ->
                connectedList.postValue(result.connectedList)
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**删除已配网络*/
    fun deleteWirelessConnectedItem(ssid: String): Observable<Boolean> {
        val reqParams = DelWirelessConnectedItem(ssid)
        val req = Request(Method.DEL_WIRELESS_CONNECTED_ITEM, reqParams)
        // The cached connectedList is not changed; it changes only when fetchConnectedList or
        // fetchGeneralSettings runs again.
        return sendRequestTyped(req, Void::class.java, null)
            .compose(RobotResultMapper.checkedResponseTransformer<Void>(req))
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**获取已连接的网络状态*/
    fun fetchWirelessConnectedStatus(): Observable<WirelessConnectedStatus> {
        val req = Request(Method.GET_WIRELESS_CONNECTED_STATUS, null)
        // Stored with setValue, since observeOn precedes doOnNext.
        return sendRequestTyped(req, WirelessConnectedStatus::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { result ->
                wirelessConnectedStatus.value = result
            }
    }

    /**
     * 重置到匹配界面
     *
     */
    fun resetToOnboarding(): Observable<Boolean> {
        // Same DEVICE_RESET request as resetWifi, differing only in the ResetParams target string;
        // the reply is mapped to true without touching any cached setting.
        val reqParams = ResetParams("onboarding")
        val req = Request(Method.DEVICE_RESET, reqParams)
        return sendRequestTyped(req, Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer<Void>())
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     *
     * 重置到配网界面
     */
    fun resetWifi(): Observable<Boolean> {
        // Sends the "wifi" reset target; success emits true and leaves the cached settings as they
        // are.
        val reqParams = ResetParams("wifi")
        val req = Request(Method.DEVICE_RESET, reqParams)
        return sendRequestTyped(req, Void::class.java, null)
            .compose(RobotResultMapper.defaultResponseTransformer<Void>())
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * 获取语音包下载状态
     */

    fun fetchVoiceDownloadState(): Observable<VoiceDownloadState> {
        val  req = Request(Method.GET_VOICE_DOWNLOAD_STATE,null)
        // No observeOn, so the state is posted; the subscriber gets the raw VoiceDownloadState as
        // well.
        return sendRequestTyped(req, VoiceDownloadState ::class.java, EnumRobotTransportType.IOT_REMOTE)
            .compose(RobotResultMapper.defaultResultTransformer<VoiceDownloadState>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { data ->
                voiceDownloadSource.postValue(data)
                AppLog.logDebugTagged(TAG, "getVoiceDownloadState: $data")
            }
            .doOnError { e ->
                val data = VoiceDownloadState(status = 4)
                // A failed read still gives download observers a value, status 4, and the error
                // then reaches the subscriber.
                voiceDownloadSource.postValue(data)
                AppLog.logDebugTagged(TAG, "getVoiceDownloadState: $e")
            }

    }

    /**
     * Sends the language, URL and md5 to the device. On success no LiveData changes, and download
     * progress is seen only through fetchVoiceDownloadState. On failure it posts status 4 to the
     * download LiveData.
     */
    fun setVoiceLanguage(language : String, url : String, md5: String): Observable<Boolean> {
        val params = VoiceLanguageParams(language, url, md5)
        val req = Request(Method.SET_VOICE_LANGUAGE, params)
        return sendRequestTyped(req, Void::class.java, EnumRobotTransportType.IOT_REMOTE)
            .compose(RobotResultMapper.defaultResponseTransformer<Void>())
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnError { e ->
                val data = VoiceDownloadState(status = 4)
                voiceDownloadSource.postValue(data)
            }
    }



    /**
     * 获取扫地机语言包列表
     */
    fun fetchVoicePackages(): Observable<VoicePackages> {
        // Reads from the cloud, keyed by mThingContext.thingUrl. There is no subscribeOn or
        // observeOn, so the writes use postValue. A failure posts status 4 to the download
        // LiveData, not to the packages one, so the last package list stays.
        return cloudClient.getRobotVoicePackages(mThingContext.thingUrl)
            .map { VoicePackages.createFromCloudModel(it) }
            .doOnNext { data ->
                voicePackagesSource.postValue(data)
            }
            .doOnError { e ->
                val data = VoiceDownloadState(status = 4)
                voiceDownloadSource.postValue(data)
                AppLog.logErrorWithThrowable(TAG, e, "getRobotVoicePackages: ")
            }
    }

    //根据语言包id获取地址及签名
    fun fetchVoicePackageUrl(voicePackageId : String): Observable<SignedUrl> {
        // On success the SignedUrl reaches only the subscriber and no LiveData is written;
        // failures post status 4 to the download LiveData and are logged.
        return cloudClient.getRobotVoicePackagesSignedUrl(mThingContext.thingUrl, voicePackageId)
            .map { SignedUrl.createFromCloudModel(it) }
            .doOnError { e ->
                val data = VoiceDownloadState(status = 4)
                voiceDownloadSource.postValue(data)
                AppLog.logErrorWithThrowable(TAG, e, "getRobotVoicePackageUrl: ")
            }
    }

    companion object {
        /**
         * Tag for the AppLog calls in the voice download and voice package methods.
         */
        private const val TAG = "RobotGeneralSettingsRepository"
    }
}
