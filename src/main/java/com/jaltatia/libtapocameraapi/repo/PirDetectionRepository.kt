/*
 * Wraps the camera client's PIR detection capability and config calls in Rx streams that send the
 * request on the IO scheduler, pass the reply through a result transformer and deliver it on the
 * Android main thread. A cached PirDetectionConfig starts as a default instance and is replaced
 * when a fetch emits or a set succeeds, and both getters return this cache. Errors are logged with
 * their stack trace but still reach the subscriber. Callers that read the cache before any fetch
 * get the defaults.
 */
package com.jaltatia.libtapocameraapi.repo

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.PirDetCapability
import com.jaltatia.libtapocameranetwork.model.PirDetectionConfig
import com.jaltatia.libtapocameranetwork.model.Wrappers
import app.logging2.AppLog
import app.camera.retry.ResponseTransformers

class PirDetectionRepository(tpCameraDeviceContext: TPCameraDeviceContext) : CameraSettingRepository(tpCameraDeviceContext) {

    private val logTag = "PirDetectionRepository"
    /**
     * Written only from doOnNext blocks placed after observeOn, so writes happen on the main
     * thread.
     */
    private var pirDetectionConfig = PirDetectionConfig()

    /**
     * Returns the same field as getCurrentPirDetectionConfig.
     */
    fun getPirDetectionConfig() = pirDetectionConfig

    fun fetchPirDetectionCapability() =
        resolveClient().getPirDetCapability().compose(ResponseTransformers.resultTransformer<PirDetCapability>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError {
                // The logged text carries the full stack trace of the error.
                AppLog.logVerboseTagged(logTag, "getPirDetectionCapability error:" + android.util.Log.getStackTraceString(it))
            }.doOnNext {
            }

    fun fetchPirDetectionConfig() =
        resolveClient().getPirDetectionConfig().compose(ResponseTransformers.resultTransformer<PirDetectionConfig>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError {
                AppLog.logVerboseTagged(logTag, "getPirDetectionConfig error:" + android.util.Log.getStackTraceString(it))
            }.doOnNext {
                // Runs only when the transformer emits a value, so a failed fetch keeps the
                // previous cache.
                pirDetectionConfig = it
            }

    fun getCurrentPirDetectionConfig() = pirDetectionConfig

    fun setPirDetectionConfig(pirDetectionConfig: PirDetectionConfig) =
        resolveClient().setPirDetectionConfig(pirDetectionConfig).compose(ResponseTransformers.resultTransformer<Wrappers>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Caches the argument that was sent, not the reply, and only after the reply
                // passes the transformer. The ignoreElements below turns the stream into a
                // Completable, so callers see only completion or error.
                this.pirDetectionConfig = pirDetectionConfig
            }.doOnError {
                AppLog.logVerboseTagged(logTag, "setPirDetectionConfig error:" + android.util.Log.getStackTraceString(it))
            }.ignoreElements()
}
