/*
 * Drives a light-preset screen: it loads presets into view models, applies a chosen preset, saves
 * a preset to the device and deletes a preset by index. Its four interactors get this presenter as
 * their scope at construction. Loading, applying and saving run in coroutines started with launch,
 * while deletion sends a device request whose result arrives in a callback object. Each successful
 * write updates local light data first and then saves the device through the discovery manager.
 * The view is reached only by casting to SysaRiaView2, so a view of any other type gets no
 * updates.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.light.preset.SysaRiaProvider
import app.lighting2.LightControlUtils
import app.lighting2.isLightingEffectActive
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor
import com.jaltatia.hellotp.domain.device.light.preset.SysaRiaCommand
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider
import com.jaltatia.hellotp.domain.device.light.preset.SaveSysaRiaInteractor
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Request
import com.midetec.iot.common.Response
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.DeletePresetRequest
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.util.IOTUtils
import kotlinx.coroutines.launch

class SysaRiaSelectionPresenter constructor(
    private val appConfig: AppConfig,
    val appManager: AppManager,
    private val getLightPresetsInteractor: LightStateProvider,
    private val applySysaRiaInteractor: SysaRiaCommand,
    private val saveSysaRiaInteractor: SaveSysaRiaInteractor,
    private val getLightStateInteractor: GetLightStateInteractor,
    private val viewModelFactory: SysaRiaProvider
) : CoroutinePresenter(), SysaRiaPresenter {

    companion object {
        private val TAG = SysaRiaSelectionPresenter::class.java.simpleName
    }

    /**
     * Each interactor receives this presenter through attachScope before any public method can run
     * it.
     */
    init {
        getLightPresetsInteractor.attachScope(this)
        applySysaRiaInteractor.attachScope(this)
        saveSysaRiaInteractor.attachScope(this)
        getLightStateInteractor.attachScope(this)
    }

    // Asks again with the flag set when the first lookup yields no state.
    private suspend fun isDevicePoweredOn(context: DeviceContext): Boolean {
        // Powered on means relayState equals 1, and a null result from both calls counts as off.
        // For example, a first null result followed by a state with relayState 0 gives false.
        return (getLightStateInteractor.execute(context, false) ?: getLightStateInteractor.execute(context, true))?.relayState == 1
    }

    private suspend fun loadPresetsInternal(context: DeviceContext, refresh: Boolean) {
        // The returned states go through the provider to become view models, and only a
        // SysaRiaView2 view is shown them.
        getLightPresetsInteractor.execute(context, refresh).let { lightStates ->
            val viewModels = viewModelFactory.getPresets(context, lightStates)
            (view as? SysaRiaView2)?.showPresets(viewModels)
        }
    }

    /**
     * Sends a DeletePresetRequest for the given index without a coroutine, and the outcome is
     * handled later by DeletePresetCallback.
     */
    override fun selectPresetIndex(context: DeviceContext?, int: Int) {
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val request = DeletePresetRequest().apply {
            index = int
        }
        val iotRequest = IOTRequest.builder<DeletePresetRequest>().request( request ).iotContext(iotContext).build()
        iotRequest.let { asyncRequest ->
            try {
                // An exception from resolving the device or sending the request is only logged,
                // and no callback or view update follows.
                val device = DeviceFactory.resolve(asyncRequest, context)
                val deviceRequestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(context)
                    .setUserContext(iotContext.userContext)
                    .setCheckStatus(true)
                    .build()
                // The callback gets the same context and index so that it can remove that preset
                // locally and update its entry in the view.
                device.invoke(asyncRequest, DeletePresetCallback(deviceRequestContext, context, int, this))
            } catch (err: Exception) {
                AppLog.warn(TAG, Log.getStackTraceString(err))
            }
        }
    }

    override fun savePreset(context: DeviceContext?, preset: LightState?) {
        // With a null context or preset nothing is sent, and only the sync indicator is turned
        // off, at the preset's index or at 0.
        if (context != null && preset != null) {
            launch {
                // Returning here, before sync is enabled, means nothing is sent, tracked or shown
                // for a device that is off.
                if (!isDevicePoweredOn(context)) {
                    return@launch
                }
                (view as? SysaRiaView2)?.setSyncEnabled(true, preset.index)
                // Declared outside the try block so that the finally block can report whichever
                // response exists, whether it succeeded or was built from an error.
                var response: IOTResponse<*>? = null
                try {
                    response = saveSysaRiaInteractor.execute(context, preset)
                    // A failure raised here skips the local update and the device save and goes to
                    // the catch block.
                    IOTUtils.checkError(response)

                    LightControlUtils.updatePreferredState(context, preset)
                    // The device is saved after the preferred state is updated locally.
                    appManager.discoveryManager.saveDevice(context)
                    (view as? SysaRiaView2)?.showCurrentState(preset)
                } catch (err: Exception) {
                    AppLog.warn(TAG, AppLog.getStackTraceString(err))
                    // An empty request serves as the base for turning the exception into a
                    // response, which the view shows and analytics records.
                    response = IOTUtils.handleException<Request, Response>(IOTRequest.builder<Request>().build(), err)
                    (view as? SysaRiaView2)?.showResponseError(response!!)
                } finally {
                    // The finally block runs after success and after failure, so every save that
                    // passes the power check sends one event and clears sync.
                    trackSetPresetEvent(context, preset, response)
                    (view as? SysaRiaView2)?.setSyncEnabled(false, preset.index ?: 0)
                }
            }
        } else {
            // For example, a null preset gives index 0.
            val idx = preset?.index ?: 0
            (view as? SysaRiaView2)?.setSyncEnabled(false, idx)
        }
    }

    override fun loadPresets(context: DeviceContext?) {
        // With a null context nothing happens, and otherwise presets are always loaded with
        // refresh set to true.
        context?.run {
            launch {
                loadPresetsInternal(context, true)
            }
        }
    }

    override fun applyPreset(context: DeviceContext?, lightState: LightState, dashboardId: String?, isNotificationCall: Boolean) {
        context?.let {
            launch {
                val response = applySysaRiaInteractor.executePresetLight(context, lightState, dashboardId)
                // Only a successful response applies the light state locally and saves the device,
                // and a failed response changes nothing and is not shown.
                if (IOTUtils.isSuccess(response as IOTResponse<*>?)) {
                    LightControlUtils.applyLightState(context, lightState)
                    appManager.discoveryManager.saveDevice(context)
                }
            }
        }
    }

    /**
     * Records the delete with its index as the value and an error code taken from the device
     * response.
     */
    private fun trackDeletePresetEvent(context: DeviceContext?, index: Int, response: IOTResponse<*>?) {
        AnalyticsTracker.sendEvent(
            AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "deletePreset")
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putInt("value", index)
                .putAll(AnalyticsUtil.deviceParams(context))
                .build()
        )
    }
    private fun trackSetPresetEvent(context: DeviceContext, preferredState: LightState?, response: IOTResponse<*>?) {
        val index = preferredState?.index
        // Both derived fields depend on whether an effect is active. An active effect gives
        // value_2 "lighting_effect" and value_3 the effect's type, and anything else gives
        // "light_state" and a null value_3.
        val valueType =
            if (preferredState != null && preferredState.isLightingEffectActive) {
                "lighting_effect"
            } else {
                "light_state"
            }
        val value3 =
            if (preferredState != null && preferredState.isLightingEffectActive) {
                preferredState.getLightingEffectState()?.type
            } else {
                null
            }
        AnalyticsTracker.sendEvent(
            AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "setPreferredState")
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putObject("value", index)
                .putString("value_2", valueType)
                .putString("value_3", value3)
                .putAll(AnalyticsUtil.deviceParams(context))
                .build()
        )
    }

    /**
     * Keeps a reference to the presenter so that it can reach the view and the app manager, and to
     * call the presenter's private tracking method.
     */
    private class DeletePresetCallback(
        callback: DeviceRequestContext,
        private val deviceContext: DeviceContext?,
        private val index: Int,
        private val presenter: SysaRiaSelectionPresenter) : DeviceResponseHandler(callback) {
        /**
         * The order matters: the local preset is removed first, then the device is saved, and only
         * then is the highlight cleared, so the view does not point at a preset that is gone.
         */
        override fun onSuccess2(resp: IOTResponse<*>) {
            super.onSuccess2(resp)
            LightControlUtils.removePreferredLightByIndex(deviceContext, index)
            presenter.appManager.discoveryManager.saveDevice(deviceContext)
            (presenter.view as? SysaRiaView2)?.highlightPreset(index, null)
        }

        override fun onError(iotResponse: IOTResponse<*>) {
            super.onError(iotResponse)
            // Logs the stack trace of the exception carried by the response, then shows the error
            // response to the view.
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
            (presenter.view as? SysaRiaView2)?.showResponseError(iotResponse)
        }

        /**
         * Unlike the other overrides, this one does not call the base method.
         */
        override fun onFailure2(iotResponse: IOTResponse<*>) {
            AppLog.warn(TAG, "onFailed change presetStates")
            (presenter.view as? SysaRiaView2)?.showResponseError(iotResponse)
        }

        /**
         * Tracking the delete and turning off sync for the index happen here, in the finished
         * step, rather than in each outcome handler.
         */
        override fun onFinished(iotResponse: IOTResponse<*>) {
            super.onFinished(iotResponse)
            presenter.trackDeletePresetEvent(deviceContext, index, iotResponse)
            (presenter.view as? SysaRiaView2)?.setSyncEnabled(false, index)
        }
    }
}
