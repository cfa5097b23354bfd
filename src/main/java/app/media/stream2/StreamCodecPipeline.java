/*
 * Wraps exactly one processor picked by kind: 1 creates a StreamRecorder, 2 a SegmentRecorder, 3
 * an AudioMuxer, and any other kind creates none. The other processor fields stay null, so each
 * interface method reaches only the processor that handles it and does nothing for other kinds.
 * Because of this, the same instance can serve as a media stream, a byte transform or a stream
 * output depending on how it was built.
 */
package app.media.stream2;

import app.progress2.ProgressReporter;
import app.progress2.TimedEventSink;
import app.recorder.AudioMuxer;
import app.recorder.SegmentRecorder;
import app.recorder.StreamRecorder;
import app.stream4.ByteTransform;
import app.stream4.MediaStream2;
import app.stream4.StreamOutput;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;

/** Forwards calls to the processor created for its kind. */
public class StreamCodecPipeline implements ByteTransform, MediaStream2, StreamOutput {
    /**
     * Passed only to the StreamRecorder, so it matters only for kind 1; the single-argument
     * constructor uses 0.
     */
    private final int variant;
    private final int kind;
    private SegmentRecorder streamWriter;
    private StreamRecorder audioProcessor;
    private AudioMuxer cryptoCodec;

    public StreamCodecPipeline(int type) {
        kind = type;
        variant = 0;
        initProcessors();
    }

    /**
     * Reads kind and variant, so both constructors assign them before calling this.
     */
    private void initProcessors() {
        switch (kind) {
            case 1: {
                audioProcessor = new StreamRecorder(variant);
                break;
            }
            case 2: {
                streamWriter = new SegmentRecorder();
                break;
            }
            case 3: {
                cryptoCodec = new AudioMuxer();
                break;
            }
        }
    }

    @Override
    public void write(StreamMediaData data) {
        if (streamWriter != null) {
            streamWriter.feed(data);
        }
        if (audioProcessor != null) {
            audioProcessor.offerFrame(data);
        }
    }

    @Override
    public boolean isReady() {
        // Always false for kinds 2 and 3, since they have no StreamRecorder.
        return audioProcessor != null && audioProcessor.isAudioOnly();
    }

    @Override
    public void setCallback(ProgressReporter cb) {
        if (audioProcessor != null) {
            audioProcessor.setListener(cb);
        }
    }

    @Override
    public void setCallback(TimedEventSink cb) {
        if (streamWriter != null) {
            streamWriter.setCallback(cb);
        }
    }

    @Override
    public void destroy() {
        if (cryptoCodec != null) {
            cryptoCodec.release();
        }
        if (streamWriter != null) {
            streamWriter.reset();
        }
        if (audioProcessor != null) {
            audioProcessor.clearQueues();
        }
    }

    @Override
    public void drain() {
        if (audioProcessor != null) {
            audioProcessor.flushWriter();
        }
    }

    @Override
    public byte[] transform(byte[] payload) {
        // Returns null for any kind other than 3.
        return cryptoCodec != null ? cryptoCodec.packetize(payload) : null;
    }

    @Override
    public void start() {
        if (audioProcessor != null) {
            audioProcessor.restartSession();
        }
    }

    @Override
    public void flush() {
        if (streamWriter != null) {
            streamWriter.finish();
        }
    }

    @Override
    public void setSource(String path) {
        if (streamWriter != null) {
            streamWriter.setFilePath(path);
        }
    }

    @Override
    public void pause() {
        if (audioProcessor != null) {
            audioProcessor.setLowLatency(true);
        }
    }

    @Override
    public void resume() {
        if (audioProcessor != null) {
            audioProcessor.stopRecording();
        }
    }

    /**
     * Same as the single-argument constructor, but lets the caller choose the variant passed to a
     * kind 1 StreamRecorder.
     */
    public StreamCodecPipeline(int type, int mode) {
        kind = type;
        variant = mode;
        initProcessors();
    }
}
