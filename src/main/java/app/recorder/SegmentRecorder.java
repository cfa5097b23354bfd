/*
 * Collects a live stream of video and audio samples, holds them in memory and writes them into MP4
 * segments through a DeviceListUtils writer. feed is the entry point: video passes through the
 * NalUnitParser, which calls back onNalUnit for each NAL unit; AAC frames in ADTS form lose their
 * header and are queued directly; any other audio is encoded by AudioCodec, whose output returns
 * through onAudioFrame and onAudioFormatChanged. Queued samples reach the writer only when
 * rotateFile or finish runs; both sort them by timestamp, start the muxer with the known formats
 * and rebase times to the first written sample. setFilePath has to run before any flush, because
 * the writer and the rename step both depend on it. A new segment starts when an incoming SPS
 * reports a different resolution.
 */
package app.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import video.stream.NalUnitParser;

import com.jaltatia.libtpappcommonmedia.bean.stream.DataFormat;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;
import com.jaltatia.libtpmediakitutility.DecoderProperty;

import app.audio.AudioCodec;

import app.progress2.TimedEventSink;
import app.video.format.CodecConfigBuilder;

import app.recording.DeviceListUtils;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SegmentRecorder
        implements NalUnitParser.NalUnitListener, AudioCodec.AudioConverterListener {
    private final String tag;

    private final boolean closed;

    /**
     * Suffix number for the next finished segment, incremented each time nextFileName builds a
     * name.
     */
    private int segmentIndex;
    private final DecoderProperty decoderProperty;
    /**
     * Timestamp of the first sample written to the current file; written times are measured from
     * it, and zero means it is not set yet.
     */
    private long baseTimestampUs;
    /**
     * True once the muxer has been started for the current file; writes are dropped while it is
     * false.
     */
    private boolean started;

    private String filePath;


    private MediaCodec.BufferInfo bufferInfo;

    /**
     * Direct staging buffer reused by flushPending for each sample; it is grown when a sample is
     * larger, and it is dropped by reset and reallocated on the next flush.
     */
    private ByteBuffer buffer;

    /**
     * Every sample received since the last flush, in arrival order until flushPending sorts it; it
     * grows without bound until rotateFile or finish runs.
     */
    private final List pendingFrames;
    private AudioCodec audioConverter;
    private DeviceListUtils writer;

    private final NalUnitParser frameSplitter;
    private final CodecConfigBuilder configBuilder;
    private MediaFormat audioFormat;
    private MediaFormat videoFormat;
    /**
     * SPS or VPS header captured from the config builder; later SPS units are compared against it
     * to detect a resolution change.
     */
    private byte[] spsBytes;

    private int width;
    private int height;

    private TimedEventSink callback;

    public SegmentRecorder() {
        tag = getClass().getSimpleName();
        closed = false;
        segmentIndex = 0;

        decoderProperty = new DecoderProperty();

        baseTimestampUs = 0;
        started = false;

        bufferInfo = new MediaCodec.BufferInfo();
        // Initial staging capacity of 512 KiB.
        buffer = ByteBuffer.allocateDirect(1 << 19);
        pendingFrames = new ArrayList();
        frameSplitter = new NalUnitParser(this);
        configBuilder = new CodecConfigBuilder();

    }

    private void queueAudioBuffer(MediaCodec.BufferInfo bufferInfo, ByteBuffer buffer, long ts) {
        // Config buffers are skipped because the audio format arrives separately through
        // onAudioFormatChanged.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) return;
        StreamMediaData streamData = new StreamMediaData();
        streamData.format = DataFormat.AUDIO_MP2T;
        streamData.mimeType = MediaFormat.MIMETYPE_AUDIO_AAC;
        streamData.offset = 0;
        streamData.size = bufferInfo.size;
        streamData.flags = bufferInfo.flags;
        streamData.rawData = new byte[streamData.size];
        // Copies from the buffer's current position, so the encoder must hand over a buffer
        // positioned at the payload start.
        buffer.get(streamData.rawData);
        streamData.ptsUs = ts;
        pendingFrames.add(streamData);
    }

    private void queueAudioBytes(MediaCodec.BufferInfo bufferInfo, byte[] rawData, long ts) {
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            return;
        } else {
            StreamMediaData streamData = new StreamMediaData();
            streamData.format = DataFormat.AUDIO_MP2T;
            streamData.mimeType = MediaFormat.MIMETYPE_AUDIO_AAC;
            streamData.offset = 0;
            streamData.size = bufferInfo.size;
            streamData.flags = bufferInfo.flags;
            streamData.rawData = rawData;
            streamData.ptsUs = ts;
            pendingFrames.add(streamData);
        }
    }

    /**
     * Wraps one NAL unit and sets its MediaCodec flags from the NAL type, which is read at index 4
     * after a four-byte start code. For H.264: IDR (5) gets the key-frame flag 1, SPS and PPS (7,
     * 8) get the codec-config flag 2, and SEI and AUD (6, 9) are dropped. For HEVC the type is
     * bits 1 to 6: IDR (19) is a key frame, VPS, SPS and PPS (32 to 34) are config, and SEI (39,
     * 40) is dropped. Any other type is queued with flag 0.
     */
    private void queueVideoFrame(byte[] nal, String mimeType, long ts) {
        StreamMediaData amsData = new StreamMediaData();
        amsData.format = DataFormat.VIDEO_MP2T;
        amsData.mimeType = mimeType;
        amsData.offset = 0;
        amsData.size = nal.length;
        int flag = 0;
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimeType)) {
            if ((nal[4] & 31) == 5) {
                flag = 1;
            } else if ((nal[4] & 31) == 7 || (nal[4] & 31) == 8) {
                flag = 2;
            } else if ((nal[4] & 31) == 6 || (nal[4] & 31) == 9) {
                flag = -1;
            }
        } else if ((nal[4] & 126) >> 1 == 19) {
            flag = 1;
        } else if ((nal[4] & 126) >> 1 == 32 || (nal[4] & 126) >> 1 == 33 || (nal[4] & 126) >> 1 == 34) {
            flag = 2;
        } else if ((nal[4] & 126) >> 1 == 39 || (nal[4] & 126) >> 1 == 40) {
            flag = -1;
        }

        if (flag >= 0) {
            amsData.flags = flag;
            amsData.rawData = nal;
            amsData.ptsUs = ts;
            pendingFrames.add(amsData);
        }
    }

    private void updateConfig(StreamMediaData streamMediaData) {
        // Header data is fed to the builder until it reports ready; the resulting format is then
        // captured once, until resetConfig clears it for a new segment.
        if (!configBuilder.isReady()) {
            configBuilder.configure(streamMediaData.mimeType, streamMediaData.rawData);
        }

        if (configBuilder.isReady() && videoFormat == null) {
            videoFormat = configBuilder.getFormat();
            spsBytes = configBuilder.getHeaderNal();
            width = configBuilder.getWidth();
            height = configBuilder.getHeight();
        }

    }

    @Override
    public void onAudioFormatChanged(MediaFormat format) {
        if (audioFormat == null) {
            audioFormat = format;
        }
    }

    /**
     * Clears audioFormat too, so the next AAC frame or encoder output has to provide the format
     * again.
     */
    private void releaseAudio() {
        if (audioConverter != null) {
            audioConverter.release();
            audioConverter = null;
        }
        audioFormat = null;
    }

    /**
     * Clears the captured video format and SPS. Because the builder is reset as well, the next
     * video frame rebuilds the configuration, so a new segment takes the new resolution.
     */
    private void resetConfig() {
        if (configBuilder != null) {
            configBuilder.reset();
        }
        videoFormat = null;
        spsBytes = null;
        width = -1;
        height = -1;

    }


    /**
     * Returns true when exactly one array is null, or when both exist and differ in length or in
     * any byte up to lastlength; two nulls count as equal.
     */
    private boolean isDifferent(byte[] last, int lastlength, byte[] b, int length) {
        boolean ret;
        if (last == null && b == null) {
            ret = false;
        } else if (last != null && b != null) {
            if (lastlength != length) {
                ret = true;
            } else {
                ret = false;

                for (int depth = 0; depth < lastlength; ++depth) {
                    if (last[depth] != b[depth]) {
                        ret = true;
                        break;
                    }
                }
            }
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Replaces every ".mp4" in the path with an indexed name; for example "rec.mp4" becomes
     * "rec_0.mp4" and the next call gives "rec_1.mp4". If the path has neither extension, it comes
     * back unchanged, but the index still advances.
     */
    private String nextFileName() {
        String path;
        if (filePath.contains(".mp4")) {
            path = filePath.replace(".mp4", "_" + segmentIndex++ + ".mp4");
        } else {
            path = filePath.replace(".MP4", "_" + segmentIndex++ + ".mp4");
        }
        return path;
    }

    private DecoderProperty.FrameSize parseProperty(byte[] b, String mimeType) {
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimeType)) {
            DecoderProperty.FrameSize prop = new DecoderProperty.FrameSize();
            decoderProperty.parseAvcSps(b, prop);
            return prop;
        } else {
            DecoderProperty.FrameSize prop = new DecoderProperty.FrameSize();
            decoderProperty.parseHevcSps(b, prop);
            return prop;
        }
    }

    /**
     * Scans for a four-byte start code followed by an SPS NAL type; the HEVC branch tests type 32
     * (VPS) as the trigger.
     */
    private boolean containsSps(StreamMediaData streamMediaData) {
        if (streamMediaData.mimeType.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            if (streamMediaData.rawData.length > 4) {
                for (int i = 0; i < streamMediaData.rawData.length - 4; ++i) {
                    if (streamMediaData.rawData[i] == 0 && streamMediaData.rawData[i + 1] == 0 && streamMediaData.rawData[i + 2] == 0 && streamMediaData.rawData[i + 3] == 1 && (streamMediaData.rawData[i + 4] & 31) == 7) {
                        return true;
                    }
                }
            }
        } else {
            if (streamMediaData.rawData.length > 4) {
                for (int i = 0; i < streamMediaData.rawData.length - 4; ++i) {
                    if (streamMediaData.rawData[i] == 0 && streamMediaData.rawData[i + 1] == 0 && streamMediaData.rawData[i + 2] == 0 && streamMediaData.rawData[i + 3] == 1 && (streamMediaData.rawData[i + 4] & 126) >> 1 == 32) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void flushPending() {
        // Samples are ordered by presentation time before writing, because audio and video arrive
        // separately and the writer gets them in this single pass.
        Collections.sort(pendingFrames, (first, second) -> Long.compare(((StreamMediaData) first).ptsUs, ((StreamMediaData) second).ptsUs));
        Iterator i = pendingFrames.iterator();

        while (i.hasNext()) {
            StreamMediaData sample = (StreamMediaData) i.next();
            if (sample != null && sample.rawData != null) {
                bufferInfo.size = sample.size;
                bufferInfo.flags = sample.flags;
                bufferInfo.offset = sample.offset;
                bufferInfo.presentationTimeUs = sample.ptsUs;
                // Grows the staging buffer when a sample does not fit; the buffer is never shrunk
                // here.
                if (buffer == null || sample.rawData.length > buffer.capacity()) {
                    buffer = ByteBuffer.allocateDirect(sample.rawData.length);
                }
                ((Buffer) buffer).clear();
                buffer.put(sample.rawData);
                // The position is left at the end of the copied data, and bufferInfo.offset and
                // size tell the writer where the sample lies.
                if (sample.isVideo()) {
                    writeVideo(bufferInfo, buffer, sample.ptsUs);
                } else {
                    writeAudio(bufferInfo, buffer, sample.ptsUs);
                }
            }
        }
    }

    /**
     * Splits the frame into NAL units and returns the first H.264 SPS (7) or HEVC SPS (33) unit.
     * It returns null if the frame holds one NAL unit or fewer, or holds no SPS unit.
     */
    private byte[] findSps(StreamMediaData streamMediaData) {
        List nals = frameSplitter.splitNalUnits(streamMediaData.rawData);
        if (nals.size() <= 1) {
            return null;
        }

        Iterator iterator;
        byte[] nal;
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(streamMediaData.mimeType)) {
            iterator = nals.iterator();
            while (iterator.hasNext()) {
                nal = (byte[]) iterator.next();
                if ((nal[4] & 31) == 7) {
                    return nal;
                }
            }
        } else {
            iterator = nals.iterator();
            while (iterator.hasNext()) {
                nal = (byte[]) iterator.next();
                if ((nal[4] & 126) >> 1 == 33) {
                    return nal;
                }
            }
        }
        return null;
    }

    @Override
    public void onNalUnit(byte[] b, String mimeType, long ts) {
        queueVideoFrame(b, mimeType, ts);
    }

    @Override
    public void onAudioFrame(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, long timestampUs) {
        queueAudioBuffer(bufferInfo, buffer, timestampUs);
    }

    /**
     * Closes the current segment and opens a new one. It writes everything queued, stops the
     * muxer, clears the video config and the queue, then renames the finished file at filePath to
     * the next indexed name. A fresh writer is then opened on the same filePath. The callback is
     * told the renamed path only when the rename succeeds.
     */
    private void rotateFile() {
        prepareWriter();
        flushPending();
        // Kept in a local because stopWriter resets the field to zero before the callback runs.
        long baseTimestampUs = this.baseTimestampUs;
        stopWriter();
        resetConfig();
        reset();
        String path = nextFileName();
        boolean ret = (new File(filePath)).renameTo(new File(path));
        if (ret && callback != null) {
            callback.recordEvent(path, baseTimestampUs);
        }
        bufferInfo = new MediaCodec.BufferInfo();
        writer = new DeviceListUtils(filePath);
    }

    /**
     * Adds a track only for a format that is already known; if neither format is known, the muxer
     * is not started and the flush that follows writes nothing.
     */
    private void prepareWriter() {
        if (!started) {
            if (videoFormat != null) {
                writer.addVideoTrack(videoFormat);
            }

            if (audioFormat != null) {
                writer.addAudioTrack(audioFormat);
            }

            if (videoFormat != null || audioFormat != null) {
                writer.startMuxer();
                started = true;
            }
        }
    }

    private void stopWriter() {
        if (writer != null) {
            writer.stop();
        }
        started = false;
        baseTimestampUs = 0;
    }

    private void writeAudio(MediaCodec.BufferInfo bufferInfo, ByteBuffer byteBuffer, long ts) {
        if (writer != null) {
            if (started) {
                // The first sample written to a file sets the base, so that file starts at time
                // zero; samples sorted earlier than the base would come out negative and are
                // skipped.
                if (baseTimestampUs <= 0) {
                    baseTimestampUs = ts;
                }
                bufferInfo.presentationTimeUs = ts - baseTimestampUs;
                if (bufferInfo.presentationTimeUs >= 0) {
                    writer.writeAudio(byteBuffer, bufferInfo);
                }
            }
        }
    }

    private void writeVideo(MediaCodec.BufferInfo bufferInfo, ByteBuffer byteBuffer, long ts) {
        if (writer != null) {
            if (started) {
                // The same rebasing as writeAudio, with a single base shared by both tracks, so
                // audio and video stay aligned.
                if (baseTimestampUs <= 0) {
                    baseTimestampUs = ts;
                }
                bufferInfo.presentationTimeUs = ts - baseTimestampUs;
                if (bufferInfo.presentationTimeUs >= 0) {
                    writer.writeVideo(byteBuffer, bufferInfo);
                }
            }
        }
    }

    public void setFilePath(String path) {
        filePath = path;
        writer = new DeviceListUtils(filePath);
    }

    public void reset() {

        if (buffer != null) {
            buffer = null;
        }

        pendingFrames.clear();
    }

    /**
     * Final flush and teardown; it releases the audio encoder as well, which rotateFile does not.
     */
    public void finish() {
        prepareWriter();
        flushPending();
        stopWriter();
        resetConfig();
        reset();
        releaseAudio();
    }

    /**
     * Standard AAC sampling-frequency table, indexed by the 4-bit sampling index in the ADTS
     * header; the last three entries are reserved and map to 0.
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350, 0, 0, 0};

    public void feed(StreamMediaData streamMediaData) {
        if (streamMediaData != null && streamMediaData.rawData != null) {
            // The decode timestamp is used when it is positive, and otherwise the presentation
            // timestamp.
            long ts = streamMediaData.dtsUs > 0 ? streamMediaData.dtsUs : streamMediaData.ptsUs;
            if (streamMediaData.isVideo()) {
                // The resolution check runs before updateConfig, so the frame that carries the new
                // SPS goes into the new segment: rotateFile clears the config, and updateConfig
                // then rebuilds it from this frame.
                if (spsBytes != null && containsSps(streamMediaData)) {
                    byte[] sps = findSps(streamMediaData);
                    if (sps != null && isDifferent(spsBytes, spsBytes.length, sps, sps.length)) {
                        DecoderProperty.FrameSize nextProp = parseProperty(sps, streamMediaData.mimeType);
                        // Rotates only on a size change; an SPS that differs but has the same
                        // width and height stays in the current file.
                        if (width != nextProp.getWidth() || height != nextProp.getHeight()) {
                            rotateFile();
                        }
                    }
                }

                updateConfig(streamMediaData);
                frameSplitter.dispatchNalUnits(streamMediaData.rawData, streamMediaData.mimeType, ts);
            } else if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(streamMediaData.mimeType)) {
                // 从Raw AAC帧中解析AAC格式
                if (audioFormat == null && streamMediaData.rawData.length >= 4) {
                    // Bytes 0xFF 0xF1 mark an ADTS header with no CRC, which is seven bytes long.
                    if (streamMediaData.rawData[0] == (byte) 255 && streamMediaData.rawData[1] == (byte) 241) {
                        try {
                            byte headerByte = streamMediaData.rawData[2];
                            int samplingIndex = (headerByte & 255) >>> 2 & 15;
                            int channelCount = (headerByte & 1) << 2 | (streamMediaData.rawData[3] & 255) >>> 6;
                            // Builds the two-byte AudioSpecificConfig from the ADTS fields: object
                            // type is the profile plus one (5 bits), then the sampling index (4
                            // bits), then the channel count (4 bits). For example, byte 2 = 0x50
                            // and byte 3 = 0x80 give profile 2, index 4 and 2 channels, so csd-0
                            // becomes 0x12 0x10 and the sample rate becomes 44100.
                            ByteBuffer csd = ByteBuffer.wrap(new byte[]{(byte) (((headerByte & 255) >>> 6) + 1 << 3 | samplingIndex >>> 1), (byte) (samplingIndex << 7 | channelCount << 3)});
                            int sampleRate = SAMPLE_RATES[samplingIndex];
                            MediaFormat format = new MediaFormat();
                            format.setString("mime", "audio/mp4a-latm");
                            format.setByteBuffer("csd-0", csd);
                            format.setInteger("sample-rate", sampleRate);
                            format.setInteger("channel-count", channelCount);
                            audioFormat = format;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (audioFormat != null) {
                    // Removes the seven-byte ADTS header so that only the raw AAC payload is
                    // queued; a frame without the header is queued as it is.
                    if (streamMediaData.rawData.length > 7 && streamMediaData.rawData[0] == (byte) 255 && streamMediaData.rawData[1] == (byte) 241) {
                        byte[] dst = new byte[streamMediaData.rawData.length - 7];
                        System.arraycopy(streamMediaData.rawData, 7, dst, 0, streamMediaData.rawData.length - 7);
                        bufferInfo.flags = 0;
                        bufferInfo.offset = 0;
                        bufferInfo.presentationTimeUs = ts;
                        bufferInfo.size = dst.length;
                        queueAudioBytes(bufferInfo, dst, ts);
                    } else {
                        bufferInfo.flags = 0;
                        bufferInfo.offset = 0;
                        bufferInfo.presentationTimeUs = ts;
                        bufferInfo.size = streamMediaData.rawData.length;
                        queueAudioBytes(bufferInfo, streamMediaData.rawData, ts);
                    }
                }
            } else {
                // Other audio is encoded to AAC; the encoder is created once from the first
                // frame's rate, bit rate and channel count, and its output returns through
                // onAudioFrame.
                if (audioConverter == null) {
                    audioConverter = new AudioCodec(this);
                    audioConverter.init(streamMediaData.samplesRate, streamMediaData.bitRate, streamMediaData.channels);
                }

                if (audioConverter.isRunning()) {
                    try {
                        audioConverter.encode(streamMediaData.rawData, ts);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setCallback(TimedEventSink callback) {
        this.callback = callback;
    }
}
