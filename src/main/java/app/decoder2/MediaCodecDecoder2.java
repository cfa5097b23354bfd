/*
 * Runs a MediaCodec video decoder for AVC and HEVC streams. The configure methods read the
 * parameter-set prefix of a config packet and build a MediaFormat from its sizes. They then start
 * the codec and keep that prefix in configData. feedInput2 queues each access unit and records its
 * pts-to-play-time pair. drainOutput wraps decoded output buffers in YUVBuffer frames and hands
 * them on. An output buffer goes back to the codec only in releaseFrame, or in drainOutput when
 * initParams fails. onConfigChanged compares new config packets with configData, tests a throwaway
 * codec, and rebuilds the decoder when the parameters differ.
 */
package app.decoder2;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import app.util8.AppLogger;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;
import com.jaltatia.libtpmediakitutility.DecoderProperty;

import java.nio.ByteBuffer;

/**
 * @description : 硬解
 */
public class MediaCodecDecoder2 extends VideoDecoder {
    /**
     * Log tag used by every log call in this class.
     */
    protected String tag4 = "MediaCodecWrapperLegacy";

    private MediaCodec codec;
    /**
     * Reused by every dequeueOutputBuffer call. handleOutputBuffer reads its presentationTimeUs,
     * so each frame must be handled before the next dequeue overwrites it.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * Output geometry that updateFormat fills on each output format change and that drainOutput
     * passes to every frame's initParams. Until the first format change these fields stay 0.
     */
    private int colorFormat;
    private int width;
    private int height;
    private int stride;
    private int cropTop;
    private int cropRight;
    private int cropHeight;

    /**
     * Picks between createDecoderByType and a named OMX.google codec in configureAvc.
     * onConfigChanged forces it back to true.
     */
    private boolean hwDecoder;

    /**
     * Delegates with isHwDecoder set to true.
     */
    public MediaCodecDecoder2(boolean askForConfigFrame){
        this(true, askForConfigFrame);
    }
    public MediaCodecDecoder2(boolean isHwDecoder, boolean askForConfigFrame) {
        super(askForConfigFrame);
        this.hwDecoder = isHwDecoder;
        AppLogger.logVerbose(tag4, "isHwDecoder " + hwDecoder);
    }

    /**
     * Builds a trial AVC decoder from the packet's parameter sets. It returns true only when
     * configure and start both succeed, and the trial codec is stopped and released right away.
     * Neither the codec nor configData is touched.
     */
    private boolean checkAvcCodec (StreamMediaData data) {
        int[] params = findAvcNalOffsets(data.rawData);
        int csd0Offset = params[0];
        int csd1Offset = params[1];
        // Both offsets must be positive. With offsets 20 and 28, csd0 is bytes 0 to 19 and csd1 is
        // bytes 20 to 27.
        if(csd0Offset > 0 && csd1Offset > 0){
            byte[] csd0 = new byte[csd0Offset];
            byte[] csd1 = new byte[csd1Offset - csd0Offset];
            System.arraycopy(data.rawData, 0, csd0, 0 , csd0Offset);
            System.arraycopy(data.rawData, csd0Offset, csd1, 0, csd1.length);
            DecoderProperty.FrameSize property = new DecoderProperty.FrameSize();
            CodecParamParser.parseAvcConfig(csd0,property);
            int width = property.getWidth();
            int height = property.getHeight();
            // A zero or negative size from parseAvcConfig means the parameter set was not usable,
            // so the method returns false without creating a codec.
            if(width > 0 && height > 0){
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_MIME, "video/avc");
                format.setInteger(MediaFormat.KEY_WIDTH, width);
                format.setInteger(MediaFormat.KEY_HEIGHT, height);
                format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
                format.setByteBuffer("csd-1", ByteBuffer.wrap(csd1));
                MediaCodec codec = null;
                try{
                    codec = MediaCodec.createDecoderByType("video/avc");
                    codec.configure(format, null, null, 0);
                    codec.start();
                    codec.stop();
                    codec.release();
                    return true;
                } catch (Exception e){
                    AppLogger.logVerbose(tag4, "checkAvcCodec error:" + e);
                    if(codec != null){
                        codec.release();
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Tests an HEVC config the same way as checkAvcCodec. Unlike that method, it also replaces
     * configData with the packet's prefix before the trial.
     */
    private boolean checkHevcCodec (StreamMediaData data) {
        int[] params = findHevcNalOffsets(data.rawData);
        int csd1Offset = params[0];
        int csd2Offset = params[1];
        int csd0Offset = params[2];
        // The first two offsets bound the slice handed to parseHevcConfig. The third ends the
        // whole prefix, which goes to the codec as a single csd-0.
        if(csd1Offset > 0 && csd2Offset > 0 && csd0Offset > 0){
            byte[] csd1 = new byte[csd2Offset - csd1Offset];
            System.arraycopy(data.rawData, csd1Offset, csd1, 0, csd1.length);
            configData = new byte[csd0Offset];
            System.arraycopy(data.rawData, 0, configData, 0 , configData.length);
            DecoderProperty.FrameSize property = new DecoderProperty.FrameSize();
            CodecParamParser.parseHevcConfig(csd1, property);
            int width = property.getWidth();
            int height = property.getHeight();
            if(width > 0 && height > 0){
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_MIME, "video/hevc");
                format.setInteger(MediaFormat.KEY_WIDTH, width);
                format.setInteger(MediaFormat.KEY_HEIGHT, height);
                format.setByteBuffer("csd-0", ByteBuffer.wrap(configData));
                MediaCodec codec = null;
                try{
                    codec = MediaCodec.createDecoderByType("video/hevc");
                    codec.configure(format, null, null, 0);
                    codec.start();
                    codec.stop();
                    codec.release();
                    return true;
                } catch (Exception e){
                    AppLogger.logVerbose(tag4, "checkHevcCodec error:" + e);
                    if(codec != null){
                        codec.release();
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * A config packet whose mimeType is not video/avc is treated as HEVC. A packet without config
     * info always yields false.
     */
    private boolean checkCodec (StreamMediaData data) {
        if(data.hasConfigInfo){
            if("video/avc".equals(data.mimeType)){
                return checkAvcCodec(data);
            } else {
                return checkHevcCodec(data);
            }
        }
        return false;
    }
    /**
     * Returns 0 once the codec is started, -1 if the offsets or the parsed size are not positive,
     * and -81 if no software decoder exists or codec setup throws. configData keeps the prefix for
     * later comparison in onConfigChanged.
     */
    @Override
    protected int configureAvc(StreamMediaData data) {
        int[] params = findAvcNalOffsets(data.rawData);
        int csd0Offset = params[0];
        int csd1Offset = params[1];
        if(csd0Offset > 0 && csd1Offset > 0){
            byte[] csd0 = new byte[csd0Offset];
            byte[] csd1 = new byte[csd1Offset - csd0Offset];
            // configData covers csd0 and csd1 together. With offsets 20 and 28 it holds bytes 0 to
            // 27.
            configData = new byte[csd1Offset];
            System.arraycopy(data.rawData, 0, csd0, 0 , csd0.length);
            System.arraycopy(data.rawData, csd0Offset, csd1, 0, csd1.length);
            System.arraycopy(data.rawData, 0, configData, 0, configData.length);
            DecoderProperty.FrameSize property = new DecoderProperty.FrameSize();
            CodecParamParser.parseAvcConfig(csd0,property);
            int width = property.getWidth();
            int height = property.getHeight();
            if(width > 0 && height > 0){
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_MIME, "video/avc");
                // Neffos 机型大分辨率时使用默认配置
                if (shouldUseSoftware(width, height)) {
                    // In this branch the stream's own size and parameter sets are not used at all.
                    // The codec gets 1920x1080 and the DecoderProperty default AVC parameter sets
                    // instead.
                    format.setInteger(MediaFormat.KEY_WIDTH, 1920);
                    format.setInteger(MediaFormat.KEY_HEIGHT, 1080);
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(DecoderProperty.DEFAULT_AVC_CSD0));
                    format.setByteBuffer("csd-1", ByteBuffer.wrap(DecoderProperty.DEFAULT_AVC_CSD1));
                } else {
                    format.setInteger(MediaFormat.KEY_WIDTH, width);
                    format.setInteger(MediaFormat.KEY_HEIGHT, height);
                    // max-width and max-height are set only here, to the parsed size.
                    format.setInteger("max-width", width);
                    format.setInteger("max-height", height);
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
                    format.setByteBuffer("csd-1", ByteBuffer.wrap(csd1));
                }
                try{
                    // On the hardware path the color format comes from selectColorFormat over the
                    // codec's AVC capabilities. The software path leaves the color format to the
                    // codec.
                    if (hwDecoder) {
                        codec = MediaCodec.createDecoderByType("video/avc");
                        // 取回应支持的format
                        MediaCodecInfo codecInfo = codec.getCodecInfo();
                        // 查询确保硬件支持的颜色格式
                        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType("video/avc");
                        int colorFormat = selectColorFormat(codecCapabilities);
                        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
                    } else {
                        String codecName = findSoftwareCodec("video/avc");
                        if (codecName == null) {
                            // -81 is the same code returned when codec setup throws, so callers
                            // cannot tell a missing software decoder from a configure failure.
                            return -81;
                        }
                        AppLogger.logDebugWithTag(tag4, "software decoder " + codecName);
                        codec = MediaCodec.createByCodecName(codecName);
                    }
                    codec.configure(format, null, null, 0);
                    codec.start();
                } catch (Exception e){
                    AppLogger.logVerbose(tag4, "current decoder: " + hwDecoder);
                    AppLogger.logVerbose(tag4, "decoder config error:" + e);
                    return -81;
                }

                // The ready notification is sent only after start returned without an exception.
                notifyCodecReady(hwDecoder);
                return 0;
            }
        }
        return -1;
    }

    /**
     * The HEVC path always uses createDecoderByType, whatever hwDecoder says. The whole prefix up
     * to the third offset goes in as csd-0, and the return codes match configureAvc.
     */
    @Override
    protected int configureHevc(StreamMediaData data) {
        int[] params = findHevcNalOffsets(data.rawData);
        int csd1Offset = params[0];
        int csd2Offset = params[1];
        int csd0Offset = params[2];
        if(csd1Offset > 0 && csd2Offset > 0 && csd0Offset > 0){
            byte[] csd1 = new byte[csd2Offset - csd1Offset];
            System.arraycopy(data.rawData, csd1Offset, csd1, 0, csd1.length);
            configData = new byte[csd0Offset];
            System.arraycopy(data.rawData, 0, configData, 0, configData.length);
            DecoderProperty.FrameSize property = new DecoderProperty.FrameSize();
            CodecParamParser.parseHevcConfig(csd1, property);
            int width = property.getWidth();
            int height = property.getHeight();
            if(width > 0 && height > 0){
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_MIME, "video/hevc");
                format.setInteger(MediaFormat.KEY_WIDTH, width);
                format.setInteger(MediaFormat.KEY_HEIGHT, height);
                format.setByteBuffer("csd-0", ByteBuffer.wrap(configData));
                try{
                    codec = MediaCodec.createDecoderByType("video/hevc");
                    codec.configure(format, null, null, 0);
                    codec.start();
                } catch (Exception e){

                    AppLogger.logVerbose(tag4, "decoder config error:" + e);
                    return -81;
                }

                notifyCodecReady(hwDecoder);
                return 0;
            }
        }
        return -1;
    }

    /**
     * Queues four zero-length input buffers, draining output whenever no input slot frees up
     * within 8 ms. The loop ends early once destroyed is set or running is cleared.
     */
    private void drainUntilEmpty () {
        int count = 4;
        do {
            int inputIndex = codec.dequeueInputBuffer(8000L);
            if (inputIndex >= 0) {
                ByteBuffer byteBuffer = getInputBuffer(inputIndex);
                byteBuffer.clear();
                // Each queued buffer has size 0, pts 0 and flags 0, so no end-of-stream flag is
                // sent.
                codec.queueInputBuffer(inputIndex, 0, 0, 0,0);
                count --;
                AppLogger.logVerbose(tag4, "drainUntilEmpty " + count);
            } else if(inputIndex == MediaCodec.INFO_TRY_AGAIN_LATER){
                drainOutput();
            }
        } while(!destroyed.get() && running.get() && count > 0);

    }

    /**
     * Pushes the empty inputs first, then pulls whatever output is still pending.
     */
    @Override
    public void drain() {
        drainUntilEmpty();
        drainOutput();
    }

    /**
     * Empty or null packets are dropped. Otherwise the packet is copied into one codec input
     * buffer, and its pts is mapped to its play time for handleOutputBuffer.
     */
    @Override
    protected void feedInput2(StreamMediaData data) {
        byte[] rawData = data.rawData;
        if(rawData == null || rawData.length == 0){
            return;
        }
        long pts = data.ptsUs, playTime = data.playTimeMs;
        try {
            boolean inTry = false;
            // The loop repeats until a buffer is queued while running. When no input slot is free,
            // it drains output so the codec can free one. If destroyed is set or running is
            // cleared, it returns before the pts is recorded.
            while(true) {
                int inputIndex = codec.dequeueInputBuffer(8000L);
                if (inputIndex >= 0) {
                    ByteBuffer byteBuffer = getInputBuffer(inputIndex);
                    byteBuffer.clear();
                    byteBuffer.put(rawData);
                    codec.queueInputBuffer(inputIndex, 0, rawData.length,pts,0);
                    inTry = true;
                } else if(inputIndex == MediaCodec.INFO_TRY_AGAIN_LATER){
                    drainOutput();
                }
                if(destroyed.get()){
                    return;
                }
                if(inTry && running.get()){
                    break;
                }
                if(!running.get()){
                    return;
                }
            }
            // Bounds the pts bookkeeping: once both holders exceed 64 entries, one oldest pts is
            // dropped per call. With 65 entries, the 66th insert first removes the oldest entry.
            if(playTimeByPts.size() > 64 && ptsQueue.size() > 64){
                Long oldPts = ptsQueue.remove(0);
                if(oldPts != null){
                    playTimeByPts.remove(oldPts);
                }
            }
            playTimeByPts.put(pts, playTime);
            ptsQueue.add(pts);
        } catch (Exception e) {
            // Any codec exception stops decoding. Listeners are notified, the codec is released,
            // the base state is reset, and both flags are cleared.
            AppLogger.logDebugWithTag(tag4,  "input decoder error: " + e);
            notifyStopped();
            releaseCodec();
            resetState();
            ready.set(false);
            running.set(false);
        }
    }

    private ByteBuffer getInputBuffer(int index){
        return codec.getInputBuffer(index);
    }

    private ByteBuffer getOutputBuffer(int index){
        return codec.getOutputBuffer(index);
    }

    /**
     * 查找软解decoder
     *
     * @param mimeType          mimeType
     */
    private String findSoftwareCodec(String mimeType) {
        // Scans MediaCodecList in order and returns the first non-encoder whose name starts with
        // OMX.google and that lists this exact mime type. It returns null when none matches.
        String name = null;
        int count = MediaCodecList.getCodecCount();
        for (int i = 0; i < count; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            for (String type : types) {
                if (type.equals(mimeType)) {
                    if (info.getName().startsWith("OMX.google")) {
                        name = info.getName();
                        break;
                    }
                }
            }

            if (name != null) {
                break;
            }
        }
        return name;
    }

    /**
     * True only on the software path for devices matched by isNeffosDevice, when either side
     * exceeds 1920x1080. For example, 2560x1440 with hwDecoder false gives true.
     */
    private boolean shouldUseSoftware(int w, int h) {
        boolean useSoftware = !hwDecoder && isNeffosDevice() && (w > 1920 || h > 1080);
        AppLogger.logVerbose(tag4,"useSoftwareConfig: "+ useSoftware);
        return useSoftware;
    }

    /**
     * Only these two spellings of the brand are matched.
     */
    private boolean isNeffosDevice() {
        return Build.BRAND.contains("Neffos") || Build.BRAND.contains("neffos");
    }

    /**
     * Does nothing unless running and ready are set and a codec exists. Otherwise it keeps
     * dequeuing output, with an 8 ms wait each, until the codec reports try-again-later, a frame
     * cannot be taken, or an exception occurs.
     */
    @Override
    protected void drainOutput() {
        if(!running.get() || !ready.get() || codec == null){
            return;
        }
        while(running.get()){
            try {
                int outIndex = codec.dequeueOutputBuffer(bufferInfo, 8000L);
                if(outIndex >= 0){
                    ByteBuffer outBuffer = getOutputBuffer(outIndex);
                    if(outBuffer != null){
                        YUVBuffer buffer = takeBuffer();
                        // The frame is used only if its outputIndex is not negative and the
                        // decoder is not destroyed. Otherwise the loop stops at once.
                        if (buffer.outputIndex >= 0 && !destroyed.get()) {
                            buffer.outputIndex = outIndex;
                            if (buffer.initParams(colorFormat, stride, width, height, cropTop, cropRight, cropHeight, bufferInfo.presentationTimeUs, outBuffer)) {
                                handleOutputBuffer(buffer);
                                // A delivered frame keeps its output buffer held. releaseFrame
                                // later returns it with the stored outputIndex.
                                continue;
                            }
                        } else {
                            break;
                        }
                    }
                    // Reached when the output buffer is null or initParams rejects the frame. In
                    // both cases the buffer goes straight back without rendering.
                    codec.releaseOutputBuffer(outIndex, false);
                } else if(outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){
                    MediaFormat format = codec.getOutputFormat();
                    updateFormat(format);
                    AppLogger.logDebugWithTag(tag4, "outputFormat " + format);
                }
                // Try-again-later means no more output right now. A format change falls through
                // and loops again to fetch the next buffer.
                if(outIndex == MediaCodec.INFO_TRY_AGAIN_LATER){
                    break;
                }
            } catch (Exception e) {
                // Teardown matches feedInput2, except that ready is cleared only through
                // releaseCodec.
                AppLogger.logDebugWithTag(tag4, "decoder output error: " + e);
                notifyStopped();
                releaseCodec();
                resetState();
                running.set(false);
                break;
            }
        }
    }

    /**
     * A key that is missing or unreadable maps to -1 instead of throwing.
     */
    private int getIntegerOrDefault(MediaFormat format, String key){
        try {
            return format.getInteger(key);
        } catch (Exception e){
            return -1;
        }
    }

    /**
     * Crop bounds are inclusive. For crop-top 0 and crop-bottom 1079, cropHeight is 1080. For
     * crop-right 1919, cropRight is 1920.
     */
    private void updateFormat(MediaFormat format){
        colorFormat = getIntegerOrDefault(format, MediaFormat.KEY_COLOR_FORMAT);
        width = getIntegerOrDefault(format, MediaFormat.KEY_WIDTH);
        height = getIntegerOrDefault(format, MediaFormat.KEY_HEIGHT);
        stride = getIntegerOrDefault(format, MediaFormat.KEY_STRIDE);
        cropTop = getIntegerOrDefault(format, MediaFormat.KEY_CROP_TOP);
        int cropBottom = getIntegerOrDefault(format, MediaFormat.KEY_CROP_BOTTOM);
        if(cropTop != -1 && cropBottom != -1){
            cropHeight = cropBottom - cropTop + 1;
        } else {
            cropHeight = -1;
        }
        int left = getIntegerOrDefault(format, MediaFormat.KEY_CROP_LEFT), right = getIntegerOrDefault(format, MediaFormat.KEY_CROP_RIGHT);
        // cropRight depends only on the right edge. The left value is checked for presence but not
        // subtracted.
        if(left >= 0 && right != -1){
            cropRight = right + 1;
        } else {
            cropRight = -1;
        }
        // A missing or non-positive stride, crop width or crop height falls back to the reported
        // width or height. Output with no crop keys therefore becomes a full-frame width x height.
        if(stride <= 0){
            stride = width;
        }
        if(cropRight <= 0){
            cropRight = width;
        }
        if(cropHeight <= 0){
            cropHeight = height;
        }
    }

    /**
     * Looks up the play time recorded for this pts and removes that entry. A pts with no entry
     * reuses the last known timestamp, so frames keep a time that only ever repeats the previous
     * one.
     */
    private void handleOutputBuffer(YUVBuffer buffer){
        ptsQueue.remove(bufferInfo.presentationTimeUs);
        Long ts = playTimeByPts.remove(bufferInfo.presentationTimeUs);
        if(ts != null){
            lastTimestamp = ts;
        }
        buffer.timestamp = lastTimestamp;
        deliverFrame(buffer);
    }

    /**
     * While the decoder is destroyed or stopped, the output index is not returned to the codec,
     * because it may already be gone. The base class still gets the frame back.
     */
    @Override
    public void releaseFrame(YUVBuffer frame) {
        if(!destroyed.get() && running.get()){//非播放中，不释放index
            try{
                codec.releaseOutputBuffer(frame.outputIndex, false);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.releaseFrame(frame);
    }

    @Override
    protected String getDecoderName() {
        return "mediaCodec";
    }

    @Override
    protected void releaseCodec() {
        // codec is cleared once stop and release have both been attempted. ready is cleared either way.
        if(codec != null){
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            codec = null;
        }
        ready.set(false);
    }

    /**
     * Runs only after a configure has stored configData. Config packets are compared up to the AVC
     * second offset or the HEVC third offset.
     */
    @Override
    protected void onConfigChanged(StreamMediaData data) {
        if(configData == null){
            return;
        }
        if(data.hasConfigInfo){
            byte[] rawData = data.rawData;
            if(rawData != null && rawData.length != 0){
                boolean isAvc = "video/avc".equals(data.mimeType);
                int[] params = isAvc ? findAvcNalOffsets(data.rawData) : findHevcNalOffsets(data.rawData);
                int csdOffset = isAvc ? params[1] : params[2];
                if(csdOffset > 0){
                    // When the prefix matches the stored config, nothing happens. When it differs,
                    // a trial codec is tried before the live one is touched.
                    boolean configChanged = isConfigChanged(configData, configData.length, data.rawData, csdOffset);
                    if (configChanged) {
                        // 新配置无法创建解码器时停止解码
                        if (!checkCodec(data)) {
                            running.set(false);
                            ready.set(false);
                            notifyReset();
                            return;
                        }
                        notifyReset();
                        releaseCodec();
                        // 重置时，切换成硬解
                        hwDecoder = true;
                        // The live codec is rebuilt through configureCodec, and ready and running
                        // follow its result. Any non-zero code leaves the decoder stopped.
                        int result = configureCodec(data);
                        ready.set(result == 0);
                        running.set(ready.get());
                    }
                }
            }

        }
    }
}
