/*
 * Names each stream interface with a string value, used in StatInstance keys, and turns that
 * string back into the constant.
 */
package com.jaltatia.libtpmediastatistics.stat;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum StatStreamType {
    /** 预览接口类型 */
    PREVIEW("preview"),
    /** 回放接口类型 */
    PLAYBACK("playback"),
    /** 语音对讲接口类型 */
    TALK("talk"),
    /** 图片下载接口类型 */
    DOWNLOAD_IMAGE("downloadImage"),
    /** 音频上传接口类型 */
    UPLOAD_AUDIO("uploadAudio"),
    /** 视频下载接口类型 */
    DOWNLOAD_VIDEO("downloadVideo");

    private String value;

    StatStreamType(String value) {
        this.value = value;
    }

    /**
     * Filled in the static block once all constants exist; fromValue matches case-sensitively and
     * returns null for unknown text, and entrySet exposes this map's live entries.
     */
    private static Map<String, StatStreamType> dist = new HashMap<>();
    static {
        for(StatStreamType streamType : StatStreamType.values()) {
            dist.put(streamType.value(), streamType);
        }
    }

    public static Set<Map.Entry<String, StatStreamType>> entrySet() {
        return dist.entrySet();
    }

    public static StatStreamType fromValue(String value) {
        return dist.get(value);
    }

    @Override
    public String toString() {
        return this.value();
    }

    public String value() {
        return value;
    }
}
