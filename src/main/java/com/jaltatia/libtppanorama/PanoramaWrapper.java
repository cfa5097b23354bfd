/*
 * Wraps a native panorama library around one handle, which the constructor obtains. initPanorama
 * configures that handle and sets an initialized flag from the native result. process and
 * saveImage do native work only while the flag is set, and release clears it. Static helpers call
 * native code without a handle, for image compression, buffer copying and an angle value. finalize
 * passes the handle to the native finalizer.
 */
package com.jaltatia.libtppanorama;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class PanoramaWrapper {
    /**
     * Set only from initPanorama's native result and cleared by release; process, saveImage and
     * release read it before touching the handle.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Fixed for the object's life and passed to every instance native call.
     */
    private final long nativeHandle;

    static {
        System.loadLibrary("opencv_java3");
        System.loadLibrary("panorama_core");
    }

    public static void compressImage(String appFilesDir, int quality, String saveFile) {
        compressImageNative(appFilesDir, quality, saveFile);
    }

    /**
     * Returns false without a native call unless both buffers are non-null, direct and of equal
     * capacity; for example, capacities 1024 and 2048 give false. Otherwise dst.capacity() bytes
     * are handed to the native copy.
     */
    public static boolean copyDirectByteBuffer(ByteBuffer src, ByteBuffer dst) {
        if (src == null || !src.isDirect() || dst == null || !dst.isDirect()) {
            return false;
        }

        if (src.capacity() != dst.capacity()) {
            return false;
        }

        return copyDirectByteBufferNative(src, dst, dst.capacity());
    }

    public static float locateAngle(int rerangeWidth, int inputWidth, int motorOffset) {
        // Divides the native result by 180, so a native result of 90 gives 0.5.
        return (locateNative(rerangeWidth, inputWidth, motorOffset) / 180.0F);
    }

    public PanoramaWrapper() {
        nativeHandle = constructNative();
    }

    public boolean initPanorama(float focal, double[] radiusOff, double[] cylindersOff, int dstWidth, int dstHeight, int x1, int y1, int x2, int y2, boolean needScale) {
        // Height goes before width to match the native parameter order. A null radiusOff or
        // cylindersOff throws NullPointerException at .length. A false native result leaves the
        // object uninitialized even if an earlier call succeeded.
        initialized.set(initPanoramaNative(needScale, x1, y1, x2, y2, dstHeight, dstWidth, focal, radiusOff, radiusOff.length, cylindersOff, cylindersOff.length, nativeHandle));
        return initialized.get();
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    /**
     * Returns null while uninitialized, so callers must check for null.
     */
    public int[] process(ByteBuffer content, int angle, String savePath) {
        if (!initialized.get()) {
            return null;
        }
        return processNative(content, angle, savePath, nativeHandle);
    }

    public void release() {
        // A handle that never initialized is not released natively, and a second release makes no
        // native call.
        if (initialized.get()) {
            releaseNative(nativeHandle);
        }
        initialized.set(false);
    }

    public boolean saveImage(String savePath) {
        if (!initialized.get()) {
            return false;
        }
        return saveImageNative(savePath, nativeHandle);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs on the handle whether or not release was called first.
        finalizeNative(nativeHandle);
    }

    private native void finalizeNative(long handle);

    private native boolean initPanoramaNative(boolean rescale, int rectTLX, int rectTLY, int rectBRX, int rectBRY, int frameHeight, int frameWidth, float focal, double[] r, int rLen, double[] c, int cLen, long handle);

    private native int[] processNative(ByteBuffer in, int angle, String appFilesDir, long handle);

    private native void releaseNative(long handle);

    private native boolean saveImageNative(String savePathStr, long handle);

    private static native boolean copyDirectByteBufferNative(ByteBuffer src, ByteBuffer dst, int size);

    private static native void compressImageNative(String path, int quality, String saveFile);

    private static native float locateNative(int offset, int width, int angle);

    private native long constructNative();
}
