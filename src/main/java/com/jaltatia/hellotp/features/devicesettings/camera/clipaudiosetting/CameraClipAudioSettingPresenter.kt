/*
 * Reads and writes a camera's clip audio flag through two interactors, each on a coroutine started
 * by launch from CoroutinePresenter. Each public method awaits its interactor, builds a fresh
 * DeviceRequestContext from the given device context and a user context made from appConfig, and
 * passes the response to a one-shot callback's handle. The callbacks receive this presenter and
 * update its view, so the presenter holds no result state of its own.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.clipaudiosetting

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.ClipAudioSettingQuery
import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.ClipAudioSettingUpdater
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.iot.devices.DeviceContext
import kotlinx.coroutines.launch

class CameraClipAudioSettingPresenter(

    private val appConfig: AppConfig,
    private val getClipAudioSettingInteractor: ClipAudioSettingQuery,
    private val updateClipAudioSettingInteractor: ClipAudioSettingUpdater

) : CoroutinePresenter(), ClipAudioSettingPresenter {

    companion object {
        /**
         * Log tag shared by both callbacks, so fetch and update warnings appear under one name.
         */
        val TAG: String = CameraClipAudioSettingPresenter::class.java.simpleName
    }

    /**
     * The requested value goes both to the updater and to the callback, which shows it on success
     * without reading the flag back from the device.
     */
    override fun setClipAudio(enabled: Boolean, deviceContext: DeviceContext) {
        launch {
            // Suspends inside the launched coroutine, so the callback is built only after the
            // updater returns.
            val response = updateClipAudioSettingInteractor.updateClipAudio(enabled, deviceContext)
            UpdateClipAudioSettingCallback(
                context = DeviceRequestContext.newBuilder()
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .checkStatus(false)
                    .build(),
                presenter = this@CameraClipAudioSettingPresenter,
                enabled = enabled)
                .handle(response)
        }
    }

    /**
     * Same flow as setClipAudio, but no value travels with the callback, because the shown state
     * comes from the response data.
     */
    override fun fetchClipAudio(deviceContext: DeviceContext) {
        launch {
            val response = getClipAudioSettingInteractor.fetchClipAudioSetting(deviceContext)
            GetClipAudioSettingCallback(
                context = DeviceRequestContext.newBuilder()
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .checkStatus(false)
                    .build(),
                presenter = this@CameraClipAudioSettingPresenter)
                .handle(response)
        }
    }

}
