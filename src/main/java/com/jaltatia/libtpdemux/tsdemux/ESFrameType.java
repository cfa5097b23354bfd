/*
 * Maps integer NAL unit type codes for H.264 and H.265 to enum constants and back, through a
 * static lookup table filled once when the enum class initializes.
 */
package com.jaltatia.libtpdemux.tsdemux;

import java.util.HashMap;
import java.util.Map;

public enum ESFrameType {
    ES_FRAME_TYPE_INVALID(-1),
    H264_NALUTYPE_NONIDR(1),	/*non-IDR picture*/
    H264_NALUTYPE_PARA(2),	/* slice data partition A*/
    H264_NALUTYPE_PARB(3),	/*slice data partition B*/
    H264_NALUTYPE_PARC(4),	/*slice data partition C*/
    H264_NALUTYPE_IDR(5),	/*mark for idr*/
    H264_NALUTYPE_SEI(6),	/*SEI */
    H264_NALUTYPE_SPS(7),	/*SPS */
    H264_NALUTYPE_PPS(8),    /*PPS */
    H264_NALUTYPE_DELIMITER(9),
    H264_NALUTYPE_EOSEQ(10), /*Sequence end*/
    H264_NALUTYPE_EOSTRM(11),
    H264_NALUTYPE_FILLER(12),
    H265_NALUTYPE_VPS(32),
    H265_NALUTYPE_SPS(33),
    H265_NALUTYPE_PPS(34),
    H265_NALUTYPE_IDR(19),
    H265_NALUTYPE_IDR_N_LP(20),
    H265_NALUTYPE_BLA(16),
    H265_NALUTYPE_RSV_IRAP_VCL23(23),

    /**
     * 1000 and 1001 do not overlap any other code in this enum, so each constant stays reachable
     * through valueOf(int).
     */
    H265_NALUTYPE_SLICEN(1000),
    H265_NALUTYPE_SLICER(1001);

    int value;

    ESFrameType(int i) {
        this.value = i;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int stream_type) {
        this.value = stream_type;
    }

    /**
     * Keyed by each constant's value. Since no two constants share a value, every constant is
     * found, and any other integer makes valueOf(int) return null.
     */
    private static final Map<Integer, ESFrameType> map = new HashMap<Integer, ESFrameType>();

    static {
        for (ESFrameType tp : ESFrameType.values()) {
            map.put(tp.getValue(), tp);
        }
    }

    public static ESFrameType valueOf(int tp) {
        return map.get(tp);
    }

}
