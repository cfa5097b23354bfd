/*
 * Plays back recorded camera video. startPlayback either builds a new stream or, when a stream is
 * already running and a user id is known, asks the device to restart at the new time.
 * initStreaming creates a CvrStreamPlayer, stores it as mediaBox and hands a configured streaming
 * context to streamController. Each media frame in onMediaData records the user id and the current
 * frame time. These values feed the throttled heartbeats, the start-playback requests sent on
 * every tick, and the resume point after stream errors. Pause and resume set the player's paused
 * flag on a background runner and then report the state to the view. StreamCallback sets
 * local-proxy, local-connection and TLS-PSK flags before it starts the stream again.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import concurrent.AsyncRunner
import app.network.callback.AbstractCallbackHandler
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.android.AndroidResponseHandler
import com.midetec.camera.network.KASATlsPskBean
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.camera.network.TPStreamingContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.context.IOTContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.GetMediaPskResponse
import com.midetec.iot.devices.camera.impl.MediaData
import com.midetec.iot.devices.camera.impl.ResetPlaybackConnectionRequest
import com.midetec.iot.devices.camera.impl.SendHeartbeatRequest
import com.midetec.iot.devices.camera.impl.SetPausePlaybackRequest
import com.midetec.iot.devices.camera.impl.SetStartPlaybackRequest
import com.midetec.iot.devices.camera.impl.StreamNetworkType
import com.midetec.iot.devices.camera.impl.StreamType
import app.camera.CvrStreamPlayer
import app.camera.CvrMediaBuffer
import app.camera.TickListener
import app.camera.cvr.CvrInfoRequest
import app.camera.cvr.CameraCvrResponse
import app.camera.cvr.CvrService
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.media3.CameraPskManager
import app.callback3.StreamManager
import streaming.StreamingConverter
import app.camera.stream2.BaseStreamPresenter
import app.camera.stream2.StreamRetryHandler

/**
 * Fields used here but not declared here, such as mediaBox, deviceContext, isRunning,
 * retryHandler, streamController and networkHelper, come from BaseStreamPresenter. As
 * TickListener, this class gets onTick calls from the CvrMediaBuffer that initStreaming creates.
 */
class CameraCVRPresenter2(
        userContext: UserContext?,
        handler: Handler?,
        context: Context?,
        streamMode: StreamType,
        lifecycle: Lifecycle?,
        private val cvrRepository: CvrService?
) : BaseStreamPresenter(userContext, handler, context, streamMode, lifecycle), CVRPlaybackView, TickListener {


    /**
     * Latest known playback position in milliseconds. startPlayback sets it, and each frame's
     * currentFrameTimeMs replaces it. restartStreaming copies it into the streaming context, so a
     * reconnect continues from the last frame seen.
     */
    private var cvrStartTime: Long? = null
    /**
     * Comes only from incoming media data. Until a frame supplies it, startPlayback leaves a
     * running stream alone (apart from the recording query), and heartbeats and pause requests are
     * skipped.
     */
    private var userId: String? = null
    /**
     * Guards lastHeartbeatTime, which maybeSendHeartbeat on the frame path and startPlayback both
     * write.
     */
    private val lock: Any = Any()
    /**
     * 0 means no throttle window is open yet. The first frame that sees 0 opens a window instead
     * of sending a heartbeat at once.
     */
    private var lastHeartbeatTime: Long = 0

    /**
     * Runs on the background runner after the device accepts a restart. It resets the player and
     * releases its renderer first, then resumes at startTime only if the player is still paused.
     */
    private fun refreshAndResume(presenter: CameraCVRPresenter2, startTime: Long) {
        val player: CvrStreamPlayer? =
            presenter.mediaBox as? CvrStreamPlayer
        if (player != null) {
            player.reset()
            player.releaseRenderer()

            if (player.isPaused().get()) {
                presenter.controlPlayback(CVRPlaybackControl.RESUME, startTime)
            }
        }
    }

    /**
     * Called from the success callback of the per-tick start request. The paused check moves off
     * the response thread.
     */
    private fun resumeIfPausedAt(startTime: Long) {
        AsyncRunner.submitDefault {
            resumeIfPaused(this, startTime)
        }
    }

    /**
     * Same paused check as refreshAndResume, but the player is not reset. A player that is already
     * playing is left untouched.
     */
    private fun resumeIfPaused(presenter: CameraCVRPresenter2, startTime: Long) {
        val player: CvrStreamPlayer? =
            presenter.mediaBox as? CvrStreamPlayer
        if (player != null) {
            if (player.isPaused().get()) {
                presenter.controlPlayback(CVRPlaybackControl.RESUME, startTime)
            }
        }
    }

    /**
     * Sent from onComplete. Nothing is sent while userId is null or empty, and every outcome is
     * dropped by PausePlaybackResponseHandler.
     */
    private fun sendPausePlaybackRequest(deviceContext: DeviceContext) {
        if (!TextUtils.isEmpty(userId)){
            val setPausePlaybackRequest: SetPausePlaybackRequest = SetPausePlaybackRequest()
            setPausePlaybackRequest.setUserId(userId)
            setPausePlaybackRequest.setAppId(networkHelper.getUniqueId())

            val iotRequest: IOTRequest<*> = IOTRequest.builder<SetPausePlaybackRequest>().request(setPausePlaybackRequest).userContext(userContext).deviceContext(deviceContext).build()
            AppIotUtils.resolveDevice(iotRequest, deviceContext)
                    ?.invoke(iotRequest, PausePlaybackResponseHandler())

        }
    }

    /**
     * Turns the paused flag into PAUSE or RESUME for the view. The view is skipped when getView()
     * returns null.
     */
    private fun onPausedStateChanged(presenter: CameraCVRPresenter2, paused: Boolean) {
        val control: CVRPlaybackControl = if (paused) CVRPlaybackControl.PAUSE else CVRPlaybackControl.RESUME
        (presenter.getView() as CVRPlaybackPresenterView?)
                ?.onPlaybackControlChanged(control)
    }

    /**
     * Called from releaseView with the device context taken from the player's IoT context. It asks
     * for a CVR-type reset for this app id and ignores the response.
     */
    private fun sendResetPlaybackConnectionRequest(deviceContext: DeviceContext?) {
        if (deviceContext != null) {
            val resetPlaybackConnectionRequest: ResetPlaybackConnectionRequest = ResetPlaybackConnectionRequest()
            resetPlaybackConnectionRequest.setAppId(networkHelper.getUniqueId())
            resetPlaybackConnectionRequest.setResetType(ResetPlaybackConnectionRequest.ResetType.CVR)

            val iotRequest: IOTRequest<*> = IOTRequest.builder<ResetPlaybackConnectionRequest>().request(resetPlaybackConnectionRequest).userContext(userContext).deviceContext(deviceContext).build()
            AppIotUtils.resolveDevice(iotRequest, deviceContext)
                    ?.invoke(iotRequest, ResetConnectionResponseHandler())

        }
    }

    /**
     * Sent on every tick with the tick's time. If the device accepts, the player is resumed at
     * that time when paused. Failures and errors are dropped without retry.
     */
    private fun sendStartPlaybackRequest(deviceContext: DeviceContext, startTime: Long) {
        val setStartPlaybackRequest: SetStartPlaybackRequest = SetStartPlaybackRequest()
        setStartPlaybackRequest.setStartTime(startTime)
        setStartPlaybackRequest.setUserId(userId)
        setStartPlaybackRequest.setAppId(networkHelper.getUniqueId())
        val iotRequest: IOTRequest<*> = IOTRequest.builder<SetStartPlaybackRequest>().request(setStartPlaybackRequest)
                .userContext(userContext).deviceContext(deviceContext).build()
        AppIotUtils.resolveDevice(iotRequest, deviceContext)
                ?.invoke(iotRequest, object : AndroidResponseHandler() {
                    override fun onSuccess2(iotResponse: IOTResponse<*>) {
                        resumeIfPausedAt(startTime)
                    }

                    override fun onFailure2(iotResponse: IOTResponse<*>) {
                        // no-op
                    }

                    override fun onError(iotResponse: IOTResponse<*>) {
                        // no-op
                    }
                })

    }

    /**
     * Uses the presenter's current deviceContext. Only maybeSendHeartbeat calls this, after its
     * throttle and state checks.
     */
    private fun sendHeartbeat() {
        val request: SendHeartbeatRequest = SendHeartbeatRequest()
        request.setAppId(networkHelper.getUniqueId())
        request.setUserId(userId)

        val iotRequest: IOTRequest<*> = IOTRequest.builder<SendHeartbeatRequest>().request(request).userContext(userContext).deviceContext(deviceContext).build()
        AppIotUtils.resolveDevice(iotRequest, deviceContext)
                ?.invoke(iotRequest, HeartbeatResponseHandler())
    }

    /**
     * The player must be saved as mediaBox before the context names mediaBox as its media
     * collector. startStream runs last, so the stream starts with every setting in place.
     */
    private fun initStreaming(deviceContext: DeviceContext?, view: TextureView, startTime: Long) {
        this.deviceContext = deviceContext
        val iotContext: IOTContextImpl = IOTContextImpl(userContext, deviceContext)

        val tpStreamingContext: TPStreamingContext

        // When a camera state is found, its converted stream key seeds the context; otherwise a
        // default context is used.
        val cameraState: CameraDeviceState? = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState::class.java)
        if (cameraState != null) {
            val streamKey: String = StreamingConverter.convert(cameraState)
            tpStreamingContext = TPStreamingContext(streamKey)
        } else {
            tpStreamingContext = TPStreamingContext()
        }

        // The buffer receives this presenter as its TickListener, which is how onTick gets called.
        val tickHandler = CvrMediaBuffer(this)
        val player: CvrStreamPlayer = CvrStreamPlayer(tpStreamingContext, iotContext, view,
                streamingCallback, networkHelper, streamType, tickHandler)
        mediaBox = player

        player.overlay = playerCallback
        saveMediaBox(mediaBox)

        // The device starts playback at startTime, and the app's unique id serves as the player
        // id. HTTPS is enabled only when the camera firmware check passes.
        tpStreamingContext.setResolution(null)
        tpStreamingContext.setCvrStartTime(startTime)
        tpStreamingContext.setPlayerId(networkHelper.getUniqueId())
        tpStreamingContext.setEnableHttps(DeviceUtils.isCameraFirmwareValid(deviceContext))
        tpStreamingContext.setStreamType(streamType)
        tpStreamingContext.setMediaCollector(mediaBox)
        tpStreamingContext.resetStatus()

        streamController.startStream(tpStreamingContext, iotContext)
    }

    /**
     * Used by startPlayback to move a running stream to a new time. Unlike the per-tick request,
     * success schedules a full player reset before any resume.
     */
    private fun restartPlaybackAt(deviceContext: DeviceContext, startTime: Long) {
        val setStartPlaybackRequest: SetStartPlaybackRequest = SetStartPlaybackRequest()
        setStartPlaybackRequest.setStartTime(startTime)
        setStartPlaybackRequest.setUserId(userId)
        setStartPlaybackRequest.setAppId(networkHelper.getUniqueId())
        val iotRequest: IOTRequest<*> = IOTRequest.builder<SetStartPlaybackRequest>().request(setStartPlaybackRequest)
                .userContext(userContext).deviceContext(deviceContext).build()
        AppIotUtils.resolveDevice(iotRequest, deviceContext)
                ?.invoke(iotRequest, object : AndroidResponseHandler() {
                    override fun onSuccess2(iotResponse: IOTResponse<*>) {
                        scheduleRefreshAndResume(startTime)
                    }

                    override fun onFailure2(iotResponse: IOTResponse<*>) {
                        // no-op
                    }

                    override fun onError(iotResponse: IOTResponse<*>) {
                        // no-op
                    }
                })
    }

    /**
     * The seek runs on the background runner. The view hears of the control only from the success
     * listener, after the seek task ends; without a CvrStreamPlayer the seek is skipped.
     */
    private fun controlPlayback(playbackControl: CVRPlaybackControl, seekTo: Long) {
        val player: CvrStreamPlayer? = mediaBox as? CvrStreamPlayer

        AsyncRunner.submitDefault {
                player?.seekTo(seekTo)
        }.addSuccessListener {
            invokeControlCallback(playbackControl)
        }
    }

    private fun maybeSendHeartbeat(){
        // Throttle heartbeats to at most one every 30 seconds
        synchronized(lock) {
            // Example: the first frame at t=100000 opens a window at 100000 and returns, because
            // the gap of 0 is under 30000. Frames up to 129999 also return. A frame at 130000
            // moves the window to 130000 and goes on to the checks below. The window moves even
            // when those checks then block the send.
            if (lastHeartbeatTime == 0L)
                lastHeartbeatTime = System.currentTimeMillis()
            if (lastHeartbeatTime > 0
                            && System.currentTimeMillis() - lastHeartbeatTime < 30000L
            ){
                return
            }
            lastHeartbeatTime = System.currentTimeMillis()
        }

        // The send happens outside the lock. It needs a running stream, a known user id and a
        // lifecycle at least RESUMED.
        if (isRunning && !TextUtils.isEmpty(userId)
                && lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true){
            sendHeartbeat()
        }
    }

    private fun queryRecordingsAround(deviceContext: DeviceContext, timestamp: Long) {
        // One second on either side of the requested time
        val startTime: Long = timestamp - 1000
        val endTime: Long = timestamp + 1000

        val cvrInfoRequest = CvrInfoRequest(startTime, endTime)
        val requestContext = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .build()
        // Does nothing when no CvrService was supplied. The result goes to PlaybackSearchCallback,
        // which holds the original timestamp.
        this.cvrRepository
                ?.queryCvr(deviceContext, cvrInfoRequest)
                ?.addCallback(PlaybackSearchCallback(requestContext, this, timestamp))
    }

    /**
     * Bounds are inclusive: a segment 1000..2000 contains both 1000 and 2000. An empty segment
     * list gives false.
     */
    private fun isTimeInRecordingSegments(timestampMillis: Long,
                                          recordings: CameraCvrResponse): Boolean {
        return recordings.cameraCVRInformation.availableCameraRecording.any {
            timestampMillis in it.startTime..it.endTime
        }
    }

    private fun invokeControlCallback(playbackControl: CVRPlaybackControl) {
                    (getView() as CVRPlaybackPresenterView?)
                            ?.setPlaybackControl(playbackControl)
    }


    /**
     * Hands refreshAndResume to the background runner; only the restart-at-time path uses it.
     */
    private fun scheduleRefreshAndResume(startTime: Long) {
        AsyncRunner.submitDefault {
            refreshAndResume(this, startTime)
        }
    }

    /**
     * Three cases. If running with a known user id, it pauses, asks the device to restart at
     * startTime and stops playback. If not running, it builds the stream, marks it running and
     * resets the heartbeat window. If running without a user id, it changes no stream state.
     */
    override fun startPlayback(deviceContext: DeviceContext, textureView: TextureView, startTime: Long) {
        this.deviceContext = deviceContext
        this.cvrStartTime = startTime

        if (!userId.isNullOrEmpty() && isRunning) {
            setPlaybackControl(CVRPlaybackControl.PAUSE)
            restartPlaybackAt(deviceContext, startTime)
            stopPlayback()
        } else if (!isRunning){
            initStreaming(deviceContext, textureView, startTime)
            isRunning = true
            // Resets this presenter's throttle so that the next frame starts a new 30-second window.
            synchronized(lock) {
                lastHeartbeatTime = 0
            }
        }

        // Runs in all three cases, so the view can drop its loading indicator when no recording
        // covers startTime.
        queryRecordingsAround(deviceContext, startTime)
    }

    /**
     * The player's buffer drives this on each tick, passing the presenter's current device context
     * along with the tick time.
     */
    override fun onTick(currentTimeMillis: Long) {
        sendStartPlaybackRequest(deviceContext, currentTimeMillis)
    }

    override fun notifyStreamResponse(mediaStreamResponse: MediaStreamResponse?) {
        super.notifyStreamResponse(mediaStreamResponse)
    }

    /**
     * Each frame can overwrite userId and cvrStartTime. A null field keeps the previous value.
     */
    override fun onMediaData(data: MediaData?, processed: Boolean) {
        super.onMediaData(data, processed)
        data?.usersId
                ?.let {
                    userId = it
                }
        data?.currentFrameTimeMs
                ?.toLong()
                ?.let {
                    cvrStartTime = it.toLong()
                }

        // Checked on every frame; the 30-second throttle keeps actual sends rare.
        maybeSendHeartbeat()
    }

    override fun restartStreaming(mediaStreamResponse: MediaStreamResponse) {
        // Refreshes the resume point from the latest frame time before the retry.
        val tpStreamingContext: TPStreamingContext = mediaBox.streamingContext
        this.cvrStartTime?.let{
            tpStreamingContext.cvrStartTime = it}
        // The retry handler is created once, on the first restart, and reused on later restarts
        // together with the StreamCallback built then.
        if (this.retryHandler == null) {
            val retryCallback: StreamRetryHandler.RetryCallback = StreamCallback(tpStreamingContext)
            this.retryHandler = StreamRetryHandler(retryCallback)
        }

        this.retryHandler.retry(mediaStreamResponse)
    }

    override fun isPlaying(): Boolean {
        // Returns false when there is no CvrStreamPlayer, and also when isPaused() yields null.
        val mediaPlayer: CvrStreamPlayer = mediaBox as? CvrStreamPlayer ?: return false
        // Returns true when the paused flag is clear.
        return mediaPlayer.isPaused()?.get() == false
    }

    override fun isSnapshotSupported(): Boolean {
        // Snapshots are offered only once the player reports playback ready.
        val mediaPlayer: CvrStreamPlayer = mediaBox as? CvrStreamPlayer ?: return false
        return mediaPlayer.isPlaybackReady() == true
    }

    override fun stopPlayback() {
        super.stopPlayback()
        val player: CvrStreamPlayer? = mediaBox as? CvrStreamPlayer
        // Signals end of stream to the player only after the base presenter has stopped.
        player?.onEndOfStream()
    }


    /**
     * Sends the pause request only when a device context is set.
     */
    override fun onComplete() {
        deviceContext?.let { sendPausePlaybackRequest(it) }
    }

    override fun isRecording(): Boolean {
        // The base result is not used; the answer comes from the player's applyLastPts, and is
        // false without a player.
        super.isRecording()
        val player: CvrStreamPlayer? = mediaBox as? CvrStreamPlayer
        return player?.applyLastPts() == true
    }

    /**
     * Reads the paused flag on the background runner and passes it to the view on success. With no
     * player the flag reads as false, so the view is told RESUME.
     */
    fun refreshPlaybackControl() {
        val player: CvrStreamPlayer? = mediaBox as? CvrStreamPlayer
        AsyncRunner.submitDefault {
            player?.isPaused()?.get() == true
        }
        .addSuccessListener {
            onPausedStateChanged(this, it as Boolean)
        }
    }

    override fun releaseView(view: TextureView?) {
        super.releaseView(view)
        // Clearing isRunning makes the next startPlayback build a fresh stream.
        isRunning = false

        mediaBox?.iotContext?.deviceContext
                ?.let { sendResetPlaybackConnectionRequest(it) }

        // The collector is detached before the player's resources are released, and the saved box
        // is cleared last.
        mediaBox?.streamingContext?.mediaCollector = null
        val player: CvrStreamPlayer? = mediaBox as? CvrStreamPlayer
        player?.releaseResources()

        saveMediaBox(null)
    }

    override fun setPlaybackControl(playbackControl: CVRPlaybackControl) {
        val player: CvrStreamPlayer? =
                mediaBox as? CvrStreamPlayer

        // PAUSE and RESUME only flip the flag here; the view is told once the background task
        // succeeds.
        AsyncRunner.submitDefault {
            if (player != null) {
                when (playbackControl) {
                    CVRPlaybackControl.RESUME ->
                            // pause and resume only set the paused flag
                            player.setPaused(false)
                    CVRPlaybackControl.PAUSE ->
                            player.setPaused(true)
                }
            }
        }
                .addSuccessListener {
                    invokeControlCallback(playbackControl)
                }
    }

    inner class StreamCallback(
            private val context: TPStreamingContext) : StreamRetryHandler.RetryCallback {

        /**
         * A retry is allowed only while verifyDeviceContext passes. Otherwise the timeout is
         * reported and this device's entry in the StreamManager cache is removed.
         */
        override fun canRetry(): Boolean {
            val retryAllowed: Boolean = verifyDeviceContext()
            if (!retryAllowed) {
                notifyTimeout()
                deviceContext?.let { StreamManager.getInstance().removeDeviceCache(it.getDeviceId()) }
            }
            return retryAllowed
        }

        /**
         * Same cleanup as a refused retry: report the timeout and drop the device cache entry.
         */
        override fun onRetryExhausted() {
            notifyTimeout()
            deviceContext?.let { StreamManager.getInstance().removeDeviceCache(it.getDeviceId()) }

        }

        /**
         * The cases for the restarted stream are as follows. A 503 over PROXY_LOCAL disables the
         * local proxy and keeps the same IoT context. A 503 over any other network type disables
         * local connections and uses getRemoteContext. A non-503 or missing code switches to the
         * remote context with no flag change.
         */
        override fun retryStream(mediaStreamResponse: MediaStreamResponse) {

            // backup & clean the current context
            streamController.stopStream(
                mediaBox.streamingContext,
                mediaBox.iotContext
            )
            // Called after the old stream is stopped, so the new start uses a reset status.
            context.resetStatus()

            val is503: Boolean = mediaStreamResponse.responseCode?.let{
                503 == it} ?: false

            if (is503 && mediaStreamResponse.streamNatType == StreamNetworkType.PROXY_LOCAL) {
                // set flag to disable local proxy
                context.setDisableLocalProxy(true)
                streamController.startStream(context,
                        mediaBox.iotContext)
            } else {
                if (is503) {
                    context.setDisableLocalConn(true)
                }
                streamController.startStream(context,
                        getRemoteContext(mediaBox.iotContext))
            }
        }

        override fun handleNetworkError(mediaStreamResponse: MediaStreamResponse?) {
            // Devices without media TLS-PSK support retry at once. Otherwise a PSK is fetched: on
            // success, PSK is enabled and its identity, password and expiry are stored; on
            // failure, PSK is disabled and the bean cleared. The stream is retried in both cases.
            if (!DeviceUtils.supportsMediaTlsPsk(mediaBox.iotContext.deviceContext)) {
                retryStream(mediaStreamResponse!!)
                return
            }

            CameraPskManager.getInstance()
                    .fetchPsk(mediaBox.iotContext.deviceContext)
                    .subscribe({ psk: GetMediaPskResponse ->
                        // PSK ready, enable PSK
                        mediaBox.streamingContext.setEnableTlsPsk(true)
                        val kasaTlsPskBean =
                            KASATlsPskBean()
                        kasaTlsPskBean.pskIdentity= psk.getPskIdentity()
                        kasaTlsPskBean.pskPassword=psk.getPskPassword()
                        kasaTlsPskBean.expiredTime=psk.getExpired()

                        mediaBox.streamingContext.setKasaTlsPskBean(kasaTlsPskBean)
                        retryStream(mediaStreamResponse!!)
                    },
                    { e: Throwable? ->
                        // PSK fetch failed, disable PSK and retry
                        mediaBox.streamingContext.setEnableTlsPsk(false)
                        mediaBox.streamingContext.setKasaTlsPskBean(null)
                        retryStream(mediaStreamResponse!!)
                    })
        }
    }


    /**
     * Ignores every outcome, so a lost pause request is not retried.
     */
    private class PausePlaybackResponseHandler() : AndroidResponseHandler() {
        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            // no-op
        }

        override fun onFailure2(iotResponse: IOTResponse<*>?) {
            // no-op
        }

        override fun onError(iotResponse: IOTResponse<*>?) {
            // no-op
        }
    }

    /**
     * Heartbeat results are ignored; the next one waits for the 30-second throttle.
     */
    private class HeartbeatResponseHandler(): AndroidResponseHandler() {
        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            // no-op
        }

        override fun onFailure2(iotResponse: IOTResponse<*>?) {
            // no-op
        }

        override fun onError(iotResponse: IOTResponse<*>?) {
            // no-op
        }
    }

    /**
     * Reset results are ignored; releaseView carries on with local cleanup either way.
     */
    private class ResetConnectionResponseHandler() : AndroidResponseHandler() {
        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            // no-op
        }

        override fun onFailure2(iotResponse: IOTResponse<*>?) {
            // no-op
        }

        override fun onError(iotResponse: IOTResponse<*>?) {
            // no-op
        }
    }

    /**
     * Carries the presenter and the time originally requested, so the reply can be checked against
     * that exact time.
     */
    private class PlaybackSearchCallback(
            requestContext: DeviceRequestContext,
            private val presenter: CameraCVRPresenter2,
            private val startTime: Long
    ) : AbstractCallbackHandler(requestContext) {

        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            super.onSuccess2(iotResponse)
            // A response whose data is missing or not a CameraCvrResponse is ignored, so loading stays
            // as it is.
            val recordings = iotResponse?.data as? CameraCvrResponse
                    ?: return

            // Loading is hidden only when no returned segment covers startTime. When one does,
            // loading stays as it is.
            if (!presenter.isTimeInRecordingSegments(startTime, recordings)) {
                (presenter.getView() as CVRPlaybackPresenterView?)
                        ?.hideLoading()
            }
        }
    }

}
