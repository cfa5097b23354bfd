/*
 * Turns a stream of packets into decoded video frames, played audio, panorama captures and
 * listener callbacks. feedStreamData runs handleStreamData, which reads the picture size from
 * config packets and records panorama indices. It then calls prepareAndDispatch, which feeds the
 * optional samplers and holds everything back until a usable config packet arrives, and finally
 * dispatchMedia, which routes video to a MediaCodecDecoder2 and audio through an AAC or G.711
 * decoder into an AudioRenderer. Decoded frames return through onFrame, where SEI data saved by
 * pts becomes detection rectangles. destroy tears down the decoders and the config gate; clear
 * only resets audio playback and detection state.
 */
package app.video.input;

import app.audio.renderer.AudioRenderer;
import app.decoder2.DecoderListener;
import app.decoder2.MediaCodecDecoder2;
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
import video.stream.DetectParser;
import video.stream.NalUnitParser;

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

/**
 * Registers itself as the listener of every helper it creates (decoder, audio renderer, both
 * samplers), so their callbacks land in the on* methods below and are forwarded to the externally
 * set listeners.
 */
public class LegacyVideoInputEngine
        implements VideoInputEngine2, AudioRenderer.AudioRendererListener, DecoderListener, PowerListener, AverageListener {
    /**
     * Used only as the log tag for decoder selection messages.
     */
    private final String tag = "TPVideoInputEngineLegacy";
    private PanoCallback panoCallback;
    private StreamFrameListener mediaListener;
    private PanoPlaybackControl statusListener;
    private PanoramaCapture panoEngine;
    private PowerSampler bitrateMonitor;
    private WindowedAverager frameCounter;
    private AverageListener eventCallback;
    private PowerListener zoomCallback;
    private VideoDecoder2 videoDecoder;
    private Decoder audioDecoder;
    private AudioRenderer audioRenderer;
    /**
     * These three flags are read only when the audio renderer is created, so a change takes effect
     * after clear() has released the current renderer.
     */
    private boolean detectEnabled = true;
    private boolean syncEnabled = true;
    private boolean alternateMode = false;
    /**
     * Fixed at construction; false disables panorama capture and both samplers, and the value is
     * passed to every video decoder built here.
     */
    private final boolean hardwareAllowed;
    /**
     * Once set it stays true until destroy(); clear() does not reset it.
     */
    private boolean configReady;
    private boolean finished;
    /**
     * playTimeMs of the latest video packet, or -1 before the first one and after clear().
     */
    private long timestamp;
    /**
     * Starts true, turns false when the decoder rejects input with -81, is overwritten by onReady,
     * and returns to true in destroy().
     */
    private boolean useHardwareDecoder;
    private boolean panoOption;
    private final DecoderProperty decoderProperty;
    private final NalUnitParser naluParser;
    /**
     * Holds the output codes passed to enableType: 1 gates onYuvFrame, 2 decoded audio frames, 3
     * raw video packets and 4 raw audio packets to the media listener.
     */
    private final Set enabledTypes;
    /**
     * ptsUs to SEI bytes; an entry is removed when a decoded frame with the same
     * presentationTimeUs arrives, otherwise it stays until clear() or destroy().
     */
    private final Map seiByPts;
    /**
     * The most recent parsed rectangles, reused for every following frame until another SEI
     * arrives.
     */
    private final List detectRects;
    private final DetectParser detectConverter;

    public LegacyVideoInputEngine() {
        this(false);
    }

    public LegacyVideoInputEngine(boolean hardwareAllowed) {
        this.hardwareAllowed = hardwareAllowed;
        this.configReady = false;
        this.finished = false;
        this.timestamp = -1L;
        this.useHardwareDecoder = true;
        this.panoOption = false;
        this.decoderProperty = new DecoderProperty();
        this.naluParser = new NalUnitParser();
        this.enabledTypes = new HashSet();
        this.seiByPts = new HashMap();
        this.detectRects = new ArrayList();
        this.detectConverter = new DetectParser();
    }

    @Override
    public void setPanoOption(boolean enabled) {
        this.panoOption = enabled;
    }

    /**
     * Builds the renderer once, using the sample rate of the audio packet that first needs it;
     * later packets with another rate reuse it until clear() drops it. Flag 16 is always added, 2
     * and 8 only when the matching option is on.
     */
    private void ensureAudioRenderer(int sampleRate) {
        if (this.audioRenderer == null) {
            AudioRenderer renderer = new AudioRenderer(sampleRate, this);
            this.audioRenderer = renderer;
            if (this.detectEnabled) {
                renderer.addFlag(2);
            }
            if (this.syncEnabled) {
                this.audioRenderer.addFlag(8);
                if (this.alternateMode) {
                    this.audioRenderer.setMode(1);
                } else {
                    this.audioRenderer.setMode(0);
                }
            }
            this.audioRenderer.setFramesPerBuffer(MediaStorage.getOutputFramesPerBuffer());
            this.audioRenderer.addFlag(16);
            this.audioRenderer.start();
        }
    }

    /**
     * Returns false without starting anything when hardware is not allowed or width, fov, matrix
     * or opara is invalid; height is not checked. If an engine already exists it is left as is and
     * true is returned.
     */
    private boolean startPanoEngine(int width, int height, float fov, double[] matrix, double[] opara, boolean useDefaultDir, boolean softwareFallback) {
        if (!this.hardwareAllowed) {
            return false;
        }
        if (width <= 0 || fov <= 0.0f || matrix == null || opara == null) {
            return false;
        }
        if (this.panoEngine == null) {
            this.panoEngine = new PanoramaCapture();
            this.panoEngine.setSnapshotEnabled(this.panoOption);
            this.panoEngine.setUseDefaultDir(useDefaultDir);
            this.panoEngine.configure(width, height, fov, matrix, opara, softwareFallback);
            this.panoEngine.setListener(new PanoramaCapture.PanoramaCallback() {
                @Override
                public void onError(int code, String msg) {
                    // stopPano runs first so panoEngine is already null when the callback sees the
                    // failure, and a new startPano can follow at once.
                    LegacyVideoInputEngine.this.stopPano();
                    if (LegacyVideoInputEngine.this.panoCallback != null) {
                        LegacyVideoInputEngine.this.panoCallback.onPanoFailed(code, msg);
                    }
                }

                @Override
                public void onProgress(int height, int width, int instructionCount, float maxWorkGroupSize) {
                    if (LegacyVideoInputEngine.this.panoCallback != null) {
                        LegacyVideoInputEngine.this.panoCallback.onPanoProcess(height, width, instructionCount, maxWorkGroupSize);
                    }
                }

                @Override
                public void onComplete(String localId, int cloudProjection, int adapter, int width, boolean success) {
                    LegacyVideoInputEngine.this.stopPano();
                    if (LegacyVideoInputEngine.this.panoCallback != null) {
                        LegacyVideoInputEngine.this.panoCallback.onPanoSuccess(localId, cloudProjection, adapter, width, success);
                    }
                }
            });
            this.panoEngine.start();
        }
        return true;
    }

    @Override
    public boolean startPano(int width, int height, float fov, double[] matrix, double[] opara, boolean useDefaultDir) {
        PanoramaCapture panoramaCapture = this.panoEngine;
        if (panoramaCapture != null) {
            panoramaCapture.stop();
            this.panoEngine = null;
        }
        return startPanoEngine(width, height, fov, matrix, opara, useDefaultDir, !this.useHardwareDecoder);
    }

    @Override
    public boolean isPanoRunning() {
        PanoramaCapture panoramaCapture = this.panoEngine;
        return panoramaCapture != null && panoramaCapture.isRunning();
    }

    @Override
    public boolean stopPano() {
        PanoramaCapture panoramaCapture = this.panoEngine;
        if (panoramaCapture == null || !panoramaCapture.isRunning()) {
            return false;
        }
        PanoramaCapture panoramaCapture2 = this.panoEngine;
        if (panoramaCapture2 != null) {
            panoramaCapture2.stop();
            this.panoEngine = null;
        }
        return true;
    }

    /**
     * Receives only packets that have passed the config gate. A VOD finish marker pauses playback
     * through onReset before any data check, so it works even with empty rawData.
     */
    private void dispatchMedia(StreamMediaData streamMediaData) {
        if (streamMediaData == null) {
            return;
        }
        if (DataFormat.VOD_STREAM_FINISH == streamMediaData.format) {
            onReset();
            return;
        }
        byte[] rawData = streamMediaData.rawData;
        if (rawData == null || rawData.length <= 0) {
            return;
        }
        if (streamMediaData.isVideo()) {
            // Set before decoding, so getTimestamp reflects what was fed rather than what has been
            // rendered.
            this.timestamp = streamMediaData.playTimeMs;
            if (this.enabledTypes.contains(3) && this.mediaListener != null) {
                this.mediaListener.onStreamMedia(streamMediaData.clone());
            }
            // The decoder is created lazily on the first video packet, hardware or software
            // according to the current useHardwareDecoder.
            if (this.videoDecoder == null) {
                if (this.useHardwareDecoder) {
                    this.videoDecoder = new MediaCodecDecoder2(this.hardwareAllowed);
                } else {
                    this.videoDecoder = new MediaCodecDecoder2(false, this.hardwareAllowed);
                }
                this.videoDecoder.setCallback(this);
                AppLogger.logDebugWithTag(this.tag, "useHardwareDecoder " + this.useHardwareDecoder);
            }
            // -81 from the decoder: rebuild it with hardware decoding off and feed the data again
            if (this.videoDecoder.feedInput(streamMediaData) == -81) {
                this.useHardwareDecoder = false;
                AppLogger.logDebugWithTag(this.tag, "switch decoder " + this.useHardwareDecoder);
                VideoDecoder2 videoDecoder = this.videoDecoder;
                if (videoDecoder != null) {
                    videoDecoder.destroy();
                    this.videoDecoder = null;
                }
                this.videoDecoder = new MediaCodecDecoder2(false, this.hardwareAllowed);
                this.videoDecoder.setCallback(this);
                this.videoDecoder.feedInput(streamMediaData);
            }
            // Saved after decoding, keyed by ptsUs, so onFrame can match it against the frame's
            // presentationTimeUs.
            if (streamMediaData.sei != null) {
                this.seiByPts.put(streamMediaData.ptsUs, streamMediaData.sei);
                return;
            }
            return;
        }
        if (this.enabledTypes.contains(4) && this.mediaListener != null) {
            this.mediaListener.onStreamMediaUpdate(streamMediaData.clone());
        }
        // The codec is fixed by the first audio packet's mime type and kept until destroy(); any
        // type other than the two checked falls back to the default G711Decoder.
        if (this.audioDecoder == null) {
            if ("audio/mp4a-latm".equals(streamMediaData.mimeType)) {
                this.audioDecoder = new AacDecoder(4096);
            } else if ("audio/g711-mlaw".equals(streamMediaData.mimeType)) {
                this.audioDecoder = new G711Decoder("audio/g711-mlaw");
            } else {
                this.audioDecoder = new G711Decoder();
            }
        }
        byte[] decoded = this.audioDecoder.decode(streamMediaData.rawData, streamMediaData.ptsUs);
        AudioFrame audioFrame = new AudioFrame(streamMediaData.playTimeMs, streamMediaData.ptsUs, decoded);
        audioFrame.setSampleFrequency(streamMediaData.samplesRate);
        // Called per packet, but it only creates the renderer on the first call.
        ensureAudioRenderer(streamMediaData.samplesRate);
        this.audioRenderer.feed(audioFrame);
    }

    /**
     * Returns {width, height} for an H.264 or H.265 config packet whose SPS is where expected,
     * otherwise null. The index 4 reads the header byte after a 4-byte prefix in front of each
     * unit.
     */
    private int[] parseConfigSize(StreamMediaData streamMediaData) {
        if (!streamMediaData.isVideo() || !streamMediaData.hasConfigInfo || streamMediaData.rawData == null) {
            return null;
        }
        List nalUnits = this.naluParser.splitNalUnits(streamMediaData.rawData);
        if ("video/avc".equals(streamMediaData.mimeType)) {
            // H.264: the first NAL unit must be an SPS (type 7)
            if (!nalUnits.isEmpty()) {
                byte[] sps = (byte[]) nalUnits.get(0);
                // The low five bits are the H.264 unit type, e.g. header 0x67 gives 0x67 & 31 = 7.
                if (sps != null && sps.length > 4 && (sps[4] & 31) == 7) {
                    int[] size = new int[2];
                    DecoderProperty.PictureSize pictureSize = new DecoderProperty.PictureSize();
                    this.decoderProperty.parseAvcSps(sps, pictureSize);
                    size[0] = pictureSize.getWidth();
                    size[1] = pictureSize.getHeight();
                    return size;
                }
            }
        } else if ("video/hevc".equals(streamMediaData.mimeType)) {
            // H.265: the second NAL unit must be an SPS (type 33)
            if (nalUnits.size() >= 2) {
                byte[] sps = (byte[]) nalUnits.get(1);
                // Bits 1 to 6 are the H.265 unit type, e.g. header 0x42 gives (0x42 & 126) >> 1 =
                // 33.
                if (sps != null && sps.length > 4 && ((sps[4] & 126) >> 1) == 33) {
                    int[] size = new int[2];
                    DecoderProperty.PictureSize pictureSize = new DecoderProperty.PictureSize();
                    this.decoderProperty.parseHevcSps(sps, pictureSize);
                    size[0] = pictureSize.getWidth();
                    size[1] = pictureSize.getHeight();
                    return size;
                }
            }
        }
        return null;
    }

    /**
     * Samplers are created lazily and only when hardware is allowed. The byte sampler counts every
     * packet and the frame sampler counts each video packet, including packets the config gate
     * then drops.
     */
    private void prepareAndDispatch(StreamMediaData streamMediaData) {
        if (this.hardwareAllowed) {
            if (this.bitrateMonitor == null) {
                PowerSampler bitrateMonitor = new PowerSampler();
                this.bitrateMonitor = bitrateMonitor;
                bitrateMonitor.setListener(this);
            }
            if (streamMediaData.rawData != null) {
                this.bitrateMonitor.addSample(streamMediaData.rawData.length);
            }
            if (this.frameCounter == null) {
                WindowedAverager windowedAverager = new WindowedAverager();
                this.frameCounter = windowedAverager;
                windowedAverager.setListener(this);
            }
            if (streamMediaData.isVideo()) {
                this.frameCounter.addSample(1);
            }
        }
        // Nothing is dispatched until a video frame carrying codec config has arrived
        if (streamMediaData.isVideo() && streamMediaData.hasConfigInfo && !this.configReady) {
            this.configReady = true;
        }
        // Before the first config packet, audio and video are both discarded.
        if (!this.configReady) {
            return;
        }
        dispatchMedia(streamMediaData);
    }

    private void updatePanoIndex(int index, long pts) {
        PanoramaCapture panoramaCapture = this.panoEngine;
        if (panoramaCapture != null) {
            panoramaCapture.recordIndex(index, pts);
        }
    }

    /**
     * Mutates the caller's packet: a config packet whose size cannot be parsed loses
     * hasConfigInfo, so it cannot open the config gate in prepareAndDispatch.
     */
    private void handleStreamData(StreamMediaData streamMediaData) {
        if (streamMediaData.isVideo() && streamMediaData.hasConfigInfo) {
            int[] size = parseConfigSize(streamMediaData);
            if (size != null && size.length == 2) {
                streamMediaData.width = size[0];
                streamMediaData.height = size[1];
            } else {
                streamMediaData.hasConfigInfo = false;
            }
        }
        // Recorded before gating, so indices of packets dropped by the gate still reach a running
        // panorama engine.
        if (streamMediaData.isVideo() && streamMediaData.panoramaIndex >= 0) {
            updatePanoIndex(streamMediaData.panoramaIndex, streamMediaData.ptsUs);
        }
        prepareAndDispatch(streamMediaData);
    }

    @Override
    public void feedStreamData(StreamMediaData streamMediaData) {
        handleStreamData(streamMediaData);
    }

    @Override
    public void drain() {
        VideoDecoder2 videoDecoder = this.videoDecoder;
        if (videoDecoder != null) {
            videoDecoder.drain();
        }
    }

    @Override
    public void feedFrame(YUVBuffer buffer) {
        VideoDecoder2 videoDecoder = this.videoDecoder;
        if (videoDecoder != null) {
            videoDecoder.releaseFrame(buffer);
        }
    }

    @Override
    public void clear() {
        this.finished = false;
        this.timestamp = -1L;
        AudioRenderer audioRenderer = this.audioRenderer;
        if (audioRenderer != null) {
            audioRenderer.stop();
            this.audioRenderer.release();
            this.audioRenderer = null;
        }
        this.seiByPts.clear();
        this.detectRects.clear();
    }

    @Override
    public void markFinished() {
        this.finished = true;
    }

    @Override
    public void setPanoCallback(PanoCallback callback) {
        this.panoCallback = callback;
    }

    @Override
    public void setStatusListener(PanoPlaybackControl listener) {
        this.statusListener = listener;
    }

    @Override
    public void setMediaListener(StreamFrameListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void enableType(int code) {
        // Codes are stored boxed; the int arguments to contains elsewhere autobox too, so they
        // match.
        this.enabledTypes.add(Integer.valueOf(code));
    }

    @Override
    public void setEventCallback(AverageListener callback) {
        this.eventCallback = callback;
    }

    @Override
    public void setPreload(boolean preload) {
    }

    @Override
    public void setDetectEnabled(boolean enabled) {
        this.detectEnabled = enabled;
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        this.syncEnabled = enabled;
    }

    @Override
    public void setAlternateMode(boolean enabled) {
        this.alternateMode = enabled;
    }

    @Override
    public void setZoomCallback(PowerListener callback) {
        this.zoomCallback = callback;
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
    }

    /**
     * No effect while no renderer exists, and the value is not remembered for a renderer created
     * later.
     */
    @Override
    public void setAudioMute(boolean mute) {
        AudioRenderer audioRenderer = this.audioRenderer;
        if (audioRenderer != null) {
            audioRenderer.setMute(mute);
        }
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Records whether the decoder ended up in hardware mode, which decides softwareFallback for
     * the next startPano, and then calls stopPlayback on the status listener.
     */
    @Override
    public void onReady(boolean useHardwareDecoder) {
        this.useHardwareDecoder = useHardwareDecoder;
        if (this.statusListener != null) {
            this.statusListener.stopPlayback();
        }
    }

    @Override
    public void onStopped() {
        if (this.statusListener != null) {
            this.statusListener.startPlayback();
        }
    }

    @Override
    public void onReset() {
        if (this.statusListener != null) {
            this.statusListener.pausePlayback();
        }
    }

    @Override
    public void onPower(float power) {
        if (this.zoomCallback != null) {
            this.zoomCallback.onPower(power);
        }
    }

    @Override
    public void onAverage(int count) {
        if (this.eventCallback != null) {
            this.eventCallback.onAverage(count);
        }
    }

    @Override
    public void onAudioFrame(AudioFrame audioFrame) {
        if (this.enabledTypes.contains(2) && this.mediaListener != null) {
            this.mediaListener.onAudioFrame(audioFrame);
        }
    }

    @Override
    public void onFrame(YUVBuffer buffer, boolean render) {
        if (!this.seiByPts.isEmpty()) {
            byte[] sei = (byte[]) this.seiByPts.remove(Long.valueOf(buffer.presentationTimeUs));
            if (sei != null) {
                this.detectRects.clear();
                for (DetectUnit unit : (List<DetectUnit>) this.detectConverter.parseDetectUnits(sei)) {
                    this.detectRects.add(this.detectConverter.toDetectRect(unit, buffer.width, buffer.height));
                }
            }
        }
        buffer.detectRectList.clear();
        buffer.detectRectList.addAll(this.detectRects);
        PanoramaCapture panoramaCapture = this.panoEngine;
        if (panoramaCapture != null) {
            panoramaCapture.onFrame(buffer);
        }
        if (this.enabledTypes.contains(1) && this.mediaListener != null) {
            this.mediaListener.onYuvFrame(buffer, render);
        }
    }

    @Override
    public void destroy() {
        this.configReady = false;
        this.seiByPts.clear();
        this.detectRects.clear();
        VideoDecoder2 videoDecoder = this.videoDecoder;
        if (videoDecoder != null) {
            videoDecoder.destroy();
            this.videoDecoder = null;
        }
        this.useHardwareDecoder = true;
        Decoder decoder = this.audioDecoder;
        if (decoder != null) {
            decoder.destroy();
            this.audioDecoder = null;
        }
        if (stopPano() && this.panoCallback != null) {
            this.panoCallback.onPanoFailed(-1, "video play destroy");
        }
        PowerSampler bitrateMonitor = this.bitrateMonitor;
        if (bitrateMonitor != null) {
            bitrateMonitor.stop();
            this.bitrateMonitor = null;
        }
        WindowedAverager windowedAverager = this.frameCounter;
        if (windowedAverager != null) {
            windowedAverager.stop();
            this.frameCounter = null;
        }
    }

    @Override
    public void releaseDetectors() {
        PowerSampler bitrateMonitor = this.bitrateMonitor;
        if (bitrateMonitor != null) {
            bitrateMonitor.stop();
            this.bitrateMonitor = null;
        }
        WindowedAverager windowedAverager = this.frameCounter;
        if (windowedAverager != null) {
            windowedAverager.stop();
            this.frameCounter = null;
        }
    }
}
