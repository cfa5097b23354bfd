/*
 * Maps stream kinds to the integer codes 0 to 4 and back.
 */
package com.jaltatia.libtpp2pcommon.enumpkg;

public enum StreamType {
    STREAM_TYPE_PREVIEW(0),
    STREAM_TYPE_PLAYBACK(1),
    STREAM_TYPE_AUDIO(2),
    STREAM_TYPE_DOWNLOAD(3),
    STREAM_TYPE_USR_DEF_AUDIO(4);

    private final int value;

    StreamType(int value) {
        this.value = value;
    }

    public static StreamType fromValue(int value) {
        for (StreamType type : StreamType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // An unknown code falls back to preview rather than null, so fromValue(9) gives the same
        // constant as fromValue(0), and callers cannot tell the two apart.
        return STREAM_TYPE_PREVIEW;
    }

    public int getValue() {
        return value;
    }
}
