/*
 * Holds incoming video and audio frames in two concurrent queues between a producer that enqueues
 * and consumers that poll, with back-pressure driven only by the video queue size. When video
 * reaches 1800 frames it calls the delegate's onComplete and marks itself paused. When a poll
 * finds fewer than 600 video frames while paused, it reports the newest queued video frame time
 * through onTick and clears the flag. clear empties both queues and drops the paused state.
 */
package app.camera

import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.camera.impl.MediaData
import com.midetec.iot.devices.camera.impl.StreamType
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class CvrMediaBuffer(delegate: TickListener) {

    private val delegate: TickListener
    private val videoQueue = ConcurrentLinkedQueue<MediaData?>()
    private val audioQueue = ConcurrentLinkedQueue<MediaData?>()

    private val paused = AtomicBoolean(false)
    /**
     * Resume happens below a third of this (600 frames), so the gap between 600 and 1800 keeps
     * pause and resume from alternating on every frame.
     */
    private val highWaterMark = 1800

    private fun pauseBuffering() {
        if (!paused.get()) {
            AppLog.debug("CVRMediaBuffer", "Pause buffering data")
            delegate.onComplete()
            paused.getAndSet(true)
        }
    }

    private fun resumeBuffering() {
        // Uses the tail of the video queue, the most recently enqueued frame, whose time is what
        // onTick receives.
        val mediaData =  videoQueue.toArray().let { it[it.size-1] }

        if (mediaData == null || mediaData !is MediaData) {
            return
        }
        if (!paused.compareAndSet(true, false)) {
            return
        }
        AppLog.debug("CVRMediaBuffer", "Resume buffering data")
        delegate.onTick(mediaData.getCurrentFrameTimeMs())
    }

    fun clear(){
        videoQueue.clear()
        audioQueue.clear()
        paused.getAndSet(false)
    }

    fun peekFrame(streamType: StreamType): MediaData? {
        when (streamType) {
            StreamType.VIDEO -> return videoQueue.peek()
            StreamType.AUDIO -> return audioQueue.peek()
            else -> return null
        }
    }

    fun pollFrame(streamType: StreamType): MediaData? {
        if (videoQueue.size < highWaterMark / 3 && paused.get()) {
            resumeBuffering()
        }
        when (streamType) {
            StreamType.VIDEO -> return videoQueue.poll()
            StreamType.AUDIO -> return audioQueue.poll()
            else -> return null
        }
    }

    fun enqueue(mediaData: MediaData, streamType: StreamType) {
        if (streamType === StreamType.VIDEO) {
            videoQueue.offer(mediaData)
        } else if (streamType === StreamType.AUDIO) {
            audioQueue.offer(mediaData)
        }

        if(videoQueue.size >= highWaterMark) {
            pauseBuffering()
        }
    }

    companion object {}

    init {
        this.delegate = delegate
    }
}
