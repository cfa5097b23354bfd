/*
 * Plays buffered CVR media. onStreamAvailable checks each frame against a pending seek target,
 * enqueues it into the shared CvrMediaBuffer, and starts two single-thread executors that drain
 * video and audio. The video loop polls frames, hands them to videoPlayer, records their PTS in
 * lastPtsUs and sleeps by the gap to the next frame. The audio loop only releases frames whose PTS
 * is behind that video PTS. While a video PTS is known, drained frames are cloned with the mute
 * flag and fed to a lazily created VideoRecorder. Stop and failure callbacks stop draining and
 * reset buffered state.
 */
package app.camera

import android.view.TextureView
import app.camera.stream.AbstractStreamView
import app.camera.stream.PlayerListener
import app.config.AppConfig
import app.recording.CameraImageHelper
import app.recording.IntCallback
import app.recording.VideoRecorder
import streaming.StreamingConverter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.camera.network.TPStreamingContext
import com.midetec.iot.IOTContext
import com.midetec.iot.devices.camera.impl.MediaData
import com.midetec.iot.devices.camera.impl.MediaDataFormat
import com.midetec.iot.devices.camera.impl.StreamType
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class CvrStreamPlayer(
    tpStreamingContext: TPStreamingContext,
    iotContext: IOTContext,
    textureView: TextureView,
    playerListener: PlayerListener?,
    appConfig: AppConfig,
    cameraMode: StreamType?,
    buffer: CvrMediaBuffer
) :
    AbstractStreamView(tpStreamingContext, iotContext, textureView, playerListener, appConfig, cameraMode),
    IntCallback {

    private val mediaBuffer: CvrMediaBuffer
    private var videoExecutor: ExecutorService? = null
    private var audioExecutor: ExecutorService? = null
    private var logEnabled: Boolean = false
    private val logTag: String = "CVRMediaBlob"
    /**
     * Set by seekTo; while non-null, incoming frames more than 8000 ms away from it are not
     * buffered.
     */
    private var seekTimestamp: Long? = null
    private val running = AtomicBoolean(false)
    /**
     * While true the drain loops take no frames; matchesSeekTarget clears it once a frame lands
     * within the seek window.
     */
    private val paused = AtomicBoolean(false)
    /**
     * Derived from audio payload size and stamped on every frame cloned for the recorder.
     */
    private var muted: Boolean = true
    /**
     * PTS of the last video frame given to the player; null lets audio flow unchecked and keeps
     * frames away from the recorder.
     */
    private val lastPtsUs = AtomicReference<Long?>(null)
    /**
     * Serialises executor creation in startDraining against shutdown in stopDraining.
     */
    private val lock = Any()

    init {
        mediaBuffer = buffer
    }

    /**
     * Runs on one executor thread per stream type until running is cleared; an
     * InterruptedException from pace ends the loop with a log entry.
     */
    private fun drainMedia(type: StreamType) {
        try {
            while (running.get()) {
                if (paused.get()) {
                    continue
                }
                logDebug("Drain media")
                var media: MediaData?
                if (type == StreamType.AUDIO) {
                    // Audio is peeked and only removed when no video PTS is known or its PTS is
                    // lower; with lastPtsUs 5,000,000, a frame at 4,980,000 is taken while one at
                    // 5,020,000 stays queued.
                    media = mediaBuffer.peekFrame(type)
                    if (media != null) {
                        val currentTick = lastPtsUs.get()
                        if (currentTick == null || media.getPtsUs() < currentTick) {
                            mediaBuffer.pollFrame(type)
                        } else {
                            media = null
                        }
                    }
                } else {
                    media = mediaBuffer.pollFrame(type)
                }
                if (media != null) {
                    if (type == StreamType.VIDEO) {
                        videoPlayer?.queueFrame(media)
                        lastPtsUs.set(media.getPtsUs())
                    }
                    else {
                        audioPlayer?.queueFrame(media)
                        // Payloads over 32 bytes unmute; null or shorter payloads leave the
                        // previous mute state in place.
                        if(media.rawData != null && media.rawData.size > 32){
                            muted = false
                        }else if(media.rawData != null && media.rawData.size == 32){
                            muted = true                                                                // Audio Packet Blank
                        }
                    }
                    // Audio drained before the first video frame sets lastPtsUs goes to the player
                    // but not to the recorder.
                    if (lastPtsUs.get() != null) {
                        // Both drain threads synchronise here, so the lazy creation of the
                        // recorder and the enqueueing into it never interleave.
                        synchronized(lastPtsUs) {
                            val m = media.clone() as MediaData
                            m.setMute(muted)
                            if (audioRenderer == null) {
                                audioRenderer = VideoRecorder()
                                // This player's IntCallback overrides below forward the recorder's
                                // status, progress and URL to the overlay.
                                audioRenderer?.setListener(this)
                            }

                            audioRenderer?.enqueueFrame(m)
                        }
                    }
                    // Stop recording when the end video frame arrives
                    if (media.mediaDataFormat === MediaDataFormat.EVENT_END_FRAME) {
                        AppLog.warn(
                            AbstractStreamView.TAG,
                            "receive end video frame"
                        )
                        onEndOfStream()
                    }
                }
                if (media != null) {
                    // Every drained frame of either type also goes to the callback, with whether
                    // its stream type is streaming.
                    callback?.onMediaData(media, isStreaming(media.streamType))
                }
                if (type == StreamType.VIDEO && media != null) {
                    // Only the video loop sleeps; the audio loop is gated by lastPtsUs instead.
                    pace(media)
                }
            }
        } catch (e: InterruptedException) {
            AppLog.error(logTag, "Draining Data Failed", e)
        }
    }

    private fun logDebug(message: String) {
        if (logEnabled) {
            AppLog.fatal(logTag, message)
        }
    }

    /**
     * Sleeps for the frame-time gap to the next queued frame. Negative gaps and gaps over 100 ms
     * become 66 ms, and an empty queue also waits 66 ms. For example, frames at 1000 and 1040 ms
     * sleep 40 ms, while frames at 1000 and 1500 ms sleep 66 ms.
     */
    @Throws(InterruptedException::class)
    private fun pace(media: MediaData) {
        val next = mediaBuffer.peekFrame(media.streamType)
        if (next != null) {
            var delay: Long = next.getCurrentFrameTimeMs() - media.getCurrentFrameTimeMs()
            if (delay < 0L) {
                delay = 66L
            }
            try {
                Thread.sleep(if (delay > 100L) 66L else delay)
            } catch (e: InterruptedException) {
                // Rethrown so an interrupt from shutdownNow ends drainMedia rather than being
                // absorbed by the generic catch below.
                throw e
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        } else {
            Thread.sleep((66).toLong())
        }
    }

    /**
     * Called for every buffered frame, but creates executors only while running is false, so one
     * video and one audio thread exist per run.
     */
    private fun startDraining(){
        synchronized(lock) {
            if (!running.get()) {
                running.getAndSet(true)
                videoExecutor = Executors.newFixedThreadPool(1)
                if (videoExecutor != null) {
                    videoExecutor!!.submit(Runnable { drainVideo(this@CvrStreamPlayer) })
                }
                audioExecutor = Executors.newFixedThreadPool(1)
                if (audioExecutor != null) {
                    audioExecutor!!.submit(Runnable { drainAudio(this@CvrStreamPlayer) })
                }
            }
        }
    }

    private fun drainVideo(player: CvrStreamPlayer){
        player.drainMedia(StreamType.VIDEO)
    }

    private fun drainAudio(player: CvrStreamPlayer){
        player.drainMedia(StreamType.AUDIO)
    }

    /**
     * Clearing running lets both loops exit at their next check, and shutdownNow interrupts a
     * sleeping video thread; a later startDraining creates fresh executors.
     */
    private fun stopDraining(){
        synchronized(lock) {
            running.getAndSet(false)
            if (videoExecutor != null) {
                videoExecutor!!.shutdownNow()
            }
            if (audioExecutor != null) {
                audioExecutor!!.shutdownNow()
            }
        }
    }

    /**
     * With no seek pending every timestamp matches. Otherwise a frame within 8000 ms either side
     * completes the seek, clearing the target and unpausing draining. For example, a target of
     * 60,000 accepts 54,000 but rejects 70,000.
     */
    private fun matchesSeekTarget(timestamp: Long): Boolean {
        if (seekTimestamp == null) {
            return true
        }
        val diff = timestamp - seekTimestamp as Long
        if (diff > -8000L && diff < 8000L) {
            seekTimestamp = null
            paused.getAndSet(false)
            return true
        }
        return false
    }

    fun releaseResources(){
        audioRenderer?.resetBuffers()
        audioRenderer = null
    }

    /**
     * Returns the live flag itself, so callers observe later changes and can change it directly.
     */
    fun isPaused(): AtomicBoolean{
        return paused
    }

    /**
     * Null means no recorder exists yet, as distinct from an inactive one.
     */
    fun isPlaybackReady(): Boolean? {
        if(audioRenderer!= null) {
            return audioRenderer?.isActive()
        } else {
            return null
        }

    }

    /**
     * Pauses draining and forgets the video PTS until a frame near the target arrives; frames
     * already buffered are kept.
     */
    fun seekTo(i: Long){
        this.seekTimestamp = i
        paused.getAndSet(true)
        lastPtsUs.set(null)
    }

    /**
     * Pausing forgets the last video PTS, so after resuming audio flows unchecked until the next
     * video frame; unpausing also starts the drain threads if they are stopped.
     */
    fun setPaused(pause:Boolean){
        paused.getAndSet(pause)
        if(pause)
            lastPtsUs.set(null)
        if(!running.get() && !paused.get())
            startDraining()
    }

    /**
     * Returns false without touching the recorder when no video frame has been drained since the
     * last reset, pause or seek.
     */
    fun applyLastPts(): Boolean{
        if(lastPtsUs.get() == null) return false
        val last = lastPtsUs.get()
        audioRenderer?.startAt(last ?: -1L)
        return true
    }

    fun onEndOfStream(){
        audioRenderer?.stopRecording()
    }

    fun releaseRenderer() {
        videoPlayer?.requestKeyFrame()
    }

    override fun onPlaybackStatus(status: CameraImageHelper?) {
        // Type 1 forwards only the value, and types 2 and 3 add the URL and extra; null and other
        // types are ignored.
        if(status != null && status.statusType() == 1) {
            overlay?.onStatusChanged(status.statusValue(), null, null)
        }else if(status != null && status.statusType() == 2){
            overlay?.onStatusChanged(status.statusValue(), status.url(), status.extra())
        }else if(status != null && status.statusType() == 3){
            overlay?.onStatusChanged(status.statusValue(), status.url(), status.extra())
        }
    }

    override fun onPlaybackProgress(status: CameraImageHelper?) {
        val progress = status?.progress()
        if(progress!= null) {
            overlay?.onProgress(progress)
        }
    }

    override fun onPlaybackUrl(status: CameraImageHelper?) {
        overlay?.onUrlReady(status?.url(), status?.extra())
    }

    override fun onStreamAvailable(mediaData: MediaData?) {
        // Keep-alive frames, frames without a stream type and frames rejected by a pending seek
        // fall through to the time-left check.
        if ( mediaData != null && !mediaData.isKeepAliveFrame && mediaData.streamType != null) {
            val media = mediaData
            if (matchesSeekTarget(media.currentFrameTimeMs as Long)) {
                mediaBuffer.enqueue(media, media.streamType)
                startDraining()
                logDebug("Stream available")
                return
            }
        }
        val timeLeft = mediaData?.timeLeft
        // A frame reporting zero time left becomes a time-up response to the callback instead of
        // being forwarded.
        if(timeLeft != null && timeLeft == 0){
            val mediaStreamResponse = MediaStreamResponse()
            mediaStreamResponse.responseCode = StreamingConverter.timeUpResponseCode()
            callback?.onStreamInfo(mediaStreamResponse)
            return
        }
        if (mediaData != null) {
            callback?.onMediaData(mediaData, isStreaming(mediaData.streamType))
        }
    }

    override fun onStreamFailed(response: MediaStreamResponse?) {
        super.onStreamFailed(response)
        // Drain loops are told to stop before the buffer and recorder state is cleared.
        stopDraining()
        reset()
    }

    override fun stopPlayback(view: TextureView?) {
        super.stopPlayback(view)
        stopDraining()
        reset()
    }

    override fun stopStream(streamType: StreamType?, view: TextureView?) {
        super.stopStream(streamType, view)
        stopDraining()
        reset()
    }

    /**
     * Clears the buffer's queues and paused flag, drops the recorder, and restores muted and an
     * empty video PTS; running and this player's paused flag stay as they are.
     */
    fun reset() {
        mediaBuffer.clear()
        audioRenderer?.resetBuffers()
        audioRenderer = null
        muted = true
        lastPtsUs.set(null)
    }


}
