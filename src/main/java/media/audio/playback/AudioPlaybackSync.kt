/*
 * Tracks how far an AudioTrack has played through queued frames and reports progress in
 * presentation time. writeFrame passes each frame to the base renderer and queues its timestamp
 * and sample count. start asks for position notifications every hundredth of a second of samples.
 * Each notification retires the frames that have fully played, silencing them at zero volume and
 * sending their bytes to ListenerHub. It then reports the current frame's timestamp plus the
 * offset into it. The queue and the buffered count are shared between writer and callback and are
 * guarded by queueLock.
 */
package media.audio.playback

import android.media.AudioTrack
import android.os.SystemClock
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame
import app.callback.Action2
import app.callback.ValueCallback2
import java.util.LinkedList
import java.util.Queue
import video.stream.ListenerHub

class AudioPlaybackSync(sampleRate: Int, channelConfig: Int, audioFormat: Int) : BaseAudioRenderer(sampleRate, channelConfig, audioFormat), AudioTrack.OnPlaybackPositionUpdateListener {
    private val TAG = AudioPlaybackSync::class.java.simpleName
    private val frameQueue: Queue<FrameEntry> = LinkedList()
    private val queueLock = Any()
    private var startTimeMs: Long = 0


    private var notificationPeriodFrames: Int = 0
    private var positionSamples = 0
    private var bufferedSamples = 0
    private var progressListener: ValueCallback2<Long>? = null
    private var keyProvider: Action2<String?>? = null

    override fun writeFrame(frame: AudioFrame?) {
        if (frame == null) return
        super.writeFrame(frame)
        frame.apply {
            val entry = FrameEntry()
            // Microseconds to milliseconds, e.g. 2500000 becomes 2500.
            entry.timestampMs = ptsUs / 1000
            // Samples in the frame, e.g. a duration() of 20 at 48000 Hz gives 960.
            entry.sampleCount = duration() * sampleRate / 1000
            entry.frame = this
            synchronized(queueLock) {
                frameQueue.offer(entry)
                bufferedSamples += entry.sampleCount
            }
        }
    }

    override fun start() {
        audioTrack.setPlaybackPositionUpdateListener(this)
        // One period is sampleRate / 100 frames, e.g. 480 at 48000 Hz.
        notificationPeriodFrames = sampleRate / 100
        audioTrack.positionNotificationPeriod = notificationPeriodFrames
        super.start()
    }

    fun setKeyProvider(key: Action2<String?>?) {
        keyProvider = key
    }

    fun setProgressListener(progressListener: ValueCallback2<Long>?) {
        this.progressListener = progressListener
    }

    override fun onMarkerReached(track: AudioTrack) = Unit

    override fun onPeriodicNotification(track: AudioTrack) {
        // The first notification backdates startTimeMs by one period, which has already played.
        if (startTimeMs == 0L) startTimeMs = SystemClock.elapsedRealtime() - notificationPeriodFrames * 1000 / sampleRate
        positionSamples += notificationPeriodFrames
        // Drop every queued frame that has been fully played; stop at the one still playing
        var entry: FrameEntry
        while (true) {

            // The peek runs under queueLock since writeFrame may offer concurrently; with an
            // empty queue no progress is reported.
            entry = synchronized(queueLock) { frameQueue.peek() } ?: return
            // A negative result means the playback position lies inside this head frame.
            positionSamples -= entry.sampleCount
            if (positionSamples < 0) break
            synchronized(queueLock) {
                frameQueue.poll()
                bufferedSamples -= entry.sampleCount
                if (volume <= 0f) {
                    entry.frame?.fillData(0)
                }

                if ( entry.frame?.byteBuffer != null && keyProvider?.invoke() != null) {
                    ListenerHub.getInstance().notifyListeners(keyProvider?.invoke(), entry.frame!!.byteBuffer)
                }
            }
        }
        // Restores the last subtraction, leaving the offset into the playing frame for the next
        // notification.
        positionSamples += entry.sampleCount
        if (progressListener != null) {
            // 960 samples into a frame at 48000 Hz adds 20 ms; the sum is then scaled to
            // microseconds.
            progressListener!!.invoke((entry.timestampMs + positionSamples * 1000L / sampleRate) * 1000)
        }
    }

    private class FrameEntry {
        var timestampMs: Long = 0
        var sampleCount = 0
        var frame: AudioFrame? = null
    }
}
