/*
 * Pulls the H.264 or H.265 parameter sets out of an encoded frame and turns them into a
 * MediaFormat and raw codec data for a video decoder. configure splits the frame into NAL units,
 * picks out the parameter sets, reads the picture size from the SPS and latches ready on success.
 * Every getter returns null or -1 until then, and reset clears the latch so the next configure
 * rebuilds everything.
 */
package app.video.format;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import video.stream.NalUnitParser;

import com.jaltatia.libtpmediakitutility.DecoderProperty;

import java.nio.ByteBuffer;
import java.util.List;

public class CodecConfigBuilder {

    /**
     * Latched true by the first successful configure and cleared only by reset; all getters depend
     * on it.
     */
    private boolean ready = false;

    private int width;
    private int height;

    // header NALU unit
    private byte[] headerNal;

    private MediaFormat format;

    private byte[] codecData;

    private final NalUnitParser nalParser = new NalUnitParser();

    private final DecoderProperty propertyParser = new DecoderProperty();

    private boolean buildAvcConfig(List<byte[]> nalUnits) {
        byte[] sps = null;
        byte[] pps = null;

        for (byte[] nal : nalUnits) {
            // Byte 4 of each unit is read as its NAL header. If a type appears more than once, the
            // last one wins.
            int nalHeader = nal[4];
            // The low five bits hold the H.264 unit type. For example, 0x67 & 0x1F = 7 is an SPS
            // and 0x68 gives 8, a PPS.
            if ((nalHeader & 0x1F) == 7) {
                sps = nal;
            } else if ((nalHeader & 0x1F) == 8) {
                pps = nal;
            }
        }

        // Both sets are needed; a frame with only one leaves all fields untouched and returns
        // false.
        if (null != sps && null != pps) {
            DecoderProperty.FrameSize frameSize = new DecoderProperty.FrameSize();
            propertyParser.parseAvcSps(sps, frameSize);
            width = frameSize.getWidth();
            height = frameSize.getHeight();
            headerNal = sps;

            // SPS then PPS, back to back, is the layout getCodecData hands out.
            codecData = new byte[sps.length + pps.length];
            System.arraycopy(sps, 0, codecData, 0, sps.length);
            System.arraycopy(pps, 0, codecData, sps.length, pps.length);

            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));  // SPS
            format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));  // PPS
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            // Caps one input buffer at one byte per pixel, for example 1920 × 1080 = 2,073,600.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height);
            return true;
        }

        return false;
    }

    private boolean buildAvcConfigFromFrame(byte[] frame) {
        List<byte[]> nalUnits = nalParser.splitNalUnits(frame);
        return buildAvcConfig(nalUnits);
    }

    private boolean buildHevcConfig(List<byte[]> nalUnits) {
        byte[] sps = null;
        byte[] pps = null;
        byte[] vps = null;

        for (byte[] nal : nalUnits) {
            int nalHeader = nal[4];
            // In H.265, bits 1 to 6 of the header byte hold the type. For example, 0x40 gives 32
            // (VPS), 0x42 gives 33 (SPS) and 0x44 gives 34 (PPS).
            if (((nalHeader & 0x7E) >> 1) == 32) {
                vps = nal;
            } else if (((nalHeader & 0x7E) >> 1) == 33) {
                sps = nal;
            } else if (((nalHeader & 0x7E) >> 1) == 34) {
                pps = nal;
            }
        }

        if (null != vps && null != sps && null != pps) {
            DecoderProperty.FrameSize frameSize = new DecoderProperty.FrameSize();
            propertyParser.parseHevcSps(sps, frameSize);
            width = frameSize.getWidth();
            height = frameSize.getHeight();

            // As with H.264, the SPS alone is kept as the header unit.
            headerNal = sps;

            codecData = new byte[vps.length + sps.length + pps.length];
            System.arraycopy(vps, 0, codecData, 0, vps.length);
            System.arraycopy(sps, 0, codecData, vps.length, sps.length);
            System.arraycopy(pps, 0, codecData, vps.length + sps.length, pps.length);

            format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_HEVC);
            format.setInteger(MediaFormat.KEY_WIDTH, width);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);
            // Unlike the H.264 path, all three sets go into csd-0 as one VPS+SPS+PPS buffer.
            format.setByteBuffer("csd-0", ByteBuffer.wrap(codecData));
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height);
            return true;
        }
        return false;
    }

    private boolean buildHevcConfigFromFrame(byte[] frame) {
        List<byte[]> nalUnits = nalParser.splitNalUnits(frame);
        return buildHevcConfig(nalUnits);
    }

    /**
     * Builds the decoder configuration from the parameter sets in the given frame,
     * unless a configuration is already ready.
     */
    public void configure(String frameType, byte[] frame) {

        if (null == frame || frame.length == 0) {
            return;
        }

        // Once ready, later frames are ignored until reset, even if their parameter sets differ.
        if (ready) {
            return;
        }

        // Any other frameType, including null, takes the HEVC path.
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(frameType)) {
            ready = buildAvcConfigFromFrame(frame);
        } else { // HEVC
            ready = buildHevcConfigFromFrame(frame);
        }

    }

    /**
     * codecData, headerNal and the size are not cleared, but the ready checks in the getters keep
     * them hidden.
     */
    public void reset() {
        ready = false;
        format = null;
    }

    public byte[] getCodecData() {
        if (!ready) {
            return null;
        }
        return codecData;
    }

    public int getHeight() {
        if (!ready) {
            return -1;
        }
        return height;
    }

    public MediaFormat getFormat() {
        if (!ready) {
            return null;
        }
        return format;
    }

    public byte[] getHeaderNal() {
        if (!ready) {
            return null;
        }
        return headerNal;
    }

    public int getWidth() {
        if (!ready) {
            return -1;
        }
        return width;
    }

    public boolean isReady() {
        return ready;
    }
}
