package app.recorder;

import app.progress2.ProgressReporter;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Plays the frames of a stream and reports the play time of each to its listener. Stand-in for
 * the decoder and renderer: frames are queued and taken in order, but nothing is decoded or played.
 * Variant 1 is the audio-only player of a live listener, variant 0 the default one.
 */
public class StreamRecorder {
    private final int variant;
    private final ConcurrentLinkedQueue<StreamMediaData> frames = new ConcurrentLinkedQueue<>();
    private ProgressReporter listener;
    private volatile boolean lowLatency;
    private volatile boolean stopped;

    public StreamRecorder(int variant) {
        this.variant = variant;
    }

    public boolean isAudioOnly() {
        return variant == 1;
    }

    public void setListener(ProgressReporter listener) {
        this.listener = listener;
    }

    /** In low latency a frame is played as it arrives; otherwise it waits for flushWriter. */
    public void offerFrame(StreamMediaData data) {
        if (stopped || data == null) {
            return;
        }
        if (lowLatency) {
            play(data);
        } else {
            frames.offer(data);
        }
    }

    /** Plays every queued frame in order. */
    public void flushWriter() {
        StreamMediaData data;
        while ((data = frames.poll()) != null) {
            play(data);
        }
    }

    public void clearQueues() {
        frames.clear();
    }

    /** Starts over: queued frames are dropped and frames are taken again, queued. */
    public void restartSession() {
        frames.clear();
        lowLatency = false;
        stopped = false;
    }

    public void setLowLatency(boolean lowLatency) {
        this.lowLatency = lowLatency;
    }

    /** No frame is taken any more until the session restarts. */
    public void stopRecording() {
        stopped = true;
        frames.clear();
    }

    private void play(StreamMediaData data) {
        ProgressReporter cb = listener;
        if (cb != null) {
            cb.recordProgress(data.playTimeMs);
        }
    }
}
