/*
 * Receives demuxed stream packets, decodes video and audio, and passes the results to listeners
 * and an optional panorama capture. Packets enter through feedStreamData, which fills in the
 * resolution from SPS config packets, records panorama indexes, optionally samples data and frame
 * rates, and holds every packet back until the first video config packet arrives. Video goes to a
 * lazily built hardware or software decoder, and its decoded frames come back through onFrame,
 * where SEI detection data saved per timestamp is attached. Audio is decoded and written to a
 * lazily built AudioRenderer. The decoder choice and the sink flags are read only when those
 * objects are created, so their setters matter only before the first packet of each kind.
 */
package app.video.input;

import video.stream.DetectParser;
import video.stream.NalUnitParser;

import app.audio.renderer.AudioRenderer;
import app.decoder2.DecoderListener;
import app.decoder2.FfmpegVideoDecoder;
import app.decoder2.MediaCodecDecoder;
import app.decoder2.VideoDecoder2;
import app.mediadecoder.AacDecoder;
import app.mediadecoder.Decoder;
import app.mediadecoder.G711Decoder;
import app.panorama.PanoCallback;
import app.panorama.PanoPlaybackControl;
import app.panorama.StreamFrameListener;
import app.power.sampling.AverageListener;
import app.power.sampling.PowerListener;
import app.power.sampling.PowerSampler;
import app.power.sampling.WindowedAverager;
import app.util8.AppLogger;
import media.storage.MediaStorage;
import panorama.PanoramaCapture;

import com.jaltatia.libtpappcommonmedia.bean.detect.DetectUnit;
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;
import com.jaltatia.libtpappcommonmedia.bean.stream.DataFormat;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;
import com.jaltatia.libtpmediakitutility.DecoderProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoInputEngine implements VideoInputEngine2,AudioRenderer.AudioRendererListener, DecoderListener, PowerListener, AverageListener {
    /**
     * Fixed at construction. When false, the rate monitors are never created and startPano always
     * fails. It is also passed to every video decoder this engine builds.
     */
    private final boolean panoEnabled;
    /**
     * Gate opened by the first video packet that carries config info; only destroy resets it,
     * clear does not.
     */
    private boolean configReceived;
    /**
     * Set by markFinished, reported by isFinished and reset by clear.
     */
    private boolean paused;
    /**
     * Play time of the last dispatched video packet, or -1 before any packet and after clear.
     */
    private long lastPlayTimeMs;
    private PanoCallback panoCallback;
    private AudioRenderer mediaSink;
    /**
     * Chooses MediaCodecDecoder or FfmpegVideoDecoder at the next decoder creation, and startPano
     * passes its negation as the software-decoding flag. It drops to false for good once the
     * decoder rejects input with -81.
     */
    private boolean useHardwareDecoder;
    private final String tag = "TPVideoInputEngine";
    private VideoDecoder2 decoder;
    private Decoder audioDecoder;
    private PowerSampler dataRateMonitor;
    /**
     * This flag and the two below are read only in initSink, so they affect the audio sink only if
     * set before it is created.
     */
    private boolean flagBit2Enabled = true;
    private WindowedAverager videoStats;
    private boolean flagBit8Enabled = true;
    private boolean flagBit1Enabled = false;
    private StreamFrameListener videoListener;
    private PanoPlaybackControl renderListener;
    private PowerListener zoomListener;
    private AverageListener controlListener;
    private PanoramaCapture panoProcessor;
    private boolean panoramaMode;
    private final DecoderProperty decoderProperty;
    private final NalUnitParser nalParser;
    /**
     * Integer stream types the media listener receives: 1 decoded YUV frames, 2 rendered audio
     * frames, 3 raw video packets, 4 raw audio packets.
     */
    private final Set enabledTypes;
    /**
     * SEI payloads keyed by the packet's ptsUs and removed when a decoded frame with the same
     * presentation time reaches onFrame.
     */
    private final Map seiByPts;
    /**
     * Rectangles from the latest matched SEI, copied onto every decoded frame until a newer match
     * replaces them.
     */
    private final List detectRects;
    private final DetectParser detectParser;

    public VideoInputEngine() {
        this(false);
    }

    public VideoInputEngine(boolean panoParamFlag) {
        this.panoEnabled = panoParamFlag;
        this.configReceived = false;
        this.paused = false;
        this.lastPlayTimeMs = -1L;
        this.panoramaMode = false;
        this.decoderProperty = new DecoderProperty();
        this.nalParser = new NalUnitParser();
        this.enabledTypes = new HashSet();
        this.seiByPts = new HashMap();
        this.detectRects = new ArrayList();
        this.detectParser = new DetectParser();
    }

    /**
     * Static accessor read by the panorama listener on each callback, so the callback current at
     * that moment is used rather than the one present at start.
     */
    static PanoCallback getPanoCallback(VideoInputEngine videoInputEngine) {
        return videoInputEngine.panoCallback;
    }

    @Override
    public void setPanoOption(boolean panoramaMode) {
        this.panoramaMode = panoramaMode;
    }

    @Override
    public void stopMonitors() {
        PowerSampler powerSampler = this.dataRateMonitor;
        if (powerSampler != null) {
            powerSampler.stop();
            this.dataRateMonitor = null;
        }
        WindowedAverager windowedAverager = this.videoStats;
        if (windowedAverager != null) {
            windowedAverager.stop();
            this.videoStats = null;
        }
    }

    @Override
    public void setPreload(boolean preload) {
    }

    @Override
    public void markFinished() {
        this.paused = true;
    }

    @Override
    public boolean isFinished() {
        return this.paused;
    }

    @Override
    public void setZoomCallback(PowerListener powerListener) {
        this.zoomListener = powerListener;
    }

    /**
     * The stored flag selects the hardware decoder, not any debug output.
     */
    @Override
    public void setDebugEnabled(boolean enabled) {
        this.useHardwareDecoder = enabled;
    }

    @Override
    public void setDetectEnabled(boolean enabled) {
        this.flagBit2Enabled = enabled;
    }

    @Override
    public boolean isPanoRunning() {
        PanoramaCapture panoramaCapture = this.panoProcessor;
        if (panoramaCapture != null) {
            return panoramaCapture.isRunning();
        }
        return false;
    }

    /**
     * Returns true only when a running capture was stopped. A processor that exists but is not
     * running stays in place and the result is false.
     */
    @Override
    public boolean stopPano() {
        PanoramaCapture panoramaCapture = this.panoProcessor;
        if (panoramaCapture == null || !panoramaCapture.isRunning()) {
            return false;
        }
        PanoramaCapture panoramaCapture2 = this.panoProcessor;
        if (panoramaCapture2 != null) {
            panoramaCapture2.stop();
            this.panoProcessor = null;
        }
        return true;
    }

    @Override
    public void setAlternateMode(boolean enabled) {
        this.flagBit8Enabled = enabled;
    }

    @Override
    public void setAudioMute(boolean mute) {
        AudioRenderer audioRenderer = this.mediaSink;
        if (audioRenderer != null) {
            audioRenderer.setMute(mute);
        }
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        this.flagBit1Enabled = enabled;
    }

    @Override
    public void setPanoCallback(PanoCallback panoCallback) {
        this.panoCallback = panoCallback;
    }

    /**
     * Hands a displayed buffer back to the current video decoder; with no decoder the buffer is
     * ignored.
     */
    @Override
    public void feedFrame(YUVBuffer buffer) {
        VideoDecoder2 videoDecoder = this.decoder;
        if (videoDecoder != null) {
            videoDecoder.releaseFrame(buffer);
        }
    }

    @Override
    public void setEventCallback(AverageListener averageListener) {
        this.controlListener = averageListener;
    }

    @Override
    public void setStatusListener(PanoPlaybackControl panoPlaybackControl) {
        this.renderListener = panoPlaybackControl;
    }

    @Override
    public void enableType(int type) {
        this.enabledTypes.add(Integer.valueOf(type));
    }

    /**
     * Any existing capture is stopped first, so startPanoCapture always builds a new one.
     */
    @Override
    public boolean startPano(int width, int height, float factor, double[] primaryParams, double[] secondaryParams, boolean useDefaultDir) {
        PanoramaCapture panoramaCapture = this.panoProcessor;
        if (panoramaCapture != null) {
            panoramaCapture.stop();
            this.panoProcessor = null;
        }
        return startPanoCapture(width, height, factor, primaryParams, secondaryParams, useDefaultDir, !this.useHardwareDecoder);
    }

    @Override
    public void setMediaListener(StreamFrameListener streamFrameListener) {
        this.videoListener = streamFrameListener;
    }

    /**
     * Builds the sink once, with the sample rate of the first audio packet; later packets with
     * another rate reuse it. Bit 2 follows detection, bit 8 follows alternate mode with value 1 or
     * 0 taken from sync, and bit 16 is always set. All flags and the buffer size are applied
     * before start().
     */
    private void initSink(int sampleRate) {
        if (this.mediaSink == null) {
            this.mediaSink = new AudioRenderer(sampleRate, this);
            if (this.flagBit2Enabled) {
                this.mediaSink.setFlagBit(2);
            }
            if (this.flagBit8Enabled) {
                this.mediaSink.setFlagBit(8);
                if (this.flagBit1Enabled) {
                    this.mediaSink.setFlagValue(1);
                } else {
                    this.mediaSink.setFlagValue(0);
                }
            }
            this.mediaSink.setBufferSize(MediaStorage.getOutputFramesPerBuffer());
            this.mediaSink.setFlagBit(16);
            this.mediaSink.start();
        }
    }

    /**
     * Fails with no side effects unless panorama is enabled, width and factor are positive and
     * both parameter arrays are non-null.
     */
    private boolean startPanoCapture(int width, int height, float factor, double[] primaryParams, double[] secondaryParams, boolean useDefaultDir, boolean softwareDecoding) {
        if (!this.panoEnabled || width <= 0 || factor <= 0.0f || primaryParams == null || secondaryParams == null) {
            return false;
        }
        if (this.panoProcessor == null) {
            PanoramaCapture panoramaCapture = new PanoramaCapture();
            this.panoProcessor = panoramaCapture;
            panoramaCapture.setSnapshotEnabled(this.panoramaMode);
            this.panoProcessor.setUseDefaultDir(useDefaultDir);
            this.panoProcessor.configure(width, height, factor, primaryParams, secondaryParams, softwareDecoding);
            // Error and completion both stop the capture before notifying, so the callback already
            // sees isPanoRunning as false.
            this.panoProcessor.setListener(new PanoramaCapture.PanoramaCallback() {
                @Override
                public void onError(int code, String message) {
                    VideoInputEngine.this.stopPano();
                    if (VideoInputEngine.getPanoCallback(VideoInputEngine.this) != null) {
                        VideoInputEngine.getPanoCallback(VideoInputEngine.this).onPanoFailed(code, message);
                    }
                }

                @Override
                public void onProgress(int index, int count, int stage, float progress) {
                    if (VideoInputEngine.getPanoCallback(VideoInputEngine.this) != null) {
                        VideoInputEngine.getPanoCallback(VideoInputEngine.this).onPanoProcess(index, count, stage, progress);
                    }
                }

                @Override
                public void onComplete(String filePath, int resultWidth, int resultHeight, int index, boolean finished) {
                    VideoInputEngine.this.stopPano();
                    if (VideoInputEngine.getPanoCallback(VideoInputEngine.this) != null) {
                        VideoInputEngine.getPanoCallback(VideoInputEngine.this).onPanoSuccess(filePath, resultWidth, resultHeight, index,
                            finished);
                    }
                }
            });
            this.panoProcessor.start();
        }
        // Also returns true when a processor already existed; in that case nothing new is
        // configured.
        return true;
    }

    /**
     * A finish marker triggers onReset instead of decoding, and packets with an empty or missing
     * payload are dropped without notice. Video packets update the play time, can be copied to the
     * listener and are decoded, and their SEI is kept for onFrame. Audio packets are decoded and
     * queued to the sink.
     */
    private void dispatchFrame(StreamMediaData streamMediaData) {
        if (streamMediaData == null) {
            return;
        }
        if (DataFormat.VOD_STREAM_FINISH == streamMediaData.format) {
            onReset();
        } else if (streamMediaData.rawData == null || streamMediaData.rawData.length <= 0) {
        } else {
            if (streamMediaData.isVideo()) {
                this.lastPlayTimeMs = streamMediaData.playTimeMs;
                if (this.enabledTypes.contains(3) && this.videoListener != null) {
                    this.videoListener.onStreamMedia(streamMediaData.clone());
                }
                decodeVideo(streamMediaData);
                if (streamMediaData.sei != null) {
                    // Keyed by ptsUs so that onFrame can pair the SEI with the decoded frame of
                    // the same presentation time.
                    this.seiByPts.put(streamMediaData.ptsUs, streamMediaData.sei);
                    return;
                }
                return;
            }
            if (this.enabledTypes.contains(4) && this.videoListener != null) {
                this.videoListener.onStreamMediaUpdate(streamMediaData.clone());
            }
            byte[] decodeAudio = decodeAudio(streamMediaData);
            AudioFrame audioFrame = new AudioFrame(streamMediaData.playTimeMs, streamMediaData.ptsUs, decodeAudio);
            audioFrame.setSampleFrequency(streamMediaData.samplesRate);
            // The sink is created only here, so no renderer exists until the first audio packet
            // after the gate opens.
            initSink(streamMediaData.samplesRate);
            this.mediaSink.writeFrame(audioFrame);
        }
    }

    /**
     * The first audio packet's MIME type fixes the decoder: AAC gets an AacDecoder built with
     * 4096, mu-law G.711 gets a G711Decoder for that type, and any other type gets the no-argument
     * G711Decoder. Later packets of a different type reuse that decoder.
     */
    private byte[] decodeAudio(StreamMediaData streamMediaData) {
        if (this.audioDecoder == null) {
            if ("audio/mp4a-latm".equals(streamMediaData.mimeType)) {
                this.audioDecoder = new AacDecoder(4096);
            } else if ("audio/g711-mlaw".equals(streamMediaData.mimeType)) {
                this.audioDecoder = new G711Decoder("audio/g711-mlaw");
            } else {
                this.audioDecoder = new G711Decoder();
            }
        }
        return this.audioDecoder.decode(streamMediaData.rawData, streamMediaData.ptsUs);
    }

    /**
     * Creates the decoder lazily and registers this engine for its frame callbacks before the
     * first packet is fed.
     */
    private void decodeVideo(StreamMediaData streamMediaData) {
        if (this.decoder == null) {
            AppLogger.logDebugWithTag(this.tag, "useHardwareDecoder " + this.useHardwareDecoder);
            if (this.useHardwareDecoder) {
                this.decoder = new MediaCodecDecoder(this.panoEnabled);
            } else {
                this.decoder = new FfmpegVideoDecoder(this.panoEnabled);
            }
            this.decoder.setCallback(this);
        }
        // Any result other than -81 counts as accepted.
        if (this.decoder.feedInput(streamMediaData) != -81) {
            return;
        }
        // The decoder rejected the input: drop it and fall back to the software decoder if hardware was in use
        VideoDecoder2 videoDecoder = this.decoder;
        if (videoDecoder != null) {
            videoDecoder.destroy();
            this.decoder = null;
        }
        // If the software decoder itself rejected input, the decoder stays null and the next
        // packet builds a fresh software decoder. The fallback decoder gets the same packet once,
        // and its result is not checked.
        if (this.useHardwareDecoder) {
            this.useHardwareDecoder = false;
            AppLogger.logDebugWithTag(this.tag, "switch decoder " + this.useHardwareDecoder);
            this.decoder = new FfmpegVideoDecoder(this.panoEnabled);
            this.decoder.setCallback(this);
            this.decoder.feedInput(streamMediaData);
        }
    }

    /**
     * Returns width and height read from the SPS of a video config packet. It returns null for
     * other MIME types, non-config packets, a missing payload, or when the expected unit is not an
     * SPS.
     */
    private int[] parseResolution(StreamMediaData streamMediaData) {
        byte[] nalUnit;
        if (streamMediaData.isVideo() && streamMediaData.hasConfigInfo && streamMediaData.rawData != null) {
            List<byte[]> splitNalUnits = this.nalParser.splitNalUnits(streamMediaData.rawData);
            if ("video/avc".equals(streamMediaData.mimeType)) {
                byte[] h264Header = null;
                // H.264 SPS: NAL unit type 7
                if (!splitNalUnits.isEmpty() && ((nalUnit = splitNalUnits.get(0))[4] & 0x1f) == 7) {
                    h264Header = nalUnit;
                }
                if (h264Header != null) {
                    int[] size = new int[2];
                    DecoderProperty.Resolution resolution = new DecoderProperty.Resolution();
                    this.decoderProperty.parseAvcSps(h264Header, resolution);
                    size[0] = resolution.getWidth();
                    size[1] = resolution.getHeight();
                    return size;
                }
            } else if ("video/hevc".equals(streamMediaData.mimeType)) {
                byte[] hevcHeader = null;
                // HEVC SPS: NAL unit type 33, expected as the second unit
                if (splitNalUnits.size() >= 2 && ((nalUnit = splitNalUnits.get(1))[4] & 126) >> 1 == 33) {
                    hevcHeader = nalUnit;
                }
                if (hevcHeader != null) {
                    int[] size = new int[2];
                    DecoderProperty.Resolution resolution = new DecoderProperty.Resolution();
                    this.decoderProperty.parseHevcSps(hevcHeader, resolution);
                    size[0] = resolution.getWidth();
                    size[1] = resolution.getHeight();
                    return size;
                }
            }
        }
        return null;
    }

    /**
     * With panorama enabled, every packet's byte count feeds the PowerSampler and each video
     * packet adds one sample to the WindowedAverager; both report back through onPower and
     * onAverage. This sampling happens even for packets the gate drops. Packets are dropped until
     * the first video config packet, which opens the gate for itself and for every later packet of
     * either kind.
     */
    private void routeData(StreamMediaData streamMediaData) {
        if (this.panoEnabled) {
            if (this.dataRateMonitor == null) {
                PowerSampler powerSampler = new PowerSampler();
                this.dataRateMonitor = powerSampler;
                powerSampler.setListener(this);
            }
            byte[] rawData = streamMediaData.rawData;
            if (rawData != null) {
                this.dataRateMonitor.addSample(rawData.length);
            }
            if (this.videoStats == null) {
                WindowedAverager windowedAverager = new WindowedAverager();
                this.videoStats = windowedAverager;
                windowedAverager.setListener(this);
            }
            if (streamMediaData.isVideo()) {
                this.videoStats.addSample(1);
            }
        }
        if (streamMediaData.isVideo() && streamMediaData.hasConfigInfo && !this.configReceived) {
            this.configReceived = true;
        }
        if (!this.configReceived) {
            return;
        }
        dispatchFrame(streamMediaData);
    }

    private void updatePanoIndex(int panoramaIndex, long ptsUs) {
        PanoramaCapture panoramaCapture = this.panoProcessor;
        if (panoramaCapture != null) {
            panoramaCapture.recordIndex(panoramaIndex, ptsUs);
        }
    }

    /**
     * Resolution parsing must come before routeData. A config packet whose SPS cannot be read
     * loses hasConfigInfo here, so it cannot open the dispatch gate.
     */
    private void processData(StreamMediaData streamMediaData) {
        if (streamMediaData.isVideo() && streamMediaData.hasConfigInfo) {
            int[] resolution = parseResolution(streamMediaData);
            if (resolution != null && resolution.length == 2) {
                streamMediaData.width = resolution[0];
                streamMediaData.height = resolution[1];
            } else {
                streamMediaData.hasConfigInfo = false;
            }
        }
        // This runs before routeData, so indexes are recorded even for packets the gate later
        // drops.
        if (streamMediaData.isVideo() && streamMediaData.panoramaIndex >= 0) {
            updatePanoIndex(streamMediaData.panoramaIndex, streamMediaData.ptsUs);
        }
        routeData(streamMediaData);
    }

    @Override
    public void feedStreamData(StreamMediaData streamMediaData) {
        processData(streamMediaData);
    }

    @Override
    public void onReady(boolean ready) {
        // Decoder readiness reaches the status listener as stopPlayback, and the ready value
        // itself is not used.
        PanoPlaybackControl panoPlaybackControl = this.renderListener;
        if (panoPlaybackControl != null) {
            panoPlaybackControl.stopPlayback();
        }
    }

    @Override
    public void onReset() {
        // Also reached from dispatchFrame when a stream finish marker arrives.
        PanoPlaybackControl panoPlaybackControl = this.renderListener;
        if (panoPlaybackControl != null) {
            panoPlaybackControl.pausePlayback();
        }
    }

    @Override
    public void onStopped() {
        PanoPlaybackControl panoPlaybackControl = this.renderListener;
        if (panoPlaybackControl != null) {
            panoPlaybackControl.startPlayback();
        }
    }

    @Override
    public void clear() {
        // Resets playback state and the audio sink but keeps both decoders and the open gate, so
        // dispatch resumes without waiting for a new config packet.
        this.paused = false;
        this.lastPlayTimeMs = -1L;
        AudioRenderer audioRenderer = this.mediaSink;
        if (audioRenderer != null) {
            audioRenderer.flush();
            this.mediaSink.release();
            this.mediaSink = null;
        }
        this.seiByPts.clear();
        this.detectRects.clear();
    }

    @Override
    public void drain() {
        VideoDecoder2 videoDecoder = this.decoder;
        if (videoDecoder != null) {
            videoDecoder.drain();
        }
    }

    @Override
    public void onPower(float power) {
        // Relays the data-rate sampler's result to the zoom callback.
        PowerListener powerListener = this.zoomListener;
        if (powerListener != null) {
            powerListener.onPower(power);
        }
    }

    @Override
    public void onAverage(int average) {
        // Relays the video frame averager's result to the event callback.
        AverageListener averageListener = this.controlListener;
        if (averageListener != null) {
            averageListener.onAverage(average);
        }
    }

    @Override
    public void onAudioFrame(AudioFrame audioFrame) {
        // Called by the AudioRenderer built in initSink; frames are forwarded only when type 2 is
        // enabled.
        if (this.enabledTypes.contains(2) && this.videoListener != null) {
            this.videoListener.onAudioFrame(audioFrame);
        }
    }

    @Override
    public long getTimestamp() {
        return this.lastPlayTimeMs;
    }

    @Override
    public void destroy() {
        // Closing the gate means that after destroy a new video config packet is needed before
        // anything is decoded. A capture that is still running is reported to the callback as
        // failed with code -1.
        this.configReceived = false;
        this.seiByPts.clear();
        this.detectRects.clear();
        VideoDecoder2 videoDecoder = this.decoder;
        if (videoDecoder != null) {
            videoDecoder.destroy();
            this.decoder = null;
        }
        Decoder decoder = this.audioDecoder;
        if (decoder != null) {
            decoder.destroy();
            this.audioDecoder = null;
        }
        AudioRenderer audioRenderer = this.mediaSink;
        if (audioRenderer != null) {
            audioRenderer.flush();
            audioRenderer.release();
            this.mediaSink = null;
        }
        if (stopPano() && this.panoCallback != null) {
            this.panoCallback.onPanoFailed(-1, "video play destroy");
        }
        PowerSampler powerSampler = this.dataRateMonitor;
        if (powerSampler != null) {
            powerSampler.stop();
            this.dataRateMonitor = null;
        }
        WindowedAverager windowedAverager = this.videoStats;
        if (windowedAverager != null) {
            windowedAverager.stop();
            this.videoStats = null;
        }
    }

    @Override
    public void onFrame(YUVBuffer buffer, boolean flag) {
        // A matching SEI replaces the current rectangles, converted using the frame's width and
        // height; a frame with no match keeps the previous rectangles. SEI whose frame never
        // arrives stays in the map until clear or destroy.
        if (!this.seiByPts.isEmpty()) {
            byte[] sei = (byte[]) this.seiByPts.remove(buffer.presentationTimeUs);
            if (sei != null) {
                this.detectRects.clear();
                List<DetectUnit> detectUnits = this.detectParser.parseDetectUnits(sei);
                for (DetectUnit detectUnit : detectUnits) {
                    this.detectRects.add(this.detectParser.toDetectRect(detectUnit, buffer.width, buffer.height));
                }
            }
        }
        // The frame's own list is overwritten with the current rectangles, and the capture sees
        // the frame before the type 1 listener does.
        buffer.detectRectList.clear();
        buffer.detectRectList.addAll(this.detectRects);
        PanoramaCapture panoramaCapture = this.panoProcessor;
        if (panoramaCapture != null) {
            panoramaCapture.onFrame(buffer);
        }
        if (this.enabledTypes.contains(1) && this.videoListener != null) {
            this.videoListener.onYuvFrame(buffer, flag);
        }
    }
}
