/*
 * String constants naming stream kinds. SD_DOWNLOAD holds "download" and SD_VOD holds "sdvod".
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

public @interface UriStreamType {
    String PREVIEW = "preview";
    String USR_DEF_AUDIO = "usr_def_audio";
    String TALK = "talk";
    String SD_DOWNLOAD = "download";
    String SD_VOD = "sdvod";
}
