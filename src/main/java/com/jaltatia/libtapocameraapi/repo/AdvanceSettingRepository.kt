/*
 * Fetches a camera's advanced settings and copies each section present in the result into other
 * per-device repositories obtained through RepositoryLookup. fetchAdvanceSetting runs the request
 * on the IO scheduler and delivers on the main thread. It then casts the response result to
 * AdvanceSetting and calls applyAdvanceSettings on each emission before the value reaches the
 * subscriber. Every section is written only when non-null, so absent sections leave previously
 * cached values untouched.
 */
package com.jaltatia.libtapocameraapi.repo

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.AccountInfoCache
import com.jaltatia.libtapocameranetwork.model.AdvanceSetting
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtapocameranetwork.model.LightFrequencyConfigs
import com.jaltatia.libtapocameranetwork.model.LightFrequencyMode
import com.jaltatia.libtapocameranetwork.model.Response
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.Observable

class AdvanceSettingRepository(tpCameraDeviceContext: TPCameraDeviceContext): CameraRepository(tpCameraDeviceContext) {

    private val deviceContext = tpCameraDeviceContext

    fun fetchAdvanceSetting(component: CameraComponent): Observable<*> {
        return resolveClient().getAdvanceSetting(component)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { (it as Response<*>).result as AdvanceSetting }
            .doOnNext { applyAdvanceSettings(component, it as AdvanceSetting) }
    }

    private fun applyAdvanceSettings(component: CameraComponent, advanceSetting: AdvanceSetting) {
        // Light frequency data is applied only when the camera reports the LIGHT_FREQUENCY
        // component, even if the result contains it.
        if (component.hasComponent(ComponentType.LIGHT_FREQUENCY)) {
            val cameraSettingRepository = RepositoryLookup.forCameraDevice(
                deviceContext,
                CameraSettingRepository::class.java
            )
            // A light section with no mode resets the cached mode to AUTO. A missing light section
            // keeps the old mode.
            advanceSetting.light?.let {
                val mode = it.mode
                cameraSettingRepository.getCameraCache().lightFrequencyMode =
                    if (mode == null) LightFrequencyMode.AUTO else LightFrequencyMode.fromString(mode)
            }

            // The configs are rebuilt whenever a capability is present, even if light is null,
            // pairing whatever light value there is with it.
            if (advanceSetting.lightFrequencyCapability != null) {
                cameraSettingRepository.getCameraCache().lightFrequencyConfigs = LightFrequencyConfigs(
                    advanceSetting.light, advanceSetting.lightFrequencyCapability
                )
            }
        }

        advanceSetting.recordAudioInfo?.let {
            RepositoryLookup.forCameraDevice(deviceContext, RecordAudioRepository::class.java)
                .isAudioEnabled = "on" == it.enabled
        }

        advanceSetting.accountInfo?.let {
            val username = it.username
            // Account info is cached only when a username is present, so a null username keeps the
            // previous cache entry.
            if (username !== null) {
                val repository = RepositoryLookup.forCameraDevice(
                    deviceContext,
                    CameraSettingRepository::class.java
                )
                repository.getCameraCache().accountInfo = AccountInfoCache(username)
            }
        }

        advanceSetting.upnpInfo?.let {
            RepositoryLookup.forCameraDevice(deviceContext, UpnpSettingRepository::class.java)
                .setEnabledState("on" == it.enabled)
        }

        advanceSetting.mainVideoCapability?.let {
            RepositoryLookup.forCameraDevice(deviceContext, LiveVideoRepository::class.java)
                .mainCapability = it
        }

        advanceSetting.mainVideoQuality?.let { settings ->
            val repository =
                RepositoryLookup.forCameraDevice(deviceContext, LiveVideoRepository::class.java)
            // Only frameRate is copied from the main video quality, and a null frameRate keeps the
            // repository's previous value.
            settings.frameRate?.let {
                repository.frameRate = it
            }
        }
    }

}
