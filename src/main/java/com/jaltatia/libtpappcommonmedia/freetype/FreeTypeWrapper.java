/*
 * Java side of a native font rasteriser. Loading the class loads the native library, and the
 * constructor obtains a native object handle. Every public call then forwards to a native method
 * together with that handle. A face file is opened with initFace, and loadCharacter returns glyph
 * data in a GlyphBaseBean.
 */
package com.jaltatia.libtpappcommonmedia.freetype;

public class FreeTypeWrapper {
    static {
        System.loadLibrary("freetype-lib");
    }

    /**
     * Handle returned by constructNative, fixed for the object's lifetime; both release and
     * finalize pass it to native code.
     */
    private final long nativePointer; //native对象指针

    public FreeTypeWrapper() {
        nativePointer = constructNative();
    }

    public boolean initFace(String faceFilePath) {
        return initNative(faceFilePath, nativePointer);
    }

    public GlyphBaseBean loadCharacter(char charUTF8) {
        return loadCharacterNative(charUTF8, nativePointer);
    }

    public void release() {
        releaseNative(nativePointer);
    }

    public void setPixelSize(int fontPixelSize) {
        setPixelSizeNative(fontPixelSize, nativePointer);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        finalizeNative(nativePointer);
    }

    private native long constructNative();

    private native void finalizeNative(long nativePointer);

    private native boolean initNative(String faceFilePath, long nativePointer);

    private native GlyphBaseBean loadCharacterNative(char charUTF8, long nativePointer);

    private native void releaseNative(long nativePointer);

    private native void setPixelSizeNative(int fontPixelSize, long nativePointer);

}
