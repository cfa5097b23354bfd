/*
 * Decodes H.264 or H.265 stream samples to YUV frames with an Android MediaCodec that has no
 * output surface, so decoded data is read from its byte buffers. Configuration comes from the
 * parameter-set prefix at the start of a sample that has config info. feedInput2 queues samples
 * and records each pts against its play time in playTimeByPts and ptsQueue. drainOutput copies
 * decoder output into pooled YUVBuffers, and emitFrame stamps each one with its matching play
 * time. The inherited running, ready and destroyed flags gate every loop. Each emitted frame keeps
 * its codec output buffer until releaseFrame returns it.
 */
package app.decoder2;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;
import com.jaltatia.libtpmediakitutility.DecoderProperty;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.util8.AppLogger;

public class MediaCodecDecoder extends VideoDecoder {
    protected String tag3 = "MediaCodec";
    private MediaCodec codec;
    /**
     * Output layout from the decoder's latest output format. parseOutputFormat sets it and
     * drainOutput passes it to initParams for every frame, so all values stay 0 until the first
     * INFO_OUTPUT_FORMAT_CHANGED.
     */
    private int colorFormat;
    private int width;
    private int height;
    private int stride;
    private int cropTop;
    private int cropWidth;
    private int cropHeight;
    /**
     * Shared by every dequeueOutputBuffer call; emitFrame reads its presentationTimeUs, so it only
     * holds valid data right after the dequeue that filled it.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public MediaCodecDecoder(boolean useGlOpt) {
        super(useGlOpt);
    }

    /**
     * Test-builds a throwaway AVC decoder from the sample's parameter sets to see if the device
     * accepts them, without touching the codec in use. It returns false on a missing prefix, a
     * non-positive parsed size, or any decoder exception.
     */
    private boolean checkAvcCodec(StreamMediaData streamMediaData) {
        int[] infos = findAvcNalOffsets(streamMediaData.rawData);
        if (infos[0] <= 0 || infos[1] <= 0) {
            return false;
        }
        // infos[0] is the length of the first parameter set and infos[1] the end of the second;
        // for example {25, 33} gives bytes 0..24 for csd-0 and 25..32 (8 bytes) for csd-1.
        byte[] sps = new byte[infos[0]];
        byte[] pps = new byte[infos[1] - infos[0]];
        System.arraycopy(streamMediaData.rawData, 0, sps, 0, sps.length);
        System.arraycopy(streamMediaData.rawData, sps.length, pps, 0, pps.length);

        DecoderProperty.VideoSize videoSize = new DecoderProperty.VideoSize();
        CodecParamParser.parseAvc(sps, videoSize);
        if (videoSize.getWidth() <= 0 || videoSize.getHeight() <= 0) {
            return false;
        }

        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, "video/avc");
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, videoSize.getWidth());
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, videoSize.getHeight());

        mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
        mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));

        // create, configure, start, stop and release are all run only to see whether any of them
        // throws; the decoder is released on both paths.
        MediaCodec decoder = null;
        try {
            decoder = MediaCodec.createDecoderByType("video/avc");
            decoder.configure(mediaFormat, null, null, 0);
            decoder.start();
            decoder.stop();
            decoder.release();
        } catch (Exception e) {
            if (decoder != null) {
                decoder.release();
            }
            AppLogger.logVerbose(tag3, "checkAvcCodec error:" + e);
            return false;
        }
        return true;
    }

    /**
     * Same probe for HEVC, except that csd-0 gets the whole prefix up to infos[2]. It also
     * overwrites the shared configData, the buffer onConfigChanged compares against.
     */
    private boolean checkHevcCodec(StreamMediaData streamMediaData) {
        int[] infos = findHevcNalOffsets(streamMediaData.rawData);
        if (infos[0] <= 0 || infos[1] <= 0 || infos[2] <= 0) {
            return false;
        }
        byte[] vps = new byte[infos[1] - infos[0]];
        System.arraycopy(streamMediaData.rawData, infos[0], vps, 0, vps.length);
        configData = new byte[infos[2]];
        System.arraycopy(streamMediaData.rawData, 0, configData, 0, configData.length);

        DecoderProperty.VideoSize videoSize = new DecoderProperty.VideoSize();
        CodecParamParser.parseHevc(vps, videoSize);
        if (videoSize.getWidth() <= 0 || videoSize.getHeight() <= 0) {
            return false;
        }

        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, "video/hevc");
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, videoSize.getWidth());
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, videoSize.getHeight());
        mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(configData));

        MediaCodec decoder = null;
        try {
            decoder = MediaCodec.createDecoderByType("video/hevc");
            decoder.configure(mediaFormat, null, null, 0);
            decoder.start();
            decoder.stop();
            decoder.release();
        } catch (Exception e) {
            if (decoder != null) {
                decoder.release();
            }
            AppLogger.logVerbose(tag3, "checkHevcCodec error:" + e);
            return false;
        }
        return true;
    }

    /**
     * Any mime type other than video/avc takes the HEVC path; a sample without config info always
     * gives false.
     */
    private boolean checkCodec(StreamMediaData streamMediaData) { // 检查解码器
        boolean ret = false;
        if (streamMediaData.hasConfigInfo) {
            if ("video/avc".equals(streamMediaData.mimeType)) {
                ret = checkAvcCodec(streamMediaData);
            } else {
                ret = checkHevcCodec(streamMediaData);
            }
        }
        return ret;
    }

    private void drainUntilEmpty() {
        // Queues four zero-length inputs (size 0, pts 0, flags 0) to push pending frames out of
        // the decoder, and stops early once the decoder is destroyed or no longer running.
        int count = 4;
        while (true) {
            // 8 * 1000 microseconds, so each wait lasts 8 ms.
            int inIndex = codec.dequeueInputBuffer(8 * 1000);
            if (inIndex >= 0) {
                ByteBuffer inputBuffer = getInputBuffer(inIndex);
                ((Buffer) inputBuffer).clear();
                codec.queueInputBuffer(inIndex, 0, 0, 0, 0);
                count--;
                AppLogger.logVerbose(tag3, "drainUntilEmpty " + count);
            } else if (inIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // When no input slot is free, pulling output frees decoder buffers so later
                // dequeues can succeed.
                drainOutput();
            }

            if (destroyed.get() || !running.get()) {
                break;
            } else if (count <= 0) {
                break;
            }
        }
    }

    /**
     * Returns 0 on success, -1 when the prefix is missing or the parsed size is not positive, and
     * -81 when the decoder cannot be created, configured or started. Unlike checkAvcCodec, both
     * parameter sets go together in a single csd-0 buffer.
     */
    @Override
    protected int configureAvc(StreamMediaData streamMediaData) {
        int[] infos = findAvcNalOffsets(streamMediaData.rawData);
        if (infos[0] > 0 && infos[1] > 0) {
            byte[] sps = new byte[infos[0]];
            configData = new byte[infos[1]]; // 包括sps,pps
            System.arraycopy(streamMediaData.rawData, 0, sps, 0, sps.length);
            System.arraycopy(streamMediaData.rawData, 0, configData, 0, configData.length);

            DecoderProperty.VideoSize videoSize = new DecoderProperty.VideoSize();
            CodecParamParser.parseAvc(sps, videoSize);
            if (videoSize.getWidth() <= 0 || videoSize.getHeight() <= 0) {
                return -1;
            }

            MediaFormat mediaFormat = new MediaFormat();
            mediaFormat.setString(MediaFormat.KEY_MIME, "video/avc");
            mediaFormat.setInteger(MediaFormat.KEY_WIDTH, videoSize.getWidth());
            mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, videoSize.getHeight());
            // Max size equals the stream size, so the decoder is sized for exactly this
            // resolution.
            mediaFormat.setInteger(MediaFormat.KEY_MAX_WIDTH, videoSize.getWidth());
            mediaFormat.setInteger(MediaFormat.KEY_MAX_HEIGHT, videoSize.getHeight());

            mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(configData));

            try {
                codec = MediaCodec.createDecoderByType("video/avc");
                MediaCodecInfo codecInfo = codec.getCodecInfo();
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                // The color format requested is the one selectColorFormat picks from the decoder's
                // AVC capabilities; drainOutput still checks the format the decoder reports.
                int format = selectColorFormat(capabilities);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, format);
                codec.configure(mediaFormat, null, null, 0);
                codec.start();
            } catch (Exception e) {
                AppLogger.logVerbose(tag3, "decoder config error:" + e);
                return -81;
            }
            notifyCodecReady(true);
            return 0;
        }
        return -1;
    }

    /**
     * Same return codes as configureAvc. No color format is requested, so the decoder's default
     * output format is used.
     */
    @Override
    protected int configureHevc(StreamMediaData streamMediaData) {
        int[] infos = findHevcNalOffsets(streamMediaData.rawData);
        if (infos[0] <= 0 || infos[1] <= 0 || infos[2] <= 0) {
            return -1;
        }
        // Only the bytes from infos[0] up to infos[1] go to parseHevc for the size, while csd-0
        // carries the full prefix up to infos[2].
        byte[] vps = new byte[infos[1] - infos[0]];
        System.arraycopy(streamMediaData.rawData, infos[0], vps, 0, vps.length);
        configData = new byte[infos[2]];
        System.arraycopy(streamMediaData.rawData, 0, configData, 0, configData.length);

        DecoderProperty.VideoSize videoSize = new DecoderProperty.VideoSize();
        CodecParamParser.parseHevc(vps, videoSize);
        if (videoSize.getWidth() <= 0 || videoSize.getHeight() <= 0) {
            return -1;
        }

        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, "video/hevc");
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, videoSize.getWidth());
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, videoSize.getHeight());
        mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(configData));

        try {
            codec = MediaCodec.createDecoderByType("video/hevc");
            codec.configure(mediaFormat, null, null, 0);
            codec.start();
        } catch (Exception e) {
            AppLogger.logVerbose(tag3, "decoder config error:" + e);
            return -81;
        }

        notifyCodecReady(true);
        return 0;
    }


    @Override
    protected String getCodecName() {
        return "mediaCodec";
    }

    @Override
    protected void releaseCodec() {
        // codec becomes null only when release succeeds. After an exception the
        // reference stays, but ready is still cleared.
        if (codec != null) {
            // stop and release are in separate try blocks, so release is still tried when stop
            // throws.
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                codec.release();
                codec = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ready.set(false);
    }

    // 获取输入的Buffer
    private ByteBuffer getInputBuffer(int index) {
        MediaCodec codec = this.codec;
        return codec.getInputBuffer(index);
    }

    // 获取解码后的输出Buffer
    private ByteBuffer getOutputBuffer(int index) {
        MediaCodec codec = this.codec;
        return codec.getOutputBuffer(index);
    }

    // 从MediaFormat中获取int
    private int getFormatInt(MediaFormat format, String name) {
        // Any exception from getInteger, such as an absent key, leaves -1, which parseOutputFormat
        // treats as unknown.
        int val = -1;
        try {
            val = format.getInteger(name);
        } catch (Exception e) {
        }
        return val;
    }

    private void parseOutputFormat(MediaFormat outputFormat) {
        colorFormat = getFormatInt(outputFormat, MediaFormat.KEY_COLOR_FORMAT); // 颜色格式
        width = getFormatInt(outputFormat, MediaFormat.KEY_WIDTH);  // 宽
        height = getFormatInt(outputFormat, MediaFormat.KEY_HEIGHT); // 高
        stride = getFormatInt(outputFormat, "stride"); // 步长
        cropTop = getFormatInt(outputFormat, "crop-top"); // top

        int bottom = getFormatInt(outputFormat, "crop-bottom"); // bottom
        int right = getFormatInt(outputFormat, "crop-right"); // right
        int left = getFormatInt(outputFormat, "crop-left"); // left

        // crop-bottom is inclusive: crop-top 0 and crop-bottom 1079 give a height of 1080.
        cropHeight = (cropTop != -1 && bottom != -1) ? (bottom - cropTop + 1) : -1; // crop height
        // crop width is -1 when the format has no crop-left/crop-right
        if (left >= 0 && right != -1) {
            // Width counts from column 0 through crop-right, so crop-right 1919 gives 1920;
            // crop-left only has to be present.
            cropWidth = right + 1;
        } else {
            cropWidth = -1;
        }

        // Missing or zero values fall back to the full width or height, e.g. width 1920 with no
        // stride key gives stride 1920. cropTop gets no fallback and can stay -1.
        if (stride <= 0) {
            stride = width;
        }
        if (cropWidth <= 0) {
            cropWidth = width;
        }
        if (cropHeight <= 0) {
            cropHeight = height;
        }
    }

    @Override
    protected void onConfigChanged(StreamMediaData streamMediaData) {
        // Only runs once a configuration exists and the sample carries non-empty config info.
        if (configData == null || !streamMediaData.hasConfigInfo || streamMediaData.rawData == null || streamMediaData.rawData.length == 0) {
            return;
        }

        int index = 0;
        if ("video/avc".equals(streamMediaData.mimeType)) {
            // The index is the end of the new sample's parameter-set prefix; 0 or less means no
            // usable prefix was found, and the sample is then ignored.
            index = findAvcNalOffsets(streamMediaData.rawData)[1];
        } else {
            index = findHevcNalOffsets(streamMediaData.rawData)[2];
        }

        if (index > 0 && isConfigChanged(configData, configData.length, streamMediaData.rawData, index)) {
            // The new configuration is probed first; if it fails, decoding stops with the current
            // codec left as it was.
            if (!checkCodec(streamMediaData)) {
                running.set(false);
                ready.set(false);
                notifyReset();
            } else {
                notifyReset();
                releaseCodec();
                // ready and running are both set to whether reconfiguring returned 0, so a failed
                // reconfigure leaves decoding stopped.
                int ret = configureCodec(streamMediaData);
                ready.set(ret == 0);
                running.set(ret == 0);
            }
        }
    }

    @Override
    protected void feedInput2(StreamMediaData streamMediaData) {
        // Empty samples are dropped with no pts bookkeeping.
        if (streamMediaData.rawData == null || streamMediaData.rawData.length == 0) {
            return;
        }

        long pts = streamMediaData.ptsUs;
        long playTime = streamMediaData.playTimeMs;
        boolean enqueued = false;

        try {
            while (true) {
                // The loop retries every 8 ms until the whole sample is queued in one input
                // buffer, draining output while none is free. A sample larger than the buffer
                // makes put throw, which ends in the teardown below.
                int inIndex = codec.dequeueInputBuffer(8 * 1000);

                if (inIndex >= 0) {
                    ByteBuffer inputBuffer = getInputBuffer(inIndex);
                    ((Buffer) inputBuffer).clear();
                    inputBuffer.put(streamMediaData.rawData);
                    codec.queueInputBuffer(inIndex, 0, streamMediaData.rawData.length, pts, 0);
                    enqueued = true;
                } else if (inIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    drainOutput();
                }

                // After a destroy the loop exits even if the sample was queued, and its pts is
                // then never recorded.
                if (destroyed.get()) {
                    break;
                } else if (enqueued && running.get()) {
                    // 维持map中保存的数量不超过64个
                    if (playTimeByPts.size() > 64 && ptsQueue.size() > 64) {
                        // When both collections exceed 64 entries, the oldest pts is dropped
                        // before the new one is added, keeping them near 65 entries.
                        Long removePts = ptsQueue.remove(0);
                        if (removePts != null)
                            playTimeByPts.remove(removePts);
                    }

                    // This mapping lets emitFrame turn the decoder's presentation time back into
                    // the sample's play time.
                    playTimeByPts.put(pts, playTime);
                    ptsQueue.add(pts);
                    break;
                } else if (!running.get()) {
                    break;
                }
            }
        } catch (Exception e) {
            // Any decoder failure tears everything down: listeners are told, the codec is
            // released, state is reset and both flags are cleared.
            AppLogger.logDebugWithTag(tag3, "input decoder error: " + e);
            notifyStopped();
            releaseCodec();
            resetState();
            ready.set(false);
            running.set(false);
        }
    }

    @Override
    protected void drainOutput() {
        // Also guards the calls made from inside feedInput2 and drainUntilEmpty once the codec is
        // gone.
        if (!running.get() || !ready.get() || codec == null) {
            return;
        }

        try {
            YUVBuffer buffer;
            while (true) {
                // Non-negative indexes are frames; other negative values such as a format change
                // loop again, and INFO_TRY_AGAIN_LATER ends the drain.
                int outIndex = codec.dequeueOutputBuffer(bufferInfo, 8 * 1000);
                if (outIndex >= 0) {
                    ByteBuffer outBuffer = getOutputBuffer(outIndex);
                    if (outBuffer != null) {
                        buffer = takeBuffer();
                        // A pooled buffer whose outputIndex is negative stops draining, and the
                        // decoder buffer is returned unrendered.
                        if (buffer.outputIndex < 0) {
                            codec.releaseOutputBuffer(outIndex, false);
                            break;
                        } else if (destroyed.get()) {
                            break;
                        }

                        // Storing the index lets releaseFrame return this codec buffer once the
                        // consumer is done with it.
                        buffer.outputIndex = outIndex;
                        // On success the codec buffer belongs to the emitted frame; if initParams
                        // fails, it is released straight away below.
                        if (buffer.initParams(colorFormat, stride, width, height, cropTop, cropWidth, cropHeight,
                                bufferInfo.presentationTimeUs, outBuffer)) {
                            emitFrame(buffer);
                            if (running.get()) {
                                continue;
                            }
                            break;
                        }
                    }

                    codec.releaseOutputBuffer(outIndex, false);
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = codec.getOutputFormat();
                    parseOutputFormat(outputFormat);
                    AppLogger.logDebugWithTag(tag3, "outputFormat " + outputFormat);
                    // Only planar (19) and semi-planar (21) YUV 4:2:0 outputs are accepted; any
                    // other format stops decoding.
                    switch (colorFormat) {
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar: //19
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar: //21
                            break;
                        default:
                            AppLogger.logDebugWithTag(tag3, "error format: " + colorFormat);
                            running.set(false);
                            break;
                    }
                }

                if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                } else if (!running.get()) {
                    break;
                }
            }
        } catch (Exception e) {
            AppLogger.logDebugWithTag(tag3, "decoder output error: " + e);
            notifyStopped();
            releaseCodec();
            resetState();
            running.set(false);
        }
    }

    @Override
    public void drain() { // 排空编解码器中未处理数据
        // Empty inputs go first to push buffered frames out, then the remaining output is
        // collected.
        drainUntilEmpty();
        drainOutput();
    }

    @Override
    public void releaseFrame(YUVBuffer buffer) { // 释放帧
        // The codec buffer is only returned while decoding is live; the pooled YUVBuffer is handed
        // back to the superclass in every case.
        if (!destroyed.get() && running.get()) {
            try {
                codec.releaseOutputBuffer(buffer.outputIndex, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.releaseFrame(buffer);
    }

    private void emitFrame(YUVBuffer videoBuffer) {
        // Boxing to Long makes this List.remove(Object), which removes the pts value rather than
        // an element at that index.
        ptsQueue.remove(Long.valueOf(bufferInfo.presentationTimeUs));
        Long playTime = playTimeByPts.remove(bufferInfo.presentationTimeUs);
        // With no mapping, for example when the pts was trimmed from the map, the frame reuses the
        // previous frame's play time.
        if (playTime != null) {
            lastTimestamp = playTime;
        }
        videoBuffer.timestamp = lastTimestamp;
        deliverFrame(videoBuffer);
    }
}
