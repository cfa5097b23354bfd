package com.jaltatia.libtpappcommonmedia.utils;

/**
 * Stand-in for the media library's native switch of the process's file descriptor sanitizer (fdsan) error level;
 * 0 turns it off. The native library can't be had here, so the level is accepted and nothing changes.
 */
public class FdSanitizer {

    public static void configure(int level) {
    }
}
