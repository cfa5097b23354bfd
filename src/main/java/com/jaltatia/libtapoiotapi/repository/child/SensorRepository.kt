/*
 * Serves one sensor sub-device. Each setting is read or written with postRequest under a method
 * name, and when that fails and tryRemote(ex) allows it, the same value goes through the cloud
 * thing feature, thing service or shadow path instead. Results are pushed into private
 * MutableLiveData fields that screens observe, and several setters post the new value first and
 * restore the old one on error. Notification settings go through the thing cloud repository, and a
 * per-device custom-schedule flag is cached per account. Temperature and humidity history from the
 * device and the cloud is merged, converted from tenths to degrees and padded into fixed
 * 15-minute, daily and monthly slots, with -1000 marking a slot that has no reading.
 */
package com.jaltatia.libtapoiotapi.repository.child

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import appcontext.AppContextHolder
import app.misc.ModelCache
import app.util2.Codec
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2 as SmartPeriodSetting
import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting
import com.jaltatia.iot.cloud.bean.thing.common.MsgPushSetting
import com.jaltatia.iot.cloud.bean.thing.common.ThingMsgPushSettings
import com.jaltatia.iot.cloud.bean.thing.params.ThingHistoryDataReportParams
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataReportResult
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataResult
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.params.SubDeviceInfoParams
import com.jaltatia.libtapoiotnetwork.bean.sub.result.SubDeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtapoiotnetwork.enumerate.EnumWaterLeakStatus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.ComfortHumidityConfigParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.ComfortTempConfigParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.SensitivityInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.SensorPlayAlarmParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.THSReportMode
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.BatteryDetectInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.RealTimeBatteryInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.SensorAlarmConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataDayBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataMonthYearBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSLocalHistoryData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params.TemperatureUnitParams
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType
import com.jaltatia.libtpnetwork.enumerate.EnumTHSReportMode
import cloud.CloudContext
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import app.support.GsonUtils
import app.logging2.AppLog
import app.login.presenter.PresenterProvider
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class SensorRepository(thingContext: ThingContext) : AbstractSubThingRepository(thingContext, IoTSubDevice::class.java, SubDeviceRunningInfoResult::class.java) {
    /**
     * Holds the sensitivity value last read or written. setSensitivityInterval resends it with the
     * new interval because both travel in one SensitivityInfoBean.
     */
    private val sensitivityData = MutableLiveData<String>()
    val sensitivityLiveData: LiveData<String>
        get() = sensitivityData

    /**
     * Report interval paired with the sensitivity. applySensitivityInfo stores 8 when the bean or
     * its interval is null. Until a read has run, setSensitivity sends whatever is held here, null
     * included.
     */
    private val reportIntervalData = MutableLiveData<Int>()
    val reportIntervalLiveData: LiveData<Int>
        get() = reportIntervalData

    /**
     * Alarm configuration. setAlarmConfig posts the new value as soon as the request is subscribed
     * and posts back the previous one if both the local request and its fallback fail.
     */
    private val alarmConfigData = MutableLiveData<SensorAlarmConfig>()
    val alarmConfigLiveData: LiveData<SensorAlarmConfig>
        get() = alarmConfigData
    private val comfortTempData = MutableLiveData<ComfortTempConfigParams>()
    val comfortTempLiveData: LiveData<ComfortTempConfigParams>
        get() = comfortTempData
    /**
     * Starts with a fixed default, so observers see a value before getComfortHumidity or
     * setComfortHumidity has succeeded.
     */
    private val comfortHumidityData = MutableLiveData<ComfortHumidityConfigParams>(ComfortHumidityConfigParams(30, 60, false))
    val comfortHumidityLiveData: LiveData<ComfortHumidityConfigParams>
        get() = comfortHumidityData
    /**
     * Notification setting for the sensor's primary event. It starts disabled for motion with an
     * ALWAYS period, and fetchMsgPushSettings or updateOptions replace it.
     */
    private val msgPushData = MutableLiveData<MsgPushSetting>(MsgPushSetting("motion", false,
            SmartPeriodSetting("ALWAYS", 62.toByte(), SmartTimeSetting(60 * 9, 60 * 18)))) //默认周期全天，自定义09:00-18:00
    val latestMsgPush: MutableLiveData<MsgPushSetting>
        get() = msgPushData

    /**
     * Account context captured once at construction. cacheCustomSchedule reads the current account
     * again rather than using this field.
     */
    private var accountContext: CloudContext = AppContextHolder.getCurrentAccountContext()

    private val pushRepository: TCMessagePushRepository =
        PresenterProvider.providePresenter(accountContext, TCMessagePushRepository::class.java) as TCMessagePushRepository

    /**
     * Combined history. getDayRecordsWithLocal fills the day slots through updateLocalHistory, and
     * fetchMonthYearHistory fills the month and year slots. Each path keeps the other's part of
     * the last posted value.
     */
    private val historyResultData = MutableLiveData<THSHistoryDataResult>()

    val historyResultLiveData: MutableLiveData<THSHistoryDataResult>
        get() = historyResultData

    /**
     * Time zone used to align every history slot. init sets it from the child device's region and
     * uses the default zone otherwise.
     */
    private var timeZone: TimeZone = TimeZone.getDefault()

    private val reportModeData = MutableLiveData<THSReportMode>()
    val reportModeLiveData: MutableLiveData<THSReportMode>
        get() = reportModeData

    /**
     * Device info narrowed to IoTSubDevice, or null for any other type. As a map LiveData, its
     * value only follows the source while it has an active observer.
     */
    val deviceInfoMapped: LiveData<IoTSubDevice?>

    /**
     * Reports low battery when any of three sources says so: the sub-device's own flag, the
     * battery-detect result, or a real-time battery result whose allowUpgrade is false. A source
     * that has not delivered a value yet counts as not low.
     */
    val isBatteryLow: Boolean
        get() {
            val iotSubDevice = deviceInfoMapped.value
            var batteryLow = iotSubDevice != null && iotSubDevice.isAtLowBattery
            if (!batteryLow) {
                val batteryDetectInfo: BatteryDetectInfoResult? = batteryDetectLiveData.value
                batteryLow = batteryDetectInfo != null && batteryDetectInfo.isLow
            }
            val realTimeBatteryInfo = realTimeBatteryLiveData.value as RealTimeBatteryInfoResult?
            if (realTimeBatteryInfo != null && !realTimeBatteryInfo.allowUpgrade) {
                batteryLow = true
            }
            return batteryLow
        }

    /**
     * Resolves the time zone and seeds the device info LiveData. postValue delivers on the main
     * thread later, so mDeviceInfoLiveData.value can still be unset right after construction.
     */
    init {
        val ioTDevice: ALIoTDevice? = thingContext.ioTDevice
        val childDevice: LocalIoTBaseDevice? = ioTDevice?.localIoTDevice

        // An empty or missing region keeps the default zone, and a region for which getTimeZone
        // throws also falls back to it.
        timeZone = if (TextUtils.isEmpty(childDevice?.region))
            TimeZone.getDefault()
        else
            try {
                TimeZone.getTimeZone(childDevice?.region)
            } catch (e: Exception) {
                TimeZone.getDefault()
            }

        // Any device that is not an IoTSubDevice is replaced by an empty IoTSubDevice, so the
        // value seeded here always passes the type check in deviceInfoMapped.
        if (childDevice is IoTSubDevice) {
            mDeviceInfoLiveData.postValue(childDevice)
        } else {
            mDeviceInfoLiveData.postValue(IoTSubDevice())
        }
        deviceInfoMapped = mDeviceInfoLiveData.map { iotDevice ->
            AppLog.logInfo("Sensor deviceInfoData: ${iotDevice?.let { GsonUtils.toJsonSafe(it) }}")
            return@map if (iotDevice is IoTSubDevice) {
                iotDevice
            } else {
                null
            }
        }
    }

    /**
     * Writes only waterLeakStatus to the device shadow. The other fields of the fresh
     * SubDeviceInfoParams stay unset.
     */
    fun setWaterLeakNormal(): Completable {
        val params = SubDeviceInfoParams()
        params.waterLeakStatus = EnumWaterLeakStatus.NORMAL.value
        return setDeviceShadow(params, true)
    }

    /**
     * Updates the cached comfort temperature without sending anything. It must run on the main
     * thread because it sets value directly instead of posting.
     */
    fun setComfortTempLocal(config: ComfortTempConfigParams) {
        comfortTempData.value = config
    }

    /**
     * Writes inAlarm = false through the same shadow path as setWaterLeakNormal.
     */
    fun clearInAlarm(): Completable {
        val params = SubDeviceInfoParams()
        params.inAlarm = false
        return setDeviceShadow(params, true)
    }

    /**
     * Sends the range to the device and falls back to the cloud feature. params is stored in
     * comfortHumidityData only after one of them completes, and ignoreElements discards the
     * Boolean result.
     */
    fun setComfortHumidity(params: ComfortHumidityConfigParams): Completable {
        return postRequest("set_comfort_humidity_config", params, Boolean::class.java)
                .onErrorResumeNext { ex: Throwable -> comfortHumidityUpdateFallback(params, ex) }
                .doOnComplete { comfortHumidityData.postValue(params) }
                .ignoreElements()
    }

    /**
     * Fallback pattern used across this class. When tryRemote(ex) returns false, the original
     * error passes on unchanged. Otherwise the cloud write's result is mapped to true, so the
     * Observable type matches the local request.
     */
    private fun comfortHumidityUpdateFallback(params: ComfortHumidityConfigParams, ex: Throwable): Observable<Boolean> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return updateThingFeature(EnumFeatureType.COMFORT_HUMIDITY_CONFIG.getName(), params)
                .map { true }
    }

    /**
     * Same flow as setComfortHumidity, with the temperature config and its feature name.
     */
    fun setComfortTemp(params: ComfortTempConfigParams): Completable {
        return postRequest("set_comfort_temp_config", params, Boolean::class.java)
                .onErrorResumeNext { ex: Throwable -> comfortTempUpdateFallback(params, ex) }
                .doOnComplete { comfortTempData.postValue(params) }
                .ignoreElements()
    }

    private fun comfortTempUpdateFallback(params: ComfortTempConfigParams, ex: Throwable): Observable<Boolean> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return updateThingFeature(EnumFeatureType.COMFORT_TEMPERATURE_CONFIG.getName(), params)
                .map { true }
    }

    /**
     * Reads from the device, or from the cloud feature when allowed, and posts each result to
     * comfortHumidityData. Errors are logged and still reach the subscriber.
     */
    fun getComfortHumidity(): Observable<ComfortHumidityConfigParams> {
        return postRequest("get_comfort_humidity_config", null, ComfortHumidityConfigParams::class.java)
                .onErrorResumeNext { ex: Throwable -> comfortHumidityFallback(ex) }
                .doOnNext { params -> comfortHumidityData.postValue(params) }
                .doOnError { throwable -> AppLog.logError("getComfortHumidity failed ${throwable.message}") }
    }

    /**
     * The cloud feature arrives as a JSON element and is parsed with GsonUtils into the same type
     * the local request returns.
     */
    private fun comfortHumidityFallback(ex: Throwable): Observable<ComfortHumidityConfigParams> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return getThingFeature(EnumFeatureType.COMFORT_HUMIDITY_CONFIG.getName())
                .map { element -> GsonUtils.fromJsonElement(element, ComfortHumidityConfigParams::class.java) }
    }

    /**
     * Temperature counterpart of getComfortHumidity, with the same fallback and posting.
     */
    fun getComfortTemp(): Observable<ComfortTempConfigParams> {
        return postRequest("get_comfort_temp_config", null, ComfortTempConfigParams::class.java)
                .onErrorResumeNext { ex: Throwable -> comfortTempFallback(ex) }
                .doOnNext { params -> comfortTempData.postValue(params) }
                .doOnError { throwable -> AppLog.logError("getComfortTemp failed ${throwable.message}") }
    }

    private fun comfortTempFallback(ex: Throwable): Observable<ComfortTempConfigParams> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return getThingFeature(EnumFeatureType.COMFORT_TEMPERATURE_CONFIG.getName())
                .map { element -> GsonUtils.fromJsonElement(element, ComfortTempConfigParams::class.java) }
    }

    /**
     * Rings the sensor. Unlike the setters, the cloud fallback calls the ring thing service
     * instead of writing a feature.
     */
    fun playAlarm(alarmParams: SensorPlayAlarmParams): Completable {
        return postRequest("play_alarm", alarmParams, Boolean::class.java)
                .onErrorResumeNext { ex: Throwable -> playAlarmFallback(alarmParams, ex) }
                .ignoreElements()
    }

    private fun playAlarmFallback(params: SensorPlayAlarmParams, ex: Throwable): Observable<Boolean> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return executeRingService(params)
                .map { true }
    }

    /**
     * Only volume is copied into the service input; no other field of SensorPlayAlarmParams is
     * sent. A null params yields an error Observable, not a thrown exception.
     */
    private fun executeRingService(playAlarmParams: SensorPlayAlarmParams?): Observable<ThingServiceExecResult> {
        if (playAlarmParams == null) {
            return Observable.error(Throwable("PlayAlarmParams is null"))
        }
        val params = JsonObject()
        params.addProperty("volume", playAlarmParams.volume)
        val thingServiceParams = ThingServiceParams("ring", params)
        return mThingCloudRepository.executeThingService(mThingContext.thingUrl, mThingContext.thingName, mThingContext.thingNewCloudGatewayUrlRenewal, thingServiceParams)
    }

    /**
     * Sends a request with no parameters. The fallback invokes the setReportGranularity thing
     * service with an empty JSON object.
     */
    fun setReportGranularity(): Completable {
        return postRequest("set_report_granularity", Boolean::class.java)
                .onErrorResumeNext { ex: Throwable -> reportGranularityFallback(ex) }
                .ignoreElements()
    }

    private fun reportGranularityFallback(ex: Throwable): Observable<Boolean> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return executeReportGranularityService()
                .map { true }
    }

    /**
     * Uses the thing URL, thing name and gateway URL from mThingContext, as executeRingService
     * does.
     */
    private fun executeReportGranularityService(): Observable<ThingServiceExecResult> {
        val thingServiceParams = ThingServiceParams("setReportGranularity", JsonObject())
        return mThingCloudRepository.executeThingService(mThingContext.thingUrl, mThingContext.thingName, mThingContext.thingNewCloudGatewayUrlRenewal, thingServiceParams)
    }

    /**
     * Reads the report mode into reportModeData and completes without emitting it. The schedulers
     * are set before the fallback, and postValue delivers the result to observers on the main
     * thread either way.
     */
    fun getReportMode(): Completable {
        return postRequest("get_report_mode", THSReportMode::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { ex: Throwable -> reportModeFallback(ex) }
                .doOnNext { mode -> reportModeData.postValue(mode) }
                .ignoreElements()
    }

    private fun reportModeFallback(ex: Throwable): Observable<THSReportMode> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return getThingFeature(EnumFeatureType.REPORT_MODE.getName())
                .map { element -> GsonUtils.fromJsonElement(element, THSReportMode::class.java) }
    }

    /**
     * The old mode is read when this method is called, not on subscribe. That value is posted back
     * if both the local and the cloud writes fail, and a null old mode leaves reportModeData as it
     * is.
     */
    fun setReportMode(reportMode: EnumTHSReportMode): Completable {
        val params = THSReportMode(reportMode.value)
        val oldMode = reportModeData.value
        return postRequest("set_report_mode", params, Boolean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { ex: Throwable -> setReportModeFallback(params, ex) }
                .doOnComplete {
                    // Runs only after the local request or the cloud fallback has completed.
                    reportModeData.postValue(params)
                }
                .doOnError {
                    // 失败时恢复原来的上报模式
                    if (oldMode != null) {
                        reportModeData.postValue(oldMode)
                    }
                }
                .ignoreElements()
    }

    private fun setReportModeFallback(mode: THSReportMode, ex: Throwable): Observable<Boolean> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return updateThingFeature(EnumFeatureType.REPORT_MODE.getName(), mode)
                .map { true }
    }

    /**
     * Subscribes itself with no scheduler set and keeps no Disposable. On error, the value held
     * before the call is posted again and the subscribe handler logs the message.
     */
    fun fetchMsgPushSettings(eventIds: String) {
        val oldSetting = msgPushData.value
        mThingCloudRepository.getMsgPushSettings(mThingContext.thingUrl, mThingContext.thingName, eventIds)
                .doOnNext { settings -> setMsgPushFallback(settings) }
                .doOnError { msgPushData.postValue(oldSetting) }
                .subscribe({ }, { throwable -> AppLog.logError("fetchMsgPushSettings failed ${throwable.message}") })
    }

    /**
     * 设置上次通知
     */
    private fun setMsgPushFallback(settings: ThingMsgPushSettings?) {
        // Throws if the cloud returns null settings, which reaches the error handler passed to
        // subscribe.
        settings!!
        // Only the first setting whose eventId is motion, open or waterLeak is used. If none
        // matches, msgPushData keeps its current value.
        for (setting in settings.msgPushSettings) {
            if (setting.eventId == "motion" || setting.eventId == "open" || setting.eventId == "waterLeak") {
                if (setting.effectivePeriod == null) { //默认周期全天，自定义09:00-18:00
                    // Fills the missing period in place on the setting object before posting it,
                    // using the same default as msgPushData's initial value.
                    setting.effectivePeriod = SmartPeriodSetting("ALWAYS", 62.toByte(), SmartTimeSetting(540, 1080))
                }
                msgPushData.postValue(setting)
                break
            }
        }
    }

    /**
     * Sends the setting together with companion events: open also writes close and keepOpen, and
     * waterLeak also writes waterDry, each with the same enabled state and period. On success it
     * posts the setting passed in and records isCustomSchedule for this device.
     */
    fun updateOptions(isCustomSchedule: Boolean, msgPushSetting: MsgPushSetting): Completable {
        val settings = ThingMsgPushSettings(mutableListOf(msgPushSetting))
        if (msgPushSetting.eventId == "open") {
            // Copies are needed because their eventId is changed. Changing it on msgPushSetting
            // would also alter the first list entry and the value posted on completion.
            val copy = copyMsgPushSetting(msgPushSetting)
            copy.eventId = "close"
            settings.msgPushSettings.add(copy)

            val copy1 = copyMsgPushSetting(msgPushSetting)
            copy1.eventId = "keepOpen"
            settings.msgPushSettings.add(copy1)
        } else if (msgPushSetting.eventId == "waterLeak") {
            val copy1 = copyMsgPushSetting(msgPushSetting)
            copy1.eventId = "waterDry"
            settings.msgPushSettings.add(copy1)
        }
        return mThingCloudRepository.setMsgPushSettings(mThingContext.thingUrl, mThingContext.thingName, settings)
                .doOnComplete {
                    msgPushData.postValue(msgPushSetting)
                    cacheCustomSchedule(isCustomSchedule)
                }
    }

    /**
     * Also creates new period and time objects, so later edits to the copy's period cannot reach
     * the original.
     */
    private fun copyMsgPushSetting(msgPushSetting: MsgPushSetting): MsgPushSetting {
        return MsgPushSetting(msgPushSetting.eventId, msgPushSetting.isEnabled,
                SmartPeriodSetting(msgPushSetting.effectivePeriod.periodType,
                        msgPushSetting.effectivePeriod.daysOfWeek,
                        SmartTimeSetting(msgPushSetting.effectivePeriod.customTime.startTime, msgPushSetting.effectivePeriod.customTime.endTime)))
    }

    /**
     * Reads a map keyed by deviceIdMD5 from a per-account ModelCache entry whose key is the Base64
     * of the current cloud user name. It then sets this device's flag and saves the whole map
     * back, and a missing entry starts a new empty map.
     */
    private fun cacheCustomSchedule(isCustomSchedule: Boolean) {
        val encode = Codec.encodeStringBase64(AppContextHolder.getCurrentAccountContext().getAccountInfo().cloudUserName)
        var result = ModelCache.readAs(encode, "sensor_notification_custom_cache_map", "sensor_notification_custom_cache_map", CustomScheduleCache::class.java) as CustomScheduleCache?
        if (result == null) {
            result = CustomScheduleCache(HashMap())
        }
        result.map[mThingContext.deviceIdMD5] = isCustomSchedule
        ModelCache.saveJson(encode, result, "sensor_notification_custom_cache_map", "sensor_notification_custom_cache_map")
    }

    /**
     * Reads sensitivity and report interval together, from the device or from the trigger-config
     * feature, and splits them into two LiveData fields.
     */
    fun getSensitivityInfo(): Observable<SensitivityInfoBean> {
        return postRequest("get_sensitivity_info", null, SensitivityInfoBean::class.java)
                .onErrorResumeNext { ex: Throwable -> sensitivityInfoFallback(ex) }
                .doOnNext { result ->
                    applySensitivityInfo(result)
                }
    }

    private fun sensitivityInfoFallback(ex: Throwable): Observable<SensitivityInfoBean> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return getThingFeature(EnumFeatureType.TRIGGER_CONFIG.getName())
                .map { element -> GsonUtils.fromJsonElement(element, SensitivityInfoBean::class.java) }
    }

    /**
     * A null bean or null fields fall back to the defaults given by the Elvis operators. The
     * interval default is 8.
     */
    private fun applySensitivityInfo(result: SensitivityInfoBean?) {
        val sensitivity = result?.sensitivity ?: ""
        sensitivityData.postValue(sensitivity)
        val interval = result?.reportInterval ?: 8
        reportIntervalData.postValue(interval)
    }

    /**
     * Sends the new sensitivity with the interval currently held, so one field can change without
     * losing the other. Only sensitivityData is updated on success.
     */
    fun setSensitivity(sensitivity: String): Completable {
        val params = SensitivityInfoBean(sensitivity, reportIntervalData.value)
        return postRequest("set_sensitivity_info", params, Boolean::class.java)
                .onErrorResumeNext { ex: Throwable -> sensitivityFallback(params, ex) }
                .doOnComplete { sensitivityData.postValue(sensitivity) }
                .ignoreElements()
    }

    /**
     * Mirror of setSensitivity: keeps the held sensitivity and changes the interval.
     */
    fun setSensitivityInterval(interval: Int): Completable {
        val params = SensitivityInfoBean(sensitivityData.value ?: "", interval)
        return postRequest("set_sensitivity_info", params, Boolean::class.java)
                .onErrorResumeNext { ex: Throwable -> sensitivityFallback(params, ex) }
                .doOnComplete { reportIntervalData.postValue(interval) }
                .ignoreElements()
    }

    private fun sensitivityFallback(params: SensitivityInfoBean, ex: Throwable): Observable<Boolean> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return updateThingFeature(EnumFeatureType.TRIGGER_CONFIG.getName(), params)
                .map { true }
    }

    /**
     * Reads the alarm config locally or from the cloud feature and posts each result to
     * alarmConfigData.
     */
    fun getAlarmConfig(): Observable<SensorAlarmConfig> {
        return postRequest("get_alarm_config", SensorAlarmConfig::class.java)
                .onErrorResumeNext { ex: Throwable -> alarmConfigFallback(ex) }
                .doOnNext { alarmConfigure -> alarmConfigData.postValue(alarmConfigure) }
    }

    private fun alarmConfigFallback(ex: Throwable): Observable<SensorAlarmConfig> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return getThingFeature(EnumFeatureType.ALARM_CONFIG.getValue())
                .map { jsonElement -> GsonUtils.fromJsonElement(jsonElement, SensorAlarmConfig::class.java) }
    }

    /**
     * Optimistic write: the new config is posted when the request is subscribed, and the config
     * held at call time is posted back on error.
     */
    fun setAlarmConfig(alarmParams: SensorAlarmConfig): Completable {
        val oldConfig = alarmConfigData.value
        return postRequest("set_alarm_config", alarmParams, Boolean::class.java)
                .onErrorResumeNext { ex: Throwable -> alarmConfigUpdateFallback(alarmParams, ex) }
                .doOnSubscribe { alarmConfigData.postValue(alarmParams) }
                .doOnError { alarmConfigData.postValue(oldConfig) }
                .ignoreElements()
    }

    private fun alarmConfigUpdateFallback(config: SensorAlarmConfig, ex: Throwable): Observable<Boolean> {
        if (!tryRemote(ex)) {
            return Observable.error(ex)
        }
        return updateThingFeature(EnumFeatureType.ALARM_CONFIG.getValue(), config)
                .map { true }
    }

    /**
     * ignoreElements comes before onErrorResumeNext here, so the fallback returns a
     * CompletableSource and writes the unit through the shadow queue. The unit is shown through
     * postDeviceInfoData on subscribe, and rollbackDeviceInfoData receives any final error.
     */
    fun setTemperatureUnit(params: TemperatureUnitParams): Completable {
        val deviceInfoParams = SubDeviceInfoParams()
        deviceInfoParams.tempUnit = params.tempUnit
        return postRequest("set_temperature_unit", params, Boolean::class.java)
                .ignoreElements()
                .onErrorResumeNext { ex: Throwable -> temperatureUnitFallback(deviceInfoParams, ex) }
                .doOnSubscribe { postDeviceInfoData(deviceInfoParams) }
                .doOnError { ex -> rollbackDeviceInfoData(ex) }
    }

    private fun temperatureUnitFallback(params: SubDeviceInfoParams, ex: Throwable): CompletableSource {
        if (!tryRemote(ex)) {
            return Completable.error(ex)
        }
        return mFenreNoQueue.updateShadow(buildFenreNoUpdateParams(params))
    }

    /**
     * Passes straight through to the cloud repository, with no local fallback and no LiveData
     * update.
     */
    fun exportHistoryDataReport(params: ThingHistoryDataReportParams, dataType: String): Observable<ThingHistoryDataReportResult> {
        return mThingCloudRepository.exportHistoryDataReport(mThingContext.thingUrl, mThingContext.thingName, dataType, params)
    }

    /**
     * 获取历史查询
     */
    private fun getDayRecords(): Observable<THSLocalHistoryData> {
        // Device-side records for the last 24 hours, converted by normalizeTemperature before
        // getDayRecordsWithLocal merges them.
        return postRequest("get_temp_humidity_records", null, THSLocalHistoryData::class.java)
                .map { localHistoryData -> normalizeTemperature(localHistoryData) }
    }

    /**
     * Converts raw temperatures in place and returns the same object, keeping -1000 markers as
     * they are. Celsius values are tenths, so 235 becomes 23.5. tempUnit is left as reported.
     */
    private fun normalizeTemperature(localHistoryData: THSLocalHistoryData): THSLocalHistoryData {
        if (localHistoryData.tempUnit == EnumTemperatureUnit.CELSIUS.value) {
            val tempList = ArrayList<Float>()
            val tempExceptionList = ArrayList<Float>()
            for (temp in localHistoryData.past24hTemp) {
                val f = temp.toFloat()
                tempList.add(
                    if (f == -1000f) {
                        -1000f

                    } else {
                        f / 10
                    }
                )
            }
            for (tempException in localHistoryData.past24hTempException) {
                val f = tempException.toFloat()
                tempExceptionList.add(
                    if (f == -1000f) {
                        -1000f
                    } else {
                        f / 10
                    }
                )

            }
            localHistoryData.past24hTemp.clear()
            localHistoryData.past24hTemp.addAll(tempList)
            localHistoryData.past24hTempException.clear()
            localHistoryData.past24hTempException.addAll(tempExceptionList)
            return localHistoryData
        } else {
            // 华氏度(x10)转摄氏度，保留一位小数
            val tempList = ArrayList<Float>()
            val tempExceptionList = ArrayList<Float>()
            // Fahrenheit tenths go through (f - 320) / 18 and are rounded to one decimal by
            // formatting with Locale.US, which keeps a dot separator so toFloat can parse the
            // string. For example, 770 gives 25.0.
            for (temp in localHistoryData.past24hTemp) {
                val f = temp.toFloat()
                tempList.add(
                    if (f == -1000f) {
                        -1000f
                    } else {
                        String.format(Locale.US, "%.1f", (f - 320) / 18f).toFloat()
                    }
                )
            }
            // An exception value of 0 is kept as 0 here, because the conversion would turn it into
            // -17.8. In the Celsius branch, 0 divided by 10 stays 0 anyway.
            for (tempException in localHistoryData.past24hTempException) {
                val f = tempException.toFloat()
                tempExceptionList.add(
                    if (f == -1000f) {
                        -1000f
                    } else if (f == 0f) {
                        0f
                    } else {
                        String.format(Locale.US, "%.1f", (f - 320) / 18f).toFloat()
                    }
                )
            }
            localHistoryData.past24hTemp.clear()
            localHistoryData.past24hTemp.addAll(tempList)
            localHistoryData.past24hTempException.clear()
            localHistoryData.past24hTempException.addAll(tempExceptionList)
            return localHistoryData
        }
    }

    /**
     * Requests cloud DAY history with -1 as the last argument, then pads it to 96 slots and
     * converts it into the same shape as the device records.
     */
    private fun getRemoteDayRecords(): Observable<THSLocalHistoryData> {
        return mThingCloudRepository.getThingHistoryData(mThingContext.thingUrl, mThingContext.thingName, "temp-hmdt", "DAY", -1L)
                .map { result -> toLocalHistoryData(result) }
    }

    /**
     * Temperature and its exception value are divided by 10 unless the temperature is -1000, and
     * humidity is copied unchanged. The cast to IoTSubDevice throws for any other device type,
     * which fails the stream.
     */
    private fun toLocalHistoryData(result: ThingHistoryDataResult): THSLocalHistoryData {
        val currentTimeMillis = System.currentTimeMillis()
        val tempList = ArrayList<Float>()
        val tempExceptionList = ArrayList<Float>()
        val humidityList = ArrayList<Int>()
        val humidityExceptionList = ArrayList<Int>()
        for (bean in fillDayData(Gson().fromJson(result.data, THSHistoryData::class.java).day, currentTimeMillis)) {
            if (bean.temperature == -1000f) {
                tempList.add(-1000f)
                tempExceptionList.add(-1000f)
            } else {
                tempList.add(bean.temperature / 10f)
                tempExceptionList.add(bean.tempException / 10f)
            }
            humidityList.add(bean.humidity)
            humidityExceptionList.add(bean.hmdtException)
        }
        val localIoTDevice = mThingContext.ioTDevice.localIoTDevice
        return THSLocalHistoryData(result.timestamp, (localIoTDevice as IoTSubDevice).tempUnit, tempList, tempExceptionList, humidityList, humidityExceptionList)
    }

    // 按15分钟对齐，补齐最近24小时共96个点
    private fun fillDayData(dayData: ArrayList<THSHistoryDataDayBean>?, currentTimestampInMillis: Long): ArrayList<THSHistoryDataDayBean> {
        // With no day data, every slot is a placeholder with all four readings set to -1000.
        // Below, gaps in real data use 0 for the two exception fields instead.
        if (dayData == null) {
            val list = ArrayList<THSHistoryDataDayBean>()
            val cal = Calendar.getInstance(timeZone)
            cal.timeInMillis = currentTimestampInMillis
            // Rounds the minutes down to a quarter hour and zeroes the seconds. Milliseconds
            // remain but are dropped by the division by 1000, so 10:37:42 becomes 10:30:00.
            cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) / 15 * 15)
            cal.set(Calendar.SECOND, 0)
            val timestamp = cal.timeInMillis / 1000
            // i from 95 down to 0 gives 96 keys 900 seconds apart, oldest first, ending at the
            // current slot. For 10:30, the first key is 10:45 on the previous day.
            for (i in 95 downTo 0) {
                list.add(THSHistoryDataDayBean(-1000f, -1000f, -1000, -1000, timestamp - i * 900))
            }
            return list
        }
        val map = HashMap<Long, THSHistoryDataDayBean>()
        val cal = Calendar.getInstance(timeZone)
        for (bean in dayData) {
            cal.timeInMillis = bean.timeStamp * 1000
            cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) / 15 * 15)
            cal.set(Calendar.SECOND, 0)
            // Readings in the same quarter hour share a key, so a later bean in the list replaces
            // an earlier one.
            map[cal.timeInMillis / 1000] = bean
        }
        cal.timeInMillis = currentTimestampInMillis
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) / 15 * 15)
        cal.set(Calendar.SECOND, 0)
        val timestamp = cal.timeInMillis / 1000
        val list = ArrayList<THSHistoryDataDayBean>()
        for (i in 95 downTo 0) {
            val key = timestamp - i * 900
            if (map[key] == null) {
                // Fills each gap with a placeholder stored in the map, so the !! below never sees
                // null.
                map[key] = THSHistoryDataDayBean(-1000f, 0f, -1000, 0, key)
            }
            list.add(map[key]!!)
        }
        return list
    }

    /**
     * Fetches MONTH and YEAR history from the cloud, pads it with fillHistoryData and posts the
     * result. The day slots already in historyResultData are kept.
     */
    fun fetchMonthYearHistory(): Observable<THSHistoryDataResult> {
        return mThingCloudRepository.getThingHistoryData(mThingContext.thingUrl, mThingContext.thingName, "temp-hmdt", "MONTH,YEAR", -1L)
                .map { result ->
                    val data = fillHistoryData(Gson().fromJson(result.data, THSHistoryData::class.java), System.currentTimeMillis())
                    THSHistoryDataResult(result.timestamp, data)
                }
                .doOnNext { historyResult -> historyResultData.postValue(historyResult) }
                .doOnError { throwable -> logDayRecordsFailure(throwable) }
    }

    // 补齐最近31天和最近12个月的数据，并把温度换算为实际值
    fun fillHistoryData(data: THSHistoryData?, currentTimestampInMillis: Long): THSHistoryData {
        // A null parse result yields all three lists as null and drops the current day slots.
        if (data == null) {
            return THSHistoryData(null, null, null)
        }
        val dayList = ArrayList<THSHistoryDataDayBean>()
        // Day slots are not rebuilt here. They are copied from the last posted result and stay
        // empty until a day record has been posted.
        historyResultData.value?.data?.day?.let { dayList.addAll(it) }

        val monthList = ArrayList<THSHistoryDataMonthYearBean>()
        // An empty or missing month list leaves monthList empty instead of padding it with
        // placeholders. The year list below follows the same rule.
        if (!data.month.isNullOrEmpty()) {
            val map = HashMap<Long, THSHistoryDataMonthYearBean>()
            val cal = Calendar.getInstance(timeZone)
            for (bean in data.month!!) {
                cal.timeInMillis = bean.timeStamp * 1000
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                // Keys are local midnights in seconds, so any reading within a day maps to that
                // day's slot.
                map[cal.timeInMillis / 1000] = bean
            }
            cal.timeInMillis = currentTimestampInMillis
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            val timestamp = cal.timeInMillis / 1000
            // Builds 31 daily slots ending today, each aligned to local midnight. Days are stepped
            // on a copy of today's midnight, so each key stays on a local midnight.
            for (i in 30 downTo 0) {
                val calendar = cal.clone() as Calendar
                calendar.add(Calendar.DAY_OF_MONTH, -i)
                val key = calendar.timeInMillis / 1000
                val bean = map[key]
                if (bean == null) {
                    // Placeholder for a missing day, with every reading set to -1000 and the
                    // slot's own timestamp.
                    map[key] = THSHistoryDataMonthYearBean(-1000f, -1000f, -1000, -1000, key, -1000f, -1000f, -1000, -1000)
                } else {
                    // Existing beans are divided by 10 in place, field by field, leaving -1000
                    // markers alone. Each key is visited once per call and the beans come from a
                    // fresh parse, so no value is divided twice. For example, tempMax 281 becomes
                    // 28.1.
                    if (bean.tempMin != -1000f) {
                        bean.tempMin = bean.tempMin / 10
                    }
                    if (bean.tempMax != -1000f) {
                        bean.tempMax = bean.tempMax / 10
                    }
                    if (bean.tempMaxException != -1000f) {
                        bean.tempMaxException = bean.tempMaxException / 10
                    }
                    if (bean.tempMinException != -1000f) {
                        bean.tempMinException = bean.tempMinException / 10
                    }
                }
                monthList.add(map[key]!!)
            }
        }

        val yearList = ArrayList<THSHistoryDataMonthYearBean>()
        if (!data.year.isNullOrEmpty()) {
            val map = HashMap<Long, THSHistoryDataMonthYearBean>()
            val cal = Calendar.getInstance(timeZone)
            for (bean in data.year!!) {
                cal.timeInMillis = bean.timeStamp * 1000
                // Year slots are aligned to the first day of each month at local midnight.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                map[cal.timeInMillis / 1000] = bean
            }
            cal.timeInMillis = currentTimestampInMillis
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            // Twelve monthly keys, oldest first, ending with the current month. Stepping a clone
            // by whole months keeps each key on the 1st.
            for (i in 11 downTo 0) {
                val calendar = cal.clone() as Calendar
                calendar.add(Calendar.MONTH, -i)
                val key = calendar.timeInMillis / 1000
                val bean = map[key]
                if (bean == null) {
                    map[key] = THSHistoryDataMonthYearBean(-1000f, -1000f, -1000, -1000, key, -1000f, -1000f, -1000, -1000)
                } else {
                    if (bean.tempMin != -1000f) {
                        bean.tempMin = bean.tempMin / 10
                    }
                    if (bean.tempMax != -1000f) {
                        bean.tempMax = bean.tempMax / 10
                    }
                    if (bean.tempMaxException != -1000f) {
                        bean.tempMaxException = bean.tempMaxException / 10
                    }
                    if (bean.tempMinException != -1000f) {
                        bean.tempMinException = bean.tempMinException / 10
                    }
                }
                yearList.add(map[key]!!)
            }
        }
        // dayList is the copied list. month and year are the padded lists, and each is empty when
        // the cloud sent none.
        return THSHistoryData(dayList, monthList, yearList)
    }

    /**
     * Combines the device and cloud day requests with zip. Each error is turned into an empty
     * record, so zip still emits once. The merged record is converted and posted unless it is the
     * empty marker. If both sides were empty, mergeDayRecords throws, and the error is logged and
     * passed to the subscriber.
     */
    fun getDayRecordsWithLocal(): Observable<THSLocalHistoryData> {
        return Observable.zip(getDayRecords().onErrorReturnItem(emptyDayRecord()),
                getRemoteDayRecords().onErrorReturnItem(emptyDayRecord()),
                BiFunction<THSLocalHistoryData, THSLocalHistoryData, THSLocalHistoryData> { localHistoryData, monthHistoryResult -> mergeDayRecords(localHistoryData, monthHistoryResult) })
                .doOnNext { localHistoryData ->
                    if (!isEmptyDayRecord(localHistoryData)) {
                        historyResultData.postValue(updateLocalHistory(localHistoryData))
                    }
                }
                .doOnError { throwable -> logDayRecordsFailure(throwable) }
    }

    /**
     * Marker record recognised by isEmptyDayRecord, which checks the same localTime and tempUnit
     * values set here.
     */
    private fun emptyDayRecord(): THSLocalHistoryData {
        return THSLocalHistoryData(-1L, "", ArrayList(), ArrayList(), ArrayList(), ArrayList())
    }

    // 用本地数据补齐云端缺失的点
    private fun mergeDayRecords(localHistoryData: THSLocalHistoryData, monthHistoryResult: THSLocalHistoryData): THSLocalHistoryData {
        if (isEmptyDayRecord(localHistoryData) && isEmptyDayRecord(monthHistoryResult)) {
            throw Throwable("no local and remote day record")
        }
        if (isEmptyDayRecord(localHistoryData)) {
            return monthHistoryResult
        } else if (isEmptyDayRecord(monthHistoryResult)) {
            return localHistoryData
        }
        // Cloud data takes priority. A device slot only fills a cloud slot whose temperature is
        // -1000, and then all four readings at that index are copied. The loop uses the device
        // list's indices on the cloud lists, which have 96 entries from fillDayData, so the device
        // lists must not be longer.
        for (i in localHistoryData.past24hTemp.size - 1 downTo 0) {
            if (localHistoryData.past24hTemp[i].toFloat() != -1000f
                    && monthHistoryResult.past24hTemp[i].toFloat() == -1000f) {
                monthHistoryResult.past24hTemp[i] = localHistoryData.past24hTemp[i]
                monthHistoryResult.past24hTempException[i] = localHistoryData.past24hTempException[i]
                monthHistoryResult.past24hHumidity[i] = localHistoryData.past24hHumidity[i]
                monthHistoryResult.past24hHumidityException[i] = localHistoryData.past24hHumidityException[i]
            }
        }
        AppLog.logInfo("THS combine day data")
        return monthHistoryResult
    }

    /**
     * Turns the merged 24-hour lists into day beans inside the last posted result, keeping its
     * month, year and timestamp. With no previous result, it starts from an empty day list and
     * null month and year.
     */
    private fun updateLocalHistory(mergeResult: THSLocalHistoryData): THSHistoryDataResult {
        var defaultHistData = historyResultData.value
        if (defaultHistData == null) {
            defaultHistData = THSHistoryDataResult(-1L, THSHistoryData(ArrayList(), null, null))
        }
        // Empty lists, or lists whose largest value is -1000 so that no slot has a reading, leave
        // the previous result unchanged.
        if (mergeResult.past24hTemp.isEmpty() || mergeResult.past24hHumidity.isEmpty()) {
            return defaultHistData
        } else {
            val maxTemp = Collections.max(mergeResult.past24hTemp)
            val maxHumidity = Collections.max(mergeResult.past24hHumidity)
            if (maxTemp == -1000f || maxHumidity == -1000) {
                return defaultHistData
            }
        }
        // Aligns localTime to its quarter hour and gives index i the time 900 * (95 - i) seconds
        // earlier, so the last element is the current slot. This assumes 96 entries, as
        // fillDayData produces.
        val cal = Calendar.getInstance(timeZone)
        cal.timeInMillis = mergeResult.localTime * 1000
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) / 15 * 15)
        cal.set(Calendar.SECOND, 0)
        val timestamp = cal.timeInMillis / 1000
        val timeStamp = timestamp
        val list = ArrayList<THSHistoryDataDayBean>()
        val size = mergeResult.past24hTemp.size
        for (i in 0 until size) {
            val temp = mergeResult.past24hTemp[i].toFloat()
            val tempEx = mergeResult.past24hTempException[i].toFloat()
            val humidity = mergeResult.past24hHumidity[i].toInt()
            val humidityEx = mergeResult.past24hHumidityException[i].toInt()
            val data = THSHistoryDataDayBean(temp, tempEx, humidity, humidityEx, timeStamp - 900 * (95 - i))
            list.add(data)
        }
        val thsHistoryData = THSHistoryData(list, defaultHistData.data.month, defaultHistData.data.year)
        // The result keeps the previous timeStamp, not mergeResult.localTime.
        return THSHistoryDataResult(defaultHistData.timeStamp, thsHistoryData)
    }

    private fun logDayRecordsFailure(throwable: Throwable) {
        AppLog.logError("getDayRecords failed ${throwable.message}")
    }

    companion object {
        /**
         * True only for records built by emptyDayRecord or carrying the same two field values.
         */
        fun isEmptyDayRecord(dayRecord: THSLocalHistoryData): Boolean {
            return dayRecord.localTime == -1L && dayRecord.tempUnit == ""
        }

        /**
         * Map from device id hash to the custom-schedule flag, stored per account as JSON by
         * cacheCustomSchedule.
         */
        class CustomScheduleCache(val map: HashMap<String, Boolean?>)
    }
}
