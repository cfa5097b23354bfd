/*
 * String constants naming the client kinds vod, vod_file, image and live.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

public @interface ClientType {
    String VOD = "vod";
    String VOD_FILE = "vod_file";
    String IMAGE = "image";
    String LIVE = "live";
}
