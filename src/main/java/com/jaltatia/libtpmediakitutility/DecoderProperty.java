package com.jaltatia.libtpmediakitutility;

/**
 * Reads the picture size out of a video sequence parameter set (H.264 or H.265), so a decoder can
 * be configured before the first frame is decoded. The SPS is given as a NAL unit with its 4-byte
 * start code in front.
 */
public class DecoderProperty {

    /**
     * Picture size read from an SPS; 0 x 0 until a parse succeeds.
     */
    public static class FrameSize {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private static final int START_CODE_LENGTH = 4;

    /**
     * H.264 SPS: fills {@code size} with the cropped picture size. A truncated SPS leaves it
     * unchanged.
     */
    public void parseAvcSps(byte[] sps, FrameSize size) {
        // One NAL header byte follows the start code.
        BitReader r = new BitReader(sps, START_CODE_LENGTH + 1);
        try {
            int profileIdc = r.bits(8);
            r.bits(16); // constraint flags and level_idc
            r.ue(); // seq_parameter_set_id
            int chromaFormatIdc = 1;
            boolean separateColourPlane = false;
            if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
                    || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
                    || profileIdc == 128 || profileIdc == 138 || profileIdc == 139 || profileIdc == 134
                    || profileIdc == 135) {
                chromaFormatIdc = r.ue();
                if (chromaFormatIdc == 3) {
                    separateColourPlane = r.bits(1) == 1;
                }
                r.ue(); // bit_depth_luma_minus8
                r.ue(); // bit_depth_chroma_minus8
                r.bits(1); // qpprime_y_zero_transform_bypass_flag
                if (r.bits(1) == 1) { // seq_scaling_matrix_present_flag
                    int lists = chromaFormatIdc != 3 ? 8 : 12;
                    for (int i = 0; i < lists; i++) {
                        if (r.bits(1) == 1) {
                            skipScalingList(r, i < 6 ? 16 : 64);
                        }
                    }
                }
            }
            r.ue(); // log2_max_frame_num_minus4
            int picOrderCntType = r.ue();
            if (picOrderCntType == 0) {
                r.ue(); // log2_max_pic_order_cnt_lsb_minus4
            } else if (picOrderCntType == 1) {
                r.bits(1); // delta_pic_order_always_zero_flag
                r.se(); // offset_for_non_ref_pic
                r.se(); // offset_for_top_to_bottom_field
                int cycle = r.ue();
                for (int i = 0; i < cycle; i++) {
                    r.se();
                }
            }
            r.ue(); // max_num_ref_frames
            r.bits(1); // gaps_in_frame_num_value_allowed_flag
            int widthInMbs = r.ue() + 1;
            int heightInMapUnits = r.ue() + 1;
            int frameMbsOnly = r.bits(1);
            if (frameMbsOnly == 0) {
                r.bits(1); // mb_adaptive_frame_field_flag
            }
            r.bits(1); // direct_8x8_inference_flag
            int width = widthInMbs * 16;
            int height = (2 - frameMbsOnly) * heightInMapUnits * 16;
            if (r.bits(1) == 1) { // frame_cropping_flag
                int left = r.ue();
                int right = r.ue();
                int top = r.ue();
                int bottom = r.ue();
                int cropUnitX = 1;
                int cropUnitY = 2 - frameMbsOnly;
                if (chromaFormatIdc != 0 && !separateColourPlane) {
                    cropUnitX = chromaFormatIdc == 3 ? 1 : 2;
                    cropUnitY *= chromaFormatIdc == 1 ? 2 : 1;
                }
                width -= (left + right) * cropUnitX;
                height -= (top + bottom) * cropUnitY;
            }
            size.width = width;
            size.height = height;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Truncated SPS: the size stays as it was.
        }
    }

    /**
     * H.265 SPS: fills {@code size} with the picture size inside the conformance window. A
     * truncated SPS leaves it unchanged.
     */
    public void parseHevcSps(byte[] sps, FrameSize size) {
        // Two NAL header bytes follow the start code.
        BitReader r = new BitReader(sps, START_CODE_LENGTH + 2);
        try {
            r.bits(4); // sps_video_parameter_set_id
            int maxSubLayersMinus1 = r.bits(3);
            r.bits(1); // sps_temporal_id_nesting_flag
            // profile_tier_level: general profile (88 bits) and general_level_idc (8 bits)
            r.skip(96);
            boolean[] subProfilePresent = new boolean[maxSubLayersMinus1];
            boolean[] subLevelPresent = new boolean[maxSubLayersMinus1];
            for (int i = 0; i < maxSubLayersMinus1; i++) {
                subProfilePresent[i] = r.bits(1) == 1;
                subLevelPresent[i] = r.bits(1) == 1;
            }
            if (maxSubLayersMinus1 > 0) {
                r.skip(2 * (8 - maxSubLayersMinus1)); // reserved_zero_2bits
            }
            for (int i = 0; i < maxSubLayersMinus1; i++) {
                if (subProfilePresent[i]) {
                    r.skip(88);
                }
                if (subLevelPresent[i]) {
                    r.skip(8);
                }
            }
            r.ue(); // sps_seq_parameter_set_id
            int chromaFormatIdc = r.ue();
            boolean separateColourPlane = false;
            if (chromaFormatIdc == 3) {
                separateColourPlane = r.bits(1) == 1;
            }
            int width = r.ue(); // pic_width_in_luma_samples
            int height = r.ue(); // pic_height_in_luma_samples
            if (r.bits(1) == 1) { // conformance_window_flag
                int left = r.ue();
                int right = r.ue();
                int top = r.ue();
                int bottom = r.ue();
                int subWidthC = 1;
                int subHeightC = 1;
                if (!separateColourPlane && (chromaFormatIdc == 1 || chromaFormatIdc == 2)) {
                    subWidthC = 2;
                    subHeightC = chromaFormatIdc == 1 ? 2 : 1;
                }
                width -= subWidthC * (left + right);
                height -= subHeightC * (top + bottom);
            }
            size.width = width;
            size.height = height;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Truncated SPS: the size stays as it was.
        }
    }

    private static void skipScalingList(BitReader r, int count) {
        int last = 8;
        int next = 8;
        for (int j = 0; j < count; j++) {
            if (next != 0) {
                next = (last + r.se() + 256) % 256;
            }
            last = next == 0 ? last : next;
        }
    }

    /**
     * Reads bits of a NAL payload, most significant first, dropping the emulation prevention
     * bytes (0x03 after two zero bytes).
     */
    private static class BitReader {
        private final byte[] data;
        private int length;
        private int bitPos;

        BitReader(byte[] nal, int offset) {
            data = new byte[Math.max(nal.length - offset, 0)];
            int zeros = 0;
            for (int i = offset; i < nal.length; i++) {
                int b = nal[i] & 0xFF;
                if (zeros >= 2 && b == 3) {
                    zeros = 0;
                    continue;
                }
                zeros = b == 0 ? zeros + 1 : 0;
                data[length++] = (byte) b;
            }
        }

        int bits(int n) {
            int value = 0;
            for (int i = 0; i < n; i++) {
                if (bitPos >= length * 8) {
                    throw new ArrayIndexOutOfBoundsException(bitPos);
                }
                int bit = (data[bitPos >> 3] >> (7 - (bitPos & 7))) & 1;
                value = (value << 1) | bit;
                bitPos++;
            }
            return value;
        }

        void skip(int n) {
            bitPos += n;
        }

        /** Unsigned Exp-Golomb code. */
        int ue() {
            int leadingZeros = 0;
            while (bits(1) == 0) {
                leadingZeros++;
            }
            return leadingZeros == 0 ? 0 : (1 << leadingZeros) - 1 + bits(leadingZeros);
        }

        /** Signed Exp-Golomb code. */
        int se() {
            int k = ue();
            return (k & 1) == 1 ? (k + 1) / 2 : -(k / 2);
        }
    }
}
