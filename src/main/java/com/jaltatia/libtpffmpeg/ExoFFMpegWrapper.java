/*
 * Wraps one native decoder instance behind a Java object: createCodec obtains a native handle, and
 * decodeFrame, decodeDrain, flushDecoder and renderToSurface pass that handle to native code;
 * releaseCodec frees it. Each instance method checks the handle first, so calls made before
 * creation or after release do nothing or return -1. The static initOutsideCodecDescription needs
 * no handle.
 */
package com.jaltatia.libtpffmpeg;

import android.view.Surface;

public class ExoFFMpegWrapper {
    static {
        System.loadLibrary("avcodec");
        System.loadLibrary("avutil");
        System.loadLibrary("swresample");
        System.loadLibrary("swscale");
        System.loadLibrary("ffmpeg-lib");
    }

    public static void initOutsideCodecDescription(String videoCodecName, String audioCodecName,
                                                   String textCodecName, String appVersion, String cacheDirectory) {
        initOutsideCodecDescriptionNative(videoCodecName,
                audioCodecName,
                textCodecName,
                appVersion,
                cacheDirectory);
    }

    /**
     * Zero means no native codec. volatile makes a handle that is set or cleared on one thread
     * visible to calls on another.
     */
    private volatile long codecHandle = 0L;

    public boolean createCodec(String mime, int width, int height, byte[] csd, int csdLen) {
        // A second create is refused while a handle exists, so releaseCodec must run before a
        // different codec can be created.
        if (codecHandle != 0) {
            return false;
        }
        codecHandle = createCodecNative(mime, width, height, csd, csdLen);
        return codecHandle != 0;
    }

    public long decodeFrame(byte[] buffer, int size, long timestamp, Object renderReference) {
        if (codecHandle == 0) {
            return -1;
        }
        return decodeFrameNative(buffer, size, timestamp, renderReference, codecHandle);
    }

    public void flushDecoder() {
        if (codecHandle == 0) {
            return;
        }
        decoderFlushNative(codecHandle);
    }

    public long decodeDrain(Object renderReference) {
        if (codecHandle == 0) {
            return -1;
        }
        return decodeDrainNative(renderReference, codecHandle);
    }

    public void releaseCodec() {
        if (codecHandle == 0) {
            return;
        }
        releaseCodecNative(codecHandle);
        // Clearing the handle turns later calls into no-ops or -1 results and keeps the freed
        // handle from being passed to native code again.
        codecHandle = 0;
    }

    public void renderToSurface(Object renderReference, int inputBufferIndex, int width, int height, int lineStride, int uvOffset, Surface surface) {
        if (codecHandle == 0) {
            return;
        }
        renderToSurfaceNative(renderReference, inputBufferIndex, width, height, lineStride, uvOffset, surface, codecHandle);
    }


    private native long createCodecNative(String mime, int width, int height, byte[] csd, int csdLen);

    private native long decodeFrameNative(byte[] buffer, int bufferSize, long timestamp, Object renderReference, long codecHandle);

    private native void decoderFlushNative(long codecHandle);

    private native long decodeDrainNative(Object renderReference, long codecHandle);

    private native void releaseCodecNative(long codecHandle);

    private native void renderToSurfaceNative(Object renderReference, int inputBufferIndex, int width, int height, int lineStride, int uvOffset, Surface surface, long codecHandle);

    private static native void initOutsideCodecDescriptionNative(String videoCodecName, String audioCodecName,
                                                                 String textCodecName, String appVersion, String cacheDirectory);
}
