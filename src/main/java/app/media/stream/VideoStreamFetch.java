/*
 * Buffers a downloaded stream, hands it to a TS demuxer and re-encodes what comes out, reporting
 * to one listener on the main thread. Frames arrive through fetchListener, which attachListener
 * passes to the download manager. They are grouped by timestamp and fed to the demuxer once they
 * are 2 seconds old. Demuxed video goes to the codec pipeline as it is, and audio goes after A-law
 * decoding. After a reported error the buffer is trimmed back to a key frame before the next frame
 * is stored. stop marks the fetch stopped so later finished files are deleted, and release frees
 * the pipeline, the demuxer and any pending posts.
 */
package app.media.stream;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.libtpappcommonmedia.bean.stream.DataFormat;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;
import com.jaltatia.libtpappcommonmedia.exception.MediaException;
import com.jaltatia.libtpdemux.tsdemux.TsDemuxer;

import app.download.VideoDownloadManager;
import app.media.stream2.StreamCodecPipeline;
import app.mediadecoder.G711Codec;
import app.progress2.ProgressReporter;
import app.stream4.MediaStream2;
import app.util8.AppLogger;
import media.storage.MediaStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoStreamFetch implements TsDemuxer.Callback, ProgressReporter {

    private MediaStream2 encoder;
    private final TsDemuxer demuxer;
    private final StreamRequest request;

    /**
     * Notifications read this field when they run, so a listener that replaces it also receives
     * events still pending.
     */
    private StreamFetchListener listener = null;
    private Handler mainHandler;
    /**
     * Timestamp of the latest frame in ms, zeroed on restart; getElapsedSeconds derives whole
     * seconds from it, so 4500 gives 4.
     */
    private long lastPtsMs;
    private final AtomicBoolean stopped;

    //ProgressReporter
    @Override
    public void recordProgress(long current) {
    }

    /**
     * hadError skips the pipeline start on the next stream-ready event; needResync makes the next
     * stored frame trim the buffer first.
     */
    private boolean hadError = false;
    private boolean needResync = false;

    /**
     * These two are kept in step: framesByPts holds each timestamp's chunks, and ptsOrder holds
     * the arrival order used for the early-stop scan and the backward key-frame search.
     */
    private final Map<Long, FrameGroup> framesByPts;
    private final List<Long> ptsOrder;

    /**
     * Holds all chunks that share one timestamp; the key-frame flag comes from the first chunk
     * seen.
     */
    private static class FrameGroup {
        public long ptsMs;
        public boolean keyFrame;
        public List<byte[]> chunks;

        public FrameGroup(long pts, boolean keyFrame) {
            this.ptsMs = pts;
            this.keyFrame = keyFrame;
            this.chunks = new ArrayList<>();
        }
    }

    VideoStreamFetch(StreamRequest request) {
        this.request = request;
        stopped = new AtomicBoolean(false);
        lastPtsMs = 0;

        framesByPts = new LinkedHashMap<>();
        ptsOrder = new ArrayList<>();

        // The pipeline is initialized before its callback is set, and the demuxer reports back to
        // this object as well.
        encoder = new StreamCodecPipeline(1, 0);
        encoder.initialize();
        encoder.setCallback(this);

        demuxer = new TsDemuxer();
        demuxer.setCallback(this);

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * When the fetch is already stopped, the new listener gets only a cancel; otherwise each call
     * starts the download again, with fetchListener receiving the frames.
     */
    void attachListener(StreamFetchListener listener) {
        this.listener = listener;
        if (stopped.get()) {
            runOnMainThread(() -> dispatchCancel(listener));
        } else {
            VideoDownloadManager.getInstance().startDownload(request, fetchListener);
        }
    }

    void applyBitrate(int bitrate) {
        // Stored as the request's channel, which equals and hashCode ignore, so the request stays
        // a valid map key.
        request.setChannel(bitrate);
    }

    private void dispatchCancel(StreamFetchListener listener) {
        if (this.listener != null) {
            listener.onCancel();
        }
    }

    /*
     * TsDemuxer.Callback
     */
    @Override
    public void onMediaData(StreamMediaData data, int encoderId) {
        handleMediaData(data);
    }

    @Override
    public void logMessage(String category, String path) {
        // After stop, a finished file is deleted instead of being reported.
        if (stopped.get()) {
            MediaStorage.deleteFile(path);
        } else {
            runOnMainThread(() -> notifyComplete(path));
        }
    }

    @Override
    public void logLevelMessage(int level, String category, String path) {
        if (stopped.get()) {
            if (path != null) {
                MediaStorage.deleteFile(path);
            }
        } else {
            // These three codes report the path as the exception message; any other code gets a
            // generic encode-error message.
            if (level == -3200003 || level == -3200004 || level == -3200005) {
                runOnMainThread(() -> notifyMediaError(level, path));
            } else {
                runOnMainThread(() -> notifyEncodeError(level));
            }
        }
    }

    // Report task cancel to UI
    void stop() {
        // The flag is set first so that any file finished in the meantime is deleted, not
        // reported.
        stopped.set(true);
        stopEncoder();
        VideoDownloadManager.getInstance().routeMessage(request);
        runOnMainThread(this::notifyCancel);
    }

    void release() {
        // After this the encoder is null, which the null checks elsewhere rely on, and pending
        // main-thread posts are dropped.
        framesByPts.clear();
        ptsOrder.clear();

        if (encoder != null) {
            encoder.destroy();
            encoder = null;
        }
        demuxer.release();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        mainHandler = null;
    }

    /* Internal */

    private void runOnMainThread(Runnable runnable) {
        // Runs inline on the main thread and otherwise posts; once release has cleared the
        // handler, posted work is dropped.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    private void stitch(byte[] streamData, boolean isIframe, long ptsMs) {
        // after an error, drop the frames that can no longer be completed
        if (needResync) {
            AppLogger.logVerbose("VideoStreamFetch", "stitch, isIframe:" + isIframe + " ptsMs " + ptsMs);
            // Runs once per error, before the new frame is stored, so the trim never removes that
            // frame.
            trimBeforeKeyFrame(isIframe, ptsMs);
            needResync = false;
        }

        // Chunks with a timestamp already seen join that group; a new timestamp is appended to
        // ptsOrder.
        FrameGroup group = framesByPts.get(ptsMs);
        if (group == null) {
            group = new FrameGroup(ptsMs, isIframe);
            framesByPts.put(ptsMs, group);
            ptsOrder.add(ptsMs);
        }
        group.chunks.add(streamData);
    }

    private void releaseExpiredFrames(long currentPtsMs) {
        // feed frames older than 2 seconds to the demuxer
        java.util.Iterator<Long> it = ptsOrder.iterator();
        // ptsOrder is taken as ascending, so the scan stops at the first frame under 2000 ms old:
        // at current 5000, frames 2500 and 2900 are fed and 3100 stays.
        while (it.hasNext()) {
            Long ptsMs = it.next();
            if (ptsMs == null) {
                continue;
            }
            if (currentPtsMs - ptsMs >= 2000) {
                it.remove();
                FrameGroup frame = framesByPts.remove(ptsMs);
                if (frame != null) {
                    for (byte[] h264 : frame.chunks) {
                        demuxer.feed(h264, h264.length);
                    }
                }
            } else {
                break;
            }
        }
    }

    private final EncoderCallback fetchListener = new EncoderCallback() {
        @Override
        public void onFrame(byte[] streamData, boolean isIframe, long ptsMs) {
            lastPtsMs = ptsMs;
            runOnMainThread(() -> handleProgress(ptsMs));
            stitch(streamData, isIframe, ptsMs);
            releaseExpiredFrames(ptsMs);
        }

        @Override
        public long getElapsedSeconds() {
            return lastPtsMs / 1000;
        }

        @Override
        public void onError(Exception ex) {
            hadError = true;
            needResync = true; // resync on error
            runOnMainThread(() -> handleError(ex));
        }

        @Override
        public void onRestart() {
            lastPtsMs = 0;
            // A restart flushes every buffered frame to the demuxer, however recent, and then
            // drains the pipeline.
            drainAll();
        }

        @Override
        public void onStreamReady() {
            runOnMainThread(() -> handleStart());
            // The pipeline starts only when no error came since the last ready event; the flag is
            // then cleared either way.
            if (!hadError) {
                flushEncoder();
            }
            hadError = false;
        }

        private void handleError(Exception ex) {
            if (listener != null) {
                listener.onError(ex);
            }
        }

        private void handleStart() {
            if (listener != null) {
                listener.onStart();
            }
        }

        private void handleProgress(long currentProgress) {
            if (listener != null) {
                listener.onProgress(currentProgress);
            }
        }
    };

    private void trimBeforeKeyFrame(boolean isIframe, long currentPtsMs) {
        if (isIframe) {
            // find the last key frame before this one and keep only the frames before it
            Map<Long, FrameGroup> segments = new LinkedHashMap<>();
            List<Long> segmentList = new ArrayList<>();

            // For example, with 1000 key, 1040, 1080, 2000 key and 2040 buffered, a key frame at
            // 2100 stops the search at 2000, and only 1000 to 1080 are kept. With no earlier key
            // frame, or one at 0, the buffer is emptied.
            long startTrimPts = 0;
            for (int i = ptsOrder.size() - 1; i >= 0; i--) {
                Long pts = ptsOrder.get(i);
                FrameGroup g = framesByPts.get(pts);
                if (pts < currentPtsMs && g != null && g.keyFrame) {
                    startTrimPts = pts;
                    break;
                }
            }
            if (startTrimPts > 0) {
                for (Map.Entry<Long, FrameGroup> entry : framesByPts.entrySet()) {
                    // Map order is arrival order, so copying stops at the first timestamp at or
                    // past the key frame found.
                    if (entry.getKey() >= startTrimPts) break;
                    segments.put(entry.getKey(), entry.getValue());
                    segmentList.add(entry.getKey());
                }
            }
            framesByPts.clear();
            ptsOrder.clear();
            framesByPts.putAll(segments);
            ptsOrder.addAll(segmentList);
        } else {
            // remove the frames from shortly before this point on
            Iterator<Map.Entry<Long, FrameGroup>> it = framesByPts.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Long, FrameGroup> entry = it.next();
                // For example, at 3000 every frame from 2933 on is dropped; the key is a Long, so
                // ptsOrder.remove removes by value, not by index.
                long keepPtsThreshold = currentPtsMs - 67L;
                if (entry.getKey() >= keepPtsThreshold) {
                    it.remove();
                    ptsOrder.remove(entry.getKey());
                }
            }
        }
    }

    private void drainAll() {
        for (FrameGroup frame : framesByPts.values()) {
            for (byte[] h264 : frame.chunks) {
                demuxer.feed(h264, h264.length);
            }
        }
        framesByPts.clear();
        ptsOrder.clear();
        if (encoder != null) {
            encoder.drain();
        }
    }

    private void flushEncoder() {
        if (encoder != null) {
            encoder.start();
        }
    }

    private void handleMediaData(StreamMediaData encodedFrame) {
        // Video goes to the pipeline unchanged, and audio with no bytes is dropped.
        if (encodedFrame.isVideo()) {
            if (encoder != null) {
                encoder.write(encodedFrame);
            }
        } else {
            byte[] rawData = encodedFrame.rawData;
            if (rawData != null && rawData.length > 0) {
                // The decoded samples replace the frame's data in place, and the frame is
                // relabelled as raw audio before it is written.
                byte[] audioDecodeData = G711Codec.decodeAlaw(rawData, rawData.length);
                encodedFrame.format = DataFormat.AUDIO_MP2T;
                encodedFrame.mimeType = "audio/raw";
                encodedFrame.rawData = audioDecodeData;
                if (encoder != null) {
                    encoder.write(encodedFrame);
                }
            }
        }
    }

    private void stopEncoder() {
        if (encoder != null) {
            encoder.resume();
        }
    }

    private void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void notifyMediaError(int code, String message) {
        if (listener != null) {
            listener.onError(new MediaException(code, message));
        }
    }

    private void notifyEncodeError(int code) {
        if (listener != null) {
            listener.onError(new MediaException(code, "encode error:" + code));
        }
    }

    private void notifyComplete(String fileName) {
        if (listener != null) {
            listener.onComplete(fileName);
        }
    }
}
