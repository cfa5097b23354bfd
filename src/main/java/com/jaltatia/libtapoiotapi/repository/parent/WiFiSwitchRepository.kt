/*
 * Repository for a Wi-Fi switch device, including its dimmer and fan settings, built on
 * AbstractThingRepository. Most reads and writes first go out as a named local request through
 * postRequest. When tryRemote accepts the resulting error, the call falls back to a thing-feature
 * call or, for calibration tests, a thing-service call through the cloud repository. Fetched
 * values are posted into private MutableLiveData fields, and callers observe them through the
 * accessor methods. Several setters post the new value when the request is subscribed and post the
 * saved value back on error. Auto-off status, end time and remaining time live on the shared
 * device object in mDeviceInfoLiveData; power changes, cancellation and info refreshes edit those
 * fields, re-post the object and notify the client manager.
 */
package com.jaltatia.libtapoiotapi.repository.parent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import autooff.AutoOffFactory
import autooff.AutoOffRepository
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import app.providers.Providers
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.iot.cloud.bean.thing.result.ControlledDeviceResult
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.CalibrateBrightnessParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.TestDimmerCalibrationParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.WiFiSwitchDeviceInfoParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.WiFiSwitchDeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffStatus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffStatusV2
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBeanV1
import com.jaltatia.libtpnetwork.IoTNetwork.bean.switches.DimmerActionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.switches.SleepModeBean
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType
import iot.repository.IoTRepositoryFactory
import app.delayaction.DelayActionRepository
import app.iot.capability2.IoTFeatureChecker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.support.GsonUtils
import app.logging2.AppLog
import app.login.presenter.PresenterProvider
import app.util5.BulbPresetsHelper
import support.Repo
import app.util2.Codec
import java.util.ArrayList

/**
 * Implements DelayActionRepository, so delay timers are read through getDelayActionStream, written
 * through addDelayAction and observed through getDelayActionLiveData. The base class is given
 * WiFiSwitchDeviceRunningInfoResult as the running-info type.
 */
class WiFiSwitchRepository(thingContext: ThingContext) : AbstractThingRepository<IoTWiFiSwitchDevice>(thingContext, IoTWiFiSwitchDevice::class.java, WiFiSwitchDeviceRunningInfoResult::class.java),
    DelayActionRepository {

    /**
     * Used only for the debug logging in refreshAutoOffRemainTime.
     */
    private val tag: String = "WiFiSwitchRepository"
    /**
     * Passed as both of the last two arguments to Repo.loadList and Repo.saveList, so loading and
     * saving address the cached id list the same way.
     */
    private val controlledDeviceCacheKey: String = "DEVICE_CONTROLLED_DEVICE_ID_LIST"

    // 校准参数
    private val calibrateBrightnessData = MutableLiveData<CalibrateBrightnessParams>()
    /**
     * The MutableLiveData stays private and callers get only this read-only view. The same pattern
     * is used for the fields below, except the dimmer action, which is handed out mutable.
     */
    private val calibrateBrightnessLiveData: LiveData<CalibrateBrightnessParams> = calibrateBrightnessData

    // 渐亮/渐灭设置
    private val onOffGraduallyData = MutableLiveData<OnOffGraduallyInfoResult?>()
    /**
     * Nullable because setOnOffGradually can post null for both the pending value and the rollback
     * value when nothing has been fetched yet.
     */
    private val onOffGraduallyLiveData: LiveData<OnOffGraduallyInfoResult?> = onOffGraduallyData

    private val brightnessPresetsData = MutableLiveData<BrightnessPresetsBean>()
    private val brightnessPresetsLiveData: LiveData<BrightnessPresetsBean> = brightnessPresetsData
    /**
     * Recomputed through BulbPresetsHelper on each new presets bean. As with any LiveData map,
     * this happens only while the mapped LiveData has an active observer.
     */
    private val brightnessPresetListLiveData: LiveData<List<Int>> = brightnessPresetsLiveData.map { presetsList(it) }
    /**
     * Posted true after a save from the detail page succeeds and false when it fails. Saves with
     * fromDetailPage false post nothing here.
     */
    private val presetsSavedEvent = SingleLiveEvent<Boolean>()
    private val delayActionInfoData = MutableLiveData<DelayActionInfoBean>()
    private val delayActionInfoLiveData: LiveData<DelayActionInfoBean> = delayActionInfoData
    /**
     * Updated by getDelayActionStream on each fetch and by addDelayAction after a successful
     * write.
     */
    override fun getDelayActionLiveData(): LiveData<DelayActionInfoBean> = delayActionInfoLiveData
    /**
     * Holds only the interval taken from SleepModeBean. setSleepModeInterval sets it before its
     * request completes.
     */
    private val sleepModeIntervalData = MutableLiveData<Int?>()
    private val sleepModeIntervalLiveData: LiveData<Int?> = sleepModeIntervalData
    /**
     * Filled by getDimmerCustomAction and by setDimmerCustomAction after success. It is also
     * returned mutable by getDimmerActionLiveData.
     */
    private val dimmerActionData = MutableLiveData<DimmerActionBean?>()

    /**
     * The auto-off repository is requested from this proxy on every autoOffRepository call rather
     * than being kept here.
     */
    private val componentProxyRepository: IoTComponentProxyRepository = IoTRepositoryFactory.createProxyRepository(thingContext)
    /**
     * Used for the controlled-device lookup and for the calibration-test thing service.
     */
    private val thingCloudRepository: ThingCloudRepository = PresenterProvider.providePresenter(thingContext.accountContext, ThingCloudRepository::class.java)
    /**
     * Stays null until loadControlledDevices finds a non-empty cached list or
     * fetchControlledDevices posts a result. While it is null, deleteControlledDevices does
     * nothing and setControlledDevicesWorkStatus fetches from the cloud.
     */
    private val controlledDeviceIdsData = MutableLiveData<List<String>>()

    private var controlledDeviceIds: List<String>? = null

    /**
     * Reads the cached controlled-device list at construction, so later work-status calls can use
     * it without a cloud fetch.
     */
    init {
        loadControlledDevices()
        controlledDeviceIds = controlledDeviceIdsData.value
    }

    /**
     * Decides whether addDelayAction sends the full DelayActionInfoBean or the reduced V1 bean.
     */
    private fun isDelayActionSupported(): Boolean = IoTFeatureChecker.isDelayActionSupported(mThingContext as ThingContext)

    /**
     * Turns any other device type into null, so the mapped LiveData emits null instead of failing
     * on a cast.
     */
    private fun castToWiFiSwitchDevice(device: LocalIoTBaseDevice?): IoTWiFiSwitchDevice? = if (device is IoTWiFiSwitchDevice) device else null

    private fun presetsList(bean: BrightnessPresetsBean): List<Int> = BulbPresetsHelper.getBrightnessPresets(bean)

    /**
     * Uses the same source as the base device-info LiveData, narrowed to the switch type; a value
     * of another type arrives as null.
     */
    fun getWiFiSwitchDeviceLiveData(): LiveData<IoTWiFiSwitchDevice?> = super.getDeviceInfoLiveData().map { castToWiFiSwitchDevice(it) }

    /**
     * Each emitted device info starts refreshAutoOffRemainTime, which may launch its own cloud
     * request. The emitted item passes through unchanged.
     */
    override fun getDeviceInfo(tClass: Class<*>): Observable<LocalIoTBaseDevice> = super.getDeviceInfo(tClass).doOnNext { refreshAutoOffRemainTime() }

    /**
     * Does the same for running info, so every info refresh also checks the cloud auto-off
     * countdown.
     */
    override fun getDeviceRunningInfo(tClass: Class<*>, isGetRealTimeInfo: Boolean, isLoadSubDevice: Boolean): Observable<DeviceRunningInfoResult> =
        super.getDeviceRunningInfo(tClass, isGetRealTimeInfo, isLoadSubDevice).doOnNext { refreshAutoOffRemainTime() }

    /**
     * Default states go through setDeviceInfo, not through the shadow path used by the power and
     * brightness setters.
     */
    fun setDefaultStates(defaultStates: DefaultStatesBean): Completable = setDeviceInfo(WiFiSwitchDeviceInfoParams(defaultStates))

    /**
     * Reads the action locally, or from the DIMMER_CUSTOM_ACTION feature when tryRemote accepts
     * the error. A null feature body fails the stream at the non-null assertion. The parsed bean
     * is posted, and the Completable reports only completion or error.
     */
    fun getDimmerCustomAction(): Completable = postRequest("get_dimmer_custom_action_info", DimmerActionBean::class.java)
        .onErrorResumeNext { throwable: Throwable ->
            when {
                tryRemote(throwable) -> getThingFeature(EnumFeatureType.DIMMER_CUSTOM_ACTION.getName())
                    .map { json -> parseDimmerAction(json!!) }
                else -> Observable.error(throwable)
            }
        }
        .doOnNext { dimmerActionBean ->
            dimmerActionData.postValue(dimmerActionBean)
        }
        .ignoreElements()

    /**
     * Builds one shadow update for a power change. Turning on a dimmer whose default state type is
     * "custom" also sends the stored default brightness; for example, a stored 40 sends on plus
     * brightness 40. Turning off, or any other type, sends no brightness. A fan-capable switch
     * also has fan sleep mode cleared in the same request. After success, syncAutoOffStatus
     * updates the local auto-off fields.
     */
    fun setDeviceOn(deviceOn: Boolean): Completable {
        val params = WiFiSwitchDeviceInfoParams(deviceOn)
        // The context or its device may be absent. In that case only the plain on/off params are
        // sent.
        val localIoTDevice = (mThingContext as ThingContext?)?.ioTDevice?.localIoTDevice
        if (localIoTDevice is IoTWiFiSwitchDevice) {
            val ioTWiFiSwitchDevice = localIoTDevice
            if (deviceOn) {
                val currentBrightness = ioTWiFiSwitchDevice.defaultStates?.state?.brightness
                if (currentBrightness != null && ioTWiFiSwitchDevice.isSupportDimmer && "custom" == ioTWiFiSwitchDevice.defaultStates.type) {
                    params.brightness = currentBrightness
                }
            }
            // This applies for both on and off, so any power change from here leaves fan sleep
            // mode off.
            if (ioTWiFiSwitchDevice.isSupportFan) params.setFanSleepModeOn(false)
        }

        return setDeviceShadow(params).doOnComplete { syncAutoOffStatus(deviceOn) }
    }

    // 开关成功后同步autoOff状态
    private fun syncAutoOffStatus(deviceOn: Boolean) {
        // Both branches require AUTO_OFF support. Turning on also requires isHttpTMPAvailable, and
        // then starts the local countdown and refetches running info; turning off only marks the
        // status off.
        if (deviceOn) {
            if (isSupportAutoOff() && isHttpTMPAvailable()) {
                syncAutoOffOn()
                // Fire-and-forget: the empty error handler drops any failure of the refetch.
                getDeviceRunningInfo().subscribe({}, {})
            }
        } else if (isSupportAutoOff()) {
            syncAutoOffOff()
        }
    }

    /**
     * Goes through setDeviceShadow without the second flag that the fan and brightness rollback
     * setters pass.
     */
    fun setSmartSwitchState(enabled: Boolean): Completable {
        val params = WiFiSwitchDeviceInfoParams().apply { setSmartSwitchState(enabled) }
        return setDeviceShadow(params)
    }

    /**
     * Only hands the params to postDeviceInfoData; unlike setDeviceOn, no request is returned and
     * no auto-off sync runs.
     */
    fun setDeviceOnState(deviceOn: Boolean) {
        postDeviceInfoData(WiFiSwitchDeviceInfoParams(deviceOn))
    }

    /**
     * Writes locally, or as the DIMMER_CUSTOM_ACTION feature when tryRemote accepts the error. The
     * new bean is posted only after completion. On error, the value captured at call time is
     * posted again, replacing anything written in between.
     */
    fun setDimmerCustomAction(info: DimmerActionBean): Completable {
        val backupValue = dimmerActionData.value
        return postRequest("set_dimmer_custom_action_info", info, Boolean::class.javaObjectType)
            .onErrorResumeNext { throwable: Throwable ->
                when {
                    tryRemote(throwable) -> updateThingFeature(EnumFeatureType.DIMMER_CUSTOM_ACTION.getName(), info).map { result -> isTrueDimmerJson(result!!) }
                    else -> Observable.error(throwable)
                }
            }
            .doOnComplete {
                dimmerActionData.postValue(info)
            }
            .doOnError {
                dimmerActionData.postValue(backupValue)
            }
            .ignoreElements()
    }

    private fun isTrueDimmerJson(json: JsonElement) = true

    /**
     * Returned as MutableLiveData, so callers can also write it directly.
     */
    fun getDimmerActionLiveData(): MutableLiveData<DimmerActionBean?> = dimmerActionData

    /**
     * Saves status, end time and remaining time at call time so that a failed cancel can restore
     * them. On subscribe, the shared device is marked "off" and the list is notified before the
     * request runs. On error, postSleepModeIntervalValue puts the saved fields back. In every
     * case, running info is refetched when isHttpTMPAvailable. For a device of another type, the
     * saved values stay null, 0 and 0, and nothing local changes.
     */
    fun cancelAutoOff(): Completable {
        var endTime = 0
        var remainTime = 0
        var status: String? = null
        val iotDeviceInfo = mDeviceInfoLiveData.value
        if (iotDeviceInfo is IoTWiFiSwitchDevice) {
            status = iotDeviceInfo.autoOffStatus
            endTime = iotDeviceInfo.autoOffEndTime
            remainTime = iotDeviceInfo.autoOffRemainTime
        }
        // This is the same object as iotDeviceInfo, so the edits below change the posted device in
        // place.
        val oldDevice = iotDeviceInfo
        return autoOffRepository().cancelAutoOff().doOnSubscribe { disposable ->
            if (oldDevice is IoTWiFiSwitchDevice) {
                oldDevice.autoOffStatus = "off"
                mDeviceInfoLiveData.postValue(oldDevice)
                mClientManager.notifyDeviceListChanged()
            }
        }
            .doOnError { postSleepModeIntervalValue(oldDevice, status, endTime, remainTime) }
            .doFinally {
                if (isHttpTMPAvailable()) {
                    getDeviceRunningInfo().subscribe({}, {})
                }
            }
    }

    // 取消失败时恢复之前的autoOff状态
    private fun postSleepModeIntervalValue(device: LocalIoTBaseDevice?, status: String?, endTime: Int, remainTime: Int) {
        // Only a switch device gets its fields restored, but running info is refetched for any
        // device and its result is ignored.
        if (device is IoTWiFiSwitchDevice) {
            device.autoOffStatus = status
            device.autoOffEndTime = endTime
            device.autoOffRemainTime = remainTime
            mDeviceInfoLiveData.postValue(device)
            mClientManager.notifyDeviceListChanged()
        }
        getDeviceRunningInfo().subscribe({}, {})
    }

    /**
     * Reads locally, or from the SLEEP_MODE_CONFIG feature when tryRemote accepts the error. Only
     * the bean's interval is posted, and that interval may be null.
     */
    fun getSleepModeInterval(): Completable = postRequest("get_sleep_mode_interval", SleepModeBean::class.java)
        .onErrorResumeNext { throwable: Throwable ->
            when {
                tryRemote(throwable) -> getThingFeature(EnumFeatureType.SLEEP_MODE_CONFIG.getName())
                    .map { json -> parseSleepMode(json!!) }
                else -> Observable.error(throwable)
            }
        }
        .doOnNext { sleepModeBean ->
            sleepModeIntervalData.postValue(sleepModeBean.interval)
        }
        .ignoreElements()

    /**
     * Choosing a speed also turns the device on and clears fan sleep mode in one update. It passes
     * true as the second setDeviceShadow argument, the flag that setBrightnessWithRollback exposes
     * as isDataRollback.
     */
    fun setFanSpeedLevel(level: Int): Completable {
        val params = WiFiSwitchDeviceInfoParams().apply {
            setFanSpeedLevel(level)
            setDeviceOn(true)
            setFanSleepModeOn(false)
        }
        return setDeviceShadow(params, true)
    }

    /**
     * Completes at once when no id list is held. Otherwise, each id is hashed with MD5 to find its
     * device: ALKasaDevice instances go to kasaCommonProvider.disconnect and others to
     * tapoIoTProvider.disconnect. The id list itself is left as it is.
     */
    fun deleteControlledDevices(): Completable = if (null == getControlledDeviceIdsLiveData().value) Completable.complete() else Observable.fromIterable(getControlledDeviceIdsLiveData().value!!).doOnNext { id -> disconnectDevice(id) }.ignoreElements()

    /**
     * The new interval is shown as soon as the request is subscribed and reverted if it fails. For
     * example, with 30 held and 60 requested, observers see 60 at once and 30 again on error.
     */
    fun setSleepModeInterval(interval: Int): Completable {
        val oldInterval = sleepModeIntervalData.value
        return postRequest("set_sleep_mode_interval", SleepModeBean(interval), Boolean::class.javaObjectType)
            .onErrorResumeNext { throwable: Throwable ->
                when {
                    tryRemote(throwable) -> updateThingFeature(EnumFeatureType.SLEEP_MODE_CONFIG.getName(), SleepModeBean(interval)).map { json -> isTrueJsonStart(json!!) }
                    else -> Observable.error(throwable)
                }
            }
            .doOnSubscribe {
                sleepModeIntervalData.postValue(interval)
            }
            .doOnError {
                sleepModeIntervalData.postValue(oldInterval)
            }
            .ignoreElements()
    }

    private fun isTrueJsonStart(json: JsonElement) = true

    fun fetchAutoOffConfig(): Observable<AutoOffConfig> = autoOffRepository().fetchConfig()

    /**
     * Reads only the cached auto-off config, so it returns null whenever no config is cached.
     */
    fun getAutoOffDelayMin(): Int? {
        val device = autoOffRepository().getCachedConfig()
        return if (null != device) device.delayMin else null
    }

    /**
     * Reads locally, or from the ON_OFF_GRADUALLY feature when tryRemote accepts the error, then
     * posts the parsed result.
     */
    fun getOnOffGraduallyInfo(): Completable = postRequest("get_on_off_gradually_info", OnOffGraduallyInfoResult::class.java)
        .onErrorResumeNext { throwable: Throwable ->
            when {
                tryRemote(throwable) -> getThingFeature(EnumFeatureType.ON_OFF_GRADUALLY.getName())
                    .map { json -> parseOnOffGraduallyResult(json!!) }
                else -> Observable.error(throwable)
            }
        }
        .doOnNext { onOffGraduallyInfoResult ->
            onOffGraduallyData.postValue(onOffGraduallyInfoResult)
        }
        .ignoreElements()

    fun getBrightnessPresetListLiveData(): LiveData<List<Int>> = brightnessPresetListLiveData

    /**
     * Parses the presets JSON, where a null element fails the stream, and posts the bean. That
     * post also feeds brightnessPresetListLiveData.
     */
    fun loadPresets(): Observable<BrightnessPresetsBean> = getPresets()
        .map { jsonElement -> parseBrightnessPresets(jsonElement!!) }
        .doOnNext { brightnessPresetsBean ->
            brightnessPresetsData.postValue(brightnessPresetsBean)
        }

    /**
     * Enabling or disabling fan sleep mode also turns the device on. It uses the same true second
     * argument as setFanSpeedLevel.
     */
    fun setFanSleepMode(fanSleepMode: Boolean): Completable = setDeviceShadow(WiFiSwitchDeviceInfoParams().apply {
        setFanSleepModeOn(fanSleepMode)
        setDeviceOn(true)
    }, true)

    fun getOnOffGraduallyLiveData(): LiveData<*> = onOffGraduallyLiveData

    /**
     * Sends the status to every id concurrently. Each inner stream emits an empty string on
     * success, and emits the id when the device is missing, offline or the call fails.
     * ignoreElements then drops the collected list, so failures of individual devices never fail
     * the Completable. An empty id list completes at once.
     */
    fun setDevicesWorkStatus(deviceIds: List<String>, workStatus: Boolean): Completable = Observable.fromIterable(deviceIds)
        .flatMap { deviceId -> sendDeviceWorkStatus(workStatus, deviceId) }
        .toList()
        .toObservable()
        .ignoreElements()

    /**
     * Uses the held id list when present, otherwise fetches it from the cloud. An error from that
     * fetch fails the whole Completable.
     */
    fun setControlledDevicesWorkStatus(workStatus: Boolean): Completable = Observable.just(controlledDeviceIdsData)
        .flatMap { controlledDeviceResultLiveData -> fetchControlledDevicesIfPresent(controlledDeviceResultLiveData) }
        .flatMapCompletable { deviceIds -> setDevicesWorkStatus(deviceIds, workStatus) }

    fun getBrightnessPresetsLiveData(): LiveData<*> = brightnessPresetsLiveData

    /**
     * Reads locally, or from the CALIBRATE_BRIGHTNESS feature when tryRemote accepts the error,
     * and posts the parsed params.
     */
    fun getCalibrateBrightness(): Completable = postRequest("get_calibrate_brightness", CalibrateBrightnessParams::class.java)
        .onErrorResumeNext { throwable: Throwable ->
            when {
                tryRemote(throwable) -> getThingFeature(EnumFeatureType.CALIBRATE_BRIGHTNESS.getName()).map { json -> parseCalibrateBrightness(json!!) }

                else -> Observable.error(throwable)
            }
        }
        .doOnNext { calibrateBrightnessData.postValue(it) }
        .ignoreElements()

    fun getPresetsSavedEvent(): SingleLiveEvent<Boolean> = presetsSavedEvent


    fun getSleepModeIntervalLiveData(): LiveData<*> = sleepModeIntervalLiveData

    /**
     * Returns false when the context has no IoT device.
     */
    fun isSupportAutoOff(): Boolean {
        val ioTDevice = (mThingContext as ThingContext).ioTDevice
        return if (null != ioTDevice) ioTDevice.isSupportIoTComponent(EnumIoTComponent.AUTO_OFF) else false
    }

    /**
     * Decides whether refreshAutoOffRemainTime asks for the remaining time at all.
     */
    fun isCloudAutoOffSupported(): Boolean = AutoOffFactory.isCloudSupported(mThingContext as ThingContext)

    /**
     * The cache key is the MD5 of the cloud user name, an underscore and the device id; for
     * example, user "u" and device "d" give MD5("u_d"). A read failure becomes an empty list. A
     * null or empty list posts nothing, so any earlier value stays.
     */
    fun loadControlledDevices() {
        val cacheKey = Codec.getMD5String((mThingContext as ThingContext).accountContext.account.cloudUserName + "_" + (mThingContext as ThingContext).deviceId)
        val useList = try {
            Repo.loadList(cacheKey, controlledDeviceCacheKey, controlledDeviceCacheKey, String::class.java)
        } catch (e: Exception) {
            ArrayList<String>()
        }
        if (!useList.isNullOrEmpty())
            controlledDeviceIdsData.postValue(useList)
    }

    /**
     * Does nothing when no list is held, and must derive the key exactly as loadControlledDevices
     * does.
     */
    private fun saveControlledDevices() {
        val value = getControlledDeviceIdsLiveData().value ?: return
        val cacheKey = Codec.getMD5String((mThingContext as ThingContext).accountContext.account.cloudUserName + "_" + (mThingContext as ThingContext).deviceId)
        Repo.saveList(cacheKey, value, controlledDeviceCacheKey, controlledDeviceCacheKey)
    }


    /**
     * oldValue is a copy kept for rollback, while tempValue is the held object itself. Its states
     * are therefore overwritten at call time, before subscription, and only non-null fields of
     * params are applied. For example, held {on A, off B} with params {on C, off null} shows {C,
     * B} while the request runs and restores {A, B} on error. With nothing fetched, both values
     * are null.
     */
    fun setOnOffGradually(params: OnOffGraduallyInfoResult): Completable {
        val oldValue = onOffGraduallyData.value?.copy()
        val tempValue = onOffGraduallyData.value
        params.on_state?.let { tempValue?.on_state = it }
        params.off_state?.let { tempValue?.off_state = it }

        return postRequest("set_on_off_gradually_info", params, Boolean::class.javaObjectType)
            .onErrorResumeNext { throwable: Throwable ->
                when {
                    // The fallback sends the caller's params as given, not the merged tempValue.
                    tryRemote(throwable) -> updateThingFeature(EnumFeatureType.ON_OFF_GRADUALLY.getName(), params).map { json: JsonElement? -> isTrueResponse(json) }
                    else -> Observable.error(throwable)
                }
            }
            .doOnSubscribe {
                onOffGraduallyData.postValue(tempValue)
            }
            .doOnError {
                onOffGraduallyData.postValue(oldValue)
            }
            .ignoreElements()
    }

    private fun isTrueResponse(json: JsonElement?) = true

    fun getCalibrateBrightnessLiveData(): LiveData<CalibrateBrightnessParams> = calibrateBrightnessLiveData

    /**
     * Any brightness change also turns the device on. It uses the default second argument of
     * setDeviceShadow.
     */
    fun setBrightness(brightness: Int): Completable = setDeviceShadow(WiFiSwitchDeviceInfoParams().apply {
        setBrightness(brightness)
        setDeviceOn(true)
    })

    fun getControlledDeviceIdsLiveData(): LiveData<List<String>> = controlledDeviceIdsData

    /**
     * Same as setBrightness, but the caller chooses the second setDeviceShadow argument.
     */
    fun setBrightnessWithRollback(brightness: Int, isDataRollback: Boolean): Completable = setDeviceShadow(WiFiSwitchDeviceInfoParams().apply {
        setBrightness(brightness)
        setDeviceOn(true)
    }, isDataRollback)


    // 有缓存时返回缓存的受控设备列表，否则从云端获取
    private fun fetchControlledDevicesIfPresent(controlledDeviceResultLiveData: MutableLiveData<List<String>>): Observable<List<String>> {
        val value = controlledDeviceResultLiveData.value
        return if (value != null) {
            controlledDeviceIds = value
            Observable.just(value)
        } else {
            fetchControlledDevices()
        }
    }

    /**
     * Maps the cloud result to ids, posting them on the way, and then moves to the main thread. On
     * completion it saves whatever the LiveData holds. An empty result is saved as an empty list,
     * although loadControlledDevices ignores an empty cache.
     */
    fun fetchControlledDevices(): Observable<List<String>> = thingCloudRepository.getControlledDevices((mThingContext as ThingContext).thingUrl, (mThingContext as ThingContext).thingName)
        .map { result -> handleControlledDeviceResult(result) }
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnComplete { saveControlledDevices() }

    // 将云端返回的结果转换为受控设备列表，更新后返回
    private fun handleControlledDeviceResult(controlledDeviceStatus: ControlledDeviceResult): List<String> {
        // A null thingNameList becomes an empty list, so callers never receive null.
        val result = controlledDeviceStatus.thingNameList ?: emptyList()
        controlledDeviceIdsData.postValue(result)
        return result
    }

    /**
     * The method subscribes itself and returns nothing. Callers see the outcome only through
     * brightnessPresetsData and, when fromDetailPage is true, presetsSavedEvent. When tryRemote
     * accepts the local error, updatePresets is started separately and the chain reports success
     * without waiting for its result.
     */
    fun savePresets(brightnessList: List<Int>, fromDetailPage: Boolean = false) {
        val presets = BrightnessPresetsBean.PresetBean().apply { brightness = brightnessList }
        postRequest("set_preset_rules", presets, Boolean::class.javaObjectType)
            .onErrorResumeNext { throwable: Throwable ->
                when {
                    tryRemote(throwable) -> {
                        updatePresets(presets).subscribe({}, {})
                        Observable.just(true)
                    }
                    else -> Observable.error(throwable)
                }
            }
            .doOnComplete {
                onPresetUpdateSuccess(presets, fromDetailPage)
            }
            .doOnError {
                if (fromDetailPage) {
                    presetsSavedEvent.postValue(false)
                }
            }
            .subscribe({}, {})
    }

    /**
     * Does nothing, not even posting the event, when no presets bean has been loaded. Otherwise it
     * marks the existing bean as set and updates it in place before re-posting it.
     */
    private fun onPresetUpdateSuccess(presets: BrightnessPresetsBean.PresetBean, needBroadcast: Boolean) {
        val presetsBean = brightnessPresetsData.value
        presetsBean?.let {
            it.isSet = true
            it.setPresets(presets)
            brightnessPresetsData.postValue(it)
            if (needBroadcast) {
                presetsSavedEvent.postValue(true)
            }
        }
    }

    /**
     * Any completion counts as success, and no LiveData is touched. The fallback calls the
     * "testDimmerCalibration" thing service with a JSON object holding delay and duration, passing
     * the context's gateway URL renewal value as well.
     */
    fun testDimmerCalibration(params: TestDimmerCalibrationParams): Completable = postRequest("test_dimmer_calibration", params, Boolean::class.javaObjectType)
        .onErrorResumeNext { throwable: Throwable ->
            when {
                tryRemote(throwable) -> {
                    val serviceParams = JsonObject().apply {
                        addProperty("delay", params.delay)
                        addProperty("duration", params.duration)
                    }

                    val serviceParamsWrapper = ThingServiceParams("testDimmerCalibration", serviceParams)
                    val thingContext = mThingContext as ThingContext
                    thingCloudRepository.executeThingService(thingContext.thingUrl, thingContext.thingName, thingContext.thingNewCloudGatewayUrlRenewal, serviceParamsWrapper)
                        .map { result -> isSuccessResult(result as ThingServiceExecResult) }
                }

                else -> Observable.error(throwable)
            }
        }
        .ignoreElements()

    private fun isSuccessResult(result: ThingServiceExecResult) = true

    /**
     * Does not post to calibrateBrightnessData, so observers see the new values only after another
     * getCalibrateBrightness call.
     */
    fun setCalibrateBrightness(params: CalibrateBrightnessParams): Completable = postRequest("set_calibrate_brightness", params, Boolean::class.javaObjectType)
        .onErrorResumeNext { throwable: Throwable ->
            when {
                tryRemote(throwable) -> updateThingFeature(EnumFeatureType.CALIBRATE_BRIGHTNESS.getName(), params).map { json -> isTrueJsonOnly(json!!) }
                else -> Observable.error(throwable)
            }
        }
        .ignoreElements()

    private fun isTrueJsonOnly(json: JsonElement) = true


    override fun getDelayActionErrors(): LiveData<*> = MutableLiveData<Int?>()

    /**
     * When isDelayActionSupported is false, a DelayActionInfoBeanV1 holding only state, enabled
     * and time is sent instead, both locally and in the ON_OFF_DELAY fallback. The full info is
     * still posted after success.
     */
    override fun addDelayAction(info: DelayActionInfoBean): Completable {
        val v1 = DelayActionInfoBeanV1(info.state, info.enabled, info.time)
        return postRequest("set_delay_action_info", if (isDelayActionSupported()) info else v1, Boolean::class.javaObjectType)
            .onErrorResumeNext { throwable: Throwable ->
                when {
                    tryRemote(throwable) -> {
                        updateThingFeature(EnumFeatureType.ON_OFF_DELAY.getName(), if (isDelayActionSupported()) info else v1).map { json -> isTrueJsonResult(json!!) }
                    }

                    else -> Observable.error(throwable)
                }
            }
            .ignoreElements()
            .doOnComplete {
                delayActionInfoData.postValue(info)
            }
    }

    private fun isTrueJsonResult(json: JsonElement) = true

    /**
     * Unlike the Completable getters, this returns the fetched bean as well as posting it to
     * delayActionInfoData.
     */
    override fun getDelayActionStream(): Observable<DelayActionInfoBean> = postRequest("get_delay_action_info", DelayActionInfoBean::class.java)
        .onErrorResumeNext { throwable: Throwable ->
            when {
                tryRemote(throwable) -> getThingFeature(EnumFeatureType.ON_OFF_DELAY.getName())
                    .map { json -> parseDelayActionInfo(json!!) }
                else -> Observable.error(throwable)
            }
        }.doOnNext { delayActionInfoBean ->
            delayActionInfoData.postValue(delayActionInfoBean)
        }

    /**
     * These helpers turn a feature JSON into the bean type that the matching local request
     * returns, so both paths post the same kind of value.
     */
    private fun parseDimmerAction(json: JsonElement): DimmerActionBean = GsonUtils.fromJsonElement(json, DimmerActionBean::class.java)
    private fun parseBrightnessPresets(jsonElement: JsonElement): BrightnessPresetsBean = GsonUtils.fromJsonElement(jsonElement, BrightnessPresetsBean::class.java)
    private fun parseSleepMode(json: JsonElement): SleepModeBean = GsonUtils.fromJsonElement(json, SleepModeBean::class.java)
    private fun parseDelayActionInfo(json: JsonElement): DelayActionInfoBean = GsonUtils.fromJsonElement(json, DelayActionInfoBean::class.java)
    private fun parseCalibrateBrightness(json: JsonElement): CalibrateBrightnessParams = GsonUtils.fromJsonElement(json, CalibrateBrightnessParams::class.java)
    private fun parseOnOffGraduallyResult(json: JsonElement): OnOffGraduallyInfoResult = GsonUtils.fromJsonElement(json, OnOffGraduallyInfoResult::class.java)


    // 设备离线时直接返回设备id，否则下发工作状态，失败时同样返回设备id
    private fun sendDeviceWorkStatus(workStatus: Boolean, deviceId: String): ObservableSource<String> {
        // The device is looked up by the MD5 of the id, the same key form that disconnectDevice
        // uses.
        val device = TPIoTClientManager.findDevice(Codec.getMD5String(deviceId))
        if (device != null && device.isOnline) {
            val workStatusCompletable = if (device is ALKasaDevice) {
                Providers.sytaNiaProvider.setDeviceEnabled(device, workStatus)
            } else {
                Providers.tapoIoTProvider.setDeviceEnabled(device, workStatus)
            }
            // On success an empty string is emitted, and on failure the id, so only failed or
            // offline devices emit their id.
            return workStatusCompletable.andThen(Observable.just("")).onErrorReturnItem(deviceId)
        }
        return Observable.just(deviceId)
    }

    // 设备开启后同步autoOff状态、结束时间及剩余时长
    private fun syncAutoOffOn() {
        val iotDeviceInfo = mDeviceInfoLiveData.value
        val device = autoOffRepository().getCachedConfig()
        // Nothing changes when no config is cached or auto-off is disabled; no config is fetched
        // here.
        if (null == device || !device.enable) {
            return
        }
        val autoOffTimer = getAutoOffDelayMin()
        if (null != autoOffTimer) {
            // The local named remainTime holds the end time in epoch seconds. For a delay of 30
            // minutes at a current time of 1,000,000 ms, it is (1,000,000 + 1,800,000) / 1000 =
            // 2,800, and the remaining time below becomes 1,800 seconds.
            val remainTime = ((System.currentTimeMillis() + autoOffTimer * 60000L) / 1000L).toInt()
            val localDevice2 = iotDeviceInfo
            if (localDevice2 is IoTWiFiSwitchDevice) {
                localDevice2.autoOffStatus = "on"
                localDevice2.autoOffEndTime = remainTime
                localDevice2.autoOffRemainTime = autoOffTimer * 60
                mDeviceInfoLiveData.postValue(localDevice2)
                mClientManager.notifyDeviceListChanged()
            }
        }
    }

    private fun syncAutoOffOff() {
        val iotDeviceInfo = mDeviceInfoLiveData.value
        val device = autoOffRepository().getCachedConfig()
        // Only the status is set to "off"; the end time and remaining time keep their previous
        // values.
        if (null != device && device.enable) {
            val localDevice2 = iotDeviceInfo
            if (localDevice2 is IoTWiFiSwitchDevice) {
                localDevice2.autoOffStatus = "off"
                mDeviceInfoLiveData.postValue(localDevice2)
                mClientManager.notifyDeviceListChanged()
            }
        }
    }

    /**
     * Returns early, after a debug log, when the context's IoT device has a tdpDevice. Otherwise,
     * only when cloud auto-off is supported and the status is on, it asks the auto-off repository
     * for the remaining time on an io thread.
     */
    private fun refreshAutoOffRemainTime() {
        if (null != (mThingContext as ThingContext).ioTDevice && (mThingContext as ThingContext).ioTDevice.tdpDevice != null) {
            AppLog.logDebugTagged(tag, "getAutoOffRemainTimeFromCloud local passs.")
            return
        }
        if (isCloudAutoOffSupported()) {
            // A missing IoT device, or a device of another type, counts as auto-off off.
            val isAutoOffStatusOn = if ((mThingContext as ThingContext).ioTDevice != null) (mThingContext as ThingContext).ioTDevice.localIoTDevice.let {
                (it is IoTWiFiSwitchDevice) && AutoOffStatus.isOn(it.autoOffStatus)
            } else false
            AppLog.logDebugTagged(tag, "getAutoOffRemainTimeFromCloud isAutoOffStatusOn: $isAutoOffStatusOn")
            if (isAutoOffStatusOn) {
                AppLog.logDebugTagged(tag, "getAutoOffRemainTimeFromCloud component proxy: ${autoOffRepository()}")
                // Only AutoOffStatusV2 items pass ofType. Their second component is written to the
                // current local device, which is then re-posted. Errors are dropped, and the
                // subscription is not kept.
                autoOffRepository().getRemainingTime().ofType(AutoOffStatusV2::class.java).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext { (_, remainTime) ->
                        val localDevice = (mThingContext as ThingContext).ioTDevice.localIoTDevice
                        localDevice.let {
                            if (it is IoTWiFiSwitchDevice) {
                                AppLog.logDebugTagged(tag, "getAutoOffRemainTimeFromCloud update remain time: $remainTime")
                                it.autoOffRemainTime = remainTime
                                mDeviceInfoLiveData.postValue(it)
                                mClientManager.notifyDeviceListChanged()
                            }
                        }
                    }
                    .subscribe({}, {})
            }
        }
    }

    /**
     * Uses the same MD5 id lookup as sendDeviceWorkStatus, and picks the provider by device type
     * as deleteControlledDevices describes.
     */
    private fun disconnectDevice(deviceId: String) {
        val device = TPIoTClientManager.findDevice(Codec.getMD5String(deviceId))
        if (device is ALKasaDevice) {
            Providers.kasaCommonProvider.disconnect(device)
        } else {
            Providers.tapoIoTProvider.disconnect(device)
        }
    }

    /**
     * The proxy is asked on each call, so every auto-off operation uses whatever repository it
     * currently returns.
     */
    private fun autoOffRepository(): AutoOffRepository = componentProxyRepository.getAutoOffRepository()
}
