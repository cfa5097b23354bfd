/*
 * Drives a native decoder through a handle with a split input/output API. decodeIn submits one
 * encoded buffer with its timestamp, and decodeOut asks for decoded output. getOutputBuffer passes
 * a YUVBuffer and an output index to native code, and releaseBuffer hands that index back. Every
 * method except createCodec returns -1, returns false or does nothing while no handle exists.
 */
package com.jaltatia.libtpffmpeg;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;

public class FFMpegCodec {
    static {
        System.loadLibrary("avcodec");
        System.loadLibrary("avutil");
        System.loadLibrary("swresample");
        System.loadLibrary("swscale");
        System.loadLibrary("ffmpeg-lib");
    }

    /**
     * Zero means no codec was created or it has been released. volatile makes the current value
     * visible across threads.
     */
    private volatile long codecHandle = 0;

    public int decodeIn(byte[] buffer, int size, long timestamp) {
        // The double negation is the same test as codecHandle == 0.
        if (!(codecHandle != 0)) {
            return -1;
        }
        return decodeInNative(buffer, size, timestamp, codecHandle);
    }

    public int decodeOut() {
        if (!(codecHandle != 0)) {
            return -1;
        }
        return decodeOutNative(codecHandle);
    }

    public void decodeDrain() {
        if (!(codecHandle != 0)) {
            return;
        }
        decodeDrainNative(codecHandle);
    }

    public void flushDecoder() {
        if (!(codecHandle != 0)) {
            return;
        }
        decoderFlushNative(codecHandle);
    }

    public boolean getOutputBuffer(YUVBuffer yuvBuffer, int inputBufferIndex) {
        if (!(codecHandle != 0)) {
            return false;
        }

        return getOutputBufferNative(codecHandle, yuvBuffer, inputBufferIndex);
    }

    public boolean createCodec(String mime, int width, int height, byte[] csd, int csdLen) {
        // Creation is refused while a codec exists, so releaseCodec has to come first.
        if (codecHandle != 0) {
            return false;
        }

        codecHandle = createCodecNative(mime, width, height, csd, csdLen);
        return codecHandle != 0;
    }

    public void releaseCodec() {
        // Resetting the handle to zero after the native release lets createCodec succeed again and
        // makes the other methods return early.
        if (codecHandle != 0) {
            releaseCodecNative(codecHandle);
            codecHandle = 0;
        }
    }

    public void releaseBuffer(int inputBufferIndex) {
        if (!(codecHandle != 0)) {
            return;
        }

        releaseBufferNative(codecHandle, inputBufferIndex);
    }

    private native boolean getOutputBufferNative(long codecHandle, YUVBuffer yuvBuffer,
                                                 int inputBufferIndex);

    private native int decodeInNative(byte[] buffer, int bufferSize, long timestamp,
                                      long codecHandle);

    private native int decodeOutNative(long codecHandle);

    private native void decodeDrainNative(long codecHandle);

    private native void decoderFlushNative(long codecHandle);

    private native void releaseCodecNative(long codecHandle);

    private native long createCodecNative(String mime, int width, int height, byte[] csd,
                                          int csdLen);

    private native void releaseBufferNative(long codecHandle, int inputBufferIndex);
}
