/*
 * Decodes H.264 and H.265 access units through a native FFmpeg wrapper, on SimpleDecoder's decode
 * thread and buffer pools. Codec configuration is built from the format's parameter sets. The
 * native codec is created on the first decode and recreated on a reset. Inputs that yield no
 * displayable frame are counted. At end of stream, when any were counted, dequeueOutputBuffer
 * pulls the remaining frames out of the native decoder one per call before reporting end of
 * stream. Pooled output buffers return to SimpleDecoder's free list through their owner callback
 * when released.
 */
package app.video.decoder;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;
import com.jaltatia.libbaseui.base.utils.hls.render.video.ExoVideoDecoderException;
import com.jaltatia.libtpffmpeg.ExoFFMpegWrapper;

import java.nio.ByteBuffer;

import com.google.android.exoplayer2.video.VideoDecoderInputBuffer;

public class FFmpegVideoDecoder extends SimpleDecoder {

    static {
        // Tells the native wrapper which Java class, method name and JNI signature (five ints,
        // boolean result) and ByteBuffer field it fills decoded frames through.
        ExoFFMpegWrapper.initOutsideCodecDescription("com/google/android/exoplayer2/video/VideoDecoderOutputBuffer",
                "initForYuvFrame", "(IIIII)Z", "data", "Ljava/nio/ByteBuffer;");
    }
    private String mimeType;
    private int width, height;
    private byte[] codecData;
    /**
     * Inputs that produced no frame; each is one frame that decodeDrain may still return at end of
     * stream.
     */
    private int skipCount;
    private boolean draining;
    private ExoFFMpegWrapper wrapper;
    /**
     * Written by the renderer thread through setDecodeMode and read on the decode thread, hence
     * volatile.
     */
    private volatile int decodeMode;

    /**
     * setInputBufferSize must run here, while all input buffers are still free; the output mode
     * starts as VIDEO_OUTPUT_MODE_NONE until the renderer sets one.
     */
    protected FFmpegVideoDecoder(int numInputBuffers, int numOutputBuffers, int initialInputBufferSize, Format format) {
        super(new VideoDecoderInputBuffer[numInputBuffers], new VideoDecoderOutputBuffer[numOutputBuffers]);
        setInputBufferSize(initialInputBufferSize);
        mimeType = format.sampleMimeType;
        width = format.width;
        height = format.height;
        codecData = buildCodecData(format);
        decodeMode = C.VIDEO_OUTPUT_MODE_NONE;
    }

    /**
     * Concatenates parameter sets in order. For H.265 with VPS, SPS and PPS of 24, 40 and 8 bytes,
     * it builds a 72-byte array with the SPS at offset 24 and the PPS at 64. Other MIME types, or
     * too few entries, give null, and createCodec then receives a length of 0.
     */
    private byte[] buildCodecData(Format format) {
        if (MimeTypes.VIDEO_H265.equals(format.sampleMimeType)) {
            if (format.initializationData.size() >= 3) {
                // 仅支持VPS SPS PPS都在data中的格式，即hvcC格式
                byte[] vps = format.initializationData.get(0);
                byte[] sps = format.initializationData.get(1);
                byte[] pps = format.initializationData.get(2);
                byte[] codecData = new byte[vps.length + sps.length + pps.length];
                System.arraycopy(vps, 0, codecData, 0, vps.length);
                System.arraycopy(sps, 0, codecData, vps.length, sps.length);
                System.arraycopy(pps, 0, codecData, vps.length + sps.length, pps.length);
                return codecData;
            }
        } else if (MimeTypes.VIDEO_H264.equals(format.sampleMimeType)) {
            if (format.initializationData.size() >= 2) {
                byte[] sps = format.initializationData.get(0);
                byte[] pps = format.initializationData.get(1);
                byte[] codecData = new byte[sps.length + pps.length];
                System.arraycopy(sps, 0, codecData, 0, sps.length);
                System.arraycopy(pps, 0, codecData, sps.length, pps.length);
                return codecData;
            }
        }
        return null;
    }

    /**
     * Owner callback of pooled output buffers: runs when a buffer is released and sends it back to
     * the free pool.
     */
    private void renderOutputBuffer(VideoDecoderOutputBuffer outputBuffer) {
        emitOutputBuffer(outputBuffer);
    }

    private void resetDrainState() {
        skipCount = 0;
        draining = false;
    }

    /**
     * These buffers live outside the pool; releasing one only clears it and never adds it to
     * availableOutputs.
     */
    private VideoDecoderOutputBuffer createClearedBuffer() {
        return new VideoDecoderOutputBuffer(outputBuffer -> outputBuffer.clear());
    }

    @Override
    protected VideoDecoderOutputBuffer createOutputBuffer() {
        return new VideoDecoderOutputBuffer(this::renderOutputBuffer);
    }

    @Override
    protected VideoDecoderInputBuffer createInputBuffer() {
        return new VideoDecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
    }

    @Override
    protected ExoVideoDecoderException createUnexpectedError(Throwable error) {
        return new ExoVideoDecoderException("Unexpected decode error", error);
    }

    @Nullable
    protected ExoVideoDecoderException decodeFrame(@NonNull VideoDecoderInputBuffer inputBuffer, @NonNull VideoDecoderOutputBuffer outputBuffer,
                                                   boolean reset) {
        // reset is true on the first input after a flush. A format carried by the input replaces
        // the codec parameters, and an existing native codec is torn down and rebuilt with them.
        if (reset) {
            if (inputBuffer.format != null) {
                codecData = buildCodecData(inputBuffer.format);
                mimeType = inputBuffer.format.sampleMimeType;
                width = inputBuffer.format.width;
                height = inputBuffer.format.height;
            }
            resetDrainState();
            if (wrapper != null) {
                wrapper.releaseCodec();
                wrapper = new ExoFFMpegWrapper();
                wrapper.createCodec(mimeType, width, height, codecData, codecData != null ? codecData.length : 0);
            }
        }
        // Lazy creation for the first decode, or after release has nulled the wrapper.
        if (wrapper == null) {
            wrapper = new ExoFFMpegWrapper();
            wrapper.createCodec(mimeType, width, height, codecData, codecData != null ? codecData.length : 0);
        }

        // Reads limit() bytes from the current position, so the buffer must be at position 0 or
        // get throws BufferUnderflowException.
        ByteBuffer inputBuf = Util.castNonNull(inputBuffer.data);
        int dataSize = inputBuf.limit();
        byte[] data = new byte[dataSize];
        inputBuf.get(data);
        // Empty inputs leave the output buffer and skipCount untouched.
        if (dataSize > 0) {
            long pts = wrapper.decodeFrame(data, dataSize, inputBuffer.timeUs, outputBuffer);
            // The branch is taken only when the native call returned a positive timestamp and the
            // input is not decode-only. clear() resets flags but keeps the timestamp and mode set
            // by init.
            if (pts > 0 && !inputBuffer.isDecodeOnly()) {
                outputBuffer.init(pts, decodeMode, null);
                outputBuffer.clear();
            } else {
                // No frame to show yet: count it so it can be drained at end of stream.
                outputBuffer.init(inputBuffer.timeUs, decodeMode, null);
                outputBuffer.clear();
                // SimpleDecoder.decodeNext releases a DECODE_ONLY buffer back to the pool and
                // counts it as skipped instead of queuing it.
                outputBuffer.setFlags(C.BUFFER_FLAG_DECODE_ONLY);
                skipCount++;
            }
        }
        // Always reports success; native results are expressed only through the timestamp and
        // flags.
        return null;
    }

    // Dequeues a decoded frame; while draining, pulls the frames still held by the native decoder.
    @Override
    public VideoDecoderOutputBuffer dequeueOutputBuffer() {
        VideoDecoderOutputBuffer output = (VideoDecoderOutputBuffer) super.dequeueOutputBuffer();
        // Outside draining, or when a queued buffer exists, this behaves like the base class.
        if (!draining || output != null) {
            return output;
        }
        // One skipped input is drained per call. With a count of 2, two calls return drained
        // frames and the third returns END_OF_STREAM.
        if (skipCount > 0) {
            skipCount--;
            output = createClearedBuffer();
            if (wrapper != null) {
                //将已经送入解码器的数据输出,需要循环调用
                long res = wrapper.decodeDrain(output);
                // A negative result returns the cleared buffer without a timestamp from the
                // decoder.
                if (res < 0) {
                    return output;
                }
                output.init(res, decodeMode, null);
                output.clear();
            }
            return output;
        } else {
            draining = false;
            output = createClearedBuffer();
            output.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            return output;
        }
    }

    /**
     * SimpleDecoder has already flagged outputBuffer END_OF_STREAM. With nothing counted, that
     * flag stays and the stream ends at once.
     */
    @Nullable
    protected ExoVideoDecoderException handleEndOfStream(@NonNull VideoDecoderInputBuffer inputBuffer, @NonNull VideoDecoderOutputBuffer outputBuffer,
                                                         boolean reset) {
        if (skipCount > 0) {
            draining = true;
            // Clearing drops END_OF_STREAM, so the stream ends only after dequeueOutputBuffer() has drained the
            // native decoder.
            outputBuffer.clear();
        }
        return null;
    }

    /**
     * Resets drain state and the native decoder only; SimpleDecoder's queues are emptied
     * separately by flush().
     */
    public void flushDecoder() {
        resetDrainState();
        if (wrapper != null) {
            wrapper.flushDecoder();
        }
    }

    /**
     * queueOutputBuffer clears the buffer, puts it back into availableOutputs and wakes the decode
     * thread if it can now run.
     */
    protected void emitOutputBuffer(VideoDecoderOutputBuffer outputBuffer) {
        super.queueOutputBuffer(outputBuffer);
    }

    public void renderToSurface(VideoDecoderOutputBuffer outputBuffer, Surface surface) {
        if (outputBuffer.isDecodeOnly()) {
            // 此处数据不可播放,不能做渲染
            return;
        }
        // Nothing is drawn once the codec is released. At least two strides are needed because the
        // Y and chroma pitches are passed as [0] and [1].
        if (wrapper != null) {
            int[] pitches = outputBuffer.yuvStrides;
            if (pitches == null) {
                return;
            }
            if (pitches.length < 2) {
                return;
            }
            wrapper.renderToSurface(outputBuffer, outputBuffer.width, outputBuffer.height,
                    pitches[0], pitches[1], outputBuffer.colorspace, surface);
        }
    }

    /**
     * Takes effect for buffers initialised after this write.
     */
    public void setDecodeMode(int mode) {
        decodeMode = mode;
    }

    @Override
    public String getName() {
        return "ExoFFmpegDecoder";
    }

    @Override
    protected DecoderException decode(DecoderInputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
        // SimpleDecoder passes only buffers made by createInputBuffer and createOutputBuffer,
        // which are these video types.
        return decodeFrame((VideoDecoderInputBuffer) inputBuffer, (VideoDecoderOutputBuffer) outputBuffer, reset);
    }

    @Override
    protected DecoderException decodeEndOfStream(DecoderInputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
        return handleEndOfStream((VideoDecoderInputBuffer) inputBuffer, (VideoDecoderOutputBuffer) outputBuffer, reset);
    }

    @Override
    public void release() {
        // super.release() joins the decode thread first, so the native codec is freed only after
        // decoding has stopped.
        super.release();
        resetDrainState();
        if (wrapper != null) {
            wrapper.releaseCodec();
            wrapper = null;
        }
    }
}
