/*
 * Keeps one TamperDetectionSettings object in step with the camera's tamper config. Fetching,
 * setting and applying locally all go through writeTamperSettings, which changes that object in
 * place. Holders of getTamperSettings therefore see every update. No observeOn is applied, so the
 * side effects and the subscribers run on IO threads.
 */
package com.jaltatia.libtapocameraapi.repo

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.TamperDetectConfig
import com.jaltatia.libtapocameranetwork.model.Wrappers
import model.TamperDetectionSettings
import app.camera.retry.ResponseTransformers

class TamperDetectionRepository(deviceContext: TPCameraDeviceContext) :
    CameraRepository(deviceContext) {
    /**
     * Never reassigned; only its fields change.
     */
    private var tamperSettings = TamperDetectionSettings()

    fun fetchTamperConfig() = resolveClient()
        .getTamperDetectConfig()
        .compose(ResponseTransformers.resultTransformer<TamperDetectConfig>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .doOnNext {
            writeTamperSettings(it)
        }

    fun setTamperConfig(tamperDetectConfig: TamperDetectConfig) = resolveClient()
        .setTamperDetectConfig(tamperDetectConfig)
        .compose(ResponseTransformers.resultTransformer<Wrappers>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .map {
            // Runs only after a successful reply. It copies the requested config, then emits true.
            writeTamperSettings(tamperDetectConfig)
            true
        }

    /**
     * Updates the local settings without a network call.
     */
    fun applyTamperConfig(tamperDetectConfig: TamperDetectConfig) {
        writeTamperSettings(tamperDetectConfig)
    }

    fun getTamperSettings() = tamperSettings

    private fun writeTamperSettings(tamperDetectConfig: TamperDetectConfig) {
        // Only the exact string "on" enables it. Any other value, including null, gives false.
        tamperSettings.setEnabled("on" == tamperDetectConfig.enabled)
        tamperSettings.setDigitalSensitivity(tamperDetectConfig.digitalSensitivity)
        tamperSettings.setSensitivity(tamperDetectConfig.sensitivity)
    }
}
