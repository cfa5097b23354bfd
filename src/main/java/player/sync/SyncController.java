/*
 * Fans playback calls out to a video and an audio sync worker that share one Stopwatch and one
 * live flag. The workers start lazily: the first video frame seen while the clock is unset sets
 * the clock to that frame's pts and starts both workers. pause, resume and reset act on the two
 * workers first and then on the clock.
 */
package player.sync;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;

import app.media.render.AudioFrameRenderer;
import app.media.render.VideoFrameRenderer;
import app.timer2.Stopwatch;
import media.renderer.AudioRenderer;
import media.renderer.MediaRenderer;
import media.renderer.VideoRenderer;

public class SyncController implements MediaRenderer {
    private boolean live = false;
    private Stopwatch clock;
    private VideoRenderer videoSync;
    private AudioRenderer audioSync;

    /**
     * The constructor's flag is passed on through setMuted, which stores it as live here and in
     * both workers.
     */
    public SyncController(boolean live) {
        videoSync = new VideoSyncWorker();
        audioSync = new AudioSyncWorker();
        setMuted(live);
    }

    @Override
    public void setCallback(Stopwatch clock) {
        this.clock = clock;
        videoSync.setCallback(this.clock);
        audioSync.setCallback(this.clock);
    }

    @Override
    public void setMuted(boolean muted) {
        this.live = muted;
        videoSync.setMuted(muted);
        audioSync.setMuted(muted);
    }

    @Override
    public int getRotation() {
        // Forwards the video worker's value; VideoSyncWorker returns its queued frame count here.
        return videoSync.getRotation();
    }

    @Override
    public void setPlaybackListener(AudioFrameRenderer listener) {
        audioSync.setPlaybackListener(listener);
    }

    @Override
    public void setPlaybackListener(VideoFrameRenderer listener) {
        videoSync.setPlaybackListener(listener);
    }

    @Override
    public void setRotation(int rotation) {
        videoSync.setRotation(rotation);
    }

    @Override
    public void renderAudio(AudioFrame audioFrame) {
        audioSync.renderAudio(audioFrame);
    }

    @Override
    public void renderVideo(YUVBuffer yuvBuffer) {
        // Without a clock this path starts nothing, so setCallback must come before the first
        // video frame for the workers to be started here.
        if(clock != null && clock.isUnset()) {
            clock.setDuration(yuvBuffer.presentationTimeUs);
            start();
        }
        videoSync.renderVideo(yuvBuffer);
    }

    @Override
    public void seekTo(long msec) {
        if(live) return; // live streams ignore seeking
        if (clock != null && !clock.isUnset()) {
            long diff = msec - getClockUs();
            // Example: clock 5,000,000 and msec 5,500,000 differ by 500,000, so the clock is left
            // alone.
            if(Math.abs(diff) > 1000000L && clock != null) { // only seek when the position differs by more than 1s
                clock.setDuration(msec);
            }
        }
    }

    private long getClockUs() {
        if(clock != null && clock.getElapsedSeconds() > 0L) {
            return clock.getElapsedSeconds();
        }
        return 0L;
    }

    @Override
    public void pause() {
        audioSync.pause();
        videoSync.pause();
        if(clock != null) {
            clock.pause();
        }
    }

    @Override
    public void reset() {
        audioSync.reset();
        videoSync.reset();
        if(clock != null) {
            clock.reset();
        }
    }

    @Override
    public void resume() {
        audioSync.resume();
        videoSync.resume();
        if(clock != null) {
            clock.resume();
        }
    }

    @Override
    public void start() {
        audioSync.start();
        videoSync.start();
    }
}
