/*
 * Buffers decoded audio frames and releases them from its own thread in step with a shared
 * Stopwatch. renderAudio only enqueues, and start launches a PausableThread whose runLoop discards
 * stale head frames once, then repeats syncOnce until interrupted. Each syncOnce takes one frame
 * and then outputs it, drops it, or sleeps before outputting it, depending on how its pts compares
 * with the clock. reset clears the queue, stops the thread and zeroes the timing state carried
 * between iterations.
 */
package player.sync;

import android.os.SystemClock;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import app.media.render.AudioFrameRenderer;
import app.timer2.Stopwatch;
import media.renderer.AudioRenderer;

public class AudioSyncWorker implements AudioRenderer {
    /**
     * Live-mode flag, set through setMuted; only when it is true can syncOnce drop late frames.
     */
    private boolean live = false;
    private Stopwatch clock = null;
    private PausableThread thread = null;
    private final LinkedBlockingQueue frameQueue;
    private AudioFrameRenderer sink;
    /**
     * Counts late live frames; every third one is a drop candidate, and the count then restarts at
     * zero.
     */
    private int repeatCount = 0;
    /**
     * Pts and scaled duration of the last output frame, used to test whether the next frame
     * follows on without a gap.
     */
    private long lastPtsUs = 0;
    private long lastDurationUs = 0;
    /**
     * Realtime nanoseconds of the last output; zero means none yet and is replaced by the current
     * time.
     */
    private long lastOutputNanos = 0;

    public AudioSyncWorker() {
        this.frameQueue = new LinkedBlockingQueue();
    }


    @Override
    public void setCallback(Stopwatch stopwatch) {
        this.clock = stopwatch;
    }

    @Override
    public void setMuted(boolean muted) {
        this.live = muted;
    }

    @Override
    public void setPlaybackListener(AudioFrameRenderer listener) {
        this.sink = listener;
    }

    private void log(String msg) {
    }

    @Override
    public void renderAudio(AudioFrame audioFrame) {
        // Frames without raw data are ignored; the default queue is unbounded, so offer never
        // rejects a frame.
        if (audioFrame.getRaw() == null) {
            return;
        }
        this.frameQueue.offer(audioFrame);
    }

    @Override
    public void pause() {
        if (thread != null) {
            thread.pause();
        }
    }

    @Override
    public void reset() {
        // After the queue is cleared, the interrupt makes a blocked take or sleep throw
        // InterruptedException and ends the loop; zeroed timing fields give the next run no
        // history.
        frameQueue.clear();
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        this.lastOutputNanos = 0;
        this.repeatCount = 0;
        this.lastPtsUs = 0;
        this.lastDurationUs = 0;
    }

    @Override
    public void resume() {
        if (thread != null) {
            thread.unpause();
        }
    }

    @Override
    public void start() {
        if(thread != null && thread.isAlive()) {
            return;
        }
        this.thread = new PausableThread(() -> this.runLoop(), "FFPlayAudioSync");
        this.thread.start();
    }

    private void runLoop() {
        // Runs once, before syncing begins: head frames whose pts is below the value from
        // getDurationSeconds are discarded.
        dropFramesBefore(this.frameQueue, this.getClockStartUs());

        try {
            while(!Thread.interrupted()) {
                this.syncOnce();
                if(thread != null) {
                    // Blocks here while paused; an interrupt during this wait, take or sleep
                    // throws and leaves the loop through the catch below.
                    thread.checkPaused();// block here while paused
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private long getClockStartUs() {
        return this.clock != null && this.clock.getDurationSeconds() > 0L ? this.clock.getDurationSeconds() : 0L;
    }
    private long getClockUs() {
        return this.clock != null && this.clock.getElapsedSeconds() > 0L ? this.clock.getElapsedSeconds() : 0L;
    }
    private long nanosToMillis(long nanos) {
        return nanos / 1000000L;
    }

    private void outputFrame(AudioFrame frame) {
        lastPtsUs = frame.getPtsUs();
        // duration() is scaled by 1000 so that it can be added to pts values in the gap test of
        // syncOnce.
        lastDurationUs = frame.duration() * 1000L;
        if(this.sink != null) {
            this.sink.renderAudio(frame);
        }
        this.lastOutputNanos = SystemClock.elapsedRealtimeNanos();
    }


    private void syncOnce() throws InterruptedException {
        log("======= audio sync start =======");
        int queueSize = this.frameQueue.size();
        AudioFrame currentFrame = (AudioFrame)this.frameQueue.take();
        long currentPtsUs = currentFrame.getPtsUs();
        long clockUs = getClockUs();
        long diff = clockUs - currentPtsUs;

        if (diff >= 0L) { // compare play position with current pts
            if (this.live) {
                // Example: clock 2,000,000 and pts 1,400,000 give diff 600,000, so the frame
                // counts as late.
                if (diff >= 500000L) {
                    log("直播, 丢帧加速播放, clockUs = " + clockUs + " currentPtsUs = " + currentPtsUs + " diff = " + diff);
                    ++repeatCount; // every third late frame may be dropped
                    if (repeatCount == 3) {
                        repeatCount = 0;
                        // queueSize was read before take, so it counts this frame; the third late
                        // frame is skipped only when that backlog is at least ten.
                        if (queueSize >= 10) {
                            return;
                        }
                    }
                    this.outputFrame(currentFrame);
                } else {
                    log("直播, 直接输出, clockUs = " + clockUs + " currentPtsUs = " + currentPtsUs + " diff = " + diff);
                    this.outputFrame(currentFrame);
                }
            } else {
                log("非直播, 直接输出, clockUs = " + clockUs + " currentPtsUs " + currentPtsUs + " diff = " + diff);
                this.outputFrame(currentFrame);
            }

        } else {

            // A frame ahead of the clock is output at once when it starts within 20,000 of the
            // previous frame's end; e.g. last pts 1,000,000 plus duration 23,000 and current pts
            // 1,030,000 leave a gap of 7,000.
            if (currentPtsUs - this.lastPtsUs - lastDurationUs < 20000L) {
                log("与上一帧近乎连续, 在 clockUs = " + clockUs + " 直接输出 currentPtsUs = " + currentPtsUs + " diff = " + diff);
                this.outputFrame(currentFrame);
            } else {
                log("音频帧不连续 currentPtsUs = " + currentPtsUs + ", LastPtsUs = " + lastPtsUs + ", LastDurationUs = " + lastDurationUs + ", diff = " + (currentPtsUs - lastPtsUs));
                long pausedTimeUs = getClockUs();
                // A clock at zero or below gives nothing to wait against, so the frame is output
                // immediately.
                if (pausedTimeUs <= 0L) {
                    log("音频需要重新初始化, 当前同步时钟pts为：" + pausedTimeUs);
                    this.outputFrame(currentFrame);
                } else {
                    long sleepUs = currentPtsUs - pausedTimeUs;
                    if (sleepUs > 300000L) {
                        sleepUs = 0L;
                    }

                    long nowNanos = SystemClock.elapsedRealtimeNanos();
                    if (this.lastOutputNanos == 0L) {
                        this.lastOutputNanos = nowNanos;
                    }

                    // Time already spent since the last output and a further 100 ms margin are
                    // subtracted; e.g. sleepUs 250,000 with 50 ms elapsed gives 250 - 50 - 100 =
                    // 100 ms of sleep.
                    long sleepNanos = Math.max(0L, sleepUs * 1000L - (nowNanos - this.lastOutputNanos) - 100000000L);
                    log("AudioSync 当前音频帧pts为:" + currentPtsUs + ",同步时钟pts为:" + pausedTimeUs + ",所以这一帧要延后" + sleepUs + ",实际延后" + sleepNanos / 1000L);
                    log("AudioSync 休眠" + nanosToMillis(sleepNanos) + "毫秒");
                    if (sleepNanos > 0L) {
                        // Thread.sleep takes the sub-millisecond remainder as a separate int,
                        // which stays below 1,000,000 here.
                        long millis = sleepNanos / 1000000L;
                        long nanos = sleepNanos - millis * 1000000L;
                        Thread.sleep(millis, (int)nanos);
                    }

                    log("输出音频帧,其pts为:" + currentFrame.getPtsUs());
                    this.outputFrame(currentFrame);
                }
            }
        }

    }

    private void dropFramesBefore(Queue<AudioFrame> queue, long lastDurationUs) {
        AudioFrame frame;
        for(frame = (AudioFrame)queue.peek(); frame != null && frame.getPtsUs() < lastDurationUs; frame = (AudioFrame)queue.peek()) {
            queue.poll();
        }

    }
}
