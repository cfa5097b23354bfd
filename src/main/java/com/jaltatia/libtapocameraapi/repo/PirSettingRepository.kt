/*
 * Reads and writes the camera's wake-up config and detection sensitivity through the client.
 * Wake-up config is cached in a plain field that starts as DOORBELL. Sensitivity is held in a
 * MutableLiveData that starts at 10, so observers see each change. Every call runs on the IO
 * scheduler, passes through a result transformer and maps success to true.
 */
package com.jaltatia.libtapocameraapi.repo

import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.DetectionBean
import com.jaltatia.libtapocameranetwork.model.WakeUpConfig
import com.jaltatia.libtapocameranetwork.model.WakeUpEnum
import app.camera.retry.ResponseTransformers

class PirSettingRepository(tpCameraDeviceContext: TPCameraDeviceContext) :
    CameraSettingRepository(tpCameraDeviceContext) {

    private var wakeUpConfig = WakeUpConfig(WakeUpEnum.DOORBELL)

    private val sensitivityLiveData = MutableLiveData(10)

    fun fetchWakeUpConfig() = resolveClient()
        .getWakeUpConfig()
        .compose(ResponseTransformers.resultTransformer())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .doOnNext {
            // observeOn comes after this step, so the field is written on an IO thread, unlike the
            // other writes here.
            wakeUpConfig = it
        }.doOnError {
        }.map { true }
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    fun getSensitivityLiveData() = sensitivityLiveData

    /**
     * The sensitivity goes out as a string, for example 30 becomes "30".
     */
    fun setSensitivity(sensitivity: Int) =
        resolveClient().setDetectionSensitivity(
            DetectionBean(null, sensitivity.toString())
        ).compose(ResponseTransformers.resultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs after observeOn, so setting value directly happens on the main thread as
                // LiveData requires.
                sensitivityLiveData.value = sensitivity
            }.doOnError {
                // re-post the current value on failure
                sensitivityLiveData.value = sensitivityLiveData.value
            }.map { true }

    fun getWakeUpConfig() = wakeUpConfig

    fun fetchDetectionSensitivity() =
        resolveClient().getDetectionSensitivity().compose(ResponseTransformers.resultTransformer())
            .subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
            )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // The reply's sensitivity is a string. A null or non-numeric value, such as
                // "high", leaves the LiveData unchanged, while "50" posts 50. postValue delivers
                // it asynchronously.
                it.sensitivity?.toIntOrNull()?.let {
                    sensitivityLiveData.postValue(it)
                }
            }.doOnError {

            }.map { true }

    /**
     * Uses booleanResultTransformer rather than resultTransformer. The cache takes the sent config
     * only after success.
     */
    fun updateWakeUpConfig(config: WakeUpConfig) =
        resolveClient()
            .setWakeUpConfig(config)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                this.wakeUpConfig = config
            }.doOnError {
            }.map { true }
}
