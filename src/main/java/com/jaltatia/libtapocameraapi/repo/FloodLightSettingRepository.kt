/*
 * Keeps a flood light's on/off state, capability and configuration in memory for one camera
 * device. It exposes them through LiveData and getters. Each operation builds a stream from the
 * device client, unwraps the result with ResponseTransformers, does the work on the IO scheduler
 * and switches to the main thread before doOnNext. That order lets doOnNext set LiveData values
 * directly. Status changes always write both statusLiveData (1 on, 0 off) and
 * whiteLampStatusLiveData, which pairs the status with a timer. Until fetchFloodLightCapability or
 * fetchFloodLightConfig emits, the getters return empty-string placeholder objects.
 */
package com.jaltatia.libtapocameraapi.repo

import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.ACTION
import com.jaltatia.libtapocameranetwork.model.FloodLightCapability
import com.jaltatia.libtapocameranetwork.model.FloodLightConfig
import com.jaltatia.libtapocameranetwork.model.FloodLightStatus
import com.jaltatia.libtapocameranetwork.model.ManualFloodOpTimer
import com.jaltatia.libtapocameranetwork.model.Switch
import com.jaltatia.libtapocameranetwork.model.WhiteLampStatus
import app.logging2.AppLog
import app.camera.retry.ResponseTransformers

class FloodLightSettingRepository(tpCameraDeviceContext: TPCameraDeviceContext) : CameraSettingRepository(tpCameraDeviceContext) {
    private val tag = "FloodLightSettingRepository"

    /**
     * Holds the lamp status together with its timer, so one observer can see both.
     */
    private var whiteLampStatusLiveData: MutableLiveData<WhiteLampStatus> = MutableLiveData<WhiteLampStatus>()

    private var statusLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * This is an empty-string placeholder until fetchFloodLightCapability succeeds.
     */
    private var capability = FloodLightCapability("", "", "", "")

    /**
     * These empty strings make the config-based getters return null or false until
     * fetchFloodLightConfig or setFloodLightConfig has stored a real value.
     */
    private var config = FloodLightConfig("", "", "", "", "", "",
            "", "", "")


    /**
     * Returns the mutable instance itself, so callers can also write to it.
     */
    fun getWhiteLampStatusLiveData(): MutableLiveData<WhiteLampStatus> {
        return whiteLampStatusLiveData
    }

    fun getStatusLiveData() = statusLiveData

    fun getCapability() = capability

    fun getConfig() = config

    fun fetchFloodLightStatus() = resolveClient()
            .getFloodLightStatus()
            .compose(ResponseTransformers.resultTransformer<FloodLightStatus>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { throwable -> }
            .doOnNext {
                val status = it as FloodLightStatus
                statusLiveData.value = status.status
                // A missing timer is stored as 0.
                whiteLampStatusLiveData.value = WhiteLampStatus(status.status, status.timer ?: 0)
            }

    fun fetchFloodLightCapability() = resolveClient()
            .getFloodLightCapability()
            .compose(ResponseTransformers.resultTransformer<FloodLightCapability>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                AppLog.logVerboseTagged(tag, "getFloodLightSettingCapability error:" + (throwable as Throwable).toString())
            }
            .doOnNext { this.capability = it as FloodLightCapability }

    fun fetchFloodLightConfig() = resolveClient()
            .getFloodLightConfig()
            .compose(ResponseTransformers.resultTransformer<FloodLightConfig>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                AppLog.logVerboseTagged(tag, "getFloodLightConfig error:" + (throwable as Throwable).toString())
            }
            .doOnNext { config = it as FloodLightConfig }

    /**
     * The cached config is replaced only after the device accepts the change. ignoreElements turns
     * the call into a completion-only stream, so on failure the old config stays in place.
     */
    fun setFloodLightConfig(floodLightConfig: FloodLightConfig) = resolveClient()
            .setFloodLightConfig(floodLightConfig)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { config = floodLightConfig }
            .doOnError { throwable ->
                AppLog.logVerboseTagged(tag, "getFloodLightConfig error:" + (throwable as Throwable).toString())
            }
            .ignoreElements()

    /**
     * start flood light
     */
    fun startManualFlood() = resolveClient()
            .manualFloodTimerOperation(ACTION.START)//开启操作
            .compose(ResponseTransformers.resultTransformer<ManualFloodOpTimer>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { throwable -> (throwable as Throwable).printStackTrace() }
            .doOnNext {
                // Unlike stop, this keeps its element, so callers also get the ManualFloodOpTimer
                // whose timer is shown here.
                statusLiveData.value = 1
                whiteLampStatusLiveData.value = WhiteLampStatus(1, (it as ManualFloodOpTimer).timer)
            }

    /**
     * stop flood light
     */
    fun stopManualFlood() = resolveClient()
            .manualFloodTimerOperation(ACTION.STOP)//关闭操作
            .compose(ResponseTransformers.resultTransformer<ManualFloodOpTimer>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { throwable -> (throwable as Throwable).printStackTrace() }
            .doOnNext {
                // Stopping sets status 0 and resets the timer to 0, and the caller only sees
                // completion or an error.
                statusLiveData.value = 0
                whiteLampStatusLiveData.value = WhiteLampStatus(0, 0)
            }
            .ignoreElements()

    fun isAutoOffEnabled(): Boolean {
        // Compares the stored string with Switch.ON.value, so the empty placeholder gives false.
        return config.autoOffEnabled == Switch.ON.value
    }

    fun getLightScheduleEnabled() = config.lightScheduleEnabled

    /**
     * toIntOrNull returns null for the empty placeholder or any text that is not a number, for
     * example "abc".
     */
    fun getManualDuration() = config.manualDuration.toIntOrNull()

    fun getIntensityLevel() = config.intensityLevel.toIntOrNull()

    fun isImageDetectionEnabled() = config.imgDetRriEnabled == Switch.ON.value

    fun isLampOn(): Boolean {
        // Returns false until some status has been stored, and for any status other than 1.
        return statusLiveData.value != null && statusLiveData.value == 1
    }

    companion object
}
