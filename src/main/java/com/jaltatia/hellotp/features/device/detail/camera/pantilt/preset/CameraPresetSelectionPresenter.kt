/*
 * Drives the camera pan-tilt preset screen: it loads the device's preset list, turns each preset
 * into an item for the view, and sends add, go-to and delete preset requests to the camera,
 * reporting outcomes to the view and to analytics. Loading goes through the preset repository
 * inside a coroutine. Each preset gets a snapshot image URL, and each snapshot's HTTP header is
 * then fetched on the IO dispatcher before the items are shown. The three commands each build an
 * IOT request, resolve the device through DeviceFactory and react in callbacks. The view works
 * with zero-based positions, while every request and analytics event carries the position plus
 * one. All snapshot header lookups share one HttpClient, guarded by a lock.
 */
package com.jaltatia.hellotp.features.device.detail.camera.pantilt.preset

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import camera.snapshot.CachedSnapshot
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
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
import com.midetec.iot.IOTResponseHandler
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.AddPresetRequest
import com.midetec.iot.devices.camera.impl.AddPresetResponse
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.CameraSwitchState
import com.midetec.iot.devices.camera.impl.DeletePresetRequest
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse
import com.midetec.iot.devices.camera.impl.PresetAttribute
import com.midetec.iot.devices.camera.impl.SetRunToPresetRequest
import com.midetec.iot.util.IOTUtils
import com.midetec.network.transport.http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraPresetSelectionPresenter(
    private val appConfig: AppConfig,
    private val appManager: AppManager,
    val getCameraPresetsInteractor: PresetRepository
) : CoroutinePresenter(), PresetPresenterContract {

    /**
     * Bound to the main looper; only the failure and exception callbacks of addPreset use it to
     * reach the view.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One client shared by every snapshot header lookup; its URL and method are mutable fields, so
     * callers must hold its lock while setting them and sending.
     */
    private val httpClient: HttpClient = HttpClient()

    /**
     * Runs at construction, so the repository already has this presenter as its scope before
     * getAllPreset can call fetchPresetList.
     */
    init {
        getCameraPresetsInteractor.attachScope(this)
    }

    /**
     * Returns an empty list when the response is not a GetAllPresetResponse, when its data is
     * null, or when its listing is null. The presets are stamped with snapshot URLs in place,
     * since applySnapshotUrl returns the same object it changes.
     */
    private fun buildPresetViewModels(
        iotResponse: IOTResponse<*>?,
        deviceContext: DeviceContext
    ): List<CameraPresetSelectionItemViewModel> =
        if (AppIotUtils.isDataOfType(iotResponse, GetAllPresetResponse::class.java)) {
            val data = iotResponse?.data as GetAllPresetResponse?
            data?.listing?.let { presets ->
                presets.forEach { it.applySnapshotUrl() }
                // Items are enabled only when the camera switch is not judged off, so every item
                // in one list shares the same enabled flag.
                val isSwitchOn = !isSwitchOff(deviceContext)
                CameraPresetSelectionItemViewModel.createItems(presetAttributes = presets, enabled = isSwitchOn)
            }
        } else {
            null
        } ?: ArrayList()

    /**
     * Yields null for any other response type or a missing attribute; otherwise it yields the
     * added preset with its snapshot URL already set.
     */
    private fun parseAddPresetAttribute(iotResponse: IOTResponse<*>): PresetAttribute? =
        if (AppIotUtils.isDataOfType(iotResponse, AddPresetResponse::class.java)) {
            val addPresetResponse = iotResponse.data as? AddPresetResponse
            addPresetResponse?.presetAttribute?.applySnapshotUrl()
        } else {
            null
        }

    /**
     * Builds the URL from the preset's own server URL and path plus the app's platform, unique id
     * and old terminal id. It writes the URL onto the receiver and returns that same receiver.
     */
    private fun PresetAttribute.applySnapshotUrl(): PresetAttribute = apply {
        val platform = appConfig.appPlatform
        val apiUid = appConfig.uniqueId
        val terminalUUID = appConfig.oldTerminalId
        val snapshotUrl: String = CachedSnapshot.buildImageUrl(apiServerURL, path, platform, apiUid, terminalUUID)
        presetSnapshotUrl = snapshotUrl
        AppLog.debug(TAG, "Preset index = $index ,snapshotURL= $snapshotUrl")
    }

    /**
     * Sends one header request per item, one after another, on the IO dispatcher. Items with no
     * preset attribute keep their current signature.
     */
    private suspend fun formatViewModelWithSnapshotRefreshSignature(viewModels: List<CameraPresetSelectionItemViewModel>) {
        withContext(Dispatchers.IO) {
            viewModels.iterator().forEach { presetItem ->
                presetItem.getPresetAttribute()?.let {
                    val snapShotUrl = it.presetSnapshotUrl
                    presetItem.setRefreshSignature(getSnapshotRefreshSignature(snapShotUrl))
                }
            }
        }
    }

    /**
     * Falls back to 0 for a response of another type or a missing maximum.
     */
    private fun getMaximumPresetCount(iotResponse: IOTResponse<*>?): Int =
        if (AppIotUtils.isDataOfType(iotResponse, GetAllPresetResponse::class.java)) {
            (iotResponse?.data as? GetAllPresetResponse)?.maximum
        } else {
            null
        } ?: 0

    // The snapshot's Last-Modified header serves as its refresh signature.
    private suspend fun getSnapshotRefreshSignature(presetSnapshotUrl: String?): String? =
        withContext(Dispatchers.IO) {
            // The lock covers setting the URL and method and sending, so two coroutines on the IO
            // pool cannot mix one URL with another's request.
            val httpResponse = synchronized(httpClient) {
                httpClient.url = presetSnapshotUrl
                httpClient.requestMethod = "GET"
                httpClient.sendRequest()
            }
            // Yields null when the response has no headers or no such header; with several values,
            // only the first is used.
            httpResponse.headers?.let {
                if (it.containsKey("Last-Modified")) {
                    it["Last-Modified"]?.first()
                } else {
                    null
                }
            }
        }

    // A missing switch state counts as off.
    private fun isSwitchOff(deviceContext: DeviceContext): Boolean {
        // Returns true when a camera state exists and its switch is OFF or unset. It returns false
        // when no CameraDeviceState is found at all.
        val context = DeviceUtils.getStateOfClass(
            deviceContext,
            CameraDeviceState::class.java
        ) as CameraDeviceState?

        return context != null && (context.switchState != null && context.switchState == CameraSwitchState.OFF || context.switchState == null)
    }

    private fun postToMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * A null context does nothing. On success, IOTUtils.checkError runs first so an error response
     * lands in the catch instead of being rendered.
     */
    override fun getAllPreset(deviceContext: DeviceContext?) {
        if (deviceContext != null) {
            launch {
                try {
                    val response = getCameraPresetsInteractor.fetchPresetList(deviceContext)
                    IOTUtils.checkError(response)
                    val viewModels = buildPresetViewModels(response, deviceContext)
                    formatViewModelWithSnapshotRefreshSignature(viewModels)
                    // Disables positions 0 to maximum−2. For example, a maximum of 4 gives a count
                    // of 3 and disables positions 0, 1 and 2. A maximum of 0 gives −1, and the
                    // loop does not run.
                    val count = getMaximumPresetCount(response) - 1
                    for (i in 0 until count) {
                        (view as PresetView?)?.setPresetEnabled(false, i)
                    }
                    // An empty result leaves the current items on screen rather than showing an
                    // empty list.
                    if (viewModels.isNotEmpty()) {
                        (view as PresetView?)?.showPresets(viewModels)
                    }
                } catch (e: Exception) {
                    // On any failure, positions 0, 1 and 2 are disabled; a message is shown only
                    // if the exception carries one.
                    for (i in 0..2) {
                        (view as PresetView?)?.setPresetEnabled(false, i)
                    }
                    e.message?.let {
                        (view as PresetView?)?.showMessage(it)
                    }
                }
            }
        }
    }

    /**
     * Position is zero-based and is sent as index position+1. For example, position 0 becomes
     * device index 1. Exceptions thrown while resolving or invoking the device are only logged,
     * and the view is not updated.
     */
    override fun addPreset(deviceContext: DeviceContext?, position: Int, defaultName: String) {
        deviceContext ?: return
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val request = AddPresetRequest()
        request.index = position + 1
        request.setName(defaultName)
        val iotRequest = IOTRequest.builder<AddPresetRequest>().withRequest(request).withIotContext(iotContext).build()
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            device.invoke(iotRequest, object : IOTResponseHandler<Any>() {
                override fun onComplete(iotResponse: IOTResponse<Any>) {
                    AppLog.debug(TAG, "onComplete ：addPreset")

                    try {
                        // Waits one second on the callback thread before reading the response and
                        // launching the follow-up work.
                        Thread.sleep(1000)
                        val updatedPresetAttribute = parseAddPresetAttribute(iotResponse)
                        launch {
                            // Without a parsed attribute, nothing is done: the view is not updated
                            // and the add is not tracked.
                            updatedPresetAttribute ?: return@launch
                            val refreshSignature =
                                getSnapshotRefreshSignature(updatedPresetAttribute.presetSnapshotUrl)
                            (view as PresetView?)?.apply {
                                setPresetEnabled(false, position)
                                // The view gets the new attribute together with its snapshot
                                // signature, so it can tell whether the image changed.
                                onPresetUpdated(position, updatedPresetAttribute, refreshSignature)
                            }
                            trackAddPreset(position + 1, defaultName, iotResponse, deviceContext)
                        }
                    } catch (e: InterruptedException) {
                        AppLog.warn(TAG, e.message)
                    }
                }

                override fun onFailed(iotResponse: IOTResponse<Any>) {
                    AppLog.warn(TAG, "onFailed ：addPreset ")
                    // Failure handling is posted to the main thread because it touches the view;
                    // the add is still tracked with the failed response.
                    postToMainThread {
                        val message = AppIotUtils.getResponseMessage(iotResponse)
                        (view as PresetView?)?.apply {
                            setPresetEnabled(false, position)
                            showMessage(message)
                        }
                        trackAddPreset(position + 1, defaultName, iotResponse, deviceContext)
                    }
                }

                override fun onException(iotResponse: IOTResponse<Any>) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
                    postToMainThread {
                        val message = AppIotUtils.getExceptionMessage(iotResponse)
                        (view as PresetView?)?.apply {
                            setPresetEnabled(false, position)
                            showMessage(message)
                        }
                        trackAddPreset(position + 1, defaultName, iotResponse, deviceContext)
                    }
                }
            })
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Moves the camera to a stored preset; index is zero-based and sent as index+1. Status
     * checking is turned on in the request context given to DeviceResponseHandler.
     */
    override fun gotoPreset(deviceContext: DeviceContext?, index: Int) {
        deviceContext ?: return
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val request = SetRunToPresetRequest()
        request.index = index + 1
        val iotRequest = IOTRequest.builder<SetRunToPresetRequest>().withRequest(request).withIotContext(iotContext).build()
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            val requestContext =
                DeviceRequestContext.Builder().setDeviceContext(deviceContext).setUserContext(iotContext.userContext)
                    .setCheckStatus(true).build()
            device.invoke(iotRequest, object : DeviceResponseHandler(requestContext) {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    super.onSuccess2(iotResponse)
                    AppLog.debug(TAG, "onComplete ：addPreset")
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    super.onError(iotResponse)
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
                    val message = AppIotUtils.getExceptionMessage(iotResponse)
                    (view as PresetView?)?.apply {
                        showMessage(message)
                    }
                }

                override fun onFailure2(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, "onFailed ：addPreset ")
                    val message = AppIotUtils.getResponseMessage(iotResponse)
                    (view as PresetView?)?.apply {
                        showMessage(message)
                    }
                }

                // Tracking runs here, so the move is reported on both success and failure paths
                // handled by the base class.
                override fun onFinished(iotResponse: IOTResponse<*>) {
                    super.onFinished(iotResponse)
                    trackSetRunToPreset(index + 1, iotResponse, deviceContext)
                }
            })
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Deletes the preset at zero-based index, sent as index+1. The view hears onPresetDeleted only
     * on success.
     */
    override fun deletePreset(deviceContext: DeviceContext?, index: Int) {
        deviceContext ?: return
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val request = DeletePresetRequest()
        request.index = index + 1
        val iotRequest = IOTRequest.builder<DeletePresetRequest>().withRequest(request).withIotContext(iotContext).build()
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            val requestContext =
                DeviceRequestContext.Builder().setDeviceContext(deviceContext).setUserContext(iotContext.userContext)
                    .setCheckStatus(true).build()
            device.invoke(iotRequest, object : DeviceResponseHandler(requestContext) {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    super.onSuccess2(iotResponse)
                    AppLog.debug(TAG, "onComplete ：addPreset")
                    (view as PresetView?)?.onPresetDeleted(index)
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    super.onError(iotResponse)
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
                    val message = AppIotUtils.getExceptionMessage(iotResponse)
                    (view as PresetView?)?.apply {
                        showMessage(message)
                    }
                }

                override fun onFailure2(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, "onFailed ：addPreset ")
                    val message = AppIotUtils.getResponseMessage(iotResponse)
                    (view as PresetView?)?.apply {
                        showMessage(message)
                    }
                }

                // Whatever the result, the slot is disabled and the delete is tracked with the
                // one-based index.
                override fun onFinished(iotResponse: IOTResponse<*>) {
                    super.onFinished(iotResponse)
                    (view as PresetView?)?.setPresetEnabled(false, index)
                    trackDeletePreset(index + 1, iotResponse, deviceContext)
                }
            })
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Sends a device_control event with method addPreset, the one-based index as value, a fixed 1
     * as value_2, the name as value_3, the response's error code and the device parameters.
     */
    fun trackAddPreset(index: Int, defaultName: String, iotResponse: IOTResponse<*>, deviceContext: DeviceContext) {
        AnalyticsTracker.sendEvent(
            AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "addPreset")
                .putInt("value", index)
                .putInt("value_2", 1)
                .putString("value_3", defaultName)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(iotResponse))
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build()
        )
    }

    /**
     * Sends a device_control event with method deletePreset, the one-based index, the error code
     * and the device parameters.
     */
    fun trackDeletePreset(index: Int, iotResponse: IOTResponse<*>, deviceContext: DeviceContext) {
        AnalyticsTracker.sendEvent(
            AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "deletePreset")
                .putInt("value", index)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(iotResponse))
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build()
        )
    }

    /**
     * Sends a device_control event with method setRunToPreset, the one-based index, the error code
     * and the device parameters.
     */
    fun trackSetRunToPreset(index: Int, iotResponse: IOTResponse<*>, deviceContext: DeviceContext) {
        AnalyticsTracker.sendEvent(
            AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "setRunToPreset")
                .putInt("value", index)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(iotResponse))
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build()
        )
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG: String = CameraPresetSelectionPresenter::class.java.simpleName
    }
}
