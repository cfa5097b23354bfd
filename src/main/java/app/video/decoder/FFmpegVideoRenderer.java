/*
 * ExoPlayer video renderer that decodes H.264 and H.265 through FFmpegVideoDecoder. It keeps a
 * reference to the decoder it created so it can forward output-mode changes, flush the native
 * codec when disabled and draw frames to a surface. YUV output buffers without plane strides are
 * dropped as skipped. Identical old and new formats reuse the decoder, and other reuse decisions
 * are left to the base class.
 */
package app.video.decoder;

import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.TraceUtil;
import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.video.DecoderVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Decodes and renders video using the native video decoder.
 */
public class FFmpegVideoRenderer extends DecoderVideoRenderer {
    private static final String NAME = "d";
    private final int numInputBuffers;
    private final int numOutputBuffers;

    /**
     * Last decoder created by createDecoder; it stays null until the first decoder exists.
     */
    private FFmpegVideoDecoder decoder;

    /**
     * Uses 4 input and 4 output buffers.
     */
    public FFmpegVideoRenderer(long allowedJoiningTime, android.os.Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        this(allowedJoiningTime, eventHandler, eventListener, maxDroppedFramesToNotify, 4, 4);
    }

    public FFmpegVideoRenderer(long allowedJoiningTime, Handler eventHandler, VideoRendererEventListener eventListener,
                               int maxDroppedFramesToNotify, int numInputBuffers, int numOutputBuffers) {
        super(allowedJoiningTime, eventHandler, eventListener, maxDroppedFramesToNotify);
        this.numInputBuffers = numInputBuffers;
        this.numOutputBuffers = numOutputBuffers;
    }

    @Override
    public int supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;
        // Only H.264 and H.265 are handled; format changes are adaptive but not seamless, and
        // tunneling is not supported.
        return RendererCapabilities.create(MimeTypes.VIDEO_H264.equals(mimeType) || MimeTypes.VIDEO_H265.equals(mimeType) ?
                FORMAT_HANDLED : FORMAT_UNSUPPORTED_TYPE, ADAPTIVE_NOT_SEAMLESS, TUNNELING_NOT_SUPPORTED);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected FFmpegVideoDecoder createDecoder(Format format, ExoMediaCrypto drmSession) {
        TraceUtil.beginSection("createVideoDecoder");
        // Falls back to a fixed 2073600-byte input buffer when the format gives no maximum input
        // size; the DRM session is not used.
        int initialInputBufferSize = format.maxInputSize != Format.NO_VALUE ? format.maxInputSize :
                2073600;
        decoder = new FFmpegVideoDecoder(
                numInputBuffers,
                numOutputBuffers,
                initialInputBufferSize,
                format);
        TraceUtil.endSection();
        return decoder;
    }

    @Override
    protected void setDecoderOutputMode(int outputMode) {
        // A mode change before any decoder exists is dropped; a new decoder starts in
        // VIDEO_OUTPUT_MODE_NONE.
        if (decoder != null) {
            decoder.setDecodeMode(outputMode);
        }
    }

    @Override
    protected DecoderReuseEvaluation canReuseDecoder(String decoderName, Format oldFormat, Format newFormat) {
        // Equal formats report reuse result 1 (REUSE_RESULT_YES_WITH_FLUSH) with no discard
        // reasons; other cases fall back to the base class.
        if (oldFormat.equals(newFormat)) {
            return new DecoderReuseEvaluation(getName(), oldFormat,
                    newFormat, 1,
                    0);
        }
        return super.canReuseDecoder(decoderName, oldFormat, newFormat);
    }

    @Override
    protected void onDisabled() {
        // The base class runs first, then the native codec is flushed and the drain count cleared.
        super.onDisabled();
        if (decoder != null) {
            decoder.flushDecoder();
        }
    }

    @Override
    protected void renderOutputBuffer(VideoDecoderOutputBuffer buffer,long presentationTimeUs, Format format) throws DecoderException {
        // YUV frames without plane strides carry no picture.
        if(buffer.mode== C.VIDEO_OUTPUT_MODE_YUV && buffer.yuvStrides==null){
            // skipOutputBuffer counts the frame as skipped and releases it without rendering.
            skipOutputBuffer(buffer);
        }else {
            super.renderOutputBuffer(buffer, presentationTimeUs,format);

        }

    }



    @Override
    protected void renderOutputBufferToSurface(VideoDecoderOutputBuffer outputBuffer, Surface surface) {
        // The buffer is released even without a decoder; releasing it returns it to the decoder's
        // free pool through its owner callback.
        if (decoder != null) {
            decoder.renderToSurface(outputBuffer, surface);
        }
        outputBuffer.release();

    }
}
