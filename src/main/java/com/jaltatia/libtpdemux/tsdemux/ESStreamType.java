package com.jaltatia.libtpdemux.tsdemux;

/**
 * MPEG-TS stream_type of an elementary stream, with the codes the TS muxer writes.
 */
public enum ESStreamType {
    ES_STREAM_TYPE_INVALID(-1),
    ES_STREAM_TYPE_AAC(0x0f),
    ES_STREAM_TYPE_H264(0x1b),
    ES_STREAM_TYPE_H265(0x24),
    ES_STREAM_TYPE_PCMA(0x90);

    private final int value;

    ESStreamType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given code, or null. */
    public static ESStreamType valueOf(int value) {
        for (ESStreamType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
