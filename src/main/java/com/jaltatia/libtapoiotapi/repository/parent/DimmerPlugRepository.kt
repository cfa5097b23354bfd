/*
 * A repository for a dimmable plug that reads and writes brightness calibration, gradual on/off
 * settings, delayed actions, brightness presets and device state. Each call first sends a local
 * postRequest; if that fails and tryRemote accepts the error, the same read or write is retried
 * through a cloud thing feature or thing service, otherwise the error is passed on. Fetched values
 * are posted to private MutableLiveData fields that are exposed as read-only LiveData, and
 * presetList is derived from the presets. Some setters update cached state as the request starts
 * and restore it if the request fails.
 */
package com.jaltatia.libtapoiotapi.repository.parent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.iot.capability2.IoTFeatureChecker
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice
import com.jaltatia.libtapoiotnetwork.bean.plug.params.PlugDeviceInfoParams
import com.jaltatia.libtapoiotnetwork.bean.plug.result.PlugDeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.CalibrateBrightnessParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.TestDimmerCalibrationParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBeanV1
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType
import app.delayaction.DelayActionRepository
import app.util5.BulbPresetsHelper
import io.reactivex.Completable
import io.reactivex.Observable
import app.support.GsonUtils

/**
 * Binds the base repository to IoTPlugDevice and PlugDeviceRunningInfoResult, and implements
 * DelayActionRepository through the delay action LiveData, stream and add method below.
 */
class DimmerPlugRepository(thingContext: ThingContext) :
    AbstractThingRepository<IoTPlugDevice>(
        thingContext,
        IoTPlugDevice::class.java,
        PlugDeviceRunningInfoResult::class.java
    ),
    DelayActionRepository {

    /**
     * Only fetchCalibrateBrightness writes this; setCalibrateBrightness does not, so a new value
     * is seen only after another fetch.
     */
    private val calibrateBrightnessData = MutableLiveData<CalibrateBrightnessParams>()
    val calibrateBrightnessLiveData: LiveData<CalibrateBrightnessParams> = calibrateBrightnessData

    private val onOffGraduallyData = MutableLiveData<OnOffGraduallyInfoResult>()
    val onOffGraduallyLiveData: LiveData<OnOffGraduallyInfoResult> = onOffGraduallyData

    private val presetsData = MutableLiveData<BrightnessPresetsBean>()
    val presetsLiveData: LiveData<BrightnessPresetsBean> = presetsData
    /**
     * Recomputed through toPresetList each time presetsData gets a new value.
     */
    val presetList: LiveData<List<*>> = presetsLiveData.map(::toPresetList)

    private val delayActionData = MutableLiveData<DelayActionInfoBean>()
    override fun getDelayActionLiveData(): LiveData<DelayActionInfoBean> = delayActionData
    /**
     * Each call returns a new, empty LiveData, and nothing in this class posts to it.
     */
    override fun getDelayActionErrors(): LiveData<*> = MutableLiveData<Any?>()

    /**
     * The emitted params, from either the local or the cloud path, are posted before
     * ignoreElements reduces the result to completion or error.
     */
    fun fetchCalibrateBrightness(): Completable =
        postRequest(
            "get_calibrate_brightness",
            CalibrateBrightnessParams::class.java
        )
            .onErrorResumeNext(::fallbackGetCalibrateBrightness)
            .doOnNext(calibrateBrightnessData::postValue)
            .ignoreElements()

    // Falls back to the cloud thing feature when the local request fails
    private fun fallbackGetCalibrateBrightness(throwable: Throwable): Observable<CalibrateBrightnessParams> =
        if (tryRemote(throwable)) {
            // The feature's JSON is converted by Gson into CalibrateBrightnessParams.
            getThingFeature(EnumFeatureType.CALIBRATE_BRIGHTNESS.getName())
                .map { it.parseCalibrateParams() }
        } else {
            Observable.error(throwable)
        }

    private fun JsonElement.parseCalibrateParams(): CalibrateBrightnessParams =
        GsonUtils.fromJsonElement(this, CalibrateBrightnessParams::class.java)

    /**
     * Both paths end as a single true that ignoreElements discards, so the caller only learns
     * whether the write succeeded.
     */
    fun setCalibrateBrightness(params: CalibrateBrightnessParams): Completable =
        postRequest(
            "set_calibrate_brightness",
            params,
            Boolean::class.java
        )
            .onErrorResumeNext { throwable: Throwable ->
                if (tryRemote(throwable)) {
                    updateThingFeature(
                        EnumFeatureType.CALIBRATE_BRIGHTNESS.getName(),
                        params
                    ).map { true }
                } else {
                    Observable.error<Boolean>(throwable)
                }
            }
            .ignoreElements()

    /**
     * Follows the same local-then-cloud read path as fetchCalibrateBrightness and posts the result
     * to onOffGraduallyData.
     */
    fun fetchOnOffGradually(): Completable =
        postRequest(
            "get_on_off_gradually_info",
            OnOffGraduallyInfoResult::class.java
        )
            .onErrorResumeNext(::fallbackGetOnOffGradually)
            .doOnNext(onOffGraduallyData::postValue)
            .ignoreElements()

    // Applies the new state on subscribe and restores the previous copy if the request fails
    fun setOnOffGradually(params: OnOffGraduallyInfoResult): Completable {
        // The copy is needed because updatedValue is the same object held by the LiveData and is
        // changed in place below; without it, the rollback would post the already changed object.
        val currentValue = onOffGraduallyData.value?.copy()
        var updatedValue = onOffGraduallyData.value
        // Only non-null fields are merged. For example, with on_state set and off_state null, only
        // on_state changes and off_state keeps its cached value. If nothing has been fetched yet,
        // both locals are null and null is posted.
        if (params.on_state != null) {
            updatedValue?.on_state = params.on_state
        }
        if (params.off_state != null) {
            updatedValue?.off_state = params.off_state
        }
        return postRequest(
            "set_on_off_gradually_info",
            params,
            Boolean::class.java
        )
            .onErrorResumeNext { throwable: Throwable ->
                if (tryRemote(throwable)) {
                    updateThingFeature(
                        EnumFeatureType.ON_OFF_GRADUALLY.getName(),
                        params
                    ).map { true }
                } else {
                    Observable.error<Boolean>(throwable)
                }
            }
            .doOnSubscribe { onOffGraduallyData.postValue(updatedValue) }
            .doOnError { onOffGraduallyData.postValue(currentValue) }
            .ignoreElements()
    }

    /**
     * Each emitted value is posted to delayActionData, but only once the caller subscribes.
     */
    override fun getDelayActionStream(): Observable<DelayActionInfoBean> =
        postRequest(
            "get_delay_action_info",
            DelayActionInfoBean::class.java
        )
            .onErrorResumeNext(::fallbackGetDelayAction)
            .doOnNext(::postDelayActionValue)

    private fun fallbackGetDelayAction(throwable: Throwable): Observable<DelayActionInfoBean> =
        if (tryRemote(throwable)) {
            getThingFeature(EnumFeatureType.ON_OFF_DELAY.getName())
                .map { it.parseDelayActionInfo() }
        } else {
            Observable.error(throwable)
        }

    private fun JsonElement.parseDelayActionInfo(): DelayActionInfoBean =
        GsonUtils.fromJsonElement(this, DelayActionInfoBean::class.java)

    override fun addDelayAction(info: DelayActionInfoBean): Completable {
        val v1Params = DelayActionInfoBeanV1(
            info.state,
            info.enabled,
            info.time
        )
        // The full bean is sent when the feature check passes, otherwise the V1 bean built from
        // state, enabled and time. The check runs again in the cloud fallback.
        val params = if (isDelayActionSupported()) info else v1Params
        return postRequest(
            "set_delay_action_info",
            params,
            Boolean::class.java
        )
            .onErrorResumeNext { error: Throwable ->
                if (tryRemote(error)) {
                    updateThingFeature(
                        EnumFeatureType.ON_OFF_DELAY.getName(),
                        if (isDelayActionSupported()) info else v1Params
                    ).map { true }
                } else {
                    Observable.error<Boolean>(error)
                }
            }
            .ignoreElements()
            .doOnComplete { postDelayActionValue(info) }
    }

    private fun postDelayActionValue(info: DelayActionInfoBean) {
        delayActionData.postValue(info)
    }

    /**
     * Gets the presets JSON from the base repository, parses it and posts each result to
     * presetsData, which also refreshes presetList.
     */
    fun fetchPresets(): Observable<BrightnessPresetsBean> =
        getPresets()
            .map(::parsePresetsBean)
            .doOnNext { presets ->
                presetsData.postValue(presets)
            }

    private fun parsePresetsBean(jsonElement: JsonElement): BrightnessPresetsBean =
        GsonUtils.fromJsonElement(jsonElement, BrightnessPresetsBean::class.java)

    private fun toPresetList(presetsBean: BrightnessPresetsBean): List<*> =
        BulbPresetsHelper.getBrightnessPresets(presetsBean)

    /**
     * Subscribes on its own and discards both results, so callers get no completion or error
     * signal.
     */
    fun setPresetRules(brightnessList: List<Int>) {
        val presets = BrightnessPresetsBean.PresetBean().apply { setBrightness(brightnessList) }
        postRequest(
            "set_preset_rules",
            presets,
            Boolean::class.java
        )
            .onErrorResumeNext { throwable: Throwable ->
                if (tryRemote(throwable)) {
                    // The cloud fallback completes without emitting a Boolean. It finishes when
                    // updatePresets completes, and fails with its error when it fails.
                    Observable.create<Boolean> { emitter ->
                        updatePresets(presets)
                            .doOnComplete { emitter.onComplete() }
                            .subscribe({}, { emitter.onError(it) })
                    }
                } else {
                    Observable.error<Boolean>(throwable)
                }
            }
            .doOnComplete {
                // If no presets have been fetched, nothing is posted. Otherwise the cached bean is
                // marked as set and given the new presets in place before it is posted again.
                val currentPresets = presetsData.value ?: return@doOnComplete
                currentPresets.setSet(true)
                currentPresets.setPresets(presets)
                presetsData.postValue(currentPresets)
            }
            .subscribe({}, {})
    }

    /**
     * Sends the default states as device info through the base setDeviceInfo.
     */
    fun setDefaultStates(defaultStates: DefaultStatesBean): Completable =
        setDeviceInfo(PlugDeviceInfoParams(defaultStates))

    /**
     * Sends a params object that carries only the brightness to the device shadow.
     */
    fun setBrightness(brightness: Int): Completable =
        PlugDeviceInfoParams()
            .apply { setBrightness(brightness) }
            .let(::setDeviceShadow)

    /**
     * Changes the cached device info as soon as the request is subscribed, and rolls it back
     * through the base repository if the request fails.
     */
    fun setDeviceOn(deviceOn: Boolean): Completable {
        val deviceInfoParams = PlugDeviceInfoParams(deviceOn)
        if (deviceOn) {
            var brightness: Int? = null
            val localDevice = mThingContext?.getIoTDevice()?.localIoTDevice
            if (localDevice is IoTPlugDevice) {
                val plugDevice = mThingContext.getIoTDevice().localIoTDevice as IoTPlugDevice
                brightness = plugDevice.defaultStates?.state?.brightness
                // Brightness is added only when turning on, the model is "P135", the default type
                // is "custom" and a brightness is stored. For example, with a custom default
                // brightness of 40, the params carry on plus 40; any other model sends only the on
                // state.
                if (brightness != null && plugDevice.model == "P135" && "custom" == plugDevice.defaultStates.type) {
                    deviceInfoParams.setBrightness(brightness)
                }
            }
        }
        return setDeviceShadow(deviceInfoParams, false)
            .doOnSubscribe { updateDeviceInfoLocally(deviceInfoParams) }
            .doOnError(::rollbackDeviceInfo)
    }

    /**
     * The cloud fallback runs the "testDimmerCalibration" thing service. Its delay and duration
     * are passed as JSON properties, and any result counts as success.
     */
    fun testDimmerCalibration(params: TestDimmerCalibrationParams): Completable =
        postRequest(
            "test_dimmer_calibration",
            params,
            Boolean::class.java
        )
            .onErrorResumeNext { throwable: Throwable ->
                if (tryRemote(throwable)) {
                    val requestParams = JsonObject().apply {
                        addProperty("delay", params.getDelay())
                        addProperty("duration", params.getDuration())
                    }
                    mThingCloudRepository.executeThingService(
                        (mThingContext as ThingContext).getThingUrl(),
                        (mThingContext as ThingContext).getThingName(),
                        (mThingContext as ThingContext).getThingNewCloudGatewayUrlRenewal(),
                        ThingServiceParams("testDimmerCalibration", requestParams)
                    ).map { it.acknowledgeThingService() }
                } else {
                    Observable.error<Boolean>(throwable)
                }
            }
            .ignoreElements()

    /**
     * Ignores the service result and always returns true.
     */
    private fun ThingServiceExecResult.acknowledgeThingService(): Boolean = true

    /**
     * Acts only when the cached device is an IoTPlugDevice. It keeps the previous params in
     * mCacheDeviceInfoParams, applies the new params to the cached object in place, posts that
     * object and notifies the client manager.
     */
    private fun updateDeviceInfoLocally(params: PlugDeviceInfoParams) {
        if (mDeviceInfoLiveData.getValue() is IoTPlugDevice) {
            (mDeviceInfoLiveData.getValue() as IoTPlugDevice?)?.let { plugDevice ->
                mCacheDeviceInfoParams = plugDevice.deviceInfoParams
                plugDevice.updateDeviceInfoParam(params)
                mDeviceInfoLiveData.postValue(plugDevice)
                mClientManager.notifyDevicesChanged()
            }
        }
    }

    /**
     * Used by fetchOnOffGradually. It reads the gradual on/off feature from the cloud only when
     * tryRemote accepts the error, otherwise it passes the error on.
     */
    private fun fallbackGetOnOffGradually(throwable: Throwable): Observable<OnOffGraduallyInfoResult> =
        if (tryRemote(throwable)) {
            getThingFeature(EnumFeatureType.ON_OFF_GRADUALLY.getName())
                .map { it.parseOnOffGraduallyInfo() }
        } else {
            Observable.error(throwable)
        }

    private fun JsonElement.parseOnOffGraduallyInfo(): OnOffGraduallyInfoResult =
        GsonUtils.fromJsonElement(this, OnOffGraduallyInfoResult::class.java)

    /**
     * Wraps the base rollback so that it can be passed as a method reference to doOnError.
     */
    private fun rollbackDeviceInfo(e: Throwable) {
        rollbackDeviceInfoData(e)
    }

    // When supported, the full delay action info is sent instead of the V1 form
    private fun isDelayActionSupported() =
        IoTFeatureChecker.isDelayActionSupported(mThingContext as ThingContext?)
}
