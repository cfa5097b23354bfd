/*
 * Enum pairing stream data kinds with string tags; fromValue maps a tag back to its constant.
 */
package com.jaltatia.libtpappcommonmedia.bean.stream;

public enum DataFormat {
    VIDEO_MP2T("video/mp2t"),
    AUDIO_MP2T("audio/mp2t"),
    VOD_STREAM_FINISH("mireTroFinish");

    private String mValue;

    DataFormat(String value) {
        this.mValue = value;
    }

    public String value(){
        return mValue;
    }

    /**
     * Matching ignores case; returns null when no tag matches, including for null text.
     */
    public static DataFormat fromValue(String text) {
        for (DataFormat b: DataFormat.values()) {
            if (b.mValue.equalsIgnoreCase(text)) {
                return b;
            }
        }
        return null;
    }
}
