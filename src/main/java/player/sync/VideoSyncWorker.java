/*
 * Queues decoded video frames and renders them from its own thread, pacing each one by the pts gap
 * to the previous frame and correcting that pace against a shared Stopwatch. renderVideo enqueues,
 * or hands frames straight to the sink while a reset is flushing. Each syncOnce takes one frame,
 * derives a delay, shrinks or stretches it by how far the frame is from the clock, sleeps for
 * whatever remains and outputs the frame. reset flushes queued frames, queues an end frame, stops
 * the thread and clears the timing state.
 */
package player.sync;

import android.os.Looper;
import android.os.SystemClock;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.media.render.VideoFrameRenderer;
import app.timer2.Stopwatch;
import media.renderer.VideoRenderer;

public class VideoSyncWorker implements VideoRenderer {
    private boolean live = false;
    private Stopwatch clock = null;
    private PausableThread thread = null;
    private long lastPtsUs = 0L;
    private long lastDelayUs = 0L;
    /**
     * Zero means no frame has been rendered yet; syncOnce then takes the current time, so the
     * first frame waits its full delay.
     */
    private long lastRenderNanos = 0L;
    /**
     * Multiplier applied to each sleep when it is above 1; set through setRotation.
     */
    private int speed = 1;
    private final LinkedBlockingQueue frameQueue;
    private VideoFrameRenderer sink;
    /**
     * Read on the caller thread in renderVideo while reset toggles it, so frames arriving
     * mid-reset bypass the queue.
     */
    private final AtomicBoolean flushing;

    public VideoSyncWorker() {
        this.frameQueue = new LinkedBlockingQueue();
        this.flushing = new AtomicBoolean(false);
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
    public int getRotation() {
        return this.frameQueue.size();
    }

    @Override
    public void setPlaybackListener(VideoFrameRenderer listener) {
        this.sink = listener;
    }

    private void log(String msg) {
    }

    @Override
    public void setRotation(int degrees) {
        this.speed = degrees;
    }

    @Override
    public void renderVideo(YUVBuffer yuvBuffer) {
        if (this.flushing.get()) {
            if (this.sink != null) {
                this.sink.renderFrame(yuvBuffer);
            }
        } else {
            this.frameQueue.offer(yuvBuffer);
        }
    }

    @Override
    public void pause() {
        if (thread != null) {
            thread.pause();
        }
    }

    @Override
    public void reset() {
        flushing.set(true);
        if (this.sink != null) {
            // Queued frames with a non-negative outputIndex go to renderFrame rather than
            // updateFrame, and then every queued frame is cleared.
            for (YUVBuffer buffer : (LinkedBlockingQueue<YUVBuffer>) this.frameQueue) {
                if (buffer.outputIndex >= 0) {
                    this.sink.renderFrame(buffer);
                }
            }
        }
        frameQueue.clear();
        // 添加一个结束帧
        frameQueue.offer(new YUVBuffer(-1));
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        flushing.set(false);
        lastPtsUs = 0L;
        lastDelayUs = 0L;
        lastRenderNanos = 0L;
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
        this.thread = new PausableThread(() -> this.runLoop(), "FFPlayVideoSync");
        this.thread.start();
    }

    private void runLoop() {
        // Looper.prepare throws when the thread already has a Looper, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
            log("Looper is prepared");
        }

        try {
            while(!Thread.interrupted()) {
                this.syncOnce();
                if(thread != null) {
                    thread.checkPaused();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private long getClockUs() {
        return this.clock != null && this.clock.getElapsedSeconds() > 0L ? this.clock.getElapsedSeconds() : 0L;
    }

    private long nanosToMillis(long nanos) {
        return nanos / 1000000L;
    }

    private void outputFrame(YUVBuffer frame) {
        if (this.sink != null) {
            this.sink.updateFrame(frame);
        }
        this.lastRenderNanos = SystemClock.elapsedRealtimeNanos();
    }

    private void syncOnce() throws InterruptedException {
        YUVBuffer frame = (YUVBuffer)this.frameQueue.take();
        // Such a frame is skipped without touching the timing state or the sink.
        if (frame.outputIndex < 0) { // 这是一帧flush/seek帧, 直接退出。
            return;
        }
        log("======= video sync start =======");
        long curVideoPtsUs = frame.presentationTimeUs;
        long delayUs = curVideoPtsUs - this.lastPtsUs;

        log("当前视频帧pts为:" + curVideoPtsUs + ",上一视频帧pts为:" + lastPtsUs + ",所以上一视频帧的显示时长为:" + delayUs);

        // Example: pts 1,040,000 after 1,000,000 gives 40,000; a backward step or a jump of a
        // second or more reuses the last delay instead.
        if (delayUs <= 0L || delayUs >= 1000000L) { // gap out of range, reuse the previous delay
            if (delayUs <= 0L) {
                log("这一帧pts比上一帧早,所以继续显示上一帧");
            } else {
                log("这一帧pts比上一帧晚1秒以上,所以继续显示上一帧");
            }

            delayUs = this.lastDelayUs;
        }

        // Clamps the delay into 10,000..100,000: 5,000 gives 10,000, 40,000 stays, and 200,000
        // gives 100,000.
        long threshold  = Math.max(10000L, Math.min(100000L, delayUs));
        log("同步阈值为:" + threshold);
        long clockUs = getClockUs();
        log("同步时钟值为:" + clockUs);
        long diff = curVideoPtsUs - clockUs;
        if (diff > 300000L) {
            log("视频比同步时钟快:" + diff);
        } else {
            log("视频比同步时钟慢:" + diff);
        }

        if (Math.abs(diff) < 1000000000L) { // only sync while the gap is below 1000 s
            if (diff <= -threshold) {
                // Example: delay 40,000 and diff -60,000 give 0, so the frame renders without
                // waiting.
                long reducedDelayUs = Math.max(0L, diff + delayUs); // shorten the delay to catch up
                log("由于视频比同步时钟慢,上一帧视频的显示时长由 " + delayUs + " 提前为 " + reducedDelayUs);
                if (!this.live) {
                    // Outside live mode the clock is moved to this frame's pts; the start call
                    // inside returns at once while this worker's thread is alive.
                    adjustClock(frame.presentationTimeUs);
                }
                delayUs = reducedDelayUs;
            } else if (diff >= threshold && delayUs > 100000L) {
                // Example: delay 200,000 and diff 150,000 give 350,000.
                delayUs = delayUs + diff;
                log("视频比同步时钟快," + "差距过大, delayUs = " + delayUs);
            } else if (diff >= threshold) {
                // Example: delay 40,000 and diff 50,000 give 80,000.
                delayUs = delayUs * 2L; // delay time
                log("视频比同步时钟快, 加倍延迟, delayUs = " + delayUs);
            }
        } else {
            log("不进行同步");
        }

        // The adjusted delay is stored, so an out-of-range gap on the next frame reuses it.
        this.lastDelayUs = delayUs;
        this.lastPtsUs = curVideoPtsUs;
        long nowNanos = SystemClock.elapsedRealtimeNanos();

        if (this.lastRenderNanos == 0L) {
            this.lastRenderNanos = nowNanos;
        }

        // Time already spent since the last render counts toward the delay; e.g. a 40,000 delay
        // with 15 ms elapsed leaves 25 ms of sleep.
        long sleepNanos = Math.max(0L, delayUs * 1000L - (nowNanos - this.lastRenderNanos));
        if (this.speed > 1) {
            sleepNanos *= speed;
        }
        if (sleepNanos > 0L) {
            log("休眠" + this.nanosToMillis(sleepNanos) + "毫秒");
            long millis = sleepNanos / 1000000L;
            // The sub-millisecond remainder goes to Thread.sleep as an int below 1,000,000.
            long nanos = sleepNanos - millis * 1000000L;
            Thread.sleep(millis, (int)nanos);
        } else {
            log("不休眠，直接渲染");
        }

        log("输出视频帧,其pts为:" + frame.presentationTimeUs);
        this.outputFrame(frame);

    }

    private void adjustClock(long newTimeUs) {
        if (this.clock != null) {
            this.clock.setDuration(newTimeUs);
            this.start();
        }
    }
}
