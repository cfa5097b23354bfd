/*
 * Owns at most one MediaStream2 pipeline, always built as StreamCodecPipeline kind 1, and feeds it
 * audio while relaying its progress and log callbacks to an optional listener. Every pipeline
 * create, replace, write or destroy happens under lock, so writers never see a half-replaced
 * pipeline. The pipeline mode follows the listener's state: mode 1 when a listener is active, mode
 * 0 when none is set or it is cancelled. refreshPipeline rebuilds the pipeline when its readiness
 * no longer matches that state.
 */
package app.media.stream2;

import app.progress2.ExtendedProgressReporter;
import app.progress2.ProgressReporter;
import app.stream4.MediaStream2;
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.jaltatia.libtpappcommonmedia.bean.stream.DataFormat;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;

public class AudioStreamController implements ProgressReporter {

    private MediaStream2 pipeline = null;
    private ExtendedProgressReporter listener;
    private final Object lock = new Object();

    /**
     * Frames are sent as single-channel raw audio, and the decode timestamp reuses the
     * presentation timestamp.
     */
    private StreamMediaData toMediaData(AudioFrame frame) {
        StreamMediaData mediaData = new StreamMediaData();
        mediaData.format = DataFormat.AUDIO_MP2T;
        mediaData.mimeType = "audio/raw";
        mediaData.samplesRate = frame.getSampleFrequency();
        mediaData.channels = 1;
        mediaData.rawData = frame.getRaw();
        mediaData.playTimeMs = frame.getTimestamp();
        mediaData.ptsUs = frame.getPtsUs();
        mediaData.dtsUs = frame.getPtsUs();
        return mediaData;
    }

    /**
     * A cancelled listener counts the same as no listener.
     */
    private boolean isListenerIdle() {
        return listener == null || listener.isCancelled();
    }

    /**
     * Does nothing when no pipeline exists. An active listener with a pipeline that is not ready
     * gets a mode 1 rebuild; an idle listener with a ready pipeline gets a mode 0 rebuild. In
     * every other combination the current pipeline is kept. The old pipeline is destroyed before
     * it is replaced, and the callback is registered again on the new instance.
     */
    public void refreshPipeline() {
        synchronized (lock) {
            if (pipeline != null) {
                if (!isListenerIdle() && !pipeline.isReady()) {
                    pipeline.destroy();
                    pipeline = new StreamCodecPipeline(1, 1);
                    pipeline.setCallback(this);
                } else if (isListenerIdle() && pipeline.isReady()) {
                    pipeline.destroy();
                    pipeline = new StreamCodecPipeline(1, 0);
                    pipeline.setCallback(this);
                }
            }
        }
    }

    /**
     * After release, writes are silently dropped until ensurePipeline or startPipeline creates a
     * new pipeline.
     */
    public void releasePipeline() {
        synchronized (lock) {
            MediaStream2 current = pipeline;
            if (current != null) {
                current.destroy();
                pipeline = null;
            }
        }
    }

    @Override
    public void logMessage(String tag, String message) {
        // The listener is read once into a local because it is not guarded by lock and may change
        // between the check and the call.
        ExtendedProgressReporter cb = listener;
        if (cb != null) {
            cb.logMessage(tag, message);
        }
    }

    @Override
    public void logLevelMessage(int level, String tag, String message) {
        ExtendedProgressReporter cb = listener;
        if (cb != null) {
            cb.logLevelMessage(level, tag, message);
        }
    }

    /**
     * Frames arriving while no pipeline exists are dropped.
     */
    public void writeAudioFrame(AudioFrame frame) {
        synchronized (lock) {
            MediaStream2 current = pipeline;
            if (current != null) {
                current.write(toMediaData(frame));
            }
        }
    }

    public void writeMediaData(StreamMediaData data) {
        synchronized (lock) {
            MediaStream2 current = pipeline;
            if (current != null) {
                current.write(data);
            }
        }
    }

    /**
     * Always creates mode 0 whatever the listener state; startPipeline picks the mode from the
     * listener instead.
     */
    public void ensurePipeline() {
        synchronized (lock) {
            if (pipeline == null) {
                pipeline = new StreamCodecPipeline(1, 0);
                pipeline.setCallback(this);
            }
        }
    }

    public void startPipeline() {
        synchronized (lock) {
            if (pipeline == null) {
                if (isListenerIdle()) {
                    pipeline = new StreamCodecPipeline(1, 0);
                } else {
                    pipeline = new StreamCodecPipeline(1, 1);
                }
                pipeline.setCallback(this);
            }
        }
    }

    /**
     * Does not rebuild an existing pipeline; refreshPipeline must be called for the mode to follow
     * the new listener.
     */
    public void setListener(ExtendedProgressReporter cb) {
        listener = cb;
    }

    public void stopPipeline() {
        synchronized (lock) {
            MediaStream2 current = pipeline;
            if (current != null) {
                current.start();
            }
        }
    }

    public void finishPipeline() {
        synchronized (lock) {
            MediaStream2 current = pipeline;
            if (current != null) {
                current.resume();
            }
        }
    }

    @Override
    public void recordProgress(long playTimeMs) {
        ExtendedProgressReporter cb = listener;
        if (cb != null) {
            cb.recordProgress(playTimeMs);
        }
    }
}
