package com.jaltatia.libtpappcommonmedia.utils;

/** Java side of the native switch for the process's file descriptor sanitizer (fdsan) error level; 0 turns it off. */
public class FdSanitizer {
    private static final boolean NATIVE_LOADED = loadNative();

    public static void configure(int level) {
        if (NATIVE_LOADED) {
            nativeConfigure(level);
        }
    }

    private static boolean loadNative() {
        try {
            System.loadLibrary("fdsanitizer");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    private static native void nativeConfigure(int level);
}
