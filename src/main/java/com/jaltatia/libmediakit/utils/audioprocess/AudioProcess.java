/*
 * Wraps a native audio-processing library in Java methods, most of which pass their arguments
 * unchanged to a private native counterpart. The library is loaded once, when the class is
 * initialised. Each instance's native state is held in mNativeContext. Four buffer-processing
 * calls catch any exception and print it rather than rethrowing it, so their callers get no
 * failure signal.
 */
package com.jaltatia.libmediakit.utils.audioprocess;

public class AudioProcess {

    // Set and read by the native library
    private long mNativeContext = 0;

    public void init() {
        nativeInit();
    }

    public void release() {
        nativeRelease();
    }

    public void changeHsMode(boolean isHsMode) {
        nativeChangeHsMode(isHsMode);
    }

    public void notifyMotorStatus(boolean isMotorStart) {
        nativeNotifyMotorStatus(isMotorStart);
    }

    public void enableAecm(boolean isEnableAecm) {
        nativeEnableAecm(isEnableAecm);
    }

    public void filterLimit(byte[] inAudio, int size, int n) {
        nativeFilterLimit(inAudio, size, n);
    }

    /**
     * Static, so the native side receives the class rather than an instance and cannot reach any
     * instance's mNativeContext.
     */
    public static short[] watermark(short[] inAudio, int size) {
        return nativeWatermark(inAudio, size);
    }

    public void aecmBufferFarend(byte[] pInBuf, int outShortsCnt) {
        // Any exception from the native call, including one raised from native code, is printed
        // and discarded here. The same holds for the three similar wrappers below.
        try {
            nativeAecmBufferFarend(pInBuf, outShortsCnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void aecmProcess(byte[] pNearendBufH, int outShortsCnt, byte[] pOutBuf) {
        try {
            nativeAecmProcess(pNearendBufH, outShortsCnt, pOutBuf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void nsxProcess(byte[] pInBuf, int outShortsCnt, byte[] pOutBuf) {
        try {
            nativeNsxProcess(pInBuf, outShortsCnt, pOutBuf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean vadVoice() {
        // Only a native result of exactly 1 counts as voice. A result of 0, -1 or any other value
        // gives false.
        return nativeVadVoice() == 1;
    }

    public void trapProcess(byte[] inData, int samples, byte[] outData) {
        try {
            nativeTrapProcess(inData, samples, outData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetAEC() {
        nativeResetAEC();
    }

    public void resetNS() {
        nativeResetNS();
    }

    public void resetHS() {
        nativeResetHS();
    }

    /**
     * These instance natives receive this object, which lets native code read and write
     * mNativeContext.
     */
    private final native void nativeInit();

    private final native void nativeRelease();

    private final native void nativeChangeHsMode(boolean isHsMode);

    private final native void nativeNotifyMotorStatus(boolean isMotorStart);

    private final native void nativeEnableAecm(boolean isEnableAecm);

    private final native void nativeFilterLimit(byte[] inAudio, int size, int n);

    private static final native short[] nativeWatermark(short[] inAudio, int size);

    private final native void nativeAecmBufferFarend(byte[] pInBuf, int outShortsCnt);

    private final native void nativeAecmProcess(byte[] pNearendBufH, int outShortsCnt, byte[] pOutBuf);

    private final native void nativeNsxProcess(byte[] pInBuf, int outShortsCnt, byte[] pOutBuf);

    private final native int nativeVadVoice();

    private final native void nativeTrapProcess(byte[] inData, int samples, byte[] outData);

    private final native void nativeResetAEC();

    private final native void nativeResetNS();

    private final native void nativeResetHS();


    static {
        // A missing library makes class initialisation fail with UnsatisfiedLinkError before any
        // method here can run.
        System.loadLibrary("audioprocess-lib");
    }
}
