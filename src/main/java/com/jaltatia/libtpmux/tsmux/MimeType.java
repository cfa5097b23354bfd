package com.jaltatia.libtpmux.tsmux;

/**
 * Codecs a TsMuxer stream can carry.
 */
public enum MimeType {
    MUXTS_CODEC_HEVC,
    MUXTS_CODEC_AVC,
    MUXTS_CODEC_AAC,
    MUXTS_CODEC_PCMA
}
