package com.jaltatia.iot.dailysummary.network.bean.common;

import com.jaltatia.libiotcloud.bean.cloudvideo.DecryptionInfo;

/**
 * One clip of a summary: its playlist (m3u8, Base64), the video address and when that address
 * expires, the clip's start time and the key to decrypt it.
 */
public class SummaryClipVideo {
    private String m3u8;
    private String uri;
    private Long uriExpiresAt;
    private Long startTimestamp;
    private DecryptionInfo decryptionInfo;

    public String getM3u8() {
        return m3u8;
    }

    public String getUri() {
        return uri;
    }

    public Long getUriExpiresAt() {
        return uriExpiresAt;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public DecryptionInfo getDecryptionInfo() {
        return decryptionInfo;
    }
}
