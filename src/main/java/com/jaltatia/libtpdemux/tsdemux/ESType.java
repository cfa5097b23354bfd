package com.jaltatia.libtpdemux.tsdemux;

/**
 * Kind of an elementary stream: video, audio, or not known yet.
 */
public enum ESType {
    ES_TYPE_INVALID,
    ES_TYPE_VIDEO,
    ES_TYPE_AUDIO
}
