/*
 * Keeps a hub device's settings in sync with the device through an RxJava protocol client. Results
 * are cached in a shared DorviDorSettingsData object, in private fields, and in LiveData that UI
 * code observes. Read calls fetch from getDorviDorProtocol() or resolveClient(), unwrap the
 * response through ResponseTransformers, and write the result into the caches in doOnNext;
 * getSettings fans one composite response out to each requested component. Write calls for siren
 * config, siren status, avatar and alias change local state when subscribed and restore a copy
 * captured at call time if the request errors, while the LED write updates only after completion.
 * Most chains subscribe on the io scheduler, and every LiveData update uses postValue.
 */
package com.jaltatia.libtapocameraapi.repo.dorvidor

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.camera.retry.ResponseTransformers
import io.reactivex.Completable
import io.reactivex.Observable
import app.util5.StorageSize
import com.jaltatia.libtapocameraapi.repo.CameraApi
import com.jaltatia.libtapocameraapi.repo.SdCardRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtapocameranetwork.model.LedStatus
import com.jaltatia.libtapocameranetwork.model.LocationInfo
import com.jaltatia.libtapocameranetwork.model.NetworkConnectInfo
import com.jaltatia.libtapocameranetwork.model.OptionSwitch
import com.jaltatia.libtapocameranetwork.model.RebootInfo
import com.jaltatia.libtapocameranetwork.model.SdCardInfoCache
import com.jaltatia.libtapocameranetwork.model.SdCardStatus
import com.jaltatia.libtapocameranetwork.model.Timezone
import com.jaltatia.libtapocameranetwork.model.Wrappers
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceIdList
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceId
import com.jaltatia.libtapocameranetwork.model.dorvidor.DorviDorSettingComposite
import com.jaltatia.libtapocameranetwork.model.dorvidor.DorviDorSettingsData
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import com.jaltatia.libtapocameranetwork.model.dorvidor.EmptyMap
import com.jaltatia.libtapocameranetwork.model.dorvidor.SetSirenStatusResult
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfigComposite
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusResult
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList
import io.reactivex.disposables.Disposable
import java.util.Comparator
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 管理camhub信息
 */

class DorviDorSettingRepository(tpCameraDeviceContext: TPCameraDeviceContext) : DorviDorBaseRepository(tpCameraDeviceContext), CameraApi {
    /**
     * Aggregate returned by getSettingsData(). refreshComponents, updateSdCardInfo,
     * updateLedStatus and the timezone and reboot methods write its fields, so callers can read
     * the latest values without another request.
     */
    private val settingsData: DorviDorSettingsData = DorviDorSettingsData()
    /**
     * Latest load info, which loadDeviceLoadInfo sets and the LiveData below mirrors. A
     * DEVICE_LOAD refresh in refreshComponents writes only settingsData.deviceLoadInfo and leaves
     * these two unchanged.
     */
    private var deviceLoadInfo: DeviceLoadInfo? = null
    private val deviceLoadInfoData = MutableLiveData<DeviceLoadInfo?>(deviceLoadInfo)
    val deviceLoadInfoLiveData: LiveData<DeviceLoadInfo?> = deviceLoadInfoData

    private var sdCardInfoCache: SdCardInfoCache? = null
    private val sdCardInfoCacheData = MutableLiveData<SdCardInfoCache?>(sdCardInfoCache)
    private val sdCardInfoCacheLiveData: LiveData<SdCardInfoCache?> = sdCardInfoCacheData
    /**
     * Each siren and LED value is kept twice: in a plain field that is read synchronously
     * (getSirenConfig, getSirenTypeList, the rollback copies) and in a MutableLiveData that the
     * update helpers post to. The *LiveData names refer to those same objects.
     */
    private var sirenConfig: SirenConfig? = null
    private val sirenConfigData = MutableLiveData<SirenConfig?>()
    private val sirenConfigLiveData = sirenConfigData
    private var sirenTypeList: SirenTypeList? = null
    private val sirenTypeListData = MutableLiveData<SirenTypeList?>()
    private val sirenTypeListLiveData = sirenTypeListData
    private var sirenStatusResult: SirenStatusResult? = null
    private val sirenStatusData = MutableLiveData<SirenStatusResult?>()
    private val sirenStatusLiveData = sirenStatusData
    private var ledStatus: LedStatus? = null
    private val ledStatusData = MutableLiveData<LedStatus?>()
    private val ledStatusLiveData = ledStatusData
    /**
     * Holds the toggleSiren chain that waits for the siren to finish, so that a later toggle can
     * dispose the pending timer before starting again.
     */
    private var disposable: Disposable? = null

    /**
     * 从 DorviDorSettingComposite 中读取 hardDiskInfo 和 hardDiskLoop，转换为 [SdCardInfoCache] 后写入 [settingsData]。
     *
     * 卡状态由 hardDiskInfo 的 status 映射，容量相关字段来自 hardDiskInfo；循环录像开关由 hardDiskLoop 与 [OptionSwitch] 解析。
     * 容量大于 0B 且不超过 2GB 的卡标记为 [SdCardStatus.ABNORMAL]。
     * 若 composite 中缺少 hardDiskInfo，则不更新缓存。
     */
    private fun updateSdCardInfo(hardDiskInfo: DorviDorSettingComposite) {
        val disk = hardDiskInfo.hardDiskInfo
        val loop = hardDiskInfo.hardDiskLoop
        // A missing hardDiskLoop counts as loop recording off.
        val loopEnabled = loop?.let { OptionSwitch.isOn(it.loop) } ?: false
        if (disk != null) {
            val cache = SdCardInfoCache(
                SdCardStatus.fromString(disk.status),
                disk.detectStatus,
                disk.totalVideoSpace,
                SdCardRepository.calculateRemainingSpace(disk.totalVideoSpace, disk.freeVideoSpace),
                disk.freeVideoSpace,
                loopEnabled,
                disk.totalSpace
            )
            val realTotalSpace = cache.realTotalSpace
            // The card is flagged ABNORMAL only when StorageSize.compareSizes ranks realTotalSpace
            // above "0B" and at or below "2GB"; in every other case the status mapped from
            // disk.status is kept.
            if (realTotalSpace != null && (StorageSize.compareSizes(realTotalSpace, "2GB") <= 0 && StorageSize.compareSizes(
                    realTotalSpace,
                    "0B"
                ) > 0)
            ) {
                cache.status = SdCardStatus.ABNORMAL
            }
            // The new object replaces the previous cache only when hardDiskInfo was present.
            settingsData.sdCardInfoCache = cache
        }
    }

    /**
     * 将 [deviceLoadInfo] 写入内存与 [deviceLoadInfoLiveData]，供 UI 订阅设备负载信息。
     */
    private fun updateDeviceLoadInfo(deviceLoadInfo: DeviceLoadInfo?) {
        this.deviceLoadInfo = deviceLoadInfo
        // postValue lets this run on the io thread that loadDeviceLoadInfo uses; observers get the
        // value on the main thread, and rapid posts may collapse into the last one.
        deviceLoadInfoData.postValue(this.deviceLoadInfo)
    }

    /**
     * 更新 LED 灯状态，包括内存中的 [ledStatus] 及同步到 [settingsData.ledStatus]，供组件刷新与设置 UI 使用。
     */
    private fun updateLedStatus(status: LedStatus?) {
        ledStatus = status
        // Writing all three keeps the field, the shared settingsData and the LiveData in step;
        // setLedEnabled copies the field to build its rollback value.
        settingsData.ledStatus = status
        ledStatusData.postValue(ledStatus)
    }

    /**
     * 更新设备报警铃声配置，包括内存中的 [sirenConfig] 及同步到 [sirenConfigData]，通知UI配置信息已更新。
     */
    private fun updateSirenConfig(config: SirenConfig?) {
        sirenConfig = config
        sirenConfigData.postValue(sirenConfig)
    }

    /**
     * 更新设备报警铃声状态，包括内存中的 [sirenStatusResult] 及同步到 [sirenStatusLiveData]，供组件刷新与设置 UI 使用；
     * 同时把报警状态写入 IoT 设备对象。
     *
     * @param statusResult 设备当前的报警状态结果，包含是否开启以及剩余报警时长等信息。
     */
    private fun updateSirenStatus(statusResult: SirenStatusResult?) {
        // The field must be set before posting because setSirenStatus copies it for rollback. The
        // IoT device object is updated as well, so code that reads the device sees the same siren
        // state.
        sirenStatusResult = statusResult
        sirenStatusData.postValue(sirenStatusResult)
        // 同步设备对象上的报警状态
        (mThingContext as TPCameraDeviceContext).getIoTDevice()?.run { setDorviDorSirenStatus(sirenStatusResult) }
    }

    /**
     * 更新设备报警铃声列表，包括内存中的 [sirenTypeList] 及同步到 [sirenTypeListData] 供UI订阅当前可用的警报铃声列表。
     *
     * @param alarmTypeList 警报铃声类型列表，包含当前设备可选择的所有与选中的警报铃声类型。
     */
    private fun updateSirenTypeList(alarmTypeList: SirenTypeList?) {
        // Sorting changes the incoming object before it is cached and posted, so both the field
        // and observers get the ordered list.
        sortSirenTypes(alarmTypeList)
        sirenTypeList = alarmTypeList
        sirenTypeListData.postValue(sirenTypeList)
    }

    /**
     * 对警报铃声列表进行排序，当前实现仅处理不可为空的列表，并根据名称中是否包含数字后缀进行自然排序。
     *
     * @param alarmTypeList 待排序的警报铃声类型列表，内部的 sirenTypeList 可能为 null 或包含多个警报铃声名称。
     */
    fun sortSirenTypes(alarmTypeList: SirenTypeList?) {
        // A null argument or a null inner list is left untouched. Otherwise the list is replaced
        // by a sorted copy, e.g. ["Tone 10", "Alarm", "Tone 2"] becomes ["Alarm", "Tone 2", "Tone
        // 10"].
        if (alarmTypeList != null) {
            alarmTypeList.sirenTypeList?.let {
                alarmTypeList.sirenTypeList = it.sortedWith(NumberSuffixComparator())
            }
        }
    }

    /**
     * 获取并刷新指定系统组件的信息。
     *
     * - SYSTEM 组件：更新设备基础信息和重启信息
     * - SD_CARD 组件：更新 SD 卡信息
     * - LED 组件：更新 LED 灯状态
     * - DEVICE_LOAD 组件：更新设备负载信息
     * - DATE_TIME 组件：更新时区信息
     *
     * 更新完成后会通知客户端管理器。
     *
     * - [CameraComponent] - 要刷新的设备硬件组件类型集合
     *
     * @return [Observable2] 返回一个 Observable2 对象，发射布尔值，表示操作结果
     */
    fun getSettings(components: CameraComponent): Observable<Boolean> {
        // take(1) keeps only the first response, so at most one item is emitted. The cast expects
        // a DorviDorSettingComposite; a result of any other type fails the cast and reaches
        // subscribers as an error.
        return getDorviDorProtocol().getSystemInfo(
            components
        ).take(1).map { response -> response.result as DorviDorSettingComposite }
            .map {
                // refreshComponents always returns true, so subscribers learn of a failure only
                // through onError.
                return@map refreshComponents(components, it)
            }
            .subscribeOn(Schedulers.io())

    }

    /**
     * 获取指定组件的信息，仅在包含 SD_CARD 组件时更新 SD 卡信息。
     *
     * @return [Observable2] 返回一个 Observable2 对象，发射布尔值，表示操作结果
     */
    fun fetchSdCardSettings(component: CameraComponent): Observable<Boolean> {
        // Unlike getSettings, this path has no take(1) and unwraps the result through
        // resultTransformer instead of a cast. Only the SD card part of the composite is applied.
        return getDorviDorProtocol()
            .getStorageStatus(component)
            .compose(ResponseTransformers.resultTransformer<DorviDorSettingComposite>())
            .subscribeOn(Schedulers.io())
            .map {
                return@map refreshSdCardIfPresent(component, it)
            }
    }

    /**
     * 获取camhub 配置数据对象，包含设备的各类配置信息汇总数据
     * 该对象封装了camhub 从设备获取的各类配置信息，供 UI 层统一读取
     */
    fun getSettingsData(): DorviDorSettingsData {
        return settingsData
    }

    /**
     * 设置报警铃声配置，订阅时先更新本地配置，失败后回退到之前的配置。
     *
     * - [sirenConfig] - 要设置的报警铃声配置
     *
     * @return [Observable2] 返回一个 Observable2 对象，发射布尔值，表示操作结果
     */
    fun setSirenConfig(sirenConfig: SirenConfig): Observable<Boolean> {
        // The rollback copy is taken when this method is called. doOnSubscribe shows the new
        // config before the request runs, and doOnError puts the copy back, which is null if
        // nothing was cached.
        val oldSirenConfig = this.sirenConfig?.copy()
        return getDorviDorProtocol()
            .setSirenConfig(sirenConfig)
            .compose(ResponseTransformers.resultTransformer<EmptyMap>())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                updateSirenConfig(sirenConfig)
            }
            .doOnError { updateSirenConfig(oldSirenConfig) }.map {
                // The EmptyMap payload carries no data, so success is reported as a fixed true.
                return@map true
            }
    }

    /**
     * 获取当前缓存的报警铃声配置
     */
    fun getSirenConfig(): SirenConfig? {
        return sirenConfig
    }

    /**
     * 获取报警铃声配置，并写入本地缓存。
     */
    fun fetchSirenConfig(): Observable<SirenConfig> {
        // Each emitted config replaces the cached one and is posted to observers.
        return getDorviDorProtocol()
            .getSirenConfig()
            .compose(ResponseTransformers.resultTransformer<SirenConfig>())
            .subscribeOn(Schedulers.io())
            .doOnNext { updateSirenConfig(it) }
    }

    /**
     * 同时获取报警铃声配置与铃声类型列表，并写入本地缓存。
     */
    fun fetchSirenConfigComposite(): Observable<SirenConfigComposite> {
        // One request returns both the config and the type list. The list goes through
        // updateSirenTypeList, so it is sorted before it is cached.
        return getDorviDorProtocol()
            .getSirenConfigAndTypes()
            .compose(ResponseTransformers.resultTransformer<SirenConfigComposite>())
            .subscribeOn(Schedulers.io())
            .doOnNext { composite ->
                updateSirenConfig(composite.sirenConfig)
                updateSirenTypeList(composite.sirenTypeList)
            }
    }

    /**
     * 获取报警铃声配置 LiveData，供观察报警铃声配置变化
     */
    fun getSirenConfigLive(): LiveData<SirenConfig?> {
        return sirenConfigLiveData
    }

    /**
     * 获取警报铃声类型列表 LiveData，观察警报铃声策略列表数据变化。
     */
    fun getSirenTypeListLive(): LiveData<SirenTypeList?> {
        return sirenTypeListLiveData
    }

    /**
     * 获取 LED 灯状态 LiveData，供观察 LED 灯状态变化
     */
    fun getLedStatusLive(): LiveData<LedStatus?> {
        return ledStatusLiveData
    }

    /**
     * 设置设备的报警铃声状态，执行网络请求并处理相关回调，失败后回退到之前的状态；
     *
     * @param sirenStatusParams 包含要设置的报警铃声状态信息的参数对象，例如开启或关闭报警铃声的指令。
     */
    fun setSirenStatus(sirenStatusParams: SirenStatusParams): Observable<SetSirenStatusResult> {
        // The method works in three stages. On subscribe, the requested status is shown with its
        // requested duration (null becomes 0). On success, it is replaced using the device's
        // timeLeft. On error, the copy captured here at call time is restored.
        val oldSirenStatusResult = this.sirenStatusResult?.copy()
        return getDorviDorProtocol()
            .setSirenStatus(sirenStatusParams)
            .compose(ResponseTransformers.resultTransformer<SetSirenStatusResult>())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                val duration = sirenStatusParams.duration?.toInt() ?: 0
                updateSirenStatus(
                    SirenStatusResult(
                        sirenStatusParams.status,
                        duration
                    )
                )
            }
            .doOnNext {
                // The status always comes from the request params, because the result supplies
                // only timeLeft; a null timeLeft shows 0 seconds.
                val duration = it.timeLeft?.toInt() ?: 0
                updateSirenStatus(SirenStatusResult(sirenStatusParams.status, duration))
            }.doOnError {
                updateSirenStatus(oldSirenStatusResult)
            }
    }

    /**
     * 发起设置警报状态请求，返回可观察实例；与 [setSirenStatus] 不同，不更新本地状态。
     */
    fun requestSirenStatus(sirenStatusParams: SirenStatusParams): Observable<SetSirenStatusResult> {
        // Nothing is cached here; updateSirenAlarm records a state locally without sending a
        // request.
        return getDorviDorProtocol()
            .setSirenStatus(sirenStatusParams)
            .compose(ResponseTransformers.resultTransformer<SetSirenStatusResult>())
            .subscribeOn(Schedulers.io())
    }


    /**
     * 更新设备的报警状态，将指定状态与持续时间本地保存并通过 LiveData 通知观察者；
     *
     * @param status 要设置的报警状态标识，true 表示开启报警，false 表示关闭报警。
     */
    fun updateSirenAlarm(status: Boolean) {
        // The duration is fixed at 0, so observers see the switch state with no remaining time.
        updateSirenStatus(SirenStatusResult(OptionSwitch.fromBoolean(status).raw, 0))
    }


    /**
     * 获取设备的报警铃声开关状态，通过网络请求查询当前开关状态。
     */
    fun getSirenEnabled(): Observable<Boolean> {
        // Every item that passes booleanResultTransformer is mapped to true; a failed request
        // reaches the subscriber only as an error.
        return resolveClient().querySirenEnabled() // 网络请求
            .compose(ResponseTransformers.booleanResultTransformer()) // 结果解析
            .subscribeOn(Schedulers.io()).map {
                return@map true // 用于订阅
            }
    }

    /**
     * 获取设备的报警状态，通过网络请求查询当前状态与持续时间，并更新本地状态。
     */
    fun fetchSirenStatus(): Observable<SirenStatusResult> {
        // updateSirenStatus also pushes the result to the IoT device, so polling here refreshes
        // both the observers and the device object.
        return getDorviDorProtocol()
            .getSirenStatus() // 网络请求
            .compose(ResponseTransformers.resultTransformer<SirenStatusResult>()) // 结果解析
            .subscribeOn(Schedulers.io())
            .doOnNext { updateSirenStatus(it) }
    }

    /**
     * 获取报警状态 LiveData，供观察报警状态变化。
     */
    fun getSirenStatusLive(): LiveData<SirenStatusResult?> {
        return sirenStatusLiveData
    }

    /**
     * 获取设备支持的报警铃声类型列表，通过网络请求查询并解析对应的响应字段，本地存储并通过 LiveData 通知观察者。
     */
    fun fetchSirenTypeList(): Observable<SirenTypeList?> {
        // Works like fetchSirenConfig, but for the type list: the list is sorted, cached and
        // posted before subscribers see it.
        return getDorviDorProtocol().getSirenTypes() // 网络获取
            .compose(ResponseTransformers.resultTransformer<SirenTypeList>()) // 结果解析
            .subscribeOn(Schedulers.io())
            .doOnNext {
                updateSirenTypeList(it)
            }
    }

    /**
     * 设置设备的报警铃声开关，构造状态参数并发起请求；开启时在剩余报警时长结束后重新查询状态并联动更新 UI。
     *
     */
    fun toggleSiren(status: Boolean) {
        // Only the switch value is sent; the other three params are null.
        val option = OptionSwitch.fromBoolean(status).raw
        val param = SirenStatusParams(option, null, null, null)
        // Disposing first cancels any timer or status fetch left over from an earlier "on" toggle,
        // so turning the siren off also stops a pending re-query.
        disposable?.dispose()
        disposable = null
        if (status) {
            disposable = setSirenStatus(param)
                .flatMap { setSirenStatusResult ->
                    val timeLeft = setSirenStatusResult.timeLeft
                    // The wait comes from the set response's timeLeft when present; otherwise the
                    // current status is fetched to get it. With a timeLeft of 30, the chain waits
                    // 30 seconds and then calls fetchSirenStatus to refresh the state observers
                    // see after the siren ends.
                    if (timeLeft != null) {
                        Observable.timer(timeLeft.toLong(), TimeUnit.SECONDS)
                    } else {
                        fetchSirenStatus().flatMap { sirenStatusResult ->
                            Observable.timer(sirenStatusResult.timeLeft.toLong(), TimeUnit.SECONDS)
                        }
                    }
                }
                .flatMap {
                    fetchSirenStatus()
                }
                .subscribe({ }, { })
        } else {
            // The off request is not stored in disposable, so a later toggle cannot cancel it.
            setSirenStatus(param).subscribe({ }, { })
        }
    }

    /**
     * 获取设备当前可用的警报铃声类型列表，优先使用本地缓存，如果缓存中没有数据则通过网络请求获取。
     */
    fun getSirenTypeList(): Observable<SirenTypeList?> {
        val list = sirenTypeList?.sirenTypeList
        // A null or empty cached list triggers a network fetch; otherwise the cached object is
        // emitted at once, without a request.
        return if (list.isNullOrEmpty()) {
            fetchSirenTypeList()
        } else {
            Observable.just(sirenTypeList)
        }
    }

    /**
     * 前缀相同的铃声名称按数字后缀排序，其余按字符串排序。
     */
    class NumberSuffixComparator : Comparator<String> {
        /**
         * The pattern requires a space before a trailing run of digits, and that run may be empty.
         * The greedy (.*) takes everything up to the last space, so "A B 3" splits into "A B" and
         * "3".
         */
        private val pattern = Pattern.compile("(.*) ([0-9]*)")

        override fun compare(o1: String, o2: String): Int {
            return compareNumbered(o1, o2)
        }

        fun compareNumbered(o1: String, o2: String): Int {
            // 用pattern去和o1,o2做匹配
            val matcher1 = pattern.matcher(o1)
            val matcher2 = pattern.matcher(o2)
            // groupCount is always 2 for this pattern, so the real test is whether both names
            // match and share a prefix. For example, "Tone 2" against "Tone 10" gives 2 - 10 = -8,
            // so "Tone 2" sorts first, where plain compareTo would put "Tone 10" first.
            return if (matcher1.matches() && matcher2.matches() && matcher1.groupCount() == 2 && matcher2.groupCount() == 2 && TextUtils.equals(
                    matcher1.group(1), matcher2.group(1)
                )
            ) { // 相同前缀不同后缀
                (matcher1.group(2)?.toIntOrNull() ?: 0) - (matcher2.group(2)?.toIntOrNull() ?: 0)
            } else {
                // Names that differ in prefix, or that do not match the pattern, fall back to
                // String's case-sensitive lexicographic order.
                o1.compareTo(o2)
            }
        }
    }

    /**
     * 获取网络连接信息，并缓存到 [settingsData]
     */
    fun getNetworkConnectInfo() = resolveClient().queryNetworkConnectInfo()
        .subscribeOn(Schedulers.io())
        .compose(ResponseTransformers.resultTransformer<NetworkConnectInfo>())
        .doOnNext { networkConnectInfo ->
            settingsData.networkConnectInfo = networkConnectInfo
        }


    /**
     * 获取重启信息，并缓存到 [settingsData]
     */
    fun getRebootInfo(): Observable<Boolean> {
        // The cache write runs on the main thread because observeOn comes before doOnNext; each
        // item is then mapped to true.
        return resolveClient().queryRebootInfo()
            .compose(ResponseTransformers.resultTransformer<RebootInfo>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { rebootInfo ->
                rebootInfo?.let { settingsData.rebootInfo = it }
            }.map {
                return@map true
            }
    }

    /**
     * 设置重启信息，成功后缓存到 [settingsData]
     */
    fun setRebootInfo(rebootInfo: RebootInfo): Observable<Boolean> {
        // The cache is written only after booleanResultTransformer lets an item through, because
        // doOnNext follows the map.
        return resolveClient().changeRebootInfo(rebootInfo)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                return@map true
            }.doOnNext {
                settingsData.rebootInfo = rebootInfo
            }
    }

    /**
     * Restarts the hub; emits true once the hub accepts the request.
     */
    fun reboot(): Observable<Boolean> {
        // No cache changes here; the result passes straight from booleanResultTransformer.
        return resolveClient().reboot()
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取时区信息，包含时区偏移量、时区名称等
     */
    override fun getTimeZone(): Observable<Timezone> {
        // The result is cast instead of passing through resultTransformer, so a response of
        // another type fails the cast and reaches subscribers as an error. A successful value is
        // cached in settingsData.timezone.
        return resolveClient().queryTimezone()
            .subscribeOn(Schedulers.io())
            .map { response ->//结果解析
                response.result as Timezone
            }.doOnNext { timeZone ->//缓存保存
                settingsData.timezone = timeZone
            }
    }

    /**
     * 设置设备时区
     */
    override fun setTimeZone(timezone: String?, zoneId: String?): Observable<Boolean> {
        // The local timezone is not updated here; saveValue is the separate call that records the
        // chosen values.
        return resolveClient().changeTimezone(timezone, zoneId)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                return@map true
            }
    }


    /**
     * Records the timezone locally without a request; null arguments are stored as empty strings.
     */
    override fun saveValue(timezone: String?, zoneinfoId: String?) {
        settingsData.timezone = Timezone(timezone ?: "", zoneinfoId ?: "")
    }

    /**
     * 获取缓存的时区 ID
     */
    override fun getCameraId(): String? {
        // Reads the zoneId of the cached timezone, so it follows whatever getTimeZone, saveValue
        // or a DATE_TIME refresh stored last.
        return settingsData.timezone?.zoneId
    }

    /**
     * 设置 LED 灯开关，成功后更新本地状态，失败后回退到之前的状态
     */
    fun setLedEnabled(status: Boolean): Completable {
        val option = OptionSwitch.fromBoolean(status)
        // Unlike the siren setters, this applies the new LED state only after the request
        // completes. On error, the copy taken at call time is restored, and that copy may be null.
        val oldStatus = ledStatus?.copy()
        return resolveClient().changeLedStatus(option.raw)
            .compose(ResponseTransformers.resultTransformer<Wrappers>())
            .ignoreElements()
            .doOnComplete {
                val newStatus = LedStatus(option.raw)
                updateLedStatus(newStatus)
            }
            .doOnError {
                updateLedStatus(oldStatus)
            }

    }

    /**
     * 设置相机定位信息
     *
     */
    fun setLocationInfo(locationInfo: LocationInfo): Completable {
        return resolveClient().changeLocationInfo(locationInfo)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(Schedulers.io()).ignoreElements()
    }

    /**
     * 更新相机头像
     *
     * - [avatar] - 头像数据
     *
     * @return [ActionResult] 返回一个 ActionResult 对象，表示操作结果
     */
    fun setCameraAvatar(avatar: String): Completable {
        // The previous icon is read at call time for rollback. The new avatar is shown as soon as
        // the request is subscribed and is reverted on error, and the client manager is notified
        // each time.
        val oldValue = mThingContext.getIoTDevice()?.deviceIcon
        return resolveClient().changeCameraAvatar(avatar)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                //修改设备头像
                applyCameraAvatar(avatar)
            }
            .doOnError {
                //还原头像
                applyCameraAvatarOnError(oldValue)
            }.ignoreElements()
    }

    /**
     * Both avatar helpers write to the IoT device and then call notifyDevicesUpdated.
     */
    private fun applyCameraAvatar(avatar: String?) {
        (mThingContext as TPCameraDeviceContext).getIoTDevice()?.setCameraAvatar(avatar)
        mClientManager.notifyDevicesUpdated()
    }

    private fun applyCameraAvatarOnError(oldValue: String?) {
        (mThingContext as TPCameraDeviceContext).getIoTDevice()?.setCameraAvatar(oldValue)
        mClientManager.notifyDevicesUpdated()
    }

    /**
     * 设置相机别名
     *
     * - [deviceAlias] - 设备别名
     *
     * @return [ActionResult] 返回一个 ActionResult 对象，表示操作结果
     */
    fun setDeviceAlias(deviceAlias: String): Completable {
        // Follows the same apply-on-subscribe, restore-on-error pattern as setCameraAvatar, here
        // for the alias.
        val oldValue = (mThingContext as TPCameraDeviceContext).getIoTDevice()?.deviceAlias
        return resolveClient().changeDeviceAlias(deviceAlias)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { applyDeviceAlias(deviceAlias) }
            .doOnError { applyDeviceAliasOnError(oldValue) }
            .ignoreElements()
    }

    private fun applyDeviceAlias(deviceAlias: String?) {
        (mThingContext as TPCameraDeviceContext).getIoTDevice()?.setDeviceAlias(deviceAlias)
        mClientManager.notifyDevicesUpdated()
    }

    private fun applyDeviceAliasOnError(oldValue: String?) {
        (mThingContext as TPCameraDeviceContext).getIoTDevice()?.setDeviceAlias(oldValue)
        mClientManager.notifyDevicesUpdated()
    }

    /**
     * 移除相机
     *
     * - [deviceIdList] - 设备 ID 列表
     *
     * @return [Observable2] 返回一个 Observable2 对象，表示操作结果
     */
    fun removeDevices(deviceIdList: List<String?>): Observable<Boolean> {
        // Null ids are dropped and each remaining id is wrapped in a DeviceId; an empty list still
        // sends a request with no ids.
        return getDorviDorProtocol()
            .removeChildDevices(ChildDeviceIdList(deviceIdList.filterNotNull().map { DeviceId(it) }))
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 加载设备负载信息。
     *
     * 从设备获取负载数据，解析后更新到内部 [deviceLoadInfo] 缓存和 [deviceLoadInfoData] LiveData，
     * 供 UI 层订阅设备负载变化。
     *
     * @return [Observable2] 返回一个 Observable2 对象，发射设备负载信息
     */
    fun loadDeviceLoadInfo(): Observable<DeviceLoadInfo> {
        // doOnNext sits upstream of subscribeOn, so the cache update runs on the io thread, and
        // postValue in updateDeviceLoadInfo lets that thread update the LiveData.
        return getDorviDorProtocol().getDeviceLoad().compose(ResponseTransformers.resultTransformer<DeviceLoadInfo>()).doOnNext {
            updateDeviceLoadInfo(it)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Returns true whether or not SD_CARD was requested.
     */
    private fun refreshSdCardIfPresent(component: CameraComponent, it: DorviDorSettingComposite): Boolean {
        if (component.hasComponent(ComponentType.SD_CARD)) {
            updateSdCardInfo(it)
        }
        return true
    }

    /**
     * Each flag in component is checked on its own, so one composite can refresh several parts.
     * LED, device load and timezone take whatever the composite holds, including null, while
     * SYSTEM skips a null basic info or reboot info.
     */
    private fun refreshComponents(component: CameraComponent, composite: DorviDorSettingComposite): Boolean {
        if (component.hasComponent(ComponentType.SYSTEM)) {
            composite.basicInfo?.let {
                (mThingContext as TPCameraDeviceContext).getIoTDevice()?.setBasicInfo(it)
            }
            composite.rebootInfo?.let {
                settingsData.rebootInfo = it
            }
        }

        if (component.hasComponent(ComponentType.SD_CARD)) {
            updateSdCardInfo(composite)
        }
        if (component.hasComponent(ComponentType.LED)) {
           updateLedStatus(composite.ledStatus)
        }
        if (component.hasComponent(ComponentType.DEVICE_LOAD)) {
            settingsData.deviceLoadInfo = composite.deviceLoadInfo
        }
        if (component.hasComponent(ComponentType.DATE_TIME)) {
            settingsData.timezone = composite.timezone
        }
        // Listeners are notified once, after all requested parts are applied, even when no flag
        // matched.
        mClientManager.notifyDevicesUpdated()

        return true
    }
}
