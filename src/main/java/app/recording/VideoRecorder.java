/*
 * Records a live camera stream to MP4. enqueueFrame buffers incoming frames in a blocking queue,
 * and startAt runs recordToFile on the single "videoMux" thread. That thread waits for a key
 * frame, then dispatchFrame sends video through NalUnitParser (constructed with this object as
 * listener) and audio either directly (AAC) or through G.711 decoding and an ActionCallback
 * encoder. All samples end up in frameQueue, which orders them by timestamp. drainEncoder writes
 * them through the DeviceListUtils instance once tryConfigureMuxer has the formats it needs. When
 * enqueueFrame sees a mute, SPS or AAC-format change, the current file is stopped, the method
 * waits up to 10 s on lock for the writer to finish, and a new session starts.
 */
package app.recording;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;

import app.audio5.G711Codec;
import app.audio5.MediaCodecHelper;
import app.video.VideoFiles;
import app.video.format.CodecConfigBuilder;
import video.stream.NalUnitParser;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Muxes queued camera frames into an MP4 file on a single background thread.
 */
public class VideoRecorder implements NalUnitParser.NalUnitListener, ActionCallback.Listener {
    private final String tag = VideoRecorder.class.getSimpleName();
    /**
     * True from reset until stopRecording, or until a storage or duration limit ends pumpFrames.
     */
    private final AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * Set by signalStop to restart; it makes pumpFrames exit and flushPending close the file with
     * -3200005.
     */
    private final AtomicBoolean stopRequested = new AtomicBoolean(false);
    /**
     * True while recordToFile holds an open muxer; signalStop waits on lock only while this is
     * set.
     */
    private final AtomicBoolean writing = new AtomicBoolean(false);
    private final Object lock = new Object();

    /**
     * Raw PTS of the first video sample written; 0 means unset, and no audio is written until it
     * is set.
     */
    private long firstPtsUs;
    private long maxDurationMs;
    /**
     * -1 until pumpFrames estimates it once per session; it is subtracted from elapsedMs to report
     * progress.
     */
    private long bufferDelayMs;
    private long elapsedMs;
    private IntCallback listener;
    /**
     * Unparsed frames from enqueueFrame, taken by pumpFrames; a fresh MediaData offered here only
     * wakes a blocked take().
     */
    private LinkedBlockingQueue queue;
    private byte[] codecConfig;
    private ByteBuffer buffer;
    private MediaCodec.BufferInfo bufferInfo;
    private ExecutorService executor;
    private CodecConfigBuilder paramCollector;
    private DeviceListUtils muxer;
    private boolean muxerStarted;
    /**
     * Frames moved out of queue while a stop is pending, replayed by flushPending before the file
     * closes.
     */
    private List pendingFrames;

    private NalUnitParser encoder;
    private ActionCallback audioEncoder;
    /**
     * Mute state of the last dispatched frame; null until a frame is dispatched and after
     * releaseEncoders.
     */
    private Boolean mute;
    private MediaDataQueue frameQueue;

    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private MediaDataFormat dataFormat;

    public VideoRecorder() {
        init();
    }

    /**
     * The incoming queue is not cleared here, so frames buffered since the last key frame begin
     * the new file.
     */
    private void reset() {
        recording.set(true);
        stopRequested.set(false);
        writing.set(false);
        frameQueue.clear();
        pendingFrames.clear();
        elapsedMs = 0;
        muxerStarted = false;
        firstPtsUs = 0;
        bufferDelayMs = -1;
    }

    private void runRecording(long startTimestampMs) {
        if (listener != null) {
            // Reports 0 ms, since reset has just cleared elapsedMs, before the file is opened.
            listener.onPlaybackProgress(new CameraImageHelper(elapsedMs));
        }
        recordToFile(startTimestampMs);
    }

    private void init() {
        muxerStarted = false;
        firstPtsUs = 0;
        maxDurationMs = -1;
        bufferDelayMs = -1;
        bufferInfo = new MediaCodec.BufferInfo();
        // Initial 512 KiB write buffer; drainEncoder replaces it with a larger one when a sample
        // does not fit.
        buffer = ByteBuffer.allocateDirect(512 * 1024);
        queue = new LinkedBlockingQueue();
        frameQueue = new MediaDataQueue(15);
        pendingFrames = new ArrayList();
        encoder = new NalUnitParser(this);
        paramCollector = new CodecConfigBuilder();

        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                t.setName("videoMux");
                return t;
            }
        };
        executor = Executors.newSingleThreadExecutor(factory);
    }

    public boolean isActive() {
        return recording.get() || stopRequested.get();
    }

    public void enqueueFrame(MediaData data) {
        if (data == null || data.getRawData() == null) return;

        if (SysaRiaPresenter.isVideo(data)) {
            // SPS/format collection runs even when not recording, so videoFormat can be ready
            // before a session starts.
            collectParams(data);
        }

        boolean isRec = recording.get();
        // While idle, each video key frame empties the queue, so it holds at most one key frame
        // plus the frames after it.
        if (!isRec && SysaRiaPresenter.isVideo(data) && SysaRiaPresenter.isKeyFrame(data)) {
            queue.clear();
        }

        if (isRec) {
            checkMuteChange(data);
            if (SysaRiaPresenter.isVideo(data) && SysaRiaPresenter.isKeyFrame(data)) {
                // Restart checks run only during a session: parameter changes on video key frames,
                // format changes on audio.
                checkParamChange(data);
            } else if (!SysaRiaPresenter.isVideo(data)) {
                checkFormatChange(data);
            }
        }

        if (stopRequested.get()) {
            // While a stop is pending, queued frames move to pendingFrames for flushPending, and a
            // wake-up entry goes ahead of the new frame.
            pendingFrames.addAll(queue);
            queue.clear();
            queue.offer(new MediaData());
        }

        queue.offer(data);
    }

    public void setListener(IntCallback l) {
        this.listener = l;
    }

    /**
     * A startTimestampMs above 0 turns on the buffer-delay estimate in pumpFrames; restarts pass
     * -1.
     */
    public void startAt(long startTimestampMs) {
        reset();
        executor.submit(() -> runRecording(startTimestampMs));
    }

    public void stopRecording() {
        recording.set(false);
        // The offered entry makes a blocked take() return so the loop sees recording as false.
        queue.offer(new MediaData());
    }

    @Override
    public void onFormatChanged(MediaFormat fmt) {
        AppLog.warn(tag, "format:" + fmt);
        // Only the first format in a session is kept; releaseEncoders clears it for the next one.
        if (audioFormat == null) {
            audioFormat = fmt;
        }
    }

    @Override
    public void onNalUnit(byte[] h264, String mime, long ptsUs) {
        enqueueVideoFrame(h264, mime, ptsUs);
    }

    @Override
    public void onAudioFrame(ByteBuffer aac, MediaCodec.BufferInfo info, long ptsUs) {
        enqueueAudioFrame(info, aac, ptsUs);
    }

    private void enqueueVideoFrame(byte[] h264, String mime, long ptsUs) {
        MuxSample s = new MuxSample();
        s.offset = 0;
        s.size = h264.length;
        // Reads the NAL type after a 4-byte start code, so h264 must have at least 5 bytes.
        // Example: 00 00 00 01 65 gives 0x65 & 0x1F = 5, an IDR slice, which maps to MediaCodec's
        // key-frame flag 1; types 7 and 8 (SPS/PPS) map to codec-config flag 2.
        int type = h264[4] & 0x1F;
        int flags = 0;

        if (type == 5) flags = 1;
        else if (type == 7 || type == 8) flags = 2;

        s.flags = flags;
        s.setRawData(h264);
        s.setPtsUs(ptsUs);
        s.setMediaDataFormat(MediaDataFormat.VIDEO_H264);
        frameQueue.enqueue(s);
    }

    private void enqueueAudioFrame(MediaCodec.BufferInfo info, ByteBuffer aac, long ptsUs) {
        // Codec-config buffers are never queued as samples.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) return;
        MuxSample s = new MuxSample();
        s.size = info.size;
        s.flags = info.flags;
        s.offset = 0;

        byte[] data = new byte[s.size];
        // Copies size bytes from aac's current position and advances that position.
        aac.get(data);

        s.setRawData(data);
        s.setPtsUs(ptsUs);
        s.setMediaDataFormat(MediaDataFormat.AUDIO_AAC);
        frameQueue.enqueue(s);
    }

    /**
     * Same as enqueueAudioFrame, but keeps the given array without copying it.
     */
    private void enqueueAudioBytes(MediaCodec.BufferInfo info, byte[] data, long ptsUs) {
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) return;
        MuxSample s = new MuxSample();
        s.size = info.size;
        s.flags = info.flags;
        s.offset = 0;

        s.setRawData(data);
        s.setPtsUs(ptsUs);
        s.setMediaDataFormat(MediaDataFormat.AUDIO_AAC);
        frameQueue.enqueue(s);
    }

    private void checkFormatChange(MediaData d) {
        // Restarts only when AAC is on one side of the change; switching between two non-AAC
        // formats keeps recording.
        if (dataFormat != null && dataFormat != d.getMediaDataFormat()) {
            if (MediaDataFormat.AUDIO_AAC == dataFormat || MediaDataFormat.AUDIO_AAC == d.getMediaDataFormat()) {
                signalStop();
                start();
            }
        }
    }

    private void checkParamChange(MediaData d) {
        // codecConfig stays null until collectParams has built a video format, so no comparison
        // happens before then.
        if (codecConfig == null) return;
        if (SysaRiaPresenter.isKeyFrame(d)) {
            int idx = findKeyFrameOffset(d.getRawData());
            // An offset of 0 means no start code follows the SPS, and the frame is skipped.
            if (idx > 0) {
                boolean diff = paramsDiffer(codecConfig, codecConfig.length, d.getRawData(), idx);
                if (diff) {
                    AppLog.debug(tag, "externalChange");
                    signalStop();
                    start();
                }
            }
        }
    }

    private void checkMuteChange(MediaData d) {
        if (mute == null) return;
        // Boolean compared with a boolean unboxes, so this is a value comparison; any mute toggle
        // starts a new file.
        if (mute != d.isMute()) {
            signalStop();
            start();
        }
    }

    private void start() {
        startAt(-1);
    }

    // Codes: -3200005 restarted after a stream change, -3200003 out of storage,
    // -3200004 duration limit reached, -3200001 recording too short.
    private void finishRecording(int code, String ts, VideoFiles.PendingVideo handle) {
        // A restart that closes a file of 2 s or less deletes it without telling the listener; a
        // longer one is saved and reported with its duration.
        if (code == -3200005) {
            if (elapsedMs <= 2000L) {
                VideoFiles.deleteVideo(handle);
                return;
            }
            Uri uri = VideoFiles.commit(handle);
            if (listener != null) {
                listener.onPlaybackStatus(new CameraImageHelper(uri, ts, code, elapsedMs));
            }
        } else if (elapsedMs <= 2000L) {
            VideoFiles.deleteVideo(handle);
            if (listener != null) {
                listener.onPlaybackStatus(new CameraImageHelper(-3200001));
            }
        } else if (code == -3200003 || code == -3200004) {
            Uri uri = VideoFiles.commit(handle);
            if (listener != null) {
                listener.onPlaybackStatus(new CameraImageHelper(uri, ts, code));
            }
        } else if (code == 0) {
            Uri uri = VideoFiles.commit(handle);
            if (listener != null) {
                listener.onPlaybackUrl(new CameraImageHelper(uri, ts));
            }
        } else {
            VideoFiles.deleteVideo(handle);
            if (listener != null) {
                listener.onPlaybackStatus(new CameraImageHelper(-1));
            }
        }
    }

    private void recordToFile(long startTimestampMs) {
        // A negative value means less than the 400 MB reserve is free, or StatFs failed; this is
        // reported as -3200002.
        if (usableBytes() < 0) {
            if (listener != null) {
                listener.onPlaybackStatus(new CameraImageHelper(-3200002));
            }
            stopRecording();
            return;
        }

        String tsString = String.valueOf(System.currentTimeMillis());
        VideoFiles.PendingVideo handle = VideoFiles.createVideo(tsString + ".mp4");
        int result = -1;
        if (handle == null) {
            if (listener != null) {
                listener.onPlaybackStatus(new CameraImageHelper(-1));
            }
            stopRecording();
            return;
        }

        // A file path is used when the handle is file-backed or descriptor output is unsupported;
        // otherwise the descriptor is used.
        if (handle.usesFile || !VideoFiles.isSupported()) {
            muxer = new DeviceListUtils(handle.path);
        } else {
            muxer = new DeviceListUtils(handle.descriptor);
        }

        if (muxer.hasFailed()) {
            if (handle.descriptor != null) {
                try {
                    handle.descriptor.close();
                } catch (IOException ignored) {
                }
            }
            VideoFiles.deleteVideo(handle);
            if (listener != null) {
                listener.onPlaybackStatus(new CameraImageHelper(-1));
            }
            stopRecording();
            return;
        }

        // Sets writing before the loop so any signalStop call from now on waits for this file to
        // close.
        writing.set(true);
        int code = flushPending(pumpFrames(startTimestampMs));

        if (muxer != null) {
            muxer.stop();
            muxerStarted = false;
            // A muxer failure overrides the loop's code with -1, so finishRecording deletes the
            // file.
            result = muxer.hasFailed() ? -1 : code;
        }

        // Clears per-session formats before notifyAll, so a restart waiting in signalStop starts
        // with fresh state.
        releaseEncoders();
        writing.set(false);
        synchronized (lock) {
            lock.notifyAll();
        }

        finishRecording(result, tsString, handle);
    }

    private void tryConfigureMuxer() {
        if (muxerStarted) {
            return;
        }
        // When muted, the muxer starts with video alone, and audio is added only if its format is
        // already known.
        if (mute != null && mute) {
            if (videoFormat == null) {
                return;
            }
            muxer.addVideoTrack(videoFormat);
            if (audioFormat != null) {
                muxer.addAudioTrack(audioFormat);
            }
            muxer.startMuxer();
            muxerStarted = true;
        } else {
            // Unmuted, or mute unknown: nothing starts until both formats exist, and calls keep
            // retrying.
            if (videoFormat == null || audioFormat == null) {
                return;
            }
            muxer.addVideoTrack(videoFormat);
            muxer.addAudioTrack(audioFormat);
            muxer.startMuxer();
            muxerStarted = true;
        }
    }

    private void writeKeyFrame(MediaCodec.BufferInfo info, ByteBuffer buf, long rawPtsUs) {
        if (muxer == null) {
            return;
        }
        if (!muxerStarted) {
            tryConfigureMuxer();
        }
        // The first video sample sets the timeline origin, so the file starts at PTS 0.
        if (firstPtsUs <= 0) {
            firstPtsUs = rawPtsUs;
        }
        long adjustedPts = rawPtsUs - firstPtsUs;
        info.presentationTimeUs = adjustedPts;
        // Samples that predate the origin after frameQueue reordering are dropped.
        if (adjustedPts < 0) {
            return;
        }
        // Example: origin 10,000,000 µs, sample 12,500,000 µs, bufferDelayMs 990 gives 2500 − 990
        // = 1510 ms of progress.
        elapsedMs = adjustedPts / 1000;
        if (bufferDelayMs > 0) {
            elapsedMs -= bufferDelayMs;
        }
        if (elapsedMs < 0) {
            elapsedMs = 0;
        }
        if (listener != null) {
            listener.onPlaybackProgress(new CameraImageHelper(elapsedMs));
        }
        muxer.writeVideo(buf, info);
    }

    private void writeFrame(MediaCodec.BufferInfo info, ByteBuffer buf, long rawPtsUs) {
        if (muxer == null) {
            return;
        }
        if (!muxerStarted) {
            tryConfigureMuxer();
        }
        // Audio is dropped until the first video sample sets firstPtsUs, so the file never starts
        // with audio.
        if (firstPtsUs <= 0) {
            return;
        }
        long adjustedPts = rawPtsUs - firstPtsUs;
        info.presentationTimeUs = adjustedPts;
        if (adjustedPts < 0) {
            return;
        }
        muxer.writeAudio(buf, info);
    }

    private void releaseEncoders() {
        if (audioEncoder != null) {
            audioEncoder.release();
            audioEncoder = null;
        }
        audioFormat = null;
        dataFormat = null;
        mute = null;
        if (paramCollector != null) {
            paramCollector.reset();
        }
        videoFormat = null;
        codecConfig = null;
    }

    private int flushPending(int code) {
        // On a restart, pending frames are dispatched one at a time, everything left is drained,
        // and the result becomes -3200005 whatever the loop returned.
        if (stopRequested.get()) {
            for (Object o : pendingFrames) {
                MediaData d = (MediaData) o;
                dispatchFrame(d);
                drainEncoder(false);
            }
            drainEncoder(true);
            code = -3200005;
        }
        // A normal stop drains what is left; storage and duration limits skip this final drain.
        if (code == 0) {
            drainEncoder(true);
        }
        return code;
    }

    private int pumpFrames(long startTimestampMs) {
        // Byte budget for this session: each dispatched frame's raw length is subtracted, and
        // below zero the recording ends with -3200003.
        long free = usableBytes();
        int result = 0;
        boolean started = false;
        while (recording.get() && !stopRequested.get()) {
            MediaData d = null;
            try {
                d = (MediaData) queue.take();
            } catch (InterruptedException e) {
                // If interrupted, d stays null and the loop tests its flags again.
                e.printStackTrace();
            }
            // Wake-up entries have no raw data and are skipped here.
            if (d == null || d.getRawData() == null) {
                continue;
            }
            // Frames before the first key frame are discarded so the file opens on a decodable
            // frame.
            if (!started && SysaRiaPresenter.isKeyFrame(d)) {
                started = true;
            }
            if (!started) {
                continue;
            }
            // Estimates buffering from the backlog at the first key frame, at about 66 ms per
            // frame (halved when audio is present). Example: 30 queued unmuted frames give 30 / 2
            // × 66 = 990 ms, capped at 1500.
            if (bufferDelayMs < 0 && startTimestampMs > 0) {
                int div = (mute == null || !mute) ? 2 : 1;
                bufferDelayMs = queue.size() / div * 66L;
                if (bufferDelayMs > 1500) {
                    bufferDelayMs = 1500;
                }
            }
            dispatchFrame(d);
            free -= d.getRawData().length;
            drainEncoder(false);
            if (free < 0) {
                recording.set(false);
                result = -3200003;
                break;
            }
            // maxDurationMs is -1 from init, so this limit applies only when it is positive.
            if (maxDurationMs > 0 && elapsedMs >= maxDurationMs) {
                recording.set(false);
                result = -3200004;
                break;
            }
        }
        return result;
    }

    private void drainEncoder(boolean drainAll) {
        // With drainAll false at most one sample is written, which keeps writing in step with
        // dispatch; true empties whatever frameQueue releases.
        do {
            MuxSample sample = (MuxSample) frameQueue.poll();
            if (sample == null || sample.getRawData() == null) {
                break;
            }
            bufferInfo.size = sample.size;
            bufferInfo.flags = sample.flags;
            bufferInfo.offset = sample.offset;
            bufferInfo.presentationTimeUs = sample.getPtsUs();

            // Grows the shared direct buffer to fit oversized samples; a null buffer after
            // resetBuffers is also reallocated here.
            if (buffer == null || sample.getRawData().length > buffer.capacity()) {
                buffer = ByteBuffer.allocateDirect(sample.getRawData().length);
            }
            buffer.clear();
            buffer.put(sample.getRawData());

            if (SysaRiaPresenter.isVideo(sample)) {
                writeKeyFrame(bufferInfo, buffer, sample.getPtsUs());
            } else {
                writeFrame(bufferInfo, buffer, sample.getPtsUs());
            }
        } while (drainAll);
    }

    private void collectParams(MediaData d) {
        // Parameters are taken from key frames only until the builder reports it is ready.
        if (SysaRiaPresenter.isKeyFrame(d) && !paramCollector.isReady()) {
            paramCollector.configure(MediaFormat.MIMETYPE_VIDEO_AVC, d.getRawData());
        }
        // videoFormat and codecConfig are captured once per session; releaseEncoders clears them.
        if (paramCollector.isReady() && videoFormat == null) {
            videoFormat = paramCollector.getFormat();
            codecConfig = paramCollector.getCodecData();
        }
    }

    private void dispatchFrame(MediaData d) {
        byte[] raw = d.getRawData();
        long ptsUs = d.getPtsUs();
        // Every dispatched frame updates mute, which checkMuteChange and tryConfigureMuxer read.
        mute = d.isMute();

        if (SysaRiaPresenter.isVideo(d)) {
            if (SysaRiaPresenter.isKeyFrame(d)) {
                collectParams(d);
            }
            encoder.dispatchNalUnits(raw, "video/avc", ptsUs);
        } else if (SysaRiaPresenter.isAudio(d)) {
            // The first AAC frame only builds the audio format and records the data format; it is
            // not muxed.
            if (audioFormat == null) {
                audioFormat = MediaCodecHelper.createAacFormat(d);
                dataFormat = d.getMediaDataFormat();
            } else {
                // Strip the 7-byte ADTS header before muxing
                if (raw.length > 7 && raw[0] == (byte) 0xFF && raw[1] == (byte) 0xF1) {
                    byte[] aac = new byte[raw.length - 7];
                    System.arraycopy(raw, 7, aac, 0, aac.length);
                    bufferInfo.flags = 0;
                    bufferInfo.offset = 0;
                    bufferInfo.presentationTimeUs = ptsUs;
                    bufferInfo.size = aac.length;
                    enqueueAudioBytes(bufferInfo, aac, ptsUs);
                } else {
                    bufferInfo.flags = 0;
                    bufferInfo.offset = 0;
                    bufferInfo.presentationTimeUs = ptsUs;
                    bufferInfo.size = raw.length;
                    enqueueAudioBytes(bufferInfo, raw, ptsUs);
                }
            }
        } else {
            // Formats that are neither video nor recognised audio are treated as G.711, μ-law when
            // tagged so and A-law otherwise, and then re-encoded.
            byte[] decoded = MediaDataFormat.AUDIO_G711U == d.getMediaDataFormat()
                    ? G711Codec.decodeUlaw(raw, raw.length)
                    : G711Codec.decodeAlaw(raw, raw.length);
            encodeAudio(decoded, ptsUs, d.getMediaDataFormat());
        }
    }

    private void encodeAudio(byte[] pcm, long ptsUs, MediaDataFormat fmt) {
        // The encoder is created on the first PCM frame of a session and released by
        // releaseEncoders; input is dropped while it is not ready.
        if (audioEncoder == null) {
            audioEncoder = new ActionCallback(this);
            audioEncoder.configure(8000, 32000, 1, true);
            dataFormat = fmt;
        }
        if (audioEncoder.isReady()) {
            audioEncoder.encode(pcm, ptsUs);
        }
    }

    private boolean paramsDiffer(byte[] config, int configLen, byte[] keyFrame, int keyFrameLen) {
        if (config == null || keyFrame == null) {
            // Two null arrays count as equal; only one null counts as different.
            return !(config == null && keyFrame == null);
        }
        // keyFrameLen is the SPS prefix length from findKeyFrameOffset, so a length change alone
        // means the parameters differ.
        if (configLen != keyFrameLen) {
            return true;
        }
        for (int i = 0; i < configLen; i++) {
            if (config[i] != keyFrame[i]) {
                return true;
            }
        }
        return false;
    }

    private void signalStop() {
        stopRequested.set(true);
        // Wakes the recording thread so it leaves pumpFrames and closes the file.
        queue.offer(new MediaData());
        synchronized (lock) {
            // Waits only if a file is open; recordToFile's notifyAll ends the wait, and otherwise
            // it times out after 10 s.
            if (writing.get()) {
                try {
                    lock.wait(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared before the caller starts the next session, so the new loop is not stopped
        // straight away.
        stopRequested.set(false);
    }

    private long availableBytes() {
        StatFs stat;
        File dir = Environment.getExternalStorageDirectory();
        try {
            stat = new StatFs(dir.getPath());
        } catch (IllegalArgumentException e) {
            AppLog.warn(tag, AppLog.getStackTraceString(e));
            // Returning 0 makes usableBytes negative, so no recording is started.
            return 0L;
        }
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }

    // Free external storage minus a 400 MB reserve
    private long usableBytes() {
        return availableBytes() - 419430400L;
    }

    private int findKeyFrameOffset(byte[] payload) {
        int count = 0;
        boolean foundSPS = false;
        // Finds the 00 00 00 01 start code whose next byte has NAL type 7, and returns the offset
        // of the following start code, which is the byte length from the payload start to the end
        // of the SPS. Example: an SPS start code at 0 and the next start code at 20 gives 20; if
        // either is absent it returns 0.
        while (count < payload.length - 5) {
            if (foundSPS && payload[count] == 0x00 && payload[count + 1] == 0x00 &&
                payload[count + 2] == 0x00 && payload[count + 3] == 0x01) {
                return count;
            }
            if (payload[count] == 0x00 && payload[count + 1] == 0x00 &&
                payload[count + 2] == 0x00 && payload[count + 3] == 0x01) {
                if ((payload[count + 4] & 0x1F) == 0x07) {
                    foundSPS = true;
                }
            }
            count++;
        }
        return 0;
    }

    public void resetBuffers() {
        if (recording.get()) {
            stopRecording();
        }
        if (buffer != null) {
            // A null buffer is reallocated by drainEncoder on its next write.
            buffer = null;
        }
        queue.clear();
        // Wakes a blocked take() after the queue has been emptied.
        queue.offer(new MediaData());
        frameQueue.clear();
    }
}
