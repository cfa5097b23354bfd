/*
 * Downloads one camera snapshot at a requested timestamp over a streaming session that is opened
 * on demand and kept alive. downloadSnapshot connects when no session user id is held, picking a
 * local, UPnP or cloud image client in that order. It then sends a SetDownloadPlaybackRequest with
 * the timestamp and takes the image bytes from the client's data. The shared userId marks an open
 * session: connect sets it, a heartbeat is reposted while it is non-empty, and stopStreaming
 * clears it on lifecycle stop, resets the playback connection and closes the client on a
 * background task.
 */
package com.jaltatia.hellotp.domain.cvr.snapshot.snapshotdownloader

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.camera.stream3.UpnpImageStreamClient
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.iot.data.SnapshotDownloadRequest
import app.iot.data.DeviceDataResponse
import app.media3.CameraPskManager
import app.upnp.UpnpManager
import com.midetec.android.AndroidResponseHandler
import com.midetec.camera.network.KASATlsPskBean
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.camera.network.TPStreamingClient
import com.midetec.camera.network.TPStreamingContext
import com.midetec.camera.network.TPStreamingUtils
import com.midetec.camera.network.downloadimage.TPCloudImageStreamClient
import com.midetec.camera.network.downloadimage.TPLocalImageStreamClient
import com.midetec.common.exceptions.IOTRuntimeException
import com.midetec.common.utils.TextUtils
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.context.IOTContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.SmartDevice
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.ResetPlaybackConnectionRequest
import com.midetec.iot.devices.camera.impl.SetDownloadPlaybackRequest
import com.midetec.iot.devices.camera.impl.StreamType
import com.midetec.iot.exceptions.IOTIOException
import concurrent.AsyncRunner
import streaming.StreamingConverter

class SnapshotDownloader constructor(
    appConfig: AppConfig
) : DefaultLifecycleObserver {
    private var streamingContext: TPStreamingContext? = null
    private var streamingClient: TPStreamingClient? = null
    private var deviceContext: DeviceContext? = null
    private var userId = ""
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs
     * this object, and heartbeats are scheduled on that thread.
     */
    private val handler: Handler = Handler()
    private val appConfig: AppConfig

    init {
        this.appConfig = appConfig
    }

    /**
     * Builds a fresh context for the snapshot stream type. It is seeded from the camera state when
     * the device context has one, uses the app's unique id as player id, and enables HTTPS only
     * when the firmware check passes.
     */
    private fun createStreamingContext(
        deviceContext: DeviceContext?,
        appConfig: AppConfig
    ): TPStreamingContext {
        val cameraDeviceState: CameraDeviceState? =
            DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState::class.java)
        val context =
            if (cameraDeviceState != null) TPStreamingContext(StreamingConverter.convert(cameraDeviceState)) else TPStreamingContext()
        context.setPlayerId(appConfig.getUniqueId())
        context.setEnableHttps(DeviceUtils.isCameraFirmwareValid(deviceContext))
        context.setStreamType(StreamType.DOWNLOAD_SNAPSHOT)
        return context
    }

    private fun connect(
        deviceContext: DeviceContext?,
        enableTlsPsk: Boolean?,
        tlsPskBean: KASATlsPskBean?
    ): MediaStreamResponse? {
        // Stored so that resetPlaybackConnection can later target the same device.
        this.deviceContext = deviceContext
        streamingContext = createStreamingContext(deviceContext, appConfig)
        // TLS-PSK is enabled only when both the flag and the bean are given; with either one null,
        // it is turned off and the bean is cleared.
        if (enableTlsPsk != null && tlsPskBean != null) {
            streamingContext?.setEnableTlsPsk(enableTlsPsk)
            streamingContext?.setKasaTlsPskBean(tlsPskBean)
        } else {
            streamingContext?.setEnableTlsPsk(false)
            streamingContext?.setKasaTlsPskBean(null)
        }
        val iotContext: IOTContextImpl = IOTContextImpl(
            AppIotUtils.newUserContext(
                appConfig
            ), deviceContext
        )
        // The local network is tried first, then UPnP when VOD is ready for the device, and the
        // cloud client is the fallback.
        streamingClient = if (isLocalReachable(deviceContext)) {
            TPLocalImageStreamClient(streamingContext, iotContext)
        } else if (UpnpManager.getInstance().isVodReady(iotContext.getDeviceContext())) {
            UpnpImageStreamClient(streamingContext, iotContext)
        } else {
            TPCloudImageStreamClient(streamingContext, iotContext)
        }
        val response: MediaStreamResponse? = streamingClient?.connect()
        // An empty string, also given when the response or its data is null, means no session, so
        // the next downloadSnapshot call connects again.
        userId = response?.getData()?.getUsersId() ?: ""
        if (response?.getResponseStatus() === IOTResponseStatus.SUCCESS) {
            scheduleHeartbeat()
        }
        // Applies only to cameras that support media TLS-PSK, and only when connect did not
        // succeed, which includes a null response.
        if (DeviceUtils.supportsMediaTlsPsk(deviceContext) && response?.getResponseStatus() !== IOTResponseStatus.SUCCESS) {
            if (CameraPskManager.getInstance().isPskError(response?.getException())) {
                // refresh the PSK after a PSK related connection failure
                CameraPskManager.getInstance().refreshPsk(deviceContext)
            }
        }
        return response
    }

    private fun isLocalReachable(deviceContext: DeviceContext?): Boolean {
        return TPStreamingUtils.isLocalReachable(deviceContext)
    }

    /**
     * Gives false for a null response, for an exception that is not an IOTIOException, or for any
     * other error code.
     */
    private fun shouldRetryConnection(mediaStreamResponse: MediaStreamResponse?): Boolean {
        val exception: Exception? =
            if (mediaStreamResponse != null) mediaStreamResponse.getException() else null
        val iotRuntimeException: IOTRuntimeException? =
            if (exception is IOTIOException) exception else null
        return if (iotRuntimeException != null) {
            val errorCode: Int? = iotRuntimeException.getErrorCode()
            // reconnect on error -99006 while a session user id is set
            if (errorCode != null && -99006 == errorCode && !TextUtils.isEmpty(userId)
            ) {
                true
            } else false
        } else false
    }

    /**
     * Fire-and-forget: the handler ignores every outcome. Does nothing if connect has never stored
     * a device context.
     */
    private fun resetPlaybackConnection() {
        if (deviceContext != null) {
            val kasaCameraIotRequest: ResetPlaybackConnectionRequest =
                ResetPlaybackConnectionRequest()
            kasaCameraIotRequest.setAppId(appConfig.getUniqueId())
            kasaCameraIotRequest.setResetType(ResetPlaybackConnectionRequest.ResetType.DOWNLOAD_SNAPSHOT)
            val request: IOTRequest<ResetPlaybackConnectionRequest> = IOTRequest.builder<ResetPlaybackConnectionRequest>().request(kasaCameraIotRequest).userContext(
                AppIotUtils.newUserContext(
                    appConfig
                )
            )
                .deviceContext(deviceContext).build()
            val iotService: SmartDevice? = AppIotUtils.resolveDevice(request, deviceContext)
            iotService?.invoke(request, NoOpResponseHandler())
        }
    }

    /**
     * Pending callbacks are removed first so that at most one heartbeat is queued. An empty userId
     * schedules nothing, which is how the loop ends once stopStreaming or a retry clears it.
     */
    private fun scheduleHeartbeat() {
        if (!TextUtils.isEmpty(userId)) {
            handler.removeCallbacksAndMessages(null)
            // keep the playback session alive every 28 seconds
            handler.postDelayed(Runnable { this.runHeartbeat() }, 28000L)
        }
    }

    /**
     * The heartbeat post runs on a background task and its response is discarded, while
     * rescheduling stays on the handler's thread.
     */
    private fun runHeartbeat() {
        AsyncRunner.submitDefault { sendHeartbeat() }
        scheduleHeartbeat()
    }

    private fun sendHeartbeat(): MediaStreamResponse? {
        return streamingClient?.postHeartbeat()
    }

    /**
     * userId is cleared before callbacks are removed, so a heartbeat already running will not
     * reschedule itself.
     */
    private fun stopStreaming() {
        userId = ""
        handler.removeCallbacksAndMessages(null)
        resetPlaybackConnection()
        // The current client is captured so the async close targets it even if a later connect
        // replaces the field.
        val client = streamingClient
        AsyncRunner.submitDefault { client?.close() }
    }

    fun downloadSnapshot(iotRequest: IOTRequest<*>): IOTResponse<DeviceDataResponse> {
        // A non-empty userId reuses the open session. Otherwise the request data must be a
        // SnapshotDownloadRequest, or the cast throws ClassCastException.
        if (TextUtils.isEmpty(userId)) {
            val deviceContext: DeviceContext = iotRequest.getIotContext().getDeviceContext()
            val mediaStreamResponse: MediaStreamResponse? = connect(
                deviceContext,
                (iotRequest.getData() as SnapshotDownloadRequest).enableTlsPsk,
                (iotRequest.getData() as SnapshotDownloadRequest).tlsPskBean
            )
            if (mediaStreamResponse == null || mediaStreamResponse.getResponseStatus() !== IOTResponseStatus.SUCCESS) {
                return iotRequest.clone(
                    IOTResponseStatus.FAILED,
                    "Failed to connect to camera"
                )
            }
        }
        val request: SetDownloadPlaybackRequest = SetDownloadPlaybackRequest()
        request.setAppId(appConfig.getUniqueId())
        request.setUserId(userId)
        // The requested timestamp is the playback start and is also returned as the result's
        // sequence.
        request.setStartTime((iotRequest.getData() as SnapshotDownloadRequest).timestamp)
        val resquest: IOTRequest<SetDownloadPlaybackRequest> = IOTRequest.builder<SetDownloadPlaybackRequest>().request(request).userContext(
            AppIotUtils.newUserContext(
                appConfig
            )
        )
            .deviceContext(iotRequest.getIotContext().getDeviceContext()).build()
        val iotService: SmartDevice? = AppIotUtils.resolveDeviceSafely(
            iotRequest.getIotContext().getDeviceContext(), resquest
        )
        val response: IOTResponse<*>? = iotService?.invoke(resquest)
        // A null response reports a connect failure, FAILED forwards the device's message, and any
        // other non-success status forwards its exception.
        if (response?.getStatus() !== IOTResponseStatus.SUCCESS) {
            if (response == null) {
                return iotRequest.clone(
                    IOTResponseStatus.FAILED,
                    "Failed to connect to camera"
                )
            }
            return when (response.getStatus()) {
                IOTResponseStatus.FAILED -> iotRequest.clone(response.getStatus(), response.getMsg())
                else -> iotRequest.clone(response.getStatus(), response.getException())
            }
        }
        // A null client or null client data falls through to the final FAILED response.
        streamingClient?.let {
            val streamingResponse: MediaStreamResponse? = it.getData()
            streamingResponse?.let {
                // After a -99006 error the session is rebuilt for the next request, and this call
                // reports a failure.
                if (shouldRetryConnection(streamingResponse)) {
                    userId = ""
                    // This close runs on the caller's thread, unlike the background close in
                    // stopStreaming. For example, with userId "abc" and error -99006, the session
                    // is dropped and a new one is connected, and the next call reuses it if that
                    // connect succeeded.
                    streamingClient?.close()
                    val deviceContext: DeviceContext = iotRequest.getIotContext().getDeviceContext()
                    connect(
                        deviceContext,
                        (iotRequest.getData() as SnapshotDownloadRequest).enableTlsPsk,
                        (iotRequest.getData() as SnapshotDownloadRequest).tlsPskBean
                    )
                    return iotRequest.clone(IOTResponseStatus.FAILED, "Failed to download image")
                }
                val data: DeviceDataResponse = DeviceDataResponse()
                data.setPayload(streamingResponse.getData().getRawData())
                data.setSequence((iotRequest.getData() as SnapshotDownloadRequest).timestamp)
                data.setDeviceId(iotRequest.getIotContext().getDeviceContext().getDeviceId())
                // Cloned from the inner download request rather than from iotRequest. It carries
                // the raw image bytes, the timestamp as sequence and the device id.
                return resquest.clone(IOTResponseStatus.SUCCESS, data)
            }
        }
        return iotRequest.clone(IOTResponseStatus.FAILED, "Failed to download image")
    }

    /**
     * Runs only if this object is registered as an observer of a lifecycle.
     */
    override fun onStop(owner: LifecycleOwner) {
        stopStreaming()
    }

    private class NoOpResponseHandler : AndroidResponseHandler() {
        override fun onSuccess2(response: IOTResponse<*>) {}
        override fun onFailure2(response: IOTResponse<*>) {}
        override fun onError(response: IOTResponse<*>) {}
    }

    companion object {
        private val TAG: String = SnapshotDownloader::class.java.getSimpleName()
    }
}
